/*
 * Shows a paged list of MyDealModel records, filtered by a row of tabs at the top, and opens a web
 * page when a row is tapped. The config value "type" picks one of two tab rows: linZFDeal with
 * three tabs when it is "1", otherwise linDeal with four. A cursor image slides under the chosen
 * tab. Tab clicks, pull-to-refresh and onResume all set currentPageIndex to 1 and call
 * GetMyBeatDown, while scrolling to a full last page raises the index first. GetMyBeatDown's
 * callback clears data only for page 1, appends the parsed page and refreshes the shared adapter.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.MyDealAdapter;
import com.cyberix.newframing.model.MyDealModel;
import com.cyberix.newframing.task.Task_MyBeatDown;

import java.util.ArrayList;
import java.util.List;

public class MyDealListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * data is handed to the adapter once in InitUI and is never replaced. Every later change is
     * made in place on this list, followed by notifyDataSetChanged.
     */
    MyDealAdapter adapter;
    List<MyDealModel> data = new ArrayList<>();
    /**
     * One-based page number sent as pageno. It is raised before a next-page request and stepped
     * back if that request fails.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Filter sent as the task's state. It is "" for the all tab, and "1", "2" or "4" for the
     * Confirm, Service and Complete tabs, as set in onClick.
     */
    String state;
    @BindView(R.id.cursor1)
    ImageView cursor1;
    @BindView(R.id.linDeal)
    LinearLayout linDeal;
    TextView tvConfirm;
    TextView tvService1;
    TextView tvAll1;
    TextView tvComplete1;
    @BindView(R.id.cursor2)
    ImageView cursor2;
    @BindView(R.id.linZFDeal)
    LinearLayout linZFDeal;
    TextView tvService2;
    TextView tvAll2;
    TextView tvComplete2;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    String type;
    /**
     * Width in pixels of one tab and of the cursor, found by dividing the screen width by the tab
     * count.
     */
    private int bmpW;
    /**
     * Distance the cursor moves per tab. It equals bmpW, so tab n, counting from 0, sits at
     * n*offset.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * The animations only draw the cursor moved, while its layout position stays at the first tab.
     * flag is therefore the only record of which tab the cursor shows, and onClick reads it to
     * pick each animation's start.
     */
    String flag;//当前标记，用来记录当前图标当前状态，用做对比移动的条件 all 第一个 Confirm service Complete
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_mydeal_list_activity);
        getNbBar().setNBTitle("我的处理");
        // InitUI must run before InitImageView, because InitImageView branches on the type that
        // InitUI reads from config. There is no load here: onResume follows onCreate and does the
        // first load.
        InitUI();
        InitImageView();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, which also covers the first showing after
        // onCreate.
        currentPageIndex = 1;
        GetMyBeatDown();
    }

    private void InitUI() {
        adapter=new MyDealAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The tab labels are looked up by hand rather than bound. Labels in both rows get
        // listeners, even though only one row is visible.
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        tvService1 = (TextView) findViewById(R.id.tvService1);
        tvService1.setOnClickListener(this);
        tvAll1 = (TextView) findViewById(R.id.tvAll1);
        tvAll1.setOnClickListener(this);
        tvComplete1 = (TextView) findViewById(R.id.tvComplete1);
        tvComplete1.setOnClickListener(this);
        tvService2 = (TextView) findViewById(R.id.tvService2);
        tvService2.setOnClickListener(this);
        tvAll2 = (TextView) findViewById(R.id.tvAll2);
        tvAll2.setOnClickListener(this);
        tvComplete2 = (TextView) findViewById(R.id.tvComplete2);
        tvComplete2.setOnClickListener(this);
        type =  FrmDBService.getConfigValue("type");
        // Only the visible row differs between the two cases. Both start on the all tab with an
        // empty state filter.
        if ("1".equals(type)) {
            linDeal.setVisibility(View.GONE);
            linZFDeal.setVisibility(View.VISIBLE);
            flag="all";
            state="";
        } else {
            linDeal.setVisibility(View.VISIBLE);
            linZFDeal.setVisibility(View.GONE);
            flag="all";
            state="";
        }
    }

    /**
     * 顶部动画条的加载
     */
    private void InitImageView() {
        if ("1".equals(type)) {

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: on a 1080-pixel-wide screen the three-tab row gives bmpW = offset = 360, so
            // its tabs start at 0, 360 and 720. The four-tab row below gives 270. The cursor is 5
            // pixels high.
            bmpW = dm.widthPixels / 3;
            offset = bmpW;
            cursor2.setLayoutParams(new LinearLayout.LayoutParams(bmpW, 5));
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            bmpW = dm.widthPixels / 4;
            offset = bmpW;
            cursor1.setLayoutParams(new LinearLayout.LayoutParams(bmpW, 5));

        }


    }

    private void InitEvent() {
        //设置顶部刷新样式
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        //设置刷新动作监听
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the callback clears the list before
                // adding.
                currentPageIndex = 1;
                GetMyBeatDown();
            }
        });
        //设置列表滚动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Reacts only when scrolling stops with the last row visible.
                if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                    // Example: with pageSize 10 on page 2, a count of 20 loads page 3. A count of
                    // 17 means the last page came back short, so nothing more is fetched.
                    if (absListView.getCount() >= pageSize * currentPageIndex) {
                        // 滚动到底部且当前页已满时加载下一页
                        currentPageIndex++;
                        GetMyBeatDown();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Builds a Task_MyBeatDown from the current page index, pageSize and state, shows the loading
     * indicator and starts the task. The result arrives in refresh, which reads currentPageIndex
     * as it is when the callback runs, not the value that was sent.
     */
    private void GetMyBeatDown() {
        showLoading();
        Task_MyBeatDown task_myBeatDown = new Task_MyBeatDown();
        // The task takes its paging values as strings, so page 2 is sent as "2".
        task_myBeatDown.pageno = "" + currentPageIndex;
        task_myBeatDown.pagesize = "" + pageSize;
        task_myBeatDown.state = state;
        task_myBeatDown.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object returnObj) {
                // Loading and the refresh spinner are stopped before the result is checked, so
                // both also end when the request fails.
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(returnObj, getActivity())) {
                    String info = CommnAction.getInfo(returnObj);
                    // Page 1 replaces the list; later pages are appended to it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    // Gson parses the info text as a JSON array into a list of MyDealModel.
                    List<MyDealModel> newlist = new Gson().fromJson(info, new TypeToken<ArrayList<MyDealModel>>() {
                    }.getType());
                    data.addAll(newlist);
                    // An empty list shows ivNodata in place of the swipe layout. A non-empty one
                    // shows the list again and redraws it.
                    if(data.size()>0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else{
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        task_myBeatDown.start();
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, int itempostion, long l) {
        // Rows whose state is "2" do nothing on tap; any other row opens a page.
        if (!"2".equals(data.get(itempostion).state)) {
            String userId = FrmDBService.getConfigValue("userId");
            String organizationId = FrmDBService.getConfigValue("organizationId");
            String url;
            String supplyId = data.get(itempostion).supplyId;
            // supplyid comes from the tapped row and userid is always appended. orgid is added
            // only when the organizationId config value is non-empty.
            if (TextUtils.isEmpty(organizationId)) {
                url = "/supply/view.html?supplyid=" + supplyId + "&userid=" + userId;
            } else {
                url = "/supply/view.html?supplyid=" + supplyId + "&userid=" + userId + "&orgid=" + organizationId;
            }
            Intent intent = new Intent(getActivity(), WebUrlWebViewActivity.class);
            // The relative path is joined to the base from FramBaseInfo.getWebUrl() and passed to
            // WebUrlWebViewActivity as the "url" extra.
            intent.putExtra("url", FramBaseInfo.getWebUrl() + url);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View view) {
        //动画效果实现
        currentPageIndex=1;
        // Branches for the three-tab row. Each one animates cursor2 from flag's tab to the clicked
        // tab, then records the new flag and state. It shows the chosen label at size 16 in the
        // daoqilan colour and the others at size 15 in gray.
        if(view==tvAll2){
            // The from-x comes from flag, because the cursor's real position is always the first
            // tab. Example: with offset 360, going from Complete to all slides from 720 to 0. If
            // flag already names the clicked tab, no branch runs, and the cursor keeps its last
            // drawn place while the list still reloads.
            if("Service".equals(flag)){

                Animation animation = new TranslateAnimation(offset, 0, 0, 0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor2.startAnimation(animation);

            }else if("Complete".equals(flag)){

                Animation animation = new TranslateAnimation(2*offset,0,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor2.startAnimation(animation);

            }
            flag="all";
            state="";
            tvAll2.setTextSize(16);
            tvAll2.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvService2.setTextSize(15);
            tvService2.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvComplete2.setTextSize(15);
            tvComplete2.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }else if(view==tvService2){
            if("all".equals(flag)){

                Animation animation = new TranslateAnimation(0,offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor2.startAnimation(animation);
            }else if("Complete".equals(flag)){

                Animation animation = new TranslateAnimation(2*offset,offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor2.startAnimation(animation);
            }
            flag="Service";
            state = "2";
            tvService2.setTextSize(16);
            tvService2.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvAll2.setTextSize(15);
            tvAll2.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvComplete2.setTextSize(15);
            tvComplete2.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }else if(view==tvComplete2){
            if("all".equals(flag)){

                Animation animation = new TranslateAnimation(0,2*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor2.startAnimation(animation);
            }else if("Service".equals(flag)){

                Animation animation = new TranslateAnimation(offset,2*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor2.startAnimation(animation);
            }
            flag="Complete";
            state = "4";
            tvComplete2.setTextSize(16);
            tvComplete2.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvAll2.setTextSize(15);
            tvAll2.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvService2.setTextSize(15);
            tvService2.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }else if(view==tvAll1){
            if("Confirm".equals(flag)){

                Animation animation = new TranslateAnimation(offset, 0, 0, 0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);

            }else if("Service".equals(flag)){

                Animation animation = new TranslateAnimation(2*offset,0,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);

            }else if("Complete".equals(flag)){

                Animation animation = new TranslateAnimation(3*offset,0,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);

            }
            flag="all";
            state="";
            tvAll1.setTextSize(16);
            tvAll1.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvService1.setTextSize(15);
            tvService1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvConfirm.setTextSize(15);
            tvConfirm.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvComplete1.setTextSize(15);
            tvComplete1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }else if(view==tvConfirm){
            if("all".equals(flag)){

                Animation animation = new TranslateAnimation(0,offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }else if("Service".equals(flag)){

                Animation animation = new TranslateAnimation(2*offset,offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }else if("Complete".equals(flag)){

                // Example: with offset 270, going from Complete to Confirm slides cursor1 from 810
                // back to 270.
                Animation animation = new TranslateAnimation(3*offset,offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }
            flag="Confirm";
            state = "1";
            tvConfirm.setTextSize(16);
            tvConfirm.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvService1.setTextSize(15);
            tvService1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvComplete1.setTextSize(15);
            tvComplete1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvAll1.setTextSize(15);
            tvAll1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }else if(view==tvService1){
            if("all".equals(flag)){

                Animation animation = new TranslateAnimation(0,2*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }else if("Confirm".equals(flag)){

                Animation animation = new TranslateAnimation(offset,2*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }else if("Complete".equals(flag)){

                Animation animation = new TranslateAnimation(3*offset,2*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }
            // Service sends state "2" in both rows, so the same filter is used whichever row is
            // shown.
            flag="Service";
            state = "2";
            tvService1.setTextSize(16);
            tvService1.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvAll1.setTextSize(15);
            tvAll1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvComplete1.setTextSize(15);
            tvComplete1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvConfirm.setTextSize(15);
            tvConfirm.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }else if(view==tvComplete1){
            if("all".equals(flag)){

                Animation animation = new TranslateAnimation(0,3*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }else if("Confirm".equals(flag)){

                Animation animation = new TranslateAnimation(offset,3*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }else if("Service".equals(flag)){

                Animation animation = new TranslateAnimation(2*offset,3*offset,0,0);
                animation.setFillAfter(true);/* True:图片停在动画结束位置 */
                animation.setDuration(300);
                cursor1.startAnimation(animation);
            }
            flag="Complete";
            state = "4";
            tvComplete1.setTextSize(16);
            tvComplete1.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvService1.setTextSize(15);
            tvService1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvAll1.setTextSize(15);
            tvAll1.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvConfirm.setTextSize(15);
            tvConfirm.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }
        // Reloads once for every click, including a click on the tab that is already selected.
        GetMyBeatDown();
    }
}
