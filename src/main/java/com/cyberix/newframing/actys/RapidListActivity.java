/*
 * Shows a paged list of inquiry records with pull-to-refresh and load-more on scroll. onCreate
 * sets up the adapter and listeners, then loads page 1. The refresh and scroll listeners both
 * change currentPageIndex and call loadInquiryListByCond. Its callback clears or appends to the
 * shared data list that the adapter displays. Each callback remembers the page it was issued for
 * and drops its result once currentPageIndex has moved on. A failed load past page 1 steps the
 * index back.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.TreatRecordAdapter;
import com.cyberix.newframing.model.InquiryModel;
import com.cyberix.newframing.task.Task_LoadInquiryListByCond;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊列表
 */
public class RapidListActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Package-private so the generated view binder in this package can assign it.
	 */
	ListView listView;

	SwipeRefreshLayout mSwipeLayout;
	ImageView ivNodata;

	/**
	 * Holds the 1-based page number sent with each request; together with pageSize it sets the
	 * load-more threshold.
	 */
	private int currentPageIndex = 1;
	private int pageSize = 10;
	private List<InquiryModel> data = new ArrayList<InquiryModel>();
	private TreatRecordAdapter treatRecordAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_refresh_listview);
		getNbBar().setNBTitle("问诊列表");
		initUI();
		initEvent();
		loadInquiryListByCond();
	}

	private void initUI() {
		treatRecordAdapter =  new TreatRecordAdapter(this, data);
		listView.setAdapter(treatRecordAdapter);
		listView.setOnItemClickListener(this);
	}

	private void initEvent() {
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {

						currentPageIndex = 1;
						loadInquiryListByCond();
					}
				});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {

					// Loads more only while every page so far came back full. After page 1 returns
					// 10 rows, 10 >= 10*1 moves on to page 2. If page 2 adds 5 rows, 15 >= 20
					// fails and scrolling stops loading.
					if (view.getCount() >= pageSize * currentPageIndex) {
						currentPageIndex++;

						loadInquiryListByCond();
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void loadInquiryListByCond() {
		showLoading();
		Task_LoadInquiryListByCond task = new Task_LoadInquiryListByCond();
		task.pageno = currentPageIndex + "";
		task.pagesize = pageSize + "";
		task.state = "1";
		final int pageIndex = currentPageIndex;

		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object obj) {
				// A pull-to-refresh during a page 2 load resets the index to 1, so the late page 2
				// result is dropped here instead of being appended to the fresh data.
				if (pageIndex != currentPageIndex)
					return;
				mSwipeLayout.setRefreshing(false);
				hideLoading();

				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					if (currentPageIndex == 1)
						data.clear();
					List<InquiryModel> temp = new Gson().fromJson(info, new TypeToken<ArrayList<InquiryModel>>() {
					}.getType());
					data.addAll(temp);
					if(data.size()>0){
						mSwipeLayout.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						treatRecordAdapter.notifyDataSetChanged();

					}else {
						//没有数据
						ivNodata.setVisibility(View.VISIBLE);
						mSwipeLayout.setVisibility(View.GONE);
					}
				} else if (currentPageIndex > 1) {
					// Rolls the page back so the next scroll to the end requests the same page
					// again.
					currentPageIndex--;
				}

			}
		};
		task.start();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(this, TreatRecordDetailActivity.class);
		intent.putExtra("id", data.get(position).inquiry_id);

		startActivity(intent);
	}


}
