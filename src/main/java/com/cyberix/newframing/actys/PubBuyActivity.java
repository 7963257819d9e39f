/*
 * Form for publishing a buy request: a title, a description, a type, a unit, a quantity, and
 * optional photos. Photos are kept in the static list SelectPhotosAction.tempSelectBitmap, which
 * this screen shares with the gallery preview and album screens. onResume refreshes the grid from
 * that list, and onDestroy clears it. Pressing publish checks the input and locks the button. If
 * photos are present, UploadFile compresses and uploads them, and its callback fills imgFiles with
 * the returned server paths before calling saveBuy. With no photos, saveBuy runs straight away
 * with an empty imgFiles. A successful save finishes the activity with RESULT_OK. A failure
 * unlocks the button.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.epoint.custom.ActionSheet;
import com.epoint.resource.R;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.GridAdapter;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_SaveBuy;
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
 * 发布求购
 */
public class PubBuyActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {
    EditText etTitle;
    EditText etContent;
    GridView noScrollgridview;
    GridAdapter adapter;
    RelativeLayout rlType;
    TextView tvTypeName;
    RelativeLayout rlUnit;
    TextView tvUnitName;
    EditText etCanSell;
    TextView tvLoc;
    Button btnPub;
    /**
     * Name of the camera output file, for example 20240101120000.jpg, relative to
     * FileUtils.SDPATH.
     */
    private String cameraFileName;
    /**
     * Request code used for the camera result. It has to stay distinct from 1001 and 1002, which
     * onActivityResult uses for the type and unit pickers.
     */
    private final int TAKE_PICTURE = 1;
    /**
     * Server paths returned by the upload. saveBuy hands this same list object to the task, and it
     * is cleared before each refill so it never keeps paths from an earlier attempt.
     */
    private List<String> imgFiles = new ArrayList<String>();
    /**
     * Stays empty until the type picker returns RESULT_OK. The publish check rejects an empty
     * value.
     */
    private String buyTypeId = "";
    /**
     * Optional. It is sent as an empty string if no unit was picked.
     */
    private String unit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.pub_buy_activity);
        getNbBar().setNBTitle("发布求购");
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        limitFirstTxt(etCanSell);
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        // Shows the location address stored in local config under LocationAddress.
        tvLoc.setText(FrmDBService.getConfigValue("LocationAddress"));
        rlType.setOnClickListener(this);
        rlUnit.setOnClickListener(this);
        btnPub.setOnClickListener(this);
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position equal to the number of selected photos is the one just past the
                // last photo. With 2 photos, positions 0 and 1 open the preview and position 2
                // opens the camera/album sheet.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    actionSheet.setItemClickListener(PubBuyActivity.this);
                    actionSheet.setCancelableOnTouchMenuOutside(true);
                    actionSheet.showMenu();
                } else {
                    Intent intent = new Intent(getActivity(),
                            FrmGalleryPreviewActivity.class);
                    // The preview receives the index into the shared photo list, and its operation
                    // controls are turned on.
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == rlType) {
            Intent intent = new Intent(this, ChooseSupplyTypeActivity.class);
            intent.putExtra("flag", "buy");
            // The flag value buy is passed to the shared type chooser. The result comes back under
            // request code 1001.
            startActivityForResult(intent, 1001);
        } else if (v == rlUnit) {
            Intent intent = new Intent(this, ChooseUnitActivity.class);
            startActivityForResult(intent, 1002);
        } else if (v == btnPub) {
            String title = etTitle.getText().toString();
            etCanSell.getText().toString();
            // The checks run in order and stop at the first failure. The title must be non-empty
            // and shorter than 50 characters, so a 50-character title is rejected as too long. A
            // type must also be chosen.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.toastShort(this, "请输入求购产品");
                return;
            }
            if (title.length() >= 50) {
                ToastUtil.toastShort(this, "求购产品名称过长");
                return;
            }
            if (TextUtils.isEmpty(buyTypeId)) {
                ToastUtil.toastShort(this, "请选择求购类型");
                return;
            }
            // The button is disabled before any network work starts, so a second tap cannot send
            // the request twice. Both failure callbacks re-enable it.
            btnPub.setEnabled(false);
            btnPub.setText("已发布");
            btnPub.setBackgroundResource(R.color.gray);
            // Photos are uploaded first, because saveBuy has to send their server paths, not their
            // local file paths.
            if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
                UploadFile();
            } else {
                saveBuy();
            }
        }
    }

    private void saveBuy() {
        Task_SaveBuy task = new Task_SaveBuy();
        task.buyTypeId = buyTypeId;
        task.title = etTitle.getText().toString();
        task.unit = unit;
        task.number = etCanSell.getText().toString();
        task.describe = etContent.getText().toString();
        // The task gets the imgFiles list itself, so it carries whatever paths the upload callback
        // has written into it.
        task.imgPaths = imgFiles;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {

                // On success the caller receives RESULT_OK and this screen closes. Otherwise the
                // button gets back its enabled state, its label and its tomato color.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("立即发布");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task.start();
    }

    /**
     * Compresses each selected photo, uploads the whole batch in one Task_UpdateAttachment, and
     * then chains into saveBuy. The loading indicator stays up until the upload callback runs.
     */
    private void UploadFile() {
        showLoading();
        List<File> files = new ArrayList<File>();
        int size = SelectPhotosAction.tempSelectBitmap.size();
        for (int i = 0; i < size; i++) {
            String path = SelectPhotosAction.tempSelectBitmap.get(i).imagePath;
            // The file that is uploaded is the one at the path returned by compress, not the
            // original image.
            files.add(new File(compress(path)));
        }

        Task_UpdateAttachment task = new Task_UpdateAttachment();
        task.files = files;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // The indicator is hidden before the success check, so it is dismissed on both
                // outcomes.
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The old paths are dropped so that a retry after an earlier failure does not
                    // send duplicate paths.
                    imgFiles.clear();
                    String info = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    List<FileModel> fileIds = gson.fromJson(info,
                            new TypeToken<ArrayList<FileModel>>() {
                            }.getType());
                    // The response info is parsed as a JSON array of FileModel, and only each
                    // filepath is kept, in the order returned.
                    int size = fileIds.size();
                    for (int i = 0; i < size; i++) {
                        imgFiles.add(fileIds.get(i).filepath);
                    }
                    saveBuy();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("立即发布");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task.start();
    }


    @Override
    public void onItemClick(int position) {
        // The indexes follow the order given to addItems: 0 takes a photo and 1 opens the local
        // album.
        switch (position) {
            case 0:
                takePhoto();
                break;
            case 1:
                startActivity(new Intent(getActivity(),FrmPhotoAlbumActivity.class));
                break;
            default:
                break;
        }
    }

    public void takePhoto() {
        // If camera permission is denied, the user only sees a long toast, and no file is created.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
        } else {
            // The file name comes from the current time down to the second, with .jpg added.
            // Missing parent folders under FileUtils.SDPATH are created first.
            cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
            File tempFile = new File(FileUtils.SDPATH
                    + cameraFileName);
            File folder = new File(tempFile.getParent());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.toastShort(getActivity(), FileUtils.SDPATH
                        + cameraFileName + "文件无法创建");
                return;
            }
            // onActivityResult reads the name back from this stored config value, not from the
            // field. That way it does not depend on the field surviving the trip to the camera and
            // back.
            FrmDBService.setConfigValue("cameraFileName", cameraFileName);
            // 启动相机程序
            ServicePublishAction.takePhoto(this, tempFile, TAKE_PICTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intend) {
        super.onActivityResult(requestCode, resultCode, intend);
        switch (requestCode) {
            case TAKE_PICTURE:
                // The photo is added only when the camera returned RESULT_OK and fewer than
                // SelectPhotosAction.num photos are already selected. Otherwise the shot is not
                // added to the list.
                if (resultCode == Activity.RESULT_OK && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) { // 当拍照返回时，将照片scan到相册中
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    String path = FileUtils.SDPATH + cameraFileName;
                    IOHelp.scanImage(getContext(), path, null);
                    // This flag is cleared so the album rebuilds its bucket list and includes the
                    // newly scanned image. The image is rotated in place before it is added.
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    PhotoUtils.rotaingImageView(path);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.imagePath = path;
                    SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    // The id is what the publish check and saveBuy use. The name is only for
                    // display.
                    buyTypeId = intend.getStringExtra("typeId");
                    String typeName = intend.getStringExtra("typeName");
                    tvTypeName.setText(typeName);
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    unit = intend.getStringExtra("selectUnit");
                    tvUnitName.setText(unit);

                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared photo list may have changed in the camera, album or preview screens, so the
        // grid is redrawn every time this screen comes back to the front.
        adapter.notifyDataSetChanged();
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared photo selection so the next screen that uses it starts empty.
        SelectPhotosAction.clearCach();
    }

}
