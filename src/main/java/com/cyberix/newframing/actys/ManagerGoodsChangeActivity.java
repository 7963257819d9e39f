/*
 * Lets a user edit a product listing passed in through the intent: its images, name, unit,
 * sellable quantity, minimum order quantity and unit price, then submits the changes. Images live
 * in the static list SelectPhotosAction.tempSelectBitmap. InitUI seeds that list with the
 * listing's existing paths, the camera result adds to it, onResume reads it for the grid and
 * remaining count, and onDestroy clears it. On confirm, onClick validates the fields, and
 * checkFile splits the images into already hosted URLs and local files. UploadFile sends the local
 * files first when there are any, and UpdateFarmProduce then posts the listing with every hosted
 * path.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.cyberix.newframing.model.ProduceSellModel;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.newframing.task.Task_UpdateFarmProduce;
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
 * 商品信息修改
 */

public class ManagerGoodsChangeActivity extends FrameBaseActivity implements ActionSheet.MenuItemClickListener, View.OnClickListener {

    /**
     * These view fields are assigned by the matching ViewBinder when the layout is bound and set
     * back to null on unbind, so they are usable only between those points.
     */
    TextView tvPicNum;//图片数量
    GridView noScrollgridview;//放置图片的griview
    ManagerGoodsChangePicAdapter adapter;//图片adapter
    EditText etTitle;
    RelativeLayout rlUnit;
    TextView tvUnitName;
    EditText etCanSell;
    EditText etStartSell;
    EditText etPrice;
    TextView tvPub;

    /**
     * Holds only the file name; the full path is always FileUtils.SDPATH plus this name.
     */
    private String cameraFileName;//照相的名称
    private ProduceSellModel produceSellModel;

