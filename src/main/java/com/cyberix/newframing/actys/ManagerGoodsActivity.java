/*
 * Shows the current user's goods as a paged list split across three tabs, with a cursor that
 * slides under the tab titles. onResume, pull-to-refresh, clicks on the first two tabs and
 * successful row actions reset to page 1 and call PageFarmProduce, while an idle scroll at the
 * bottom asks for the next page. Each request takes a sequence number, and only the newest
 * response is allowed to change data. The adapter's row buttons post messages to handler, which
 * starts delete, shelve or unshelve tasks or opens the edit screen. data is the same list object
 * the adapter displays.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ManagerGoodsAdapter;
import com.cyberix.newframing.model.ProduceSellModel;
import com.cyberix.newframing.task.Task_BatchdellFarm;
import com.cyberix.newframing.task.Task_BatchdownFarm;
import com.cyberix.newframing.task.Task_BatchupFarm;
import com.cyberix.newframing.task.Task_PageFarmProduce;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 商品管理
 */

public class ManagerGoodsActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * This is the 1-based number of the page last requested. The scroll listener compares it with
     * the row count to decide whether another page may exist.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Increases with every list request; only the response to the latest one is shown.
     */
    private int requestSeq = 0;
    /**
     * This list is handed to ManagerGoodsAdapter in InitUI, so it is only changed in place and
     * never replaced.
     */
    private List<ProduceSellModel> data = new ArrayList<>();
    /**
     * This is one tab's width in pixels and is used as the cursor's step: tab 1 sits at 0, tab 2
     * at offset and tab 3 at offset*2.
     */
    private int offset = 0;
    private int bmpW;
    private String flag = "1";//是否上架 1=已上架  2=待上架  3=待审核
    @BindView(R.id.listview)
    ListView listView;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tvIsShop)
    TextView tvIsShop;
    @BindView(R.id.tvWaitShop)
    TextView tvWaitShop;
    @BindView(R.id.tvCheckShop)
    TextView tvCheckShop;
    @BindView(R.id.cursor)
    ImageView cursor;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    private ManagerGoodsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.manager_goods_activity);
        getNbBar().setNBTitle("商品管理");
        InitUI();
        InitImageView();
        InitEvent();
    }

    /**
     * Reloads page 1 whenever the screen comes back to the front, so the list is current after the
     * detail or edit screen started from here closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPageIndex = 1;
        PageFarmProduce();
    }

    private void InitImageView()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division applies: a 1080-pixel-wide screen gives 360, so the cursor is 360 by 5
        // pixels and slides 360 pixels per tab.
        bmpW = dm.widthPixels/3;
        offset = bmpW;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bmpW, 5);
        cursor.setLayoutParams(params);
    }

    private void InitUI() {
        // handler is already set here because field initializers run before onCreate.
        adapter = new ManagerGoodsAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvIsShop.setOnClickListener(this);
        tvWaitShop.setOnClickListener(this);
        tvCheckShop.setOnClickListener(this);
    }

    private void InitEvent() {

        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                PageFarmProduce();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // More rows load only once scrolling has stopped with the last row visible.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        int totalNum = view.getCount();
                        // With pageSize 10 on page 2, 20 rows means that page came back full, so
                        // page 3 is requested. 17 rows means it was short, so nothing more is
                        // fetched. An empty list has 0 rows, which is below 10, so it loads
                        // nothing.
                        if (totalNum >= pageSize * currentPageIndex) {
                            // The page number moves ahead before any response arrives, and
                            // PageFarmProduce's callback moves it back if the request fails.
                            currentPageIndex = currentPageIndex + 1;
                            PageFarmProduce();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }



    /**
     * Fetches page currentPageIndex for the selected tab. When the newest response succeeds, page
     * 1 replaces data and later pages extend it.
     */
    private void PageFarmProduce() {
        showLoading();
        Task_PageFarmProduce task = new Task_PageFarmProduce();
        task.pagesize = pageSize + "";
        task.pageno = currentPageIndex + "";
        // seq, pageIndex and reqFlag capture this request's state, because a tab switch, a refresh
        // or another scroll can change the fields before the callback runs.
        final int seq = ++requestSeq;
        final int pageIndex = currentPageIndex;
        final String reqFlag = flag;
        // Only tab 2 sets xj to "1", and the other tabs leave it unset.
        if("2".equals(flag)){
            task.xj = "1";
        }
        task.userId = FrmDBService.getConfigValue("userId");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // The spinners are stopped for every response, including stale ones that the next
                // check discards.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                // A newer request or a switch to tab 3 has raised requestSeq since this one
                // started. For example, a response with seq 4 that arrives after requestSeq
                // reached 5 leaves data untouched.
                if (seq != requestSeq) {
                    return;
                }
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    if (pageIndex == 1) {
                        data.clear();
                    }
                    // Gson reads info as a JSON array of ProduceSellModel, and the TypeToken
                    // supplies the generic list type that Gson cannot infer.
                    List<ProduceSellModel> list = gson.fromJson(info, new TypeToken<ArrayList<ProduceSellModel>>(){}.getType());
                    data.addAll(list);
                    if(data.size() > 0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        // The adapter gets the tab the rows were fetched for, not whichever tab is
                        // selected now.
                        adapter.Change(reqFlag);
                        adapter.notifyDataSetChanged();
                    }else{
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }else if(pageIndex > 1){
                    currentPageIndex = pageIndex - 1;
                }
            }
        };
        task.start();
    }


    /**
     * Handles the three tab titles in turn: it slides the cursor from the old tab to the new one,
     * sets flag, enlarges and colors the chosen title, greys the other two, and then reloads or
     * clears the list.
     */
    @Override
    public void onClick(View v) {
        if(v == tvIsShop){
            if("2".equals(flag))
            {
                // TranslateAnimation offsets are relative to the cursor's layout position under
                // tab 1, so fromX is the old tab's position and toX is the new one's. setFillAfter
                // keeps the cursor where the animation ends.
                Animation animation = new TranslateAnimation(offset, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            else if("3".equals(flag))
            {
                Animation animation = new TranslateAnimation(offset*2, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation) ;
            }

            //修改状态
            flag = "1";
            //修改样式
            tvIsShop.setTextSize(16);
            tvIsShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvWaitShop.setTextSize(15);
            tvWaitShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvCheckShop.setTextSize(15);
            tvCheckShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }
        else if(v == tvWaitShop){
            // Clicking the tab that is already selected matches neither branch. The cursor stays
            // put, but the list is still reloaded below.
            if("1".equals(flag))
            {
                Animation animation = new TranslateAnimation(0, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation) ;
            }
            else if("3".equals(flag))
            {
                Animation animation = new TranslateAnimation(offset*2, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation) ;
            }

            //修改状态
            flag = "2";
            //修改样式
            tvWaitShop.setTextSize(16);
            tvWaitShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvIsShop.setTextSize(15);
            tvIsShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvCheckShop.setTextSize(15);
            tvCheckShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }
        else if(v == tvCheckShop){
            if("1".equals(flag))
            {
                Animation animation = new TranslateAnimation(0, offset*2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation) ;
            }
            else if("2".equals(flag))
            {
                Animation animation = new TranslateAnimation(offset, offset*2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation) ;
            }

            //修改状态
            flag = "3";
            tvCheckShop.setTextSize(16);
            tvCheckShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvIsShop.setTextSize(15);
            tvIsShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvWaitShop.setTextSize(15);
            tvWaitShop.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }

        // Tab 3 fetches nothing. Raising requestSeq makes any response still in flight be dropped,
        // and the list is emptied. The other tabs restart at page 1.
        if("3".equals(flag)){
            requestSeq++;
            data.clear();
            adapter.notifyDataSetChanged();
        }else{
            currentPageIndex = 1;
            PageFarmProduce();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly, so it must match the adapter's row order.
        ProduceSellModel model = data.get(position);
        Intent intent = new Intent(ManagerGoodsActivity.this, PageFarmProduceDetailActivity.class);
        intent.putExtra("producesellId", model.producesellId);
        startActivity(intent);
    }

    /**
     * Receives the adapter's row actions. what picks the action: 0 deletes, 1 shelves, 2 unshelves
     * and 3 edits. obj must be the row position as an Integer, and other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    BatchdellFarm((Integer) msg.obj);
                    break;
                case 1:
                    BatchupFarm((Integer) msg.obj);
                    break;
                case 2:
                    BatchdownFarm((Integer) msg.obj);
                    break;
                case 3:
                    ChangeProduce((Integer) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    private void BatchdownFarm(int position){
        Task_BatchdownFarm task = new Task_BatchdownFarm();
        // The producesellId is read when the message arrives, so it belongs to whatever row sits
        // at that position at that moment.
        task.producesellId = data.get(position).producesellId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // On success it shows a toast and reloads page 1 of the current tab. On failure it
                // does nothing beyond what CheckReturn does.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "下架成功");
                    currentPageIndex = 1;
                    PageFarmProduce();
                }
            }
        };
        task.start();

    }

    private void BatchupFarm(int position){
        Task_BatchupFarm task = new Task_BatchupFarm();
        // This follows the same pattern as BatchdownFarm: the row's id is read now, and on success
        // a toast is shown and page 1 is reloaded.
        task.producesellId = data.get(position).producesellId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "上架成功");
                    currentPageIndex = 1;
                    PageFarmProduce();
                }
            }
        };
        task.start();
    }

    private void BatchdellFarm(int position){
        Task_BatchdellFarm task = new Task_BatchdellFarm();
        // This is the same flow for deletion. The deleted row disappears only once the page-1
        // reload replaces data.
        task.producesellId =  data.get(position).producesellId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "删除成功");
                    currentPageIndex = 1;
                    PageFarmProduce();
                }
            }
        };
        task.start();

    }

    private void ChangeProduce(int position){
        Intent intent = new Intent(ManagerGoodsActivity.this, ManagerGoodsChangeActivity.class);
        // The whole row model is passed, so ProduceSellModel must fit a putExtra overload such as
        // Serializable or Parcelable. onResume reloads the list when the edit screen returns.
        intent.putExtra("ProduceSellModel", data.get(position));
        startActivity(intent);

    }

}
