/*
 * Edits an existing land contract, passed in as a serialized ViewLandModel under the "model"
 * extra. onCreate fills the bound views from the model, seeds the static
 * SelectPhotosAction.tempSelectBitmap list with the model's image paths, then loads both spinners
 * and restores their selections. The button validates the form and calls checkFile, which splits
 * photos into web URLs and local files. Local files are first uploaded by Task_UpdateAttachment,
 * and the returned paths join the URLs before Task_UpdateLand sends the record. The camera, album
 * and preview flows all work on the same static list, and onDestroy calls
 * SelectPhotosAction.clearCach.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.epoint.custom.ActionSheet;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.EditContractPicAdapter;
import com.cyberix.newframing.component.LeftNiceSpinner;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.model.ViewLandModel;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.newframing.task.Task_UpdateLand;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.actys.FrmGalleryPreviewActivity;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for the button and both date fields, and as the ActionSheet
 * listener for the camera or album choice.
 */
public class EditContractActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {
    /**
     * The view fields are package-private so that EditContractActivity$$ViewBinder can assign them
     * directly.
     */
    MyGridView noScrollgridview;
    LeftNiceSpinner spType,spKind;
    private EditContractPicAdapter adapter;
    LinearLayout linKind;
    EditText etContractor,etOperator,etContractPrice,etContractArea,etRealArea,etRemark,etAddress;
    TextView tvStartTime, tvEndTime;
    Button btnPub;

    /**
     * Spinner entries are built in InitData; index 0 is a placeholder that onClick rejects.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> kindlist = new ArrayList<>();
    /**
     * Today's date, captured in InitData. month is Calendar's zero-based value, passed unchanged
     * to the start-date picker and plus one to the end-date picker.
     */
    private int year, month, day;
    /**
     * Snapshot of the form, taken only when the button is pressed. UpdateLand reads these fields,
     * not the views, so onClick must fill them first.
     */
    private String contractor, operator, contractPrice, contractArea, realArea, startTime, endTime,address,note;
    /**
     * Selected spinner indexes. producetype starts from the model; producekind is only sent when
     * producetype is 1.
     */
    private int producetype, producekind;

