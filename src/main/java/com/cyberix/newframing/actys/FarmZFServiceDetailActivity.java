/*
 * Shows one service record chosen by the supplyId intent extra. onCreate installs the layout,
 * hides two controls, attaches click handling, then starts two background requests. The first
 * request parses a LoadModel and fills the title, type, content, user, organisation and images.
 * The second fills the latest record line from the first item of a record list. Clicks open other
 * screens keyed by supplyId or by the loaded user, or toggle audio playback of the first rounds
 * URL. Playback goes through a single MediaPlayer field tracked by playState, and onPlayFailed and
 * onDestroy release that player.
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
 * 服务详情
 */
public class FarmZFServiceDetailActivity extends FrameBaseActivity implements View.OnClickListener {

	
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
	RoundedImageView ivHeadImageView;

	String supplyId;

	private ImageLoader imageLoader;

	String[] img;

	private static boolean playState;
	private DisplayImageOptions options;

	LoadModel loadModel;

	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getNbBar().setNBTitle("服务详情");
		// The view fields are first touched after this call, so any code that reads them must stay
		// below it.
		this.setLayout(R.layout.farm_mydeal_listdetail_activity);
		// supplyId is passed unchanged to both requests and to the record screens opened from
		// onClick.
		supplyId = getIntent().getStringExtra("supplyId");

