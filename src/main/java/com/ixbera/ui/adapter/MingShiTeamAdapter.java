/*
 * Shows teacher records as list rows, with name and background each after a colored bracketed
 * label rendered through Html.fromHtml. Row count and content come from the list passed to the
 * constructor, not from the ArrayAdapter's own item store, so that list must not be null and later
 * changes to it show up on the next redraw.
 */
package com.ixbera.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.model.MingShiTeacherModel;
import com.ixbera.ui.model.MingShiModel;

import java.util.List;

public class MingShiTeamAdapter extends ArrayAdapter<MingShiModel> {
	/**
	 * Row layout; the constructor hands it to ArrayAdapter, and getView inflates it.
	 */
	public final static int ResourceID = R.layout.mingshiteamitem_layout;
	LayoutInflater inflater;
	AQuery aq;
	List<MingShiTeacherModel> datas;
	public MingShiTeamAdapter(Context context, List<MingShiTeacherModel> datas) {
		super(context, ResourceID);
		// The list is kept by reference; getCount and getView read it on every call.
		this.datas = datas;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Overridden because the superclass was given no items and would report zero rows.
		return datas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets an AQuery stored in its tag, and recycled rows reuse that AQuery.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceID, null);
			AQuery aq=new AQuery(convertView);
			convertView.setTag(aq);
		}
		AQuery aq=(AQuery)convertView.getTag();
		MingShiTeacherModel teacher = datas.get(position);
		// The name is added to the HTML string as it is, so any markup inside it is also rendered.
		aq.id(R.id.tx1).text(Html.fromHtml("<font color='#16B5EF'>[政治名师]</font> "+teacher.Name));
		aq.id(R.id.tx2).text(Html.fromHtml("<font color='#16B5EF'>[学术背景]</font> "+teacher.Background));
		return convertView;
	}
}
