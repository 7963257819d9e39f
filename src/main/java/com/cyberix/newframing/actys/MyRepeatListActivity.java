/*
 * Shows a paged list of forwarded items with pull-to-refresh, and opens a web page for a tapped
 * entry. GetMyForward fetches pageSize items for currentPageIndex. Pull-to-refresh resets the
 * index to 1, and scrolling to the bottom advances it. A page-1 response replaces data and a later
 * page appends to it. The adapter holds the same data list, so changes appear after
 * notifyDataSetChanged.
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
import com.cyberix.newframing.adapter.MyRepeatListAdapter;
import com.cyberix.newframing.model.MyRepeatModel;
import com.cyberix.newframing.task.Task_MyForward;

import java.util.ArrayList;
import java.util.List;

public class MyRepeatListActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {
	
	ListView listView;
	SwipeRefreshLayout mSwipeLayout;
	ImageView ivNodata;
	private MyRepeatListAdapter adapter;
	private int currentPageIndex=1;
	private int pageSize=10;
	/**
	 * The same instance is given to the adapter, so it is only mutated in place and never
	 * reassigned.
	 */
	private List<MyRepeatModel> data=new ArrayList<MyRepeatModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_refresh_listview);
		getNbBar().setNBTitle("求助转发");
		InitUI();
		InitEvent();
		GetMyForward();
	}

	private void InitUI() {
		  adapter=new MyRepeatListAdapter(this,data);
		  listView.setAdapter(adapter);
		  listView.setOnItemClickListener(this);
	}
	
	private void InitEvent() {
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					
					@Override
					public void onRefresh() {
						currentPageIndex=1;
						GetMyForward();
					}
				});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
					
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount()-1) {
							// a short page means there is nothing more to load
							if (view.getCount()<pageSize*currentPageIndex) {
								return;
							}
							// Advanced before the request is sent; a response that fails
							// CheckReturn steps it back.
							currentPageIndex++;
							GetMyForward();
						}
					}
					
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						
					}
				});
	}

	private void GetMyForward() {
		Task_MyForward task=new	Task_MyForward();
		task.pageno=""+currentPageIndex;
		task.pagesize=""+pageSize;
		// Captured so a response for a page that is no longer current is dropped. For example, a
		// page-2 reply that arrives after pull-to-refresh has set the index back to 1 is ignored.
		final int requestedPage=currentPageIndex;
		task.refreshHandler=new BaseRequestor.RefreshHandler() {
			
			@Override
			public void refresh(Object obj) {
				if (requestedPage!=currentPageIndex) {
					return;
				}
				// The spinner is stopped for every current response, including failed ones.
				mSwipeLayout.setRefreshing(false);
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info=CommnAction.getInfo(obj);
					// Page 1 replaces the list and later pages append, so a refresh does not
					// duplicate entries.
					if (currentPageIndex==1) {
						data.clear();
					}
					Gson gson=new Gson();
					List<MyRepeatModel> myRepeatModels=gson.fromJson(info,new TypeToken<ArrayList<MyRepeatModel>>() {}.getType());
					data.addAll(myRepeatModels);
					// An empty result hides the list and shows ivNodata instead.
					if (data.size()>0) {
						mSwipeLayout.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}else{
						ivNodata.setVisibility(View.VISIBLE);
						mSwipeLayout.setVisibility(View.GONE);
					}
				}else if (currentPageIndex>1) {
					currentPageIndex--;
				}
			}
		};
		task.start();
	}

	/**
	 * 点击转发列表进入转发详情页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		  // position indexes data directly. The orgid parameter is added only when the stored
		  // organizationId is non-empty. For example, supplyId 5 and userid u give
		  // "/supply/view.html?supplyid=5&userid=u", which is appended to the base web URL.
		  String userid = FrmDBService.getConfigValue("userId");
		  String orgid = FrmDBService.getConfigValue("organizationId");
		  String supplyId=data.get(position).supplyId;
		  String url;
		  if (TextUtils.isEmpty(orgid)) {
			  url = "/supply/view.html?supplyid="+supplyId+"&userid="+userid;
		   }else{
			   url = "/supply/view.html?supplyid="+supplyId+"&userid="+userid+"&orgid="+orgid;
		   }
		  Intent intent=new Intent(getActivity(),WebUrlWebViewActivity.class);
		  intent.putExtra("url", FramBaseInfo.getWebUrl()+url);
		  startActivity(intent);
	}
}
