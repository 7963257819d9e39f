/*
 * Shows a paged list of users related to the userId extra, with the flag extra choosing the
 * request: "1" uses Task_PageFollow1 and any other value uses Task_PageFollow. onResume and
 * pull-to-refresh restart at page 1 and bump loadGeneration. Scrolling to the last row while idle
 * asks for the next page of pageSize rows. Each reply handler drops itself if its captured
 * generation is stale, clears data when it was a page-1 request, appends the parsed rows, and
 * switches between the list and the no-data image. Tapping a row opens FarmUserInfoActivity for
 * that row's userId.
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

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ClickLikeByPeopleAdapter;
import com.cyberix.newframing.model.ListryByClickModel;
import com.cyberix.newframing.task.Task_PageFollow;
import com.cyberix.newframing.task.Task_PageFollow1;

import java.util.ArrayList;
import java.util.List;

/**
 * 他的关注 / 他的粉丝
 */
public class FollowPeopleActivity extends FrameBaseActivity  implements AdapterView.OnItemClickListener {

    /**
     * Assigned by FollowPeopleActivity$$ViewBinder, which also sets them to null on unbind.
     */
    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivNodata;

    private String userId;
    private String flag;
    /**
     * Backing list shared with the adapter. Handlers change it in place and then notify, so
     * replacing it with a new list would detach it from the adapter.
     */
    private List<ListryByClickModel> data = new ArrayList<ListryByClickModel>();
    private ClickLikeByPeopleAdapter adapter;

    /**
     * 1-based page to request next. The scroll listener raises it before the reply arrives, and a
     * failing reply rolls it back.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Bumped on every restart from page 1. A reply whose captured value differs is ignored. For
     * example, a page 2 request sent at generation 3 is dropped if a refresh has moved the value
     * to 4.
     */
    private int loadGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        // InitUI and InitEvent use the view fields, so they run after setLayout.
        InitUI();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on first show and again every time the screen comes back, starting over from
        // page 1.
        currentPageIndex = 1;
        loadGeneration++;
        follow();
    }

    private void InitUI(){
        // "1".equals(flag) is null-safe, so a missing flag extra falls into the 他的粉丝 branch.
        userId = getIntent().getStringExtra("userId");
        flag = getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            getNbBar().setNBTitle("他的关注");
        } else
            getNbBar().setNBTitle("他的粉丝");
        adapter = new ClickLikeByPeopleAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                loadGeneration++;
                follow();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // With pageSize 10 on page 1, reaching the last of 10 rows gives 10 >= 10,
                        // so page 2 is requested. If page 1 returned only 7 rows, 7 < 10 and no
                        // further page is fetched.
                        if (view.getCount() >= (pageSize * currentPageIndex)) {
                            currentPageIndex += 1;
                            follow();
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
     * Dispatches on the same flag test as the title in InitUI.
     */
    private void follow(){
        if ("1".equals(flag)) {
            pageFollow1();
        } else
            pageFollow();
    }
    /**
     * 他的粉丝
     */
    private void pageFollow() {
        Task_PageFollow task_pageFollow = new Task_PageFollow();
        task_pageFollow.userId = userId;
        task_pageFollow.pageno = "" + currentPageIndex;
        // Captured at send time, so the handler compares against the page and generation this
        // request was made for, not whatever the fields hold when the reply arrives.
        final int pageIndex = currentPageIndex;
        final int generation = loadGeneration;
        task_pageFollow.pagesize = "" + pageSize;
        task_pageFollow.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (generation != loadGeneration) {
                    return;
                }
                // Reached on success and failure alike, so the refresh spinner stops either way
                // unless the reply was stale.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // The result is read against the page index it was requested for, so page 1
                    // clears the list before the new rows are added.
                    if (pageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    // info is read as a JSON array of ListryByClickModel and appended after any
                    // page-1 clear.
                    List<ListryByClickModel> list = gson.fromJson(info, new TypeToken<ArrayList<ListryByClickModel>>() {
                    }.getType());
                    data.addAll(list);

                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // With nothing to show, the whole swipe layout is hidden and ivNodata
                        // takes its place.
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }

                } else if (pageIndex > 1) {
                    // Undoes the scroll listener's increment. If page 3 failed, the index returns
                    // to 2, so the next scroll to the end requests page 3 again, because 20 >= 10
                    // * 2.
                    currentPageIndex = pageIndex - 1;
                }
            }
        };
        task_pageFollow.start();
    }

    /**
     * 他的关注
     */
    private void pageFollow1() {
        // Same flow as pageFollow, including the generation check, page-1 clear and rollback; only
        // the task class differs.
        Task_PageFollow1 task_pageFollow1 = new Task_PageFollow1();
        task_pageFollow1.userId = userId;
        task_pageFollow1.pageno = "" + currentPageIndex;
        final int pageIndex = currentPageIndex;
        final int generation = loadGeneration;
        task_pageFollow1.pagesize = "" + pageSize;
        task_pageFollow1.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (generation != loadGeneration) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    if (pageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListryByClickModel> list = gson.fromJson(info, new TypeToken<ArrayList<ListryByClickModel>>() {
                    }.getType());
                    data.addAll(list);

                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }

                } else if (pageIndex > 1) {
                    currentPageIndex = pageIndex - 1;
                }
            }
        };
        task_pageFollow1.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data, the same list the adapter was built on.
        ListryByClickModel listryByClickModel = data.get(position);
        Intent intent = new Intent(this, FarmUserInfoActivity.class);
        intent.putExtra("userId", listryByClickModel.userId);
        startActivity(intent);
    }
}
