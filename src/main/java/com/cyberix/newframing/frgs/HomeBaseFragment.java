/*
 * Shows one channel's content as a paged RecyclerView list, fetching page 1 the first time the
 * fragment becomes visible to the user and further pages when the list is scrolled to the bottom.
 * Each fetch builds a Task_GetListContent, and its handler uses Gson to decode the JSON reply into
 * the shared data list that the adapter displays. A request counter lets only the newest reply
 * act, and the page index moves forward only after a page brings items. refresh() restarts at page
 * 1, and an optional listener hears about each reply that is acted on.
 */
package com.cyberix.newframing.frgs;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.util.Utils;
import com.cyberix.newframing.adapter.recycler_main_fragment;
import com.cyberix.newframing.model.ListContentModel;
import com.cyberix.newframing.task.Task_GetListContent;

import java.util.ArrayList;
import java.util.List;

public class HomeBaseFragment extends Fragment {

    /**
     * Backing list handed to the adapter; a reply clears it on page 1 and appends to it on later
     * pages.
     */
    List<ListContentModel> data = new ArrayList<>();
    String channerId;
    private recycler_main_fragment adapter;
    /**
     * Next page to request, counted from 1; refresh() resets it, and each non-empty page advances
     * it.
     */
    private int currentPageIndex = 1;
    private int pageSize = 20;
    /**
     * Incremented for each request; the handler compares its captured value against this to drop
     * stale replies.
     */
    private int requestSeq = 0;
    /**
     * Makes the visibility hint start the initial fetch only once.
     */
    private boolean isFirstLoad = true;
    private ImageView ivNodata;
    private HomeBaseFragment.onFinishListener finishListener;
    RecyclerView recyclerView;

    public static HomeBaseFragment newInastance(String channelid) {

        HomeBaseFragment fragment = new HomeBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the first listener set is kept; later calls return without replacing it.
     */
    public void setFinishListener(HomeBaseFragment.onFinishListener finishedListener) {

        if (this.finishListener != null)
            return;
        this.finishListener = finishedListener;
    }

    public interface onFinishListener {
        public void onFinished();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.farm_channellist_fragment, null);

    }

    /**
     * Works only once getView() is non-null, after onCreateView; InitUI calls it from
     * onActivityCreated.
     */
    public View findviewbyid(int id) {
        return getView().findViewById(id);
    }

    private void InitUI() {

        recyclerView = (RecyclerView) findviewbyid(R.id.rv);
        ivNodata = (ImageView) findviewbyid(R.id.no_message);

        adapter = new recycler_main_fragment(data, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                if (Utils.isSlideToBottom(recyclerView)) {
                    // Bottom-scroll paging starts only after page 1 has loaded items and moved the
                    // index to 2, so an empty or failed first page never triggers it.
                    if (currentPageIndex > 1)
                        getListContent();
                }
            }
        });

    }

    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        // Reads the id stored by newInastance.
        channerId = getArguments().getString("channelid");

        InitUI();

    }

    public void refresh() {
         currentPageIndex = 1;
         getListContent();
    }

    private void getListContent() {
        Task_GetListContent task = new Task_GetListContent();
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        // With no channel id the task is flagged as a recommended-content request; channelid is
        // still assigned, even when null or empty.
        if (TextUtils.isEmpty(channerId)) {
            task.isRecommd = "1";
        }
        task.channelid = channerId;
        // Example: page 3 is pending as seq 3 when refresh() starts seq 4; the page 3 reply then
        // sees 3 != 4 and is ignored.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (seq != requestSeq) {
                    return;
                }

                if (finishListener != null) {
                    finishListener.onFinished();//回调给activity结束刷新等
                }
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String rel = CommnAction.getInfo(obj);

                    // Clearing only on page 1 makes refresh() replace the list, while later pages
                    // append.
                    if (currentPageIndex == 1)
                        data.clear();

                    Gson gson = new Gson();
                    List<com.cyberix.newframing.model.ListContentModel> cons = gson.fromJson(rel, new TypeToken<ArrayList<ListContentModel>>() {
                    }.getType());
                    data.addAll(cons);

                    if (currentPageIndex == 1 && cons.size() == 0) {//第一页没有数据
                        recyclerView.setVisibility(View.GONE);
                        ivNodata.setVisibility(View.VISIBLE);
                    } else if (currentPageIndex > 1 && cons.size() == 0) {//不是第一页但也没有数据==显示最后一个隐藏
                        // An empty later page leaves the index unchanged, so another bottom scroll
                        // asks for the same page again.
                        ivNodata.setVisibility(View.GONE);
                        // Hides the row view at the last visible adapter position.
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        View v = layoutManager.findViewByPosition(layoutManager
                                .findLastVisibleItemPosition());
                        v.setVisibility(View.GONE);
                    } else {//有数据
                        if (recyclerView.getVisibility() == View.GONE)
                            recyclerView.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // Advancing only after a non-empty page means the next bottom scroll
                        // requests the following page; after page 1 loads, the index becomes 2.
                        currentPageIndex++;
                    }
                } else if (currentPageIndex == 1) {
                    // A failed reply on page 1 hides the list and shows the no-data image; a
                    // failure on a later page changes nothing.
                    recyclerView.setVisibility(View.GONE);
                    ivNodata.setVisibility(View.VISIBLE);
                }
            }
        };

        task.start();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches page 1 the first time the fragment is shown; later visibility changes do not
        // fetch again.
        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;
            getListContent();
        }
    }

}
