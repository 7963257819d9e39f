/*
 * Lists the user's pets page by page, and either returns a chosen pet to the caller or opens it in
 * the add screen. Pull-to-refresh and onResume reset to page 1, and scrolling to the last row
 * requests the next page. Each request bumps requestSeq so that only the newest response is
 * applied. A page-1 response replaces the list while later pages append to it, and an empty result
 * swaps the list for the no-data image.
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
import com.cyberix.newframing.adapter.MyPetAdapter;
import com.cyberix.newframing.model.PetInfoModel;
import com.cyberix.newframing.task.Task_LoadPetListByUserId;

import java.util.ArrayList;
import java.util.List;

public class MyPetActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    private MyPetAdapter myPetAdapter;
    /**
     * currentPageIndex is the 1-based page last requested. It is shared by the refresh, scroll and
     * response code.
     */
    private int currentPageIndex = 1, pageSize = 10;
    /**
     * Counts issued requests. Each callback compares its own number against this count to drop
     * replies that a newer request has overtaken.
     */
    private int requestSeq = 0;
    private List<PetInfoModel> data = new ArrayList<>();
    /**
     * A value of "choose" from the launching intent makes a row tap return the pet instead of
     * opening it.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("我的宠物");
        getNbBar().nbRightText.setText("添加");
        getNbBar().nbRightText.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
        getNbBar().nbRightText.setOnClickListener(this);
        initUI();
        initEvent();
    }

    private void initUI() {
        flag = getIntent().getStringExtra("flag");
        myPetAdapter = new MyPetAdapter(this, data);
        listView.setAdapter(myPetAdapter);
        listView.setOnItemClickListener(this);
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                loadPetListByUserId();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More is loaded only when scrolling stops with the last row visible and the list
                // is full for the pages requested. With pageSize 10 on page 1, 10 rows request
                // page 2, while 7 rows mean the last page was short and nothing more is fetched.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex = currentPageIndex + 1;
                        loadPetListByUserId();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen comes back, e.g. after adding or editing in AddPetActivity.
        currentPageIndex = 1;
        loadPetListByUserId();
    }

    /**
     * 我的宠物列表
     */
    private void loadPetListByUserId() {
        showLoading();
        Task_LoadPetListByUserId loadPetListByUserId = new Task_LoadPetListByUserId();
        loadPetListByUserId.pageno = currentPageIndex + "";
        loadPetListByUserId.pagesize = pageSize + "";
        // The counter is incremented before the callback captures it, so this request's number
        // stays current until another request starts.
        final int seq = ++requestSeq;
        loadPetListByUserId.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object result) {
                // A stale reply returns before touching the spinner, loading state or list. An
                // example is a page-2 scroll load answered after onResume has already restarted
                // from page 1.
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(result, getActivity())) {
                    String infoString = CommnAction.getInfo(result);
                    // currentPageIndex is read when the reply arrives, but after the sequence
                    // check it is still the page this reply was requested for.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<PetInfoModel> list = new Gson().fromJson(infoString, new TypeToken<ArrayList<PetInfoModel>>() {
                    }.getType());
                    data.addAll(list);
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        myPetAdapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        loadPetListByUserId.start();
    }

    @Override
    public void onClick(View v) {
        if (v == getNbBar().nbRightText) {//添加
            startActivity(new Intent(this, AddPetActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PetInfoModel petInfoModel = data.get(position);
        // In choose mode the pet id and type name go back with RESULT_OK and the screen closes.
        // Otherwise the model itself is passed to AddPetActivity under "petinfo".
        if ("choose".equals(flag)) {
            Intent intent = new Intent();
            intent.putExtra("petId", petInfoModel.pet_id);
            intent.putExtra("petName", petInfoModel.type_name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, AddPetActivity.class);
            intent.putExtra("petinfo", petInfoModel);
            startActivity(intent);
        }
    }
}
