/*
 * Shows a paged list of organisation statistics, filtered by area, service type, organisation name
 * and product, and opens a detail screen for a tapped row. onCreate builds the views and both
 * dropdown popups, wires swipe refresh and scroll paging, then starts three background requests:
 * the areas, the service types and the first page. Every filter change resets currentPageIndex to
 * 1 and calls GetFwlmtj. That method reads the shared filter fields at request time, then replaces
 * or extends orgNCList depending on the page. A sequence counter lets only the newest reply change
 * the list.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.AreaAdapter1;
import com.cyberix.newframing.adapter.AreaAdapter2;
import com.cyberix.newframing.adapter.FWLMAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.NCTJModel;
import com.cyberix.newframing.model.ServiceKindModel;
import com.cyberix.newframing.task.Task_Fwlmtj;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_GetServiceKind;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：社会化组织数据统计
 */
public class StatisticsFWListActivity extends FrameBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.linTitle)
    LinearLayout linTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.linFilter)
    LinearLayout linFilter;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    @BindView(R.id.spFwlx)
    NiceSpinner spFwlx;

    /**
     * Pages start at 1. A successful page 1 replaces orgNCList, and any higher page appends to it.
     */
    private int currentPageIndex = 1;// 定义当前第几页,用于分页加载
    private int pageSize = 10;// 每页条数,用于分页加载
    /**
     * Incremented by each GetFwlmtj call. Each callback compares its own captured value with this
     * field to drop replies that are no longer the newest.
     */
    private int requestSeq = 0;

    // 地区相关
    private String areaName;// 地区名称
    /**
     * Sent with every statistics request and used by GetArea() to load the first-level areas.
     * initUI sets it, and choosing an area row replaces it.
     */
    private String code;// 地区code
    /**
     * Read from config. "" or "1" enables the second-level area list and makes the first area row
     * apply itself while other rows drill down.
     */
    private String level;// 当前权限

    /**
     * mPopup holds the two area lists and mPopupFilter holds the name and product inputs. Both are
     * built once in onCreate and shown or hidden again later.
     */
    private PopupWindow mPopup, mPopupFilter;
    private AreaAdapter1 adapter1;
    private AreaAdapter2 adapter2;
    /**
     * data1 backs the first-level area list. data2 backs the second-level list, loaded for the
     * first-level row last tapped.
     */
    private List<AreaModel> data1 = new ArrayList<AreaModel>();
    private List<AreaModel> data2 = new ArrayList<AreaModel>();
    private List<NCTJModel.OrgNCModel> orgNCList = new ArrayList<>();
    private FWLMAdapter adapter;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fwtj_list_activity);
        getNbBar().setNBTitle("社会化组织数据统计");
        // initUI must come first: it creates adapter1 and sets code, which showPopupWindow and
        // GetArea then use.
        initUI();
        showPopupWindow();
        showPopupWindowFilter();
        initEvent();
        GetArea();
        getServiceKind();
        GetFwlmtj();
    }

    // 根据地区code获取地区列表
    private void GetArea() {

        // Loads the areas for the current code into data1. The first area's name becomes the
        // title.
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String data = CommnAction.getInfo(obj);
                    data1.clear();
                    List<AreaModel> arealist = new Gson().fromJson(data,
                            new TypeToken<ArrayList<AreaModel>>() {
                            }.getType());
                    // An empty reply leaves the title as it was but still empties the list.
                    if (!arealist.isEmpty()) {
                        tvTitle.setText(arealist.get(0).areaName);
                    }
                    data1.addAll(arealist);
                    adapter1.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    // 根据code获取地区列表
    private void GetArea(String code) {

        // Loads the children of the given area into data2. adapter2 exists here because this
        // overload is only called when level is "" or "1", the same case in which showPopupWindow
        // creates it.
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String data = CommnAction.getInfo(obj);
                    data2.clear();
                    List<AreaModel> arealist = new Gson().fromJson(data,
                            new TypeToken<ArrayList<AreaModel>>() {
                            }.getType());
                    data2.addAll(arealist);
                    adapter2.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    // 获取组织统计列表
    private void GetFwlmtj() {

        showLoading();
        Task_Fwlmtj task = new Task_Fwlmtj();
        task.areaCode = this.code;
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        task.product = product;
        task.orgName = orgName;
        task.serviceKind = serviceKind;
        // Example: a swipe refresh sends seq 3, then a type change sends seq 4. When the reply to
        // 3 arrives, requestSeq is 4, so it is ignored.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // These run before the stale check, so the spinner and loader stop even for a
                // discarded reply.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                // Only the reply to the most recent request may change the list.
                if (seq != requestSeq) {
                    return;
                }
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String data = CommnAction.getInfo2(obj);
                    // Clearing only after a successful check means a failed refresh keeps the rows
                    // already shown.
                    if (currentPageIndex == 1) {
                        orgNCList.clear();
                    }
                    NCTJModel tjModel = new Gson().fromJson(data,
                            new TypeToken<NCTJModel>() {
                            }.getType());
                    orgNCList.addAll(tjModel.data);
                    // The total line is written only for page 1, because later pages belong to the
                    // same query.
                    if (currentPageIndex == 1) {
                        if (TextUtils.isEmpty(serviceKind)) {
                            tvTotal.setText("为您找到" + tjModel.total
                                    + "家符合条件的组织");
                        } else {
                            // The type name is read from the spinner's visible text, so the
                            // sentence matches the current selection.
                            tvTotal.setText("为您找到" + tjModel.total
                                    + "家符合条件的" + spFwlx.getText().toString()
                                    + "组织");
                        }
                    }
                    // If no rows exist after this reply, the list area is hidden and the no-data
                    // image is shown instead.
                    if (orgNCList.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();

                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    // A failed next page goes back to the last loaded page number.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    private void initUI() {
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction
                .getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        adapter = new FWLMAdapter(this, orgNCList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        linTitle.setOnClickListener(this);
        linFilter.setOnClickListener(this);
        adapter1 = new AreaAdapter1(StatisticsFWListActivity.this, data1);

        // An areaCode passed in the intent takes priority over the configured value.
        if (getIntent().hasExtra("areaCode")) {
            code = getIntent().getStringExtra("areaCode");
        } else {
            code = FrmDBService.getConfigValue("areaCode");
        }
        level = FrmDBService.getConfigValue("level");

        spFwlx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any type choice restarts at page 1. Position 0 is the leading label added by
                // AddType, so position n maps to data[n-1]. For example, position 2 uses the id of
                // the second service kind.
                currentPageIndex = 1;
                if (position == 0) {
                    serviceKind = "";
                } else {
                    serviceKind = data.get(position - 1).id;
                }
                GetFwlmtj();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showPopupWindow() {

        View popView = android.view.LayoutInflater.from(this).inflate(
                R.layout.popwindow_list, null);
        ListView group = (ListView) popView.findViewById(R.id.group);
        ListView child = (ListView) popView.findViewById(R.id.child);
        // adapter1 already exists because initUI runs before this method.
        group.setAdapter(adapter1);
        // The child list and adapter2 exist for the levels whose area rows drill down.
        if ("".equals(level) || "1".equals(level)) {
            child.setVisibility(View.VISIBLE);
            adapter2 = new AreaAdapter2(StatisticsFWListActivity.this, data2);
            child.setAdapter(adapter2);
        } else {
            child.setVisibility(View.GONE);
        }
        group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                adapter1.changeSelected(position);
                AreaModel areainfo = data1.get(position);
                // In these levels, row 0 applies its own area and closes the popup. Other rows
                // only load their children into the second list and leave the popup open, so a
                // child row can be picked next. In any other level, every row applies its area at
                // once.
                if ("".equals(level) || "1".equals(level)) {
                    if (position == 0) {
                        tvTitle.setText(areainfo.areaName);
                        code = areainfo.areaCode;
                        currentPageIndex = 1;
                        // Clearing data2 removes children left over from a row tapped earlier.
                        data2.clear();
                        GetFwlmtj();
                        dismissDropDown(1);
                    } else {
                        GetArea(areainfo.areaCode);
                    }
                } else {
                    tvTitle.setText(areainfo.areaName);
                    code = areainfo.areaCode;
                    currentPageIndex = 1;
                    GetFwlmtj();
                    dismissDropDown(1);
                }
            }
        });
        child.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A child row always applies its area, resets paging and closes the popup.
                AreaModel area = data2.get(position);
                tvTitle.setText(area.areaName);
                code = area.areaCode;
                currentPageIndex = 1;
                GetFwlmtj();
                dismissDropDown(1);
            }
        });
        // The popup spans the full width and is only as tall as its content. The final argument
        // makes it focusable.
        mPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        // Routing every dismissal through dismissDropDown resets the arrow icon however the popup
        // closes, including by an outside touch.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismissDropDown(1);
            }
        });
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * These inputs live in mPopupFilter. orgName and product are read by every GetFwlmtj call, and
     * serviceKind is set by the spinner.
     */
    private EditText etOrgName, etProduct;
    private String orgName, product, serviceKind;

    private void showPopupWindowFilter() {

        View popView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_fwtj, null);
        etOrgName = (EditText) popView.findViewById(R.id.etOrgName);
        etProduct = (EditText) popView.findViewById(R.id.etProduct);
        TextView tvSubmit = (TextView) popView.findViewById(R.id.tvSubmit);
        TextView tvClear = (TextView) popView.findViewById(R.id.tvClear);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inputs are read only on submit. From then on the values go out with every
                // later request, including paging and refresh.
                orgName = etOrgName.getText().toString();
                product = etProduct.getText().toString();
                currentPageIndex = 1;
                GetFwlmtj();
                dismissDropDown(3);
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets both the values and the inputs but sends no request. The list
                // keeps its old results until the next submit, refresh or other filter change.
                orgName = "";
                product = "";
                etOrgName.setText("");
                etProduct.setText("");
            }
        });
        mPopupFilter = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupFilter.setFocusable(true);
        mPopupFilter.setOutsideTouchable(true);
        mPopupFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismissDropDown(3);
            }
        });
        mPopupFilter.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A refresh keeps all current filters and only restarts paging.
                        currentPageIndex = 1;
                        GetFwlmtj();
                    }
                });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // Loads the next page when scrolling stops with the last row visible and the list
                // holds at least pageSize rows for each page loaded. Example with pageSize 10: on
                // page 2, 20 rows trigger page 3, while 17 rows mean the last page was short and
                // nothing is requested.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (view.getCount() >= (pageSize * currentPageIndex)) {
                            currentPageIndex++;
                            GetFwlmtj();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == linTitle) {
            if (!mPopup.isShowing()) {
                // The image loader swaps the arrow icon through a drawable URI. The up arrow marks
                // an open popup.
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivTitle, options);
                mPopup.showAsDropDown(v);
            } else {
                dismissDropDown(1);
            }
        } else if (v == linFilter) {
            if (!mPopupFilter.isShowing()) {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivFilter, options);
                mPopupFilter.showAsDropDown(v);
            } else {
                dismissDropDown(3);
            }
        }
    }

    /**
     * 类型：1.地区；3.过滤
     *
     * @param type
     */
    public void dismissDropDown(int type) {
        // Type 1 is the area popup and type 3 is the filter popup. Any other value does nothing.
        if (type == 1) {
            mPopup.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivTitle, options);
        } else if (type == 3) {
            mPopupFilter.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivFilter, options);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from rows of the statistics list open details. position indexes orgNCList
        // directly because the adapter was built on that list.
        if (view.getParent() == listview) {
            NCTJModel.OrgNCModel model = orgNCList.get(position);
            Intent intent = new Intent(StatisticsFWListActivity.this, NewFWDetailActivity.class);
            intent.putExtra("orgId", model.orgId);
            startActivity(intent);
        }
    }

    /**
     * listtype holds the spinner labels, and data holds the matching service kinds, offset by one
     * for the leading label.
     */
    List<String> listtype = new ArrayList<String>();
    List<ServiceKindModel> data = new ArrayList<>();

    private void getServiceKind() {

        Task_GetServiceKind task = new Task_GetServiceKind();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String data = CommnAction.getInfo(obj);
                    // Both lists are cleared before refilling, so a repeated load does not
                    // duplicate entries.
                    StatisticsFWListActivity.this.data.clear();
                    listtype.clear();
                    List<ServiceKindModel> typelist = new Gson().fromJson(
                            data, new TypeToken<ArrayList<ServiceKindModel>>() {
                            }.getType());
                    StatisticsFWListActivity.this.data.addAll(typelist);
                    AddType(typelist);
                }
            }
        };
        task.start();
    }

    private void AddType(List<ServiceKindModel> typelist) {
        // This is inserted at index 0 of a just-cleared list, so the spinner shows this label
        // followed by the kinds in reply order.
        listtype.add(0, "全部");
        for (int i = 0; i < typelist.size(); i++) {
            ServiceKindModel model = typelist.get(i);
            listtype.add(model.name);
        }
        // Attaching the labels here means the spinner offers only type choices that came from the
        // reply.
        spFwlx.attachDataSource(listtype);
    }
}
