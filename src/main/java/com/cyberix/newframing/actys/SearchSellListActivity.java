/*
 * Searches seller listings by keyword and shows the results as a paged, pull-to-refresh list. The
 * keyword comes from the intent extra "keyword" or from the edit box, and every search path sets
 * currentPageIndex and then calls NZSearch. NZSearch sends the keyword, page number and page size
 * in a Task_NzSearch. Its callback parses the reply into a SearchSellListModel and fills the data
 * list that the adapter also shows. A request counter makes only the newest reply change the
 * screen, and tapping a row opens the goods detail screen for that seller entry.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListSellListAdapter;
import com.cyberix.newframing.model.ListSellModel;
import com.cyberix.newframing.model.SearchSellListModel;
import com.cyberix.newframing.task.Task_NzSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家信息-搜索
 */

public class SearchSellListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;

    @BindView(R.id.btSearch)
    Button btSearch;
    @BindView(R.id.tvRecordNum)
    TextView tvRecordNum;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    /**
     * Page number sent with each request, 1-based. New searches reset it to 1, scrolling to the
     * bottom raises it, and a failed load of a later page lowers it back.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Raised once per request sent. Each callback keeps its own number, and only the callback
     * whose number still matches updates the screen.
     */
    private int requestSeq = 0;
    /**
     * The same list instance is given to the adapter, so rows appended here are what the list
     * shows after notifyDataSetChanged.
     */
    private List<ListSellModel> data = new ArrayList<>();
    private ListSellListAdapter adapter;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used straight after this call, so they must be available once the
        // layout is set.
        setLayout(R.layout.farm_search_activity);
        getNbBar().hide();
        keyword = getIntent().getStringExtra("keyword");
        // With no keyword passed in, the button reads "cancel" and no search runs. With a keyword,
        // it is put in the edit box and searched at once.
        if (TextUtils.isEmpty(keyword)) {
            btSearch.setText("取消");
        } else {
            btSearch.setText("搜索");
            etKeyWord.setText(keyword);
            NZSearch();
        }
        ivBack.setOnClickListener(this);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        btSearch.setOnClickListener(this);
        adapter = new ListSellListAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh starts again from page 1, so the reply replaces the list instead
                // of appending to it.
                currentPageIndex = 1;
                NZSearch();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops on the last row and the list holds
                // at least a full page for every page loaded. With pageSize 10, a full first page
                // gives 10 ≥ 10, so page 2 is requested. If the first page has 7 rows, then 7 < 10
                // and no more pages are fetched.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= pageSize * currentPageIndex) {
                    currentPageIndex++;
                    NZSearch();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void NZSearch() {
        showLoading();
        // The keyword is always read from the edit box, not from the intent, and trimmed.
        // Whitespace-only input counts as empty: the spinner and loading view are cleared, a toast
        // asks for a keyword, and nothing is sent.
        keyword = etKeyWord.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            mSwipeLayout.setRefreshing(false);
            hideLoading();
            ToastUtil.toastShort(this, "请输入关键字");
            return;
        }
        Task_NzSearch task_search = new Task_NzSearch();
        task_search.value = keyword;
        // Page number and size are sent as strings.
        task_search.pageno="" + currentPageIndex;
        task_search.pagesize = "" + pageSize;
        // Stores the new counter value in this callback. If a later search starts before the reply
        // arrives, the counter no longer matches.
        final int seq = ++requestSeq;
        task_search.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object param) {
                // An outdated reply is dropped without touching the spinner, the loading view or
                // the list, so the newer request's callback handles all of them.
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(param, SearchSellListActivity.this.getActivity())) {
                    String result = CommnAction.getInfo2(param);
                    // Page 1 replaces the previous results. Later pages are appended to them.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    SearchSellListModel searchModel = gson.fromJson(result, new TypeToken<SearchSellListModel>() {
                    }.getType());
                    data.addAll(searchModel.rows);
                    if(currentPageIndex==1){
                        // The total count comes from the reply and is shown only for the first
                        // page, because later pages do not change it.
                        tvRecordNum.setText("共找到"+searchModel.total+"条记录");
                    }
                    // An empty result hides the list and shows the no-data image instead.
                    // Otherwise the list is shown and the adapter is told to redraw.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        task_search.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes data directly, because the adapter is backed by that same list.
        ListSellModel model = data.get(position);
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("sellId", model.sellId);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Reacts to the keyboard's search action or to an Enter key event, whose event may be null
        // for IME actions. The event is consumed even when the box is empty, although no search
        // starts then.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (etKeyWord.getText().length() > 0) {
                currentPageIndex = 1;
                NZSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button label follows the box: "search" while it has text, "cancel" when it is empty.
        if (etKeyWord.getText().length() > 0) {
            btSearch.setText("搜索");
        } else {
            btSearch.setText("取消");
        }
    }

    @Override
    public void onClick(View v) {
        // The same button closes the screen when the box is empty, and otherwise starts a fresh
        // search from page 1.
        if (v == btSearch) {
            if (etKeyWord.getText().length() == 0) {
                finish();
            } else {
                currentPageIndex = 1;
                NZSearch();
            }
        } else if (v == ivBack) {
            finish();
        }
    }
}
