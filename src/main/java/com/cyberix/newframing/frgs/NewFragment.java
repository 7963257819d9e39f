/*
 * Lists a channel's content in a ListView inside a SwipeRefreshLayout, fetching page 1 as soon as
 * the activity is created. Pulling to refresh restarts at page 1, and stopping a scroll on the
 * last row requests the next page when every loaded page was full. Each fetch runs a
 * Task_GetListContent whose handler acts only if it belongs to the newest request. It stops the
 * refresh spinner, decodes the JSON reply into the shared data list, and switches between the list
 * and a no-data image. Tapping a row opens the detail activity for that article.
 */
package com.cyberix.newframing.frgs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.newframing.actys.FarmChannelListDetailActivity;
import com.cyberix.newframing.adapter.ListContentAdapter;
import com.cyberix.newframing.model.ListContentModel;
import com.cyberix.newframing.task.Task_GetListContent;

import java.util.ArrayList;
import java.util.List;

public class NewFragment extends Fragment implements AdapterView.OnItemClickListener {

    String channelid;
    List<ListContentModel> data = new ArrayList<>();
    ListContentAdapter adapter;

    private int currentPageIndex = 1;
    /**
     * Ten items per page; the scroll check also uses it to decide whether another page may exist.
     */
    private int pageSize = 10;
    /**
     * Bumped for every request so that only the newest reply is applied.
     */
    private int requestSeq = 0;

    private SwipeRefreshLayout mSwipeLayout;
    private ListView listView;
    private ImageView ivNodata;

    public static NewFragment newInastance(String channelid) {

        NewFragment fragment = new NewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public View findviewbyid(int id) {
        return getView().findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.farm_channellist_activity, null);

    }


    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        // Set by newInastance; an empty or null id makes the request ask for recommended content
        // instead.
        channelid = getArguments().getString("channelid");

        // Views must be looked up before InitEvent attaches listeners and before the first reply
        // touches them.
        InitUI();
        InitEvent();
        getListContent();
    }

    private void InitUI() {
        mSwipeLayout = (SwipeRefreshLayout) findviewbyid(com.epoint.resource.R.id.swipeRefreshLayout);
        listView = (ListView) findviewbyid(com.epoint.resource.R.id.lv);
        ivNodata = (ImageView) findviewbyid(R.id.ivNodata);

        adapter = new ListContentAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply clear the list before appending.
                currentPageIndex = 1;
                getListContent();

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {// 停止滚动
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {//滚动到底部
                        // Paging continues only while every loaded page was full. Example with
                        // pageSize 10: after pages 1 and 2 give 20 rows, 20 >= 20 asks for page 3;
                        // if page 2 gave 5 rows, 15 < 20 and nothing is requested.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            // The index is advanced before the request and rolled back if the
                            // reply fails.
                            currentPageIndex++;
                            getListContent();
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


    private void getListContent() {
        Task_GetListContent task = new Task_GetListContent();
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        if (TextUtils.isEmpty(channelid) ) {
            task.isRecommd = "1";
        }
        task.channelid = channelid;
        // Example: a pull-to-refresh during a page 3 load makes the page 3 reply stale, so it is
        // skipped.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (seq != requestSeq) {
                    return;
                }
                // Stops the spinner for every current reply, whether it succeeded or failed.
                mSwipeLayout.setRefreshing(false);

                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String rel = CommnAction.getInfo(obj);

                    if (currentPageIndex == 1)
                        data.clear();

                    Gson gson = new Gson();
                    List<ListContentModel> cons = gson.fromJson(rel, new TypeToken<ArrayList<ListContentModel>>() {
                    }.getType());
                    data.addAll(cons);

                    // Visibility depends on the whole list, so an empty later page keeps the list
                    // showing. The index then stays ahead of the row count, for example 20 rows
                    // against 10 * 3 = 30, which stops further paging.
                    if (data.size()>0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    // A failed later page steps the index back so the next bottom scroll retries
                    // that page; a failed page 1 leaves the current list and views unchanged.
                    currentPageIndex--;
                }
            }
        };

        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row positions map straight onto data because no header rows are added to the list.
        ListContentModel model = data.get(position);

        Intent intent = new Intent(getActivity(), FarmChannelListDetailActivity.class);
        // The detail screen receives a relative path that carries the article id as a query
        // parameter.
        intent.putExtra("url", "/content/view.html?articleid=" + model.articleId);
        startActivity(intent);
    }
}
