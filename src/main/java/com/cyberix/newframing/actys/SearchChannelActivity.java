/*
 * Runs a keyword search and shows the paged results in a pull-to-refresh list; tapping a row opens
 * that article's detail screen. The IME search key, the search button, pull-to-refresh and
 * scrolling to the bottom each set currentPageIndex and then call XwSearch. The request callback
 * clears data on page 1 and appends on later pages. That same list is read by the adapter and by
 * onItemClick. requestSeq lets only the newest reply change the screen.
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

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListContentAdapter;
import com.cyberix.newframing.model.ListContentModel;
import com.cyberix.newframing.model.SearchChannelModel;
import com.cyberix.newframing.task.Task_XwSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelActivity extends FrameBaseActivity implements
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {

    @BindView(com.epoint.resource.R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(com.epoint.resource.R.id.btSearch)
    Button btSearch;
    @BindView(com.cyberix.framing.R.id.tvRecordNum)
    TextView tvRecordNum;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(com.cyberix.framing.R.id.listview)
    ListView listView;
    @BindView(com.cyberix.framing.R.id.ivBack)
    ImageView ivBack;
    @BindView(com.cyberix.framing.R.id.ivNodata)
    ImageView ivNodata;

    /**
     * Read in onCreate from the config key "sideId" and sent with every request as task.site.
     */
    private String siteId;
    private String keyword;
    private ListContentAdapter adapter;
    /**
     * One-based page number. New searches and refresh reset it to 1, a full-page scroll to the
     * bottom raises it, and a failed later page lowers it again.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Increased once per request sent. A callback acts only when its captured seq still equals
     * this value. Example: request 1 is pending when request 2 starts, so a late reply to 1 sees 1
     * != 2 and is dropped.
     */
    private int requestSeq = 0;
    /**
     * The adapter is built over this very list, so it is changed in place and followed by
     * notifyDataSetChanged; replacing the object would leave the adapter showing the old list.
     */
    private List<ListContentModel> data = new ArrayList<ListContentModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayout(com.cyberix.framing.R.layout.farm_search_activity);
        getNbBar().hide();
        // A keyword passed in the intent fills the box and starts a search at once. Otherwise the
        // screen waits for input.
        this.keyword = getIntent().getStringExtra("keyword");
        siteId = FrmDBService.getConfigValue("sideId");
        if (TextUtils.isEmpty(keyword)) {
            btSearch.setText("取消");
        } else {
            btSearch.setText("搜索");
            // This text is set before the TextWatcher is added below, so afterTextChanged does not
            // fire for it; that is why the button label is set by hand on both branches.
            etKeyWord.setText(keyword);
            XwSearch();
        }
        ivBack.setOnClickListener(this);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        btSearch.setOnClickListener(this);
        adapter = new ListContentAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the callback clear the list rather than append to it.
                currentPageIndex = 1;
                XwSearch();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部且当前页已满时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // The next page is asked for only when the last reply filled its page.
                    // Example: pageSize 10 and page 2 with 20 rows loads page 3, while 15 rows
                    // means the end was reached and nothing is sent.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        XwSearch();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Reads the box on every call, so a scroll-driven next page uses whatever text the box holds
     * now. An empty keyword stops the loading indicator and the refresh spinner, shows a toast and
     * sends nothing.
     */
    private void XwSearch() {
        showLoading();
        keyword = etKeyWord.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            hideLoading();
            mSwipeLayout.setRefreshing(false);
            ToastUtil.toastShort(this, "请输入关键字");
            return;
        }
        Task_XwSearch task = new Task_XwSearch();
        task.site = siteId;
        task.value = keyword;
        // The page number and page size are sent as decimal strings.
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                // When the reply check fails on a later page, the index is stepped back so the
                // next scroll asks for the same page again. Example: page 3 fails, the index
                // returns to 2, and the next scroll raises it to 3 once more.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo2(obj);
                    if (currentPageIndex == 1) {
                        data.clear();
                    }

                    // Renames every occurrence of "articleid" in the text, values included, so
                    // that Gson, which matches keys to field names, fills the articleId field that
                    // onItemClick reads.
                    json = json.replace("articleid", "articleId");

                    Gson gson = new Gson();
                    SearchChannelModel model = gson.fromJson(json, new TypeToken<SearchChannelModel>() {
                    }.getType());

                    data.addAll(model.rows);
                    // The total count is shown only for page 1, so it describes the whole search
                    // and not a single page.
                    if (currentPageIndex == 1) {
                        tvRecordNum.setText("共找到" + model.total + "条记录");
                    }
                    // With no rows, the list area is hidden and the no-data image is shown in its
                    // place.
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
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position is used directly as an index into data, which works because the adapter
        // shows the same list.
        ListContentModel model = data.get(position);
        Intent intent = new Intent(this, FarmChannelListDetailActivity.class);
        intent.putExtra("url", "/content/view.html?articleid=" + model.articleId);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //回车键或搜索键触发搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (etKeyWord.getText().length() > 0) {
                currentPageIndex = 1;
                XwSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (etKeyWord.getText().length() > 0) {
            btSearch.setText("搜索");
        } else {
            btSearch.setText("取消");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        if (v == btSearch) {
            // The button also acts as cancel: with an empty box it closes the screen, and
            // otherwise it starts a new search from page 1.
            if (etKeyWord.getText().length() == 0) {
                finish();
            } else {
                currentPageIndex = 1;
                XwSearch();
            }
        } else if (v == ivBack) {
            finish();
        }
    }
}
