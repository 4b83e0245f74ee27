/*
 * Shows a paged course or video list in a pull-to-refresh list, where pulling down loads the
 * previous page and pulling up loads the next one. Each pull moves currentPage and then sends a
 * request. getCourseListCallBack always closes the refresh indicator; on a non-empty page it
 * replaces courseList and records that page in shownPage, and on failure or an empty page it moves
 * currentPage back to shownPage. The inner adapters read courseList directly. Clicks subtract one
 * for the list header, store the course in Contants.currentCourse, and then open details or play
 * the full URL.
 */
package com.ixbera.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbera.ui.CourseDetailActivity;
import com.ixbera.ui.model.CourseModel;
import com.ixbera.util.Contants;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.List;

/*
 * 列表样式公用的listview
 * */
public class CourseVideoListFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	PullToRefreshListView pullToRefreshListView;
	/**
	 * The page most recently asked for; it changes before each request, so the callback has to
	 * roll it back when that page is not shown.
	 */
	int currentPage = 1;
	/** The page the list shows; the counter goes back to it when a page fails or is empty. */
	int shownPage = 1;
	ListView listView;

	Context mContext;
	String title;
	AQuery aq;
	List<CourseModel> courseList;
	/**
	 * Its handleMessage is empty; it is used only to post endRefresh's runnable to the thread it
	 * was created on.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		};
	};

	/** Used by the system when it makes the fragment again; the title comes back from the arguments. */
	public CourseVideoListFragment() {
	}

	/**
	 * The title is also kept in the arguments so the no-argument constructor path can read it back
	 * in onCreateView.
	 */
	public CourseVideoListFragment(String title) {
		super();
		this.title = title;
		setArguments(new Bundle());
		getArguments().putString("title", title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listviewfragment_layout2, null);
		title = getArguments().getString("title");
		mContext = view.getContext();
		aq = new AQuery(view);
		pullToRefreshListView = (PullToRefreshListView) aq.id(R.id.listview)
				.getView();
		// BOTH turns on the pull-down and pull-up gestures that the listener below handles.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.e("innog", "1");
						// Page 1 has no previous page, so only the indicator is closed and no
						// request goes out.
						if (currentPage == 1) {
							endRefresh();
						} else {

							// For example, with page 3 shown, a pull down asks for page 2; if that
							// fails, the callback sets currentPage back to 3.
							currentPage--;

							// Unlike the first load, any title without the course-list phrase
							// requests videos here.
							if (title.contains("课程列表")) {
								RemoteApi.getCourseList(currentPage + "", "20", aq,
										CourseVideoListFragment.this, "getCourseListCallBack", String.class, false);
							} else {
							// Needs Contants.currentCourse to be non-null for its Id.
							RemoteApi.getCourseVideoList(
									Contants.currentCourse.Id + "", currentPage
											+ "", "50", aq, CourseVideoListFragment.this,
									"getCourseListCallBack", String.class, false);
							}

						}

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.e("innog", "2");

						// Each page replaces the list instead of being appended. Page size is 50,
						// or 20 for the course list.
						currentPage++;

						if (title.contains("课程列表")) {
							RemoteApi.getCourseList(currentPage + "", "20", aq,
									CourseVideoListFragment.this, "getCourseListCallBack", String.class, false);
						} else {
						RemoteApi.getCourseVideoList(
								Contants.currentCourse.Id + "", currentPage
										+ "", "50", aq, CourseVideoListFragment.this,
								"getCourseListCallBack", String.class, false);
						}

					}
				});
		// The inner ListView gets the click listener; its positions count the pull-to-refresh
		// header.
		listView = ((PullToRefreshListView) aq.id(R.id.listview).getView())
				.getRefreshableView();
		listView.setOnItemClickListener(this);
		// The course list loads 20 and videos 50, the same sizes the paging requests use.
		if (title.contains("课程列表")) {
			RemoteApi.getCourseList("1", "20", aq, this,
					"getCourseListCallBack", String.class, false);
		} else if (title.contains("课程视频")) {
			RemoteApi.getCourseVideoList(Contants.currentCourse.Id + "", "1",
					"50", aq, this, "getCourseListCallBack", String.class,
					false);
		}

		return view;
	}

	public void getCourseListCallBack(String url, String result,
			AjaxStatus status) {
		// Closed before the status check, so the indicator also stops on errors and empty pages.
		endRefresh();
		if (status.getCode() == 200) {
			JSONObject json = JSON.parseObject(result);
			String result1 = json.getString("Data");
			List<CourseModel> mylist = JSON.parseArray(result1,
					CourseModel.class);

			if (mylist.size() != 0) {
				courseList = mylist;
				// shownPage only moves on a non-empty successful page, which is what makes
				// rollback possible.
				shownPage = currentPage;
			} else {
				currentPage = shownPage;
				Util.showToast(mContext, "没数据了");
				// Returns before any adapter is set, so the previous page stays on screen.
				return;
			}
			for (CourseModel courseModel : courseList) {
				// Empty image URLs are filled from TryUrl, matching the course-list fragment.
				if (Util.isEmpty(courseModel.ImgUrl)) {
					courseModel.ImgUrl = courseModel.TryUrl;
				}
			}

			if (title.contains("课程视频")) {
				listView.setAdapter(new CourseVideoListAdapter(mContext));
			} else {
				listView.setAdapter(new CourseListAdapter(mContext));
			}

		} else {
			// On a non-200 status, the request that was just sent is undone in the counter.
			currentPage = shownPage;
			Util.showToast(mContext, getResources().getString(R.string.net_wrong));
		}
	}

	/**
	 * Shows only titles; the row's icon is never set here.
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
			return convertView;
		}
	}

	// 视频模块
	public class CourseVideoListAdapter extends ArrayAdapter<CourseModel> {
		LayoutInflater layoutInflater;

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
			aq.id(R.id.guihuaname).text(courseList.get(position).Title);
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 下拉刷新列表的第一项是头部视图
		Contants.currentCourse = courseList.get(position - 1);
		// position is shifted by one for the header, so position 1 is courseList index 0.
		if (title.contains("课程列表")) {

			Util.gotoActivity(mContext, CourseDetailActivity.class);

		} else if (title.contains("课程视频")) {
			// 调用系统播放器播放
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String type = "video/*";
			Uri uri;
			// Only the full Url is tried here; with no Url, a purchase prompt is shown instead of
			// the trial clip.
			if (Util.isEmpty(Contants.currentCourse.Url)) {
				Util.showToast(mContext, "请您购买课程");
			} else {
				uri = Uri.parse(Contants.currentCourse.Url);
				intent.setDataAndType(uri, type);
				startActivity(intent);
			}
		}
	}

	public void endRefresh() {
		// The 1 ms delay means onRefreshComplete runs on a later pass of the message loop, not
		// inside the caller, even when the caller is the refresh listener.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				pullToRefreshListView.onRefreshComplete();
			}
		}, 1);

	}
}
