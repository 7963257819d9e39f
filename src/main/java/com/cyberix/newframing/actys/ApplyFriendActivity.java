/*
 * Lists pending friend requests passed in through the applylist intent extra and lets the user
 * accept or reject each one. The adapter reports a choice by sending a message to handler, which
 * calls examinePenson with the request's user and a state. On success, examinePenson shows a toast
 * and calls applyFriend. applyFriend reloads the list from the server into the same data list and
 * toggles between the list and the no-data image.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ApplyFriendAdapter;
import com.cyberix.newframing.model.ListryByClickModel;
import com.cyberix.newframing.task.Task_ApplyFriend;
import com.cyberix.newframing.task.Task_HandleFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增用户
 */

public class ApplyFriendActivity extends FrameBaseActivity {

	ApplyFriendAdapter adapter;
	ListView listview;
	ImageView ivNodata;
	
	private List<ListryByClickModel> data = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);
		getNbBar().setNBTitle("新朋友");
		InitUI();

	}

	private void InitUI() {
		Intent intent = this.getIntent();
		// The extra list replaces the field's initial empty list. That same object is handed to
		// the adapter and later refilled in place by applyFriend.
		data = (List<ListryByClickModel>) intent
				.getSerializableExtra("applylist");
		adapter = new ApplyFriendAdapter(ApplyFriendActivity.this, data,handler);
		listview.setAdapter(adapter);

		if (data.size() > 0) {
			listview.setVisibility(View.VISIBLE);
			ivNodata.setVisibility(View.GONE);
		} else {
			listview.setVisibility(View.GONE);
			ivNodata.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 接收好友申请
	 */
	private void applyFriend() {
		Task_ApplyFriend task = new Task_ApplyFriend();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object data) {
				if (CommnAction.CheckReturn(data, getActivity())) {
					ApplyFriendActivity.this.data.clear();

					String jstr = CommnAction.getInfo(data);
					Gson gson = new Gson();
					List<ListryByClickModel> applylist = gson.fromJson(jstr,
							new TypeToken<ArrayList<ListryByClickModel>>() {
							}.getType());
					
					ApplyFriendActivity.this.data.addAll(applylist);

					if (ApplyFriendActivity.this.data.size() > 0) {
						listview.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						// notifyDataSetChanged runs only in the non-empty branch; an empty result
						// just hides the list.
						adapter.notifyDataSetChanged();
					} else {
						listview.setVisibility(View.GONE);
						ivNodata.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		task.start();
	}
	//好友操作的返回
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 0 sends state 2 and what 1 sends state 3 for the user in msg.obj, which must be
			// a String. Other codes are ignored.
			switch (msg.what) {
				case 0:
					examinePenson((String) msg.obj,"2");
					break;
				case 1:
					examinePenson((String) msg.obj,"3");
					break;
			}
		}
	};
	/**
	 *
	 * 接受或拒绝申请
	 *
	 */
	private void examinePenson(final String backUser,final String state) {
		showLoading();
		Task_HandleFriend task = new Task_HandleFriend();
		task.backUser=backUser;
		task.state=state;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public  void refresh(Object data) {
				// The loading indicator shown before start is hidden as soon as the reply arrives,
				// before the result is checked, so a failed call does not leave it showing.
				hideLoading();
				if (CommnAction.CheckReturn(data,	getActivity())) {
					if ("2".equals(state)){
						ToastUtil.toastShort(getActivity(),"已同意");
					}else {
						ToastUtil.toastShort(getActivity(),"已拒绝");
					}
					applyFriend();
				}
			}
		};
		task.start();
	}

}
