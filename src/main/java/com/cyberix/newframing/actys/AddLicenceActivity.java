/*
 * Lets the user enter a licence or registration number and attach one photo for the organisation
 * whose id comes in the intent, then submits both. The intent's flag picks both the labels and
 * which task fields receive the values. Tapping the image opens an action sheet whose items depend
 * on whether license holds an uploaded path. A camera or gallery result lands in onActivityResult,
 * which sets imgLicense and uploads it right away. The upload callback stores the server path in
 * license and imgPath[0]. The publish button checks both inputs before updateOrg sends them.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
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
import android.widget.TextView;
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
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.newframing.task.Task_UpdateOrg;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddLicenceActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener{

    @BindView(com.cyberix.framing.R.id.etLicense)
    EditText etLicense;
    @BindView(com.cyberix.framing.R.id.ivLicense)
    ImageView ivLicense;
    @BindView(com.cyberix.framing.R.id.btnPub)
    Button btnPub;
    @BindView(com.cyberix.framing.R.id.tvRecord)
    TextView tvRecord;
    @BindView(com.cyberix.framing.R.id.tvPhoto)
    TextView tvPhoto;

    private String orgId;
    private String flag;
    /**
     * This is the server path of the uploaded photo. When it is null or empty no photo counts as
     * attached, which sets the action sheet items and blocks submitting.
     */
    private String license;
    /**
     * This single-element array is handed to the full-image viewer and holds the same path as
     * license after each upload.
     */
    private String[] imgPath;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private static final int TAKE_PICTURE = 1001;
    /**
     * This is the file name of the current camera shot. It is also persisted under the config key
     * "cameraFileName" so onActivityResult can rebuild the path.
     */
    private String cameraFileName;
    private static final int OpenPhoto_REQUESTCODE = 1002; //调用相册
    /**
     * This is the local path of the picked or captured image. onActivityResult sets it before
     * calling uploadFile, which reads it.
     */
    private String imgLicense;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the style used by the ActionSheet that onClick builds.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.add_licence_activity);
        getNbBar().setNBTitle("添加营业执照");
        orgId = getIntent().getStringExtra("orgId");
        flag = getIntent().getStringExtra("flag");
        // Only the exact value "yyzz" selects the business-licence labels; any other value,
        // including a missing extra (null), gets the registration labels. The same test is
        // repeated in onClick and updateOrg.
        if("yyzz".equals(flag)){
            tvRecord.setText("营业执照编号");
            tvPhoto.setText("营业执照");
            etLicense.setHint("请输入营业执照编号");
        }else{
            tvRecord.setText("农工办登记号");
            tvPhoto.setText("农工办登记照");
            etLicense.setHint("请输入农工办登记号");
        }
        imgPath = new String[1];
        btnPub.setOnClickListener(this);
        ivLicense.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        // While an image loads or fails, the given drawable is shown.
        options = ServicePublishAction.getImageLoaderOptions(com.cyberix.framing.R.drawable.img_camera_no_pictures);
    }

    @Override
    public void onClick(View v) {
        if(v == ivLicense){
            ActionSheet menuView = new ActionSheet(getActivity());
            menuView.setCancelButtonTitle("取消");
            // Both menus put their items at positions 0 and 1. onItemClick checks license again to
            // tell which menu a position belongs to.
            if(TextUtils.isEmpty(license)) {
                menuView.addItems("拍照", "本地相册");
            }else{
                menuView.addItems("查看", "删除");
            }
            menuView.setItemClickListener(this);
            menuView.setCancelableOnTouchMenuOutside(true);
            menuView.showMenu();
        }else if(v == btnPub){
            // The text is trimmed for this check, so input that is only spaces counts as empty.
            // updateOrg still sends the untrimmed text.
            if(TextUtils.isEmpty(etLicense.getText().toString().trim())) {
                if("yyzz".equals(flag))
                    ToastUtil.toastShort(this, "请输入营业执照编号!");
                else
                    ToastUtil.toastShort(this, "请输入农工办登记号!");
                return;
            }
            // license is set only by a successful upload callback, so a picked image whose upload
            // has not finished or has failed still blocks submitting here.
            if(TextUtils.isEmpty(license)) {
                if("yyzz".equals(flag))
                    ToastUtil.toastShort(this, "请上传营业执照!");
                else
                    ToastUtil.toastShort(this, "请上传农工办登记照!");
                return;
            }
            updateOrg();
        }
    }

    /**
     * Sends imgLicense as a one-file list. hideLoading runs for every response, whether
     * CheckReturn passes or not. On success the info string is parsed as a list of FileModel, and
     * the first entry's filepath becomes license and imgPath[0]. The image view then reloads from
     * that server path.
     */
    private void uploadFile(){
        showLoading();
        final List<File> files = new ArrayList<>();
        compressPath(imgLicense,300);
        files.add(new File(imgLicense));
        final Task_UpdateAttachment task = new Task_UpdateAttachment();
        task.files = files;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object data) {
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String info = CommnAction.getInfo(data);
                    Gson gson = new Gson();
                    List<FileModel> list = gson.fromJson(info,new TypeToken<ArrayList<FileModel>>() {}.getType());
                    license = list.get(0).filepath;
                    imgPath[0] = license;
                    imageLoader.displayImage(license,ivLicense,options);
                }
            }
        };
        task.start();
    }

    /**
     * The number and the photo path go into one pair of task fields, chosen by flag. "yyzz" fills
     * recordNo and license; any other flag fills ngbzch and ngbtu, and the other pair is left as
     * the task initialises it. The activity finishes only when CheckReturn accepts the response.
     */
    private void updateOrg(){
        showLoading();
        String licenseNo = etLicense.getText().toString();
        final Task_UpdateOrg task = new Task_UpdateOrg();
        task.orgId = orgId;
        if("yyzz".equals(flag)) {
            task.recordNo = licenseNo;
            task.license = license;
        }else{
            task.ngbzch = licenseNo;
            task.ngbtu = license;
        }

        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object data) {
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(getActivity(),"提交成功");
                    finish();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Position 0 means take a photo when nothing is attached and view it otherwise. Position 1
        // means pick from the gallery, or delete.
        if(itemPosition ==0){
            if (TextUtils.isEmpty(license)) {
                takePhoto();
            }else{
                FarmMainAppAction.showFullImage(this,imgPath,0);
            }
        }else if(itemPosition ==1){
            if (TextUtils.isEmpty(license)) {
                openpic();
            }else{
                // Deleting only empties license; imgPath[0] keeps the old path. That is harmless
                // because viewing needs license to be non-empty, and the next upload overwrites
                // imgPath[0].
                license = "";
                imageLoader.displayImage("drawable://" + R.drawable.icon_addpic_unfocused,ivLicense,options);
            }
        }
    }

    /**
     * If camera permission is denied, this only shows a toast and returns; it does not request the
     * permission.
     */
    public void takePhoto() {
//  判断是否有拍照权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
                return;
            }
        // The pattern gives a 14-digit timestamp down to the second plus ".jpg", so two shots in
        // the same second get the same name.
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File mCurrentPhotoFile = new File(FileUtils.SDPATH + cameraFileName);
        // Creates the parent directory if it is missing so createNewFile below can succeed.
        File file = new File(mCurrentPhotoFile.getParent());
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            mCurrentPhotoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // 把拍照保存的图片地址存数据库
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        // The camera writes to mCurrentPhotoFile, and its result comes back with request code
        // TAKE_PICTURE.
        ServicePublishAction.takePhoto(this, mCurrentPhotoFile, TAKE_PICTURE);
    }

    /**
     * 打开相册获取图片
     */
    private void openpic() {
        Intent photopickerIntent = new Intent();
        photopickerIntent.setAction(Intent.ACTION_PICK);
        photopickerIntent.setType("image/*");
        // The picker's result comes back under OpenPhoto_REQUESTCODE and is handled by the gallery
        // branch of onActivityResult.
        startActivityForResult(photopickerIntent, OpenPhoto_REQUESTCODE);
    }

    /**
     * 拍照返回方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // The camera branch needs RESULT_OK. The gallery branch below only needs a non-null
        // intent.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // The file name is read back from the config key written in takePhoto instead of from
            // the field.
            cameraFileName = FrmDBService.getConfigValue("cameraFileName");
            imgLicense = FileUtils.SDPATH + cameraFileName;
            // The image is rotated in place at its path before uploadFile reads that path.
            PhotoUtils.rotaingImageView(imgLicense);
            uploadFile();
        } else if (requestCode == OpenPhoto_REQUESTCODE && imageReturnIntent != null) {
            Uri uri = PhotoUtils.geturi(getActivity(), imageReturnIntent);
            String imagePath = PhotoUtils.getPath(this, uri);
            // If the Uri cannot be turned into a file path, nothing is uploaded and license stays
            // as it was.
            if (imagePath == null) {
                return;
            }
            imgLicense = imagePath;
            uploadFile();
        }
    }
}
