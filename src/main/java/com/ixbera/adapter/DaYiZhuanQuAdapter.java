/*
 * Fills one list row per question-and-answer item: the creation time is formatted through
 * Util.getTime, the title goes into the question view, and the answer view shows either the stored
 * answer or a fixed placeholder text.
 */
package com.ixbera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmevan.ixbera.R;
import com.ixbera.model.DaYiZhuanQuItemModel;
import com.ixbera.util.Util;

import java.util.List;

/**
 * 答疑专区的item适配器
 */
public class DaYiZhuanQuAdapter extends ArrayAdapter<DaYiZhuanQuItemModel>
{
	/**
	 * Layout inflated for every row; it must contain the three dayizhuanqu_item TextViews, or
	 * findViewById returns null and setText throws.
	 */
	private int resourceId;

	public DaYiZhuanQuAdapter(Context context, int textViewResourceId,
			List<DaYiZhuanQuItemModel> objects)
	{
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DaYiZhuanQuItemModel dayi = getItem(position);
		// A new row is inflated on every call and convertView is ignored, so nothing from an
		// earlier row can show through.
		View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

		TextView time = (TextView) view
				.findViewById(R.id.dayizhuanqu_item_time);
		TextView question = (TextView) view
				.findViewById(R.id.dayizhuanqu_item_question);
		TextView answer = (TextView) view
				.findViewById(R.id.dayizhuanqu_item_answer);

		time.setText(Util.getTime(dayi.CreateTime));
		question.setText(dayi.Title);

		// Only null selects the placeholder; an empty answer string is set as is and leaves the
		// answer blank.
		if (dayi.Answer != null)
		{
			answer.setText(dayi.Answer);
		} else
		{
			answer.setText("还没有人来回答你的问题...");
		}

		return view;
	}
}
