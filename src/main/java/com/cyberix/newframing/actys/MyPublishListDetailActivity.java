/*
 * Shows the detail of one published item, identified by the "supplyId" intent extra, and plays the
 * first URL in its rounds with MediaPlayer. onCreate sets up the image loader and click listeners,
 * then starts two independent requests. GetLoad fills the text, avatar, play button and first
 * image from a LoadModel; GetListRecord fills the latest-record line. Their callbacks arrive in
 * whatever order the tasks finish, so loadModel and img stay null until GetLoad succeeds.
 * playVideo, resetPlayer and onDestroy share mediaPlayer and playState.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class MyPublishListDetailActivity extends FrameBaseActivity implements
		View.OnClickListener {

	/**
	 * These views are assigned by MyPublishListDetailActivity$$ViewBinder. InitUI and the request
	 * callbacks dereference them, so binding must have happened before those run.
	 */
	ImageView ivTitle;
	RoundedImageView ivHeadImageView;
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
	RelativeLayout rlAccess;
	RelativeLayout rlUserInfo;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Static, so one value is shared by every instance of this activity. It turns true only in
	 * onPrepared and false on completion, stop, reset and destroy.
	 */
	private static boolean playState = false;
	MediaPlayer mediaPlayer;
	/**
	 * Set from loadModel.img when GetLoad succeeds. An ivTitle click passes the whole array to the
	 * full-screen viewer.
	 */
	String[] img;
	String supplyId;
	LoadModel loadModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getNbBar().setNBTitle("服务详情");
		setLayout(R.layout.mypublish_listdeatil_activity);
		// Read before either request starts, because both tasks and three of the click targets use
		// it. It is null if the launching intent omitted the extra.
		supplyId = getIntent().getStringExtra("supplyId");
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
		InitUI();
		// The two requests run concurrently and neither waits for the other.
		GetLoad();
		GetListRecord();
	}

	private void InitUI() {
		ivTitle.setOnClickListener(this);
		ivPlayVideo.setOnClickListener(this);
		rlAccess.setOnClickListener(this);
		rlUserInfo.setOnClickListener(this);
		btnAccess.setOnClickListener(this);
	}

	private void GetLoad() {
		showLoading();
		Task_GetLoad task = new Task_GetLoad();
		task.supplyId = supplyId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// Loading is hidden before the result check, so a failed response also clears it.
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo2(obj);
					Gson gson = new Gson();
					loadModel = gson.fromJson(info, LoadModel.class);
					tvTitle.setText(loadModel.title);
					// The stored type is shown with a fixed suffix, so a type of "A" displays as
					// "A类问题".
					tvType.setText(loadModel.type+"类问题");
					tvContent.setText(loadModel.content);
					String[] rounds = loadModel.rounds;
					img = loadModel.img;
					String headImg = loadModel.headImg;
					// TextUtils.isEmpty treats null and "" alike, so either value falls back to
					// the drawable URI built from the resource id.
					if (TextUtils.isEmpty(headImg)) {
						// built-in default avatar by resource id
						imageLoader.displayImage("drawable://" + R.drawable.farm_headimg,
								ivHeadImageView, options);
					} else {
						imageLoader.displayImage(headImg, ivHeadImageView,
								options);
					}
					// The play button is shown only when rounds has at least one entry. playVideo
					// depends on this, because it reads entry 0 without a length check.
					if (rounds.length>0) {
						ivPlayVideo.setVisibility(View.VISIBLE);
					}else{
						ivPlayVideo.setVisibility(View.GONE);
					}
					tvUserName.setText(loadModel.userName);
					tvAddress.setText(loadModel.address);
					tvOrgName.setText(loadModel.orgName);
					// Only the first image is shown inline. Tapping it opens the full array
					// starting at index 0.
					if (img.length > 0) {
						ivTitle.setVisibility(View.VISIBLE);
						imageLoader.displayImage(img[0], ivTitle,options);
					}else{
						ivTitle.setVisibility(View.GONE);
					}
				}
			}
		};
		task.start();
	}
	
	/**
	 * Loads the record list for the same supplyId, passed as supplydemandId. No loading indicator
	 * is shown for this request.
	 */
	private void GetListRecord() {
		Task_ListRecord task = new Task_ListRecord();
		task.supplydemandId = supplyId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					Gson gson = new Gson();
					List<ListRecordModel> data = gson.fromJson(info,
							new TypeToken<ArrayList<ListRecordModel>>() {
							}.getType());
					// Only the first record is displayed: orgname "X" and operate "Y" show as "XY"
					// in green. An empty list leaves both views as laid out.
					if (data.size()>0) {
						ListRecordModel recordModel = data.get(0);
						tvOrgNameFB.setText(recordModel.orgname+recordModel.operate);
						tvOrgNameFB.setTextColor(getResources().getColor(R.color.forestgreen));
						tvCreateTime.setText(recordModel.time);
					}
				}
			}
		};
		task.start();
	}

	@Override
	public void onClick(View view) {
		// Dispatches by identity against the bound views. The ivPlayVideo and rlUserInfo branches
		// need loadModel, so taps on them before GetLoad succeeds do nothing. The other branches
		// need only supplyId or img.
		if (view==rlAccess) {
			Intent intent=new Intent(this,FarmListRecordActivity.class);
			intent.putExtra("supplydemandId", supplyId);
			startActivity(intent);
		}else if (view==ivPlayVideo && loadModel != null) {
			playVideo();
		}else if (view==rlUserInfo && loadModel != null) {
			Intent intent=new Intent(this,FarmUserInfoActivity.class);
			intent.putExtra("userId", loadModel.userId);
			startActivity(intent);
		}else if (view==btnAccess) {
			Intent intent=new Intent(this,FarmListBeatDownActivity.class);
			intent.putExtra("supplydemandId", supplyId);
			intent.putExtra("flag", 1);
			startActivity(intent);
		}else if (view==ivTitle) {
			FarmMainAppAction.showFullImage(this, img, 0);
		}
	}

	private void playVideo() {
		// Starts a fresh player whenever nothing is marked as playing or no player exists.
		// playState turns true only in onPrepared, so a tap while the source is still preparing
		// comes here again and replaces that player.
		if (!playState || mediaPlayer == null) {
			ivPlayVideo.setImageResource(R.drawable.farm_pausevoice);
			if (mediaPlayer != null) {
				// The previous player is released before the field is overwritten, so its native
				// resources are freed.
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			String[] data = loadModel.rounds;
			try {
				// Only the first rounds entry is ever played.
				mediaPlayer.setDataSource(data[0]);
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer player) {
						player.start();
						playState = true;
					}
				});
				mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer player, int what, int extra) {
						resetPlayer();
						return true;
					}
				});
				// prepareAsync() returns at once; playback starts when the source is ready.
				mediaPlayer.prepareAsync();
				// Completion resets the icon and frees the player held in the field, but only
				// while playState is true.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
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
				resetPlayer();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				resetPlayer();
			} catch (IOException e) {
				e.printStackTrace();
				resetPlayer();
			}
		} else {
			// Stop path. A player found not playing here stays allocated with playState false, so
			// the next tap takes the first branch and releases it there.
			ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				playState = false;
			} else {
				playState = false;
			}
		}
	}

	/**
	 * Shared by the error listener and the catch blocks. It handles a null player, so it can run
	 * after the player was already released.
	 */
	private void resetPlayer() {
		ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
		playState = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player so playback ends with the activity, and clears the static flag that
		// a later instance would otherwise read.
		if (mediaPlayer != null) {
			playState = false;
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
