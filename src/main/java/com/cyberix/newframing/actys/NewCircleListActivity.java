/*
 * Drives the circle home screen. onCreate wires the adapters and click handlers, then starts
 * background tasks for areas, the paged circle feed, hot topics and suggested users; each task's
 * refresh callback parses the JSON info with Gson into a shared list and notifies its adapter. One
 * circlelist and one listCircleAdapter back both the hot feed and the followed-circles list, so
 * switching tabs clears and refills that single list, and flag records which tab is shown. Row
 * buttons in the adapters post messages to handler, which maps each message code to a like,
 * collect or follow task for a row position. currentPageIndex holds the paging state and goes back
 * to 1 on pull-to-refresh, an area pick, a return to the hot tab and a successful publish.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.util.RotateUtils;
import com.cyberix.newframing.adapter.AreaAdapter;
import com.cyberix.newframing.adapter.FoucsUserAdapter;
import com.cyberix.newframing.adapter.ListCircleAdapter;
import com.cyberix.newframing.adapter.NewTopicAdapter;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.FoucsUserModel;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.model.ListTopicModel;
import com.cyberix.newframing.task.Task_CircleSaveFollow;
import com.cyberix.newframing.task.Task_ClickLike;
import com.cyberix.newframing.task.Task_Collect;
import com.cyberix.newframing.task.Task_DelCollect;
import com.cyberix.newframing.task.Task_DelFollow;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_GetListCircle;
import com.cyberix.newframing.task.Task_GetListCircleByFollow;
import com.cyberix.newframing.task.Task_GetListTopic;
import com.cyberix.newframing.task.Task_ListUserByCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 农圈首页
 */
