/*
 * Runs a paged keyword search that shows the match count and a pull-to-refresh list whose rows
 * open a detail screen. A keyword passed in the launching intent fills the search box and starts
 * the first search at once. The search button, the keyboard search action and pull-to-refresh all
 * restart at page 1 through QGSearch. Scrolling to the end requests the next page with the stored
 * keyword. Each response is checked against the page it was issued for, then clears or appends to
 * the shared data list behind the adapter.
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
import com.cyberix.newframing.adapter.BuyInfoAdapter;
import com.cyberix.newframing.model.BuyInfoModel;
import com.cyberix.newframing.model.SearchBuyModel;
import com.cyberix.newframing.task.Task_QGSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchBuyActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {

    EditText etKeyWord;

    Button btSearch;

    TextView tvRecordNum;

    SwipeRefreshLayout mSwipeLayout;

    ListView listView;

    ImageView ivBack;

    ImageView ivNodata;

    /**
     * Holds the 1-based page for the next request. Every new search resets it to 1, and a scroll
     * to the end of a full list raises it by one.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private List<BuyInfoModel> data = new ArrayList<BuyInfoModel>();
    private BuyInfoAdapter adapter;
    /**
     * QGSearch overwrites this with the trimmed text of etKeyWord when it starts from page 1, so
     * after a search it holds the last term searched and later pages keep using it.
     */
    private String keyword;//上一页传过来的关键词

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_search_activity);
        getNbBar().hide();
        keyword = getIntent().getStringExtra("keyword");
        // With no keyword passed in, the button reads "取消" (cancel) and a tap closes the screen;
        // otherwise it reads "搜索" (search).
        if (TextUtils.isEmpty(keyword)) {
            btSearch.setText("取消");
        } else {
            btSearch.setText("搜索");
            etKeyWord.setText(keyword);
            // Starts at page 1, so QGSearch re-reads the box that was just filled and uses the
            // same trimmed term.
            QGSearch();
        }
        //搜索监听
        ivBack.setOnClickListener(this);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        btSearch.setOnClickListener(this);
        adapter = new BuyInfoAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        currentPageIndex = 1;
                        QGSearch();
                    }
                });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {

                    // Asks for another page only while all earlier pages came back full. With 20
                    // rows after page 2, 20 >= 20 requests page 3. With 23 rows, 23 >= 30 fails
                    // and paging stops.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        QGSearch();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 搜索方法
     */
    private void QGSearch() {
        // The loading indicator is shown before the empty-keyword check, so that early return must
        // hide it again along with the refresh spinner.
        showLoading();
        // Later pages skip this read, so text typed after a search does not change the term used
        // while scrolling.
        if (currentPageIndex == 1)
            keyword = etKeyWord.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.toastShort(this, "请输入关键字");
            if (currentPageIndex > 1)
                currentPageIndex--;
            mSwipeLayout.setRefreshing(false);
            hideLoading();
            return;
        }

        Task_QGSearch search = new Task_QGSearch();
        search.value = keyword;
        search.pageno = currentPageIndex + "";
        search.pagesize = pageSize + "";
        final int pageNo = currentPageIndex;
        search.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Drops a response whose page is no longer current, such as a page 3 answer
                // arriving after a new search reset the index to 1. The newer request's callback
                // stops the spinner instead.
                if (pageNo != currentPageIndex)
                    return;
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo2(obj);
                    // Page 1 replaces the list and later pages append to it. The total is written
                    // only for page 1, as "共找到N条记录" (found N records).
                    if (currentPageIndex == 1)
                        data.clear();
                    List<BuyInfoModel> temp;
                    SearchBuyModel search = new Gson().fromJson(info, new TypeToken<SearchBuyModel>() {
                    }.getType());
                    temp = search.rows;
                    data.addAll(temp);
                    if (currentPageIndex == 1) {
                        tvRecordNum.setText("共找到" + search.total + "条" + "记录");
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
                    // A failed later page rolls the index back so the next scroll retries it. A
                    // failed page 1 leaves the earlier list in place.
                    currentPageIndex--;
                }
            }
        };
        search.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data, the list given to the adapter. The row's producebuyId goes to the
        // detail screen under that same key.
        BuyInfoModel model = data.get(position);
        Intent intent = new Intent(this, BuyDetailActivity.class);
        intent.putExtra("producebuyId", model.producebuyId);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the keyboard search action or an Enter key. event can be null here, so it
        // is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            if (etKeyWord.getText().length() > 0) {
                currentPageIndex = 1;
                QGSearch();
            }
            // Returns true even when the box is empty, consuming the action without searching.
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the label in step with the box: when it is empty the button reads "取消" and a tap
        // closes the screen; any text makes it read "搜索".
        if (etKeyWord.getText().length() > 0) {
            btSearch.setText("搜索");
        } else {
            btSearch.setText("取消");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btSearch) {
            if (etKeyWord.getText().length() == 0) {
                finish();
            } else {
                currentPageIndex = 1;
                QGSearch();

            }
        } else if (v == ivBack) {
            finish();
        }
    }

}
