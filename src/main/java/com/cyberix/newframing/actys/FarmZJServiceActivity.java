/*
 * Lists experts page by page, filtered by area, field and type spinners, with pull-to-refresh and
 * a next-page load when scrolled to the bottom; tapping a row opens FarmZJServiceDetailActivity.
 * onCreate wires the adapter and listeners, then starts four requests: three fill the spinner
 * option lists and one loads the first expert page. Every filter change, refresh or scroll-end
 * adjusts currentPageIndex and calls GetListExpert, which numbers each request with requestSeq so
 * only the newest response touches the list. Page 1 replaces data, later pages append, and a
 * failed later page steps the index back.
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

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ZJServiceAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.FieldModel;
import com.cyberix.newframing.model.ListExpertModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_ListExpert;
import com.cyberix.newframing.task.Task_ListExpertType;
import com.cyberix.newframing.task.Task_ListField;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专家服务
 */
public class FarmZJServiceActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Assigned by FarmZJServiceActivity$$ViewBinder; InitUI and InitEvent use them, so they must
	 * be bound before those run.
	 */
	SwipeRefreshLayout	mSwipeLayout;
	ListView listView;

	ImageView ivNodata;

	private ZJServiceAdapter adapter;

	private NiceSpinner  spOnline, spLoc, spField, spType;

	private List<String> dataOnline = new ArrayList<>();
	private List<String> dataLoc    = new ArrayList<>();
	private List<String> dataField  = new ArrayList<>();
	private List<String> dataType   = new ArrayList<>();

	/**
	 * areaData lines up with dataLoc position for position, while fieldData and typeData sit one
	 * slot behind dataField and dataType, whose first entry is "全部".
	 */
	private List<AreaModel>	 areaData  = new ArrayList<AreaModel>();
	private List<FieldModel> fieldData = new ArrayList<FieldModel>();
	private List<FieldModel> typeData  = new ArrayList<FieldModel>();

	/**
	 * 1-based page number sent to the server; every refresh or filter change resets it to 1.
	 */
	private int currentPageIndex = 1;
	private int pageSize         = 10;
	/**
	 * Incremented for each expert request; a response whose captured number no longer matches is
	 * ignored.
	 */
	private int requestSeq       = 0;

	/**
	 * areaCode, field and type are passed to Task_ListExpert; they stay null until a spinner
	 * selects and become "" when "全部" is picked.
	 */
	private String areaCode, field, type, online;

	private List<ListExpertModel> data = new ArrayList<ListExpertModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_zjservice_activity);
		getNbBar().setNBTitle("专家服务");
		// InitUI must run first, because InitData and InitEvent use spOnline and the views set up
		// there, and the request callbacks fill the spinners it found.
		InitUI();
		InitData();
		InitEvent();
		GetArea();
		GetField();
		GetListExpertType();
		GetListExpert();
	}

	private void InitUI() {
		adapter = new ZJServiceAdapter(this, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		spOnline = (NiceSpinner) findViewById(R.id.spOnline);
		spLoc = (NiceSpinner) findViewById(R.id.spLoc);
		spLoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				currentPageIndex = 1;
				// No "全部" entry is added to dataLoc, so the position indexes areaData directly.
				areaCode = areaData.get(position).areaCode;
				GetListExpert();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spField = (NiceSpinner) findViewById(R.id.spField);
		spField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				currentPageIndex = 1;
				if (position == 0)
				{
					field = "";
				}
				else
				{
					// Position 0 is "全部"; for example, position 2 maps to fieldData.get(1).
					field = fieldData.get(position - 1).typeId;
				}
				GetListExpert();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spType = (NiceSpinner) findViewById(R.id.spType);
		spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				currentPageIndex = 1;
				if (position == 0)
				{
					type = "";
				}
				else
				{
					// Same one-slot offset as spField, since dataType also starts with "全部".
					type = typeData.get(position - 1).typeId;
				}
				GetListExpert();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void InitData() {
		dataOnline = new ArrayList<>(Arrays.asList("全部", "在线", "离线"));
		spOnline.attachDataSource(dataOnline);
	}

	private void InitEvent() {
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh() {
				// A refresh reloads from page 1, and the response then clears the old rows.
				currentPageIndex = 1;
				GetListExpert();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				{
					// Acts only once scrolling stops with the last row visible.
					if (view.getLastVisiblePosition() == view.getCount() - 1)
					{
						// Asks for more only if every loaded page came back full: on page 2 with
						// pageSize 10, 20 or more rows load page 3, while 17 rows means the last
						// page was short.
						if (view.getCount() >= pageSize * currentPageIndex)
						{
							currentPageIndex++;
							GetListExpert();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void GetArea() {
		// Only the first two characters of the configured area code are sent, so "320581" becomes
		// "32"; shorter codes are sent as they are.
		String areaCode = FrmDBService.getConfigValue("areaCode");
		Task_GetArea task = new Task_GetArea();
		if (areaCode.length() > 2)
			task.code = areaCode.substring(0, 2);
		else
			task.code = areaCode;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity()))
				{
					String json = CommnAction.getInfo(obj);
					// areaData is refilled so spinner positions match the newest response.
					areaData.clear();
					Gson gson = new Gson();
					Type t = new TypeToken<ArrayList<AreaModel>>() {}.getType();
					List<AreaModel> list = gson.fromJson(json, t);
					areaData.addAll(list);
					AddLoc(list);
					spLoc.attachDataSource(dataLoc);
				}
			}
		};
		task.start();
	}

	private void AddLoc(List<AreaModel> list) {
		int count = list.size();
		for (int i = 0; i < count; i++)
		{
			dataLoc.add(list.get(i).areaName);
		}
	}

	private void GetField() {
		Task_ListField task = new Task_ListField();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity()))
				{
					String json = CommnAction.getInfo(obj);
					fieldData.clear();
					Gson gson = new Gson();
					Type t = new TypeToken<ArrayList<FieldModel>>() {}.getType();
					List<FieldModel> list = gson.fromJson(json, t);
					fieldData.addAll(list);
					// With an empty list, no "全部" entry is added and the spinner gets no data
					// source.
					if (list.size() > 0)
					{
						AddField(list);
					}
				}
			}
		};
		task.start();
	}

	private void AddField(List<FieldModel> list) {
		// The leading "全部" shifts every real entry one position, which the spField listener undoes
		// with position - 1.
		dataField.add("全部");
		int count = list.size();
		for (int i = 0; i < count; i++)
		{
			dataField.add(list.get(i).typeName);
		}
		spField.attachDataSource(dataField);
	}

	private void GetListExpertType() {
		Task_ListExpertType task = new Task_ListExpertType();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity()))
				{
					String json = CommnAction.getInfo(obj);
					typeData.clear();
					Gson gson = new Gson();
					Type t = new TypeToken<ArrayList<FieldModel>>() {}.getType();
					List<FieldModel> list = gson.fromJson(json, t);
					typeData.addAll(list);
					if (list.size() > 0)
					{
						AddType(list);
					}
				}
			}
		};
		task.start();
	}

	private void AddType(List<FieldModel> list) {
		dataType.add("全部");
		int count = list.size();
		for (int i = 0; i < count; i++)
		{
			dataType.add(list.get(i).typeName);
		}
		spType.attachDataSource(dataType);
	}

	private void GetListExpert() {
		showLoading();
		Task_ListExpert task = new Task_ListExpert();
		task.pageno = "" + currentPageIndex;
		task.pagesize = "" + pageSize;
		task.areacode = areaCode;
		task.field = field;
		task.type = type;
		// The counter is captured per request so the callback can tell whether a newer request has
		// started since.
		final int seq = ++requestSeq;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// Stale responses return early, leaving the loading indicator and swipe spinner to
				// the newest request's callback.
				if (seq != requestSeq)
				{
					return;
				}
				hideLoading();
				mSwipeLayout.setRefreshing(false);
				if (CommnAction.CheckReturn(obj, getActivity()))
				{
					String json = CommnAction.getInfo(obj);
					// Page 1 replaces the list; later pages append to it.
					if (currentPageIndex == 1)
						data.clear();
					Gson gson = new Gson();
					Type t = new TypeToken<ArrayList<ListExpertModel>>() {}.getType();
					List<ListExpertModel> list = gson.fromJson(json, t);
					data.addAll(list);
					// An empty result hides the list and shows the no-data image instead.
					if (data.size() > 0)
					{
						mSwipeLayout.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
					else
					{
						ivNodata.setVisibility(View.VISIBLE);
						mSwipeLayout.setVisibility(View.GONE);
					}
				}
				else if (currentPageIndex > 1)
				{
					// Rolling back lets the next scroll to the bottom retry the same page: a
					// failed page 3 leaves the index at 2.
					currentPageIndex--;
				}
			}
		};
		task.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row position indexes data directly, as the adapter is built on that same list.
		ListExpertModel model = data.get(position);
		Intent intent = new Intent(this, FarmZJServiceDetailActivity.class);
		intent.putExtra("ListExpertModel", model);
		startActivity(intent);
	}
}
