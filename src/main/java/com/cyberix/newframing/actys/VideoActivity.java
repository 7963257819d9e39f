package com.cyberix.newframing.actys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 录制视频. Opens the camera to record a video into the app's "video" folder, then shows it in
 * VideoViewActivity, which uploads it. When the upload succeeds this screen answers RESULT_OK with
 * "path" (the local file, for playing) and "soundFile" (the uploaded file's address). Discarding
 * the video in the preview brings the user back here to record again; leaving answers nothing.
 */
public class VideoActivity extends FrameBaseActivity implements View.OnClickListener {

    private static final int REQUEST_RECORD = 1;
    private static final int REQUEST_PREVIEW = 2;
    private static final String STATE_PATH = "path";

    TextView tvRecord;

    /** File the camera writes to. */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.video_activity);
        getNbBar().setNBTitle("录制视频");
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        tvRecord.setOnClickListener(this);
        if (savedInstanceState == null) {
            record();
        } else {
            // The camera may run long enough for this screen to be recreated.
            path = savedInstanceState.getString(STATE_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, path);
    }

    @Override
    public void onClick(View v) {
        if (v == tvRecord) {
            record();
        }
    }

    /**
     * 打开相机录像
     */
    private void record() {
        File dir = new File(AppUtil.getStoragePath() + "/video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
        File file = new File(dir, name);
        path = file.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.cyberix.framing.provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        try {
            startActivityForResult(intent, REQUEST_RECORD);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastShort(this, "没有可以录像的相机应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            if (resultCode == RESULT_OK && new File(path).length() > 0) {
                Intent preview = new Intent(this, VideoViewActivity.class);
                preview.putExtra("path", path);
                startActivityForResult(preview, REQUEST_PREVIEW);
            } else {
                // Cancelled in the camera: the empty file is not kept.
                new File(path).delete();
            }
        } else if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("soundFile", data.getStringExtra("soundFile"));
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
