/*
 * Shows a paged list of service items filtered by area and service type, opens a web page for a
 * tapped item, and opens a map screen from the title bar's right text. onCreate builds the UI and
 * then starts three independent requests: areas and service types fill the two spinners, and
 * GetSHList loads page 1. Choosing a spinner item, pulling to refresh or scrolling to the end
 * updates areaCode, servicelx or currentPageIndex and calls GetSHList again. A list response is
 * dropped unless its page number still equals currentPageIndex. Page 1 replaces the shared data
 * list, and later pages append to it.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.SHServiceAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.LoadModel;
import com.cyberix.newframing.model.ServiceTypeModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_GetSHList;
import com.cyberix.newframing.task.Task_GetServiceType;

import java.util.ArrayList;
import java.util.List;

public class FarmSHServiceActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    NiceSpinner spLoc;
    NiceSpinner spType;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    /**
     * Spinner labels. dataType starts with an extra "全部" entry, so its indices are one ahead of
     * typeData, while dataLoc lines up with areaData.
     */
    List<String> dataLoc = new ArrayList<>();
    List<String> dataType = new ArrayList<>();
    List<AreaModel> areaData = new ArrayList<>();
    List<ServiceTypeModel> typeData = new ArrayList<>();
    /**
     * Both filters are null until a spinner item is chosen, so the first request from onCreate
     * sends null area and type.
     */
    private String areaCode;// 地点代码
    private String servicelx;// 服务类型
    /**
     * A 1-based page number. Together with pageSize it decides whether another page may exist.
     */
    private int currentPageIndex = 1;//当前页
    private int pageSize = 10;//分页大小
    /**
     * The adapter reads this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<LoadModel> data = new ArrayList<LoadModel>();
    private SHServiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_shservice_activity);
        getNbBar().setNBTitle("社会化服务");
        // Styles the title bar's right text like a button. Its clicks go to onClick.
        getNbBar().nbRightText.setText("地图抢单");
        getNbBar().nbRightText.setBackgroundResource(R.drawable.edittext_background);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(10, 5, 10, 5);
        getNbBar().nbRightText.setLayoutParams(params);
        getNbBar().nbRightText.setPadding(10, 5, 10, 5);
        getNbBar().nbRightText.setOnClickListener(this);
        // InitUI must run first because it creates the adapter and the spinners that the request
        // callbacks use.
        InitUI();
        InitEvent();
        GetArea();
        GetServiceType();
        GetSHList();
    }

    /**
     * 初始化控件
     */
    private void InitUI() {
        adapter = new SHServiceAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        spLoc = (NiceSpinner) findViewById(R.id.spLoc);
        spLoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Going back to page 1 makes the next response replace the list instead of
                // appending to it.
                currentPageIndex = 1;
                areaCode = areaData.get(position).areaCode;
                GetSHList();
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
                // Position 0 is the "全部" entry and sends an empty type. Other positions shift by
                // one, for example position 3 reads typeData.get(2).
                if (position == 0) {
                    servicelx = "";
                } else {
                    servicelx = typeData.get(position - 1).typeId;
                }
                GetSHList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 初始化事件
     */
    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//刷新监听
                currentPageIndex = 1;
                GetSHList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops at the last row and the rows loaded fill
                // every page so far. For example, on page 2 with 20 rows it fetches page 3, but
                // with 17 rows it stops.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= pageSize * currentPageIndex) {
                    // The page number is raised before the request so the response can check that
                    // it still matches.
                    currentPageIndex += 1;
                    GetSHList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 绑定地点
     */
    private void GetArea() {
        // Only the first two characters of the configured area code are sent, for example "123456"
        // becomes "12". A code of two characters or fewer is sent whole.
        String areaCode_left = FrmDBService.getConfigValue("areaCode");
        Task_GetArea task_getArea = new Task_GetArea();
        if (areaCode_left.length() > 2) {
            task_getArea.code = areaCode_left.substring(0, 2);
        } else {
            task_getArea.code = areaCode_left;
        }
        task_getArea.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                boolean result = CommnAction.CheckReturn(obj, getActivity());
                if (result) {
                    String info = CommnAction.getInfo(obj);
                    areaData.clear();
                    Gson gson = new Gson();
                    // Parses the response text as a JSON array of AreaModel.
                    List<AreaModel> model = gson.fromJson(info, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    areaData.addAll(model);
                    AddLoc(model);
                    spLoc.attachDataSource(dataLoc);
                }
            }
        };
        task_getArea.start();
    }

    /**
     * Appends area names to dataLoc without clearing it first.
     */
    private void AddLoc(List<AreaModel> model) {
        int size = model.size();
        for (int i = 0; i < size; i++) {
            dataLoc.add(model.get(i).areaName);
        }
    }

    /**
     * 获取服务类型
     */
    private void GetServiceType() {
        Task_GetServiceType task = new Task_GetServiceType();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                boolean result = CommnAction.CheckReturn(obj, getActivity());
                if (result) {
                    String info = CommnAction.getInfo(obj);
                    // Both lists are cleared so that a repeated call does not duplicate entries.
                    // AddType then puts "全部" first and attaches the labels to spType.
                    typeData.clear();
                    dataType.clear();
                    Gson gson = new Gson();
                    List<ServiceTypeModel> model = gson.fromJson(info, new TypeToken<ArrayList<ServiceTypeModel>>() {
                    }.getType());
                    typeData.addAll(model);
                    AddType(model);
                }
            }
        };
        task.start();
    }

    private void AddType(List<ServiceTypeModel> model) {
        dataType.add("全部");
        int size = model.size();
        for (int i = 0; i < size; i++) {
            dataType.add(model.get(i).typeName);
        }
        spType.attachDataSource(dataType);
    }

    private void GetSHList() {
        showLoading();
        Task_GetSHList task = new Task_GetSHList();
        task.servicelx = servicelx;
        task.code = areaCode;
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        // Captures the page this request asked for, so the callback can tell whether a newer
        // request has replaced it.
        final int pageIndex = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // Drops a stale response after the loading indicator is hidden, leaving the
                // refresh state to the current request.
                if (pageIndex != currentPageIndex) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                boolean result = CommnAction.CheckReturn(obj, getActivity());
                // A failed page after the first rolls the index back, so the next scroll to the
                // end asks for the same page again.
                if (!result && pageIndex > 1) {
                    currentPageIndex = pageIndex - 1;
                }
                if (result) {
                    String info = CommnAction.getInfo(obj);
                    if (pageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<LoadModel> model = gson.fromJson(info, new TypeToken<ArrayList<LoadModel>>() {
                    }.getType());
                    data.addAll(model);
                    // If the list ends up empty, the list area is hidden and the no-data image is
                    // shown.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userid = FrmDBService.getConfigValue("userId");
        String orgid = FrmDBService.getConfigValue("organizationId");
        // The position indexes data directly because the list has no header rows.
        String supplyid = data.get(position).supplyId;

        String url;
        // The orgid parameter is added only when an organization ID is configured.
        if (TextUtils.isEmpty(orgid)) {
            url = FramBaseInfo.getWebUrl() + "/supply/view.html?supplyid=" + supplyid + "&userid=" + userid;
        } else {
            url = FramBaseInfo.getWebUrl() + "/supply/view.html?supplyid=" + supplyid + "&userid=" + userid + "&orgid=" + orgid;
        }

        Intent intent = new Intent(getActivity(),
                WebUrlWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right text is handled, and it opens the map screen.
        if (v == getNbBar().nbRightText) {
            Intent intent = new Intent(this, FarmMapActivity.class);
            startActivity(intent);
        }
    }
}
