/*
 * Screen for viewing and editing one stock record's pollution-treatment choices and its
 * publicity-card photo. onCreate sets the layout and fills six spinners with fixed option lists.
 * It then loads the record by stockId and maps its numeric codes onto spinner indexes, while
 * onItemSelected maps indexes back into the string code fields. Tapping the card opens an action
 * sheet whose items depend on whether cardUrl is set, leading to camera or gallery capture and
 * upload, or to viewing or clearing. Submit sends the held codes and cardUrl, and the screen
 * closes on success.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.epoint.custom.ActionSheet;
import com.epoint.resource.R;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.component.LeftNiceSpinner;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.model.LoadOrgStockModel;
import com.cyberix.newframing.task.Task_LoadOrgStock;
import com.cyberix.newframing.task.Task_SaveOrgStockById;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The view fields are package-private so the binder in this package can assign them directly.
 */
public class EditPolluteActivity extends FrameBaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, ActionSheet.MenuItemClickListener {

    TextView tvTypeName;
    LeftNiceSpinner spClean;
    LeftNiceSpinner spSewage;
    LeftNiceSpinner spSewageU;
    LeftNiceSpinner spFecesU;
    LeftNiceSpinner spBiogasU;
    LeftNiceSpinner spMonitor;
    ImageView ivCard;
    TextView tvSubmit;

    /**
     * Each list's order fixes the codes. Spinner index i stands for code i+1 in clean, sewageU,
     * fecesU and biogasU, and for code i in sewage and monitor.
     */
    private List<String> dataClean = new ArrayList<>();
    private List<String> dataSewage = new ArrayList<>();
    private List<String> dataSewageU = new ArrayList<>();
    private List<String> dataFecesU = new ArrayList<>();
    private List<String> dataBiogasU = new ArrayList<>();
    private List<String> dataMonitor = new ArrayList<>();
    private String stockId;
    private String orgId;
    private GlideImageLoader glide;
    /**
     * These string codes are what saveOrgStockById sends. The load callback sets them, each
     * spinner selection overwrites them, and they stay null if neither has run.
     */
    private String clean;
    private String sewage;
    private String sewageU;
    private String fecesU;
    private String biogasU;
    private String monitor;
    private String cardPath;
    private String cardUrl;
    /**
     * One-element array reused as the image list for the full-screen viewer.
     */
    private String[] imgPath = new String[1];
    private String cameraFileName;

