/*
 * Captures a handwritten signature and uploads it as an image. Pressing save writes the canvas to
 * a fixed file, and loadToken then asks the server for an upload token. uploadFile sends the file
 * to Qiniu storage under a generated key. On success, the public URL is either returned to the
 * caller as imgUrl or, when a userId extra was given, recorded against that user by saveSign
 * before the screen closes. showLoading and hideLoading bracket only the upload itself.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pellatra.frame.core.controls.EpointProgressDialog;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.component.comm.LinePathView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.task.Task_LoadToken;
import com.cyberix.newframing.task.Task_SaveSign;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AddSignActivity extends Activity implements View.OnClickListener {
    LinePathView pathView;
    TextView mClear;
    TextView mSave;
    ImageView ivBack;
    private String userId;

    /**
     * One shared path on external storage: each save overwrites the previous signature, and the
     * upload reads back this same file.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "farmapp/sign.png";
    /**
     * Set only after a successful upload; saveSign sends it as the signature URL.
     */
    private String imgPath;
    private EpointProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_write);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mClear.setOnClickListener(this);
        mSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public void onClick(View v) {
        if (v == mSave) {
            // An untouched canvas is refused with a toast, so nothing is written or uploaded for
            // an empty signature.
            if (pathView.getTouched()) {
                try {
                    // If writing the file fails, the method returns before requesting a token, so
                    // no upload starts.
                    pathView.save(path, false, 10);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                loadToken();
            } else {
                Toast.makeText(AddSignActivity.this, "您没有签名~", Toast.LENGTH_SHORT).show();
            }
        } else if (v == mClear) {
            pathView.clear();
        } else if (v == ivBack) {
            finish();
        }
    }

    private void loadToken() {
        Task_LoadToken task = new Task_LoadToken();
        task.type = "img";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, AddSignActivity.this)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(obj.toString()).getAsJsonObject();
                    // Expects a response shaped as {"data":{"token":...}}, and that token is
                    // passed straight to uploadFile.
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    String token = data.get("token").getAsString();
                    uploadFile(token);
                }
            }
        };
        task.start();

    }

    private void uploadFile(String token) {
        showLoading();
        UploadManager uploadManager = new UploadManager();
        //设置图片名字
        String key = "icon_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "-" + Math.round(Math.random() * 1000) + ".jpg";
        uploadManager.put(path, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The dialog closes before the result is checked, so a failed upload just
                        // leaves the screen open with the signature still drawn.
                        hideLoading();
                        if (info.isOK()) {
                            imgPath = FramBaseInfo.getQiNiuUrl(1) + key;
                            // Without a userId, the URL goes back to the caller in the result
                            // intent. With one, the server stores it first and the result carries
                            // no data.
                            if (TextUtils.isEmpty(userId)) {
                                pathView.clear();
                                Intent intent = new Intent();
                                intent.putExtra("imgUrl", imgPath);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                saveSign();
                            }
                        }
                    }

                }, null);
    }


    private void saveSign() {
        Task_SaveSign task = new Task_SaveSign();
        task.signUrl = imgPath;
        task.userId = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, AddSignActivity.this)) {
                    pathView.clear();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        task.start();
    }

    private void showLoading() {
        try {
            // Skips creating a second dialog while one is already showing. Any exception is
            // ignored, so the upload continues without a dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new EpointProgressDialog(this);
            progressDialog.show();
        } catch (Exception e) {

        }
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
