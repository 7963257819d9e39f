/*
 * Searches farm produce by keyword and shows the paged results in a list with pull-to-refresh and
 * load-more. The keyword extra from the intent, the search button, the keyboard search action, a
 * pull to refresh and a scroll to the bottom all call NCPSearch with the page to fetch held in
 * currentPageIndex. NCPSearch reads the trimmed text box and starts a Task_NcpSearch. Its callback
 * drops stale replies, clears data on page 1, appends the parsed rows, and then either refreshes
 * the adapter or shows the empty image. The button doubles as cancel: it reads 取消 and closes the
 * screen while the box is empty, and reads 搜索 otherwise.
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

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PageFarmProduceAdapter;
import com.cyberix.newframing.model.ProduceSellModel;
import com.cyberix.newframing.model.SearchFarmProduceModel;
import com.cyberix.newframing.task.Task_NcpSearch;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFarmProduceActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {

    EditText etKeyWord;
    Button btSearch;
    TextView tvRecordNum;
    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivBack;
    ImageView ivNodata;

    private String keyword;

    //分页相关的参数
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Tags each request so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;

    /**
     * The adapter is built on this same list, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<ProduceSellModel> data = new ArrayList<>();
    private PageFarmProduceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after this call, so they must already be assigned by
        // then.
        setLayout(R.layout.farm_search_activity);
        getNbBar().hide();
        keyword = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(keyword)) {
            btSearch.setText("取消");
        } else {
            btSearch.setText("搜索");
            // The text is set before the text watcher is added, so the button label above is set
            // by hand rather than by afterTextChanged.
            etKeyWord.setText(keyword);
            NCPSearch();
        }
        ivBack.setOnClickListener(this);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        btSearch.setOnClickListener(this);
        adapter = new PageFarmProduceAdapter(SearchFarmProduceActivity.this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                NCPSearch();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: page 1 returns 10 rows, so 10 >= 1*10 and page 2 is requested. If page
                // 2 adds only 4 rows, the count of 14 is below 2*10, and no further page is
                // fetched.
                if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1
                        && absListView.getCount() >= currentPageIndex * pageSize) {
                    //如果滚动到底部，并且item总数不少于当前页应加载的item数，则进行下一页的加载
                    currentPageIndex++;
                    NCPSearch();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 搜索农产品
     */
    private void NCPSearch() {
        showLoading();
        // The keyword is re-read from the box on every call, so the intent extra only seeds the
        // first search.
        keyword = etKeyWord.getText().toString().trim();
        // An empty keyword stops both spinners and returns before any request, leaving requestSeq
        // unchanged.
        if (TextUtils.isEmpty(keyword)) {
            mSwipeLayout.setRefreshing(false);
            hideLoading();
            ToastUtil.toastShort(SearchFarmProduceActivity.this, "请输入关键字");
            return;
        }
        Task_NcpSearch task = new Task_NcpSearch();
        task.value = keyword;
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        // seq is captured for this request. If a pull-to-refresh (seq 3) and a button search (seq
        // 4) overlap, the reply to 3 finds requestSeq at 4 and is ignored, so its rows cannot mix
        // into the newer result.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(o, SearchFarmProduceActivity.this.getActivity())) {
                    String list = CommnAction.getInfo2(o);
                    // Page 1 replaces the list and later pages append to it; the record total is
                    // shown only from the first page's reply.
                    if (currentPageIndex == 1) data.clear();
                    Type listType = new TypeToken<SearchFarmProduceModel>() {}.getType();
                    SearchFarmProduceModel searchModel = new Gson().fromJson(list, listType);
                    data.addAll(searchModel.rows);
                    if (currentPageIndex == 1) {
                        tvRecordNum.setText("共找到" + searchModel.total + "条记录");
                    }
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
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes data, the same list the adapter shows.
        ProduceSellModel mode = data.get(position);
        Intent intent = new Intent(SearchFarmProduceActivity.this, PageFarmProduceDetailActivity.class);
        intent.putExtra("producesellId", mode.producesellId);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // event can be null for the search action, so it is checked before reading its key code;
        // true is returned even for an empty box, which consumes the key without searching.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event
                .getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            if (etKeyWord.getText().length() > 0) {
                currentPageIndex = 1;
                NCPSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This checks the untrimmed length, so spaces alone show 搜索; a click then reaches
        // NCPSearch, which trims the text and shows the empty-keyword toast.
        if (etKeyWord.getText().length() > 0) {
            btSearch.setText("搜索");
        } else {
            btSearch.setText("取消");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btSearch) {
            if (etKeyWord.getText().length() == 0) {
                finish();
            } else {
                currentPageIndex = 1;
                NCPSearch();
            }
        } else if (view == ivBack) {
            finish();
        }
    }
}
