/*
 * Shows a paged list of organisation statistics for an area, filtered by kind through a spinner
 * and by area through a drop-down popup with one or two area lists. onCreate binds the views,
 * builds the popup and starts three requests: the area list, the kind list and the first page of
 * results. Each change of area or kind, each pull to refresh and each scroll to the end of a full
 * page calls GetZFTJ, which reads the shared code, goodstype and currentPageIndex fields. Replies
 * older than the latest GetZFTJ call are dropped through requestSeq, and tapping a row opens the
 * detail screen for that organisation.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.cyberix.newframing.adapter.GovAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.ServiceKindModel;
import com.cyberix.newframing.model.ZFTJNewModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_Listzflx;
import com.cyberix.newframing.task.Task_Zftjnew;

import java.util.ArrayList;
import java.util.List;

public class StatisticsGovListActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    LinearLayout linTitle;
    TextView tvTitle;
    TextView tvTotal;
    ImageView ivTitle;
    private PopupWindow mPopup;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Area code sent with every list request. It starts from the areaCode extra or the stored
     * config, then follows the area picked in the popup.
     */
    private String code;
    /**
     * When this equals "1", the popup shows a second list of child areas; any other value gives a
     * single list.
     */
    private String level;

    SwipeRefreshLayout mSwipeLayout;

    ListView listview;

    private GovAdapter adapter;
    private List<ZFTJNewModel.GovModel> data = new ArrayList<>();

    private AreaAdapter1 adapter1;
    private AreaAdapter2 adapter2;

    private List<AreaModel> data1 = new ArrayList<>();//地区列表左侧
    private List<AreaModel> data2 = new ArrayList<>();//地区列表右侧

    /**
     * 1-based number of the last requested page. It is reset to 1 whenever the filter or area
     * changes, so that the reply replaces the list.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Every GetZFTJ call increments this, and each reply compares its captured value with it to
     * tell whether it is still the latest.
     */
    private int requestSeq = 0;

    ImageView ivNodata;

    private String areaName;

    NiceSpinner spKind;
    /**
     * Stays null until the spinner reports a selection, so the first request is sent without a
     * kind value.
     */
    private String goodstype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.gov_list_activity);
        getNbBar().setNBTitle("政府组织数据统计");
        // initUI must run before showPopupWindow, because the popup reads level and attaches
        // adapter1, and both are set up in initUI.
        initUI();
        showPopupWindow();
        initEvent();
        GetArea();
        GetZflx();
        GetZFTJ();
    }


    private void initUI() {
        linTitle.setOnClickListener(this);
        if (getIntent().hasExtra("areaCode")) {
            code = getIntent().getStringExtra("areaCode");
        } else {
            code = FrmDBService.getConfigValue("areaCode");
        }
        level = FrmDBService.getConfigValue("level");
        adapter = new GovAdapter(StatisticsGovListActivity.this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        adapter1 = new AreaAdapter1(StatisticsGovListActivity.this, data1);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

        spKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                currentPageIndex = 1;
                // Position 0 is the "全部" entry that AddType puts first, so spinner index n maps to
                // datatype index n - 1. An empty goodstype means no kind filter.
                if (position == 0) {
                    goodstype = "";
                } else {
                    goodstype = datatype.get(position - 1).id;
                }
                GetZFTJ();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                GetZFTJ();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last row visible. The count check asks
                // whether every requested page came back full. With pageSize 10 and page 2 loaded,
                // 20 rows lead to a request for page 3, while 17 rows mean the end was reached and
                // nothing is requested.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        GetZFTJ();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    List<String> listtype = new ArrayList<>();
    List<ServiceKindModel> datatype = new ArrayList<>();


    private void GetZflx() {
        Task_Listzflx task = new Task_Listzflx();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    String result = CommnAction.getInfo(dataObject);

                    // Both lists are cleared before they are refilled, so a repeated reply does
                    // not duplicate the kinds or add a second "全部" entry.
                    datatype.clear();
                    listtype.clear();

                    Gson gson = new Gson();
                    List<ServiceKindModel> data = gson.fromJson(
                            result,
                            new TypeToken<ArrayList<ServiceKindModel>>() {
                            }.getType());

                    datatype.addAll(data);

                    AddType(data);
                }
            }
        };
        task.start();
    }

    private void AddType(List<ServiceKindModel> data) {
        listtype.add(0, "全部");
        for (int i = 0; i < data.size(); i++) {
            listtype.add(data.get(i).name);
        }
        // The spinner then offers "全部" followed by each kind name, in the order of the reply.
        spKind.attachDataSource(listtype);
    }


    private void GetZFTJ() {
        // The pre-increment stores this call's number before the request starts, so the handler
        // can compare it later.
        final int seq = ++requestSeq;
        showLoading();
        Task_Zftjnew task = new Task_Zftjnew();
        task.areaCode = code;
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        task.goodstype = goodstype;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                // The loading indicators are cleared for every reply, including one that is then
                // dropped as stale.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                // Only the reply to the most recent request may change the list.
                if (seq != requestSeq) {
                    return;
                }
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    String result = CommnAction.getInfo2(dataObject);

                    // A reply for page 1 replaces the list, and replies for later pages append to
                    // it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    ZFTJNewModel all = gson.fromJson(
                            result,
                            new TypeToken<ZFTJNewModel>() {
                            }.getType());
                    data.addAll(all.data);
                    if (currentPageIndex == 1) {
                        // The total is written only from the page 1 reply; replies for later pages
                        // leave it as it is.
                        tvTotal.setText("为您找到" + all.total+"家符合条件的组织");
                    }
                    // An empty result swaps the list for the no-data image and hides the refresh
                    // layout along with the list.
                    if (data.size() > 0) {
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


    /**
     * Loads the areas for code into the left popup list and uses the first one's name as the
     * title; an empty reply leaves the title unchanged.
     */
    private void GetArea() {
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    String result = CommnAction.getInfo(dataObject);
                    data1.clear();
                    Gson gson = new Gson();
                    List<AreaModel> all = gson.fromJson(
                            result,
                            new TypeToken<ArrayList<AreaModel>>() {
                            }.getType());
                    if (!all.isEmpty()) {
                        tvTitle.setText(all.get(0).areaName);
                    }
                    data1.addAll(all);
                    adapter1.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Loads the areas for the given code into the right popup list. adapter2 exists only when
     * level is "1", which is the only case that calls this method.
     */
    private void GetArea(String code) {
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    String result = CommnAction.getInfo(dataObject);
                    data2.clear();
                    Gson gson = new Gson();
                    List<AreaModel> all = gson.fromJson(
                            result,
                            new TypeToken<ArrayList<AreaModel>>() {
                            }.getType());
                    data2.addAll(all);
                    adapter2.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // Tapping the title bar toggles the popup and switches the arrow image to match its state.
        if (v == linTitle) {
            if (!mPopup.isShowing()) {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivTitle, options);
                mPopup.showAsDropDown(v);
            } else {
                dismissDropDown();
            }
        }
    }

    /**
     * The dismiss listener also runs this, so the arrow points down again when the popup is closed
     * by an outside touch or Back, as well as by a selection.
     */
    public void dismissDropDown() {
        mPopup.dismiss();
        imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivTitle, options);
    }

    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);
        final ListView group = (ListView) view.findViewById(R.id.group);
        ListView child = (ListView) view.findViewById(R.id.child);
        group.setAdapter(adapter1);
        // With level "1" the popup has two columns: the left column picks a parent area and the
        // right one lists its children.
        if ("1".equals(level)) {
            child.setVisibility(View.VISIBLE);
            adapter2 = new AreaAdapter2(this, data2);
            child.setAdapter(adapter2);
        } else {
            child.setVisibility(View.GONE);
        }
        group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter1.changeSelected(position);
                AreaModel area1 = data1.get(position);
                if ("1".equals(level)) {
                    // The first parent entry applies that area at once and empties the child list.
                    // Any other entry only loads its children, and the popup stays open until a
                    // child is picked.
                    if (position == 0) {
                        tvTitle.setText(area1.areaName);
                        code = area1.areaCode;
                        currentPageIndex = 1;
                        data2.clear();
                        GetZFTJ();
                        dismissDropDown();
                    } else {
                        GetArea(area1.areaCode);
                    }
                } else {
                    // With one column, any pick applies at once: it changes the title, switches
                    // code, reloads from page 1 and closes the popup.
                    tvTitle.setText(area1.areaName);
                    code = area1.areaCode;
                    currentPageIndex = 1;
                    GetZFTJ();
                    dismissDropDown();
                }
            }
        });
        child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a child applies that area, reloads from page 1 and closes the popup.
                AreaModel area2 = data2.get(position);
                tvTitle.setText(area2.areaName);
                code = area2.areaCode;
                currentPageIndex = 1;
                GetZFTJ();
                dismissDropDown();
            }
        });
        // The final true makes the popup focusable, so it receives touches and Back while it is
        // shown.
        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setFocusable(true); // 加上这个popupwindow中的ListView才可以接收点击事件
        mPopup.setOutsideTouchable(true); // 设置允许在外点击消失
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissDropDown();
            }
        });
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Checking the parent limits this handler to clicks on rows of the main list.
        if (view.getParent() == listview) {
            ZFTJNewModel.GovModel model = data.get(position);
            Intent intent = new Intent(this, NewZFDetailActivity.class);
            intent.putExtra("orgId", model.orgId);
            startActivity(intent);
        }
    }
}
