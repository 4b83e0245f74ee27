/*
 * Shows one drawable resource stretched to fill the fragment's whole area, using a bare ImageView
 * with no layout file.
 */
package com.ixbera.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageFragment extends Fragment {
	int drawableId;

	public ImageFragment(int drawableId) {
		this.drawableId = drawableId;
		// The id also goes into the arguments Bundle, because the system keeps the arguments when
		// it re-creates the fragment, and onCreateView reads the id from there.
		setArguments(new Bundle());
		getArguments().putInt("drawableId", drawableId);
	}

	/** Used by the system when it makes the fragment again; the image comes back from the arguments. */
	public ImageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reading the arguments rather than the field covers the no-arg constructor, where the
		// field stays 0.
		drawableId = getArguments().getInt("drawableId");
		ImageView imageView = new ImageView(inflater.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(drawableId);
		return imageView;
	}
}
