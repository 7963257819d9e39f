/*
 * Shows the detail of one record identified by the supplyId intent extra and lets the user follow
 * it, open related screens, chat with its owner or play its first recording. onCreate sets the
 * forward and feedback controls' visibility from the stored user type and level, then starts two
 * requests: one fills the header and keeps the parsed LoadModel, the other fills the latest-record
 * line. Clicks, follow saving and playback read that LoadModel or supplyId; ivPlayVideo and
 * rlUserInfo clicks do nothing until loadModel is set. Playback state lives in mediaPlayer and the
 * static playState, kept in step by playVideo, onPlayFailed, the completion listener and
 * onDestroy.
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
import com.cyberix.newframing.task.Task_SupplySaveFollow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves every clickable view here; onClick tells them apart by identity.
 */
public class MyDealListDetailActivity extends FrameBaseActivity implements
		View.OnClickListener {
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
	LinearLayout linFeedBack;
	LinearLayout linForward;
	LinearLayout linLineForward;
	LinearLayout linFollow;
	ImageView ivFollow;
	TextView tvFollow;
	LinearLayout linZFOperation;// 转发和反馈控制
	RoundedImageView ivHeadImageView;
	/**
	 * Key for every request and for the extras passed to screens opened from here; null if the
	 * intent carried no such extra.
	 */
	String supplyId;
	/**
	 * Null until GetLoad's handler parses a successful reply.
	 */
	LoadModel loadModel;
	/**
	 * Static, so one value is shared by every instance of this activity; true from the moment
	 * preparation is requested until playback ends, fails or is stopped.
	 */
	private static boolean playState = false;
	MediaPlayer mediaPlayer;
	/**
	 * Image URLs from loadModel; the first goes into ivTitle and the whole array goes to the
	 * full-screen viewer.
	 */
	String[] img;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getNbBar().setNBTitle("服务详情");
		setLayout(R.layout.farm_mydeal_listdetail_activity);
		supplyId = getIntent().getStringExtra("supplyId");
		String level = FrmDBService.getConfigValue("level");
		String userType = FrmDBService.getConfigValue("type");
		// Only user type "1" sees the forward/feedback block; any other type hides all of it.
		if ("1".equals(userType)) {
			linZFOperation.setVisibility(View.VISIBLE);

			// 根据级别控制显示
			if (Integer.parseInt(level) < 3) {
				linForward.setVisibility(View.VISIBLE);
				linLineForward.setVisibility(View.VISIBLE);
			} else {
				linForward.setVisibility(View.GONE);
				linLineForward.setVisibility(View.GONE);
			}

		} else {
			linZFOperation.setVisibility(View.GONE);
		}

		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction
				.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
		// The chat button starts hidden, and nothing in this class shows it again.
		btnContent.setVisibility(View.GONE);
		// Listeners are attached before the two requests start; neither request depends on the
		// other's reply.
		InitUI();
		GetLoad();
		GetListRecord();
	}

	private void InitUI() {
		ivTitle.setOnClickListener(this);
		ivPlayVideo.setOnClickListener(this);
		rlAccess.setOnClickListener(this);
		rlUserInfo.setOnClickListener(this);
		btnAccess.setOnClickListener(this);
		btnContent.setOnClickListener(this);
		linFeedBack.setOnClickListener(this);
		linFollow.setOnClickListener(this);
		linForward.setOnClickListener(this);
	}

	/**
	 * Fetches the record by supplyId while the loading indicator is shown; the indicator is hidden
	 * on every reply, before the reply is checked.
	 */
	private void GetLoad() {
		showLoading();
		Task_GetLoad task_GetLoad = new Task_GetLoad();
		task_GetLoad.supplyId = supplyId;
		task_GetLoad.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object dataObject) {
				hideLoading();
				// CheckReturn gates every UI update; on a failed reply loadModel keeps its
				// previous value.
				if (CommnAction.CheckReturn(dataObject, getActivity())) {
					String info2 = CommnAction.getInfo2(dataObject);
					Gson gson = new Gson();
					// Replaces loadModel, which onClick and playVideo read later.
					loadModel = gson.fromJson(info2, LoadModel.class);
					tvTitle.setText(loadModel.title);
					tvType.setText(loadModel.type + "类问题");
					tvContent.setText(loadModel.content);
					String[] rounds = loadModel.rounds;
					img = loadModel.img;
					// The play icon appears only when at least one recording URL exists, and
					// playVideo uses just rounds[0].
					if (rounds.length > 0) {
						ivPlayVideo.setVisibility(View.VISIBLE);
					} else {
						ivPlayVideo.setVisibility(View.GONE);
					}

					tvUserName.setText(loadModel.userName);
					tvAddress.setText(loadModel.address);
					tvOrgName.setText(loadModel.orgName);
					// Only the first image is loaded into ivTitle, though a click passes the whole
					// array to the viewer.
					if (img.length > 0) {
						ivTitle.setVisibility(View.VISIBLE);
						imageLoader.displayImage(img[0], ivTitle, options);
					} else {
						ivTitle.setVisibility(View.GONE);
					}
					// Only the exact string "1" counts as followed; any other value, including
					// null, shows the follow prompt.
					if ("1".equals(loadModel.isFollow)) {
						ivFollow.setImageResource(R.drawable.farm_deal_selectfollow);
						tvFollow.setText("已关注");
					} else {
						ivFollow.setImageResource(R.drawable.farm_deal_follow);
						tvFollow.setText("关注");
					}
					String headImg = loadModel.headImg;
					if (TextUtils.isEmpty(headImg)) {
						imageLoader.displayImage("drawable://" + R.drawable.farm_headimg,
								ivHeadImageView, options);
					} else {
						imageLoader.displayImage(headImg, ivHeadImageView,
								options);
					}

				}

			}
		};
		task_GetLoad.start();

	}

	/**
	 * Loads the record list for this supply; unlike GetLoad it shows no loading indicator.
	 */
	private void GetListRecord() {
		Task_ListRecord task_ListRecord = new Task_ListRecord();
		task_ListRecord.supplydemandId = supplyId;
		task_ListRecord.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object dataObject) {
				if (CommnAction.CheckReturn(dataObject, getActivity())) {
					String info = CommnAction.getInfo(dataObject);
					Gson gson = new Gson();

					// The TypeToken carries the generic list type so Gson builds ListRecordModel
					// elements instead of untyped maps.
					List<ListRecordModel> listRecord = gson.fromJson(info,
							new TypeToken<ArrayList<ListRecordModel>>() {
							}.getType());
					// 默认获取第一条记录
					if (listRecord.size() > 0) {
						ListRecordModel listRecordModel = listRecord.get(0);
						// Org name and operation are joined with no separator, so an org "A" with
						// operation "B" shows as "AB".
						tvOrgNameFB.setText(listRecordModel.orgname
								+ listRecordModel.operate);
						tvOrgNameFB.setTextColor(getResources().getColor(
								R.color.forestgreen));
						tvCreateTime.setText(listRecordModel.time);

					}

				}

			}
		};
		task_ListRecord.start();

	}

	/**
	 * Compares the clicked view with each field in turn and the first match wins; an ivPlayVideo
	 * click before loadModel is set matches no branch and is ignored.
	 */
	@Override
	public void onClick(View view) {
		if (view == rlAccess) {
			Intent intent = new Intent(this, FarmListRecordActivity.class);
			intent.putExtra("supplydemandId", supplyId);
			startActivity(intent);
		} else if (view == ivPlayVideo && loadModel != null) {
			playVideo();
		} else if (view == rlUserInfo) {
			if (loadModel == null) {
				return;
			}
			Intent intent = new Intent(this, FarmUserInfoActivity.class);
			intent.putExtra("userId", loadModel.userId);
			startActivity(intent);
		} else if (view == btnAccess) {
			Intent intent = new Intent(this, FarmListBeatDownActivity.class);
			intent.putExtra("supplydemandId", supplyId);
			startActivity(intent);
		} else if (view == btnContent) {
			// Chat is refused when the record owner's userId equals the logged-in chat account.
			String loginUserId = EMClient.getInstance().getCurrentUser();
			if (loadModel.userId.equals(loginUserId)) {
				ToastUtil.toastShort(this, "不能和自己聊天");
				return;
			}

			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("userId", loadModel.userId);
			intent.putExtra("userName", loadModel.userName);
			intent.putExtra("headImg",loadModel.headImg);
			startActivity(intent);

		} else if (view == linFeedBack) {
			Intent intent = new Intent(this, ChooseFeedBackOrg.class);
			intent.putExtra("supplydemandId", supplyId);
			startActivity(intent);
		} else if (view == linFollow) {
			SaveFollow();
		} else if (view == linForward) {
			Intent intent = new Intent(this, FarmForwardActivity.class);
			intent.putExtra("supplyId", supplyId);
			startActivity(intent);
		} else if (view == ivTitle) {
			FarmMainAppAction.showFullImage(MyDealListDetailActivity.this,
					img, 0);
		}

	}

	/**
	 * Sends a follow request and on success sets the followed icon and text directly instead of
	 * reloading the record; nothing here unfollows, so a repeat click sends the request again.
	 */
	private void SaveFollow() {
		Task_SupplySaveFollow task_SupplySaveFollow = new Task_SupplySaveFollow();
		task_SupplySaveFollow.supplyId = supplyId;
		task_SupplySaveFollow.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object dataObject) {
				if (CommnAction.CheckReturn(dataObject, getActivity())) {
					ivFollow.setImageResource(R.drawable.farm_deal_selectfollow);
					tvFollow.setText("已关注");
					ToastUtil.toastShort(getActivity(), "关注成功");
				}

			}
		};
		task_SupplySaveFollow.start();
	}

	/**
	 * Toggles playback of the first recording using a new MediaPlayer each time. The recording is
	 * prepared asynchronously and starts once it is ready.
	 */
	private void playVideo() {
		// Starts when nothing is marked playing or no player exists, otherwise stops; any leftover
		// player is released first so at most one exists at a time.
		if (playState == false || mediaPlayer == null) {
			ivPlayVideo.setImageResource(R.drawable.farm_pausevoice);
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			String[] rounds = loadModel.rounds;
			try {
				mediaPlayer.setDataSource(rounds[0]);
				mediaPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});
				mediaPlayer
						.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mp, int what, int extra) {
								// Returning true marks the error as handled, so MediaPlayer does
								// not also call the completion listener.
								onPlayFailed();
								return true;
							}
						});
				mediaPlayer.prepareAsync();
				// This is set once preparation has been requested. If any step throws, the
				// player is released and playState is false.
				playState = true;
				// On completion it restores the play icon and frees the player, but only while
				// playState still marks this play as active.
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								if (playState) {
									ivPlayVideo
											.setImageResource(R.drawable.farm_playvoice);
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
			// A playing player is stopped. The player is then released and nulled, also while it
			// is still preparing.
			if (mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			playState = false;
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Shared reset for both the error listener and setup exceptions: restores the play icon,
	 * clears playState, frees any player, then tells the user.
	 */
	private void onPlayFailed() {
		ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
		playState = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		ToastUtil.toastShort(this, "播放失败");
	}

	/**
	 * Releases any player so playback stops with the screen; playState is reset with it because
	 * the static flag outlives this instance.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			playState = false;
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

}
