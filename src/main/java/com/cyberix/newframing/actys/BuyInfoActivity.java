/*
 * Shows a paged list of purchase requests with a type filter, pull-to-refresh and loading of more
 * rows when scrolled to the bottom. Every list load goes through getBuyInfoList, which reads the
 * shared currentPageIndex, pageSize and type fields. Callers reset currentPageIndex to 1 for a
 * fresh list (refresh, filter change, return from publishing) or increment it to fetch the next
 * page. Page 1 results replace data and later pages are appended; the adapter wraps that same
 * list. Type options load separately through getBuyType and fill the spinner, where position 0
 * means all types.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.BuyInfoAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.BuyInfoModel;
import com.cyberix.newframing.model.BuySellModel;
import com.cyberix.newframing.task.Task_FarmListBuyType;
import com.cyberix.newframing.task.Task_ListBuy;

import java.util.ArrayList;
import java.util.List;

public class BuyInfoActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener{

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.buyListview)
    ListView listView;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.linSearchbar)
    LinearLayout linSearchbar;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    private NiceSpinner spBuyAddress;
    private NiceSpinner spBuyType;
    private NiceSpinner spBuySelect;
    private NiceSpinner spBuyPreSale;

    private BuyInfoAdapter adapter;
    /**
     * Spinner labels, where index 0 is the "all" label and index i corresponds to typeData.get(i -
     * 1).
     */
    private List<String> dataType=new ArrayList<>();

    /**
     * Type entries from the server, in spinner order but without the leading "all" item.
     */
    private List<BuySellModel> typeData=new ArrayList<>();
    /**
     * Type id filter sent with each list request; it is null until a spinner selection and an
     * empty string for the "all" option.
     */
    private String type;

    /**
     * 1-based number of the most recently requested page.
     */
    private int currentPageIndex=1;
    private int pageSize=10;
    /**
     * Backing list shared with the adapter; it is changed in place so that notifyDataSetChanged
     * picks up the changes.
     */
    private List<BuyInfoModel> data=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.buy_info_activity);
        getNbBar().hide();

        initUI();
        initEvent();
        // The type list and the first page are requested independently, and their results can
        // arrive in either order.
        getBuyType();
        getBuyInfoList();
    }

    private void initUI() {
        ivBack.setOnClickListener(this);
        linSearchbar.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        adapter=new BuyInfoAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        spBuyType=(NiceSpinner)findViewById(R.id.spbuyType);

        spBuyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                currentPageIndex=1;
                // Position 0 is the "all" entry, so the filter is cleared; other positions are
                // offset by one into typeData, so position 2 selects typeData.get(1).
                if (position==0){
                    type="";
                }else {
                    type=typeData.get(position-1).typeId;
                }
                getBuyInfoList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex=1;
                getBuyInfoList();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // The next page is requested only if the list holds at least a full set of
                        // pages so far. With pageSize 10 on page 2, 20 or more rows fetch page 3,
                        // while 17 rows mean the last page was short and nothing more is loaded.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            getBuyInfoList();
                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void getBuyType() {
        Task_FarmListBuyType task=new Task_FarmListBuyType();
        task.buytype="1";
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object resultData) {
                if (CommnAction.CheckReturn(resultData,getActivity())){
                    String result = CommnAction.getInfo(resultData);
                    // typeData is cleared before the add, so spinner offsets line up with the
                    // fresh results.
                    typeData.clear();
                    List<BuySellModel> list = new Gson().fromJson(result, new TypeToken<ArrayList<BuySellModel>>() {
                    }.getType());
                    typeData.addAll(list);
                    // With an empty list the spinner gets no entries at all, not even the "all"
                    // option.
                    if (list.size()>0){
                        addBuyType(list);
                    }
                }
            }
        };
        task.start();
    }

    private void addBuyType(List<BuySellModel> list) {
        // This leading label is the position 0 that the selection listener treats as no filter.
        dataType.add("全部");
        for (int i = 0; i <list.size() ; i++) {
            dataType.add(list.get(i).typeName);
        }
        spBuyType.attachDataSource(dataType);
    }

    private void getBuyInfoList() {
        showLoading();
        Task_ListBuy task=new Task_ListBuy();
        // Paging parameters are sent as strings.
        task.pageno=""+currentPageIndex;
        task.pagesize=""+pageSize;
        task.typeId= type;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object resultData) {
                // The refresh spinner and loading indicator stop first, whatever the outcome.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(resultData,getActivity())){
                    String result = CommnAction.getInfo(resultData);
                    // Page 1 replaces the list; later pages are appended to it.
                    if (currentPageIndex==1){
                        data.clear();
                    }
                    List<BuyInfoModel> list = new Gson().fromJson(result, new TypeToken<ArrayList<BuyInfoModel>>() {
                    }.getType());
                    data.addAll(list);
                    // With no rows at all, the list is hidden and the empty-state image is shown.
                    if (data.size()>0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else {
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
        // position indexes data directly, because the adapter is built on the same list.
        BuyInfoModel model=data.get(position);
        Intent intent=new Intent(this,BuyDetailActivity.class);
        intent.putExtra("producebuyId",model.producebuyId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v==ivBack){
            finish();
        }else if (v==linSearchbar) {
            startActivity(new Intent(getActivity(), SearchBuyActivity.class));
        }else if (v==ivRight) {
            // A null or empty stored user id sends the user to log in; otherwise the publish
            // screen opens with request code 1001, which onActivityResult checks.
            if (TextUtils.isEmpty(FrmDBService.getConfigValue("userId"))) {
               startActivity(new Intent(getActivity(), FarmLoginActivity.class));
            } else {
                startActivityForResult(new Intent(getActivity(), PubBuyActivity.class),1001);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful publish reloads from page 1 so that the new entry appears.
        if (requestCode==1001&&resultCode==RESULT_OK){
            currentPageIndex=1;
            getBuyInfoList();
        }
    }
}
