/*
 * Lists circle posts for one topic in pages of ten, with pull-to-refresh, load-more when scrolling
 * to the end, and per-row collect, like and uncollect actions. The intent chooses one of two
 * modes. With a "topicId" extra, it uses the framework title bar and hides its own header.
 * Otherwise it reads a serialized topic model and fills an image header. GetListCircleByTopic is
 * the only loader, and currentPageIndex decides whether a result replaces data or is appended.
 * Startup, swipe refresh and a successful publish result all load page 1, and row actions from the
 * adapter arrive through the handler and update rows in place.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.ListCircleAdapter;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.model.ListTopicModel;
import com.cyberix.newframing.task.Task_ClickLike;
import com.cyberix.newframing.task.Task_Collect;
import com.cyberix.newframing.task.Task_DelCollect;
import com.cyberix.newframing.task.Task_GetListCircleByTopic;

import java.util.ArrayList;
import java.util.List;

public class ListCircleActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.linSearchbar)
    LinearLayout linSearchbar;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.ivTopicImg)
    RoundedImageView ivTopicImg;//图片
    @BindView(R.id.tvTopicName)
    TextView tvTopicName;//话题名字
    @BindView(R.id.tvCountMessage)
    TextView tvCountMessage;//话题相关消息数

    @BindView(R.id.rlNbar)
    RelativeLayout rlNbar;
    @BindView(R.id.linHT)
    LinearLayout linHT;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * One-based number of the last requested page; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int currentPageIndex = 1;
    /**
     * Sent to the server as the page size and also used in the load-more test, which treats full
     * pages of this size as a sign that more may follow.
     */
    private int pageSize = 10;
    /**
     * Handed to the adapter; positions the adapter sends through the handler index straight into
     * this list.
     */
    private List<ListCircleModel> data = new ArrayList<>();
    private ListCircleAdapter adapter;

    private String topicId, topicName;
    private ListTopicModel listTopicModel;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.listcircle_activity);

        // InitUI creates the adapter that the loader's callback notifies, so it must run before
        // the load at the end of onCreate.
        InitUI();
        InitEvent();

        // In topicId mode the in-layout header rows are hidden, and the framework title bar shows
        // the topic name with a publish icon that onNBRight handles.
        if (getIntent().hasExtra("topicId")) {
            rlNbar.setVisibility(View.GONE);
            linHT.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

            topicId = getIntent().getStringExtra("topicId");
            topicName = getIntent().getStringExtra("topicName");

            getNbBar().setNBTitle(topicName);
            getNbBar().nbRight.setImageResource(R.drawable.farm_pub);
            getNbBar().nbRight.setVisibility(View.VISIBLE);

        } else {
            // Without topicId the intent must carry a "topicModel" serializable; its id and name
            // feed the loader and the publish screen.
            getNbBar().hide();
            listTopicModel = (ListTopicModel) getIntent().getSerializableExtra("topicModel");
            topicId = listTopicModel.topicId;
            topicName = listTopicModel.topicName;

            imageLoader = ImageLoader.getInstance();
            options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

            tvTopicName.setText(listTopicModel.topicName);
            tvCountMessage.setText(listTopicModel.countMessage + "个相关经验/分享");
            imageLoader.displayImage(listTopicModel.topicImg, ivTopicImg, options);

        }
        GetListCircleByTopic();
    }

    private void InitUI() {
        adapter = new ListCircleAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ivBack.setOnClickListener(this);
        linSearchbar.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the callback clear data before adding the new results.
                currentPageIndex = 1;
                GetListCircleByTopic();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires only when scrolling stops with the last row visible and the list
                // holds at least pageSize times currentPageIndex rows, which holds when each
                // loaded page was full. Example: after page 2 with 20 rows, 20 >= 10*2, so page 3
                // is requested; with 17 rows nothing is requested.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            GetListCircleByTopic();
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
     * The adapter sends the row position in obj as an Integer; what 0 collects, 1 likes and 4
     * removes the collect, and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Collect((int) msg.obj);
                    break;
                case 1:
                    ClickLike((int) msg.obj);
                    break;
                case 4:
                    delCollect((int) msg.obj);
                    break;
            }
        }
    };

    /**
     * On success the row is updated locally without a reload: boolcollect becomes "1" and
     * sumcollect, parsed as an int, goes up by one, for example "5" becomes "6". The row is
     * the one captured when the request was sent.
     */
    private void Collect(final int position) {
        Task_Collect task = new Task_Collect();
        final ListCircleModel model = data.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    int i = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "1";
                    model.sumcollect = (i + 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Same pattern as Collect but for likes: on success boolclicklike becomes "1" and sumclicklike
     * rises by one, for example "0" becomes "1".
     */
    private void ClickLike(final int position) {
        Task_ClickLike task = new Task_ClickLike();
        final ListCircleModel model = data.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    int i = Integer.parseInt(model.sumclicklike);
                    model.boolclicklike = "1";
                    model.sumclicklike = (i + 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 删除收藏
     *
     * @param position
     */
    private void delCollect(final int position) {
        // Reverse of Collect: on success boolcollect becomes the empty string and sumcollect drops
        // by one, for example "6" becomes "5".
        Task_DelCollect task = new Task_DelCollect();
        final ListCircleModel model = data.get(position);
        task.circleId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    int i = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "";
                    model.sumcollect = (i - 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    private void GetListCircleByTopic() {
        // Sends the current page and size as strings; this showLoading is matched by hideLoading
        // in the callback whether or not the check passes.
        showLoading();
        Task_GetListCircleByTopic task = new Task_GetListCircleByTopic();
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.topicId = topicId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                // The refresh spinner and loading indicator are stopped before the check, so a
                // failed response still ends both.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(result, getActivity())) {
                    String data_sub = CommnAction.getInfo(result);
                    // Page 1 replaces the list and later pages append to it; clearing waits for
                    // the response, so the old rows stay visible while loading.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListCircleModel> list = gson.fromJson(data_sub, new TypeToken<ArrayList<ListCircleModel>>() {
                    }.getType());
                    data.addAll(list);
                    // Visibility is switched on the swipe layout rather than on the list itself,
                    // opposite to the no-data image.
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
        // The tapped row's circleId is the only extra passed to the detail screen.
        ListCircleModel model = data.get(position);
        Intent intent = new Intent(this, FarmListCircleDetailActivity.class);
        intent.putExtra("circleId", model.circleId);
        startActivity(intent);
    }

    /**
     * Handles the title bar's right icon shown in topicId mode: with no stored userId it opens
     * login, otherwise the publish screen for this topic under request code 1001.
     */
    @Override
    public void onNBRight() {
        super.onNBRight();
        String userId = FrmDBService.getConfigValue("userId");
        if (TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), FarmPubCircleActivity.class);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicName", topicName);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == ivRight) {
            String userId = FrmDBService.getConfigValue("userId");
            if (TextUtils.isEmpty(userId)) {
                Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FarmPubCircleActivity.class);
                intent.putExtra("topicId", topicId);
                intent.putExtra("topicName", topicName);
                startActivityForResult(intent, 1001);
            }
        } else if (v == linSearchbar) {
            startActivity(new Intent(getActivity(), SearchCircleActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 request that returns RESULT_OK reloads from page 1; inside this method data
        // is the returned Intent, which hides the list field.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            currentPageIndex = 1;
            GetListCircleByTopic();
        }
    }
}
