/*
 * Lets the user edit the set of images for one organisation, which is given by the "orgId" intent
 * extra. On start it loads the organisation's existing images and appends their paths to the
 * static list SelectPhotosAction.tempSelectBitmap. The grid, the camera result and the album
 * screen all work on that same list. Tapping the cell after the last image offers camera or album,
 * and tapping an image opens a preview. Save sorts the list into web URLs and local files, uploads
 * the local files first, then sends every resulting path for the organisation in one call.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.cyberix.newframing.adapter.ManagerGoodsChangePicAdapter;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.task.Task_NewLoadOrgImg;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.newframing.task.Task_UploadImg;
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
 * 组织图片管理
 */
public class ManagerOrgImageActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {
    /**
     * Holds the models from the last successful load. It is cleared and refilled on each load, and
     * only imgPath is used from it.
     */
    private List<OrgImageModel> data = new ArrayList<>();
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    /**
     * The adapter is built from the activity alone, not from data. It is redrawn with
     * notifyDataSetChanged after the shared photo list changes.
     */
    ManagerGoodsChangePicAdapter adapter;

    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Read once from the intent. It is null if the extra is absent, and it is passed to both the
     * load task and the save task.
     */
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.manager_orgimage_activity);
        this.getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);//弹出的选择控件使用 iOS7 风格
        getNbBar().setNBTitle("组织图片");
        orgId = getIntent().getStringExtra("orgId");
        // InitUI has to run before loadOgrImg, because the load callback calls
        // adapter.notifyDataSetChanged and would hit a null adapter otherwise.
        InitUI();
        InitEvent();
        loadOgrImg();
    }

    private void InitUI() {
        adapter = new ManagerGoodsChangePicAdapter(this);
        noScrollgridview.setAdapter(adapter);
        tvSave.setOnClickListener(this);
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the shared list's size is treated as the add cell. For
                // example, with 3 images, positions 0 to 2 open the preview and position 3 opens
                // the camera or album sheet.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    actionSheet.setItemClickListener(ManagerOrgImageActivity.this);
                    actionSheet.setCancelableOnTouchMenuOutside(true);
                    actionSheet.showMenu();
                } else {
                    Intent intent = new Intent(getActivity(),
                            FrmGalleryPreviewActivity.class);
                    // The position is passed as the index into the shared list. showOperation is
                    // also set for the preview screen.
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取组织图片
     */
    private void loadOgrImg() {
        Task_NewLoadOrgImg loadOgrImg = new Task_NewLoadOrgImg();
        loadOgrImg.orgId = orgId;
        loadOgrImg.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // When CheckReturn fails, nothing is cleared or added, and the grid keeps what it
                // had.
                if (CommnAction.CheckReturn(object, getActivity())) {
                    data.clear();
                    String json = CommnAction.getInfo(object);
                    Gson gson = new Gson();
                    List<OrgImageModel> arr = gson.fromJson(json,
                            new TypeToken<ArrayList<OrgImageModel>>() {
                            }.getType());
                    data.addAll(arr);
                    int count = data.size();
                    // Each loaded image becomes an ImageItem with only imagePath set. It is
                    // appended after any entries already in the shared list.
                    for (int i = 0; i < count; i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.imagePath = data.get(i).imgPath;
                        SelectPhotosAction.tempSelectBitmap.add(imageItem);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        loadOgrImg.start();
    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered with this listener, in InitUI.
        if (v == tvSave) {
            checkFile();
        }
    }

    /**
     * Collects the paths sent by uploadImg. It is reset at the start of each save and filled first
     * with existing web URLs, then with the paths the file upload returns.
     */
    private List<String> imgFiles = new ArrayList<>();

    private void checkFile() {
        imgFiles.clear();
        List<File> fils = new ArrayList<>();
        for (int i = 0, count = SelectPhotosAction.tempSelectBitmap
                .size(); i < count; i++) {
            ImageItem item = SelectPhotosAction.tempSelectBitmap.get(i);
            // An entry that matches Patterns.WEB_URL is taken as an image already on the server
            // and is kept as it is. Any other entry is treated as a local path, passed through
            // compress, and the result is queued for upload as a File.
            if (Patterns.WEB_URL.matcher(item.imagePath).matches()) {
                imgFiles.add(item.imagePath);
            } else {
                fils.add(new File(compress(item.imagePath)));
            }
        }
        // The button is disabled before the save starts so a second tap cannot send it
        // twice. It is re-enabled only when the save fails. With no local files the save goes
        // straight to uploadImg.
        tvSave.setEnabled(false);
        tvSave.setText("已修改");
        tvSave.setBackgroundResource(com.epoint.resource.R.color.gray);
        // Local files have to be uploaded before uploadImg, because their server paths are only
        // known from the upload reply.
        if (fils.size() > 0) {
            UploadFile(fils);
        } else {
            uploadImg();
        }
    }

    /**
     * 上传文件
     */
    private void UploadFile(List<File> fils) {
        // The loading indicator is shown only for the file upload, and the callback hides it first
        // whatever the outcome.
        showLoading();
        Task_UpdateAttachment uploadFileTask = new Task_UpdateAttachment();
        uploadFileTask.files = fils;
        uploadFileTask.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo(object);
                    Gson gson = new Gson();
                    List<FileModel> arr = gson.fromJson(json,
                            new TypeToken<ArrayList<FileModel>>() {
                            }.getType());
                    int size = arr.size();
                    // Uploaded paths are appended after the web URLs already in imgFiles, so
                    // existing server images come first whatever their grid order. For example, a
                    // grid of local A then URL B is sent as B, then A's path.
                    for (int i = 0; i < size; i++) {
                        imgFiles.add(arr.get(i).filepath);
                    }
                    uploadImg();
                } else {
                    // On failure the button is restored so the user can try again. The next tap
                    // clears imgFiles in checkFile before rebuilding it.
                    tvSave.setEnabled(true);
                    tvSave.setText("确认修改");
                    tvSave.setBackgroundResource(R.color.tomato);
                }
            }
        };
        uploadFileTask.start();
    }

    private void uploadImg() {
        Task_UploadImg uploadImg = new Task_UploadImg();
        uploadImg.orgId = orgId;
        // The list itself is handed to the task, not a copy, so it must not be changed while the
        // request is running.
        uploadImg.imgPaths = imgFiles;
        uploadImg.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "修改成功");
                    // The screen closes only on success. onDestroy then runs and hands the shared
                    // selection to clearCach.
                    finish();
                } else {
                    tvSave.setEnabled(true);
                    tvSave.setText("确认修改");
                    tvSave.setBackgroundResource(R.color.tomato);
                }
            }
        };
        uploadImg.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // The positions follow the addItems order: 0 is the camera and 1 is the album. Any other
        // position is ignored.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                startActivity(new Intent(getActivity(), FrmPhotoAlbumActivity.class));
                break;
        }
    }

    /**
     * Also stored in FrmDBService, so that onActivityResult can rebuild the path even if this
     * field was lost while the camera was open.
     */
    private String cameraFileName;

    /**
     * 拍照
     */
    public void takePhoto() {
        int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Only a denied camera permission is checked here. The user is told to grant it in
        // settings, and no request is made.
        if (cameraPermission == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }
        // The name has second precision, 14 digits plus ".jpg", so two photos taken in the same
        // second get the same name.
        cameraFileName = DateUtil.convertDate(new Date(),
                "yyyyMMddHHmmss")
                + ".jpg";
        File filepath = new File(FileUtils.SDPATH + cameraFileName);
        // Missing parent directories are created first so that createNewFile does not fail on a
        // missing folder.
        File dirsfile = new File(filepath.getParent());
        if (!dirsfile.exists()) {
            dirsfile.mkdirs();
        }
        try {
            // An empty file is created before the camera starts. If that fails, the camera is not
            // launched.
            filepath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, filepath,
                TAKE_PICTURE);
    }

    /**
     * This request code ties takePhoto to the matching case in onActivityResult.
     */
    private final int TAKE_PICTURE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE: {
                // The photo is added only when the camera returned OK and the list holds fewer
                // than SelectPhotosAction.num entries. At the limit, the file stays on disk but is
                // left out of the grid.
                if (resultCode == getActivity().RESULT_OK
                        && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    // The name is read back from the stored config rather than the field, since
                    // the field may not have survived while the camera was open.
                    cameraFileName = FrmDBService
                            .getConfigValue("cameraFileName");
                    String imagePath = FileUtils.SDPATH
                            + cameraFileName;
                    IOHelp.scanImage(getContext(), imagePath, null);
                    // This flag is cleared so the album helper treats its bucket list as not built
                    // and includes the new photo.
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    PhotoUtils.rotaingImageView(imagePath);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.imagePath = imagePath;
                    SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is refreshed here because the album or preview screens may have changed the
        // shared list while this screen was paused. A camera result delivered before resume also
        // appears through this call.
        adapter.notifyDataSetChanged();
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPhotosAction.clearCach();
    }
}
