/*
 * Shows the user's appointment requests under four tabs: unhandled, in progress, finished and
 * refused/revoked. Each tab click slides a cursor under the tab, sets state, and reloads page 1
 * through ListBespoke. Pull-to-refresh also reloads page 1, and scrolling to the bottom fetches
 * the next page. Every request's callback fills the same data list that the adapter displays. The
 * adapter reports a revoke by sending handler a message, which calls revokeBespoke; on success the
 * current tab is reloaded from page 1.
 */
package com.cyberix.newframing.actys;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.MyBespokeListAdapter;
import com.cyberix.newframing.model.MyBespokeModel;
import com.cyberix.newframing.task.Task_ListBespoke;
import com.cyberix.newframing.task.Task_RevokeBespoke;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约列表
 */
public class MyBespokeListActivity extends FrameBaseActivity implements View.OnClickListener
{
	TextView tvNodeal;
	TextView tvDeal;
	TextView tvFinish;
	TextView tvBack;
	SwipeRefreshLayout mSwipeLayout;
	ListView listview;
	ImageView cursor;
	ImageView ivNodata;
	private MyBespokeListAdapter adapter;
	/**
	 * Page number, starting at 1. Pull-to-refresh, a tab click and a successful revoke reset it to
	 * 1. It goes back down by one when a later page fails to load.
	 */
	private int currentPageIndex=1;//每次加载更多以后累增加
	private int pageSize=10;
	/**
	 * Set in InitImageView to a quarter of the screen width, which is the width of one tab.
	 */
	private int bmpW;// 图片宽度
	/**
	 * Sent as the request's state and passed to the adapter. Only onClick changes it.
	 */
	private String state="1";//预约订单的状态（1：未处理，2：处理中，3：已完成，4：已拒绝/撤销）

	/**
	 * Equals bmpW, so the cursor for tab i (counting from 0) sits at x = i * offset.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Tab the cursor currently sits under: "nodeal", "deal", "finish" or "back", matching state
	 * "1" to "4". onClick reads it to pick the start point of the cursor slide.
	 */
	private String flag="nodeal";
	private List<MyBespokeModel> data=new ArrayList<>();
	
