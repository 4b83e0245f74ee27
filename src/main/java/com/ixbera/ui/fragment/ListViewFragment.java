/*
 * Shows a list of strings using a chosen row layout; each string goes into the R.id.guihuaname
 * view of its row. The optional user context is a HashMap that may carry "type", "title",
 * "intentclass" and a nested "second" map. A click builds a new map for the next screen and starts
 * the activity whose class name is under "intentclass". The constructors copy the list and the map
 * into the arguments. When the system recreates the fragment through the empty constructor,
 * onCreate rebuilds the fields from those arguments.
 */
package com.ixbera.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 列表样式公用的listview
 * */
public class ListViewFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView listView;

	Context mContext;
	String title;
	AQuery aq;
	HashMap<String, Object> myHashMap = null;
	/**
	 * The row layout of this fragment; the three-argument constructor sets another.
	 */
	public int ResourceID = R.layout.gaofenguihuaitem_layout;
	ArrayList<String> dataList;
	Object userContext;
	HashMap<String, Object> hashMap2;
	HashMap<String, Object> hashMap;
	int type;

	public ListViewFragment(int layoutid, ArrayList<String> datalist,
			Object userContext) {
		// Runs the two-argument constructor first, because that one creates the arguments bundle
		// that the line below writes into.
		this(datalist, userContext);
		ResourceID = layoutid;
		getArguments().putInt("layoutid", layoutid);
	}

	/** Used by the system when it makes the fragment again; onCreate takes its state back from the arguments. */
	public ListViewFragment() {
	}

	public ListViewFragment(ArrayList<String> datalist, Object userContext) {
		super();
		dataList = datalist;
		this.userContext = userContext;
		// userContext must be null or a HashMap<String, Object> with an Integer under "type", or
		// the casts fail.
		if (userContext != null) {
			hashMap = (HashMap<String, Object>) userContext;
			if (hashMap.get("type") != null) {
				type = (Integer) hashMap.get("type");
			}
			// The nested map describes the level after the next one; its "intentclass" is passed
			// on when a row is clicked.
			hashMap2 = (HashMap<String, Object>) hashMap.get("second");
		}
		setArguments(new Bundle());
		getArguments().putStringArrayList("datalist", datalist);
		getArguments().putSerializable("userContext", (HashMap<String, Object>) userContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// dataList is null only on the recreated path, where the fields are empty and the
		// arguments hold the state.
		if (dataList == null) {
			// A temporary instance re-runs the map parsing from the saved arguments, and its
			// fields are copied over; its own arguments bundle is discarded.
			ListViewFragment made = new ListViewFragment(getArguments().getStringArrayList("datalist"), getArguments().getSerializable("userContext"));
			dataList = made.dataList;
			userContext = made.userContext;
			hashMap = made.hashMap;
			hashMap2 = made.hashMap2;
			type = made.type;
			// If no layoutid was saved, the default layout stays.
			ResourceID = getArguments().getInt("layoutid", ResourceID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listviewfragment_layout, null);
		aq = new AQuery(view);
		mContext = view.getContext();
		listView = (ListView) view.findViewById(R.id.listview);
		// Every layout used here must contain R.id.guihuaname, because ArrayAdapter writes each
		// string into that view.
		listView.setAdapter(new ArrayAdapter<String>(mContext, ResourceID,
				R.id.guihuaname, dataList));
		listView.setOnItemClickListener(this);

		if (userContext != null) {
			title = (String) ((HashMap<String, Object>) userContext)
					.get("title");
			if (title.contains("课程视频")) {
			}
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a user context, clicks do nothing.
		if (hashMap != null) {
			HashMap<String, Object> nextContext = new HashMap<String, Object>();
			// For example, clicking the second row passes dataList.get(1) as the next screen's
			// title.
			nextContext.put("title", dataList.get(position));
			// This local list shadows the field, so the next screen always gets an empty "data"
			// list.
			ArrayList<String> dataList = new ArrayList<String>();
			nextContext.put("data", dataList);
			if (hashMap2 != null) {
				nextContext.put("intentclass", hashMap2.get("intentclass"));
			}
			Class claz = null;
			try {
				// If the class is missing, the stack trace is printed and claz stays null when it
				// is handed to gotoActivity.
				claz = Class.forName((String) hashMap.get("intentclass"));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			Util.gotoActivity(mContext, claz, nextContext);
		}
	}

	public void getCourseCallBack(String url, String result, AjaxStatus status) {
		// Only failures are handled here, with a toast; the result of a successful call is not
		// used.
		if (status.getCode() != 200) {
			Util.showToast(mContext, getResources().getString(R.string.net_wrong));
		}
	}
}
