/*
 * Records a voice clip to an MP3 file in a dialog-sized window, then uploads it to Qiniu storage
 * and returns its URL to the caller under "voiceUrl". A Timer ticks once a second on its own
 * thread and only posts message codes to the main-thread handler, which does all view and recorder
 * work: code 1 counts down three seconds and starts the recorder, code 2 counts recorded seconds
 * and redraws the volume image, code 3 ends recording at sixty seconds. Stopping, whether by that
 * limit or by Confirm, leads to loadToken, whose reply feeds uploadVoice. onDestroy cancels the
 * timer, clears the handler and stops the recorder.
 */
package com.cyberix.newframing.actys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.czt.mp3recorder.MP3Recorder;
import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_LoadToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class VoiceRecordActivity extends FrameBaseActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(com.epoint.resource.R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.ibCancle)
    ImageButton ibCancle;
    @BindView(R.id.ibConfirm)
    ImageButton ibConfirm;
    @BindView(R.id.tvVoice)
    TextView tvVoice;

    /**
     * Every recording goes to the same fixed file, overwriting the last one, and uploadVoice reads
     * from that same path.
     */
    private MP3Recorder mRecorder = new MP3Recorder(new File(AppUtil.getStoragePath() + "/voice/myvoice.mp3"));
    /**
     * count runs from 0 to 3 during the countdown; once it reaches 3 the ticks switch to
     * recording.
     */
    private int count;// 计时器
    /**
     * time is seconds recorded; the timer sends code 3 once it reaches 60.
     */
    private int time;// 录音时长
    private Timer timer;
    private TimerTask task;
    private int volume;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private String voiceUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.voice_record_activity);
        getNbBar().hide();
        initUI();
        voiceTime();
    }

    private void initUI() {
        String strVoice = getIntent().getStringExtra("strVoice");
        tvVoice.setText(strVoice);
        // 适配Dialog高宽
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a 1080 by 1920 display this gives a window 864 wide and 1152 tall.
        lp.height = (int) (display.getHeight() * 0.6);
        lp.width = (int) (display.getWidth() * 0.8);
        lp.alpha = 1f;
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        // 事件监听
        ibCancle.setOnClickListener(this);
        ibConfirm.setOnClickListener(this);
        // Confirm stays off until more than three seconds are recorded, see case 2.
        ibConfirm.setEnabled(false);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    private void voiceTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // Timeline: ticks at 0, 1 and 2 s send code 1 while count is 0, 1, 2; from 3 s on
                // code 2 is sent while time is below 60, so time reaches 60 on the tick at 62 s
                // and the next tick sends code 3.
                if (count < 3) {
                    msg.what = 1;
                } else if (time < 60) {
                    msg.what = 2;
                } else {
                    msg.what = 3;
                }
                // handler is read once into a local because onDestroy sets the field to null on
                // the main thread while this runs on the timer thread.
                Handler h = handler;
                if (h != null) {
                    h.sendMessage(msg);
                }
            }
        };
        // No initial delay: the first countdown message is sent right away, then one every 1000
        // ms.
        timer.schedule(task, 0, 1000);
    }

    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvTitle2.setText(3 - count + "秒后开始录音");
                    count++;
                    // On the third code-1 message count becomes 3 and recording starts, after the
                    // label has read 3, 2 and 1 seconds.
                    if (count > 2) {
                        try {
                            mRecorder.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            timer.cancel();
                            task.cancel();
                            finish();
                            ToastUtil.toastShort(getActivity(), "请打开录音权限");
                        }
                    }
                    break;
                case 2:
                    time++;
                    tvTitle1.setText("开始录音");
                    // %02d pads to two digits, so time 7 shows 00:07; the last reading before the
                    // stop is 00:60.
                    tvTitle2.setText("00:" + String.format("%02d", time));
                    volume = mRecorder.getVolume();
                    // Confirm turns on from the tick where time becomes 4.
                    if (time > 3) {
                        ibConfirm.setEnabled(true);
                    }
                    // Volume bands pick the image: under 500 level 1, 500 to 999 level 2, 1000 to
                    // 1499 level 3, 1500 and above level 4; e.g. 1200 shows level 3.
                    if (volume < 500) {
                        imageLoader.displayImage("drawable://" + R.drawable.voice_level1, ivVoice, options);
                    } else if (volume >= 500 && volume < 1000) {
                        imageLoader.displayImage("drawable://" + R.drawable.voice_level2, ivVoice, options);
                    } else if (volume >= 1000 && volume < 1500) {
                        imageLoader.displayImage("drawable://" + R.drawable.voice_level3, ivVoice, options);
                    } else {
                        imageLoader.displayImage("drawable://" + R.drawable.voice_level4, ivVoice, options);
                    }
                    break;
                case 3:
                    // Reaching the limit does the same stop and upload as Confirm, with Confirm
                    // disabled so it cannot start a second upload.
                    ibConfirm.setEnabled(false);
                    timer.cancel();
                    task.cancel();
                    mRecorder.stop();
                    loadToken();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
            // super is not called for Back, so the key does not close the window; Cancel is the
            // way out.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        // With pending messages removed and the field null, a tick that fires during teardown
        // finds no handler and posts nothing.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        mRecorder.stop();
    }

    @Override
    public void onClick(View view) {
        if (view == ibCancle) {
            finish();
        } else if (view == ibConfirm) {
            ibConfirm.setEnabled(false);
            timer.cancel();
            task.cancel();
            // Ticks already queued would enable Confirm again or repeat the stop and the upload.
            handler.removeCallbacksAndMessages(null);
            mRecorder.stop();
            loadToken();
        }
    }

    /**
     * 加载QIniu的Token
     */
    private void loadToken() {
        Task_LoadToken task_loadToken = new Task_LoadToken();
        task_loadToken.type = "round";
        task_loadToken.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The reply is expected to hold the upload token at data.token.
                    JsonObject token = new JsonParser().parse(obj.toString()).getAsJsonObject();
                    String uploadToken = token.get("data").getAsJsonObject().get("token").getAsString();
                    uploadVoice(uploadToken);
                } else {
                    // A failed send can be tried again with Confirm.
                    ibConfirm.setEnabled(true);
                }
            }
        };
        task_loadToken.start();
    }

    /**
     * 上转录音文件
     */
    private void uploadVoice(String token) {
        showLoading();
        UploadManager uploadManager = new UploadManager();
        SimpleDateFormat postfix = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String currentTime = postfix.format(new Date());
        // The object key joins the time to the millisecond with a random number from 0 to 1000,
        // e.g. voice_<17-digit time>-482.mp3, so two uploads in the same millisecond still get
        // different keys unless the random numbers match.
        String keyFileName = "voice_" + currentTime + "-" + Math.round((Math.random() * 1000)) + ".mp3";
        uploadManager.put(AppUtil.getStoragePath() + "/voice/myvoice.mp3", keyFileName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                hideLoading();
                if (info.isOK()) {
                    // The public URL is FramBaseInfo.getQiNiuUrl(2) followed by the key Qiniu
                    // reports.
                    voiceUrl = FramBaseInfo.getQiNiuUrl(2) + key;
                    Intent intent = new Intent();
                    intent.putExtra("voiceUrl", voiceUrl);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // On failure Confirm is turned back on so the user can send again; the
                    // recorded file is still on disk.
                    ibConfirm.setEnabled(true);
                }
            }
        }, null);
    }
}
