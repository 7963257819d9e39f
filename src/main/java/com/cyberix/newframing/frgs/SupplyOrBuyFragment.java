/*
 * Shows a two-column staggered grid of either supply entries or buy entries, chosen by the "id"
 * argument, and loads the list one page at a time. newInstance stores the id in the arguments, and
 * onViewCreated reads it back, builds the list through InitUI and asks for the first page. After
 * that, a scroll listener asks for the next page whenever the list reaches its bottom.
 * getSupplyList and getBuyInfoList share currentPageIndex and isLoading: each sets isLoading
 * before starting its task, and the response handler clears it, replaces or appends the parsed
 * rows and moves to the next page. The loader listener must be set before the view is created,
 * because the first page calls it.
 */
package com.cyberix.newframing.frgs;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.util.StaggerItemDecoration;
import com.cyberix.framing.util.Utils;
import com.cyberix.newframing.adapter.BuyAdapter;
import com.cyberix.newframing.adapter.RequireRecyclerAdapter;
import com.cyberix.newframing.model.BuyInfoModel;
import com.cyberix.newframing.model.SupplyModel;
import com.cyberix.newframing.task.Task_ListBuy;
import com.cyberix.newframing.task.Task_SupplyInfo;

import java.util.ArrayList;
import java.util.List;

public class SupplyOrBuyFragment extends Fragment {
    /**
     * Only "1" and "2" start a load. "1" also selects RequireRecyclerAdapter in InitUI, and any
     * other value gets BuyAdapter.
     */
    private String id;
    private String type;
    /**
     * Filled in place by getSupplyList's handler and handed to RequireRecyclerAdapter in InitUI.
     */
    private List<SupplyModel> supplyModels;
    RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1. It moves forward only after a response that leaves the
     * list non-empty. For example, a first page of 10 rows sets it to 2, which lets the scroll
     * listener load more.
     */
    private int currentPageIndex = 1;
    /**
     * True from the moment a task starts until its response handler runs, so the scroll listener
     * cannot start a second request for the same page.
     */
    private boolean isLoading = false;
    /**
     * Rows asked for per page, sent to the task as a string ("10").
     */
    private static final int PAGESIZE = 10;

    /**
     * Filled in place by getBuyInfoList's handler and handed to BuyAdapter in InitUI.
     */
    private List<BuyInfoModel> data;
    private BuyAdapter adapter;
    private RequireRecyclerAdapter requireAdapter;

    /**
     * Called without a null check when page 1 starts and when it arrives, so setLoaderListener
     * must run before onViewCreated.
     */
    private FarmRequireFragment.LoaderListener loaderListener;

    /**
     * Sets defaults only. The id of "1" here is overwritten from the arguments in onViewCreated.
     */
    public SupplyOrBuyFragment() {
        supplyModels = new ArrayList<SupplyModel>();
        id = "1";
        data = new ArrayList<BuyInfoModel>();
    }

    /**
     * Puts the id under key "id", which onViewCreated reads through getArguments. A fragment made
     * with the plain constructor has no arguments to read.
     */
    public static SupplyOrBuyFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        SupplyOrBuyFragment fragment = new SupplyOrBuyFragment();
                fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true for a StaggeredGridLayoutManager, false for a LinearLayoutManager (and for
     * GridLayoutManager, which extends it), and true for anything else, including no manager at
     * all.
     */
    public boolean getState() {
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            return true;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return false;
        }

