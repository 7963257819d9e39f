/*
 * Shows a paged list of notices under two tabs, received and published, and slides a
 * half-screen-wide cursor under whichever tab is chosen. The fields flag and currentPageIndex are
 * shared state. Every load path (resume, pull to refresh, scroll to bottom, tab click) sets the
 * page and then calls the loader that matches flag. Each response first checks that flag and page
 * still equal the values at send time, and only then touches the shared data list. Page 1 replaces
 * the list, later pages append, and a failed later page steps the index back.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListNoticeAdapter;
import com.cyberix.newframing.model.ListNoticeModel;
import com.cyberix.newframing.task.Task_ListNotice;
import com.cyberix.newframing.task.Task_ListNoticeByUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告列表
 */
public class FarmInformActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Package-private rather than private so FarmInformActivity$$ViewBinder can assign them; they
     * are null again after its unbind.
     */
    ListView listView;
    TextView tvReceive;
    TextView tvPublish;
    ImageView cursor;
    ImageView ivNodata;
    /**
     * Both become half the screen width in InitImageView: bmpW sizes the cursor and offset is how
     * far it slides. On a 1080 px wide screen both are 540.
     */
    private int bmpW, offset;//二个图片的宽度
    private ListNoticeAdapter adapter;
    /**
     * 1-based page sent to the server. It is reset to 1 on resume, refresh and tab switch, raised
     * by a bottom scroll, and lowered after a failed append.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * receive 我接收的
     * publish 我发布的
     */
    private String flag = "receive";
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Single list read by the adapter and by onItemClick. It is cleared when page 1 arrives and
     * appended to for later pages.
     */
    private List<ListNoticeModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_informlist_activity);
        getNbBar().setNBTitle("我的通知");
        // The nav bar's right button, which onNBRight uses to open the publish screen, is shown
        // only when the stored config value "type" is "1".
        String keyValue = FrmDBService.getConfigValue("type");
        if ("1".equals(keyValue)) {
            getNbBar().nbRight.setImageResource(R.drawable.farm_pub);
            getNbBar().nbRight.setVisibility(View.VISIBLE);
        } else {
            getNbBar().nbRight.setVisibility(View.GONE);
        }
        InitUI();
        InitImageView();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this is also the first load; later returns to the screen
        // reload page 1 of the current tab.
        currentPageIndex = 1;
        if ("receive".equals(flag)) {
            GetListNotice();
        } else {
            GetListNoticeByuser();
        }
    }

    /*************
     * 控件事件等初始化
     */
    private void InitUI() {
        adapter = new ListNoticeAdapter(FarmInformActivity.this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvReceive.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
    }

    /*******************
     * 初始页卡滚动图片数据,其余图片在界面上移动
     */
    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Two tabs split the width, e.g. 1080 / 2 = 540 px per tab.
        bmpW = screenW / 2;
        offset = bmpW;
        // The cursor is 5 px high and one tab wide.
        cursor.setLayoutParams(new LinearLayout.LayoutParams(bmpW, 5));
    }

    /**************
     * 控件事件等初始化
     */
    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1, so the response clears data before adding.
                currentPageIndex = 1;
                if ("receive".equals(flag)) {
                    GetListNotice();
                } else {
                    GetListNoticeByuser();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //如果滑动到最底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // Requests another page only if the list holds a full page for every page
                    // loaded. For example, on page 2 with size 10 a count of 20 asks for page 3,
                    // but a short page ending at 15 stops further requests.
                    if (absListView.getCount() >= (currentPageIndex * pageSize)) {
                        // Incremented before the request so the handler's requestPage snapshot
                        // matches the live index.
                        currentPageIndex++;
                        if ("receive".equals(flag)) {
                            GetListNotice();
                        } else {
                            GetListNoticeByuser();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 获取通知通告列表
     */
    private void GetListNotice() {
        showLoading();
        Task_ListNotice task = new Task_ListNotice();
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        // Snapshot of tab and page at send time. The handler compares them with the live fields to
        // drop a response overtaken by a tab switch or a newer page request.
        final String requestFlag = flag;
        final int requestPage = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The loading and refresh indicators are stopped before the stale check, so even a
                // dropped response ends the spinner.
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if (!requestFlag.equals(flag) || requestPage != currentPageIndex) {
                    return;
                }
                // CheckReturn decides success; getInfo then yields the JSON array text that Gson
                // parses into notices.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    // TypeToken keeps the generic element type so Gson builds ListNoticeModel
                    // objects rather than maps.
                    List<ListNoticeModel> notices = gson.fromJson(info, new TypeToken<ArrayList<ListNoticeModel>>() {
                    }.getType());
                    data.addAll(notices);
                    // An empty result on page 1 hides the list and shows the no-data image; any
                    // items reverse that.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }

                } else if (requestPage > 1 && currentPageIndex == requestPage) {
                    currentPageIndex--;
                }

            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes data directly; the current tab flag is passed along with the notice
        // id.
        ListNoticeModel model = data.get(position);
        Intent intent = new Intent(this, FarmInformDetailActivity.class);
        intent.putExtra("noticeId", model.noticeId);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int nums;
        // Clicking the tab already selected does nothing; only a real switch restyles, moves the
        // cursor and reloads.
        if (v == tvReceive) {
            if ("publish".equals(flag)) {
                flag = "receive";
                tvReceive.setTextSize(16);
                tvReceive.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvPublish.setTextSize(15);
                tvPublish.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                nums = 0;
                // Slides from offset back to 0. setFillAfter keeps the cursor at the end position,
                // since the animation moves only its drawing, not its layout.
                Animation animation = new TranslateAnimation(offset, nums, 0f, 0f);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
                // Page 1 makes the response replace the other tab's items in data.
                currentPageIndex = 1;
                GetListNotice();
            }
        } else if (v == tvPublish) {
            if ("receive".equals(flag)) {
                flag = "publish";
                tvPublish.setTextSize(16);
                tvPublish.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvReceive.setTextSize(15);
                tvReceive.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                nums = offset;
                // Slides from 0 to offset, e.g. 540 px, to sit under the publish tab.
                Animation animation = new TranslateAnimation(0, nums, 0f, 0f);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
                currentPageIndex = 1;
                GetListNoticeByuser();
            }
        }
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        Intent intent = new Intent(this, FarmPubInformActivity.class);
        startActivity(intent);
    }


    /**
     * 获取我发布的通知列表
     */
    private void GetListNoticeByuser() {
        // Same request and response handling as GetListNotice, but for the published list and
        // without the loading dialog.
        Task_ListNoticeByUser task = new Task_ListNoticeByUser();
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        final String requestFlag = flag;
        final int requestPage = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                mSwipeLayout.setRefreshing(false);
                // Drops responses whose tab or page no longer match the live state.
                if (!requestFlag.equals(flag) || requestPage != currentPageIndex) {
                    return;
                }
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListNoticeModel> notices = gson.fromJson(info, new TypeToken<ArrayList<ListNoticeModel>>() {
                    }.getType());
                    data.addAll(notices);
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (requestPage > 1 && currentPageIndex == requestPage) {
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

}
