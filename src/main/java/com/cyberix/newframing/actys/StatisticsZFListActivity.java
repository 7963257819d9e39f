/*
 * Shows a paged list of statistics records for one area, with a drop-down popup under the title
 * bar for picking another area. onCreate takes the starting area code from the "areaCode" extra or
 * stored config, reads the level, builds the list and popup, then requests the area list and the
 * first page. GetZFTJ fetches pages into data, and requestSeq lets only the newest reply change
 * the list. Pull-to-refresh and area picks reset to page 1, while scrolling to the end asks for
 * the next page. When level is "1" the popup has a second column that GetArea(String) fills with
 * child areas.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.cyberix.newframing.adapter.ZFTJAdapter;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.ZFTJModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_ZFTJ;

import java.util.ArrayList;
import java.util.List;

public class StatisticsZFListActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Views used by this screen; initUI looks up four of them by ID, and the generated view binder
     * assigns all six when its bind is run.
     */
    ImageView ivNodata;
    TextView tvTitle;
    RelativeLayout rlTitle;
    ImageView ivTitle;
    SwipeRefreshLayout mSwipeLayout;
    ListView listview;

    /**
     * Backing lists for the stats adapter and the popup's two area columns. The adapters keep
     * these same lists, so they are cleared and refilled in place, never replaced.
     */
    private List<ZFTJModel> data = new ArrayList<>();
    private List<AreaModel> data1 = new ArrayList<>();
    private List<AreaModel> data2 = new ArrayList<>();

    private PopupWindow mPopup;
    private ZFTJAdapter adapter;
    private AreaAdapter1 adapter1;
    private AreaAdapter2 adapter2;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * code is the area whose stats are shown and changes on each popup pick; level is read once
     * and decides whether the popup has a child column.
     */
    private String code;
    private String level;

    /**
     * Pages are numbered from 1; requestSeq counts GetZFTJ calls so each reply can be matched to
     * the newest request.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private int requestSeq = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.zftj_list_activity);
        getNbBar().setNBTitle("农技服务管理");

        // initUI must come first: it reads level and builds adapter1, which showPopupWindow uses,
        // and it finds the views that initEvent wires up.
        initUI();
        showPopupWindow();

        initEvent();
        GetArea();
        GetZFTJ();


    }


    private void initUI() {
        ivNodata = (ImageView) findViewById(R.id.ivNodata);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(com.epoint.resource.R.id.swipeRefreshLayout);
        listview = (ListView) findViewById(R.id.listview);

        rlTitle.setOnClickListener(this);

        // An areaCode extra takes priority over the stored default area.
        if (this.getIntent().hasExtra("areaCode")) {
            code = getIntent().getStringExtra("areaCode");
        } else {
            code = FrmDBService.getConfigValue("areaCode");
        }
        level = FrmDBService.getConfigValue("level");

        adapter = new ZFTJAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        // adapter2 is not built here; showPopupWindow creates it only when level is "1".
        adapter1 = new AreaAdapter1(this, data1);

        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

    }


    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the reply replaces the list instead of appending to it.
                currentPageIndex = 1;
                GetZFTJ();
            }
        });


        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //使用可见的item下标来做判断，是否是最后一项
                if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    //判断列表项的数量是否大于pageSize
                    //如果列表项的数量小于pageSize则认为不能翻页
                    //如果列表项的数量大于等于pageSize则认为可以翻页
                    if (absListView.getCount() >= pageSize * currentPageIndex) {
                        // Example with pageSize 10: on page 1 with 10 rows, 10 >= 10, so page 2 is
                        // requested. If page 2 brings 4 rows, 14 < 20 and no further page is asked
                        // for.
                        currentPageIndex++;
                        GetZFTJ();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


    }

    private void GetZFTJ() {
        showLoading();
        Task_ZFTJ task = new Task_ZFTJ();
        task.areaCode = code;
        task.pageno = currentPageIndex+"";
        task.pagesize = pageSize+"";
        // Captured for this request; any later GetZFTJ call bumps requestSeq, after which this
        // reply is ignored.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Spinners are stopped for every reply, even a stale one.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                // Only the reply to the most recent request may change the list.
                if (seq != requestSeq) {
                    return;
                }
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    // Page 1 replaces the list; later pages append to it.
                    if (currentPageIndex==1){
                        data.clear();
                    }
                    List<ZFTJModel> temp = new Gson().fromJson(json, new TypeToken<ArrayList<ZFTJModel>>() {
                    }.getType());
                    data.addAll(temp);
                    // An empty result hides the list and shows the no-data image instead.
                    if (data.size()>0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }

                } else if (currentPageIndex > 1) {
                    // A failed next-page load rolls the counter back, so the next scroll to the
                    // end asks for the same page again.
                    currentPageIndex--;
                }

            }
        };
        task.start();
    }


    //第一次初始化加载数据
    private void GetArea() {
        // Loads the areas under the starting code into data1 for the popup's first column, and
        // shows the first entry's name as the title.
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    data1.clear();
                    List<AreaModel> temp = new Gson().fromJson(json, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    if (!temp.isEmpty()) {
                        tvTitle.setText(temp.get(0).areaName);
                    }
                    data1.addAll(temp);
                    adapter1.notifyDataSetChanged();
                }

            }
        };
        task.start();
    }

    //点击Group后加载数据
    private void GetArea(String code) {
        // Loads the child areas of a picked group into data2. Only the level "1" branch calls
        // this, which is also the only case where adapter2 exists.
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    data2.clear();
                    List<AreaModel> temp = new Gson().fromJson(json, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    data2.addAll(temp);
                    adapter2.notifyDataSetChanged();
                }

            }
        };
        task.start();
    }


    /***********************PopupWindow**********************/

    @Override
    public void onClick(View v) {
        if (v == rlTitle) {
            // Opening swaps the arrow to point up; a second tap on the title closes the popup.
            if (!mPopup.isShowing()) {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivTitle, options);
                mPopup.showAsDropDown(v);
            } else {
                dismissDropDown();
            }
        }

    }

    /**
     * Closes the popup and points the arrow down again. The popup's dismiss listener also routes
     * here, so outside taps reset the arrow too.
     */
    public void dismissDropDown() {
        mPopup.dismiss();
        imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivTitle, options);
    }

    private void showPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);
        ListView listView1 = (ListView) popupView.findViewById(R.id.group);
        ListView listView2 = (ListView) popupView.findViewById(R.id.child);
        listView1.setAdapter(adapter1);
        // With level "1" the popup shows a child column beside the groups; otherwise only the
        // group column is shown.
        if ("1".equals(level)) {
            listView2.setVisibility(View.VISIBLE);
            adapter2 = new AreaAdapter2(this, data2);
            listView2.setAdapter(adapter2);
        } else {
            listView2.setVisibility(View.GONE);
        }

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter1.changeSelected(position);
                AreaModel model = data1.get(position);

                if ("1".equals(level)) {
                    // The first row picks the group area itself and clears stale children. Any
                    // other row only loads its children, leaving the popup open for a child pick.
                    if (position == 0) {
                        tvTitle.setText(model.areaName);
                        code = model.areaCode;
                        currentPageIndex = 1;
                        data2.clear();
                        GetZFTJ();
                        dismissDropDown();
                    } else {
                        GetArea(model.areaCode);
                    }
                } else {
                    // Single-column mode: any row switches the list to that area, starting at page
                    // 1.
                    tvTitle.setText(model.areaName);
                    code = model.areaCode;
                    currentPageIndex = 1;
                    GetZFTJ();
                    dismissDropDown();
                }

            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A child pick switches the list to that child area from page 1 and closes the
                // popup.
                AreaModel model = data2.get(position);
                tvTitle.setText(model.areaName);
                code = model.areaCode;
                currentPageIndex = 1;
                GetZFTJ();
                dismissDropDown();

            }
        });


        // A full-width, content-high, focusable window that outside touches can close.
        mPopup = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                true);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true); //设置点击空白使其消失
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissDropDown();
            }
        });
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows of the main list open the detail screen, passing that row's orgId.
        if (view.getParent()==listview){
            ZFTJModel model = data.get(position);
            Intent intent = new Intent(this,NewZFDetailActivity.class);
            intent.putExtra("orgId",model.orgId);
            startActivity(intent);
        }
    }
}
