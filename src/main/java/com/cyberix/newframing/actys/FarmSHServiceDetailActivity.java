/*
 * Shows a single service entry. onCreate inflates the layout, reads the supplyId extra and starts
 * two background requests: one for the entry's details and one for its operation records. The
 * details callback fills the text views, shows or hides the image and media buttons, and stores
 * the parsed LoadModel, which click handling and playback then read. Taps open the record list,
 * the poster's profile, a response screen, a chat or a full-size image. A single MediaPlayer and
 * the playState flag drive a play/stop toggle on the media button, and onDestroy releases any
 * player still held.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.makeramen.RoundedImageView;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for every view registered in InitUI, and onClick dispatches by
 * view identity.
 */
public class FarmSHServiceDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    //供求编码
    String supplyId;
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
    LinearLayout linZFOperation;
    LinearLayout linOperation;
    /**
     * Null until the details request succeeds. onClick and playVideo read it, so the handlers that
     * check it for null do nothing before then.
     */
    LoadModel loadModel;
    /**
     * Image URLs from the details; the first one is shown in ivTitle, and the whole array goes to
     * the full-image viewer.
     */
    private String[] img;
    /**
     * Play/pause state of this screen's own player.
     */
    private boolean playState = false;
    /**
     * Non-null only while a clip is preparing or playing. Each start creates a new player, and
     * every stop path releases it and sets this field to null.
     */
    MediaPlayer mediaPlayer;
    private ImageLoader imageLoader;
    /**
     * Built in InitUI with a placeholder drawable and shared by the title image and the head
     * image.
     */
    private DisplayImageOptions options;
    RoundedImageView ivHeadImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("服务详情");
        // btnContent is dereferenced on the next line, so the bound views must already be set once
        // setLayout returns.
        setLayout(R.layout.farm_mydeal_listdetail_activity);
        btnContent.setVisibility(View.GONE);
        // Must run before the two requests because it reads supplyId and creates the imageLoader
        // and options that the details callback uses.
        InitUI();
        GetLoad();
        GetListRecord();
    }

    private void InitUI() {
        supplyId = getIntent().getStringExtra("supplyId");
        linZFOperation.setVisibility(View.GONE);
        btnAccess.setText("服务响应");
        ivTitle.setOnClickListener(this);
        ivPlayVideo.setOnClickListener(this);
        rlAccess.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
        btnAccess.setOnClickListener(this);
        btnContent.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    /**
     * 获取详情
     */
    private void GetLoad() {
        // The indicator is hidden at the start of the callback, before the result is checked, so
        // it also clears when the request fails.
        showLoading();
        Task_GetLoad task=new Task_GetLoad();
        task.supplyId=supplyId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object actionResult) {
                hideLoading();
                // If the check fails, nothing is updated and loadModel stays null.
                if(CommnAction.CheckReturn(actionResult, getActivity())){
                    String json= CommnAction.getInfo2(actionResult);
                    Gson gson=new Gson();
                    loadModel=gson.fromJson(json,LoadModel.class);
                    tvTitle.setText(loadModel.title);
                    tvType.setText(loadModel.type+"类问题");
                    tvContent.setText(loadModel.content);
                    String[] rounds = loadModel.rounds;
                    img = loadModel.img;
                    // The play button is shown only when at least one media URL exists; playVideo
                    // then plays rounds[0].
                    if(rounds.length>0){
                        ivPlayVideo.setVisibility(View.VISIBLE);
                    }else{
                        ivPlayVideo.setVisibility(View.GONE);
                    }
                    tvUserName.setText(loadModel.userName);
                    tvAddress.setText(loadModel.address);
                    tvOrgName.setText(loadModel.orgName);
                    if(img.length>0){
                        ivTitle.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(img[0], ivTitle, options);
                    }else{
                        ivTitle.setVisibility(View.GONE);
                    }
                    // Hides the operation row when the configured userId equals the poster's id,
                    // so the poster does not see the response controls on their own entry.
                    if(FrmDBService.getConfigValue("userId").equals(loadModel.userId)){
                        linOperation.setVisibility(View.GONE);
                    }else{
                        linOperation.setVisibility(View.VISIBLE);
                    }
                    String headImg=loadModel.headImg;
                    if(TextUtils.isEmpty(headImg)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivHeadImageView, options);
                    }else{
                        imageLoader.displayImage(headImg, ivHeadImageView, options);
                    }
                }
            }
        };
        task.start();
    }


    /**
     * 操作记录
     */
    private void GetListRecord(){
        // Runs alongside GetLoad and has no loading indicator of its own.
        Task_ListRecord task=new Task_ListRecord();
        task.supplydemandId=supplyId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object actionResult) {
                if(CommnAction.CheckReturn(actionResult,getActivity())){
                    String json=CommnAction.getInfo(actionResult);
                    Gson gson=new Gson();
                    List<ListRecordModel> listRecordModels=gson.fromJson(json,
                            new TypeToken<ArrayList<ListRecordModel>>() {
                            }.getType());
                    // Only the first record is shown; an empty list leaves the record text and
                    // time as the layout set them.
                    if(listRecordModels.size()>0){
                        ListRecordModel listRecordModel=listRecordModels.get(0);
                        // Joins the organisation name and the operation text with no separator
                        // between them.
                        tvOrgNameFB.setText(listRecordModel.orgname+listRecordModel.operate);
                        tvOrgNameFB.setTextColor(getResources().getColor(R.color.forestgreen));
                        tvCreateTime.setText(listRecordModel.time);
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound fields. rlAccess and btnAccess need
        // only supplyId, so they work before the details arrive.
        if(v==rlAccess){// 操作记录
            Intent intent=new Intent(this, FarmListRecordActivity.class);
            intent.putExtra("supplydemandId",supplyId);
            startActivity(intent);
        }else if(v==ivPlayVideo && loadModel!=null){//播放视频
            playVideo();
        }else if(v==rlUserInfo && loadModel!=null){
            Intent intent=new Intent(this,FarmUserInfoActivity.class);
            intent.putExtra("userId",loadModel.userId);
            startActivity(intent);
        }else if(v==btnAccess){
            Intent intent=new Intent(this,FarmBeatDownActivity.class);
            intent.putExtra("supplydemandId",supplyId);
            startActivity(intent);
        }else if(v==btnContent){
            // Compares the chat client's current user with the poster so that a user cannot open a
            // chat with themselves.
            String userId = EMClient.getInstance().getCurrentUser();
            if(loadModel.userId.equals(userId)){
                ToastUtil.toastShort(this,"不能和自己聊天");
            }else {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", loadModel.userId);
                intent.putExtra("userName", loadModel.userName);
                intent.putExtra("headImg", loadModel.headImg);
                startActivity(intent);
            }
        }else if(v==ivTitle){
            // Opens the viewer at index 0, which matches the image shown in ivTitle.
            FarmMainAppAction.showFullImage(this,img, 0);
        }
    }

    /**
     * 视频播放
     */
    private void playVideo() {
        // When playState is false the player is idle, so a tap starts a new one; when it is true a
        // player was started, so the tap stops it.
        if(!playState){
            // The icon switches to pause immediately, before preparation finishes; every failure
            // path below switches it back.
            ivPlayVideo.setImageResource(R.drawable.farm_pausevoice);
            mediaPlayer = new MediaPlayer();
            String[] rounds = loadModel.rounds;
            try {
                mediaPlayer.setDataSource(rounds[0]);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();// 播放
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
                        playState = false;
                        mp.release();
                        // Clears the field only if it still points at this player, so an error
                        // from an old player cannot drop a newer one.
                        if (mediaPlayer == mp) {
                            mediaPlayer = null;
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener for it.
                        return true;
                    }
                });
                // prepareAsync() prepares in the background; playback starts once the source is ready.
                mediaPlayer.prepareAsync();// 准备
                // Set only after prepareAsync returns. If any earlier call throws, the flag stays
                // false and the finally block undoes the start.
                playState = true;
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The guard skips the release when playback was already stopped and the
                        // player released by another path.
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
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // After a caught exception playState is still false, so the new player is released
                // and the icon reset; after a successful start this block does nothing.
                if (!playState) {
                    ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }else{
            ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
            // The player may already be null if the error listener released it; the flag is reset
            // either way, so the next tap starts playback again.
            if(mediaPlayer != null){
                // stop is skipped when the player is not playing, for example while it is still
                // preparing; release alone then frees it.
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                playState = false;
            }else{
                playState = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any player still held and resets the flag when the screen goes away.
        if(mediaPlayer != null){
            playState = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