        return true;
    }

    public void setLoaderListener(FarmRequireFragment.LoaderListener loaderListener) {
        this.loaderListener = loaderListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code rather than inflated, and it takes its context from container,
        // so container must not be null.
        recyclerView = new RecyclerView(container.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        return recyclerView;
    }

    private void initAinm() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.left);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id must be read before InitUI, because InitUI picks the adapter from it.
        id = getArguments().getString("id");
        // InitUI creates the adapter that the load handlers notify, so it must run before the
        // first request.
        InitUI();
        if (id.equals("1")) {
            getSupplyList();
        } else if (id.equals("2")) {
            getBuyInfoList();
        }
    }

    private void InitUI() {
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
        // around to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);
        // Only the adapter that matches id is created, and the other stays null. The load methods
        // and onItemChange each use the matching one.
        if (id.equals("1")) {
            requireAdapter = new RequireRecyclerAdapter(getActivity(), supplyModels);
            recyclerView.setAdapter(requireAdapter);
        } else {
            adapter = new BuyAdapter(getActivity(), data);
            recyclerView.setAdapter(adapter);
        }

        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new StaggerItemDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once scrolled down to the bottom
                if (Utils.isSlideToBottom(recyclerView) && currentPageIndex > 1 && dy > 0 && !isLoading) {
                    if (id.equals("1")) {
                        getSupplyList();
                    } else if (id.equals("2")) {
                        getBuyInfoList();
                    }
                }
            }
        });
    }

    /**
     * Asks for page currentPageIndex of the supply list. The index moves forward only in the
     * response handler, not here.
     */
    private void getSupplyList() {
        if (currentPageIndex == 1) {
            loaderListener.onLoadStart();
        }
        Task_SupplyInfo task_sellSupply = new Task_SupplyInfo();
        task_sellSupply.pageno = "" + currentPageIndex;
        task_sellSupply.pagesize = "" + PAGESIZE;
        task_sellSupply.typeId = type;
        task_sellSupply.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Cleared before checking the response, so scrolling can trigger the next attempt
                // whether or not the result passed CheckReturn.
                isLoading = false;
                // Hides the first-page loader even when the response fails CheckReturn.
                if (currentPageIndex == 1) {
                    loaderListener.onLoaded();
                }
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    // The first page replaces what the list held, and later pages append to it.
                    if (currentPageIndex == 1) {
                        supplyModels.clear();
                    }

                    Gson gson = new Gson();
                    // The TypeToken keeps the element type, so Gson builds SupplyModel objects
                    // from the info array.
                    List<SupplyModel> temp = gson.fromJson(info, new TypeToken<ArrayList<SupplyModel>>() {
                    }.getType());
                    supplyModels.addAll(temp);
                    // An empty first page leaves the index at 1, so the scroll listener never asks
                    // for more. Once the list holds rows, every response that passes CheckReturn
                    // moves the index forward, even one that added no rows.
                    if (supplyModels.size() > 0) {
                        requireAdapter.notifyDataSetChanged();
                        currentPageIndex++;
                    }
                }
            }
        };
        // Set before start so the flag is already true by the time the handler could clear it.
        isLoading = true;
        task_sellSupply.start();
    }

    /**
     * Passes the RecyclerView to whichever adapter matches id through setTag.
     */
    public void onItemChange() {
        if (id.equals("1")) {
            requireAdapter.setTag(recyclerView);
        } else {
            adapter.setTag(recyclerView);
        }
    }

    /**
     * Works like getSupplyList, but uses Task_ListBuy, the data list and BuyAdapter.
     */
    private void getBuyInfoList() {
        if (currentPageIndex == 1) {
            loaderListener.onLoadStart();
        }
        Task_ListBuy task_listBuy = new Task_ListBuy();
        task_listBuy.pageno = "" + currentPageIndex;
        task_listBuy.pagesize = "" + PAGESIZE;
        task_listBuy.typeId = type;
        task_listBuy.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Cleared first so that a failed response does not block later scroll loads.
                isLoading = false;
                if (currentPageIndex == 1) {
                    loaderListener.onLoaded();
                }
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    // The first page replaces the list, and later pages append to it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }

                    Gson gson = new Gson();
                    List<BuyInfoModel> temp = gson.fromJson(info, new TypeToken<ArrayList<BuyInfoModel>>() {
                    }.getType());
                    data.addAll(temp);
                    // An empty first page keeps the index at 1, which stops any further scroll
                    // loading.
                    if (data.size() > 0) {
                        adapter.notifyDataSetChanged();
                        currentPageIndex++;
                    }
                }
            }
        };
        // Set before start so the scroll listener ignores the bottom until this page answers.
        isLoading = true;
        task_listBuy.start();
    }

}
