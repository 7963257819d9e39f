/*
 * Shows a paged, filterable list of doctors. onCreate fires four independent requests: three fill
 * the type, area and level spinners from JSON replies, and one loads page 1 of the doctor list.
 * Choosing a spinner item stores that filter and reloads from page 1, pull-to-refresh reloads page
 * 1, and scrolling to the end of a full page requests the next page. Every list request shares
 * currentPageIndex and requestSeq, so only the newest reply may change data, the list the adapter
 * displays.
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

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.TreatExpertAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.DoctorLevelModel;
import com.cyberix.newframing.model.DoctorModel;
import com.cyberix.newframing.model.DoctorTypeModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_LoadDoctorLevel;
import com.cyberix.newframing.task.Task_LoadDoctorList;
import com.cyberix.newframing.task.Task_LoadDoctorType;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊专家的list
 */

public class TreatExpertActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.listview)
    ListView listView; //listview
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout; //下拉刷新
    @BindView(R.id.ivNodata)
    ImageView ivNodata; //没有数据
    @BindView(R.id.ivBack)
    ImageView ivBack; //返回
    @BindView(R.id.spType)
    NiceSpinner spType; //问诊类型下拉框
    @BindView(R.id.spArea)
    NiceSpinner spArea; //地区下拉框
    @BindView(R.id.spLevel)
    NiceSpinner spLevel; //级别下拉框

    private TreatExpertAdapter adapter;

    /**
     * One-based page of the latest list request; with pageSize 10, page n covers rows (n-1)*10
     * through n*10-1.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Raised by one on each list request; a reply is applied only while its own number still
     * equals this value.
     */
    private int requestSeq = 0;
    private List<AreaModel> areaList = new ArrayList<>(); //地区List
    /**
     * Display names kept in the same order as areaList, so one spinner position indexes both
     * lists.
     */
    private List<String> areaStr = new ArrayList<>(); //地区换成数组字符串
    private List<DoctorTypeModel> kindList = new ArrayList<>(); //问诊类型List
    private List<String> kindStr = new ArrayList<>(); //就诊科室List
    private List<DoctorLevelModel> levelList = new ArrayList<>(); //问诊级别list
    private List<String> levelStr = new ArrayList<>(); //问诊级别数组
    private List<DoctorModel> data = new ArrayList<>(); //请求后返回的数据


    /**
     * 请求参数
     */
    private String type; //问诊类型
    /**
     * type, areaCode and level start null and are set only in onItemSelected; loadDocorList copies
     * whatever they hold into each request.
     */
    private String areaCode; //地区编码
    private String level; //级别


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_treat_expert);
        getNbBar().hide();
        initUI();
        initEvent();
        // Replies to these four requests may arrive in any order; the first list request goes out
        // before any spinner choice, so its filters are still null.
        getArea();
        loadDoctorType();
        loadDoctorLevel();
        loadDocorList();

    }

    /**
     * 初始化UI,以及事件
     */

    private void initUI() {
        ivBack.setOnClickListener(this);
        // The adapter is built over data, the list that list replies fill before calling
        // notifyDataSetChanged.
        adapter = new TreatExpertAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        spArea.setOnItemSelectedListener(this);
        spType.setOnItemSelectedListener(this);
        spLevel.setOnItemSelectedListener(this);

    }


    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the reply replaces data instead of appending to
                // it.
                currentPageIndex = 1;
                loadDocorList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops with the last row visible and the list
                    // holds at least currentPageIndex full pages. Example: page 1 returned 10
                    // rows, 10 >= 1*10, so page 2 is requested; if page 2 returns 4, then 14 < 20
                    // and no page 3 is asked for.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= (currentPageIndex * pageSize)) {
                        currentPageIndex++;
                        loadDocorList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    /**
     * 获取地区
     */

    private void getArea() {
        Task_GetArea getArea = new Task_GetArea();
        getArea.code = "3212";
        getArea.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo(object);
                    // The area list gets no "全部" entry, so spinner position 0 is the first area in
                    // the reply.
                    areaList.clear();
                    List<AreaModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    areaList.addAll(list);
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        areaStr.add(list.get(i).areaName);
                    }
                    spArea.attachDataSource(areaStr);

                }
            }
        };
        getArea.start();
    }

    /**
     * 获取问诊专家的类别
     */

    private void loadDoctorType() {
        Task_LoadDoctorType getType = new Task_LoadDoctorType();
        getType.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo(object);
                    kindList.clear();
                    List<DoctorTypeModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<DoctorTypeModel>>() {
                    }.getType());
                    kindList.addAll(list);
                    // A "全部" entry with an empty doctortype_id goes in at index 0, so choosing it
                    // sends an empty type and every other entry stays at the same index as its
                    // name in kindStr.
                    DoctorTypeModel model = new DoctorTypeModel();
                    model.type_name = "全部";
                    model.doctortype_id = "";
                    kindList.add(0, model);
                    int size = kindList.size();
                    for (int i = 0; i < size; i++) {
                        kindStr.add(kindList.get(i).type_name);
                    }
                    spType.attachDataSource(kindStr);
                }
            }
        };
        getType.start();
    }

    /**
     * 获取问诊级别
     */

    private void loadDoctorLevel() {
        Task_LoadDoctorLevel getLevel = new Task_LoadDoctorLevel();
        getLevel.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo(object);
                    levelList.clear();
                    List<DoctorLevelModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<DoctorLevelModel>>() {
                    }.getType());
                    levelList.addAll(list);
                    // Same alignment as for types: index 0 is "全部" with an empty level_id.
                    DoctorLevelModel levelModel = new DoctorLevelModel();
                    levelModel.level_name = "全部";
                    levelModel.level_id = "";
                    levelList.add(0, levelModel);
                    int size = levelList.size();
                    for (int i = 0; i < size; i++) {
                        levelStr.add(levelList.get(i).level_name);
                    }
                    spLevel.attachDataSource(levelStr);
                }
            }
        };
        getLevel.start();
    }

    /**
     * 获取数据
     */

    private void loadDocorList() {
        showLoading();
        Task_LoadDoctorList getList = new Task_LoadDoctorList();
        getList.type = type;
        getList.areaCode = areaCode;
        getList.level = level;
        // The page and sequence number are captured now because the fields can change before the
        // reply arrives.
        final int requestedPage = currentPageIndex;
        final int seq = ++requestSeq;
        getList.pageno = currentPageIndex + "";
        getList.pagesize = pageSize + "";
        getList.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // The loading and refresh indicators are cleared before the staleness check, so
                // every reply clears them, dropped replies included.
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                // Only the reply to the most recent request may change the list.
                if (seq != requestSeq) {
                    // Example: a filter change sends request 5 while the page-2 request 4 is
                    // pending; when 4 replies, requestSeq is 5, so 4 is dropped.
                    return;
                }
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo(object);
                    // Page 1 replaces the list; any later page is appended.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<DoctorModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<DoctorModel>>() {
                    }.getType());
                    data.addAll(list);
                    // When the list is empty, the list area is swapped for the no-data image, and
                    // this branch does not call notifyDataSetChanged.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (requestedPage > 1 && currentPageIndex == requestedPage) {
                    currentPageIndex--;
                }
            }
        };
        getList.start();

    }

    /**
     * 事件处理
     */
    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TreatExpertDetailActivity.class);
        intent.putExtra("doctorId", data.get(position).doctor_id);
        startActivity(intent);
    }


    /**
     * spinner 的点击事件
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spType) {
            // Positions index the model lists directly; for type and level, position 0 is the "全部"
            // entry with an empty id.
            type = kindList.get(position).doctortype_id;
        } else if (parent.getId() == R.id.spArea) {
            areaCode = areaList.get(position).areaCode;
        } else if (parent.getId() == R.id.spLevel) {
            level = levelList.get(position).level_id;
        }

        // Any filter change restarts at page 1, so the reply replaces the list.
        currentPageIndex = 1;
        loadDocorList();
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
