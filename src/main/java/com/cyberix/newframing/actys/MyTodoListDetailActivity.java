/*
 * Shows one to-do item's service request. On creation it reads the supplyId and penditemId intent
 * extras, binds click handlers and sends a read request for the to-do item. Only when that request
 * succeeds does it fire two further requests: one loads the request's details into loadModel and
 * the views, and the other shows the first record of its response list. Clicks then open related
 * screens, start a chat, save a follow or play the first voice clip through a MediaPlayer whose
 * play/stop state lives in the static playState flag, and onDestroy releases any player still
 * held.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListRecordModel;
import com.cyberix.newframing.model.LoadModel;
import com.cyberix.newframing.task.Task_GetLoad;
import com.cyberix.newframing.task.Task_ListRecord;
import com.cyberix.newframing.task.Task_Readpenditem;
import com.cyberix.newframing.task.Task_SupplySaveFollow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 待办事宜Item
 */
public class MyTodoListDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    ImageView ivTitle;
    ImageView ivPlayVideo;
    TextView tvTitle;
    TextView tvType;
    TextView tvContent;
    TextView tvUserName;
    TextView tvAddress;
    TextView tvOrgName;
    TextView tvOrgNameFB;
    TextView tvCreateTime;
    Button btnAccess;
    Button btnContent;
    RelativeLayout rlAccess;
    RelativeLayout rlUserInfo;
    LinearLayout linOperation;
    LinearLayout linFollow;
    ImageView ivFollow;
    TextView tvFollow;
    /**
     * Intent extra that keys the detail, record list, follow and response requests.
     */
    String supplyId;
    String penditemId;
    /**
     * Image URLs from the last loaded detail.
     */
    String[] img;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Null until the detail request succeeds; the play and user-info click branches check it
     * first.
     */
    LoadModel loadModel;
    /**
     * Static, so one value is shared by every instance of this screen; it becomes true only once
     * playback has actually started, and is cleared on stop, completion, error or destroy.
     */
    private static boolean playState;//播放语音状态
    /**
     * Held so a later tap, the completion callback or onDestroy can release it; null when no
     * player is held.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("服务详情");
        setLayout(R.layout.farm_todo_listdetail_activity);
        supplyId = getIntent().getStringExtra("supplyId");
        penditemId = getIntent().getStringExtra("penditemId");
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        btnAccess.setText("服务响应");
        btnContent.setText("与他联系");
        // The contact button starts hidden, and nothing in this class makes it visible again.
        btnContent.setVisibility(View.GONE);
        InitUI();
        Readpenditem();//查看待办事宜详情
    }

    /**
     * @Description: 查看待办事宜详情
     */
    private void Readpenditem() {
        // The detail and record requests are chained off this one's success, so a failed read
        // leaves the screen showing only the texts set in onCreate.
        Task_Readpenditem claimTask = new Task_Readpenditem();
        claimTask.penditemId = penditemId;
        claimTask.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // On success both follow-up requests are started one after the other; they write
                // to separate views, so neither result overwrites the other.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    GetLoad();
                    GetListRecord();
                }
            }
        };
        claimTask.start();
    }

    /**
     * Every clickable view routes to onClick, which tells them apart by reference.
     */
    private void InitUI() {
        ivTitle.setOnClickListener(this);
        ivPlayVideo.setOnClickListener(this);
        rlAccess.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
        btnAccess.setOnClickListener(this);
        btnContent.setOnClickListener(this);
        linFollow.setOnClickListener(this);
    }

    /**
     * 获取详情内容
     */
    private void GetLoad() {
        showLoading();
        Task_GetLoad loadTask = new Task_GetLoad();
        loadTask.supplyId = supplyId;
        loadTask.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // The loading indicator is hidden as the first step, so it goes away whether or
                // not the response passes CheckReturn.
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {

                    String info = CommnAction.getInfo2(obj);
                    Gson gson = new Gson();
                    // Replaces loadModel with the new detail; the click handlers later read
                    // userId, userName and rounds from it.
                    loadModel = gson.fromJson(info, LoadModel.class);
                    tvTitle.setText(loadModel.title);
                    tvType.setText(loadModel.type + "类问题");
                    tvContent.setText(loadModel.content);
                    String[] rounds = loadModel.rounds;
                    img = loadModel.img;
                    // The play icon shows only when at least one voice clip URL is present, and
                    // playVideo plays only rounds[0].
                    if (rounds.length > 0) {
                        ivPlayVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivPlayVideo.setVisibility(View.GONE);
                    }
                    tvUserName.setText(loadModel.userName);
                    tvAddress.setText(loadModel.address);
                    tvOrgName.setText(loadModel.orgName);
                    // Only the first image is shown inline; tapping it passes the whole img array
                    // to the full-image viewer at index 0.
                    if (img.length > 0) {
                        ivTitle.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(img[0], ivTitle, options);
                    } else {
                        ivTitle.setVisibility(View.GONE);
                    }
                    // Compares the logged-in user's stored id with the request's owner and hides
                    // the operation row on a match; a null owner id makes equals return false, so
                    // the row shows.
                    if (FrmDBService.getConfigValue("userId").equals(loadModel.userId)) {
                        linOperation.setVisibility(View.GONE);
                    } else {
                        linOperation.setVisibility(View.VISIBLE);
                    }
                    // Written as "1".equals so a null isFollow falls into the not-followed branch
                    // instead of throwing.
                    if ("1".equals(loadModel.isFollow)) {
                        ivFollow.setImageResource(R.drawable.farm_deal_selectfollow);
                        tvFollow.setText("已关注");
                    } else {
                        ivFollow.setImageResource(R.drawable.farm_deal_follow);
                        tvFollow.setText("关注");
                    }
                }
            }
        };
        loadTask.start();
    }

    /**
     * 获取记录列表
     */
    private void GetListRecord() {
        Task_ListRecord listTask = new Task_ListRecord();
        listTask.supplydemandId = supplyId;
        listTask.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    // TypeToken carries the generic ArrayList<ListRecordModel> type, which a plain
                    // class literal cannot express to Gson.
                    List<ListRecordModel> listModel = gson.fromJson(info, new TypeToken<ArrayList<ListRecordModel>>() {
                    }.getType());
                    // Only the first record is shown, and an empty list leaves tvOrgNameFB and
                    // tvCreateTime as they were. For example orgname "X" and operate "Y" display
                    // as "XY", with no separator.
                    if (listModel.size() > 0) {
                        ListRecordModel model = listModel.get(0);
                        tvOrgNameFB.setText(model.orgname + model.operate);
                        tvOrgNameFB.setTextColor(getResources().getColor(R.color.forestgreen));
                        tvCreateTime.setText(model.time);
                    }
                }
            }
        };
        listTask.start();
    }

    @Override
    public void onClick(View v) {
        // The ivPlayVideo and rlUserInfo branches also need loadModel, so before the detail
        // arrives those taps match no branch and do nothing.
        if (v == rlAccess) {
            Intent access = new Intent(MyTodoListDetailActivity.this, FarmListRecordActivity.class);
            access.putExtra("supplydemandId", supplyId);
            startActivity(access);
        } else if (v == ivPlayVideo && loadModel != null) {
            playVideo();
        } else if (v == rlUserInfo && loadModel != null) {
            Intent userInfo = new Intent(MyTodoListDetailActivity.this, FarmUserInfoActivity.class);
            userInfo.putExtra("userId", loadModel.userId);
            startActivity(userInfo);
        } else if (v == btnAccess) {
            Intent beatDown = new Intent(MyTodoListDetailActivity.this, FarmBeatDownActivity.class);
            beatDown.putExtra("supplydemandId", supplyId);
            startActivity(beatDown);
        } else if (v == btnContent) {
            // Compares against the chat client's current user id; if the request is your own, a
            // toast is shown instead of opening a chat.
            String userId = EMClient.getInstance().getCurrentUser();
            if (loadModel.userId.equals(userId)) {
                ToastUtil.toastShort(MyTodoListDetailActivity.this, "不能和自己聊天");
            } else {
                Intent intent = new Intent(MyTodoListDetailActivity.this, ChatActivity.class);
                intent.putExtra("userId", loadModel.userId);
                intent.putExtra("userName", loadModel.userName);
                intent.putExtra("headImg", "");
                startActivity(intent);
            }
        } else if (v == linFollow) {
            SaveFollow();
        } else if (v == ivTitle) {
            FarmMainAppAction.showFullImage(MyTodoListDetailActivity.this, img, 0);
        }
    }

    /**
     * 关注
     */
    private void SaveFollow() {
        // On success the follow icon and text switch to the followed state; there is no unfollow
        // path, so repeated taps just resend the save request.
        Task_SupplySaveFollow followTask = new Task_SupplySaveFollow();
        followTask.supplyId = supplyId;
        followTask.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ivFollow.setImageResource(R.drawable.farm_deal_selectfollow);
                    tvFollow.setText("已关注");
                    ToastUtil.toastShort(getActivity(), "关注成功");
                }
            }
        };
        followTask.start();
    }

    /**
     * 播放音频
     */
    private void playVideo() {
        // With playState false a tap starts playback: any earlier player, including one still
        // preparing from a previous tap, is released first, so this screen holds at most one.
        if (!playState) {
            ivPlayVideo.setImageResource(R.drawable.farm_pausevoice);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            String[] rounds = loadModel.rounds;
            try {
                // Only the first clip URL is played; an exception from setDataSource or
                // prepareAsync lands in one of the catches below.
                mediaPlayer.setDataSource(rounds[0]);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        // Set only after start(), so a failed setDataSource or prepare leaves
                        // playState false.
                        playState = true;
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        releaseFailedPlayer();
                        return true;
                    }
                });
                // prepareAsync() returns at once; playback starts when the source is ready.
                mediaPlayer.prepareAsync();
                //播放完毕
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Acts only while playState is true, resetting the icon and dropping the
                        // player so the next tap starts fresh.
                        if (playState) {
                            ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
                            playState = false;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            } catch (IOException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            }
        } else {
            // Stop path: resets the icon. If the player is not actually playing, only the flag is
            // cleared, and the player is kept until the next start or onDestroy releases it.
            ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                playState = false;
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                playState = false;
            }
        }
    }

    /**
     * Shared cleanup for setup exceptions and playback errors: it restores the play icon, clears
     * the flag, releases the player and tells the user with a toast.
     */
    private void releaseFailedPlayer() {
        ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
        playState = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ToastUtil.toastShort(MyTodoListDetailActivity.this, "语音播放失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because playState is static, it is reset here along with releasing the player, so
        // another instance of this screen starts in the not-playing state.
        if (mediaPlayer != null) {
            playState = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