    /**
     * Request codes that tell onActivityResult whether a result came from the camera or from the
     * gallery picker.
     */
    private final int TAKE_PICTURE = 1001;
    private final int OpenPhoto_REQUESTCODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.editpollute_activity);
        getNbBar().setNBTitle("污染治理直报");
        // Order matters: initUI reads the stockId extra that loadOrgStock sends, and initData
        // attaches the lists that the load callback's setSelectedIndex indexes into.
        initUI();
        initData();
        loadOrgStock();

    }

    private void initUI() {
        tvTypeName.setText(getIntent().getStringExtra("typeName"));
        stockId = getIntent().getStringExtra("stockId");
        orgId = getIntent().getStringExtra("orgId");

        // Editing is offered only when the record's organization equals the configured
        // organizationId. Otherwise the submit button is hidden and the card image ignores taps,
        // leaving a read-only view.
        if (orgId.equals(FrmDBService.getConfigValue("organizationId"))) {
            tvSubmit.setVisibility(View.VISIBLE);
            ivCard.setEnabled(true);
        } else {
            tvSubmit.setVisibility(View.GONE);
            ivCard.setEnabled(false);
        }

        // One listener serves all six spinners; onItemSelected tells them apart by view id.
        spClean.setOnItemSelectedListener(this);
        spSewage.setOnItemSelectedListener(this);
        spSewageU.setOnItemSelectedListener(this);
        spBiogasU.setOnItemSelectedListener(this);
        spFecesU.setOnItemSelectedListener(this);
        spMonitor.setOnItemSelectedListener(this);
        ivCard.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        glide = new GlideImageLoader();

    }

    private void initData() {

        //地面清理方式
        dataClean.add("垫料");
        dataClean.add("干清粪");
        dataClean.add("水冲粪");
        dataClean.add("水泡粪");
        dataClean.add("其他");
        dataClean.add("无");
        spClean.attachDataSource(dataClean);

        //粪肥污水处理设施
        dataSewage.add("无");
        dataSewage.add("有");
        dataSewage.add("其他");
        spSewage.attachDataSource(dataSewage);

        //污水处理方式
        dataSewageU.add("处理后还田利用");
        dataSewageU.add("达标排放");
        dataSewageU.add("第三方处理");
        dataSewageU.add("生产液态商品有机肥");
        dataSewageU.add("未处理直接排放");
        dataSewageU.add("其他");
        dataSewageU.add("无");
        spSewageU.attachDataSource(dataSewageU);

        //粪便处理方式
        dataFecesU.add("处理后还田利用");
        dataFecesU.add("生产牛床垫料");
        dataFecesU.add("生产商品有机肥");
        dataFecesU.add("生产栽培基质");
        dataFecesU.add("生产沼气");
        dataFecesU.add("其他");
        dataFecesU.add("无");
        spFecesU.attachDataSource(dataFecesU);

        //沼气处理方式
        dataBiogasU.add("发电");
        dataBiogasU.add("燃料");
        dataBiogasU.add("生物天然气");
        dataBiogasU.add("其他");
        dataBiogasU.add("无");
        spBiogasU.attachDataSource(dataBiogasU);

        //有机肥质量监控
        dataMonitor.add("无");
        dataMonitor.add("部级");
        dataMonitor.add("待撤销");
        dataMonitor.add("市级");
        spMonitor.attachDataSource(dataMonitor);

    }


    private void loadOrgStock() {
        Task_LoadOrgStock task = new Task_LoadOrgStock();
        task.stockId = stockId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                // When the check fails nothing is assigned, so the spinners keep their defaults
                // and the code fields stay as they were.
                if (CommnAction.CheckReturn(o, getActivity())) {
                    String info = CommnAction.getInfo2(o);
                    Gson gson = new Gson();
                    LoadOrgStockModel result = gson.fromJson(info, LoadOrgStockModel.class);
                    // Appending "" turns each numeric code into the string form the save task
                    // takes, so the record is sent back unchanged unless the user picks something
                    // else.
                    clean = result.getClean() + "";
                    sewage = result.getSewage() + "";
                    sewageU = result.getSewageU() + "";
                    fecesU = result.getFecesU() + "";
                    biogasU = result.getBiogasU() + "";
                    monitor = result.getMonitor() + "";
                    cardUrl = result.getPublicityCard();

                    // A stored 0 means no choice for these one-based fields, and the spinner keeps
                    // its default. Otherwise the code is shifted down: clean 2 selects index 1,
                    // the second entry of dataClean, "干清粪".
                    if (!TextUtils.isEmpty(clean) && !"0".equals(clean)) {
                        spClean.setSelectedIndex(result.getClean() - 1);
                    }

                    if (!TextUtils.isEmpty(sewage)) {
                        // Codes for sewage and monitor start at 0 and are used as the index
                        // unchanged. For example, monitor 3 selects index 3, the fourth entry of
                        // dataMonitor.
                        spSewage.setSelectedIndex(result.getSewage());
                    }

                    if (!TextUtils.isEmpty(sewageU) && !"0".equals(sewageU)) {
                        spSewageU.setSelectedIndex(result.getSewageU() - 1);
                    }

                    if (!TextUtils.isEmpty(fecesU) && !"0".equals(fecesU)) {
                        spFecesU.setSelectedIndex(result.getFecesU() - 1);
                    }

                    if (!TextUtils.isEmpty(biogasU) && !"0".equals(biogasU)) {
                        spBiogasU.setSelectedIndex(result.getBiogasU() - 1);
                    }

                    if (!TextUtils.isEmpty(monitor)) {
                        spMonitor.setSelectedIndex(result.getMonitor());
                    }

                    // An empty card URL shows the add-picture placeholder; the same URL later
                    // decides the action sheet items in onClick.
                    if (TextUtils.isEmpty(cardUrl)) {
                        glide.displayImage(getActivity(), com.cyberix.framing.R.drawable.icon_addpic_unfocused, ivCard);
                    } else {
                        glide.displayImage(getActivity(), cardUrl, ivCard);
                    }

                }
            }
        };
        task.start();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Matched against com.cyberix.framing.R ids, the same ones the binder used, not the R
        // imported at the top of this file.
        switch (parent.getId()) {
            case com.cyberix.framing.R.id.spClean:
                clean = (position + 1) + ""; //位置+1 编码从1开始
                break;
            case com.cyberix.framing.R.id.spSewage:
                sewage = position + ""; //编码从0开始
                break;
            case com.cyberix.framing.R.id.spSewageU:
                // Same one-based mapping as clean: position 0 gives "1", mirroring the minus one
                // applied when loading.
                sewageU = (position + 1) + "";
                break;
            case com.cyberix.framing.R.id.spFecesU:
                fecesU = (position + 1) + "";
                break;
            case com.cyberix.framing.R.id.spBiogasU:
                biogasU = (position + 1) + "";
                break;
            case com.cyberix.framing.R.id.spMonitor:
                monitor = position + ""; //编码从0开始
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivCard) {
            ActionSheet sheet = new ActionSheet(getActivity());
            sheet.setCancelButtonTitle("取消");
            // Items are chosen from cardUrl as it is now. onItemClick checks cardUrl again to read
            // positions 0 and 1 either as camera and gallery or as view and delete.
            if (TextUtils.isEmpty(cardUrl)) {
                sheet.addItems("拍照", "本地相册");
            } else {
                sheet.addItems("查看", "删除");
            }
            sheet.setItemClickListener(this);
            sheet.setCancelableOnTouchMenuOutside(true);
            sheet.showMenu();

        } else if (v == tvSubmit) {
            saveOrgStockById();
        }
    }

    private void saveOrgStockById() {
        // The loading indicator is hidden in the callback whatever the outcome; the screen closes
        // only when the response passes the check.
        showLoading();
        Task_SaveOrgStockById task = new Task_SaveOrgStockById();
        task.stockId = stockId;
        task.clean = clean;
        task.sewage = sewage;
        task.sewageU = sewageU;
        task.biogasU = biogasU;
        task.fecesU = fecesU;
        task.monitor = monitor;
        // Sends whatever cardUrl holds at submit time, which is empty after a delete in
        // onItemClick.
        task.publicityCard = cardUrl;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                hideLoading();
                if (CommnAction.CheckReturn(o, getActivity())) {
                    finish();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                if (TextUtils.isEmpty(cardUrl)) {
                    takePhoto();
                } else {
                    // Viewing reuses imgPath so the full-image viewer gets a one-element list
                    // opened at index 0.
                    imgPath[0] = cardUrl;
                    FarmMainAppAction.showFullImage(this, imgPath, 0);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(cardUrl)) {
                    openpic();
                } else {
                    // Delete only clears the local URL and shows the placeholder; nothing is sent
                    // until submit passes the empty URL to the save task.
                    cardUrl = "";
                    glide.displayImage(getActivity(), com.cyberix.framing.R.drawable.icon_addpic_unfocused, ivCard);
                }
                break;
        }
    }

    // 拍照
    public void takePhoto() {
        // A timestamp name to the second gives each shot its own file unless two are taken within
        // the same second.
        cameraFileName = DateUtil.convertDate(new Date(),
                "yyyyMMddHHmmss") + ".jpg";
        File imgFile = new File(FileUtils.SDPATH + cameraFileName);

        // Parent directories are made first because createNewFile fails when they are missing.
        File fileParent = new File(imgFile.getParent());
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }

        try {
            imgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be created, the camera is not launched and the toast shows the
            // path that failed.
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH
                    + cameraFileName + "文件无法创建");
            return;
        }

        // The name is stored in config and read back in onActivityResult, so the path is still
        // known if this activity is recreated while the camera is open.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, imgFile, TAKE_PICTURE);
    }

    private void openpic() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back to onActivityResult under OpenPhoto_REQUESTCODE.
        startActivityForResult(intent, OpenPhoto_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 相机拍照返回
            case TAKE_PICTURE:
                // A cancelled shot leaves the card unchanged.
                if (resultCode == RESULT_OK) {
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    cardPath = FileUtils.SDPATH + cameraFileName;
                    PhotoUtils.rotaingImageView(cardPath);
                    uploadFile();
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // A cancelled pick returns no data and nothing is uploaded; a URI that resolves to
                // no path is ignored as well.
                if (data != null) {
                    // 获得图片的uri
                    Uri originalUri = PhotoUtils.geturi(getActivity(), data);
                    String pickedPath = PhotoUtils.getPath(this, originalUri);// 查到的图片路径
                    if (!TextUtils.isEmpty(pickedPath)) {
                        cardPath = pickedPath;
                        uploadFile();
                    }
                }
                break;
        }
    }

    private void uploadFile() {
        showLoading();
        // Only one file is sent, and the callback takes the first returned entry as the card URL.
        List<File> files = new ArrayList<>(); //上传的文件
        // compress gives a recompressed copy to upload, so the picked photo stays as it was.
        files.add(new File(compress(cardPath)));
        Task_UpdateAttachment updateAttachment = new Task_UpdateAttachment();
        updateAttachment.files = files;
        updateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                hideLoading();
                if (CommnAction.CheckReturn(o, getActivity())) {
                    String info = CommnAction.getInfo(o);
                    Gson gson = new Gson();
                    // The response is parsed as a list of FileModel. Its first filepath becomes
                    // cardUrl, so the next tap on the card offers view and delete.
                    List<FileModel> data = gson.fromJson(info, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    cardUrl = data.get(0).filepath;
                    imgPath[0] = cardUrl;
                    // Only the display changes here; the record itself is saved when submit is
                    // pressed.
                    glide.displayImage(getActivity(), cardUrl, ivCard);
                }
            }
        };
        updateAttachment.start();
    }
}