		linZFOperation.setVisibility(View.GONE);
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
		btnContent.setVisibility(View.GONE);
		// Listeners are attached before the requests return, so clicks can arrive while loadModel
		// is still null. onClick checks for that on the play and user-info paths.
		InitUI();
		// The two requests run independently, and their callbacks can return in either order. They
		// write to separate views, and only GetLoad shows and hides the loading indicator.
		GetLoad();
		GetListRecord();
	}
	
	private void InitUI(){
		ivTitle.setOnClickListener(this);
		ivPlayVideo.setOnClickListener(this);
		rlAccess.setOnClickListener(this);
		rlUserInfo.setOnClickListener(this);
		btnAccess.setOnClickListener(this);
		btnContent.setOnClickListener(this);
	}
	

	private void GetLoad() {
		this.showLoading();
		Task_GetLoad task = new Task_GetLoad();
		task.supplyId = supplyId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object obj) {
				hideLoading();
				// Views are filled only when CheckReturn accepts the reply. Otherwise they keep
				// their layout defaults and loadModel stays null.
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo2(obj);
					Gson gson = new Gson();
					// Stored in a field because onClick and playVideo read it later for the user
					// id, name, head image and audio URLs.
					loadModel = gson.fromJson(info, LoadModel.class);
					
					tvTitle.setText(loadModel.title);
					tvType.setText(loadModel.type + "类问题");
					tvContent.setText(loadModel.content);
					String[] rounds = loadModel.rounds;
					img = loadModel.img;
					// The play button is shown only when at least one rounds URL exists; playVideo
					// uses only the first one.
					if (rounds.length > 0) {
						ivPlayVideo.setVisibility(View.VISIBLE);
					} else {
						ivPlayVideo.setVisibility(View.GONE);
					}
					tvUserName.setText(loadModel.userName);
					tvAddress.setText(loadModel.address);
					tvOrgName.setText(loadModel.orgName);
					// Only the first image is shown here. The whole array stays in img so the
					// full-screen viewer can open it at index 0.
					if (img.length > 0) {
						ivTitle.setVisibility(View.VISIBLE);
						imageLoader.displayImage(img[0], ivTitle, options);
					} else {
						ivTitle.setVisibility(View.GONE);
					}
					//load头像
					String headImg = loadModel.headImg;
					if (TextUtils.isEmpty(headImg)) {
						imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivHeadImageView,
								options);
					} else {
						imageLoader.displayImage(headImg, ivHeadImageView, options);
					}
				}
			}
		};
		task.start();
	}

	private void GetListRecord() {
		Task_ListRecord task = new Task_ListRecord();
		task.supplydemandId = supplyId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				if (CommnAction.CheckReturn(object, getActivity())) {
					// The reply is read with getInfo, not getInfo2. It is parsed through a
					// TypeToken because a generic list type cannot be passed as a plain class.
					String info = CommnAction.getInfo(object);
					Gson gson = new Gson();
					List<ListRecordModel> list = gson.fromJson(info,
							new TypeToken<ArrayList<ListRecordModel>>() {
							}.getType());
					// Only the first record is displayed. For example, orgname and operate are
					// joined with no separator between them. An empty list leaves both views
					// unchanged.
					if (list.size() > 0) {
						ListRecordModel record = list.get(0);
						tvOrgNameFB.setText(record.orgname + record.operate);
						tvOrgNameFB.setTextColor(getResources().getColor(R.color.forestgreen));
						tvCreateTime.setText(record.time);
					}
				}
			}
		};
		task.start();
	}

	@Override
	public void onClick(View v) {

		// Views are matched by identity against the bound fields.
		if (v == rlAccess) {
			Intent intent = new Intent(FarmZFServiceDetailActivity.this, FarmListRecordActivity.class);
			intent.putExtra("supplydemandId", supplyId);
			startActivity(intent);
		} else if (v == ivPlayVideo && loadModel != null) {
			playVideo();
		} else if (v == rlUserInfo) {
			if (loadModel == null) {
				return;
			}
			Intent intent = new Intent(FarmZFServiceDetailActivity.this, FarmUserInfoActivity.class);
			intent.putExtra("userId", loadModel.userId);
			startActivity(intent);
		} else if (v == btnAccess) {
			Intent intent = new Intent(FarmZFServiceDetailActivity.this, FarmListBeatDownActivity.class);
			intent.putExtra("supplydemandId", supplyId);
			startActivity(intent);
		} else if (v == btnContent) {
			String currentUser = EMClient.getInstance().getCurrentUser();
			// Compares the record's userId with the signed-in chat account, so a user is not sent
			// into a chat with themselves.
			if (loadModel.userId.equals(currentUser)) {
				ToastUtil.toastShort(FarmZFServiceDetailActivity.this, "不能和自己聊天");
				return;
			}
			Intent intent = new Intent(FarmZFServiceDetailActivity.this, ChatActivity.class);
			intent.putExtra("userId", loadModel.userId);
			intent.putExtra("userName", loadModel.userName);
			intent.putExtra("headImg", loadModel.headImg);
			startActivity(intent);
		} else if (v == ivTitle) {
			// img comes from the last GetLoad reply. ivTitle is visible only when that array has
			// at least one entry.
			FarmMainAppAction.showFullImage(FarmZFServiceDetailActivity.this, img, 0);
		}

	}

	/**
	 * Acts as a toggle. When playState is false or there is no player, a new player is built for
	 * rounds[0] and prepared asynchronously. Otherwise the icon is reset; a player that is playing
	 * is stopped and released, while one that is not yet playing only has playState cleared.
	 */
	private void playVideo() {
		if (!playState || mediaPlayer == null) {// 播放视频
			ivPlayVideo.setImageResource(R.drawable.farm_pausevoice);
			mediaPlayer = new MediaPlayer();
			String[] rounds = loadModel.rounds;

			try {
				mediaPlayer.setDataSource(rounds[0]);
				// prepareAsync() prepares in the background; start() runs once the source is ready.
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// The identity check means an error from a player that has already been
						// replaced cannot reset the current one.
						if (mp == mediaPlayer) {
							onPlayFailed();
						}
						return true;
					}
				});
				mediaPlayer.prepareAsync();
				// Set right after preparation is requested, so playState is already true while the
				// audio is still loading.
				playState = true;
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Acts only while playState is still true, so the icon is not flipped and
						// the player not released a second time.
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
				onPlayFailed();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				onPlayFailed();
			} catch (IOException e) {
				e.printStackTrace();
				onPlayFailed();
			}
		} else {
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
	 * The null check allows this to run when the player has already been released.
	 */
	private void onPlayFailed() {
		ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
		playState = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		ToastUtil.toastShort(FarmZFServiceDetailActivity.this, "播放失败");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releasing here stops playback when the screen is destroyed. playState is reset as well
		// because it is static and would otherwise carry over to the next instance of this
		// activity.
		if (mediaPlayer != null) {
			playState = false;
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

}
