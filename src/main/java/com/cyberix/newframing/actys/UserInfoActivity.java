/*
 * Shows and edits the signed-in user's name and head picture. On start, it fills the name field
 * and the image from stored config values. Tapping the head opens a sheet to take a photo or pick
 * one from the album, and the album choice goes through a 1:1 crop; either way, a local file path
 * ends up in imgHeadPath. The publish button first uploads that file when one was chosen and takes
 * the returned server path as imgFiles. It then sends the name and head path together, and on
 * success stores both in config and finishes with RESULT_OK.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.epoint.custom.ActionSheet;
import com.epoint.resource.R;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_Update;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户信息
 */

public class UserInfoActivity extends FrameBaseActivity implements View.OnClickListener,
        ActionSheet.MenuItemClickListener {

    /**
     * These fields are package-private so UserInfoActivity$$ViewBinder can assign them. InitUI
     * dereferences them, so they must be bound before it runs.
     */
    RelativeLayout rlHead;
    ImageView ivHead;
    RelativeLayout rlChangePsw;
    EditText etName;
    Button btnPub;

    /**
     * Request codes that onActivityResult switches on to tell the camera, album and crop results
     * apart.
     */
    private final int TAKE_PICTURE = 1001;
    private final int OpenPhoto_REQUESTCODE = 1002;
    private final int SetPhotoZoomRequestCode = 1003;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Local path of a newly taken or cropped picture. Empty means the picture was not changed, so
     * publishing skips the upload.
     */
    private String imgHeadPath = "";
    /**
     * Server path of the head image. It starts as the stored config value, is replaced by the
     * upload result, and is the value sent as headImg and saved back.
     */
    private String imgFiles = "";
    /**
     * Uri of the file the crop screen is asked to write; it is read back when the crop result
     * arrives.
     */
    private Uri uritempFile;
    private String realName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme only affects views inflated after it, so it comes before setLayout.
        setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.userinfo_activity);
        InitUI();
    }

    private void InitUI() {
        getNbBar().setNBTitle("我的账户");
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(com.cyberix.framing.R.drawable.img_camera_no_pictures);
        imgFiles = FrmDBService.getConfigValue("headImg");
        realName = FrmDBService.getConfigValue("realName");
        etName.setText(realName);
        if (TextUtils.isEmpty(imgFiles)) {
            imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivHead, options);
        } else {
            imageLoader.displayImage(imgFiles, ivHead, options);
        }

        rlHead.setOnClickListener(this);
        btnPub.setOnClickListener(this);
        rlChangePsw.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        if (v == btnPub) {
            // A blank or spaces-only name is refused before any request is made.
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastUtil.toastShort(this, "请输入姓名");
                return;
            }
            // An empty imgHeadPath means no new picture, so the current imgFiles is sent as it is.
            // Otherwise the file is uploaded first, and UpdateRy runs from the upload callback.
            if (TextUtils.isEmpty(imgHeadPath)) {
                UpdateRy();
            } else {
                UploadFile();
            }
        } else if (v == rlChangePsw) {
            startActivity(new Intent(this, ChangePswActivity.class));

        } else if (v == rlHead) {
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        }
    }

    private void UploadFile() {
        showLoading();
        // compress gives a recompressed copy to upload, so the picked photo stays as it was.
        List<File> files = new ArrayList<>();
        files.add(new File(compress(imgHeadPath)));
        Task_UpdateAttachment update = new Task_UpdateAttachment();
        update.files = files;
        update.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // On failure the loading indicator is hidden but nothing is sent, so imgFiles
                // keeps its previous value.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    imgFiles = "";
                    String json = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<FileModel>>() {
                    }.getType();
                    List<FileModel> fileModels = gson.fromJson(json, type);
                    // Only the first returned file is used; its filepath becomes the headImg that
                    // UpdateRy sends.
                    imgFiles = fileModels.get(0).filepath;
                    UpdateRy();
                }
            }
        };
        update.start();
    }

    private void UpdateRy() {
        // This local shadows the realName field and captures the trimmed text at send time, which
        // is the value stored on success.
        final String realName = etName.getText().toString().trim();
        final String loginId = FrmDBService.getConfigValue("LoginId");
        Task_Update update = new Task_Update();
        update.headImg = imgFiles;
        update.realName = realName;
        update.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // Saving to config makes InitUI show the new values next time. The head path
                    // is also stored as a security value keyed by the login id.
                    FrmDBService.setConfigValue("headImg", imgFiles);
                    FrmDBService.setConfigValue("realName", realName);
                    FrmDBService.setSecurityValue(loginId, imgFiles);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        update.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions follow the order of addItems in onClick: 0 is the camera and 1 is the album.
        // Any other position does nothing.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                openpic();
                break;
            default:
                break;
        }
    }

    /**
     * 调用相机
     */
    private String cameraFileName;

    public void takePhoto() {
        // Without camera permission, only a long toast is shown; no permission request is made
        // here.
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // The name is the time to the second in fourteen digits plus .jpg, so two photos taken in
        // the same second get the same name.
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss")
                + ".jpg";
        File cameraFile = new File(FileUtils.SDPATH + cameraFileName);
        // The parent directory of the target file is created if missing, so createNewFile can
        // succeed.
        File file = new File(cameraFile.getParent());
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // onActivityResult reads the name back from config, not from the field, so it is stored
        // here before the camera starts.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, cameraFile, TAKE_PICTURE);
    }

    /**
     * 调用相册
     */
    private void openpic() {
        // A PICK on the external images content URI lets the user choose an existing picture,
        // whose Uri comes back in the result data.
        Intent open = new Intent("android.intent.action.PICK",
                null);
        open.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(open, OpenPhoto_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 如果是直接从相册获取
            case OpenPhoto_REQUESTCODE: {
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
            }
            break;
            // 如果是调用相机拍照时
            case TAKE_PICTURE:
                // The photo is used only on RESULT_OK, and only while
                // SelectPhotosAction.tempSelectBitmap holds fewer entries than
                // SelectPhotosAction.num.
                if (resultCode == RESULT_OK
                        && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    cameraFileName = FrmDBService
                            .getConfigValue("cameraFileName");
                    String path = FileUtils.SDPATH + cameraFileName;
                    // PhotoUtils.rotaingImageView is applied to the saved file before it is
                    // displayed and kept as imgHeadPath.
                    PhotoUtils.rotaingImageView(path);
                    imageLoader.displayImage("file://" + path, ivHead, options);
                    imgHeadPath = path;
                }
                break;
            case SetPhotoZoomRequestCode:
                if (data != null) {
                    String path = "";
                    Bitmap photo = null;
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(uritempFile);
                        photo = BitmapFactory.decodeStream(in);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The decoded bitmap is saved under a name taken from the current
                    // milliseconds, and that saved path becomes imgHeadPath.
                    path = FileUtils.saveBitmap(photo, String.valueOf(System.currentTimeMillis()));
                    imageLoader.displayImage("file://" + path, ivHead, options);
                    imgHeadPath = path;
                }
                break;
        }
    }

    // 裁剪
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY裁剪框的宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // scale, return-data and noFaceDetection are extras for the crop activity. The result is
        // still read from the output file, not from the returned data.
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        // Crop output always goes to small.jpg at the external storage root, so each crop
        // overwrites the last one. uritempFile keeps the same Uri for onActivityResult.
        File temp = new File(Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        uritempFile = Uri.fromFile(temp);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
        // Requests JPEG output, passing the enum constant's name as the string.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, SetPhotoZoomRequestCode);
    }
}
