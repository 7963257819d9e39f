/*
 * Searches circle posts by keyword, shows them in a paged pull-to-refresh list and opens a post's
 * detail screen on tap. The same input paths as the channel search set currentPageIndex and then
 * call XxSearch, whose callback replaces or extends data. Here the keyword is read from the box
 * only for page 1, and stale replies are filtered by page index rather than by a request counter.
 * The adapter also sends messages to handler, which run collect, like or uncollect requests on a
 * row. On success those requests change that row's counters in place and redraw the list.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.cyberix.newframing.adapter.ListCircleAdapter;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.model.SearchCircleModel;
import com.cyberix.newframing.task.Task_ClickLike;
import com.cyberix.newframing.task.Task_Collect;
import com.cyberix.newframing.task.Task_DelCollect;
import com.cyberix.newframing.task.Task_XxSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {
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
     * Taken from the box when page 1 is requested and then reused for every later page. Editing
     * the box does not change the query until a new page-1 search starts.
     */
    private String keyword;
    private ListCircleAdapter adapter;
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * The adapter is built over this same list, and the collect and like callbacks change its
     * elements in place, so it must not be replaced.
     */
    private List<ListCircleModel> data = new ArrayList<ListCircleModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayout(com.cyberix.framing.R.layout.farm_search_activity);
        getNbBar().hide();
        this.keyword = getIntent().getStringExtra("keyword");
        // Setting the text below happens before the TextWatcher is added, so the button label has
        // to be set here for both cases.
        if (TextUtils.isEmpty(keyword)) {
            btSearch.setText("取消");
        } else {
            btSearch.setText("搜索");
            etKeyWord.setText(keyword);
            XxSearch();
        }
        ivBack.setOnClickListener(this);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        btSearch.setOnClickListener(this);
        // The adapter gets handler, whose messages must carry a row position as an Integer in obj
        // and a code in what.
        adapter = new ListCircleAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                XxSearch();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部且当前页已满时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // More rows are asked for only when the last page came back full. Example:
                    // pageSize 10 on page 1 with 10 rows loads page 2, while 7 rows sends nothing.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        XxSearch();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void XxSearch() {
        showLoading();
        // Later pages keep the keyword saved from page 1, so a next-page request cannot mix two
        // different queries.
        if (currentPageIndex == 1) {
            keyword = etKeyWord.getText().toString().trim();
        }
        if (TextUtils.isEmpty(keyword)) {
            hideLoading();
            mSwipeLayout.setRefreshing(false);
            ToastUtil.toastShort(this, "请输入关键字");
            return;
        }
        Task_XxSearch task = new Task_XxSearch();
        task.value = keyword;
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        // The page number is captured here, and a reply is dropped once currentPageIndex has moved
        // on. Example: page 2 is pending, the user pulls to refresh and the index becomes 1, so
        // the page-2 reply is ignored.
        final int pageIndex = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (pageIndex != currentPageIndex) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo2(obj);
                    // Page 1 replaces the list and later pages append to it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }

                    Gson gson = new Gson();
                    SearchCircleModel model=gson.fromJson(json, new TypeToken<SearchCircleModel>() {
                    }.getType());
                    data.addAll(model.rows);

                    if (currentPageIndex == 1) {
                        tvRecordNum.setText("共找到" + model.total + "条记录");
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
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The detail screen receives only the row's circleId.
        ListCircleModel model = data.get(position);
        Intent intent = new Intent(this, FarmListCircleDetailActivity.class);
        intent.putExtra("circleId", model.circleId);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //回车键或搜索键触发搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (etKeyWord.getText().length() > 0) {
                currentPageIndex = 1;
                XxSearch();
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
            if (etKeyWord.getText().length() == 0) {
                finish();
            } else {
                currentPageIndex = 1;
                XxSearch();
            }
        } else if (v == ivBack) {
            finish();
        }
    }

    /**
     * 处理列表项的收藏、点赞、取消收藏操作
     */
    private Handler handler = new Handler() {
        // The handler is created as the field is initialised, before onCreate runs, so it already
        // exists when InitUI passes it to the adapter. Its no-argument constructor ties it to the
        // thread that builds the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 0, 1 and 4 are ignored. A null obj, or one that is not an Integer,
            // throws during the cast or the unboxing.
            switch (msg.what) {
                case 0: //收藏
                    Collect((Integer) msg.obj);
                    break;
                case 1: //点赞
                    ClickLike((Integer) msg.obj);
                    break;
                case 4: //取消收藏
                    delCollect((Integer) msg.obj);
                    break;
            }
        }
    };

    /**
     * 收藏
     */
    private void Collect(final int position) {
        // Looks up the row by position when the message arrives and sends its circleId as the
        // messageId. Only on a successful reply is the row marked collected and its count raised.
        // Example: sumcollect "5" becomes "6".
        Task_Collect task = new Task_Collect();
        final ListCircleModel model = data.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The row tapped is kept as model, so later changes to data do not move it.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // Integer.parseInt throws NumberFormatException when sumcollect is null or not
                    // a decimal integer.
                    int sumcollect = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "1";
                    model.sumcollect = "" + (sumcollect + 1);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 点赞
     */
    private void ClickLike(final int position) {
        // Sends the row's circleId as the messageId. On success the row is marked liked and its
        // count grows by one, for example sumclicklike "0" becomes "1". A failed reply leaves the
        // row unchanged.
        Task_ClickLike task = new Task_ClickLike();
        final ListCircleModel model = data.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    int sumclicklike = Integer.parseInt(model.sumclicklike);
                    model.boolclicklike = "1";
                    model.sumclicklike = "" + (sumclicklike + 1);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Uncollect sends circleId in a field named circleId rather than messageId. On success it
     * clears boolcollect to an empty string and lowers the count by one, for example "3" becomes
     * "2". A failed reply changes nothing.
     */
    private void delCollect(final int position) {
        Task_DelCollect task = new Task_DelCollect();
        final ListCircleModel model = data.get(position);
        task.circleId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    int sumcollect = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "";
                    model.sumcollect = "" + (sumcollect - 1);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }
}
