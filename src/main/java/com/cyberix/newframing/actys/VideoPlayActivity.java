/*
 * Shows a full-screen video from the path in the launching intent and replays it in a loop until
 * the user leaves. onCreate wires the back label, a hidden media controller and the completion,
 * prepared and touch listeners, shows the loading indicator and hands the URI to the player;
 * onPrepared hides the indicator again. onResume starts playback, completion restarts it, and
 * onStop and onDestroy stop it. Tapping the back label, or lifting a finger from the video,
 * finishes the activity.
 */
package com.cyberix.newframing.actys;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class VideoPlayActivity extends FrameBaseActivity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.player)
    VideoView playerView;
    @BindView(R.id.tvBack)
    TextView tvBack;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.video_play_activity);
        getNbBar().hide();
        path = getIntent().getStringExtra("path");
        tvBack.setOnClickListener(this);
        Uri videoUri = Uri.parse(path);
        MediaController mc = new MediaController(this);
        // The controller is attached but kept invisible, so no playback controls appear over the
        // video.
        mc.setVisibility(View.INVISIBLE);
        playerView.setMediaController(mc);
        playerView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        playerView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                hideLoading();
            }
        });
        showLoading();
        playerView.setVideoURI(videoUri);
        //播放器获取焦点
        playerView.requestFocus();
        //设置触摸监听
        playerView.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerView.stopPlayback();
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Restarting from the completion callback is what makes the video loop.
            playerView.start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        // Returning true for every event, DOWN included, keeps the gesture on this view so its
        // ACTION_UP reaches the check above.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.stopPlayback();
    }

    @Override
    public void onClick(View v) {
        if (v == tvBack) {
            finish();
        }
    }
}
