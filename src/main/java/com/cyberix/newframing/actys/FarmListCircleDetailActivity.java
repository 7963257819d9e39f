/*
 * Shows one circle topic with its images, video tile, reply list and the grid of users who liked
 * it, and lets a logged-in user collect, like, reply and delete replies. onResume starts three
 * background tasks that fetch the topic, its replies and its likes. Each RefreshHandler callback
 * checks the result with CommnAction.CheckReturn before parsing JSON with Gson and updating views.
 * Topic state lives in listCircleModel, which stays null until the first topic load succeeds. data
 * and mdata are the lists handed to the reply and like adapters, refilled in place. The reply
 * adapter is given handler, whose messages trigger reply likes and delete dialogs, and the share
 * button builds its share action from the loaded content.
 */
package com.cyberix.newframing.actys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor.RefreshHandler;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.adapter.ListReplyAdapter;
import com.cyberix.newframing.adapter.ListryByClickAdapter;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.model.ListReplyModel;
import com.cyberix.newframing.model.ListryByClickModel;
import com.cyberix.newframing.task.Task_ClickLike;
import com.cyberix.newframing.task.Task_Collect;
import com.cyberix.newframing.task.Task_DelCollect;
import com.cyberix.newframing.task.Task_DelReply;
import com.cyberix.newframing.task.Task_ListReply;
import com.cyberix.newframing.task.Task_ListryByClick;
import com.cyberix.newframing.task.Task_LoadCircle;
import com.cyberix.newframing.task.Task_SaveReply;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FarmListCircleDetailActivity extends FrameBaseActivity implements OnClickListener {
    /**
     * Topic id read from the launching intent's "circleId" extra and used for loading, replying
     * and the share URL; collect and like requests use listCircleModel.circleId instead.
     */
    private String circleId;

    RoundedImageView ivHeadImageView;
    TextView tvUserName;
    TextView tvTime;
    TextView tvClicklike;
    TextView tvMessage;
    LinearLayout linImage;
    ImageView ivImage1;
    ImageView ivImage2;
    ImageView ivImage3;

    LinearLayout linCollect;
    ImageView ivCollect;
    TextView tvCollect;

    LinearLayout linSupport;
    ImageView ivSupport;
    TextView tvSupport;

    LinearLayout linDiscuss;
    TextView tvDiscuss;
    MyListView myList;
    RelativeLayout rlSupport;

    GridView mygridview;

    RelativeLayout rlVideo;
    ImageView ivVideo;

    /**
     * Null until GetLoadCircle's first successful callback; onClick guards the head-image, collect
     * and like branches against that, and Collect, delCollect and ClickLike() read its id and
     * counters.
     */
    private ListCircleModel listCircleModel;
    private ListReplyAdapter adapter;
    /**
     * Handed to ListReplyAdapter in InitUI and only ever cleared and refilled in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<ListReplyModel> data = new ArrayList<>();
    /**
     * Handed to ListryByClickAdapter in InitUI and refilled in place; its size drives both like
     * labels, and it is also passed whole to ClickLikeByPeopleActivity.
     */
    private List<ListryByClickModel> mdata = new ArrayList<>();
    private ListryByClickAdapter madapter;
    private GlideImageLoader glide;
    /**
     * Both arrays are overwritten by every topic load; soundPath[0] is the path the video tile
     * opens.
     */
    private String[] imgUrls;
    private String[] soundPath;

    private ShareAction mShareAction;

    private UMShareListener mShareListener;

    private String receivedWebUrl;// 网页地址
    private String receivedContent;// 内容

    /**
     * Given to ListReplyAdapter in InitUI: what 1 likes the reply at index msg.obj and what 2 asks
     * whether to delete it; obj must be a boxed int, and other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ClickLike((int) msg.obj);
                    break;
                case 2:
                    show((int) msg.obj);
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listcircledetail_activity);

        // The navigation bar's right button becomes the share button, and onNBRight handles its
        // tap.
        getNbBar().nbRight.setImageResource(R.drawable.farm_fx);
        getNbBar().nbRight.setVisibility(View.VISIBLE);

        glide = new GlideImageLoader();
        circleId = getIntent().getStringExtra("circleId");
        // Share link for this topic, built once from the intent extra; for example, id 42 gives
        // the web base URL followed by /sns/view.html?circleid=42.
        receivedWebUrl = FramBaseInfo.getWebUrl() + "/sns/view.html?circleid=" + circleId;
        getNbBar().setNBTitle("话题详情");

        // InitUI dereferences the bound view fields, so it runs after the layout is set.
        InitUI();
        // 友盟ShareHandler代理
        mShareListener = new CustomShareListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // All three loads run on every resume, not only at creation, so coming back from login,
        // the liker list or another screen shows fresh counts, collect and like states and
        // replies.
        GetLoadCircle();
        GetListReply();
        GetListryByClick();
    }

    /**
     * 控件初始化
     */
    private void InitUI() {
        // The adapter gets handler so reply rows can request a like or a delete by position.
        adapter = new ListReplyAdapter(this, data, handler);
        myList.setAdapter(adapter);

        madapter = new ListryByClickAdapter(this, mdata);
        mygridview.setAdapter(madapter);
        // Disabled so the grid of likers is display-only.
        mygridview.setClickable(false);
        mygridview.setPressed(false);
        mygridview.setEnabled(false);

        ivImage1.setOnClickListener(this);
        ivImage2.setOnClickListener(this);
        ivImage3.setOnClickListener(this);
        linCollect.setOnClickListener(this);
        linSupport.setOnClickListener(this);
        linDiscuss.setOnClickListener(this);
        rlSupport.setOnClickListener(this);
        ivHeadImageView.setOnClickListener(this);
        rlVideo.setOnClickListener(this);

    }

    /**
     * 分享功能
     */
    private void initShareAction() {
        // Rebuilt on each share tap, so the title and description use the receivedContent of the
        // latest topic load; before the first successful load that field is still null.
        UMImage image = new UMImage(this, R.drawable.sharelogo);
        UMWeb web = new UMWeb(receivedWebUrl);
        web.setTitle(receivedContent);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(receivedContent);//描述
        // Only the four listed platforms are offered; results come back through mShareListener and
        // onActivityResult.
        mShareAction = new ShareAction(FarmListCircleDetailActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(mShareListener);
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // initShareAction has to run first, since mShareAction is null until it has been built
        // once.
        initShareAction();
        mShareAction.open();
    }


    /**
     * 加载话题
     */
    private void GetLoadCircle() {
        Task_LoadCircle task = new Task_LoadCircle();
        task.circleId = circleId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                // On a failed result nothing in the view changes; the same gate guards every
                // callback in this class.
                if (CommnAction.CheckReturn(result, getActivity())) {
                    // The topic is read with getInfo2, while the reply and like lists use getInfo.
                    String info = CommnAction.getInfo2(result);
                    Gson gson = new Gson();
                    listCircleModel = gson.fromJson(info, ListCircleModel.class);
                    // Kept in a field because the share title and description reuse it as well as
                    // the message text.
                    receivedContent = listCircleModel.message;

                    tvUserName.setText(listCircleModel.userName);
                    tvTime.setText(listCircleModel.time);
                    tvMessage.setText(receivedContent);

                    String headimg = listCircleModel.headImg;
                    // An empty or null head image URL falls back to the bundled default avatar.
                    if (TextUtils.isEmpty(headimg)) {
                        glide.displayImage(getActivity(), R.drawable.farm_headimg, ivHeadImageView);
                    } else {
                        glide.displayImage(getActivity(), headimg, ivHeadImageView);
                    }

                    imgUrls = listCircleModel.imgpaths;
                    soundPath = listCircleModel.soundpaths;

                    // Only the first sound path is used: it is what the video tile opens, and the
                    // same path with FarmMainAppAction.soundPath appended is loaded as the tile's
                    // image.
                    if (soundPath.length == 0) {
                        rlVideo.setVisibility(View.GONE);
                    } else {
                        rlVideo.setVisibility(View.VISIBLE);

                        String videopath = soundPath[0];
                        String url = videopath + FarmMainAppAction.soundPath;
                        glide.displayImage(getActivity(), url, ivVideo);
                    }

                    // Up to three thumbnails are shown: one image leaves slots 2 and 3 invisible,
                    // two hide slot 3, and three or more fill all three. A fourth URL is not drawn
                    // here but stays in imgpaths, which the full-image view receives.
                    if (imgUrls.length == 0) {
                        linImage.setVisibility(View.GONE);
                    } else {
                        linImage.setVisibility(View.VISIBLE);
                        if (imgUrls.length == 1) {
                            glide.displayImage(getActivity(), imgUrls[0], ivImage1);
                            ivImage2.setVisibility(View.INVISIBLE);
                            ivImage3.setVisibility(View.INVISIBLE);
                        } else if (imgUrls.length == 2) {
                            glide.displayImage(getActivity(), imgUrls[0], ivImage1);
                            glide.displayImage(getActivity(), imgUrls[1], ivImage2);
                            ivImage3.setVisibility(View.INVISIBLE);
                        } else {
                            glide.displayImage(getActivity(), imgUrls[0], ivImage1);
                            glide.displayImage(getActivity(), imgUrls[1], ivImage2);
                            glide.displayImage(getActivity(), imgUrls[2], ivImage3);
                        }
                    }

                    String sumcollect = listCircleModel.sumcollect;
                    String sumreply = listCircleModel.sumreply;
                    String boolcollect = listCircleModel.boolcollect;
                    String boolclicklike = listCircleModel.boolclicklike;

                    // Counts arrive as strings; "0" shows a text label instead of the number, and
                    // any other value is shown as is.
                    if ("0".equals(sumcollect)) {
                        tvCollect.setText("收藏");
                    } else {
                        tvCollect.setText(sumcollect);
                    }

                    if ("0".equals(sumreply)) {
                        tvDiscuss.setText("评论");
                    } else {
                        tvDiscuss.setText(sumreply);
                    }

                    // Only the string "1" counts as collected or liked; anything else, including
                    // null, gets the unselected icon.
                    if ("1".equals(boolcollect)) {
                        glide.displayImage(getActivity(), R.drawable.farm_followselect_normal, ivCollect);
                    } else {
                        glide.displayImage(getActivity(), R.drawable.farm_follow, ivCollect);
                    }

                    if ("1".equals(boolclicklike)) {
                        glide.displayImage(getActivity(), R.drawable.farm_praiseselect_normal, ivSupport);
                    } else {
                        glide.displayImage(getActivity(), R.drawable.farm_praise, ivSupport);
                    }

                }
            }
        };
        task.start();
    }

    /**
     * 加载话题回复列表
     */
    private void GetListReply() {
        Task_ListReply task = new Task_ListReply();
        task.circleId = circleId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    String info = CommnAction.getInfo(result);
                    // Cleared only after CheckReturn passes, so a failed reload keeps the previous
                    // replies on screen.
                    data.clear();
                    Gson gson = new Gson();
                    // The TypeToken keeps the element type, so Gson builds ListReplyModel objects
                    // rather than generic maps.
                    List<ListReplyModel> replies = gson.fromJson(info, new TypeToken<List<ListReplyModel>>() {
                    }.getType());
                    data.addAll(replies);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 收藏
     */
    private void Collect() {
        // Called from onClick after the icon and boolcollect have already been switched to
        // collected; this only sends the request and, on success, raises the local count.
        Task_Collect task = new Task_Collect();
        task.messageId = listCircleModel.circleId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    // sumcollect is parsed as a decimal integer, so "3" becomes 4 and is stored
                    // back as "4"; a non-numeric string throws NumberFormatException here.
                    int i = Integer.parseInt(listCircleModel.sumcollect) + 1;
                    listCircleModel.sumcollect = i + "";
                    tvCollect.setText(i + "");
                }
            }
        };
        task.start();
    }

    /**
     * 取消收藏
     */
    private void delCollect() {
        Task_DelCollect task = new Task_DelCollect();
        task.circleId = listCircleModel.circleId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    // The mirror of Collect: "5" becomes 4, and "1" becomes 0, which shows the
                    // "收藏" label just as a zero count from the server does.
                    int i = Integer.parseInt(listCircleModel.sumcollect) - 1;
                    listCircleModel.sumcollect = i + "";

                    if (i == 0) {
                        tvCollect.setText("收藏");
                    } else {
                        tvCollect.setText(i + "");
                    }

                }
            }
        };
        task.start();
    }

    /**
     * 点赞
     */
    private void ClickLike() {
        // Likes the topic itself; on success the like list is fetched again, and GetListryByClick
        // recomputes both like labels from its size instead of incrementing them here.
        Task_ClickLike task = new Task_ClickLike();
        task.messageId = listCircleModel.circleId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    GetListryByClick();
                }
            }
        };
        task.start();
    }

    /**
     * 回复点赞
     */
    private void ClickLike(final int position) {
        // The reply is taken from data when the request is sent and updated in the callback.
        Task_ClickLike task = new Task_ClickLike();
        final ListReplyModel reply = data.get(position);
        // Unlike the topic like, only replyId is set on this task.
        task.replyId = reply.replyId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {

                    // For example, "4" becomes "5"; the adapter is then told to redraw from the
                    // models.
                    int j = Integer.parseInt(reply.sumclicklike);
                    int i = j + 1;
                    reply.sumclicklike = i + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 话题点赞列表
     */
    private void GetListryByClick() {
        Task_ListryByClick task = new Task_ListryByClick();
        task.circleId = circleId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    mdata.clear();
                    String info = CommnAction.getInfo(result);
                    Gson gson = new Gson();
                    List<ListryByClickModel> likes = gson.fromJson(info, new TypeToken<List<ListryByClickModel>>() {
                    }.getType());
                    mdata.addAll(likes);

                    // Both counters come from the list size: 3 likes give "3赞" and "3", while 0
                    // gives "0赞" and the plain "赞" label.
                    int i = mdata.size();
                    tvClicklike.setText(i + "赞");

                    if (i == 0) {
                        tvSupport.setText("赞");
                    } else {
                        tvSupport.setText(i + "");
                    }
                    madapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Image and video taps work without login; every other view with this listener first
        // requires a stored userId.
        if (v == ivImage1) {
            // The index 0 to 2 matches the thumbnail slot, so the viewer opens on that image
            // within the full imgpaths array.
            FarmMainAppAction.showFullImage(this, listCircleModel.imgpaths, 0);
        } else if (v == ivImage2) {
            FarmMainAppAction.showFullImage(this, listCircleModel.imgpaths, 1);
        } else if (v == ivImage3) {
            FarmMainAppAction.showFullImage(this, listCircleModel.imgpaths, 2);
        } else if (v == rlVideo) {
            Intent it = new Intent(FarmListCircleDetailActivity.this, VideoPlayActivity.class);
            // The raw first path is passed, without the suffix used for the thumbnail; the tile is
            // visible only when soundPath is non-empty.
            it.putExtra("path", soundPath[0]);
            startActivity(it);
        } else {
            // An empty or missing userId sends the user to the login screen, and onResume reloads
            // everything when they return.
            String userID = FrmDBService.getConfigValue("userId");
            if (TextUtils.isEmpty(userID)) {
                Intent mIntent = new Intent(this, FarmLoginActivity.class);
                startActivity(mIntent);
            } else {
                if (v == rlSupport) {
                    Intent it = new Intent(FarmListCircleDetailActivity.this, ClickLikeByPeopleActivity.class);
                    // mdata is an ArrayList, which is Serializable, so the cast lets the current
                    // liker list travel as an intent extra.
                    it.putExtra("clicklike", (Serializable) mdata);
                    startActivity(it);
                } else if (v == ivHeadImageView && listCircleModel != null) {
                    Intent mIntent = new Intent(FarmListCircleDetailActivity.this, FarmUserInfoActivity.class);
                    mIntent.putExtra("userId", listCircleModel.userId);
                    startActivity(mIntent);
                } else if (v == linCollect) { // 收藏
                    if (listCircleModel == null) {
                        ToastUtil.toastShort(this, "网络异常");
                    } else {
                        String boolcollect = listCircleModel.boolcollect;
                        // The icon and flag flip before the request is sent; boolcollect becomes
                        // "" rather than "0", which the "1" checks treat the same way.
                        if ("1".equals(boolcollect)) {
                            listCircleModel.boolcollect = "";
                            glide.displayImage(getActivity(), R.drawable.farm_follow, ivCollect);
                            delCollect();
                        } else {
                            listCircleModel.boolcollect = "1";
                            glide.displayImage(getActivity(), R.drawable.farm_followselect_normal, ivCollect);
                            Collect();
                        }
                    }
                } else if (v == linSupport) { // 点赞
                    if (listCircleModel == null) {
                        ToastUtil.toastShort(this, "网络异常");
                    } else {
                        String boolclicklike = listCircleModel.boolclicklike;
                        // Likes go one way only: once boolclicklike is "1", a tap just shows a
                        // toast, and this screen sends no unlike request.
                        if ("1".equals(boolclicklike)) {
                            ToastUtil.toastShort(this, "已点赞");
                        } else {
                            listCircleModel.boolclicklike = "1";
                            glide.displayImage(getActivity(), R.drawable.farm_praiseselect_normal, ivSupport);
                            ClickLike();
                        }
                    }
                } else if (v == linDiscuss) { // 评论
                    // Opens the comment dialog; the reply list refreshes only after SaveReply
                    // succeeds.
                    showdialog();
                }
            }
        }


    }

    /**
     * 评论dialog
     */
    private void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_dialog, null);
        builder.setView(view);
        // The dialog is created before the buttons are wired so their listeners can dismiss it.
        final AlertDialog alertDialog = builder.create();
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("添加评论");
        final EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input is trimmed before both checks, so all-space text counts as empty and
                // surrounding spaces don't count toward the limit; 201 characters keep the dialog
                // open with a toast.
                String remark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.toastShort(getContext(), "请输入评论内容");
                } else {
                    if (remark.length() > 200) {
                        ToastUtil.toastShort(getContext(), "评论内容不能超过200字");
                    } else {
                        // The dialog closes as soon as the request starts, before the server
                        // answers.
                        SaveReply(remark);
                        hideSoftKeyboard();
                        alertDialog.dismiss();

                    }
                }
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 保存回复
     *
     * @param content 内容
     */
    private void SaveReply(String content) {
        Task_SaveReply task = new Task_SaveReply();
        task.circleId = circleId;
        task.content = content;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    // The full reply list is fetched again instead of appending locally, so the
                    // new reply appears with the fields the server returns.
                    GetListReply();
                    ToastUtil.toastShort(getActivity(), "评论成功");
                }
            }
        };
        task.start();
    }

    /**
     * 是否删除
     */
    private void show(final int position) {
        // Confirmation for deleting the reply at position, reached through handler message 2; only
        // the confirm button calls Del.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("确定删除该评论？");

        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The reply is looked up from position only now, inside Del, when the user
                // confirms.
                Del(position);
                alertDialog.dismiss();
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 删除回复
     */
    private void Del(final int position) {
        Task_DelReply task = new Task_DelReply();
        // position has to be within data; an index past the end throws here, before any request is
        // sent.
        final ListReplyModel reply = data.get(position);
        task.replyId = reply.replyId;
        task.refreshHandler = new RefreshHandler() {

            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "删除成功");
                    // The reply is removed locally by the same object instead of reloading the
                    // list.
                    data.remove(reply);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 分享返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the result of the platform screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the activity through a WeakReference, so this listener does not keep the activity from
     * being collected; mActivity.get() returns null once it has been.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<FarmListCircleDetailActivity> mActivity;

        private CustomShareListener(FarmListCircleDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The success toast is skipped for the platforms listed here; none of the four offered
            // in initShareAction is among them, so sharing to any of those shows it.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.LINKEDIN
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), " 分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same platform filter as onResult, so the failure toast also shows for all four
            // offered platforms.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.LINKEDIN
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), " 分享失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel shows a toast for every platform, without the filter used above.
            Toast.makeText(mActivity.get(), " 分享取消", Toast.LENGTH_SHORT).show();
        }
    }
}
