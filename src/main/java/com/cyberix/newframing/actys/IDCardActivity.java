/*
 * Photographs an ID card front, an ID card back or a bank card, as chosen by the "flag" extra. It
 * reads the card's text with the OCR SDK, uploads the image and returns the results to the caller.
 * onCreate starts the OCR access-token request. Tapping the image opens CameraActivity; its result
 * sets filePath, shows the photo and starts recognition. Tapping save fetches an upload token with
 * Task_LoadToken. uploadFile then sends the file and, on success, finishes with RESULT_OK and an
 * intent carrying picUrl, plus the recognized fields for flags 1 and 3. Recognition and upload are
 * both asynchronous, so those fields hold whatever recognition has stored when the upload
 * completes, or null.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FileUtil;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.task.Task_LoadToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 上传身份、银行卡照片
 */

public class IDCardActivity extends FrameBaseActivity implements
        View.OnClickListener {
    ImageView ivCard;
    TextView tvTitle;
    TextView tvSave;

    /**
     * Empty until a camera result arrives. onClick uses that emptiness both to allow opening the
     * camera and to block saving.
     */
    private String filePath;
    private String[] imgPath = new String[1];
    private String picUrl;
    private String flag;            //1表示正面 2反面 3银行卡
    /**
     * onActivityResult matches this code to recognise the camera's result.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private String name;            //身份证姓名
    private String sfzId;           //身份证号
    private String bankCardNumber;  //银行卡号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_idcard);
        getNbBar().setNBTitle("上传照片");
        // Any other flag value leaves the layout's title text, and tapping the image then opens
        // nothing.
        flag = getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            tvTitle.setText("上传身份证正面");
        } else if ("2".equals(flag)) {
            tvTitle.setText("上传身份证反面");
        } else if ("3".equals(flag)) {
            tvTitle.setText("上传银行卡照片");
        }

        ivCard.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // The OCR token request starts here, before any photo exists, because recognition runs
        // only after the camera returns.
        initAccessToken();
    }



    @Override
    public void onClick(View v) {
        if (v == ivCard) {
            // Once a photo exists, tapping the image is ignored, so the screen holds at most one
            // capture. flag chooses the contentType sent to the camera, and onActivityResult reads
            // contentType back from the result to choose the recognizer.
            if (TextUtils.isEmpty(filePath)) {
                if ("1".equals(flag)) {
                    Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                    // The camera writes to the path from FileUtil.getSaveFile, the same path
                    // onActivityResult later reads back.
                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardFront");
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else if ("2".equals(flag)) {
                    Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardBack");
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else if ("3".equals(flag)) {
                    Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
            }
        } else if (v == tvSave) {
            // Saving requires a captured photo; without one the user sees a toast and no token is
            // requested.
            if (TextUtils.isEmpty(filePath)) {
                ToastUtil.toastShort(IDCardActivity.this, "请上传图片");
                return;
            }

            loadToken();
        }

    }

    /**
     * 获取上传凭证后上传图片
     */
    private void loadToken() {
        // Requests an upload token of type "img" and reads it from data.token. uploadFile runs
        // only for a reply that CheckReturn accepts.
        Task_LoadToken task = new Task_LoadToken();
        task.type = "img";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonObject object = new JsonParser().parse(obj.toString()).getAsJsonObject().get("data").getAsJsonObject();
                    String token = object.get("token").getAsString();
                    uploadFile(token);
                }

            }
        };
        task.start();
    }

    /**
     * 上传文件
     */
    private void uploadFile(final String token) {
        showLoading();
        UploadManager uploadManager = new UploadManager();
        // The key is "icon_", then a 17-digit timestamp with milliseconds from yyyyMMddHHmmssSSS,
        // then "-", a number from 0 to 1000 from rounding random()*1000, and ".jpg", giving for
        // example "icon_<17 digits>-437.jpg".
        String key = "icon" + "_" +
                new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "-"
                + Math.round(Math.random() * 1000) + ".jpg";

        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {

                // Runs on both success and failure, so the loading indicator always clears. On
                // failure nothing else happens; filePath is still set, so save can be tapped
                // again.
                hideLoading();

                if (info.isOK()) {
                    // The public address is the base from getQiNiuUrl(1) followed by the same key
                    // the file was stored under.
                    picUrl = FramBaseInfo.getQiNiuUrl(1) + key;

                    Intent intent = new Intent();
                    // Flag 1 adds the recognized name and ID number and flag 3 adds the card
                    // number; flag 2 returns only picUrl.
                    if ("1".equals(flag)) {
                        intent.putExtra("name", name);
                        intent.putExtra("sfzId", sfzId);
                    } else if ("3".equals(flag)) {
                        intent.putExtra("bankCardNumber", bankCardNumber);
                    }
                    intent.putExtra("picUrl", picUrl);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            }
        }, null);
    }

    private void initAccessToken() {
        // Only the failure path has an effect: it prints the error and shows its message in a
        // toast.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();

                ToastUtil.toastShort(getActivity(), "licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled camera leaves filePath unchanged, so the earlier
        // photo, or none, stays in place.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && null != data) {
            String contentType = data.getStringExtra("contentType");

            // The path comes from FileUtil.getSaveFile rather than from the result intent, so it
            // must resolve to the same file passed as outputFilePath.
            filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            ivCard.setImageBitmap(bitmap);

            // contentType selects the recognizer; the ID-card values map to the side strings
            // "front" and "back".
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                } else if ("bankCard".equals(contentType)) {
                    recBankCard(filePath);
                }
            }

        }
    }

    /**
     * 识别身份证信息
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Recognizes one side of an ID card. Name and ID number are stored only when flag is "1",
        // which matches uploadFile adding them only for that flag; results for other flags are not
        // kept.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null && "1".equals(flag)) {
                    name = result.getName().getWords();
                    sfzId = result.getIdNumber().getWords();
                }
            }

            @Override
            public void onError(OCRError error) {

                // A recognition error only shows a toast; the photo stays and can still be
                // uploaded.
                ToastUtil.toastShort(getActivity(), error.getMessage());
            }
        });
    }

    /**
     * Recognizes the bank card number and keeps it in bankCardNumber, which uploadFile adds to the
     * result for flag "3".
     */
    private void recBankCard(String filePath) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                bankCardNumber = result.getBankCardNumber();
            }

            @Override
            public void onError(OCRError error) {

                ToastUtil.toastShort(getActivity(), error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }
}
