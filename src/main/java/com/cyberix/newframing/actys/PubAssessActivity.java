/*
 * Loads the goods of one order, lets the user rate each item and submits one Task_Discuss request
 * per item. The counter pending and the list done track the requests in flight and the items
 * already accepted. A submit resends only the items not yet in done, and the screen closes once
 * every item has been accepted.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PubAssessAdapter;
import com.cyberix.newframing.model.OrderGoodsAssessModel;
import com.cyberix.newframing.task.Task_Discuss;
import com.cyberix.newframing.task.Task_GetOrderGoods;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布评价
 */
public class PubAssessActivity extends FrameBaseActivity implements
		View.OnClickListener {

	private PubAssessAdapter adapter;
	ListView listview;
	private String orderId;
	TextView tvSubmit;
	private List<OrderGoodsAssessModel> data = new ArrayList<>();
	/**
	 * Holds the models whose review the server accepted; onClick skips these, so a retry resends
	 * only the failures.
	 */
	private List<OrderGoodsAssessModel> done = new ArrayList<>();
	/**
	 * Counts Discuss requests started but not yet answered. onClick ignores taps while it is above
	 * zero.
	 */
	private int pending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.pub_assess_activity);

		getNbBar().setNBTitle("发表评价");

		orderId = getIntent().getStringExtra("orderId");
		adapter = new PubAssessAdapter(PubAssessActivity.this, data);
		listview.setAdapter(adapter);
		tvSubmit.setOnClickListener(this);
		GetOrderGoods();
	}

	// 获取商品评价列表
	private void GetOrderGoods() {
		Task_GetOrderGoods task = new Task_GetOrderGoods();
		task.orderId = orderId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object pager) {
				if (CommnAction.CheckReturn(pager, getActivity())) {
					String info = CommnAction.getInfo(pager);
					data.clear();
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<OrderGoodsAssessModel>>() {
					}.getType();
					List<OrderGoodsAssessModel> temp = gson.fromJson(info, type);
					data.addAll(temp);
					for (int i = 0; i < data.size(); i++) {
						// Every item starts with disLevel "1" before the user edits anything.
						data.get(i).disLevel = "1";
					}
					adapter.notifyDataSetChanged();
				}
			}
		};
		task.start();
	}

	// 评价
	private void Discuss(final OrderGoodsAssessModel model) {
		Task_Discuss task = new Task_Discuss();
		task.orderId = orderId;
		task.ordergoodsId = model.ordergoodsId;
		// A productForm of "1" sends productId as productsellId; any other form sends it as
		// farmsellId.
		if ("1".equals(model.productForm)) {
			task.productsellId = model.productId;

		} else {
			task.farmsellId = model.productId;
		}
		task.disLevel = model.disLevel;
		task.disContent = model.disContent;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object pager) {
				// The counter drops on every reply, success or not. For example, with 3 items and
				// 1 failure, pending ends at 0 and done holds 2, so the screen stays open for
				// another submit.
				pending--;
				if (CommnAction.CheckReturn(pager, getActivity())) {
					done.add(model);
				}
				// Both conditions are needed: pending == 0 alone would also hold after a batch
				// with failures.
				if (pending == 0 && done.size() == data.size()) {
					ToastUtil.toastShort(getActivity(), "评价成功");
					finish();
				}
			}
		};
		task.start();
	}

	@Override
	public void onClick(View v) {
		if (v == tvSubmit && pending == 0) {
			//提交评论
			for (int i = 0; i < data.size(); i++) {			
				// With no goods loaded, the loop starts nothing, pending stays 0 and the screen
				// never finishes.
				if (done.contains(data.get(i))) {
					continue;
				}
				pending++;
				Discuss(data.get(i));
				
			}
		}
	}
}
