/*
 * Previews a recorded video from the path given in the intent, looping it, and lets the user
 * either discard it or upload it. The left image deletes the file and closes; the right image
 * stops playback and sends the file through Task_UpdateAttachment. When the reply passes
 * CommnAction.CheckReturn, its info is read as a list of FileModel and the first entry's filepath
 * goes back to the caller under the "soundFile" extra with RESULT_OK. The loading indicator covers
 * both player preparation and the upload.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_UpdateAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoViewActivity extends FrameBaseActivity implements View.OnClickListener {
    @BindView(R.id.player)
    VideoView playerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    private String path;
    private String soundFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.video_view_activity);
        getNbBar().hide();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //初始化后获取path
        path = getIntent().getStringExtra("path");
        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        Uri videoUri = Uri.parse(path);
        MediaController mc = new MediaController(this);
        mc.setVisibility(View.INVISIBLE);
        playerView.setMediaController(mc);
        // The completion listener restarts playback, so the preview loops until the user picks an
        // action.
        playerView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        playerView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                hideLoading();
            }
        });
        showLoading();
        playerView.setVideoURI(videoUri);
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
            playerView.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Discarding deletes the file only if it is still there and finishes without setResult, so
        // the caller sees the default cancelled result.
        if (v == ivLeft) {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
            finish();
        } else if (v == ivRight) {
            playerView.stopPlayback();
            upLoadFile();
        }
    }

    private void upLoadFile() {
        showLoading();
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        Task_UpdateAttachment fileUpload = new Task_UpdateAttachment();
        fileUpload.files = files;
        fileUpload.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // If the check fails, the indicator is already hidden and the activity stays open
                // with playback stopped, so the right image can be tapped to upload again.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String list = CommnAction.getInfo(obj);
                    List<FileModel> fileModels = new Gson().fromJson(list, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    // Only the first returned model is used; an empty list makes get(0) throw
                    // inside this callback.
                    soundFile = fileModels.get(0).filepath;
                    skip();
                }
            }
        };
        fileUpload.start();
    }

    /**
     * Reached only after a successful upload, so soundFile is set by the time it is put into the
     * result.
     */
    private void skip() {
        Intent intent = new Intent();
        intent.putExtra("soundFile", soundFile);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.stopPlayback();
    }
}
