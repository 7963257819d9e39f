/*
 * Collects an organisation's certification details on one form, uploads the form's photos and
 * submits the record. onCreate sets the layout, starts a location lookup that keeps only the first
 * fix, and fetches the list of organisation types, whose names fill the spLx spinner. Clicks open
 * a contract-photo screen, a camera-or-album choice for the licence image, a unit chooser or a
 * date picker, and the returned values are kept in selectBitmap, imgYyzz, unit and the date text.
 * Submitting validates the form, uploads the licence image (if any) followed by the contract
 * photos, then sends the returned paths with the form values and the located position through
 * Task_Authorg, and finishes on success.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.epoint.custom.ActionSheet;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.component.LeftNiceSpinner;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.model.ServiceKindModel;
import com.cyberix.newframing.task.Task_Authorg;
import com.cyberix.newframing.task.Task_Listnclx;
import com.cyberix.newframing.task.Task_UpdateAttachment1;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 组织认证
 */
public class PubOrgInfoActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {
    /**
     * Request codes that onActivityResult switches on to tell the four returning screens apart.
     */
    private final int TAKE_PICTURE = 1001;
    private final int OpenPhoto_REQUESTCODE = 1002;
    private final int CHOOSE_UNIT = 1003;
    private final int MORE_PHOTO = 1004;
    @BindView(R.id.etScale)
    EditText etScale;
    @BindView(R.id.rlHt)
    RelativeLayout rlHt;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etRecordCode)
    EditText etRecordCode;
    @BindView(R.id.etProduct)
    EditText etProduct;
    @BindView(R.id.rlYyzz)
    RelativeLayout rlYyzz;
    @BindView(R.id.ivYyzz)
    ImageView ivYyzz;
    @BindView(R.id.rlUnit)
    RelativeLayout rlUnit;
    @BindView(R.id.tvUnitName)
    TextView tvUnitName;
    @BindView(R.id.spLx)
    LeftNiceSpinner spLx;
    @BindView(R.id.btnPub)
    Button btnPub;
    @BindView(R.id.etCbqx)
    EditText etCbqx;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;

    /**
     * Server paths of the uploaded contract photos, filled by the upload callback and sent as
     * Task_Authorg.contract.
     */
    private List<String> contract = new ArrayList<>();
    /**
     * Server path of the uploaded licence image; it stays null when no licence image was picked.
     */
    private String license;
    /**
     * Starts empty, so the submit check asks for a unit until ChooseUnitActivity returns one.
     */
    private String unit = "";

    /**
     * Today's date, captured once in initUI and used as the picker's initial selection; month is
     * Calendar's zero-based value as returned.
     */
    private int year;
    private int month;
    private int day;

    /**
     * This activity's own list of the contract photos; its size drives the tvState label and the
     * submit check.
     */
    private ArrayList<ImageItem> selectBitmap = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        setLayout(R.layout.pub_orgauth_activity);
        getNbBar().setNBTitle("组织认证");
        initUI();
        initMap();
        getNclx();
        // The loader and its placeholder options are used only when a licence image comes back in
        // onActivityResult.
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    /**
     * Fetches the organisation types; on an accepted response it replaces data with the parsed
     * list and calls initData to rebuild the spinner names.
     */
    private void getNclx() {
        Task_Listnclx task_listnclx = new Task_Listnclx();
        task_listnclx.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // A response rejected by CommnAction.CheckReturn is ignored, and the spinner keeps
                // its current items.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // Both lists are cleared first, so a repeated response does not append a
                    // second copy of the names.
                    data.clear();
                    dataType.clear();
                    String result = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    List<ServiceKindModel> rows = gson.fromJson(result,
                            new TypeToken<ArrayList<ServiceKindModel>>() {
                            }.getType());
                    data.addAll(rows);
                    initData();
                }
            }
        };
        task_listnclx.start();
    }

    /**
     * Captures today's date and routes the five clickable views to onClick; the spinner reports
     * selections separately.
     */
    private void initUI() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        rlHt.setOnClickListener(this);
        rlYyzz.setOnClickListener(this);
        rlUnit.setOnClickListener(this);
        btnPub.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        spLx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position also indexes data, because dataType was filled from data in the same
                // order. classify stays null until an item is selected.
                classify = data.get(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Id of the chosen type, sent as Task_Authorg.classify.
     */
    private String classify;

    /**
     * Appends the names in data's order and hands dataType to the spinner; it must run after data
     * is filled and dataType is cleared.
     */
    private void initData() {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            dataType.add(data.get(i).name);
        }
        spLx.attachDataSource(dataType);
    }

    private List<ServiceKindModel> data = new ArrayList<>();
    private List<String> dataType = new ArrayList<>();

    LocationClient mLocClient;
    MyLocationListenner myLocationListenner = new MyLocationListenner();
    private LatLng position;

    /**
     * Uses GPS, high accuracy, bd09ll coordinates and address lookup.
     */
    private void initMap() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myLocationListenner);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps  
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll");     //设置坐标类型
        // With a 1000 ms scan span, the client would keep reporting once a second; the listener
        // stops it after the first non-null fix.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields.
        if (view == btnPub) {
            String lxStr = spLx.getText().toString();
            String scale = etScale.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            String product = etProduct.getText().toString().trim();
            String cbqx = etCbqx.getText().toString().trim();
            String establishTime = tvStartTime.getText().toString();
            // The checks run in order, and only the first failure is shown; a spinner text of
            // "请选择" counts as no type chosen. The licence image is not required, but at least one
            // contract photo is.
            if ("请选择".equals(lxStr)) {
                ToastUtil.toastShort(this, "请选择新型农业经营主体类型!");
            } else if (TextUtils.isEmpty(scale)) {
                ToastUtil.toastShort(this, "请输入组织规模!");
            } else if (TextUtils.isEmpty(address)) {
                ToastUtil.toastShort(this, "请输入组织地址!");
            } else if (TextUtils.isEmpty(unit)) {
                ToastUtil.toastShort(this, "请选择规模单位!");
            } else if (TextUtils.isEmpty(product)) {
                ToastUtil.toastShort(this, "请输入主要农产品!");
            } else if (TextUtils.isEmpty(cbqx)) {
                ToastUtil.toastShort(this, "请输入承包期限!");
            } else if (TextUtils.isEmpty(establishTime)) {
                ToastUtil.toastShort(this, "请选择成立时间!");
            } else if (selectBitmap.size() == 0) {
                ToastUtil.toastShort(this, "请上传土地流转合同照片!");
            } else {
                // The button is disabled and greyed before the upload, so a second tap cannot
                // start another submission; both failure callbacks restore it.
                btnPub.setEnabled(false);
                btnPub.setText("已提交");
                btnPub.setBackgroundResource(com.epoint.resource.R.color.gray);
                UploadFile();
            }
        } else if (view == rlHt) {
            // The chosen photos come back under MORE_PHOTO and are read from
            // SelectPhotosAction.tempSelectBitmap.
            Intent intent = new Intent(this, PubMorePhotoActivity.class);
            startActivityForResult(intent, MORE_PHOTO);
        } else if (view == rlYyzz) {
            // The action sheet's items map to positions 0 and 1 in onItemClick.
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        } else if (view == rlUnit) {
            Intent intent = new Intent(this, ChooseUnitActivity.class);
            startActivityForResult(intent, CHOOSE_UNIT);
        } else if (view == tvStartTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            picker.setSelectedDate(year, month, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {

                @Override
                public void onSubmit(Date data) {
                    // The formatted date is both what the non-empty check tests and the
                    // establishTime that is sent.
                    tvStartTime.setText(DateUtil.convertDate(data, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        }
    }

    /**
     * Builds the upload list with the licence image first, when there is one, then the contract
     * photos in selection order; the callback splits the returned rows by that order. For example,
     * a licence and two photos make three files: row 0 becomes license and rows 1 and 2 go to
     * contract.
     */
    private void UploadFile() {
        showLoading();
        List<File> files = new ArrayList<>();
        if (!TextUtils.isEmpty(imgYyzz)) {
            files.add(new File(compress(imgYyzz)));
        }
        // The contract files come from this activity's selectBitmap copy: the photo screen clears
        // the shared SelectPhotosAction.tempSelectBitmap list when it closes.
        int size = selectBitmap.size();
        for (int i = 0; i < size; i++) {
            String path = selectBitmap.get(i).imagePath;
            files.add(new File(compress(path)));
        }
        Task_UpdateAttachment1 task_updateAttachment = new Task_UpdateAttachment1();
        task_updateAttachment.files = files;
        task_updateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String result = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    List<FileModel> rows = gson.fromJson(result,
                            new TypeToken<ArrayList<FileModel>>() {
                            }.getType());
                    int count = rows.size();
                    // With no licence image, every returned row is a contract photo.
                    if (TextUtils.isEmpty(imgYyzz)) {
                        for (int i = 0; i < count; i++) {
                            contract.add(rows.get(i).filepath);
                        }
                    } else {
                        license = rows.get(0).filepath;
                        for (int i = 1; i < count; i++) {
                            contract.add(rows.get(i).filepath);
                        }
                    }
                    // The organisation record is sent only after the upload succeeds, so license
                    // and contract are already filled.
                    AuthOrg();
                } else {
                    // On a failed upload the button is restored so the user can submit again.
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(R.color.tomato);
                }
            }
        };
        task_updateAttachment.start();
    }

    /**
     * Reads the form fields again at send time; orgId comes from the stored config value
     * "organizationId", and the coordinates come from position as set by the listener.
     */
    private void AuthOrg() {
        Task_Authorg task_authorg = new Task_Authorg();
        task_authorg.orgId = FrmDBService.getConfigValue("organizationId");
        task_authorg.scale = etScale.getText().toString();
        task_authorg.address = etAddress.getText().toString();
        task_authorg.latitude = position.latitude + "";
        task_authorg.longitude = position.longitude + "";
        task_authorg.contract = contract;
        task_authorg.unit = unit;
        task_authorg.products = etProduct.getText().toString();
        task_authorg.recordCode = etRecordCode.getText().toString();
        task_authorg.license = license;
        task_authorg.classify = classify;
        // The term gets "年" appended, so an entry of 30 is sent as "30年".
        task_authorg.cbqx = etCbqx.getText().toString() + "年";
        task_authorg.establishTime = tvStartTime.getText().toString();
        task_authorg.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // On success, "checkUI" is stored as "1" before the screen closes.
                    FrmDBService.setSecurityValue("checkUI", "1");
                    ToastUtil.toastShort(getActivity(), "提交成功");
                    finish();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(R.color.tomato);
                }
            }
        };
        task_authorg.start();
    }

    // 选择拍照或本地相册
    @Override
    public void onItemClick(int itemPosition) {
        // Any other position is ignored.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                openpic();
                break;
        }
    }

    /**
     * Name of the pending camera file; onActivityResult reads the name back from FrmDBService
     * rather than from this field.
     */
    private String cameraFileName;

    /**
     * 拍照获取图片
     */
    public void takePhoto() {
        // The name is built from the current time to the second, so two photos taken within the
        // same second share a name.
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File file = new File(FileUtils.SDPATH + cameraFileName);
        File parentDir = new File(file.getParent());
        // The parent directory is created first so that createNewFile can succeed; if the file
        // still cannot be created, a toast is shown and the camera is not started.
        if (!parentDir.exists()) parentDir.mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);
    }

    /**
     * 从本地相册中取
     */
    private void openpic() {
        // Opens an image picker; the result arrives under OpenPhoto_REQUESTCODE.
        Intent picture = new Intent();
        picture.setAction(Intent.ACTION_PICK);
        picture.setType("image/*");
        startActivityForResult(picture, OpenPhoto_REQUESTCODE);
    }

    /**
     * 拍照、相册、单位选择和多图选择的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The path is rebuilt from the stored name, passed to PhotoUtils.rotaingImageView,
            // shown in ivYyzz and kept as imgYyzz for the upload.
            case TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    String path = FileUtils.SDPATH + cameraFileName;
                    PhotoUtils.rotaingImageView(path);
                    imageLoader.displayImage("file://" + path, ivYyzz, options);
                    imgYyzz = path;
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // The album result is checked by the presence of data rather than by resultCode; a
                // null path leaves any earlier imgYyzz in place.
                if (data != null) {
                    Uri imageFileUri = PhotoUtils.geturi(getActivity(), data);
                    String path = PhotoUtils.getPath(this, imageFileUri);
                    if (path == null) {
                        break;
                    }
                    imageLoader.displayImage("file://" + path, ivYyzz, options);
                    imgYyzz = path;
                }
                break;
            case CHOOSE_UNIT:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen unit is shown on screen and also fills the field that the submit
                    // check tests.
                    unit = data.getStringExtra("selectUnit");
                    tvUnitName.setText(unit);
                }
                break;
            case MORE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Replaces the previous selection rather than adding to it, so coming back
                    // with fewer photos shrinks the list.
                    selectBitmap.clear();
                    selectBitmap.addAll(SelectPhotosAction.tempSelectBitmap);
                    if (selectBitmap.size() > 0) {
                        tvState.setText("已添加" + selectBitmap.size() + "张图片");
                    } else {
                        tvState.setText("未添加");
                    }
                }
                break;
        }
    }

    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private String imgYyzz;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after each result from the screens opened
        // here.
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位  
        if (mLocClient != null)
            mLocClient.stop();
        super.onDestroy();
        // Called after the activity's own teardown, once the location client has been stopped.
        SelectPhotosAction.clearCach();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null report is skipped, and the client keeps running until a real fix arrives.
            if (location == null)
                return;
            position = new LatLng(location.getLatitude(), location.getLongitude());
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