	/**
	 * Handed to the adapter. A message with what 0 carries a bespoke id in obj and starts a
	 * revoke; other messages are ignored.
	 */
	private Handler handler=new Handler()
	{
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				revokeBespoke(msg.obj.toString());
				break;

			default:
				break;
			}

		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.mybespoke_list_activity);
		getNbBar().setNBTitle("我的预约咨询");
		// InitUI creates the adapter before ListBespoke runs, because the request callback calls
		// adapter.changeState and notifyDataSetChanged.
		InitUI();
		InitImageView();
		InitEvent();
		ListBespoke();
	}

	private void InitUI()
	{
		tvNodeal.setOnClickListener(this);
		tvDeal.setOnClickListener(this);
		tvFinish.setOnClickListener(this);
		tvBack.setOnClickListener(this);
		adapter=new MyBespokeListAdapter(this, data,handler);
		listview.setAdapter(adapter);
	}

	private void InitImageView()
	 {
	        DisplayMetrics dm = new DisplayMetrics();
	        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

			int screenW = dm.widthPixels;// 获取分辨率宽度
			// For example, a 1080 px wide screen gives bmpW = 270, so the cursor is 270 by 4 px
			// and each tab step moves it 270 px.
			bmpW = screenW/4;
			offset=bmpW;
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bmpW, 4);
	        cursor.setLayoutParams(params);
	 }
	
	private void InitEvent() 
	{
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() 
			{
				currentPageIndex=1;
				ListBespoke();
			}
		});


		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Fires only when scrolling has stopped with the last row on screen.
				if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition()==view.getCount()-1)
				{
					// A full page suggests more rows exist. After page 2, 20 or more rows means
					// page 3 is requested; 17 rows means the last page was short, so nothing more
					// is fetched.
					if(view.getCount()>=pageSize*currentPageIndex)
					{
						currentPageIndex++;
						ListBespoke();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
			}
		});

	}
	
	/** 
 * 	获取列表
 */
	private void ListBespoke() 
	{
		Task_ListBespoke task=new Task_ListBespoke();
		task.pageno=currentPageIndex+"";
		task.pagesize=pageSize+"";
		task.state=state;
		// The tab and page are captured now, so the callback can tell whether this response is
		// still the one wanted.
		final String requestState=state;
		final int requestPage=currentPageIndex;
		task.refreshHandler=new BaseRequestor.RefreshHandler() 
		{
			@Override
			public void refresh(Object object) 
			{
				// Responses for an older tab or page are dropped. For example, if the user
				// switches from state 1 to state 2 before the state-1 page 1 arrives, that page
				// never reaches data.
				if(!requestState.equals(state)||requestPage!=currentPageIndex)
				{
					return;
				}
				mSwipeLayout.setRefreshing(false);
				if (CommnAction.CheckReturn(object, getActivity())) 
				{
					String result=CommnAction.getInfo(object);
					// Page 1 replaces the list; later pages append to it.
					if(currentPageIndex==1)
					{
						data.clear();
					}
					List<MyBespokeModel> models=new Gson().fromJson(result, new TypeToken<ArrayList<MyBespokeModel>>(){}.getType());
					data.addAll(models);
					// When there are no rows, the no-data image takes the place of the swipe
					// layout.
					if(data.size()>0)
					{
						mSwipeLayout.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						// The adapter is told the current state before redrawing, so rows display
						// for the tab they came from.
						adapter.changeState(state);
						adapter.notifyDataSetChanged();
					}
					else
					{
						ivNodata.setVisibility(View.VISIBLE);
						mSwipeLayout.setVisibility(View.GONE);
					}




				}
				else if(currentPageIndex>1)
				{
					// Undoes the increment made on scroll, so the next scroll to the bottom asks
					// for the same page again.
					currentPageIndex--;
				}
				
			}
		};
		task.start();
	}
	

	@Override
	public void onClick(View v) 
	{
		if(v==tvNodeal)
		{
			
			// The cursor slides from the previous tab's x (flag times offset) to x 0. setFillAfter
			// keeps it drawn at the end point, since a TranslateAnimation moves only the drawing
			// and not the view itself. The other three tabs follow the same pattern with their own
			// end points.
			if("deal".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset, 0, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("finish".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset*2, 0, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("back".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset*3, 0, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			// flag is updated only after the animation, because the branch above reads the old
			// value to choose its start point.
			flag="nodeal";
			state="1";
			// The selected tab gets size 16 and the highlight color; the other three get size 15
			// and gray.
			tvNodeal.setTextSize(16);
			tvNodeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
			tvDeal.setTextSize(15);
			tvDeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvFinish.setTextSize(15);
			tvFinish.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvBack.setTextSize(15);
			tvBack.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
		}
		
		else if(v==tvDeal)
		{
			
			if("nodeal".equals(flag))
			{
				 Animation animation = new TranslateAnimation(0, offset, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("finish".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset*2, offset, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("back".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset*3, offset, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			flag="deal";
			state="2";
			tvDeal.setTextSize(16);
			tvDeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
			tvNodeal.setTextSize(15);
			tvNodeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvFinish.setTextSize(15);
			tvFinish.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvBack.setTextSize(15);
			tvBack.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
		}
		else if(v==tvFinish)
		{
			
			if("nodeal".equals(flag))
			{
				 Animation animation = new TranslateAnimation(0, offset*2, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("deal".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset, offset*2, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("back".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset*3, offset*2, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			flag="finish";
			state="3";
			tvFinish.setTextSize(16);
			tvFinish.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
			tvNodeal.setTextSize(15);
			tvNodeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvDeal.setTextSize(15);
			tvDeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvBack.setTextSize(15);
			tvBack.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
		}
		else if(v==tvBack)
		{
			
			if("nodeal".equals(flag))
			{
				 Animation animation = new TranslateAnimation(0, offset*3, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("deal".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset, offset*3, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			else if("finish".equals(flag))
			{
				 Animation animation = new TranslateAnimation(offset*2, offset*3, 0, 0);
			        animation.setFillAfter(true);
			        animation.setDuration(300);
			        cursor.startAnimation(animation);
			}
			flag="back";
			state="4";
			tvBack.setTextSize(16);
			tvBack.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
			tvNodeal.setTextSize(15);
			tvNodeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvDeal.setTextSize(15);
			tvDeal.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
			tvFinish.setTextSize(15);
			tvFinish.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
		}
		// Any tab click reloads page 1, including a click on the tab already selected. In that
		// case no animation branch matches, so the cursor does not move.
		currentPageIndex=1;
		ListBespoke();
	}

	
	/** 
 * 撤销预约咨询
 * @param bespokeId 
 */
	private void revokeBespoke(String bespokeId)
	{
		Task_RevokeBespoke task=new Task_RevokeBespoke();
		task.bespokeId=bespokeId;
		// The revoke request always sends state "4", the refused/revoked state.
		task.state = "4";
		task.refreshHandler=new BaseRequestor.RefreshHandler() 
		{
			@Override
			public void refresh(Object object)
			{
				if(CommnAction.CheckReturn(object, getActivity()))
				{
					ToastUtil.toastShort(getActivity(), "撤销成功");
					//更新总列表的数据
					currentPageIndex=1;
					// Reloads page 1 of whichever tab is open, so the revoked entry's row is
					// updated or removed from view.
					ListBespoke();
				}
				
			}
		};
		task.start();
		
		
	}
	
}
