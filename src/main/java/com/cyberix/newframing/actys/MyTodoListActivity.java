/*
 * Shows a paged list of the user's pending items, with pull-to-refresh and load-more on scroll,
 * and opens a web page when a row is tapped. Resuming, pulling and reaching the bottom all go
 * through GetMyTodoList, which sends currentPageIndex and pageSize to a background task. The
 * task's callback replaces data on page 1 or appends to it otherwise, then switches between the
 * list and the empty-state image. The three view fields are assigned by the companion ViewBinder
 * and must be set before InitUI runs.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.TodoListAdapter;
import com.cyberix.newframing.model.TodoModel;
import com.cyberix.newframing.task.Task_GetListpendItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyTodoListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{
	/**
	 * Pages are numbered from 1, and the index is reset to 1 before each full reload so the
	 * callback clears the list instead of appending.
	 */
	private int currentPageIndex = 1;
	private int pageSize = 10;// 每页显示的条数
	private TodoListAdapter adapter;
	/**
	 * The adapter holds this same list instance, so it is changed in place and refreshed with
	 * notifyDataSetChanged.
	 */
	private List<TodoModel> data = new ArrayList<TodoModel>();
	SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivNodata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_mytodo_list_activity);
		getNbBar().setNBTitle("我的待办");
		InitUI();
		InitEvent();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads from page 1, so any extra pages loaded before opening a detail page
		// are dropped.
		currentPageIndex = 1;
		GetMyTodoList();
	}
	
	/**
	 * 初始化UI
	 */
	private void InitUI() {
		 adapter = new TodoListAdapter(this, data);
		 listView.setAdapter(adapter);
		 listView.setOnItemClickListener(this);
	}
	private void InitEvent() {
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		// 设置下拉刷新的监听
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				currentPageIndex = 1;
				GetMyTodoList();
			}
		});
		/**
		 * listview滚动监听
		 */
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当不滚动时
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 判断是否滚动到底部
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						// More rows are requested only when every page so far was full. With
						// pageSize 10 on page 2, 20 rows asks for page 3, but 17 rows means the
						// last page was short, so nothing is loaded.
						if (view.getCount()>=pageSize*currentPageIndex) {
							// 加载更多功能的代码
							currentPageIndex++;
							GetMyTodoList();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	private void GetMyTodoList() {
		showLoading();
		Task_GetListpendItem task=new Task_GetListpendItem();
		task.pageno=currentPageIndex+"";
		task.pagesize=pageSize+"";
		task.type = "1";
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				hideLoading();
				// Both the loading indicator and the pull spinner stop whatever the outcome, so a
				// failed request never leaves them spinning.
				mSwipeLayout.setRefreshing(false);
				if (CommnAction.CheckReturn(obj,getActivity())) {
					String jsonstr=CommnAction.getInfo(obj);
					// Page 1 replaces the whole list, and any later page is appended to it.
					if (currentPageIndex == 1) {
						data.clear();
					} 
					//对result转化
					Gson gson=new Gson();
					Type type = new TypeToken<ArrayList<TodoModel>>(){}.getType();
					List<TodoModel> list = gson.fromJson(jsonstr, type);
					data.addAll(list);
					// The adapter is refreshed only when rows exist; an empty result hides the
					// list and shows the no-data image instead.
					if (data.size()>0) {
						mSwipeLayout.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}else {
						ivNodata.setVisibility(View.VISIBLE);
						mSwipeLayout.setVisibility(View.GONE);
					}
				} else if (currentPageIndex > 1) {
					// A failed load of a later page steps the index back, so the next scroll
					// retries that page rather than skipping it.
					currentPageIndex--;
				}
			}
		};
		task.start();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String userId=FrmDBService.getConfigValue("userId");
		String orgId=FrmDBService.getConfigValue("organizationId");
		// position is used directly as an index into data, the list that backs the adapter.
		String todoid=data.get(position).supplydemandId;
		String url="";
		if (TextUtils.isEmpty(orgId)) {
			url = "/supply/view.html?supplyid="+todoid+"&userid="+userId;
		}else {
			url = "/supply/view.html?supplyid="+todoid+"&userid="+userId+"&orgid="+orgId;
		}
		Intent itn = new Intent(getActivity(),WebUrlWebViewActivity.class);
		// The relative path is put after the base web address before the web view page is opened.
		itn.putExtra("url",FramBaseInfo.getWebUrl()+url);
		startActivity(itn);
	}
}
