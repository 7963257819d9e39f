/*
 * Shows a tabbed, paged list of apply items of one kind, chosen by the "type" intent extra.
 * onCreate builds the tab row and the list, then GetListType fetches the tab types. Its callback
 * picks the first type, loads that type's first page with GetListItem, and adds one radio button
 * per type with InitGroup. Picking a tab, pulling to refresh and scrolling to the bottom each set
 * typeId and currentPageIndex and call GetListItem, whose callback replaces or appends to mdata.
 * Tapping a row opens ApplyDetailActivity, and the title bar's right text opens
 * MyBespokeListActivity.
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
import com.cyberix.newframing.adapter.ApplyListAdapter;
import com.cyberix.newframing.model.ApplyListItemModel;
import com.cyberix.newframing.model.ListTypeModel;
import com.cyberix.newframing.task.Task_ListItem;
import com.cyberix.newframing.task.Task_ListType;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private HorizontalScrollView mHorizontalScrollView;
    private RadioGroup myRadioGroup;
    private ImageView mImageView;
    private float mCurrentCheckedRadioLeft;//当前被选中的RadioButton距离左侧的距离
    /**
     * Base id for the tab buttons: the button for type i gets id 1000 + i, and onCheckedChanged
     * relies on that to find each button again.
     */
    private int _id=1000;
    /**
     * Tab types in server order; index i matches the radio button with id _id + i.
     */
    private List<ListTypeModel> data=new ArrayList<>();
    /**
     * Rows shown by the list. The same list object is handed to the adapter and is only cleared
     * and appended to, never reassigned.
     */
    private List<ApplyListItemModel> mdata=new ArrayList<>();
    private ApplyListAdapter adapter;
    /**
     * 1-based number of the last page requested; each request sends it together with pageSize.
     */
    private int currentPageIndex=1;
    private int pageSize=20;
    private String typeId="";
    private String type="";
    private LinearLayout layout;

    /**
     * These three are package-private and set by ApplyListActivity$$ViewBinder. InitUI and
     * InitEvent dereference them, so binding must be done before those run.
     */
    ListView listview;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setLayout(R.layout.apply_list_activity);

        // Any value is kept: "1" and "2" pick a title, and any other value leaves the title
        // unchanged. The value is still sent with both requests and passed on to the detail
        // screen.
        type=getIntent().getStringExtra("type");
        if ("1".equals(type)){
            getNbBar().setNBTitle("许可报批");
        }else if ("2".equals(type)){
            getNbBar().setNBTitle("项目报批");
        }
        getNbBar().nbRightText.setText("我的预约");
        getNbBar().nbRightText.setOnClickListener(this);
        // InitUI must run before InitEvent and GetListType, since it creates the radio group and
        // the adapter that their callbacks use.
        InitUI();
        InitEvent();

        GetListType();
    }

    private void InitUI(){
        layout=(LinearLayout)findViewById(R.id.lay);
        mImageView =(ImageView)findViewById(R.id.img1);
        mHorizontalScrollView =(HorizontalScrollView)findViewById(R.id.horizontalScrollView);
        mHorizontalScrollView.setVisibility(View.VISIBLE);
        // The radio group is built in code and added to the container, so tab buttons can be added
        // at runtime once the types arrive.
        myRadioGroup=new RadioGroup(ApplyListActivity.this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(myRadioGroup);

        adapter=new ApplyListAdapter(ApplyListActivity.this,mdata);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void InitEvent(){
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        // 刷新监听。
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so GetListItem's callback clears mdata
                // before adding the results.
                currentPageIndex=1;
                GetListItem();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // More is loaded only if the last page came back full. With pageSize
                            // 20: on page 1 with 20 rows, 20 >= 1*20, so page 2 is requested; on
                            // page 2 with 35 rows, 35 < 2*20 = 40, so nothing more is fetched.
                            if (view.getCount()>=currentPageIndex*pageSize){
                                currentPageIndex++;
                                GetListItem();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void GetListType(){
        final Task_ListType task=new Task_ListType();
        task.type=type;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // If the check fails nothing changes, so no tabs are built and no items load.
                if(CommnAction.CheckReturn(obj,getActivity())){
                    String info=CommnAction.getInfo(obj);
                    data.clear();
                    List<ListTypeModel> list=new Gson().fromJson(info,new TypeToken<ArrayList<ListTypeModel>>(){}.getType());
                    data.addAll(list);
                    // With no types, typeId stays empty and no list request is made; InitGroup
                    // then adds no buttons.
                    if (data.size()>0){
                        typeId=data.get(0).typeId;
                        // The first type's items are loaded here, not through the tab listener.
                        // InitGroup checks the first button before it registers the listener, so
                        // that check starts no load.
                        GetListItem();
                    }
                    InitGroup();
                }
            }
        };
        task.start();
    }

    private void GetListItem(){
        // Every load shows the loading indicator, including refreshes and next-page loads. The
        // callback hides it and stops the swipe spinner whether or not the request succeeded.
        showLoading();
        final Task_ListItem task=new Task_ListItem();
        task.type=type;
        task.typeId=typeId;
        task.pageno=""+currentPageIndex;
        task.pagesize=""+pageSize;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if(CommnAction.CheckReturn(obj,getActivity())){
                    String info=CommnAction.getInfo(obj);
                    // Page 1 replaces the list; later pages append to it.
                    if (currentPageIndex==1){
                        mdata.clear();
                    }
                    List<ApplyListItemModel> list=new Gson().fromJson(info,new TypeToken<ArrayList<ApplyListItemModel>>(){}.getType());
                    mdata.addAll(list);
                    // An empty result on page 1 hides the list layout and shows the no-data image.
                    // On later pages mdata already holds rows, so the list stays visible.
                    if (mdata.size()>0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }else if (currentPageIndex>1){
                    // A failed next-page request steps the page number back, so the next scroll to
                    // the bottom asks for the same page again.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    private void InitGroup(){
        for (int i = 0; i < data.size(); i++) {
            ListTypeModel model=data.get(i);
            RadioButton radioButton=new RadioButton(this);
            //去掉RadioButton前面的按钮图片
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 17));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(20,15,20,15);
            radioButton.setId(this._id + i);
            radioButton.setText(model.typeName);
            radioButton.setTextColor(Color.parseColor("#000000"));
            radioButton.setTextSize(15);
            // The tag carries the typeId, which onCheckedChanged reads back when this tab is
            // picked.
            radioButton.setTag(model.typeId);

            // The first tab starts checked and highlighted. The indicator image is sized to the
            // tab's text width plus the 20px left and right padding, so text 60px wide gives a
            // width of 100.
            if (i==0){
                radioButton.setChecked(true);
                radioButton.setTextColor(Color.parseColor("#1E9BFF"));
                radioButton.setTextSize(16);
                int size = (int) radioButton.getPaint().measureText(model.typeName);
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(size+radioButton.getPaddingLeft()+radioButton.getPaddingRight(), 5));
            }

            myRadioGroup.addView(radioButton);
        }

        /*注册RadioButton选中事件*/
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id= group.getCheckedRadioButtonId();
                // rb is the newly checked button; the loop then restyles every tab, finding each
                // one by rebuilding its id as _id + i.
                RadioButton rb=(RadioButton)findViewById(id);

                for (int i = 0; i < data.size(); i++) {
                    int id2=_id +i;
                    RadioButton rb2=(RadioButton)findViewById(id2);
                    if (id==id2){
                        rb2.setTextColor(Color.parseColor("#1E9BFF"));
                        rb2.setTextSize(16);
                    }else {
                        rb2.setTextColor(Color.parseColor("#000000"));
                        rb2.setTextSize(15);
                    }
                }

                //设置滑块动画
                TranslateAnimation animation = new TranslateAnimation(
                        mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);

                // The slide runs from the previous tab's left edge to the new tab's left edge; the
                // previous edge starts at 0 for the first change. Fill-after keeps the indicator
                // at its end position.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(animation);
                //控制动画结束后的状态
                animationSet.setFillBefore(true);
                animationSet.setFillAfter(true);
                //动画执行时间
                animationSet.setDuration(300);
                mImageView.startAnimation(animationSet);

                // Saved so the next change slides from here. The scroll then moves so the selected
                // tab sits about 100px from the scroll view's left edge.
                mCurrentCheckedRadioLeft = rb.getLeft();

                //水平滚动条
                mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft-100, 0);
                //滑块宽度设置为RadioButton的宽度
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(rb.getRight() - rb.getLeft(),4);
                mImageView.setLayoutParams(layoutParams);

                // Switching tabs resets to page 1 and loads the chosen type, which clears the old
                // rows.
                typeId=rb.getTag().toString();
                currentPageIndex=1;
                GetListItem();

            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v==getNbBar().nbRightText){
            startActivity(new Intent(ApplyListActivity.this,MyBespokeListActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mdata directly, since no header rows are added to this list.
        ApplyListItemModel model=mdata.get(position);

        Intent intent=new Intent(ApplyListActivity.this,ApplyDetailActivity.class);
        intent.putExtra("applyitemId",model.applyItemId);
        intent.putExtra("title",model.title);
        intent.putExtra("orgName",model.orgName);
        intent.putExtra("type",type);

        startActivity(intent);
    }
}
