/*
 * Shows a paged list of supply-service records with four filter spinners when the stored config
 * value "type" is "1", and a separate panel with a publish link otherwise. onCreate wires the
 * views, then starts three requests: service types and areas, which fill two spinners, and the
 * first list page. Every filter change, swipe refresh, scroll to the end and successful follow
 * save sets currentPageIndex and calls GetListCX. GetListCX tags each request with a sequence
 * number so that only the newest response touches the shared data list the adapter renders. The
 * adapter reaches back through the handler to trigger SaveFollow.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.ZFServiceAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.ServiceTypeModel;
import com.cyberix.newframing.model.ZFServiceModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_GetServiceType;
import com.cyberix.newframing.task.Task_ListCX;
import com.cyberix.newframing.task.Task_SupplySaveFollow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 政府服务监管
 */
public class FarmZFServiceActivity extends FrameBaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    LinearLayout linNOZF;
    LinearLayout linZF;
    TextView tvPub;
    ImageView ivNodata;
    NiceSpinner spType;
    NiceSpinner spLoc;
    NiceSpinner spClassify;
    NiceSpinner spFollowing;
    private List<String> dataClassify = new ArrayList<String>();
    private List<String> dataLoc = new ArrayList<String>();
    private List<String> dataType = new ArrayList<String>();
    private List<String> dataFollowing = new ArrayList<String>();
    private List<ZFServiceModel> data = new ArrayList<ZFServiceModel>();
    private List<AreaModel> areaData = new ArrayList<AreaModel>();
    private List<ServiceTypeModel> serviceTypeData = new ArrayList<ServiceTypeModel>();
    private String servicelx;//服务类型
    private String areaCode;//县区Code
    private String state;//状态（0=进行中，1=完成）
    private String isfollow;//关注情况（1=只显示已关注）
    private String fwlevel;//服务等级（3=不满意）
    /**
     * One-based page number of the last page requested; it is advanced by scrolling and rolled
     * back when a later page fails.
     */
    private int currentPageIndex = 1;
    /**
     * Incremented on every list request; a response whose captured number no longer equals this is
     * ignored.
     */
    private int listRequestSeq = 0;
    /**
     * Sent as the page size and also used by the scroll listener to decide whether another page
     * can exist.
     */
    private int pageSize = 10;
    private ZFServiceAdapter adapter;
    /**
     * The adapter gets this handler; a message with what 0 must carry the ZFServiceModel to
     * follow, and any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                SaveFollow((ZFServiceModel) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_zfservice_activity);
        getNbBar().setNBTitle("政府服务监管");
        String type = FrmDBService.getConfigValue("type");
        InitUI();
        InitData();
        InitEvent();
        // Only the "1" branch sends requests; in the other branch the list, spinners and data stay
        // empty.
        if ("1".equals(type)) {
            linZF.setVisibility(View.VISIBLE);
            linNOZF.setVisibility(View.GONE);
            GetServiceType();
            GetArea();
            // Runs before any spinner selection, so the filter fields are still null when the
            // first page is requested.
            GetListCX();
        } else {
            linZF.setVisibility(View.GONE);
            linNOZF.setVisibility(View.VISIBLE);
        }

    }

    private void InitUI() {
        // The adapter holds the same data list that GetListCX clears and fills, so the list
        // refreshes through notifyDataSetChanged rather than by replacing the adapter.
        adapter = new ZFServiceAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvPub.setOnClickListener(this);
        spType = (NiceSpinner) findViewById(R.id.spType);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPageIndex = 1;
                // Status and satisfaction are exclusive: positions 1 and 2 set state and clear
                // fwlevel, position 3 sets fwlevel "3" and clears state, and position 0 clears
                // both.
                if (position == 0) {//全部
                    state = "";
                    fwlevel = "";
                } else if (position == 1) {//进行中
                    state = "0";
                    fwlevel = "";
                } else if (position == 2) {//完成
                    state = "1";
                    fwlevel = "";
                } else if (position == 3) {//不满意
                    state = "";
                    fwlevel = "3";
                }
                GetListCX();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spLoc = (NiceSpinner) findViewById(R.id.spLoc);
        spLoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPageIndex = 1;
                // Position indexes areaData directly because dataLoc is built from the same list
                // in the same order with no leading "all" entry.
                areaCode = areaData.get(position).areaCode;
                GetListCX();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spClassify = (NiceSpinner) findViewById(R.id.spClassify);
        spClassify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPageIndex = 1;
                if (position == 0) {//全部
                    servicelx = "";
                } else {
                    // Index 0 of dataClassify is the "全部" entry, so the position is shifted by
                    // one; position 2, for example, reads serviceTypeData[1].
                    servicelx = serviceTypeData.get(position - 1).typeId;
                }
                GetListCX();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spFollowing = (NiceSpinner) findViewById(R.id.spFollowing);
        spFollowing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPageIndex = 1;
                // Only positions 0 and 1 exist in dataFollowing, so isfollow is either cleared or
                // "1".
                if (position == 0) {//全部
                    isfollow = "";
                } else if (position == 1) {//已关注
                    isfollow = "1";
                }
                GetListCX();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void InitData() {
        // Must run after InitUI, because spType and spFollowing are assigned there.
        dataType = new ArrayList<>(Arrays.asList("全部", "进行中", "完成", "不满意"));
        spType.attachDataSource(dataType);
        dataFollowing = new ArrayList<>(Arrays.asList("全部", "已关注"));
        spFollowing.attachDataSource(dataFollowing);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A pull-to-refresh always reloads from page 1, which replaces the list
                        // rather than appending to it.
                        currentPageIndex = 1;
                        GetListCX();
                    }
                });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // A next page is requested only when the list holds at least pageSize ×
                    // currentPageIndex rows, meaning every page so far came back full; with page 2
                    // loaded, 20 rows requests page 3, but 17 rows stops.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        GetListCX();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Sends the record's supplyId and, on success, reloads from page 1 so that the list shows the
     * new follow state.
     */
    private void SaveFollow(ZFServiceModel model) {
        Task_SupplySaveFollow task = new Task_SupplySaveFollow();
        task.supplyId = model.supplyId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    currentPageIndex = 1;
                    GetListCX();
                }
            }
        };
        task.start();
    }

    private void GetServiceType() {
        Task_GetServiceType task = new Task_GetServiceType();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // On failure serviceTypeData keeps its old contents and the classify spinner gets
                // no data.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    serviceTypeData.clear();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ServiceTypeModel>>() {
                    }.getType();
                    List<ServiceTypeModel> list = gson.fromJson(info, type);
                    serviceTypeData.addAll(list);
                    // The classify spinner receives data only when at least one type came back.
                    if (list.size() > 0) {
                        AddClassify(list);
                    }
                }
            }
        };
        task.start();
    }

    private void GetArea() {
        String userAreaCode = FrmDBService.getConfigValue("areaCode");
        Task_GetArea task = new Task_GetArea();
        // The area request is keyed by the area code stored in the local config.
        task.code = userAreaCode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    areaData.clear();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<AreaModel>>() {
                    }.getType();
                    List<AreaModel> list = gson.fromJson(info, type);
                    areaData.addAll(list);
                    AddLoc(list);
                    // Attached after AddLoc so that spinner positions line up with areaData
                    // indices, which the spLoc listener relies on.
                    spLoc.attachDataSource(dataLoc);
                }
            }
        };
        task.start();
    }

    private void GetListCX() {
        showLoading();
        Task_ListCX task = new Task_ListCX();
        // Both the sequence number and the page are captured now, because either field may change
        // before the response arrives.
        final int requestSeq = ++listRequestSeq;
        final int requestPage = currentPageIndex;
        task.servicelx = servicelx;
        task.areaCode = areaCode;
        task.state = state;
        task.isfollow = isfollow;
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.fwlevel = fwlevel;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // Only the most recent request updates the list.
                if (requestSeq != listRequestSeq) {
                    // A stale response returns before hideLoading and setRefreshing, leaving both
                    // to the newer request's response.
                    return;
                }
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // Page 1 replaces the list; any later page is appended.
                    if (requestPage == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ZFServiceModel>>() {
                    }.getType();
                    List<ZFServiceModel> list = gson.fromJson(info, type);
                    data.addAll(list);
                    // A non-empty list shows the swipe layout and hides the no-data image; an
                    // empty result does the reverse.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (requestPage > 1) {
                    // Rolls back a failed later page so that the next scroll to the end requests
                    // it again; if page 3 fails, the index returns to 2, and with 20 rows the
                    // scroll check passes and page 3 is retried.
                    currentPageIndex = requestPage - 1;
                }
            }
        };
        task.start();
    }

    private void AddLoc(List<AreaModel> list) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            // Appends area names in list order, keeping dataLoc positions aligned with areaData.
            dataLoc.add(list.get(i).areaName);
        }
    }

    private void AddClassify(List<ServiceTypeModel> list) {
        // The "全部" entry goes first, which is the position-0 case in the spClassify listener.
        dataClassify.add("全部");
        int count = list.size();
        for (int i = 0; i < count; i++) {
            dataClassify.add(list.get(i).typeName);
        }
        spClassify.attachDataSource(dataClassify);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String ssoId = FrmDBService.getConfigValue("userId");
        String orgId = FrmDBService.getConfigValue("organizationId");
        // The clicked position is used directly as an index into data, the list the adapter
        // displays.
        String supplyId = data.get(position).supplyId;
        String postfix = "";
        // The orgid parameter is added only when an organization id is stored; the userid
        // parameter is always sent, even when it is empty.
        if (TextUtils.isEmpty(orgId)) {
            postfix = "/supply/view.html?supplyid=" + supplyId + "&userid="
                    + ssoId;
        } else {
            postfix = "/supply/view.html?supplyid=" + supplyId + "&userid="
                    + ssoId + "&orgid=" + orgId;
        }
        Intent intent = new Intent(getActivity(), WebUrlWebViewActivity.class);
        intent.putExtra("url", FramBaseInfo.getWebUrl() + postfix);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view == tvPub) {
            String ssoId = FrmDBService.getConfigValue("userId");
            // Publishing requires a stored user id; without one the login screen opens instead.
            if (TextUtils.isEmpty(ssoId)) {
                startActivity(new Intent(this, FarmLoginActivity.class));
            } else {
                startActivity(new Intent(this, FarmServicePublicActivity.class));
            }
        }
    }
}
