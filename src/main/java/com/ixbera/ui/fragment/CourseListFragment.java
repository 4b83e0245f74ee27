/*
 * Loads one page of courses or of one course's videos, depending on the title, and shows it in a
 * plain ListView. onCreateView reads the title from the arguments and sends the request, and
 * getCourseListCallBack parses the reply into courseList. Both inner adapters read that outer
 * field directly, and onItemClick indexes into it too, so rows and clicks only work after a
 * successful reply. A click stores the chosen course in the static Contants.currentCourse, then
 * opens the detail screen or hands the video to the system player.
 */
package com.ixbera.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.ui.CourseDetailActivity;
import com.ixbera.ui.model.CourseModel;
import com.ixbera.util.Contants;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.List;

/*
 * 列表样式公用的listview
 * */
public class CourseListFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	ListView listView;

	Context mContext;
	String title;
	AQuery aq;
	List<CourseModel> courseList;

	/**
	 * The title is put into the arguments as well as the field, because a fragment recreated
	 * through the no-argument constructor only has the arguments.
	 */
	public CourseListFragment(String title) {
		super();
		this.title = title;
		setArguments(new Bundle());
		getArguments().putString("title", title);
	}

	/** Used by the system when it makes the fragment again; the title comes back from the arguments. */
	public CourseListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listviewfragment_layout, null);
		// Read from the arguments rather than the field, so the recreated instance has a title
		// too.
		title = getArguments().getString("title");
		mContext = view.getContext();
		aq = new AQuery(view);
		listView = aq.id(R.id.listview).getListView();
		listView.setOnItemClickListener(this);
		// Substring checks on the title choose the request; a title that contains neither phrase
		// sends nothing and leaves the list without an adapter.
		if (title.contains("课程列表")) {
			// The callback is given by method name, so getCourseListCallBack must keep that name
			// and its (String, String, AjaxStatus) signature.
			RemoteApi.getCourseList("1","20", aq, this,
					"getCourseListCallBack", String.class, true);
		} else if (title.contains("课程视频")) {
			// Needs Contants.currentCourse to have been set already, for example by a click on the
			// course list, or Id is read from null.
			RemoteApi.getCourseVideoList(Contants.currentCourse.Id+"", "1","10", aq,
					this, "getCourseListCallBack", String.class, false);
		}

		return view;
	}

	public void getCourseListCallBack(String url, String result,
			AjaxStatus status) {
		// Only status 200 is parsed; any other code leaves courseList and the current adapter as
		// they were and shows a toast.
		if (status.getCode() == 200) {
			JSONObject json = JSON.parseObject(result);
			String result1 = json.getString("Data");
			courseList = JSON.parseArray(result1, CourseModel.class);
			// Rows with no image fall back to the trial URL, so the icon loader always gets TryUrl
			// when ImgUrl is empty.
			for (CourseModel courseModel : courseList) {
				if (Util.isEmpty(courseModel.ImgUrl)) {
					courseModel.ImgUrl=courseModel.TryUrl;
				}
			}
			// Any title without the video phrase gets the course-list adapter, including titles
			// that matched neither request branch.
			if (title.contains("课程视频")) {
				listView.setAdapter(new CourseVideoListAdapter(mContext));
			} else {
				listView.setAdapter(new CourseListAdapter(mContext));
			}

		} else {
			Util.showToast(mContext, getResources().getString(R.string.net_wrong));
		}
	}

	/**
	 * Shows title and icon per row and takes its size from the outer courseList, not from
	 * ArrayAdapter storage.
	 */
	public class CourseListAdapter extends ArrayAdapter<CourseModel> {
		LayoutInflater layoutInflater;

		public CourseListAdapter(Context context) {
			super(context, R.layout.courselist_item);
			layoutInflater = LayoutInflater.from(context);
		}

		public CourseListAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public int getCount() {
			return courseList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.courselist_item,
						null);
				AQuery aq = new AQuery(convertView);
				convertView.setTag(aq);
			}
			AQuery aq = (AQuery) convertView.getTag();
			aq.id(R.id.title).text(courseList.get(position).Title);
			aq.id(R.id.icon).image(courseList.get(position).ImgUrl);
			return convertView;
		}
	}

	// 视频列表
	public class CourseVideoListAdapter extends ArrayAdapter<CourseModel> {
		LayoutInflater layoutInflater;

		/**
		 * Only this constructor sets layoutInflater, which getView needs when it inflates a new
		 * row.
		 */
		public CourseVideoListAdapter(Context context) {
			super(context, R.layout.classlistenitem_layout);
			layoutInflater = LayoutInflater.from(context);
		}

		public CourseVideoListAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public int getCount() {
			return courseList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.classlistenitem_layout, null);
				AQuery aq = new AQuery(convertView);
				convertView.setTag(aq);
			}
			AQuery aq = (AQuery) convertView.getTag();
			// Only the title is shown; video rows have no image.
			aq.id(R.id.guihuaname).text(courseList.get(position).Title);
			return convertView;
		}
	}

	/**
	 * This plain ListView has no header, so position is the courseList index as is.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Contants.currentCourse=courseList.get(position);
		if (title.contains("课程列表")) {
			
			Util.gotoActivity(mContext, CourseDetailActivity.class);
			
		} else if (title.contains("课程视频")) {
			// 调用系统播放器播放
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String type = "video/*";
			Uri uri;
			// Only IsVIP equal to 1 plays the full Url; every other value plays TryUrl.
			if (Contants.currentUserModel.IsVIP==1) {
				uri = Uri.parse(Contants.currentCourse.Url);
			}else {
				uri = Uri.parse(Contants.currentCourse.TryUrl);
			}
			intent.setDataAndType(uri, type);
			startActivity(intent);
		}
	}

}
