/*
 * Form for adding a certificate: name, number and one photo. The photo comes from the camera or
 * the gallery. TaskThread compresses it off the main thread, then handler calls loadToken, which
 * fetches a Qiniu token. uploadFile sends the file and stores the resulting URL in certUrl. Submit
 * sends the three values through Task_SaveDiploma. certUrl being empty or not decides both what
 * the photo menu offers and whether submit is allowed.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.epoint.custom.ActionSheet;
import com.epoint.resource.R;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_LoadToken;
import com.cyberix.newframing.task.Task_SaveDiploma;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 添加证书
 */
public class AddCertificateActivity extends FrameBaseActivity implements View.OnClickListener,ActionSheet.MenuItemClickListener {

    ImageView ivCert;
    EditText etCertName;
    EditText etCertNo;
    TextView tvSubmit;

    private GlideImageLoader glide;
    /**
     * One-element array handed to the full-image viewer; uploadFile refreshes element 0 with each
     * new photo URL.
     */
    private String[] imgPath = new String[1];
    private String certName;
    private String certNo;
    /**
     * Empty until an upload succeeds, and reset to "" on delete.
     */
    private String certUrl;
    /**
     * Request codes that tell the camera result apart from the gallery result in onActivityResult.
     */
    private final int TAKE_PICTURE = 1001;
    private final int OpenPhoto_REQUESTCODE = 1002;
    private String certPath;
    private String cameraFileName;//保存拍照路径
    String uploadPath;//要上传的文件路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);

        setLayout(com.cyberix.framing.R.layout.add_certificate_activity);
        getNbBar().setNBTitle("添加证书");

        tvSubmit.setOnClickListener(this);
        ivCert.setOnClickListener(this);

        glide = new GlideImageLoader();
    }

    @Override
    public void onClick(View v) {
        // With no photo yet the menu offers camera and gallery; once one is uploaded it offers
        // view and delete. onItemClick maps positions 0 and 1 by the same certUrl test.
        if (v == ivCert) {
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            if (TextUtils.isEmpty(certUrl)) {
                actionSheet.addItems("拍照", "本地相册");
            } else {
                actionSheet.addItems("查看", "删除");
            }
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        } else if (v == tvSubmit) {
            certName = etCertName.getText().toString().trim();
            certNo = etCertNo.getText().toString().trim();
            // Checks in order name, number, uploaded photo, and reports only the first that is
            // missing.
            if (TextUtils.isEmpty(certName)) {
                ToastUtil.toastShort(this, "请输入证书名称!");
            } else if (TextUtils.isEmpty(certNo)) {
                ToastUtil.toastShort(this, "请输入证书编号!");
            } else if (TextUtils.isEmpty(certUrl)) {
                ToastUtil.toastShort(this, "请输入上传证书照片!");
            } else {
                saveCert();
            }
        }
    }

    /**
     * hideLoading runs on every response; the screen closes only when CommnAction.CheckReturn
     * accepts it.
     */
    private void saveCert() {
        showLoading();
        Task_SaveDiploma diploma = new Task_SaveDiploma();
        // The user id is read from stored config, not from the intent.
        diploma.userId = FrmDBService.getConfigValue("userId");
        diploma.diplomaUrl = certUrl;
        diploma.diplomaName = certName;
        diploma.diplomaNo = certNo;
        diploma.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "提交成功");
                    finish();
                }
            }
        };
        diploma.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        if (itemPosition == 0) {
            if (TextUtils.isEmpty(certUrl)) {
                takePhoto();
            } else {
                FarmMainAppAction.showFullImage(this, imgPath, 0);
            }
        } else if (itemPosition == 1) {
            if (TextUtils.isEmpty(certUrl)){
                openpic();
            }else {
                // Only the URL and the image are reset; a new photo can then be chosen.
                certUrl = "";
                glide.displayImage(getActivity(), com.cyberix.framing.R.drawable.cert_photo, ivCert);
            }
        }
    }

    /**
     * 调用拍照
     */
    public void takePhoto() {
        // No runtime request is made; the user is only
        // told to grant the permission in settings.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }
        Date date = new Date();
        // Second-precision timestamp, so two photos in the same second share a file name.
        cameraFileName = DateUtil.convertDate(date, "yyyyMMddHHmmss") + ".jpg";
        File fileToSave = new File(FileUtils.SDPATH + cameraFileName);//文件路径
        File parentDir = new File(fileToSave.getParent());
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        try {
            // 创建空文件
            fileToSave.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // The name is kept in stored config rather than only in the field, and onActivityResult
        // reads it back from there, so it survives the activity being recreated while the camera
        // is open.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, fileToSave, TAKE_PICTURE);
    }
    /**
     * 调用系统相册
     */
    private void openpic() {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, OpenPhoto_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes into the file given as EXTRA_OUTPUT, so this branch uses the saved
        // file name and ignores data.
        if (requestCode == TAKE_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                certPath = FileUtils.SDPATH + cameraFileName;
                // 旋转照片
                PhotoUtils.rotaingImageView(certPath);
                new TaskThread().start();
            }
        } else if (requestCode == OpenPhoto_REQUESTCODE&&null!=data) {
            // A gallery item whose path can't be resolved is dropped with no message.
            Uri uri = PhotoUtils.geturi(getActivity(), data);
            String path = PhotoUtils.getPath(this, uri);
            if (path == null) {
                return;
            }
            certPath = path;
            new TaskThread().start();
        }
    }

    /**
     * 子线程实现耗时任务
     */
    class TaskThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            //这里实现耗时的任务
            System.out.println("-->做一些耗时的任务");
            try {
                compressPic();
                sleep(500);
                //向主线程发送消息
                handler.sendEmptyMessage(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

    /**
     * 回到主线程刷新ui
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                System.out.println("-->回到主线程刷新ui任务");
                loadToken();
            }
        }
    };
    private void compressPic() {
        // The compressed copy, not certPath, is what uploadFile sends.
        uploadPath = compressPath(certPath,300);
    }

    /**
     * 获取七牛token
     */
    private void loadToken() {
        final Task_LoadToken token = new Task_LoadToken();
        token.type = "img";
        token.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    JsonParser json = new JsonParser();
                    // Expects a response shaped {"data":{"token":...}}; a missing key throws here.
                    String uploadToken = json.parse(data.toString()).getAsJsonObject().get("data")
                            .getAsJsonObject().get("token")
                            .getAsString();
                    uploadFile(uploadToken);
                }
            }
        };
        token.start();
    }
    /**
     * 执行上传文件
     */
    private void uploadFile(String token) {
        showLoading();
        UploadManager uploadManager = new UploadManager();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // Key is "icon_", a 17-digit millisecond timestamp, "-", a number from 0 to 1000 and
        // ".jpg", so two uploads within one millisecond can still collide.
        String faceKey = "icon_" + dateFormat.format(new Date()) + "-" + (Math.round(Math.random() * 1000) + ".jpg");
        uploadManager.put(uploadPath, faceKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        hideLoading();
                        // On failure the loading view closes but certUrl is left as it was, with
                        // no message.
                        if (info.isOK()) {
                            // The stored URL is the prefix from FramBaseInfo.getQiNiuUrl(1) joined
                            // with the key the server returned.
                            certUrl = FramBaseInfo.getQiNiuUrl(1) + key;
                            imgPath[0]=certUrl;
                            glide.displayImage(getActivity(), certUrl, ivCert);
                        }
                    }
                }, null);
    }
}
