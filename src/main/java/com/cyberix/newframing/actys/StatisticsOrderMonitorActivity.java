/*
 * Search screen for farm-supply sales records: a date range, a category spinner and three text
 * filters feed a paged request whose results fill a list through an adapter over mdata. onCreate
 * fills defaults and listeners, then starts the category request and the first page request; the
 * category reply fills the spinner, whose selection sets typeId for later searches. Submit,
 * pull-to-refresh and scrolling to the bottom reset or advance currentPageIndex and call
 * OrderMonitor, which reads the filter views at call time. requestSeq lets only the newest reply
 * touch the list, so overlapping requests cannot mix pages.
 */
package com.cyberix.newframing.actys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.OrderMonitorAdapter;
import com.cyberix.newframing.model.ListSellTypeModel;
import com.cyberix.newframing.model.OrderMonitorModel;
import com.cyberix.newframing.task.Task_ListSellType;
import com.cyberix.newframing.task.Task_OrderMonitor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 该类的功能：农资监管销售统计
 */
public class StatisticsOrderMonitorActivity extends FrameBaseActivity implements
        View.OnClickListener {

    /**
     * These package-private fields are filled by the matching view binder, which needs them
     * non-private.
     */
    TextView tvStartTime;          //开始时间
    TextView tvEndTime;            //结束时间
    Spinner spProduceType;         //农资分类
    EditText etProduceName;        //农资名称
    EditText etSellOrg;            //销售商
    EditText etBuyOrg;             //采购商
    TextView tvSubmit;             //提交
    TextView tvCountMessage;       //所有的记录
    ListView listview;
    SwipeRefreshLayout mSwipeLayout;    //下拉刷新布局

    /**
     * One-based page number sent as pageno; reset to 1 by submit and refresh, raised by one when
     * scrolling past a full page.
     */
    private int currentPageIndex = 1;   //当前页码
    private int pageSize = 10;          //每页条数
    /**
     * Incremented for every search; each callback compares its captured value against it to drop
     * stale replies.
     */
    private int requestSeq = 0;

    private OrderMonitorAdapter adapter;    //适配器
    /**
     * Category entries in spinner order, with the all entry at index 0.
     */
    private List<ListSellTypeModel> data = new ArrayList<>();
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<OrderMonitorModel.MonitorModel> mdata = new ArrayList<>();

    /**
     * Today's date captured once in InitUI, with a one-based month, used to preselect both
     * pickers.
     */
    private int year, month, day;
    /**
     * Stays null until the spinner reports a selection, so the first search from onCreate may send
     * null as sellType.
     */
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.ordermonitor_list_activity);
        getNbBar().setNBTitle("农资监管销售统计");

        // InitUI must run before OrderMonitor because the request reads the date text views it
        // fills.
        InitUI();
        InitEvent();
        GetSellType();
        OrderMonitor();
    }

    private void InitUI() {

        Calendar startCalendar = Calendar.getInstance();    //开始时间默认显示当前时间的前一个月
        Calendar endCalendar = Calendar.getInstance();      //结束时间默认显示当前时间

        // Calendar.MONTH is zero-based, hence the +1 for the stored month.
        year = startCalendar.get(Calendar.YEAR);
        month = startCalendar.get(Calendar.MONTH) + 1;
        day = startCalendar.get(Calendar.DAY_OF_MONTH);

        // Subtracting a month clamps the day when the earlier month is shorter, so day 31 becomes
        // that month's last day.
        startCalendar.add(Calendar.MONTH, -1);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String startTime = sdf.format(startCalendar.getTime());
        tvStartTime.setText(startTime);
        String endTime = sdf.format(endCalendar.getTime());
        tvEndTime.setText(endTime);

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The adapter holds mdata itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new OrderMonitorAdapter(this,mdata);
        listview.setAdapter(adapter);

    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, which makes the reply clear mdata first.
                currentPageIndex = 1;
                OrderMonitor();
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动到底部且当前页已加载满时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Only acts once scrolling has stopped with the last row visible.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // A full set of pages means more may exist: with 10 per page and page 2
                        // loaded, 20 rows trigger page 3, while 15 rows show the last page was
                        // short and nothing is requested.
                        if (view.getCount() >= (pageSize * currentPageIndex)) {
                            currentPageIndex = currentPageIndex + 1;
                            OrderMonitor();
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 监听事件
     */
    @Override
    public void onClick(View v) {
        if (v == tvStartTime) {
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            Calendar lastMonth = Calendar.getInstance();
            // month is one-based while Calendar.set expects zero-based, so one is taken off here
            // and added back when passing to the picker.
            lastMonth.set(year, month - 1, day);
            // The preselection is one month before the stored today, regardless of the text
            // currently shown.
            lastMonth.add(Calendar.MONTH, -1);
            picker.setSelectedDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1,
                    lastMonth.get(Calendar.DAY_OF_MONTH));
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date date) {

                    tvStartTime.setText(DateUtil.convertDate(date, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        } else if (v == tvEndTime) {
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // Preselects the stored today date, not the text currently shown.
            picker.setSelectedDate(year, month, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date date) {

                    tvEndTime.setText(DateUtil.convertDate(date, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        } else if (v == tvSubmit) {
            //在这里要校验一下开始时间和结束时间，结束时间不能早于开始时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String startTime = tvStartTime.getText().toString();
            String endTime = tvEndTime.getText().toString();

            Date startDate = null, endDate = null;
            try {
                startDate = sdf.parse(startTime);
                endDate = sdf.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Equal dates pass; only an end strictly before the start stops the search.
            if (endDate.before(startDate)) {
                ToastUtil.toastShort(this, "开始时间不能大于结束时间");
                return;
            }
            // A new search restarts at page 1 so its reply replaces the list.
            currentPageIndex = 1;
            OrderMonitor();
        }
    }

    //农资监管销售类型
    private void GetSellType() {
        Task_ListSellType type = new Task_ListSellType();
        type.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    data.clear();
                    Gson gson = new Gson();
                    // Gson needs the TypeToken to keep the element type of the generic list.
                    List<ListSellTypeModel> list = gson.fromJson(info, new TypeToken<ArrayList<ListSellTypeModel>>() {
                    }.getType());
                    data.addAll(list);

                    ListSellTypeModel model = new ListSellTypeModel();
                    model.typeId = "";
                    model.typeName = "全部";
                    // Putting the all entry at index 0 keeps spinner positions equal to data
                    // indices, and its empty typeId is what a search sends for no category filter.
                    data.add(0,model);

                    // The spinner is built only after categories arrive; if this request fails the
                    // spinner stays empty and typeId stays null.
                    initSP();
                }
            }
        };
        type.start();
    }

    //农资检索接口
    private void OrderMonitor() {
        // The loading indicator is hidden only by the newest request's reply.
        showLoading();
        Task_OrderMonitor task = new Task_OrderMonitor();
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;

        // Filters are read from the views when the request is made, so edits after a search apply
        // only to the next one.
        task.startTime = tvStartTime.getText().toString();
        task.endTime = tvEndTime.getText().toString();
        task.sellOrg = etSellOrg.getText().toString();
        task.buyOrg = etBuyOrg.getText().toString();
        task.produceName = etProduceName.getText().toString();
        task.sellType = typeId;
        final int seq = ++requestSeq;

        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // A newer request started meanwhile; this reply is dropped so it cannot clear or
                // append over the newer results.
                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo2(obj);

                    // Because only the newest reply gets here, currentPageIndex still matches the
                    // page it asked for; page 1 replaces the list, later pages append.
                    if(currentPageIndex == 1){
                        mdata.clear();
                    }

                    Gson gson = new Gson();
                    OrderMonitorModel model = gson.fromJson(info, new TypeToken<OrderMonitorModel>() {
                    }.getType());

                    // total is the server's full match count, not the number of rows loaded so
                    // far.
                    tvCountMessage.setText("共检索出" + model.total + "条记录");
                    mdata.addAll(model.datas);

                    adapter.notifyDataSetChanged();
                } else if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    //typeName和typeId
    private void initSP(){
        ArrayAdapter<String> spAdapter = getSPAdapter();
        for(int i =0 ;i < data.size() ; i++){
            spAdapter.add(data.get(i).typeName);
        }
        spProduceType.setAdapter(spAdapter);
        spProduceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into data because the spinner adapter was filled from
                // data in the same order.
                typeId = data.get(position).typeId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private ArrayAdapter<String> getSPAdapter() {
        // Starts empty; initSP adds the category names after creating it.
        ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spAdapter;
    }

}
