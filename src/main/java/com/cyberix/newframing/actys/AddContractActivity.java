/*
 * Screen for entering a land contract and submitting it with photos. An address is picked as a
 * five-level chain (province, area, city, town, village) through ChooseAreaActivity; each pick
 * clears the levels below it, and each level needs its parent's code first. The photo grid reads
 * from the static SelectPhotosAction.tempSelectBitmap list, which the camera result, the album and
 * the preview screens also change. Submitting first validates the form, then uploads the photos
 * with Task_UpdateAttachment. Only after that upload succeeds does saveLand send the form with the
 * returned file paths through Task_SaveLand; success closes the screen and any failure re-enables
 * the button.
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
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.MorePhotoAdapter;
import com.cyberix.newframing.component.LeftNiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_SaveLand;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also receives its own view clicks and the photo action sheet's item clicks, so both callbacks
 * below dispatch on the view or the position.
 */
public class AddContractActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {

    /**
     * Package-private so the view binder can assign and later null these fields. They are null
     * until binding has run.
     */
    LinearLayout linProvince;
    TextView tvProvince;
    LinearLayout linArea;
    TextView tvArea;
    LinearLayout linCity;
    TextView tvCity;
    LinearLayout linTown;
    TextView tvTown;
    LinearLayout linVillage;
    TextView tvVillage;
    MyGridView noScrollgridview;
    LeftNiceSpinner spType;
    LeftNiceSpinner spKind;
    LinearLayout linKind;
    EditText etContractor;
    EditText etOperator;
    EditText etContractPrice;
    EditText etContractArea;
    EditText etRealArea;
    TextView tvStartTime;
    TextView tvEndTime;
    EditText etRemark;
    EditText etAddress;
    Button btnPub;
    private MorePhotoAdapter adapter;
    /**
     * month holds Calendar's zero-based month and is shifted by one when handed to the date
     * pickers.
     */
    private int year, month, day;
    /**
     * Name of the photo file for the current camera capture. It is also stored in config under
     * "cameraFileName".
     */
    private String cameraFileName;
    /**
     * Index 0 of both spinner lists is a placeholder entry, and the submit checks treat position 0
     * as "nothing chosen".
     */
    private List<String> typeList = new ArrayList<String>();
    private List<String> kindlist = new ArrayList<String>();
    /**
     * The region codes start as null, and a higher-level pick resets the lower ones to "".
     * TextUtils.isEmpty treats both the same, so either state means "not chosen yet".
     */
    private String startTime, endTime, areacode, provincecode, citycode, towncode, villagecode, contractor, operator, contractArea, realArea, contractPrice, note, address;
    /**
     * 0x000001 is 1, which is kept apart from the 1000 to 1004 region request codes so
     * onActivityResult can tell the results apart.
     */
    private final int TAKE_PICTURE = 0x000001;
    private final int CHOOSE_PROVINCE = 1000;
    private final int CHOOSE_AREA = 1001;
    private final int CHOOSE_CITY = 1002;
    private final int CHOOSE_TOWN = 1003;
    private final int CHOOSE_VILLAGE = 1004;
    /**
     * Server-side paths of the uploaded photos, filled from the upload reply and sent as the
     * contract images.
     */
    private List<String> contract = new ArrayList<>();
    /**
     * Positions last selected in the two spinners. Both stay 0, the placeholder, until the user
     * picks.
     */
    private int producetype,producekind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.add_contract_activity);
        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        getNbBar().setNBTitle("新增合同");
       // InitUI uses the view fields, so the layout must already be set and bound before this
       // call.
       InitUI();
       InitEvent();
        InitData();

    }

    private void InitUI() {
        // Applied to the three numeric inputs (real area, contract area, price).
        limitFirstTxt(etRealArea);
        limitFirstTxt(etContractArea);
        limitFirstTxt(etContractPrice);
        //gridview显示图片
        adapter = new MorePhotoAdapter(this);
        noScrollgridview.setAdapter(adapter);

        linProvince.setOnClickListener(this);
        linArea.setOnClickListener(this);
        linCity.setOnClickListener(this);
        linTown.setOnClickListener(this);
        linVillage.setOnClickListener(this);
        btnPub.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 1 is the first real production type after the placeholder. Only that
                // choice shows the kind row, and saveLand sends producekind only while the row is
                // visible.
                if (position == 1) {
                    linKind.setVisibility(View.VISIBLE);
                } else {
                    linKind.setVisibility(View.GONE);
                }
                // Stored even for position 0, which the submit check rejects.
                producetype=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                producekind=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The cell at index equal to the photo count, one past the last photo, is treated
                // as the add cell. With 3 photos, position 3 opens the camera/album menu and
                // positions 0 to 2 open the preview.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    // The menu's item clicks come back to onItemClick below: 0 is the camera and 1
                    // is the album.
                    actionSheet.setItemClickListener(AddContractActivity.this);
                    actionSheet.setCancelableOnTouchMenuOutside(true);
                    actionSheet.showMenu();
                } else {
                    Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
                    // The clicked index is passed under "ID" so the preview can show that entry of
                    // the shared photo list.
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });
    }

    private void InitData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0 here.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        typeList.add("请选择");
        typeList.add("种植业");
        typeList.add("畜牧业");
        typeList.add("渔业");
        typeList.add("林业");
        typeList.add("其它");
        kindlist.add("请选择");
        kindlist.add("粮食作物");
        kindlist.add("经济作物");
        // The lists are filled before they are attached, so each spinner shows all its entries,
        // placeholder first.
        spType.attachDataSource(typeList);
        spKind.attachDataSource(kindlist);
    }

    @Override
    public void onClick(View v) {
        if (v == linProvince) {
            // A province pick starts with no parent code, so ChooseAreaActivity gets no "areacode"
            // extra.
            startActivityForResult(new Intent(this, ChooseAreaActivity.class), CHOOSE_PROVINCE);
        } else if (v == linArea) {
            // Each lower level needs its parent's code and passes that code as "areacode". The
            // result comes back under the matching request code.
            if (TextUtils.isEmpty(provincecode)) {
                ToastUtil.toastShort(this, "请选择省份");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", provincecode);
            startActivityForResult(intent, CHOOSE_AREA);
        } else if (v == linCity) {
            if (TextUtils.isEmpty(areacode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", areacode);
            startActivityForResult(intent, CHOOSE_CITY);
        } else if (v == linTown) {
            // Province is not checked here. areacode can only be set after a province pick, and a
            // new province pick resets it to "", so an empty province also leaves areacode empty.
            if (TextUtils.isEmpty(areacode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(citycode)) {
                ToastUtil.toastShort(this, "请选择区县");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", citycode);
            startActivityForResult(intent, CHOOSE_TOWN);
        } else if (v == linVillage) {
            if (TextUtils.isEmpty(provincecode)) {
                ToastUtil.toastShort(this, "请选择省份");
                return;
            }
            if (TextUtils.isEmpty(areacode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(citycode)) {
                ToastUtil.toastShort(this, "请选择区县");
                return;
            }
            if (TextUtils.isEmpty(towncode)) {
                ToastUtil.toastShort(this, "请选择乡镇");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", towncode);
            startActivityForResult(intent, CHOOSE_VILLAGE);
        } else if (v == tvStartTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // The +1 turns Calendar's zero-based month into the value passed here. For example,
            // Calendar month 0 is passed as 1.
            picker.setSelectedDate(year, month + 1, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date data) {
                    // The chosen date is written as yyyy-MM-dd text. The submit reads it back from
                    // the TextView rather than from a separate field.
                    tvStartTime.setText(DateUtil.convertDate(data, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        } else if (v == tvEndTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // The end-date picker preselects the same month as the start picker. This
            // is only a default; the user's submitted choice is what gets saved.
            picker.setSelectedDate(year, month + 1, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date data) {
                    tvEndTime.setText(DateUtil.convertDate(data, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        } else if (v == btnPub) {
            // The inputs are copied into fields because saveLand reads them later, after the
            // asynchronous upload, rather than reading the views again.
            contractor = etContractor.getText().toString().trim();
            operator = etOperator.getText().toString().trim();
            contractArea = etContractArea.getText().toString().trim();
            realArea = etRealArea.getText().toString().trim();
            // The dates are not trimmed. They only ever hold picker output or the empty initial
            // text.
            startTime = tvStartTime.getText().toString();
            endTime = tvEndTime.getText().toString();
            contractPrice = etContractPrice.getText().toString().trim();
            note = etRemark.getText().toString().trim();
            address = etAddress.getText().toString().trim();
            // Town is the deepest level the form requires. The village may stay empty, and
            // saveLand then falls back to the town code.
            if (TextUtils.isEmpty(towncode)) {
                ToastUtil.toastShort(this, "请选择乡镇");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtil.toastShort(this, "请输入承包位置!");
                return;
            }
            if (TextUtils.isEmpty(contractor)) {
                ToastUtil.toastShort(this, "请输入承包人!");
                return;
            }
            if (TextUtils.isEmpty(operator)) {
                ToastUtil.toastShort(this, "请输入经营人!");
                return;
            }
            if (TextUtils.isEmpty(contractArea)) {
                ToastUtil.toastShort(this, "请输入承包面积!");
                return;
            }
            if (TextUtils.isEmpty(realArea)) {
                ToastUtil.toastShort(this, "请输入实际面积!");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.toastShort(this, "请选择生效日期!");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.toastShort(this, "请选择失效日期!");
                return;
            }
            if(producetype==0){
                ToastUtil.toastShort(this, "请选择生产类型!");
                return;
            }
            // A production kind is required only for production type 1, the one that shows the
            // kind row.
            if(producetype==1&&producekind==0){
                ToastUtil.toastShort(this, "请选择产业类型!");
                return;
            }
            // At least one photo is required, because the save runs only after a successful
            // upload.
            if (SelectPhotosAction.tempSelectBitmap.size() == 0) {
                ToastUtil.toastShort(this, "请上传合同照片!");
                return;
            }
            // The button is disabled before the upload starts, which blocks a second submit while
            // it runs. Both callbacks restore it on failure.
            btnPub.setEnabled(false);
            btnPub.setText("已提交");
            btnPub.setBackgroundResource(com.epoint.resource.R.color.gray);
            UploadFile();
        }
    }

    /**
     * Builds the upload list from the shared selection in list order. compressPath is called on
     * each path before that same path is wrapped in a File, so the upload reads whatever is at the
     * path after that call.
     */
    private void UploadFile() {
        showLoading();
        List<File> list = new ArrayList<>();
        int num = SelectPhotosAction.tempSelectBitmap.size();
        for (int i = 0; i < num; i++) {
            ImageItem item = SelectPhotosAction.tempSelectBitmap.get(i);
            String path = item.imagePath;
            compressPath(path, 300);
            list.add(new File(path));
        }
        Task_UpdateAttachment updateAttachment = new Task_UpdateAttachment();
        updateAttachment.files = list;
        // The loading indicator is hidden first, so a failed reply also clears it. showLoading is
        // not called again for the save step.
        updateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    Gson g = new Gson();
                    // The reply info is parsed as a JSON array of FileModel. Only each entry's
                    // filepath is kept.
                    List<FileModel> fileModels = g.fromJson(info, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    int count = fileModels.size();
                    // drop paths left over from an earlier failed submit
                    contract.clear();
                    for (int i = 0; i < count; i++) {
                        contract.add(fileModels.get(i).filepath);
                    }
                    // Runs only after a successful upload, so img carries the server paths rather
                    // than local ones.
                    saveLand();
                }else{
                    // Re-enables the button and restores its text and color so the user can submit
                    // again.
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(R.color.tomato);
                }
            }
        };
        updateAttachment.start();
    }

    /**
     * 保存
     */
    private void saveLand() {
        Task_SaveLand task_SaveLand = new Task_SaveLand();
        // The deepest chosen level is sent. For example, with a town chosen and no village, the
        // town code is used.
        task_SaveLand.areaCode = TextUtils.isEmpty(villagecode) ? towncode : villagecode;
        task_SaveLand.address = address;
        task_SaveLand.contractArea = contractArea;
        task_SaveLand.contractor = contractor;
        task_SaveLand.contractPrice = contractPrice;
        task_SaveLand.operator = operator;
        task_SaveLand.realArea = realArea;
        task_SaveLand.note = note;
        task_SaveLand.startTime = startTime;
        task_SaveLand.endTime = endTime;
        // The spinner position is sent as text. Position 2 becomes "2".
        task_SaveLand.producetype = producetype+"";
        // The visibility check drops a stale kind position left over from an earlier type-1 choice
        // once another type hides the row.
        if(linKind.getVisibility()==View.VISIBLE){
            task_SaveLand.producekind = producekind+"";
        }else{
            task_SaveLand.producekind = "";
        }
        // The list itself is handed over, not a copy. A later upload reply clears and refills this
        // same list.
        task_SaveLand.img = contract;
        task_SaveLand.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // Closes the form only when the save reply passes CheckReturn.
                    finish();
                }else{
                    btnPub.setEnabled(true);
                    btnPub.setText("提交审核");
                    btnPub.setBackgroundResource(R.color.tomato);
                }
            }
        };
        task_SaveLand.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A camera photo is kept only for RESULT_OK and while the shared list is below
                // SelectPhotosAction.maxnum, so a capture at the limit is ignored.
                if (getActivity().RESULT_OK == resultCode && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.maxnum) {
                    // The name is read back from config, where takePhoto stored it, instead of
                    // from the field.
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    String path = FileUtils.SDPATH + cameraFileName;
                    IOHelp.scanImage(getContext(), path, null);
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    // The rotation step runs on the saved file before its path is added to the
                    // list the grid shows.
                    PhotoUtils.rotaingImageView(path);
                    ImageItem pic = new ImageItem();
                    pic.imagePath = path;
                    //新增图片路径
                    SelectPhotosAction.tempSelectBitmap.add(pic);
                }
                break;
            case CHOOSE_PROVINCE:
                if (resultCode == RESULT_OK) {
                    // Each chooser result carries an AreaModel under "area", giving the display
                    // name and code for that level.
                    AreaModel result = (AreaModel) data.getSerializableExtra("area");
                    tvProvince.setText(result.areaName);
                    provincecode = result.areaCode;
                    // A new province clears every lower level's text and code, so no code from the
                    // old province can reach the save.
                    tvArea.setText("");
                    areacode = "";
                    tvCity.setText("");
                    citycode = "";
                    tvTown.setText("");
                    towncode = "";
                    tvVillage.setText("");
                    villagecode = "";
                }
                break;
            case CHOOSE_AREA:
                if (resultCode == RESULT_OK) {
                    AreaModel result = (AreaModel) data.getSerializableExtra("area");
                    // A new area keeps the province and clears city, town and village.
                    tvArea.setText(result.areaName);
                    areacode = result.areaCode;
                    tvCity.setText("");
                    citycode = "";
                    tvTown.setText("");
                    towncode = "";
                    tvVillage.setText("");
                    villagecode = "";
                }
                break;
            case CHOOSE_CITY:
                if (resultCode == RESULT_OK) {
                    AreaModel result = (AreaModel) data.getSerializableExtra("area");
                    // A new city clears town and village.
                    tvCity.setText(result.areaName);
                    citycode = result.areaCode;
                    tvTown.setText("");
                    towncode = "";
                    tvVillage.setText("");
                    villagecode = "";
                }
                break;
            case CHOOSE_TOWN:
                if (resultCode == RESULT_OK) {
                    AreaModel result = (AreaModel) data.getSerializableExtra("area");
                    // A new town clears only the village.
                    tvTown.setText(result.areaName);
                    towncode = result.areaCode;
                    tvVillage.setText("");
                    villagecode = "";
                }
                break;
            case CHOOSE_VILLAGE:
                if (resultCode == RESULT_OK) {
                    AreaModel result = (AreaModel) data.getSerializableExtra("area");
                    // The village is the last level, so nothing below it needs resetting.
                    tvVillage.setText(result.areaName);
                    villagecode = result.areaCode;
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The positions follow the order of the addItems call: 0 is the camera and 1 is the local
        // album.
        switch (position) {
            case 0:
                takePhoto();
                break;
            case 1:
                Intent intent = new Intent(getActivity(), FrmPhotoAlbumActivity.class);
                // The album is opened with a photoNum of 9.
                intent.putExtra("photoNum", 9);
                startActivity(intent);
                break;
        }
    }

    /***
     * 功   能:拍照
     */
    public void takePhoto() {
        // This only checks the camera permission. If it is missing, the user is told to grant it
        // in settings and no request is made.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The file name is a 14-digit timestamp plus ".jpg". Two captures within the same
            // second get the same name.
            cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
            File filePath = new File(FileUtils.SDPATH + cameraFileName);
            File parentDir = new File(filePath.getParent());
            // The photo folder is created on first use so createNewFile can succeed.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            try {
                filePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
                return;
            }
            // The name is saved before the camera is launched, so onActivityResult can rebuild the
            // path.
            FrmDBService.setConfigValue("cameraFileName", cameraFileName);
            // The result returns to onActivityResult with request code TAKE_PICTURE.
            ServicePublishAction.takePhoto(this, filePath, TAKE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is refreshed on every return to the screen, because the album, preview and
        // camera paths all change the shared list it displays.
        adapter.notifyDataSetChanged();
        //更新选择图片
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCach is called on the shared photo state only when this screen is destroyed. The
        // selection therefore lasts across camera, album and preview trips.
        SelectPhotosAction.clearCach();
    }
}
