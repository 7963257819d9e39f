/*
 * Shows a ranking of users fetched by Task_ListUserByCircle and lets the user follow or unfollow
 * each one. The adapter shares foucslist and receives handler; it posts messages with what 2 or 3
 * and a row position in obj, which start follow or unfollow requests. On success those requests
 * set isFollow on that row in place and refresh the list. When the fetched list is empty, the
 * no-data image replaces the list. Tapping a row opens FarmUserInfoActivity for that user.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.FoucsUserAdapter;
import com.cyberix.newframing.model.FoucsUserModel;
import com.cyberix.newframing.task.Task_CircleSaveFollow;
import com.cyberix.newframing.task.Task_DelFollow;
import com.cyberix.newframing.task.Task_ListUserByCircle;

import java.util.ArrayList;
import java.util.List;

public class ChartsListActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {
	ListView listview;
	ImageView ivNodata;
	/**
	 * The adapter holds this same list object, so it is only ever cleared and refilled, never
	 * reassigned.
	 */
	private List<FoucsUserModel> foucslist = new ArrayList<FoucsUserModel>();
	private FoucsUserAdapter foucsUserAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);
		getNbBar().setNBTitle("发布排行");
		InitUI();
		getFoucsUser();
	}

	private void InitUI() {
		// handler is a field initializer, so it already exists when onCreate passes it to the
		// adapter.
		foucsUserAdapter = new FoucsUserAdapter(this, foucslist, handler);
		listview.setAdapter(foucsUserAdapter);
		listview.setOnItemClickListener(this);
	}

	private void getFoucsUser() {
		showLoading();
		Task_ListUserByCircle taskService = new Task_ListUserByCircle();
		taskService.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					// Cleared just before the parsed rows are added, so the adapter sees the new
					// contents through the shared list.
					foucslist.clear();
					List<FoucsUserModel> list = new Gson().fromJson(info,
							new TypeToken<ArrayList<FoucsUserModel>>() {
							}.getType());
					foucslist.addAll(list);
					// The adapter is only notified when rows exist; with zero rows the list is
					// hidden and the no-data image shown instead.
					if(foucslist.size()>0){
						ivNodata.setVisibility(View.GONE);
						listview.setVisibility(View.VISIBLE);
						foucsUserAdapter.notifyDataSetChanged();
					}else{
						ivNodata.setVisibility(View.VISIBLE);
						listview.setVisibility(View.GONE);
					}
					
				}
			}
		};
		taskService.start();
	}

	// what 2 follows and what 3 unfollows the user at position msg.obj
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				// msg.obj must be an Integer row position into foucslist; any other type fails the
				// cast.
				circleSaveFollow((Integer) msg.obj);
				break;
			case 3:
				delFollow((Integer) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * i is the row position captured when the request starts, and the callback writes to that same
	 * position.
	 */
	private void circleSaveFollow(final int i) {
		Task_CircleSaveFollow taskService = new Task_CircleSaveFollow();
		taskService.followUser = foucslist.get(i).userId;
		taskService.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// "1" marks the row as followed, and the flag changes only after the server
					// confirms.
					foucslist.get(i).isFollow = "1";
					foucsUserAdapter.notifyDataSetChanged();
					ToastUtil.toastShort(getActivity(), "关注成功");
				}
			}
		};
		taskService.start();
	}

	private void delFollow(final int i) {
		Task_DelFollow taskService = new Task_DelFollow();
		taskService.followUser = foucslist.get(i).userId;
		taskService.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// "0" marks the row as not followed, mirroring circleSaveFollow.
					foucslist.get(i).isFollow = "0";
					foucsUserAdapter.notifyDataSetChanged();
					ToastUtil.toastShort(getActivity(), "取消关注");
				}
			}
		};
		taskService.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes foucslist directly to find the user to open.
		FoucsUserModel model = foucslist.get(position);
		Intent intent = new Intent(getActivity(),
				FarmUserInfoActivity.class);
		intent.putExtra("userId", model.userId);
		startActivity(intent);
	}

}
