/*
 * Searches supply listings by keyword and shows the results as a paged, pull-to-refresh list. The
 * keyword is taken from the intent extra "keyword" or from the edit box, and every search path
 * sets currentPageIndex before calling QXSearch. QXSearch sends a Task_QXSearch with the keyword,
 * page number and page size. Its callback parses the reply into a SearchSupplyModel and fills the
 * data list shared with the adapter. A request counter lets only the latest reply update the
 * screen, and tapping a row opens the supply detail screen for that entry.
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
import com.cyberix.newframing.adapter.SupplyAdapter;
import com.cyberix.newframing.model.SearchSupplyModel;
import com.cyberix.newframing.model.SupplyModel;
import com.cyberix.newframing.task.Task_QXSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应信息-搜索
 */
public class SearchSupplyActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {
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
     * 1-based page number. A new search sets it to 1, reaching the list bottom increments it, and
     * a failed later page decrements it.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Raised each time a request is sent. A callback updates the screen only if its captured value
     * still equals this field.
     */
    private int requestSeq = 0;
    /**
     * Shared with the adapter, so appending here and calling notifyDataSetChanged updates the
     * visible list.
     */
    private List<SupplyModel> data = new ArrayList<>();
    private SupplyAdapter adapter;

    private String keyword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound views are used right after this call, so they have to be available by then.
        setLayout(R.layout.farm_search_activity);
        getNbBar().hide();
        keyword = getIntent().getStringExtra("keyword");
        // Without an incoming keyword, the button shows "cancel" and nothing is searched.
        // Otherwise the keyword fills the box and a search starts immediately.
        if (TextUtils.isEmpty(keyword)) {
            btSearch.setText("取消");
        } else {
            btSearch.setText("搜索");
            etKeyWord.setText(keyword);
            QXSearch();
        }
        ivBack.setOnClickListener(this);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        btSearch.setOnClickListener(this);
        adapter = new SupplyAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes back to page 1, so the reply replaces the current rows.
                currentPageIndex = 1;
                QXSearch();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fetches the next page only once scrolling stops with the last row visible and
                // every page so far came back full. With pageSize 10 and two full pages, 20 ≥ 20
                // requests page 3. A short page, such as 15 rows on page 2, gives 15 < 20 and
                // stops paging.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1&& view.getCount() >= pageSize * currentPageIndex) {
                    currentPageIndex++;
                    QXSearch();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void QXSearch() {
        showLoading();
        // The keyword is re-read from the box and trimmed on every call. Blank input stops the
        // spinner and loading view, shows a toast asking for a keyword, and sends nothing.
        keyword = etKeyWord.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            mSwipeLayout.setRefreshing(false);
            hideLoading();
            ToastUtil.toastShort(this, "请输入关键字");
            return;
        }
        Task_QXSearch task_search = new Task_QXSearch();
        task_search.value = keyword;
        task_search.pageno="" + currentPageIndex;
        task_search.pagesize = "" + pageSize;
        // The callback keeps this number, and a newer search started before the reply makes it
        // stale.
        final int seq = ++requestSeq;
        task_search.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object param) {
                // A stale reply returns before touching the spinner or the list, and leaves them
                // to the newest callback.
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(param, SearchSupplyActivity.this.getActivity())) {
                    String result = CommnAction.getInfo2(param);
                    // A first-page reply replaces the old rows. Any later page adds to them.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    SearchSupplyModel searchModel = gson.fromJson(result, new TypeToken<SearchSupplyModel>() {
                    }.getType());
                    data.addAll(searchModel.rows);
                    if(currentPageIndex==1){
                        // The server's total is written only with the first page.
                        tvRecordNum.setText("共找到"+searchModel.total+"条记录");
                    }
                    // No rows means the list is hidden and the no-data image is shown. Otherwise
                    // the list is shown and redrawn.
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
        // The position maps straight into data, the same list the adapter displays.
        SupplyModel model = data.get(position);
        Intent intent = new Intent(this, SupplyDetailActivity.class);
        intent.putExtra("producebuyId", model.producebuyId);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Handles the keyboard search action or an Enter key event, where the event can be null.
        // The event is reported as handled even when the empty box means no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (etKeyWord.getText().length() > 0) {
                currentPageIndex = 1;
                QXSearch();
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
        // The label switches between "search" and "cancel" as the box gains or loses text.
        if (etKeyWord.getText().length() > 0) {
            btSearch.setText("搜索");
        } else {
            btSearch.setText("取消");
        }
    }

    @Override
    public void onClick(View v) {
        // With an empty box the button closes the screen. Otherwise it runs a new search from page
        // 1.
        if (v == btSearch) {
            if (etKeyWord.getText().length() == 0) {
                finish();
            } else {
                currentPageIndex = 1;
                QXSearch();
            }
        } else if (v == ivBack) {
            finish();
        }
    }
}
