/*
 * Shows farm produce sell types as a list of top-level entries beside a grid of the entries for
 * the selected one, and routes taps to search, detail or publish screens. onCreate wires adapters
 * over the data and mdata lists. One request then fills the list and, the first time only, chains
 * a second request that fills the grid for the first entry. Each resume re-requests two
 * certification states, one keyed by userId and one by organizationId, kept in grRzState and
 * qyRzState. The right-hand button reads those states: "3" in either opens publishing, otherwise a
 * dialog offers certification.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListSellMoreImageAdapter;
import com.cyberix.newframing.adapter.ListSellMoreTextAdapter;
import com.cyberix.newframing.model.ListSellTypeModel;
import com.cyberix.newframing.task.Task_FarmProduceSellType;
import com.cyberix.newframing.task.Task_JudgeAuth;

import java.util.ArrayList;
import java.util.List;

public class FarmProduceListSellActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	GridView mygridview;
	ListView myList;
	ImageView ivBack;
	LinearLayout linSearchbar;
	ImageView ivRight;
	private ListSellMoreTextAdapter adapter;
	private ListSellMoreImageAdapter mAdapter;
	private List<ListSellTypeModel> data = new ArrayList<ListSellTypeModel>();
	private List<ListSellTypeModel> mdata = new ArrayList<ListSellTypeModel>();
	/**
	 * Stays true until the first non-empty list response has loaded the grid for its first entry.
	 */
	private boolean checkFirst=true;
	/**
	 * Filled asynchronously by GetJudgeAuth and null until the matching response arrives, which
	 * onClick handles like any state other than "3".
	 */
	private String grRzState;
	private String qyRzState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farmproduce_listsell_activity);
		getNbBar().hide();
		String type=FrmDBService.getConfigValue("type");
		String orgId=FrmDBService.getConfigValue("organizationId");
		// The publish button is hidden when the configured type is "1" or no organizationId is
		// stored. For example, type "2" with an organization id shows it.
		if ("1".equals(type)||TextUtils.isEmpty(orgId)) {
			ivRight.setVisibility(View.GONE);
		}else {
			ivRight.setVisibility(View.VISIBLE);
		}
		InitUI();
		GetSellType();
	}

	private void InitUI() {
		ivBack.setOnClickListener(this);
		linSearchbar.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		// The handlers below refill data and mdata in place and then notify these adapters, which
		// were built over those same list objects.
		adapter = new ListSellMoreTextAdapter(FarmProduceListSellActivity.this, data);
		myList.setAdapter(adapter);
		myList.setOnItemClickListener(this);
		mAdapter = new ListSellMoreImageAdapter(FarmProduceListSellActivity.this, mdata);
		mygridview.setAdapter(mAdapter);
		mygridview.setOnItemClickListener(this);
	}

	/**
	 * Leaves task.typeId unset and puts the parsed result into data for the list; the overload
	 * below sets typeId and fills mdata for the grid.
	 */
	private void GetSellType() {
		Task_FarmProduceSellType task = new Task_FarmProduceSellType();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				if (CommnAction.CheckReturn(object, getActivity())) {
					String info = CommnAction.getInfo(object);
					data.clear();
					// Gson reads info as a JSON array of ListSellTypeModel. data is cleared first,
					// so a repeated response replaces the entries rather than appending to them.
					List<ListSellTypeModel> types = new Gson().fromJson(info, new TypeToken<ArrayList<ListSellTypeModel>>() {}.getType());
					data.addAll(types);
					adapter.notifyDataSetChanged();
					// Only the first non-empty response chains a grid request for entry 0, so the
					// grid has content before the user picks anything. An empty list leaves
					// checkFirst true and the grid empty.
					if (checkFirst && !data.isEmpty()) {
						//添加完数据后自动发送请求获取右侧数据
						GetSellType(data.get(0).typeId);
						checkFirst=false;
					}
				}
			}
		};
		task.start();

	}

	private void GetSellType(String typeId) {
		Task_FarmProduceSellType task = new Task_FarmProduceSellType();
		task.typeId=typeId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				if (CommnAction.CheckReturn(object, getActivity())) {
					String info = CommnAction.getInfo(object);
					// Clearing first means the grid shows only the sub-types from the latest
					// response handled.
					mdata.clear();
					List<ListSellTypeModel> types = new Gson().fromJson(info, new TypeToken<ArrayList<ListSellTypeModel>>() {}.getType());
					mdata.addAll(types);
					mAdapter.notifyDataSetChanged();
					
				}
			}
		};
		task.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both widgets share this listener, so the tapped row's parent tells them apart. List rows
		// mark the selection and reload the grid; grid cells open the detail screen with that
		// entry's typeId and typeName.
		if (view.getParent() == myList) {
			adapter.changeSelected(position);
			GetSellType(data.get(position).typeId);
		}else if (view.getParent() == mygridview) {
			ListSellTypeModel listSellTypeModel = mdata.get(position);
			Intent intent = new Intent(getActivity(), PageFarmProduceActivity.class);
			intent.putExtra("selltypeId", listSellTypeModel.typeId);
			intent.putExtra("typeName", listSellTypeModel.typeName);
			startActivity(intent );
		}

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-queried on every resume, so a certification finished on another screen is reflected
		// when the user returns.
		GetJudgeAuth("1");
		GetJudgeAuth("2");
	}
	
	private void GetJudgeAuth(final String type){
		Task_JudgeAuth task = new Task_JudgeAuth();
		task.type=type;
		// Type "1" sends the stored userId and any other type sends the organizationId. The final
		// type parameter lets the callback pick which state field to set.
		if ("1".equals(type)) {
			task.userId=FrmDBService.getConfigValue("userId");
		}else {
			task.orgId=FrmDBService.getConfigValue("organizationId");
		}
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				if (CommnAction.CheckReturn(object, getActivity())) {
					JsonParser parser = new JsonParser();
					// Parses the raw response rather than the info from CommnAction, and reads
					// data.state as a string.
					JsonObject jsonObject = parser.parse(object.toString()).getAsJsonObject();
					String state = jsonObject.get("data").getAsJsonObject().get("state").getAsString();
					if ("1".equals(type)) {
						grRzState = state;
					}else {
						qyRzState = state;
					}
				}
			}
		};
		task.start();
		
	}
	
	/**
	 * Built over the farm_dialog layout with its own title and message rather than the builder's
	 * empty title.
	 */
	private void showDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("");
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		TextView tvTitle= (TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setText("是否立即认证？");
		
		TextView tvMessage= (TextView) view.findViewById(R.id.tvMessage);
		tvMessage.setVisibility(View.VISIBLE);
		tvMessage.setText("认证成功才可以发布农产品");
		
		// Both buttons dismiss the dialog; only this one also opens AuthCenterActivity.
		TextView tvQd= (TextView) view.findViewById(R.id.tvQd);
		tvQd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(),AuthCenterActivity.class);
				startActivity(intent);
				alertDialog.dismiss();
			}
		});

		TextView tvQx= (TextView) view.findViewById(R.id.tvQx);
		tvQx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		if (v==ivBack) {
			finish();
		}else if (v==linSearchbar) {
			startActivity(new Intent(getActivity(), SearchFarmProduceActivity.class));
		}else if (v==ivRight) {
			// Login is checked before certification: with no userId the user goes to login and
			// neither state is consulted.
			String userId=FrmDBService.getConfigValue("userId");
			if (TextUtils.isEmpty(userId)) {
				startActivity(new Intent(getActivity(),FarmLoginActivity.class));
				return;
				}
			// State "3" on either certification is enough. For example, grRzState "1" with
			// qyRzState "3" still opens publishing, while both null, before the responses arrive,
			// shows the dialog.
			if ("3".equals(grRzState) || "3".equals(qyRzState)) {
				startActivity(new Intent(getActivity(),FarmProducePubActivity.class));
			}else {
				showDialog();
			}
		}
		
	}
	
}
