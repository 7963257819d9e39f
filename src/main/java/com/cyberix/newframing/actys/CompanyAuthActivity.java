/*
 * Screen for a company verification request: a name, a registration number and three photos in the
 * slots "positive", "back" and "license", each taken with the camera or picked from the gallery.
 * Tapping a photo area records in flag which slot is being filled and opens an action sheet;
 * onItemClick starts the camera or the picker, and onActivityResult shows the image in the
 * matching ImageView and stores its local path. On submit the inputs are checked, the three images
 * are uploaded in one task, and the returned server paths feed Task_Auth when state is "1" or
 * Task_AgainAuth otherwise. flag and the three local paths are saved in the instance state so a
 * recreated screen keeps them.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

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
import com.cyberix.newframing.task.Task_AgainAuth;
import com.cyberix.newframing.task.Task_Auth;
import com.cyberix.newframing.task.Task_UpdateAttachment1;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompanyAuthActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {
    @BindView(com.cyberix.framing.R.id.etName)
    EditText etName;
    @BindView(com.cyberix.framing.R.id.etLicense)
    EditText etLicense;
    @BindView(com.cyberix.framing.R.id.ivPositive)
    ImageView ivPositive;
    @BindView(com.cyberix.framing.R.id.ivBack)
    ImageView ivBack;
    @BindView(com.cyberix.framing.R.id.ivLicense)
    ImageView ivLicense;
    @BindView(com.cyberix.framing.R.id.rlPositiveSfz)
    RelativeLayout rlPositiveSfz;
    @BindView(com.cyberix.framing.R.id.rlBackSfz)
    RelativeLayout rlBackSfz;
    @BindView(com.cyberix.framing.R.id.rlLicense)
    RelativeLayout rlLicense;
    @BindView(com.cyberix.framing.R.id.btnPub)
    Button btnPub;
    /**
     * Request code for the camera capture; onActivityResult matches the returned requestCode
     * against it.
     */
    private final int TAKE_PICTURE = 1001;
    /**
     * Request code for the gallery pick, matched the same way.
     */
    private final int OpenPhoto_REQUESTCODE = 1002;
    /**
     * Slot the next image goes to, set by the tap in onClick; in onActivityResult any value other
     * than "positive" or "back", including null, routes the image to the license slot.
     */
    private String flag;
    /**
     * Not part of the saved instance state, so on return from the camera it is read back from the
     * config store.
     */
    private String cameraFileName;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Taken from the launching intent's "state" extra; "1" sends the first-time request after
     * upload, any other value, including a missing extra, sends the repeat request.
     */
    private String state;
    /**
     * Local file paths of the chosen images; an empty string means nothing chosen yet, which the
     * submit checks detect with TextUtils.isEmpty.
     */
    private String imgPositive = "", imgBack = "", imgLicense = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The ActionSheet theme is applied before the layout is set.
        setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.companyauth_activity);
        getNbBar().setNBTitle("企业认证");
        // All four clickable views share this activity as listener; onClick tells them apart by
        // reference.
        rlPositiveSfz.setOnClickListener(this);
        rlBackSfz.setOnClickListener(this);
        rlLicense.setOnClickListener(this);
        btnPub.setOnClickListener(this);
        state = getIntent().getStringExtra("state");
        imageLoader = ImageLoader.getInstance();
        // Options carry a placeholder drawable used by ImageLoader for the three image views.
        options = ServicePublishAction.getImageLoaderOptions(com.cyberix.framing.R.drawable.img_camera_no_pictures);
        // Only runs on recreation: the "" defaults keep the three paths non-null, and each stored
        // path is redrawn from its file.
        if (bundle != null) {
            flag = bundle.getString("flag");
            imgPositive = bundle.getString("imgPositive", "");
            imgBack = bundle.getString("imgBack", "");
            imgLicense = bundle.getString("imgLicense", "");
            if (!TextUtils.isEmpty(imgPositive)) {
                imageLoader.displayImage("file://" + imgPositive, ivPositive, options);
            }
            if (!TextUtils.isEmpty(imgBack)) {
                imageLoader.displayImage("file://" + imgBack, ivBack, options);
            }
            if (!TextUtils.isEmpty(imgLicense)) {
                imageLoader.displayImage("file://" + imgLicense, ivLicense, options);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate.
        outState.putString("flag", flag);
        outState.putString("imgPositive", imgPositive);
        outState.putString("imgBack", imgBack);
        outState.putString("imgLicense", imgLicense);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order name, registration number, positive, back, license; the first empty
        // one shows a toast and returns with the button untouched.
        if (v == btnPub) {
            String license = etLicense.getText().toString().trim();
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastUtil.toastShort(this, "请输入姓名!");
                return;
            }
            if (TextUtils.isEmpty(license)) {
                ToastUtil.toastShort(this, "请输入工商注册号!");
                return;
            }
            if (TextUtils.isEmpty(imgPositive)) {
                ToastUtil.toastShort(this, "请上传身份证正面照!");
                return;
            }
            if (TextUtils.isEmpty(imgBack)) {
                ToastUtil.toastShort(this, "请上传身份证反面照!");
                return;
            }
            if (TextUtils.isEmpty(imgLicense)) {
                ToastUtil.toastShort(this, "请上传营业执照!");
                return;
            }
            // The button is disabled and greyed before the upload so a second tap cannot start
            // another submission; each failure branch in the callbacks below restores its text,
            // colour and enabled state.
            btnPub.setEnabled(false);
            btnPub.setText("已提交");
            btnPub.setBackgroundResource(R.color.gray);
            UploadFile();

        } else if (v == rlPositiveSfz) {
            // The three photo areas differ only in the slot stored here; the sheet's item order,
            // camera first and gallery second, must match the positions tested in onItemClick.
            flag = "positive";
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        } else if (v == rlBackSfz) {
            flag = "back";
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        } else if (v == rlLicense) {
            flag = "license";
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        }
    }

    /**
     * Shows the loading view, passes each stored path through compress and wraps the returned path
     * in a File, in the fixed order positive, back, license; the callback relies on that order,
     * reading filepath from elements 0, 1 and 2 of the response list.
     */
    private void UploadFile() {
        showLoading();
        List<File> list = new ArrayList<File>();
        list.add(new File(compress(imgPositive)));
        list.add(new File(compress(imgBack)));
        list.add(new File(compress(imgLicense)));
        Task_UpdateAttachment1 task = new Task_UpdateAttachment1();
        task.files = list;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // On a failed check the button is restored for another attempt; on success the
                // parsed list needs at least three entries, since get(2) throws on a shorter list.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    List<FileModel> fileModels = gson.fromJson(info, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    positiveSfz = fileModels.get(0).filepath;
                    backSfz = fileModels.get(1).filepath;
                    license = fileModels.get(2).filepath;
                    // The uploaded paths are now set, so either request can be built from them.
                    if ("1".equals(state)) {
                        Auth();
                    } else {
                        AgainAuth();
                    }
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task.start();
    }

    /**
     * Server-side paths from the upload response, filled only in the upload callback and read by
     * Auth and AgainAuth, which must therefore run after it.
     */
    private String positiveSfz = "", backSfz = "", license = "";

    /**
     * Sends type "2" with the name and registration number re-read and trimmed from the fields at
     * this moment, plus the uploaded paths; success shows a toast and closes the screen, failure
     * re-enables the button.
     */
    private void Auth() {
        Task_Auth task = new Task_Auth();
        task.type = "2";
        task.name = etName.getText().toString().trim();
        task.license = etLicense.getText().toString().trim();
        task.positiveSfz = positiveSfz;
        task.backSfz = backSfz;
        task.licenseImg = license;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "提交成功");
                    finish();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task.start();
    }

    /**
     * Same request fields as Auth but sent through Task_AgainAuth; a change to one request body
     * normally needs the same change here.
     */
    private void AgainAuth() {
        Task_AgainAuth task = new Task_AgainAuth();
        task.type = "2";
        task.name = etName.getText().toString().trim();
        task.license = etLicense.getText().toString().trim();
        task.positiveSfz = positiveSfz;
        task.backSfz = backSfz;
        task.licenseImg = license;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "提交成功");
                    finish();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions follow the addItems order in onClick; any other position does nothing.
        if (itemPosition == 0) {
            takePhoto();
        } else if (itemPosition == 1) {
            openpic();
        }
    }

    public void takePhoto() {
        // Only the current grant is checked; when the camera permission is denied a long toast
        // points to the settings and no request is made.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }
        // The name is a fourteen-digit yyyyMMddHHmmss stamp plus ".jpg", so two captures within
        // the same second share one file name.
        cameraFileName = DateUtil.convertDate(new Date(),
                "yyyyMMddHHmmss") + ".jpg";// 照相机保存的文件名称生成规则
        File file = new File(FileUtils.SDPATH + cameraFileName);
        File parentDir = new File(file.getParent());
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        try {
            // An empty file is created up front; createNewFile returning false for an existing
            // file is ignored, and only an IOException aborts with a toast.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName
                    + "文件无法创建");
            return;
        }
        // Stored in the config store because the field is not saved with the instance state; the
        // TAKE_PICTURE branch reads it back from there.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName); // 保存文件名，拍照返回时读取
        ServicePublishAction.takePhoto(CompanyAuthActivity.this, file, TAKE_PICTURE);
    }

    /**
     * Asks any app handling ACTION_PICK for an image; the result arrives under
     * OpenPhoto_REQUESTCODE.
     */
    private void openpic() {
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        startActivityForResult(innerIntent, OpenPhoto_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A cancelled capture leaves the slot unchanged, though the empty file created by
                // takePhoto stays on disk.
                if (resultCode == Activity.RESULT_OK) {
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName"); // 读取保存的图片名称
                    String imgPath = FileUtils.SDPATH
                            + cameraFileName;// 获取文件全称
                    // PhotoUtils.rotaingImageView is given the file path before the image is shown
                    // or its path stored.
                    PhotoUtils.rotaingImageView(imgPath);
                    if ("positive".equals(flag)) {
                        imageLoader.displayImage("file://" + imgPath, ivPositive, options);
                        imgPositive = imgPath;
                    } else if ("back".equals(flag)) {
                        imageLoader.displayImage("file://" + imgPath, ivBack, options);
                        imgBack = imgPath;
                    } else {
                        imageLoader.displayImage("file://" + imgPath, ivLicense, options);
                        imgLicense = imgPath;
                    }
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // Unlike the camera branch, resultCode is not checked here; a null intent or a
                // path that cannot be resolved leaves the slot unchanged.
                if (null != data) {
                    Uri uri = PhotoUtils.geturi(getActivity(), data);
                    String imgPath = PhotoUtils.getPath(this, uri);// 图片在的SD卡中的路径
                    if (imgPath == null) {
                        break;
                    }
                    if ("positive".equals(flag)) {
                        imageLoader.displayImage("file://" + imgPath, ivPositive, options);
                        imgPositive = imgPath;
                    } else if ("back".equals(flag)) {
                        imageLoader.displayImage("file://" + imgPath, ivBack, options);
                        imgBack = imgPath;
                    } else {
                        imageLoader.displayImage("file://" + imgPath, ivLicense, options);
                        imgLicense = imgPath;
                    }
                }
                break;
            default:
                break;
        }
    }
}
