/*
 * Shows the user's orders as an expandable list, one group per order with its goods as children,
 * filtered by five tabs, with pull-to-refresh and paging on scroll. onResume, pull-to-refresh, tab
 * clicks and a successful receipt all reset to page 1 and call GetMyOrders. GetMyOrders starts a
 * task and, on the latest reply, appends the parsed orders to group and passes them to
 * virtualData, which builds children and the adapter. A tab click sets state and flag, which the
 * next request and the cursor animation read. The adapter is given the handler, whose what-0
 * messages start ReceiveGoods for an order id.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.epoint.resource.R.color;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.MyOrdersAdapter;
import com.cyberix.newframing.model.UserOrdersModel;
import com.cyberix.newframing.model.UserOrdersModel.OrdersModel;
import com.cyberix.newframing.task.Task_ReceiveGoods;
import com.cyberix.newframing.task.Task_UserOrders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrdersActivity extends FrameBaseActivity implements
		OnClickListener {
	@BindView(R.id.tvAll)
	TextView tvAll;// 全部
	@BindView(R.id.tvWaitPay)
	TextView tvWaitPay;
	@BindView(R.id.tvWaitFH)
	TextView tvWaitFH;
	@BindView(R.id.tvWaitSH)
	TextView tvWaitSH;
	@BindView(R.id.tvWaitPJ)
	TextView tvWaitPJ;
	@BindView(R.id.exListView)
	ExpandableListView exListView;
	@BindView(com.epoint.resource.R.id.swipeRefreshLayout)
	SwipeRefreshLayout mSwipeLayout;

	@BindView(R.id.cursor)
	ImageView cursor;
	@BindView(R.id.ivNodata)
	ImageView ivNodata;
	/**
	 * 1-based page number sent with each request. Scrolling raises it, and a failed later page
	 * lowers it again.
	 */
	private int currentPageIndex = 1;
	private int pageSize = 10;
	/**
	 * Counts order requests so that only the reply to the latest one is used.
	 */
	private int requestCount = 0;
	/**
	 * True while the latest order request has not replied.
	 */
	private boolean loading = false;
	/**
	 * Status filter sent with each request: empty for the first tab, "1" to "4" for the others,
	 * set in onClick.
	 */
	private String state = "";

	/**
	 * Orders in display order. Group positions index into it, and its size drives the load-more
	 * check.
	 */
	private List<UserOrdersModel> group = new ArrayList<UserOrdersModel>();
	/**
	 * Goods per order, keyed by order id and rebuilt from group in virtualData.
	 */
	private Map<String, List<OrdersModel>> children = new HashMap<String, List<OrdersModel>>();
	private MyOrdersAdapter adapter;
	private int bmpW;// 单个Item宽度，及动画宽度
	private int offset = 0;// 位移量
	/**
	 * Tab the cursor sits under now. onClick reads it to pick the animation's start x before
	 * overwriting it.
	 */
	private String flag = "all";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.myorders_list_activity);
		getNbBar().setNBTitle("我的订单");
		// InitImageView must run before any tab click, since onClick's animations use offset.
		InitUI();
		InitImageView();
		InitEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume also runs right after onCreate, so this is where the first page loads;
		// returning from the detail screen reloads page 1 as well.
		currentPageIndex = 1;
		GetMyOrders();

	}

	private void InitUI() {
		exListView.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				// Returning true marks group clicks as handled, so a tap never collapses or
				// expands a group and groups stay as expandGroup left them.
				return true;
			}
		});
		exListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// groupPosition indexes group directly, which holds because the adapter is built
				// on this same list.
				UserOrdersModel model = group.get(groupPosition);
				Intent intt = new Intent(getActivity(),
						MyOrdersDetailActivity.class);
				intt.putExtra("orderId", model.getOrderId());
				startActivity(intt);
				return false;
			}
		});

		tvAll.setOnClickListener(this);
		tvWaitPay.setOnClickListener(this);
		tvWaitFH.setOnClickListener(this);
		tvWaitSH.setOnClickListener(this);
		tvWaitPJ.setOnClickListener(this);
	}

	private void InitImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		bmpW = screenW / 5;// 1/5屏幕宽
		// Tab k, counting the first as 0, sits at k*offset. On a 1080-pixel-wide screen bmpW and
		// offset are 216, so the cursor under the last tab is at x 864.
		offset = bmpW;// 计算偏移量
		// The cursor is one tab wide and 5 pixels high.
		cursor.setLayoutParams(new LinearLayout.LayoutParams(bmpW, 5));
	}

	private void InitEvent() {
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						currentPageIndex = 1;
						GetMyOrders();
					}
				});
		exListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only idle stops are checked, so a fling ending at the bottom triggers one check.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					int realCount = group.size();
					// This asks for more only if the orders so far fill every requested page, e.g.
					// at least 20 for page 2, and no request is still pending.
					if (!loading && realCount >= (pageSize * currentPageIndex)) {
						currentPageIndex++;
						GetMyOrders();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private void GetMyOrders() {
		// requestCount is bumped before the task starts, so a reply to any earlier request fails
		// the check in refresh and is ignored.
		final int requestNo = ++requestCount;
		// Blocks further load-more until the reply to this request clears it.
		loading = true;
		final Task_UserOrders task = new Task_UserOrders();
		task.state = this.state;
		// Page number and size are sent as strings.
		task.pageno = currentPageIndex + "";
		task.pagesize = pageSize + "";
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object obj) {
				// Example: a tab switch starts request 3 while request 2 is pending; reply 2
				// returns here and leaves loading and the list untouched.
				if (requestNo != requestCount) {
					return;
				}
				loading = false;
				// The spinner stops on every reply to the latest request, failed or not.
				mSwipeLayout.setRefreshing(false);
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String data = CommnAction.getInfo(obj);
					// Page 1 replaces the list. Before the first non-empty reply, adapter is still
					// null, so isFirst skips the clear and its notify.
					if (currentPageIndex == 1 && !isFirst) {
						group.clear();
						children.clear();
						adapter.notifyDataSetChanged();
					}
					// The reply's data is parsed as a JSON array of orders, each carrying its
					// goods.
					List<UserOrdersModel> list = new Gson().fromJson(data,
							new TypeToken<ArrayList<UserOrdersModel>>() {
							}.getType());
					// Later pages append, so group holds every page loaded since the last page-1
					// reply.
					group.addAll(list);
					// When no orders are held at all, the no-data image replaces the list.
					if (group.size() > 0) {
						virtualData(group);
						mSwipeLayout.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
					} else {
						ivNodata.setVisibility(View.VISIBLE);
						mSwipeLayout.setVisibility(View.GONE);
					}
				} else if (currentPageIndex > 1) {
					// A failed later page steps the index back so the next scroll asks for the
					// same page again. For example, if page 3 fails the index returns to 2, and
					// the next scroll requests 3.
					currentPageIndex--;
				}
			}
		};
		task.start();
	}

	private boolean isFirst = true;

	/* 按订单号整理商品子项，并创建或刷新列表 */
	private void virtualData(List<UserOrdersModel> models) {

		// Rebuilds children for every order in models, not only new ones. An order id seen twice
		// keeps the later order's goods.
		for (int i = 0; i < models.size(); i++) {
			List<OrdersModel> ordersModelList = new ArrayList<OrdersModel>();
			for (int j = 0; j < models.get(i).getOrderGoods().size(); j++) {
				OrdersModel ordersModel = models.get(i).getOrderGoods().get(j);
				ordersModelList.add(ordersModel);

			}
			children.put(models.get(i).getOrderId(), ordersModelList);
		}

		// The adapter is created once over group and children, so later loads only notify it,
		// since it reads the same lists.
		if (isFirst) {
			adapter = new MyOrdersAdapter(group, children,
					MyOrdersActivity.this, handler);
			exListView.setAdapter(adapter);
			isFirst = false;
		} else {
			adapter.notifyDataSetChanged();
		}
		// 默认展开所有节点
		for (int i = 0; i < group.size(); i++) {
			// Every group is expanded after each load, including groups from earlier pages.
			exListView.expandGroup(i);
		}
	}

	// 切换标签：移动下划线，更新文字样式，并按状态重新加载
	@Override
	public void onClick(View v) {
		// Each branch animates the cursor from the old tab's x, taken from flag, to the clicked
		// tab's x, both multiples of offset; fillAfter keeps it there. Clicking the current tab
		// starts no animation but still reloads.
		if (v == tvAll) {
			if ("waitpay".equals(flag)) {
				Animation animation = new TranslateAnimation(offset, 0, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitfh".equals(flag)) {
				Animation animation = new TranslateAnimation(2 * offset, 0, 0,
						0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitsh".equals(flag)) {
				Animation animation = new TranslateAnimation(3 * offset, 0, 0,
						0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitpj".equals(flag)) {
				Animation animation = new TranslateAnimation(4 * offset, 0, 0,
						0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			}
			flag = "all";
			// state is what filters the request; flag only tracks the cursor's position.
			state = "";
			// The selected tab gets size 16 and the highlight color; the others get 15 and gray.
			tvAll.setTextSize(16);
			tvAll.setTextColor(getResources().getColor(color.daoqilan));
			tvWaitPay.setTextSize(15);
			tvWaitPay.setTextColor(getResources().getColor(color.gray));
			tvWaitFH.setTextSize(15);
			tvWaitFH.setTextColor(getResources().getColor(color.gray));
			tvWaitSH.setTextSize(15);
			tvWaitSH.setTextColor(getResources().getColor(color.gray));
			tvWaitPJ.setTextSize(15);
			tvWaitPJ.setTextColor(getResources().getColor(color.gray));

		} else if (v == tvWaitPay) {
			if ("all".equals(flag)) {
				Animation animation = new TranslateAnimation(0, offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitfh".equals(flag)) {
				Animation animation = new TranslateAnimation(2 * offset,
						offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitsh".equals(flag)) {
				Animation animation = new TranslateAnimation(3 * offset,
						1 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitpj".equals(flag)) {
				Animation animation = new TranslateAnimation(4 * offset,
						1 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			}
			flag = "waitpay";
			state = "1";
			tvWaitPay.setTextSize(16);
			tvWaitPay.setTextColor(getResources().getColor(color.daoqilan));
			tvAll.setTextSize(15);
			tvAll.setTextColor(getResources().getColor(color.gray));
			tvWaitFH.setTextSize(15);
			tvWaitFH.setTextColor(getResources().getColor(color.gray));
			tvWaitSH.setTextSize(15);
			tvWaitSH.setTextColor(getResources().getColor(color.gray));
			tvWaitPJ.setTextSize(15);
			tvWaitPJ.setTextColor(getResources().getColor(color.gray));

		} else if (v == tvWaitFH) {
			if ("all".equals(flag)) {
				Animation animation = new TranslateAnimation(0, 2 * offset, 0,
						0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitpay".equals(flag)) {
				Animation animation = new TranslateAnimation(offset, 2 * offset,
						0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitsh".equals(flag)) {
				Animation animation = new TranslateAnimation(3 * offset,
						2 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitpj".equals(flag)) {
				Animation animation = new TranslateAnimation(4 * offset,
						2 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			}
			flag = "waitfh";
			state = "2";
			tvWaitFH.setTextSize(16);
			tvWaitFH.setTextColor(getResources().getColor(color.daoqilan));
			tvAll.setTextSize(15);
			tvAll.setTextColor(getResources().getColor(color.gray));
			tvWaitPay.setTextSize(15);
			tvWaitPay.setTextColor(getResources().getColor(color.gray));
			tvWaitSH.setTextSize(15);
			tvWaitSH.setTextColor(getResources().getColor(color.gray));
			tvWaitPJ.setTextSize(15);
			tvWaitPJ.setTextColor(getResources().getColor(color.gray));

		} else if (v == tvWaitSH) {
			if ("all".equals(flag)) {
				Animation animation = new TranslateAnimation(0, 3 * offset, 0,
						0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitpay".equals(flag)) {
				Animation animation = new TranslateAnimation(offset, 3 * offset,
						0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitfh".equals(flag)) {
				Animation animation = new TranslateAnimation(2 * offset,
						3 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitpj".equals(flag)) {
				Animation animation = new TranslateAnimation(4 * offset,
						3 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			}
			flag = "waitsh";
			state = "3";
			tvWaitSH.setTextSize(16);
			tvWaitSH.setTextColor(getResources().getColor(color.daoqilan));
			tvAll.setTextSize(15);
			tvAll.setTextColor(getResources().getColor(color.gray));
			tvWaitPay.setTextSize(15);
			tvWaitPay.setTextColor(getResources().getColor(color.gray));
			tvWaitFH.setTextSize(15);
			tvWaitFH.setTextColor(getResources().getColor(color.gray));
			tvWaitPJ.setTextSize(15);
			tvWaitPJ.setTextColor(getResources().getColor(color.gray));
		} else if (v == tvWaitPJ) {
			if ("all".equals(flag)) {
				Animation animation = new TranslateAnimation(0, 4 * offset, 0,
						0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitpay".equals(flag)) {
				Animation animation = new TranslateAnimation(offset, 4 * offset,
						0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitfh".equals(flag)) {
				Animation animation = new TranslateAnimation(2 * offset,
						4 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			} else if ("waitsh".equals(flag)) {
				Animation animation = new TranslateAnimation(3 * offset,
						4 * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			}
			flag = "waitpj";
			state = "4";
			tvWaitPJ.setTextSize(16);
			tvWaitPJ.setTextColor(getResources().getColor(color.daoqilan));
			tvAll.setTextSize(15);
			tvAll.setTextColor(getResources().getColor(color.gray));
			tvWaitPay.setTextSize(15);
			tvWaitPay.setTextColor(getResources().getColor(color.gray));
			tvWaitFH.setTextSize(15);
			tvWaitFH.setTextColor(getResources().getColor(color.gray));
			tvWaitSH.setTextSize(15);
			tvWaitSH.setTextColor(getResources().getColor(color.gray));
		}
		// Every tab click, including one on the current tab, restarts from page 1 with the new
		// state.
		currentPageIndex = 1;
		GetMyOrders();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages with what 0 carry an order id in obj; other values are ignored.
			if (msg.what == 0) {
				String orderId = msg.obj.toString();
				ReceiveGoods(orderId);
			}
		}
	};

	private void ReceiveGoods(String orderId) {
		Task_ReceiveGoods task = new Task_ReceiveGoods();
		task.orderId = orderId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// On success the list reloads from page 1 with the current state, so the changed
				// order is fetched again.
				if (CommnAction.CheckReturn(obj, getActivity())) {
					ToastUtil.toastShort(getActivity(), "收货成功");
					currentPageIndex = 1;
					GetMyOrders();
				}
			}
		};
		task.start();
	}
}