    /**
     * Request code for the camera, checked in onActivityResult; it must stay different from the
     * 1002 used for the unit chooser.
     */
    private final int TAKE_PICTURE = 0x000001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.manager_goodschange_activity);
        getNbBar().setNBTitle("商品信息修改");

        // The intent must carry a ProduceSellModel, because InitUI reads its imgPaths and title
        // without a null check.
        produceSellModel = (ProduceSellModel) getIntent().getSerializableExtra("ProduceSellModel");

        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);

        InitUI();

        InitEvent();
    }

    private void InitUI() {
        limitFirstTxt(etStartSell);
        limitFirstTxt(etCanSell);
        limitFirstTxt(etPrice);
        adapter = new ManagerGoodsChangePicAdapter(this);
        noScrollgridview.setAdapter(adapter);

        rlUnit.setOnClickListener(this);
        tvPub.setOnClickListener(this);

        //显示原有数据
        for (String s : produceSellModel.imgPaths) {
            // Each existing image path becomes a selected item, so old images show in the grid and
            // count against the limit; checkFile later tells these paths apart from local files by
            // their URL shape.
            ImageItem item = new ImageItem();
            item.imagePath = s;
            SelectPhotosAction.tempSelectBitmap.add(item);
        }

        etTitle.setText(produceSellModel.title);
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has one cell past the selected images; a tap there (position equal to
                // the list size, e.g. 3 with three images) opens the photo source menu, and any
                // other tap previews the image at that index.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    actionSheet.setItemClickListener(ManagerGoodsChangeActivity.this);
                    actionSheet.setCancelableOnTouchMenuOutside(true);
                    actionSheet.showMenu();
                } else {
                    Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onItemClick(int itemPosition) {
        // Indexes follow the order passed to addItems: 0 takes a photo and 1 opens the local
        // album; any other index does nothing.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                startActivity(new Intent(getActivity(),
                        FrmPhotoAlbumActivity.class));
                break;
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        //拍照
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File newfiles = new File(FileUtils.SDPATH + cameraFileName);
        File parentFile = new File(newfiles.getParent());
        // The parent folder is created first so that createNewFile can succeed; if creating the
        // file throws, the user is told and the camera is not opened.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            newfiles.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(),
                    FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // The name is also saved in the config store, because onActivityResult reads it back from
        // there rather than from the field, which may not survive while the camera is in front.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, newfiles, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only while the selection is below SelectPhotosAction.num; a
                // shot taken at the limit stays on disk but is not selected.
                if (resultCode == RESULT_OK && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    cameraFileName = FrmDBService
                            .getConfigValue("cameraFileName");
                    String pic = FileUtils.SDPATH + cameraFileName;
                    IOHelp.scanImage(getContext(), pic, null);

                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    //拍照后进行拍照角度处理
                    PhotoUtils.rotaingImageView(pic);
                    //将拍摄的照片加入已选图片列表
                    ImageItem item = new ImageItem();
                    item.imagePath = pic;
                    SelectPhotosAction.tempSelectBitmap.add(item);
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    // 1002 is the request code onClick uses for ChooseUnitActivity; the chosen
                    // unit goes into the unit field, which is the only place the submit checks
                    // read it from.
                    unit = imageReturnIntent.getStringExtra("selectUnit");
                    tvUnitName.setText(unit);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityResult and after returning from the preview or album
        // screens, so the grid and the count follow the current shared list; e.g. with a limit of
        // 9 and 3 images selected, the label offers 6 more.
        adapter.notifyDataSetChanged();
        SelectPhotosAction.finishActys();
        int num = SelectPhotosAction.num - SelectPhotosAction.tempSelectBitmap.size();
        tvPicNum.setText("还可以上传" + num + "张照片");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection list is static, so it is cleared here to keep these images from carrying
        // over to the next screen that uses it.
        SelectPhotosAction.clearCach();
    }

    /**
     * Starts empty and is set only from the unit chooser result, so submitting is refused until a
     * unit is picked.
     */
    private String unit = "";

    @Override
    public void onClick(View v) {
        if (v == rlUnit) {
            startActivityForResult(new Intent(this, ChooseUnitActivity.class), 1002);
        } else if (v == tvPub) {
            String title = etTitle.getText().toString().trim();
            String cansellNumber = etCanSell.getText().toString().trim();
            String startsellNumber = etStartSell.getText().toString().trim();
            String price = etPrice.getText().toString().trim();

            // The checks run in order and stop at the first failure with a toast; the empty checks
            // come first, so Double.valueOf below only sees non-empty strings.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.toastShort(this, "请输入商品名称");
                return;
            }
            // Names of 50 or more characters are refused, so at most 49 pass.
            if (title.length() >= 50) {
                ToastUtil.toastShort(this, "商品名称过长");
                return;
            }
            if (TextUtils.isEmpty(unit)) {
                ToastUtil.toastShort(this, "请选择商品单位");
                return;
            }
            if (TextUtils.isEmpty(cansellNumber)) {
                ToastUtil.toastShort(this, "请输入可售数量");
                return;
            }
            if (TextUtils.isEmpty(startsellNumber)) {
                ToastUtil.toastShort(this, "请输入起售数量");
                return;
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtil.toastShort(this, "请输入起售单价");
                return;
            }

            // This counts characters, not digits: 1234567 and 12.3456 pass, while 12345678 is
            // refused.
            if (price.length() > 7) {
                ToastUtil.toastShort(this, "单价长度不能超过7位");
                return;
            }

            if (SelectPhotosAction.tempSelectBitmap.size() <= 0) {
                ToastUtil.toastShort(this, "请添加至少一张图片");
                return;
            }

            double cansell = Double.valueOf(cansellNumber);
            double startsell = Double.valueOf(startsellNumber);
            double priceNumber = Double.valueOf(price);
            if (cansell <= 0) {
                ToastUtil.toastShort(this, "可售数量需大于0");
                return;
            }
            if (startsell <= 0) {
                ToastUtil.toastShort(this, "起售数量需大于0");
                return;
            }
            if (priceNumber <= 0) {
                ToastUtil.toastShort(this, "起售单价需大于0");
                return;
            }
            // Equal values pass: 10 sellable with a minimum of 10 is accepted, while a minimum of
            // 12 is refused.
            if (startsell > cansell) {
                ToastUtil.toastShort(this, "起售数量不能大于可售数量");
                return;
            }

            // The button is disabled before any request starts, so a second tap cannot submit
            // twice; both request callbacks enable it again on failure.
            tvPub.setEnabled(false);
            tvPub.setText("已修改");
            tvPub.setBackgroundResource(com.epoint.resource.R.color.gray);

            checkFile();
        }
    }


    /**
     * Server-side image paths sent with the update; checkFile rebuilds this list on every submit
     * and UploadFile extends it.
     */
    private List<String> imgFiles = new ArrayList<>();

    private void checkFile() {
        // Cleared first because an earlier failed attempt may have left paths in it.
        imgFiles.clear();
        List<File> files = new ArrayList<>();
        int num = SelectPhotosAction.tempSelectBitmap.size();
        for (int i = 0; i < num; i++) {
            String path = SelectPhotosAction.tempSelectBitmap.get(i).imagePath;

            //已经上传过的文件
            if (Patterns.WEB_URL.matcher(path).matches()) {
                imgFiles.add(path);
            } else {
                files.add(new File(compress(path)));
            }

        }

        // Hosted paths are added during the loop and uploaded ones only in the upload callback, so
        // imgFiles lists the old images first and then the new ones in response order.
        if (files.size() > 0) {
            UploadFile(files);
        } else {
            //重新编辑后所有文件均已上传过
            UpdateFarmProduce();
        }
    }


    /**
     * 更新商品信息
     */
    private void UpdateFarmProduce() {
        Task_UpdateFarmProduce task = new Task_UpdateFarmProduce();
        task.producesellId = produceSellModel.producesellId;
        task.title = etTitle.getText().toString();
        task.unit = unit;
        task.cansellNumber = etCanSell.getText().toString();
        task.startsellNumber = etStartSell.getText().toString();
        task.price = etPrice.getText().toString();
        // imgFiles must be complete before this runs, which is why UploadFile calls this method
        // only from its success callback.
        task.imgPaths = imgFiles;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // On success the screen closes; on failure the button is restored so the user can
                // try again.
                if (CommnAction.CheckReturn(obj, getActivity())) {

                    ToastUtil.toastShort(getActivity(), "修改成功");
                    finish();
                } else {
                    tvPub.setEnabled(true);
                    tvPub.setText("确认修改");
                    tvPub.setBackgroundResource(R.color.tomato);
                }
            }
        };
        task.start();
    }


    /**
     * 上传文件
     */
    private void UploadFile(List<File> files) {
        showLoading();

        Task_UpdateAttachment task = new Task_UpdateAttachment();
        task.files = files;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Loading is hidden before the result check, so it goes away on both success and
                // failure.
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String resultStr = CommnAction.getInfo(obj);
                    // The response info is read as a JSON array of FileModel, and each filepath is
                    // appended to imgFiles before the update is posted.
                    List<FileModel> models = new Gson().fromJson(resultStr, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());

                    int count = models.size();
                    for (int i = 0; i < count; i++) {
                        imgFiles.add(models.get(i).filepath);
                    }

                    UpdateFarmProduce();
                } else {
                    tvPub.setEnabled(true);
                    tvPub.setText("确认修改");
                    tvPub.setBackgroundResource(R.color.tomato);
                }

            }
        };
        task.start();
    }
}
