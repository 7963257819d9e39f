/*
 * Builds and submits a quick consultation: the user picks an animal in MyPetActivity, taps one of
 * three category views, writes a description and may add photos from the camera or the album.
 * Chosen photos sit in the shared static list SelectPhotosAction.tempSelectBitmap, which other
 * photo screens and onActivityResult add to; onResume reads it to choose between the grid and the
 * add button, and onDestroy calls clearCach on the same action. Tapping the nav bar's right text
 * checks the input, then either uploads the compressed photos and starts saveInquiry from the
 * upload callback, or calls saveInquiry directly. A successful save opens TreatRecordActivity and
 * finishes this screen.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.epoint.custom.ActionSheet;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.GridAdapter;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_SaveInquiry;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.actys.FrmGalleryPreviewActivity;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快速问诊
 */

public class TreatRapidActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {

    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.tvXmwk)
    TextView tvXmwk;
    @BindView(R.id.tvXmnk)
    TextView tvXmnk;
    @BindView(R.id.tvXmck)
    TextView tvXmck;
    @BindView(R.id.tvKindName)
    TextView tvKindName;
    @BindView(R.id.addPhoto)
    ImageView addPhoto;
    @BindView(R.id.rlSelectKind)
    RelativeLayout rlSelectKind;
    @BindView(R.id.etDescribe)
    EditText etDescribe;

    /**
     * Adapter for the photo grid, created in initUI.
     */
    private GridAdapter adapter;
    private String describes;
    /**
     * The tag of the last tapped category view, as a string; it stays null until a category is
     * tapped.
     */
    private String inquiryType;
    /**
     * Set only by the pet picker result (request 1001); submitting is refused while it is empty.
     */
    private String petId;
    private String petName;
    /**
     * Request code for the camera, matched in onActivityResult.
     */
    private final int TAKE_PICTURE = 1;
    /**
     * Name of the last camera file, without the SDPATH directory.
     */
    private String cameraFileName;

    private List<String> imageUrls=new ArrayList<>();//上传后的图片地址，用于提交问诊

    /**
     * initUI and initEvent run last because they use the bound views and the nav bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_treat_rapid);
        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        getNbBar().setNBTitle("快速问诊");
        getNbBar().nbRightText.setText("提问");
        getNbBar().nbRightText.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
        // The right nav-bar text works as the submit button and is dispatched in onClick like the
        // other views.
        getNbBar().nbRightText.setOnClickListener(this);
        initUI();
        initEvent();
    }

    /**
     * Every clickable view gets this activity as its listener, and onClick tells them apart by
     * reference.
     */
    private void initUI() {
        rlSelectKind.setOnClickListener(this);
        tvXmwk.setOnClickListener(this);
        tvXmnk.setOnClickListener(this);
        tvXmck.setOnClickListener(this);
        addPhoto.setOnClickListener(this);
        getNbBar().nbRightText.setOnClickListener(this);

        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
    }

    private void initEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position just past the last photo opens the photo source sheet; any lower
                // position previews that photo. With two photos, positions 0 and 1 preview and
                // position 2 opens the sheet.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    // Sheet items are reported by index to onItemClick: 0 for the camera, 1 for
                    // the album.
                    actionSheet.setItemClickListener((ActionSheet.MenuItemClickListener) TreatRapidActivity.this);
                    actionSheet.setCancelableOnTouchMenuOutside(true);
                    actionSheet.showMenu();
                } else {
                    Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
                    // ID carries the photo's index in tempSelectBitmap.
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation",true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == rlSelectKind) {
            Intent intentMyPet = new Intent(TreatRapidActivity.this, MyPetActivity.class);
            intentMyPet.putExtra("flag", "choose");
            // Request 1001 comes back to onActivityResult with petId and petName.
            startActivityForResult(intentMyPet, 1001);
        } else if (v == addPhoto) {
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(((ActionSheet.MenuItemClickListener) TreatRapidActivity.this));
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        } else if (v == tvXmwk || v == tvXmnk || v == tvXmck) {
            // Because all three are cleared here, the check below always finds v unselected and
            // selects it, so the tapped category is left as the only selected one.
            tvXmwk.setSelected(false);
            tvXmnk.setSelected(false);
            tvXmck.setSelected(false);

            if (v.isSelected()){
                v.setSelected(false);
            }else{
                v.setSelected(true);
            }
            // If the view has no tag, String.valueOf stores the text "null".
            inquiryType = String.valueOf(v.getTag());
        } else if (v == getNbBar().nbRightText) {
            // The description is checked first, then the animal; the category is not checked and
            // is sent as it stands.
            describes = etDescribe.getText().toString();
            if (TextUtils.isEmpty(describes)) {
                ToastUtil.toastShort(this, "请详细描述畜牧病情");
                return;
            }
            if (TextUtils.isEmpty(petId)){
                ToastUtil.toastShort(this, "请选择畜禽品种");
                return;
            }
            // With photos, saving waits for the upload so that imageUrls holds the returned paths;
            // without photos, imageUrls is sent as it currently is.
            if (SelectPhotosAction.tempSelectBitmap.size()>0) {
                UploadFile();
            }else{
                saveInquiry();
            }
        }
    }

    /**
     * 上传文件
     */
    private void UploadFile() {

        // The loading indicator is hidden in the callback, and saveInquiry shows it again.
        showLoading();
        List<File> files = new ArrayList<>();
        // Files keep the order of tempSelectBitmap. Each File is the copy that compress makes of
        // its photo.
        int size = SelectPhotosAction.tempSelectBitmap.size();
        for (int i = 0; i < size; i++) {
            String imgPath = SelectPhotosAction.tempSelectBitmap.get(i).imagePath;
            files.add(new File(compress(imgPath)));
        }
        Task_UpdateAttachment task = new Task_UpdateAttachment();
        task.files = files;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                hideLoading();
                // Only on a successful reply is imageUrls refilled, keeping the order of the
                // returned FileModel entries, and only then is the inquiry saved; on failure the
                // callback just hides the loading indicator.
                if (CommnAction.CheckReturn(result, getActivity())) {
                    imageUrls.clear();
                    String info = CommnAction.getInfo(result);
                    List<FileModel> fileModel = new Gson().fromJson(info, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    int size = fileModel.size();
                    for (int i = 0; i < size; i++) {
                        imageUrls.add(fileModel.get(i).filepath);
                    }
                    saveInquiry();
                }
            }
        };
        task.start();
    }

    /**
     * 创建问诊接口
     */
    private void saveInquiry() {
        showLoading();
        Task_SaveInquiry task =  new Task_SaveInquiry();
        task.petId=petId;
        task.describes=describes;
        task.inquiryType=inquiryType;
        // The task receives the imageUrls list itself, so it sees whatever the upload callback put
        // there.
        task.img=imageUrls;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                hideLoading();
                // After a successful save the record list opens and this screen finishes, which
                // triggers onDestroy and clearCach.
                if (CommnAction.CheckReturn(result, getActivity())) {
                    ToastUtil.toastShort(getActivity(),"提交成功");
                    startActivity(new Intent(getActivity(),TreatRecordActivity.class));
                    finish();
                }
            }
        };
        task.start();
    }

    /**
     * onResume also runs when the user returns from the album, the preview or the camera, after
     * onActivityResult, so the grid and the add button are refreshed from the shared photo list
     * each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        if (SelectPhotosAction.tempSelectBitmap.size()>0){
            noScrollgridview.setVisibility(View.VISIBLE);
            addPhoto.setVisibility(View.GONE);
        }else{
            noScrollgridview.setVisibility(View.GONE);
            addPhoto.setVisibility(View.VISIBLE);
        }
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPhotosAction.clearCach();
    }

    /**
     * Indexes follow the order of addItems: 0 takes a photo, 1 opens the album; other values do
     * nothing.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                takePhoto(); // 拍照
                break;
            case 1:
                startActivity(new Intent(getActivity(), FrmPhotoAlbumActivity.class));
                break;
        }
    }

    /**
     * 执行拍照动作
     */
    public void takePhoto() {
        // When the permission is denied, the user is only shown a message; no permission request
        // is made and the camera is not opened.
        if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)) {
            Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }

        // The name has one-second resolution, so two shots in the same second share a file;
        // createNewFile then returns false without throwing.
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        // The path is formed by plain concatenation, so SDPATH must end with a separator.
        File file = new File(FileUtils.SDPATH + cameraFileName);
        // 确保父目录存在
        File parent = new File(file.getParent());
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        FrmDBService.setConfigValue("cameraFileName", cameraFileName); // 将文件名存入数据库，拍照返回后读取
        // The result comes back to onActivityResult under TAKE_PICTURE.
        ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only if the camera returned OK and the list is still below
                // SelectPhotosAction.num; otherwise the file that takePhoto created is left
                // unused.
                if (resultCode == RESULT_OK && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName"); // 从数据库中读取出照片文件名
                    String path = FileUtils.SDPATH + cameraFileName; // 照片的完整路径
                    IOHelp.scanImage(getContext(), path, null);
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    PhotoUtils.rotaingImageView(path);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.imagePath = path;
                    // The new photo goes to the end of the list, so it takes the last grid
                    // position before the add cell.
                    SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    // petId and petName are both read from the extras that MyPetActivity returns.
                    petId = data.getStringExtra("petId");
                    petName =data.getStringExtra("petName");
                    tvKindName.setText(petName);
                }
                break;
            default:
                break;
        }
    }
}
