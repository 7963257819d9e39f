/*
 * Screen for publishing a supply listing: the user enters a title, description, quantity and
 * price, picks a type and a unit on two child screens (request codes 1001 and 1002), and attaches
 * photos taken with the camera or picked from the album. Chosen photos are held in the static list
 * SelectPhotosAction.tempSelectBitmap, whose indexes match the grid positions. Pressing publish
 * validates the input, disables the button, uploads the file at the path compress returns for each
 * photo with Task_UpdateAttachment, keeps the server paths it returns, then sends the listing with
 * Task_SaveSell. Either failure re-enables the button; success returns RESULT_OK and closes the
 * screen.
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
import com.cyberix.newframing.task.Task_SaveSell;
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

public class PubSupplyActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {

    /**
     * Package-private so PubSupplyActivity$$ViewBinder, in the same package, can assign and clear
     * these widgets.
     */
    EditText etTitle;
    EditText etContent;
    GridView noScrollgridview;
    RelativeLayout rlType;
    TextView tvTypeName;
    RelativeLayout rlUnit;
    TextView tvUnitName;
    EditText etSupplyNum;
    EditText etSupplyMoney;
    TextView tvLoc;
    Button btnPub;
    /**
     * Request code for the camera, kept apart from 1001 and 1002 so onActivityResult can tell the
     * three results apart.
     */
    private final int TAKE_PICTURE = 1;
    /**
     * onActivityResult reads the name back from the config store under "cameraFileName" rather
     * than from this field, so the value still holds even if this field is reset before the camera
     * returns.
     */
    private String cameraFileName;
    GridAdapter adapter;
    /**
     * Server-side paths of the uploaded photos, cleared and refilled on each successful upload so
     * a retry does not add duplicates.
     */
    private List<String> imgFiles = new ArrayList<>();
    /**
     * Empty until a choice comes back from the type screen; publishing is refused while it is
     * empty, and the same holds for unit.
     */
    private String buyTypeId = "";
    private String unit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.pub_supply_activity);
        getNbBar().setNBTitle("发布供应");
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        limitFirstTxt(etSupplyNum);
        limitFirstTxt(etSupplyMoney);
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        // The saved location is only displayed here; saveSell does not send it.
        String loc = FrmDBService.getConfigValue("LocationAddress");
        tvLoc.setText(loc);
        rlType.setOnClickListener(this);
        rlUnit.setOnClickListener(this);
        btnPub.setOnClickListener(this);
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The slot just past the last photo opens the add menu; with 2 photos, positions 0
                // and 1 open a preview and position 2 opens the menu. The item order fixes the
                // indexes that onItemClick(int) handles: 0 camera, 1 album.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet menu = new ActionSheet(PubSupplyActivity.this.getActivity());
                    menu.setCancelButtonTitle("取消");
                    menu.addItems("拍照", "本地相册");
                    menu.setItemClickListener(PubSupplyActivity.this);
                    menu.setCancelableOnTouchMenuOutside(true);
                    menu.showMenu();
                } else {
                    Intent intent = new Intent(PubSupplyActivity.this.getActivity(), FrmGalleryPreviewActivity.class);
                    // Passes the index into the shared photo list to the preview screen.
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
            intent.putExtra("flag", "supply");
            startActivityForResult(intent, 1001);
        } else if (v == rlUnit) {
            startActivityForResult(new Intent(this, ChooseUnitActivity.class), 1002);
        } else if (v == btnPub) {
            String title = etTitle.getText().toString();
            String num = etSupplyNum.getText().toString();
            String money = etSupplyMoney.getText().toString();
            // The checks run in order, and the first one that fails shows its message and stops. A
            // 50-character title is rejected, while 49 characters passes.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.toastShort(this, "请输入供应产品");
                return;
            }
            if (title.length() >= 50) {
                ToastUtil.toastShort(this, "供应产品名称过长");
                return;
            }
            if (TextUtils.isEmpty(num)) {
                ToastUtil.toastShort(this, "请输入供应数量");
                return;
            }
            // The input is parsed as a double, so "2.5" passes and "0" is rejected.
            if (Double.valueOf(num) <= 0) {
                ToastUtil.toastShort(this, "供应数量需大于0");
                return;
            }
            if (TextUtils.isEmpty(money)) {
                ToastUtil.toastShort(this, "请输入供应金额");
                return;
            }

            if (Double.valueOf(money) <= 0) {
                ToastUtil.toastShort(this, "供应金额需大于0");
                return;
            }
            if (TextUtils.isEmpty(buyTypeId)) {
                ToastUtil.toastShort(this, "请选择供应类型");
                return;
            }

            if (TextUtils.isEmpty(unit)) {
                ToastUtil.toastShort(this, "请选择计量单位");
                return;
            }
            if (SelectPhotosAction.tempSelectBitmap.size() == 0) {
                ToastUtil.toastShort(this, "至少上传一张图片");
                return;
            }
            // The button is disabled before any network call to block a second submit; only the
            // failure handlers turn it back on.
            btnPub.setEnabled(false);
            btnPub.setText("已发布");
            btnPub.setBackgroundResource(R.color.gray);
            // The check above leaves at least one photo here, so publishing goes through
            // UploadFile, which calls saveSell once the upload succeeds.
            if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
                UploadFile();
            } else {
                saveSell();
            }
        }
    }

    private void UploadFile() {
        showLoading();
        List<File> files = new ArrayList<>();
        int count = SelectPhotosAction.tempSelectBitmap.size();
        for (int i = 0; i < count; i++) {
            String path = SelectPhotosAction.tempSelectBitmap.get(i).imagePath;
            // Each photo's recompressed copy is uploaded; the picked photo stays as it was.
            File file = new File(compress(path));
            files.add(file);
        }
        Task_UpdateAttachment task = new Task_UpdateAttachment();
        task.files = files;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    imgFiles.clear();
                    String data = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    List<FileModel> models = gson.fromJson(data, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    int count = models.size();
                    for (int i = 0; i < count; i++) {
                        imgFiles.add(models.get(i).filepath);
                    }
                    saveSell();
                }else {
                    // Restores the button's original text and color so the user can try again.
                    btnPub.setEnabled(true);
                    btnPub.setText("立即发布");
                    btnPub.setBackgroundResource(com.cyberix.framing.R.color.tomato);
                }
            }
        };
        task.start();
    }

    /**
     * Reads the text fields at send time; quantity and price go out as the raw strings typed, not
     * as the parsed doubles.
     */
    private void saveSell() {
        Task_SaveSell task = new Task_SaveSell();
        task.buyTypeId = buyTypeId;
        task.title = etTitle.getText().toString();
        task.unit = unit;
        task.cansellNumber = etSupplyNum.getText().toString();
        task.price = etSupplyMoney.getText().toString();
        task.describe = etContent.getText().toString();
        task.imgPaths = imgFiles;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "发布成功");
                    // Reports success to the caller before closing; onDestroy then runs its
                    // SelectPhotosAction cleanup.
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

    @Override
    public void onItemClick(int itemPosition) {
        switch (itemPosition) {
            case 0:// 点击拍照
                takePhoto();
                break;
            case 1:// 点击相册
                Intent intent = new Intent(getActivity(), FrmPhotoAlbumActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void takePhoto() {
        // The permission is only checked, never requested here; when it is denied the user is told
        // to grant it in settings and the camera is not opened.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, "未授予农牧旺相机权限,"
                    + "请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
        } else {
            // 照片的命名，目录，文件名
            cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
            // The name is the current time as 14 digits plus ".jpg", so two photos taken within
            // the same second get the same file.
            File out = new File(FileUtils.SDPATH + cameraFileName);
            File dir = new File(out.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                // If the empty file cannot be created, the camera is not started and the path is
                // shown in a toast.
                out.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
                return;
            }
            // The name is saved before the camera is launched, because the result handler looks it
            // up from this config value.
            FrmDBService.setConfigValue("cameraFileName", cameraFileName);
            ServicePublishAction.takePhoto(PubSupplyActivity.this, out, TAKE_PICTURE);
        }

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only while the list is below SelectPhotosAction.num; past that
                // cap, the picture stays on disk but is not attached.
                if (resultCode == RESULT_OK && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    //照片先存本地文件
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    String filePath = FileUtils.SDPATH + cameraFileName;
                    // Media-scans the new file and marks the album's bucket list as not built,
                    // then rotates the image before it joins the shared list.
                    IOHelp.scanImage(getContext(), filePath, null);
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    PhotoUtils.rotaingImageView(filePath);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.imagePath = FileUtils.SDPATH + cameraFileName;
                    SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    buyTypeId = data.getStringExtra("typeId");
                    String typeName = data.getStringExtra("typeName");
                    tvTypeName.setText(typeName);
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    unit = data.getStringExtra("selectUnit");
                    tvUnitName.setText(unit);
                }
                break;

        }
    }

    public void onResume() {
        super.onResume();
        // Refreshes the grid on return, since the album and preview screens started without a
        // result may have changed the shared photo list.
        adapter.notifyDataSetChanged();
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the photo-selection cleanup whenever this screen is destroyed, after a successful
        // publish as well as after leaving without publishing.
        SelectPhotosAction.clearCach();
    }

}
