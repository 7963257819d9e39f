/*
 * Screen where a person submits identity verification: a name, an id number and two photos,
 * captured with the camera or picked from the gallery. Tapping either photo area records which
 * slot it fills in flag, then shows an action sheet; onItemClick starts the capture, and
 * onActivityResult stores the local path and shows a preview. Submitting validates the inputs and
 * disables the button. UploadFile then sends both images, stores the returned server paths, and
 * calls Auth or AgainAuth depending on the "state" intent extra. Every failure re-enables the
 * button, and success closes the screen.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_AgainAuth;
import com.cyberix.newframing.task.Task_Auth;
import com.cyberix.newframing.task.Task_UpdateAttachment1;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonAuthActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {

    EditText etName;

    EditText etSfz;

    ImageView ivPositive;

    ImageView ivBack;

    RelativeLayout rlPositiveSfz;

    RelativeLayout rlBackSfz;

    Button btnPub;

    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private String cameraFileName;
    private final int TAKE_PICTURE = 1001;
    private final int OpenPhoto_REQUESTCODE = 1002;

    /**
     * positiveSfz and backSfz receive the server file paths after upload. imgPositive and imgBack
     * hold the local image paths, and an empty string means no photo has been chosen yet.
     */
    private String positiveSfz = "";
    private String backSfz = "";
    private String imgPositive = "";
    private String imgBack = "";

    /**
     * flag is "positive" or "back" and is set by onClick before the sheet opens. In
     * onActivityResult any other value, null included, fills the back slot.
     */
    private String flag;
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before the layout is set, so the action sheets opened from this
        // screen get that style.
        setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.personauth_activity);
        getNbBar().setNBTitle("个人认证");

        // These calls need the view fields to be already assigned once setLayout returns;
        // otherwise they throw a NullPointerException.
        rlPositiveSfz.setOnClickListener(this);
        rlBackSfz.setOnClickListener(this);
        btnPub.setOnClickListener(this);
        state = getIntent().getStringExtra("state");

        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(com.cyberix.framing.R.drawable.img_camera_no_pictures);
        // After recreation the chosen slot and the local paths come back from the bundle and the
        // previews are reloaded. Server paths are not restored because they are produced again on
        // every upload.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getString("flag");
            imgPositive = savedInstanceState.getString("imgPositive", "");
            imgBack = savedInstanceState.getString("imgBack", "");
            if (!TextUtils.isEmpty(imgPositive)) {
                imageLoader.displayImage("file://" + imgPositive, ivPositive, options);
            }
            if (!TextUtils.isEmpty(imgBack)) {
                imageLoader.displayImage("file://" + imgBack, ivBack, options);
            }
        }

    }


    @Override
    public void onClick(View v) {

        if(v == btnPub){
            String idCard = etSfz.getText().toString().trim();
            // Checks run in order: name, id number, id format, front photo, back photo. The first
            // failure shows a toast and returns before the button is touched.
            if(TextUtils.isEmpty(etName.getText().toString().trim())){
                ToastUtil.toastShort(this,"请输入姓名!");
                return;
            }else if(TextUtils.isEmpty(idCard)){
                ToastUtil.toastShort(this,"请输入身份证号!");
                return;
            }else{
                try {
                    // IDCardValidate returns "OK" for a valid number and otherwise a message,
                    // which is shown directly as the toast.
                    if(!IDCheckHelp.IDCardValidate(idCard).equals("OK")){
                        ToastUtil.toastShort(this, IDCheckHelp.IDCardValidate(idCard));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.toastShort(this, "身份证号格式不正确!");
                    return;
                }
                if(TextUtils.isEmpty(imgPositive)){
                    ToastUtil.toastShort(this,"请上传身份证正面照!");
                    return;
                }else if(TextUtils.isEmpty(imgBack)){
                    ToastUtil.toastShort(this,"请上传身份证反面照!");
                    return;
                }
            }
            // Disabling the button blocks a second submission while requests are running. Each
            // failure callback below restores its enabled state, text and colour.
            btnPub.setEnabled(false);
            btnPub.setText("已提交");
            btnPub.setBackgroundResource(R.color.gray);
            UploadFile();
        }else if(v == rlPositiveSfz){
            flag = "positive";
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照","本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        }else if(v == rlBackSfz){
            flag = "back";
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照","本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        }

    }

    /**
     * Uploads the compressed front image first and the back image second; the callback relies on
     * this order to read the response.
     */
    private void UploadFile(){

        showLoading();
        List<File> files = new ArrayList<>();
        files.add(new File(compress(imgPositive)));
        files.add(new File(compress(imgBack)));

        Task_UpdateAttachment1 task_updateAttachment1 = new Task_UpdateAttachment1();
        task_updateAttachment1.files = files;
        task_updateAttachment1.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object what) {

                hideLoading();
                // When the upload fails, the button is unlocked so the user can retry, and no auth
                // request is sent.
                if (CommnAction.CheckReturn(what, getActivity())) {

                    String Json = CommnAction.getInfo(what);
                    // The response info is a JSON array of FileModel entries, one per uploaded
                    // file.
                    List<FileModel> fileModelList = new Gson().fromJson(Json, new TypeToken<ArrayList<FileModel>>() {}.getType());

                    // Index 0 maps to the front image and index 1 to the back, matching the order
                    // in which they were added to files.
                    positiveSfz = fileModelList.get(0).filepath;
                    backSfz = fileModelList.get(1).filepath;

                    // A state extra of "1" sends a first-time Auth. Any other value, including
                    // null when the extra is missing, sends AgainAuth.
                    if("1".equals(state)){
                        Auth();
                    }else{
                        AgainAuth();
                    }
                }else{
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }

            }
        };
        task_updateAttachment1.start();
    }

    /**
     * Sends the trimmed name and id number plus both server paths, with type "1". On success it
     * toasts and finishes; otherwise it unlocks the button.
     */
    private void Auth(){
        Task_Auth task_auth = new Task_Auth();
        task_auth.type = "1";
        task_auth.name = etName.getText().toString().trim();
        task_auth.sfz = etSfz.getText().toString().trim();
        task_auth.positiveSfz = positiveSfz;
        task_auth.backSfz = backSfz;

        task_auth.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object what) {
                if(CommnAction.CheckReturn(what,getActivity())){
                    ToastUtil.toastShort(getActivity(),"提交成功");
                    finish();
                }else{
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task_auth.start();

    }

    /**
     * Sends the same fields as Auth, using Task_AgainAuth, and handles the result in the same way.
     */
    private void AgainAuth(){
        Task_AgainAuth task_againAuth = new Task_AgainAuth();
        task_againAuth.type = "1";
        task_againAuth.name = etName.getText().toString().trim();
        task_againAuth.sfz = etSfz.getText().toString().trim();
        task_againAuth.positiveSfz = positiveSfz;
        task_againAuth.backSfz = backSfz;

        task_againAuth.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object what) {
                if(CommnAction.CheckReturn(what,getActivity())){
                    ToastUtil.toastShort(getActivity(),"提交成功");
                    finish();
                }else{
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task_againAuth.start();
    }

    /**
     * Saves the values that onCreate reads back, so a capture started before recreation still
     * lands in the right slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("flag", flag);
        outState.putString("imgPositive", imgPositive);
        outState.putString("imgBack", imgBack);
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions follow the addItems order: 0 opens the camera and 1 opens the gallery. Any
        // other position does nothing.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                openpic();
                break;
        }
    }

    public void takePhoto() {

        // The name is a 14-digit timestamp plus ".jpg", so two captures within the same second use
        // the same file name.
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File cameraFile = new File(FileUtils.SDPATH + cameraFileName);
        File file = new File(cameraFile.getParent());
        // Creates the parent directory first, because createNewFile fails when the directory is
        // missing.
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
        // The name is also persisted in FrmDBService because the activity may be recreated while
        // the camera is open. onActivityResult reads it back from there, not from the field.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, cameraFile, TAKE_PICTURE);
    }

    private  void openpic(){
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_PICK);
        // Sets the picker to image MIME types only, so any image format can be chosen; the result
        // arrives under OpenPhoto_REQUESTCODE.
        intent.setType("image/*");
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, OpenPhoto_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){

            case TAKE_PICTURE:

                if (resultCode == RESULT_OK) {
                    // Rebuilds the path from the persisted name, which stays valid even if
                    // cameraFileName was lost when the activity was recreated.
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    String imagePath = FileUtils.SDPATH+cameraFileName;
                    // The image file is processed by PhotoUtils before its path is stored and
                    // displayed.
                    PhotoUtils.rotaingImageView(imagePath);
                    if("positive".equals(flag)){
                        imageLoader.displayImage("file://"+  imagePath, ivPositive, options);
                        imgPositive = imagePath;
                    }else {
                        imageLoader.displayImage("file://"+  imagePath, ivBack, options);
                        imgBack = imagePath;
                    }
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // Only a non-null result is handled. If the uri cannot be resolved to a file path,
                // both slots stay unchanged.
                if (data != null) {
                    Uri uri = PhotoUtils.geturi(getActivity(), data);
                    String path = PhotoUtils.getPath(this, uri);
                    if (path == null) {
                        break;
                    }
                    if("positive".equals(flag)){
                        imageLoader.displayImage("file://"+  path, ivPositive, options);
                        imgPositive = path;
                    }else {
                        imageLoader.displayImage("file://"+  path, ivBack, options);
                        imgBack = path;
                    }
                }
                break;

        }
    }
}