    private ViewLandModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(com.cyberix.framing.R.layout.edit_contract_activity);
        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        getNbBar().setNBTitle("修改合同");
        // Order matters: InitUI reads the model and sets producetype before InitData uses it to
        // select spinner entries.
        InitUI();
        InitEvent();
        InitData();
    }

    private void InitUI() {
        limitFirstTxt(etContractArea);
        limitFirstTxt(etRealArea);
        limitFirstTxt(etContractPrice);
        // The caller must supply a ViewLandModel under "model"; every read below depends on it.
        model= (ViewLandModel) getIntent().getSerializableExtra("model");
        //UI
        etContractor.setText(model.contractor);
        etOperator.setText(model.operator);
        etContractPrice.setText(model.contractPrice);
        etContractArea.setText(model.contractArea);
        etRealArea.setText(model.realArea);
        tvStartTime.setText(model.startTime);
        tvEndTime.setText(model.endTime);
        etRemark.setText(model.note);
        etAddress.setText(model.address);

        // The model stores the type as text, and it must parse as an integer; for example, "1"
        // later selects the second spinner entry.
        producetype=Integer.parseInt(model.producetype);

        adapter = new EditContractPicAdapter(this);
        noScrollgridview.setAdapter(adapter);
        //Event
        btnPub.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        // Existing attachments are appended to the static selection list. The grid position checks
        // and checkFile then treat them like chosen photos, and their URL form marks them as
        // already uploaded.
        String[] imgs=model.imgs;
        int count=imgs.length;
        for (int i = 0;i<count;i++){
            String imgpath=imgs[i];
            ImageItem item=new ImageItem();
            item.imagePath=imgpath;
            SelectPhotosAction.tempSelectBitmap.add(item);
        }
        //spType
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the first real type after the placeholder. Only it shows the kind
                // row, whose visibility UpdateLand uses to decide whether to send producekind.
                if (position == 1) {
                    linKind.setVisibility(View.VISIBLE);
                } else {
                    linKind.setVisibility(View.GONE);
                }
                // The raw index is stored; position 0 is the placeholder and fails validation in
                // onClick.
                producetype = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //spKind
        spKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index into kindlist; 0 is the placeholder, which onClick rejects only when
                // producetype is 1.
                producekind = position ;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A position equal to the list size, just past the last photo, opens the camera or
                // album sheet; for example, position 3 with three photos. Any smaller position
                // previews that photo.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    actionSheet.setItemClickListener(EditContractActivity.this);
                    actionSheet.setCancelableOnTouchMenuOutside(true);
                    actionSheet.showMenu();
                } else {
                    Intent intent = new Intent(getActivity(),
                            FrmGalleryPreviewActivity.class);
                    // The index passed identifies the tapped photo within the static selection
                    // list.
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });
    }

    private void InitData() {
        // Seeds the pickers with today's date; only the day-of-month, month and year fields are
        // kept.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        //spType
        typeList.add("请选择");
        typeList.add("种植业");
        typeList.add("畜牧业");
        typeList.add("渔业");
        typeList.add("林业");
        typeList.add("其它");
        //spKind
        kindlist.add("请选择");
        kindlist.add("粮食作物");
        kindlist.add("经济作物");
        spType.attachDataSource(typeList);
        spKind.attachDataSource(kindlist);
        // Runs after the lists are attached, so the saved index refers to a loaded entry. The
        // model's producekind is parsed only for type 1, so other types never read it.
        spType.setSelectedIndex(producetype);
        if (producetype == 1){
            producekind=Integer.parseInt(model.producekind);
            linKind.setVisibility(View.VISIBLE);
            spKind.setSelectedIndex(producekind);
        }
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in a fixed order, and only the first problem is reported. For
        // example, with both address and contractor empty, only the address message appears.
        if (v == btnPub) {
            contractor = etContractor.getText().toString().trim();
            operator = etOperator.getText().toString().trim();
            contractArea = etContractArea.getText().toString().trim();
            realArea = etRealArea.getText().toString().trim();
            startTime = tvStartTime.getText().toString();
            endTime = tvEndTime.getText().toString();
            contractPrice = etContractPrice.getText().toString().trim();
            note=etRemark.getText().toString().trim();
            address=etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtil.toastShort(this, "请输入承包位置!");
            } else if (TextUtils.isEmpty(contractor)) {
                ToastUtil.toastShort(this, "请输入承包人!");
            } else if (TextUtils.isEmpty(operator)) {
                ToastUtil.toastShort(this, "请输入经营人!");
            } else if (TextUtils.isEmpty(contractArea)) {
                ToastUtil.toastShort(this, "请输入承包面积!");
            } else if (TextUtils.isEmpty(realArea)) {
                ToastUtil.toastShort(this, "请输入实际面积!");
            } else if (TextUtils.isEmpty(startTime)) {
                ToastUtil.toastShort(this, "请选择生效日期!");
            } else if (TextUtils.isEmpty(endTime)) {
                ToastUtil.toastShort(this, "请选择失效日期!");
            } else if (producetype == 0) {
                ToastUtil.toastShort(this, "请选择生产类型!");
            } else if (producetype == 1 && producekind == 0) {
                ToastUtil.toastShort(this, "请选择产业类型!");
            } else if (SelectPhotosAction.tempSelectBitmap.size() == 0) {
                ToastUtil.toastShort(this, "请上传合同照片!");
            } else {
                // The button is disabled before any network work, so a second tap cannot start a
                // duplicate update. The failure branches in UpdateLand and UploadFile restore it.
                btnPub.setEnabled(false);
                btnPub.setText("已修改");
                btnPub.setBackgroundResource(com.epoint.resource.R.color.gray);
                checkFile();
            }
        } else if (v == tvStartTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            picker.setSelectedDate(year, month, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date selectedItem) {
                    tvStartTime.setText(DateUtil
                            .convertDate(selectedItem, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        } else if (v == tvEndTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            picker.setSelectedDate(year, month + 1, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date selectedItem) {
                    tvEndTime.setText(DateUtil
                            .convertDate(selectedItem, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        }
    }
    //相机
    private String cameraFileName;
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private final int TAKE_PICTURE = 1;

    //图片
    private List<String> imgFiles = new ArrayList<>();

    /**
     * Walks the static selection list once and sorts each path into imgFiles or the upload list,
     * then chooses between uploading first or updating directly.
     */
    private void checkFile() {
        imgFiles.clear();
        List<File> files = new ArrayList<>();
        int count = SelectPhotosAction.tempSelectBitmap.size();
        for (int i = 0; i < count; i++) {
            String imgpath = SelectPhotosAction.tempSelectBitmap.get(i).imagePath;
            // A path matching a web URL is treated as already on the server and kept as is; any
            // other path is a local file to upload.
            if (Patterns.WEB_URL.matcher(imgpath).matches()) {
                imgFiles.add(imgpath);
            } else {
                // Each local image goes through compressPath before the File for the same path is
                // queued.
                compressPath(imgpath, 300);
                files.add(new File(imgpath));
            }
        }
        // Uploads only when at least one local photo exists; otherwise the update goes straight
        // out with the URL list alone.
        if (files.size() > 0) {
            UploadFile(files);
        } else {
            UpdateLand();
        }
    }

    /**
     * Sends the snapshot fields from onClick plus the collected imgFiles for the model's landId.
     */
    private void UpdateLand() {
        Task_UpdateLand land = new Task_UpdateLand();
        land.landId=model.landId;
        land.address = address;
        land.contractArea = contractArea;
        land.contractor = contractor;
        land.contractPrice = contractPrice;
        land.operator = operator;
        land.realArea = realArea;
        land.note = note;
        land.startTime = startTime;
        land.endTime = endTime;
        // The type index is sent as text, so 2 becomes "2".
        land.producetype = producetype + "";
        // Kind-row visibility stands in for producetype == 1. A kind chosen earlier is sent as an
        // empty string once another type has been picked.
        if (linKind.getVisibility() == View.VISIBLE) {
            land.producekind = producekind + "";
        } else {
            land.producekind = "";
        }
        land.img = imgFiles;
        land.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // On success the screen closes. On failure the button gets back its enabled state,
                // label and colour, so the user can retry.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "修改成功");
                    finish();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("确认修改");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        land.start();
    }

    /**
     * Runs only when there are local photos, and shows the loading indicator for the duration of
     * the upload.
     */
    private void UploadFile(List<File> files) {
        showLoading();
        Task_UpdateAttachment task_updateAttachment = new Task_UpdateAttachment();
        task_updateAttachment.files = files;
        task_updateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Loading is hidden before the result is checked, so both branches clear it.
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    // The response info is parsed as a JSON array of FileModel. Each filepath is
                    // appended after the URL entries already in imgFiles.
                    List<FileModel> models = gson.fromJson(json, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    int count = models.size();
                    for (int i = 0; i < count; i++) {
                        imgFiles.add(models.get(i).filepath);
                    }
                    // Chained only after a successful upload, so the update is never sent without
                    // the new photo paths.
                    UpdateLand();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("确认修改");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task_updateAttachment.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Item indexes follow the order given to addItems: 0 for the camera, 1 for the album.
        switch (itemPosition) {
            case 0://PHOTO_PICKED_WITH_CAMERA
                takePhoto();
                break;
            case 1://PHOTO_PICKED_FROM_FILE
                // 启动相册选择界面
                Intent intent = new Intent(getActivity(), FrmPhotoAlbumActivity.class);
                // The album screen is told to allow up to 9 photos.
                intent.putExtra("photoNum", 9);
                startActivity(intent);
                break;
        }
    }

    /**
     * Prepares an empty file under FileUtils.SDPATH and hands it to the camera; the result arrives
     * in onActivityResult with TAKE_PICTURE.
     */
    public void takePhoto() {
        // Without camera permission, it only shows a message and returns; no permission request is
        // made here.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)== PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }
        // The name comes from the current time to the second; for example, a shot at 14:05:09 is
        // named with the stamp up to "140509" plus ".jpg".
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File photoFile = new File(
                FileUtils.SDPATH  + cameraFileName);
        File parentDir = new File(photoFile.getParent());
        // The parent directory is created first; otherwise createNewFile below would fail for a
        // missing directory.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        try {
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH  + cameraFileName + "文件无法创建");
            return;
        }

        // The name is also saved in config so onActivityResult can read it back, because the
        // activity may be recreated while the camera is in front.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);

        ServicePublishAction.takePhoto(this, photoFile, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // A captured photo is added only while the list is below maxnum; beyond that
                    // limit the capture is left out of the selection.
                    if (SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.maxnum) {
                        cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                        String fileName = FileUtils.SDPATH  + cameraFileName;
                        IOHelp.scanImage(getContext(), fileName, null);
                        AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                        // The rotation is corrected on the saved file before its path is added to
                        // the selection.
                        PhotoUtils.rotaingImageView(fileName);
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.imagePath = fileName;
                        SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the grid each time the screen returns, because the album, preview and camera
        // flows change the static list while it is away.
        adapter.notifyDataSetChanged();
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPhotosAction.clearCach();
    }

}