public class NewCircleListActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvHt)
    TextView tvHt;
    @BindView(R.id.ivArrowDown)
    ImageView ivArrowDown;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivPub)
    ImageView ivPub;
    @BindView(R.id.lineHt)
    LinearLayout lineHt;
    @BindView(R.id.lineShare)
    LinearLayout lineShare;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    @BindView(R.id.ivNoList)
    ImageView ivNoList;
    @BindView(R.id.linFoucs)
    ScrollView linFoucs;
    @BindView(R.id.linRefesh)
    LinearLayout linRefesh;

    @BindView(R.id.gvKind)
    MyGridView gvKind;
    @BindView(R.id.lvCharts)
    MyListView lvCharts;
    @BindView(R.id.lvFoucs)
    MyListView lvFoucs;
    @BindView(R.id.tvMoreShare)
    TextView tvMoreShare;
    @BindView(R.id.tvMorePub)
    TextView tvMorePub;
    @BindView(R.id.tvMoreFoucs)
    TextView tvMoreFoucs;


    /**
     * The next hot-feed page to request, counted from 1. If a later page fails, getListCircle
     * moves it back one step.
     */
    private int currentPageIndex = 1;//当前页数
    /**
     * Rows per request. The scroll listener also uses it as a threshold: it asks for page n+1 only
     * when at least pageSize*n rows are loaded.
     */
    private int pageSize = 20;//每页多少条

    private ListCircleAdapter listCircleAdapter;
    private FoucsUserAdapter foucsUserAdapter;
    private NewTopicAdapter topicAdapter;
    private List<AreaModel> areaData = new ArrayList<>();
    private PopupWindow mPopup;
    /**
     * Area code sent as the feed filter; it stays null until a row in the area popup is picked.
     */
    private String siteArea;//区域
    /**
     * True while the hot tab is shown and false after switching to the follow tab; a tvHt click
     * reloads only when it is false.
     */
    private boolean flag = true;
    /**
     * Backs both listView and lvFoucs through the one listCircleAdapter. Positions from either
     * list and from handler messages index into it.
     */
    private List<ListCircleModel> circlelist = new ArrayList<>();//农圈列表
    private List<ListTopicModel> topiclist = new ArrayList<>();//热门话题列表
    private List<FoucsUserModel> foucslist = new ArrayList<>();//推荐关注列表
    /**
     * Reread from config in each onResume, so a login started from this screen is seen when the
     * user comes back; empty means not logged in.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.new_listcircle_activity);
        getNbBar().hide();
        // initUI must run before initData because the task callbacks notify the adapters created
        // there.
        initUI();
        initData();
        initEvent();
    }

    private void initUI() {
        // The adapters receive the handler so their row buttons can post like, collect and follow
        // requests back to this activity.
        foucsUserAdapter = new FoucsUserAdapter(this, foucslist, handler);
        lvCharts.setAdapter(foucsUserAdapter);
        lvCharts.setOnItemClickListener(this);
        listCircleAdapter = new ListCircleAdapter(this, circlelist, handler);
        listView.setAdapter(listCircleAdapter);
        listView.setOnItemClickListener(this);
        // lvFoucs shares listCircleAdapter with listView, so it shows whatever circlelist holds.
        // On the follow tab that is the followed circles.
        lvFoucs.setAdapter(listCircleAdapter);
        lvFoucs.setOnItemClickListener(this);
        topicAdapter = new NewTopicAdapter(this, topiclist);
        gvKind.setAdapter(topicAdapter);
        gvKind.setOnItemClickListener(this);

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivPub.setOnClickListener(this);
        tvHt.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvMoreShare.setOnClickListener(this);
        tvMorePub.setOnClickListener(this);
        tvMoreFoucs.setOnClickListener(this);
    }

    private void initData() {
        getArea();
        getListCircle();
        getListTopic();
        getFoucsUser();
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1; the page-1 reply in getListCircle
                // replaces the list.
                currentPageIndex = 1;
                getListCircle();
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {//滑动到底部，加载下一页
                        // The next page loads only when the last page came back full. Example:
                        // page 1 returns 20 rows and 20 >= 20*1, so page 2 is requested; if page 2
                        // returns 12, then 32 < 40 and reaching the bottom asks for nothing more.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex = currentPageIndex + 1;
                            getListCircle();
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
     * 显示可见Item的图片
     */
    private void getCanSeeImage() {
        try {
            // Visible positions are adapter positions, but getChildAt counts from the first
            // visible child, so child i matches row start+i.
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            for (int i = 0; i <= end - start; i++) {
                View view = listView.getChildAt(i);
                int index = i + start;
                // Up to three image paths go into the row's ivImage1..3; a row with no paths is
                // left unchanged.
                String[] arrs = circlelist.get(index).imgpaths;
                if (arrs.length == 1) {
                    ImageView ivImage1 = (ImageView) view.findViewById(R.id.ivImage1);
                    Glide.with(getContext()).load(arrs[0]).crossFade().into(ivImage1);
                } else if (arrs.length == 2) {
                    ImageView ivImage1 = (ImageView) view.findViewById(R.id.ivImage1);
                    ImageView ivImage2 = (ImageView) view.findViewById(R.id.ivImage2);
                    Glide.with(getContext()).load(arrs[0]).crossFade().into(ivImage1);
                    Glide.with(getContext()).load(arrs[1]).crossFade().into(ivImage2);
                } else if (arrs.length > 2) {
                    ImageView ivImage1 = (ImageView) view.findViewById(R.id.ivImage1);
                    ImageView ivImage2 = (ImageView) view.findViewById(R.id.ivImage2);
                    ImageView ivImage3 = (ImageView) view.findViewById(R.id.ivImage3);
                    Glide.with(getContext()).load(arrs[0]).crossFade().into(ivImage1);
                    Glide.with(getContext()).load(arrs[1]).crossFade().into(ivImage2);
                    Glide.with(getContext()).load(arrs[2]).crossFade().into(ivImage3);
                }
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of circlelist, only prints the stack
            // trace and ends the loop.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = FrmDBService.getConfigValue("userId");
    }


    @Override
    public void onClick(View view) {
        if (view == tvShare) {//关注
            // Both the follow tab and publishing require a login. Without a user id the login
            // screen opens and the tab does not change.
            if (TextUtils.isEmpty(userId)) {
                startActivity(new Intent(getActivity(), FarmLoginActivity.class));
            } else {
                flag = false;
                tvShare.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvHt.setTextColor(getResources().getColor(com.epoint.resource.R.color.black));
                lineHt.setVisibility(View.GONE);
                linRefesh.setVisibility(View.GONE);
                linFoucs.setVisibility(View.VISIBLE);
                lineShare.setVisibility(View.VISIBLE);
                // The follow tab hides the refresh area, shows the followed-circles scroll view
                // and fills circlelist with followed circles.
                getListCircleByFollow();
            }

        } else if (view == tvHt) {//热推
            // This acts only when coming from the follow tab; a tap while already on the hot tab
            // does nothing. The list is cleared first so followed circles don't show under the hot
            // tab while page 1 loads.
            if (!flag) {
                currentPageIndex = 1;
                circlelist.clear();
                listCircleAdapter.notifyDataSetChanged();
                flag = true;
                tvHt.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvShare.setTextColor(getResources().getColor(com.epoint.resource.R.color.black));
                lineShare.setVisibility(View.GONE);
                linFoucs.setVisibility(View.GONE);
                linRefesh.setVisibility(View.VISIBLE);
                lineHt.setVisibility(View.VISIBLE);
                getListCircle();
            }
        } else if (view == ivBack) {
            finish();
        } else if (view == ivSearch) {//搜索
            startActivity(new Intent(getActivity(), SearchCircleActivity.class));
        } else if (view == ivPub) {//发布
            if (TextUtils.isEmpty(userId)) {
                startActivity(new Intent(getActivity(), FarmLoginActivity.class));
            } else {
                Intent publish = new Intent(getActivity(), FarmPubCircleActivity.class);
                // onActivityResult matches request code 1001 to reload the feed after a post.
                startActivityForResult(publish, 1001);
            }
        } else if (view == tvMoreShare) {//热门话题更多
            startActivity(new Intent(getActivity(), TopicListActivity.class));
        } else if (view == tvMorePub) {//达人榜更多
            startActivity(new Intent(getActivity(), ChartsListActivity.class));
        } else if (view == tvMoreFoucs) {//关注更多
            startActivity(new Intent(getActivity(), FoucsCircleListActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled publish leaves the feed as it is; only 1001 with RESULT_OK reloads page 1.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            currentPageIndex = 1;
            getListCircle();
        }
    }

    private void getArea() {
        Task_GetArea task = new Task_GetArea();
        task.code = "32";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rep) {
                // Each task callback follows the same pattern. CheckReturn decides success,
                // getInfo yields the JSON array, and the target list is cleared and refilled in
                // place so any adapter holding it sees the change.
                if (CommnAction.CheckReturn(rep, getActivity())) {
                    String info = CommnAction.getInfo(rep);
                    areaData.clear();
                    Gson gson = new Gson();
                    List<AreaModel> mList = gson.fromJson(info, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    // The area popup reads areaData. No adapter is notified here because showArea
                    // builds a new adapter from the list each time.
                    areaData.addAll(mList);
                }
            }
        };
        task.start();
    }

    //获取用户名单
    private void getFoucsUser() {
        Task_ListUserByCircle task = new Task_ListUserByCircle();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rep) {
                if (CommnAction.CheckReturn(rep, getActivity())) {
                    String info = CommnAction.getInfo(rep);
                    foucslist.clear();
                    Gson gson = new Gson();
                    List<FoucsUserModel> mList = gson.fromJson(info, new TypeToken<ArrayList<FoucsUserModel>>() {
                    }.getType());
                    // 最多取前三个用户
                    for (int i = 0; i < 3 && mList != null && i < mList.size(); i++) {
                        // Example: a reply with five users keeps the first three, and a null reply
                        // leaves the list empty.
                        foucslist.add(mList.get(i));
                    }
                    foucsUserAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    //获取热门话题
    private void getListTopic() {
        Task_GetListTopic task = new Task_GetListTopic();
        // The topic grid asks for eight topics in one page.
        task.pagesize = "8";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rep) {
                if (CommnAction.CheckReturn(rep, getActivity())) {
                    String info = CommnAction.getInfo(rep);
                    topiclist.clear();
                    Gson gson = new Gson();
                    List<ListTopicModel> mList = gson.fromJson(info, new TypeToken<ArrayList<ListTopicModel>>() {
                    }.getType());
                    topiclist.addAll(mList);
                    topicAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 收藏
     */
    private void collect(final int position) {
        Task_Collect task = new Task_Collect();
        // The model is captured now, so the callback updates this same object even if circlelist
        // is refilled before the reply arrives.
        final ListCircleModel model = circlelist.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // sumcollect must hold a decimal integer string, or parseInt throws. Example:
                    // "5" becomes "6" and boolcollect becomes "1".
                    int i = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "1";
                    model.sumcollect = "" + (i + 1);
                    listCircleAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 点赞
     */
    private void clickLike(final int position) {
        Task_ClickLike task = new Task_ClickLike();
        final ListCircleModel model = circlelist.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // Same counter update as collect, applied to the like count: "12" becomes
                    // "13".
                    int i = Integer.parseInt(model.sumclicklike);
                    model.boolclicklike = "1";
                    model.sumclicklike = "" + (i + 1);
                    listCircleAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 关注
     *
     * @param position
     */
    private void circleSaveFollow(final int position) {
        Task_CircleSaveFollow task = new Task_CircleSaveFollow();
        // This position indexes foucslist, the suggested-user list, not circlelist.
        task.followUser = foucslist.get(position).userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // Unlike the circle tasks, this callback looks up the row by position again,
                    // so it marks whichever user is at that index when the reply arrives.
                    foucslist.get(position).isFollow = "1";
                    foucsUserAdapter.notifyDataSetChanged();
                    ToastUtil.toastShort(getActivity(), "关注成功");
                    // Reloads the followed circles so the follow tab reflects the change.
                    getListCircleByFollow();
                }
            }
        };
        task.start();
    }

    /**
     * 取消关注
     *
     * @param position
     */
    private void delFollow(final int position) {
        Task_DelFollow task = new Task_DelFollow();
        task.followUser = foucslist.get(position).userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // "0" undoes the "1" that circleSaveFollow sets.
                    foucslist.get(position).isFollow = "0";
                    foucsUserAdapter.notifyDataSetChanged();
                    ToastUtil.toastShort(getActivity(), "取消关注");
                    getListCircleByFollow();
                }
            }
        };
        task.start();
    }

    /**
     * 取消收藏
     */
    private void delCollect(final int position) {
        Task_DelCollect task = new Task_DelCollect();
        final ListCircleModel model = circlelist.get(position);
        task.circleId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    int i = Integer.parseInt(model.sumcollect);
                    // An empty boolcollect marks the row as not collected, and the count drops by
                    // one, for example "6" to "5".
                    model.boolcollect = "";
                    model.sumcollect = "" + (i - 1);
                    listCircleAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    private void getListCircle() {
        showLoading();
        Task_GetListCircle task = new Task_GetListCircle();
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.siteArea = siteArea;
        // The page number is captured per request, and a reply whose page no longer matches
        // currentPageIndex is dropped. Example: page 3 is in flight, the user pulls to refresh and
        // currentPageIndex becomes 1, so the late page-3 reply returns without touching the list.
        final int pageIndex = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rep) {
                if (pageIndex != currentPageIndex) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(rep, getActivity())) {
                    String info = CommnAction.getInfo(rep);
                    // Page 1 replaces the list; later pages append to it.
                    if (currentPageIndex == 1) {
                        circlelist.clear();
                    }
                    Gson gson = new Gson();
                    List<ListCircleModel> mList = gson.fromJson(info, new TypeToken<ArrayList<ListCircleModel>>() {
                    }.getType());
                    circlelist.addAll(mList);
                    // If page 1 comes back empty, the list is hidden and the no-data image is
                    // shown. When rows are present, the list is shown again.
                    if (circlelist.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        listCircleAdapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    // A failed later page steps the index back so the next bottom scroll retries
                    // it. Example: page 3 fails, the index returns to 2, and with 40 rows loaded,
                    // 40 >= 20*2 requests page 3 again.
                    currentPageIndex = currentPageIndex - 1;
                }
            }
        };
        task.start();
    }

    /**
     * 关注的圈吧
     */
    private void getListCircleByFollow() {
        showLoading();
        Task_GetListCircleByFollow task = new Task_GetListCircleByFollow();
        // Always fetches the first three followed circles; this path neither pages nor touches
        // currentPageIndex.
        task.pageno = "1";
        task.pagesize = "3";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rep) {
                hideLoading();
                if (CommnAction.CheckReturn(rep, getActivity())) {
                    String info = CommnAction.getInfo(rep);
                    // This overwrites the shared circlelist, which is why a tvHt tap reloads the
                    // hot feed from page 1.
                    circlelist.clear();
                    Gson gson = new Gson();
                    List<ListCircleModel> mList = gson.fromJson(info, new TypeToken<ArrayList<ListCircleModel>>() {
                    }.getType());
                    circlelist.addAll(mList);
                    listCircleAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    private void showArea() {

        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_circle_area, null);
        ListView lvArea = (ListView) popView.findViewById(R.id.lvArea);
        AreaAdapter areaAdapter = new AreaAdapter(this, areaData);
        lvArea.setAdapter(areaAdapter);
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking an area shows its name in tvHt and filters the feed by its code,
                // starting again at page 1.
                tvHt.setText(areaData.get(position).areaName);
                siteArea = areaData.get(position).areaCode;
                mPopup.dismiss();
                currentPageIndex = 1;//当前页数
                getListCircle();
            }
        });
        mPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable set together with outside touch lets a tap outside the popup
        // dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.showAsDropDown(tvHt);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs each time the popup closes, whether after a pick or an outside tap.
                RotateUtils.rotateArrow(ivArrowDown, true);
            }
        });
    }


    /**
     * Receives row actions from the adapters that were given this handler. what selects the task,
     * and obj must be the row position as an Integer. Codes 0, 1 and 4 act on circlelist (collect,
     * like, remove collect), 2 and 3 act on foucslist (follow, unfollow), and any other code is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int pos = (Integer) msg.obj;
                    collect(pos);
                    break;
                case 1:
                    int pos1 = (Integer) msg.obj;
                    clickLike(pos1);
                    break;
                case 2://关注
                    int pos2 = (Integer) msg.obj;
                    circleSaveFollow(pos2);
                    break;
                case 3:
                    int pos3 = (Integer) msg.obj;
                    delFollow(pos3);
                    break;
                case 4:
                    int pos4 = (Integer) msg.obj;
                    delCollect(pos4);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four lists share this listener, so the clicked item's parent shows which list fired.
        // listView and lvFoucs both index circlelist.
        if (view.getParent() == listView || view.getParent() == lvFoucs) {//列表点击
            ListCircleModel model = circlelist.get(position);
            Intent intent = new Intent(this, FarmListCircleDetailActivity.class);
            intent.putExtra("circleId", model.circleId);
            startActivity(intent);
        } else if (view.getParent() == gvKind) {
            ListTopicModel model = topiclist.get(position);
            Intent intent = new Intent(getActivity(), ListCircleActivity.class);
            // The whole topic model travels as an extra, so ListTopicModel has to be a type that
            // putExtra accepts.
            intent.putExtra("topicModel", model);
            startActivity(intent);
        } else if (view.getParent() == lvCharts) {
            FoucsUserModel model = foucslist.get(position);
            Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
            intent.putExtra("userId", model.userId);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued row-action messages so none of them starts a task after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
