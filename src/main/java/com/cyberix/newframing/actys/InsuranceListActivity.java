/*
 * Lists rural finance or insurance products, grouped into categories shown as a scrollable tab
 * strip, with pull-to-refresh and paging on scroll. onCreate picks the title and state from the
 * "type" extra, builds the tab container and list, then GetListType fetches the categories; its
 * reply selects the first category and triggers GetListItem. Changing tab, refreshing or reaching
 * the end of the list all go through GetListItem, which shares currentPageIndex, typeId and mdata
 * with those handlers. Tapping a product opens a detail screen chosen by state, and the bar's
 * right text opens the bookings list.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.InsuranceListAdapter;
import com.cyberix.newframing.model.ApplyListItemModel;
import com.cyberix.newframing.model.ListTypeModel;
import com.cyberix.newframing.task.Task_ListItem;
import com.cyberix.newframing.task.Task_ListType;

import java.util.ArrayList;
import java.util.List;

/**
 * 农村保险金融
 */

public class InsuranceListActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Base id for the category buttons: button i gets _id + i, so three categories get 1000, 1001
     * and 1002, and the checked-change listener finds them again by those ids.
     */
    private int _id = 1000;
    //tab的布局
    private LinearLayout layout;
    //底部的下划线图片
    private ImageView mImageView;
    private float mCurrentCheckedRadioLeft;//当前被选中的RadioButton距离左侧的距离

    private HorizontalScrollView mHorizontalScrollView;//上面的水平滚动控件
    private RadioGroup myRadioGroup;

    /**
     * Package-private so InsuranceListActivity$$ViewBinder can assign these three views; InitUI
     * and InitEvent use them, so binding must have happened before they run.
     */
    SwipeRefreshLayout mSwipeLayout;

    ListView listview;
    ImageView ivNodata;

    private InsuranceListAdapter adapter;

    /**
     * data holds the categories from GetListType; mdata holds the shown products and is the list
     * handed to the adapter in InitUI, so it is only cleared and refilled, never reassigned.
     */
    private List<ListTypeModel> data = new ArrayList<ListTypeModel>();
    private List<ApplyListItemModel> mdata = new ArrayList<ApplyListItemModel>();

    //下拉请求的页码
    private int currentPageIndex = 1;
    //下拉请求的pagesize
    private int pageSize = 20;
    // Number of the latest item request; replies to earlier requests are ignored.
    private int listRequestNo = 0;


    //选中的typeid
    private String typeId = "";
    //3为农村金融  4为农村保险
    private String type = "";
    private String typeName = "";
    /**
     * 1 when type is "3", 2 when type is "4", otherwise left at 0; it is passed to the adapter and
     * decides which detail screen onItemClick opens.
     */
    private int state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.apply_list_activity);
        type = getIntent().getStringExtra("type");
        if ("3".equals(type)) {
            getNbBar().setNBTitle("农村金融");
            state = 1;
        } else if ("4".equals(type)) {
            getNbBar().setNBTitle("农村保险");
            state = 2;
        }
        getNbBar().nbRightText.setText("我的预约");
        getNbBar().nbRightText.setOnClickListener(this);
        // InitUI must run first: InitEvent's handlers call GetListItem, which uses the adapter,
        // and GetListType's reply adds buttons to the RadioGroup that InitUI creates.
        InitUI();
        InitEvent();
        GetListType();
    }

    private void InitUI() {
        layout = (LinearLayout) findViewById(R.id.lay);
        mImageView = (ImageView) findViewById(R.id.img1);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // The RadioGroup is built in code and added to the layout's container; its buttons come
        // later from InitGroup once categories arrive.
        myRadioGroup = new RadioGroup(this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(myRadioGroup);

        adapter = new InsuranceListAdapter(this, mdata);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the reply clears mdata instead of appending.
                currentPageIndex = 1;
                GetListItem();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //判断滚动到最后一行
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // More is requested only if the list is full for the pages loaded so far. With
                    // pageSize 20 after page 1, 20 items lead to a request for page 2, while 15
                    // items mean the last page was reached and nothing is requested.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        GetListItem();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    //获取产品类别
    private void GetListType() {
        Task_ListType task = new Task_ListType();
        task.type = type;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            public void refresh(Object data) {
                // On a failed check the categories, tabs and product list stay as they were.
                if (!CommnAction.CheckReturn(data, getActivity())) {
                    return;
                }
                String jsonstr = CommnAction.getInfo(data);
                // Clearing before addAll makes a repeated call replace the categories rather than
                // append; the first category becomes the selection and its products are requested
                // at once.
                InsuranceListActivity.this.data.clear();
                Gson gson = new Gson();
                List<ListTypeModel> modellist = gson.fromJson(jsonstr,
                        new TypeToken<ArrayList<ListTypeModel>>() {
                        }.getType());
                InsuranceListActivity.this.data.addAll(modellist);
                if (InsuranceListActivity.this.data.size() > 0) {
                    typeId = InsuranceListActivity.this.data.get(0).typeId;
                    typeName = InsuranceListActivity.this.data.get(0).typeName;
                    GetListItem();
                }
                // Tabs appear only for two or more categories; with one the strip is hidden and
                // its products are listed directly, and with none no product request is made.
                if (InsuranceListActivity.this.data.size() > 1) {
                    InitGroup();
                    mHorizontalScrollView.setVisibility(View.VISIBLE);
                } else {
                    mHorizontalScrollView.setVisibility(View.GONE);
                }
            }
        };
        task.start();
    }

    //获取产品列表
    private void GetListItem() {
        showLoading();
        Task_ListItem task = new Task_ListItem();
        task.type = type;
        task.typeId = typeId;
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        // Each call takes a new number and remembers the page it asked for, so its reply can tell
        // whether a newer request has started and which page to roll back to.
        final int requestNo = ++listRequestNo;
        final int pageIndex = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                // The spinners stop before the staleness check, so an outdated reply also ends the
                // loading state.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                // A reply to an older request, such as one still pending when the user switched
                // tabs, is dropped so it cannot mix another category's items into mdata.
                if (requestNo != listRequestNo) {
                    return;
                }
                if (!CommnAction.CheckReturn(result, getActivity())) {
                    // A failed later page is undone: if page 3 fails, currentPageIndex returns to
                    // 2, so the next scroll to the end asks for page 3 again.
                    if (pageIndex > 1) {
                        currentPageIndex = pageIndex - 1;
                    }
                    return;
                }
                String jsonstr = CommnAction.getInfo(result);
                // Page 1 replaces the list; later pages are appended.
                if (currentPageIndex == 1) {
                    mdata.clear();
                }
                Gson gson = new Gson();
                List<ApplyListItemModel> modellist = gson.fromJson(jsonstr,
                        new TypeToken<ArrayList<ApplyListItemModel>>() {
                        }.getType());
                mdata.addAll(modellist);
                // With no products the swipe layout itself is hidden behind the empty image, so
                // pull-to-refresh is unavailable until a tab change fills mdata again.
                if (mdata.size() > 0) {
                    mSwipeLayout.setVisibility(View.VISIBLE);
                    ivNodata.setVisibility(View.GONE);
                } else {
                    mSwipeLayout.setVisibility(View.GONE);
                    ivNodata.setVisibility(View.VISIBLE);
                }
                // Only state is passed; the adapter was built around mdata in InitUI.
                adapter.change(state);
            }
        };
        task.start();
    }

    private void InitGroup() {
        //初始化radio
        for (int i = 0; i < data.size(); i++) {
            ListTypeModel model = data.get(i);
            RadioButton rb = new RadioButton(this);
            // Hiding the radio circle leaves only the text, so the underline image serves as the
            // selection mark.
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 17));
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(20, 15, 20, 15);
            rb.setId(_id + i);
            rb.setText(model.typeName);
            rb.setTextColor(Color.parseColor("#000000"));
            rb.setTextSize(15);
            // The tag carries the typeId that the listener reads back when this tab is checked.
            rb.setTag(model.typeId);
            // The first tab is checked before the listener is attached, so no request fires here;
            // GetListType already loaded this category. The underline is sized to its text width
            // plus the 20 px padding on each side and stays at offset 0, matching
            // mCurrentCheckedRadioLeft's initial value.
            if (i == 0) {
                rb.setChecked(true);//初始化默认第一个被选中
                rb.setTextColor(Color.parseColor("#1E9BFF"));
                rb.setTextSize(16);
                int width = (int) rb.getPaint().measureText(model.typeName);//测量字符串的宽度
                //初始化图标的宽度等于第一个radiobutton的宽度
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(width + rb.getPaddingLeft() + rb.getPaddingRight(), 5));
            }
            myRadioGroup.addView(rb);
        }


        //单选按钮选中的监听
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                int id = rg.getCheckedRadioButtonId();//获取当前选中的radioButton的ID
                RadioButton rb = (RadioButton) findViewById(id);//根据选中按钮的Id获取按钮对象

                //下面的循环是来改变被选中和未被选中的颜色和大小，当然还可以根据需求，进行图片的替换。
                for (int i = 0; i < data.size(); i++) {
                    int id1 = _id + i;
                    //这里将所有的RadioButton都找出来，进行未被选中时状态的设置。
                    RadioButton b = (RadioButton) findViewById(id1);
                    if (id == id1) {
                        b.setTextColor(Color.parseColor("#1E9BFF"));//当RadioButton被选中时字体颜色为蓝色
                        b.setTextSize(16);
                    } else {
                        b.setTextColor(Color.parseColor("#000000"));//当RadioButton未被选中时字体颜色为黑色
                        b.setTextSize(15);
                    }
                }
                //下面主要是处理，当RadioButton选中的时候，底部的横线移动，并且长度和当前按钮一致。
                AnimationSet animationSet = new AnimationSet(true);
                TranslateAnimation translateAnimation;
                //下面实现了当前选中位置到下一次选中位置的动画效果。
                //前两个参数分别为横线开始的位置和移动最终的位置。
                translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
                animationSet.addAnimation(translateAnimation);
                animationSet.setFillBefore(true);
                animationSet.setFillAfter(true);
                animationSet.setDuration(300);
                mImageView.startAnimation(animationSet);//开始动画
                mCurrentCheckedRadioLeft = rb.getLeft();//更新当前的位置

                //滚动到当前选中的RadioButton附近
                mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - 100, 0);

                //底部的横线在移动的时候动态的变换宽度，让其长度和当前被选中的RadioButton一致，美观。
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(rb.getRight() - rb.getLeft(), 4));//这个最后的4是mImageView的高度。

                // Selecting a tab switches category and restarts at page 1, so GetListItem's reply
                // replaces mdata.
                typeId = rb.getTag().toString();
                typeName = rb.getText().toString();
                currentPageIndex = 1;
                GetListItem();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == getNbBar().nbRightText) {
            Intent intent = new Intent(this, MyBespokeListActivity.class);
            startActivity(intent);
        }
    }

    //跳转列表详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // State 1 (type "3") opens NewInsuranceDetailActivity with only the product; any other
        // state opens InsuranceDetailActivity, which also needs type and the currently selected
        // typeName.
        ApplyListItemModel applyListItemModel = mdata.get(position);
        if (state == 1) {
            Intent intent = new Intent(this, NewInsuranceDetailActivity.class);
            intent.putExtra("list", applyListItemModel);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InsuranceDetailActivity.class);
            intent.putExtra("list", applyListItemModel);
            intent.putExtra("typeName", typeName);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
