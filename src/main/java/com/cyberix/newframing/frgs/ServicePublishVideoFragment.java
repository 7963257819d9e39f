/*
 * Second page of the publish flow, with a text tab and a voice tab over a sliding cursor. Text
 * edits are written to the "Content" config value on every change. On the voice tab, holding
 * ivAddVideo records through AudioRecorder; a background thread counts seconds and posts messages
 * to a Handler, which either draws a volume bar each second or stops the recording at MAX_TIME.
 * Recording and playback state sit in static fields, so they are shared by every instance and
 * outlive a recreated fragment. Back and Next move the host pager to pages 0 and 2.
 */
package com.cyberix.newframing.frgs;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.util.AudioRecorder;
import com.cyberix.newframing.actys.ServicePublishActivity;

import java.io.File;
import java.io.IOException;

public class ServicePublishVideoFragment extends FrameBaseFragment implements
		View.OnClickListener, View.OnTouchListener {
	Button btnNext, btnBack;
	TextView tvText, tvVideo,tvTpc;
	ImageView ivAddVideo, cursor,ivDelete,ivPlayVideo;
	EditText etContent;
	TextView tvRecordTime;
	// 添加录音相关初始化
	private MediaPlayer mediaPlayer;
	private Thread recordThread;
	private AudioRecorder mr;
	/**
	 * Latest amplitude read by the timer thread and used by setLine to size the next bar.
	 */
	private static double voiceValue = 0.0;
	private static float recodeTime = 0.0f; // 录音的时间
	private static boolean playState = false; // 播放状态
	private static int RECODE_STATE = 0;// 录音的状态
	/**
	 * offset equals the cursor width, so the tab indicator slides by exactly one tab.
	 */
	private int offset = 0;// 动画图片偏移量
	private int bmpW;// 动画图片宽度
	private static final int RECORD_NO = 0; // 不在录音
	private static final int RECORD_ING = 1; // 正在录音
	private static final int RECODE_ED = 2; // 完成录音
	/**
	 * With MAX_TIME set to 0 the run loop never auto-stops.
	 */
	private static int MAX_TIME = 60; // 最长录制时间，单位秒
	private static int MIN_TIME = 1; // 最短录制时间，单位秒
	public String strContent = "";
	LinearLayout linRecord;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.servicepublish_video_activity);
		getNbBar().hide();
		this.InitUI();
		InitImageView();
		// setText fires the text watcher, which writes the same value straight back to config.
		etContent.setText(FrmDBService.getConfigValue("Content"));
	}
	/**
	 * 滚动动画初始化
	 */
	private void InitImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// On a 1080 px wide screen bmpW is 540, the cursor becomes 540 by 5 px and it slides 540
		// px between tabs.
		bmpW = dm.widthPixels / 2;
		offset = bmpW;
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(bmpW, 5);
		cursor.setLayoutParams(para);
	}

	/**
	 * 初始化界面
	 */
	private void InitUI() {
		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		tvText = (TextView) findViewById(R.id.tvText);
		tvText.setOnClickListener(this);
		tvVideo = (TextView) findViewById(R.id.tvVideo);
		tvVideo.setOnClickListener(this);
		ivAddVideo = (ImageView) findViewById(R.id.ivAddVideo);
		ivAddVideo.setOnTouchListener(this);
		etContent = (EditText) findViewById(R.id.etContent);
		etContent.addTextChangedListener(textWatcher);
		cursor = (ImageView) findViewById(R.id.cursor);
		tvRecordTime = (TextView) findViewById(R.id.tvRecordTime);
		linRecord = (LinearLayout) findViewById(R.id.linRecord);
		ivDelete = (ImageView)findViewById(R.id.ivDelete);
		ivDelete.setOnClickListener(this);
		ivPlayVideo = (ImageView)findViewById(R.id.ivPlayVideo);
		ivPlayVideo.setOnClickListener(this);
		tvTpc=(TextView)findViewById(R.id.tvTpc);
	}
	public void onClick(View v) {
		if (v == btnBack) {
			ServicePublishActivity activity = (ServicePublishActivity) getActivity();
			activity.setItem(0);
		} else if (v == btnNext) {
			ServicePublishActivity activity = (ServicePublishActivity) getActivity();
			activity.setItem(2);
		} else if (v == tvText) {
			etContent.setVisibility(View.VISIBLE);
			ivAddVideo.setVisibility(View.GONE);
			tvTpc.setVisibility(View.GONE);
			linRecord.setVisibility(View.GONE);
			ivPlayVideo.setVisibility(View.GONE);
			ivDelete.setVisibility(View.GONE);
			tvText.setTextSize(16);
			tvText.setTextColor(getResources().getColor(
					com.epoint.resource.R.color.daoqilan));
			tvVideo.setTextSize(15);
			tvVideo.setTextColor(getResources().getColor(
					com.epoint.resource.R.color.gray));
			// Slides the cursor from the voice tab back to x 0; setFillAfter keeps it there when
			// the animation ends.
			Animation animation = new TranslateAnimation(offset, 0, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		} else if (v == tvVideo) {
			// RECORD_NO means no recording is kept, so the record button is shown. Otherwise play
			// and delete are shown.
			if(RECODE_STATE == RECORD_NO){
				ivAddVideo.setVisibility(View.VISIBLE);
				tvTpc.setVisibility(View.VISIBLE);
			}else{
				ivAddVideo.setVisibility(View.GONE);
				tvTpc.setVisibility(View.GONE);
				ivPlayVideo.setVisibility(View.VISIBLE);
				ivDelete.setVisibility(View.VISIBLE);
			}
			
			etContent.setVisibility(View.GONE);
			linRecord.setVisibility(View.VISIBLE);
			tvVideo.setTextSize(16);
			tvVideo.setTextColor(getResources().getColor(
					com.epoint.resource.R.color.daoqilan));
			tvText.setTextSize(15);
			tvText.setTextColor(getResources().getColor(
					com.epoint.resource.R.color.gray));
			Animation animation = new TranslateAnimation(0, offset, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		} else if (v == ivPlayVideo) {
            if (!playState) {// 不在播放中
                try {
                    // Releasing the previous player before making a new one keeps at most one
                    // player held.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    String audioPath = AppUtil.getStoragePath()
    						+ "/record/" + "myvoice.mp3";
                    mediaPlayer.setDataSource(audioPath);
                    // prepare runs synchronously; a missing file throws IOException, which is
                    // caught, so playState stays false and the icon is unchanged.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    ivPlayVideo.setImageResource(R.drawable.farm_pausevoice);
                    playState = true;
                    mediaPlayer
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                public void onCompletion(MediaPlayer mp) {
                                    // Reset on natural end so the next tap plays again instead of
                                    // taking the stop branch.
                                    if (playState == true) {
                                        ivPlayVideo
                                                .setImageResource(R.drawable.farm_playvoice);
                                        playState = false;
                                    }
                                }
                            });
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {// 在播放中
                ivPlayVideo.setImageResource(R.drawable.farm_playvoice);
                // Stopping does not release the player; it is released on the next play or in
                // onDestroy.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    playState = false;
                } else {
                    playState = false;
                }
            }
			// 重新录音
		} else if (v == ivDelete) {
			// 删除音频文件
			scanOldFile();
			// Back to RECORD_NO, so reopening the voice tab shows the record button again.
			RECODE_STATE = RECORD_NO;
			tvRecordTime.setText("");
			// Removes the volume bars added by setLine while keeping the time label.
			linRecord.removeAllViews();
			linRecord.addView(tvRecordTime);
			ivAddVideo.setVisibility(View.VISIBLE);
			tvTpc.setVisibility(View.VISIBLE);
			ivPlayVideo.setVisibility(View.GONE);
			ivDelete.setVisibility(View.GONE);
		}
	}
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true on every event keeps this view receiving the whole gesture, including the
		// release.
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: // 按下
			// 判断是否正在录音，不在则开始录音
			if (RECODE_STATE != RECORD_ING) {
				// 删除音频文件
				scanOldFile();
				// 修改录音状态
				RECODE_STATE = RECORD_ING;
				// Each press builds a new recorder.
				mr = new AudioRecorder("myvoice");
				try {
					mr.start();
				} catch (IOException e) {
					e.printStackTrace();
					// A recorder that fails to start resets the state, and returning early skips
					// the timer thread.
					RECODE_STATE = RECORD_NO;
					return true;
				}
				mythread();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: // 松开
			// If the timer already stopped at MAX_TIME the state is RECODE_ED, so the release does
			// nothing.
			if (RECODE_STATE == RECORD_ING) {
				ivAddVideo.setVisibility(View.GONE);
				tvTpc.setVisibility(View.GONE);
				ivPlayVideo.setVisibility(View.VISIBLE);
				ivDelete.setVisibility(View.VISIBLE);
				RECODE_STATE = RECODE_ED;
				try {
					mr.stop();
					voiceValue = 0.0;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// recodeTime grows in whole seconds, so releasing before the first tick leaves it
				// at 0 and the state goes back to RECORD_NO.
				if (recodeTime < MIN_TIME) {
					RECODE_STATE = RECORD_NO;
				}
			}
			break;
		}
		return true;
	}

	public void scanOldFile() {
		File file = new File(AppUtil.getStoragePath() + "/record/"
				+ "myvoice.mp3");
		if (file.exists()) {
			file.delete();
		}
	}
	// 启动录音计时线程
	public void mythread() {
		// Each recording gets its own thread, which ends once the state leaves RECORD_ING.
		recordThread = new Thread(ImgThread);
		recordThread.start();
	}
	// 录音计时，并按音量绘制柱状图
	private Runnable ImgThread = new Runnable() {
		// Messages from the timer thread are handled on the Handler's own thread, so the view
		// changes below do not run on the timer thread.
		Handler imgHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Message 0 means MAX_TIME was reached; it stops the recording the same way as a
				// release. With MAX_TIME 60 the label then shows 60.
				case 0:
					if (RECODE_STATE == RECORD_ING) {
						ivAddVideo.setVisibility(View.GONE);
						tvTpc.setVisibility(View.GONE);
						ivPlayVideo.setVisibility(View.VISIBLE);
						ivDelete.setVisibility(View.VISIBLE);
						RECODE_STATE = RECODE_ED;

						try {
							mr.stop();
							voiceValue = 0.0;
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (recodeTime < 1.1) {
							RECODE_STATE = RECORD_NO;
						} else {
							tvRecordTime.setText("录音时间："
									+ (int) recodeTime);
						}
					}
					break;
				case 1:
					setLine();
					break;
				default:
					break;
				}
			}
		};

		@Override
		public void run() {
			recodeTime = 0.0f;
			// The loop runs until the touch release or message 0 moves the state out of
			// RECORD_ING. Once recodeTime reaches MAX_TIME, it posts message 0 on each pass until
			// then.
			while (RECODE_STATE == RECORD_ING) {
				if (recodeTime >= MAX_TIME && MAX_TIME != 0) {
					imgHandle.sendEmptyMessage(0);
				} else {
					try {
						// One tick per second: after three passes recodeTime is 3.
						Thread.sleep(1000);
						recodeTime += 1;
						// Checked again after the sleep because the user may have released during
						// it, and the recorder is read only while recording.
						if (RECODE_STATE == RECORD_ING) {
							{
								voiceValue = mr.getAmplitude();
								imgHandle.sendEmptyMessage(1);
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	/**
	 * Each tick adds one 5 px wide bar whose height comes from the amplitude band. For example,
	 * 4500 falls in 3200 to 5000 and gives 22 px. Bars pile up in linRecord until delete clears
	 * them.
	 */
	private void setLine() {
		tvRecordTime.setText("录音时间：" + (int) recodeTime);
		LinearLayout sColor = new LinearLayout(getActivity());
		sColor.setBackgroundColor(getResources().getColor(
				com.epoint.resource.R.color.daoqilan));
		LinearLayout.LayoutParams linPara = null;
		if (voiceValue < 200.0) {
			linPara = new LinearLayout.LayoutParams(5, 10);// 柱状图绘制
		} else if (voiceValue >= 200.0 && voiceValue < 400) {
			linPara = new LinearLayout.LayoutParams(5, 12);// 柱状图绘制
		} else if (voiceValue >= 400.0 && voiceValue < 800) {
			linPara = new LinearLayout.LayoutParams(5, 15);// 柱状图绘制
		} else if (voiceValue >= 800.0 && voiceValue < 1600) {
			linPara = new LinearLayout.LayoutParams(5, 17);// 柱状图绘制
		} else if (voiceValue >= 1600.0 && voiceValue < 3200) {
			linPara = new LinearLayout.LayoutParams(5, 20);// 柱状图绘制
		} else if (voiceValue >= 3200.0 && voiceValue < 5000) {
			linPara = new LinearLayout.LayoutParams(5, 22);// 柱状图绘制
		} else if (voiceValue >= 5000.0 && voiceValue < 7000) {
			linPara = new LinearLayout.LayoutParams(5, 25);// 柱状图绘制
		} else if (voiceValue >= 7000.0 && voiceValue < 10000.0) {
			linPara = new LinearLayout.LayoutParams(5, 27);// 柱状图绘制
		} else if (voiceValue >= 10000.0 && voiceValue < 14000.0) {
			linPara = new LinearLayout.LayoutParams(5, 30);// 柱状图绘制
		} else if (voiceValue >= 14000.0 && voiceValue < 17000.0) {
			linPara = new LinearLayout.LayoutParams(5, 32);// 柱状图绘制
		} else if (voiceValue >= 17000.0 && voiceValue < 20000.0) {
			linPara = new LinearLayout.LayoutParams(5, 35);// 柱状图绘制
		} else if (voiceValue >= 20000.0 && voiceValue < 24000.0) {
			linPara = new LinearLayout.LayoutParams(5, 37);// 柱状图绘制
		} else if (voiceValue >= 24000.0) {
			linPara = new LinearLayout.LayoutParams(5, 40);// 柱状图绘制
		}
		// The 10 px left margin spaces the bars apart.
		linPara.setMargins(10, 0, 0, 0);// 设置控件间距
		sColor.setLayoutParams(linPara);
		linRecord.addView(sColor);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			playState = false;
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	// 添加TextChange事件
	private TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		// The trimmed text is stored after every edit, and the select page reads it from config
		// when it saves.
		public void afterTextChanged(Editable s) {
			strContent = etContent.getText().toString().trim();
			FrmDBService.setConfigValue("Content", strContent);
		}
	};
}
