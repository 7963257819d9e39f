/*
 * Collects a title and photos for the first step of publishing a service. The title is saved to
 * the config store under "Title" on every edit and reloaded on creation. Its length sets the Next
 * button's look and decides whether Next moves the host ServicePublishActivity to item 1. Photos
 * live in the static SelectPhotosAction.tempSelectBitmap list, which the grid adapter shows.
 * Tapping the slot after the last photo offers camera or album, and tapping a photo opens its
 * preview. A camera shot is written to a timestamp-named file that onActivityResult adds to the
 * list, and onResume redraws the grid.
 */
package com.cyberix.newframing.frgs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.epoint.custom.ActionSheet;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.ServicePublishActivity;
import com.cyberix.newframing.adapter.GridAdapter;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.actys.FrmGalleryPreviewActivity;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class ServicePublishImageFragment extends FrameBaseFragment implements ActionSheet.MenuItemClickListener,View.OnClickListener {

    GridView noScrollgridview;
    GridAdapter adapter;
    Button btnNext;
    public EditText etTitle;
    /**
     * Request code passed to the camera launch and matched in onActivityResult.
     */
    private final int TAKE_PICTURE = 1;
    /**
     * Kept between takePhoto and onActivityResult, which rebuilds the photo path from it.
     */
    private String cameraFileName;//照相机文件名
    /**
     * Trimmed title, updated by the text watcher and checked by the Next button.
     */
    public String strTitle = "";

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        getNbBar().hide();
        // The layout must be set before InitUI looks up views in it.
        setLayout(R.layout.servicepublish_image_activity);
        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);

        InitUI();
        InitEvent();

        // Setting the saved text fires the watcher, which refreshes strTitle and the button's
        // look, so a restored title passes the Next check without further typing.
        etTitle.setText(FrmDBService.getConfigValue("Title"));
    }

    private void InitUI() {

        etTitle = (EditText)findViewById(R.id.etTitle);
        etTitle.addTextChangedListener(textWatcher);

        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        adapter = new GridAdapter(getActivity());
        noScrollgridview.setAdapter(adapter);

    }


    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit saves the trimmed title, so it is restored the next time the fragment's
            // activity is created.
            strTitle = etTitle.getText().toString().trim();
            FrmDBService.setConfigValue("Title",strTitle);
            // More than 3 characters means at least 4 after trimming, the same rule the Next
            // button enforces.
            if (strTitle.length()>3){
                btnNext.setBackgroundResource(R.drawable.farm_quit_bg);
            }
            else{
                btnNext.setBackgroundColor(getResources().getColor(com.epoint.resource.R.color.searchbg));
            }

        }
    };

    private void InitEvent() {

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position just past the selected photos is the add slot; with 2 photos,
                // positions 0 and 1 open the preview and position 2 opens the sheet.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet as = new ActionSheet(getActivity());
                    as.setCancelButtonTitle("取消");
                    as.addItems("拍照", "本地相册");
                    as.setItemClickListener(ServicePublishImageFragment.this);

                    as.setCancelableOnTouchMenuOutside(true);
                    as.showMenu();

                } else {
                    Intent intent = new Intent(getActivity(),
                            FrmGalleryPreviewActivity.class);
                    // The preview opens at the tapped photo's index in tempSelectBitmap.
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onItemClick(int itemPosition) {

        // Indexes follow the order given to addItems: 0 is the camera, 1 the local album.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                Intent intent = new Intent(getActivity(), FrmPhotoAlbumActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void takePhoto() {

        // Only a denied camera permission stops here; the toast asks the user to grant it in
        // settings, and no runtime request is made.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }

        //规范化照相文件名, 以当前日期时间命名
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        // The file name follows the yyyyMMddHHmmss pattern, 14 digits plus .jpg, inside
        // FileUtils.SDPATH.
        File file = new File(FileUtils.SDPATH + cameraFileName);
        // The folder must exist before createNewFile, which throws IOException otherwise.
        File f = new File(file.getParent());// 创建文件夹
        if (!f.exists())
            f.mkdirs();
        try {
            // If the empty file cannot be created, a toast shows its path and the camera is not
            // launched.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // 跳板去拍照
        ServicePublishAction.takePhoto(getActivity(), file, TAKE_PICTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PICTURE:
                // The shot is added only when the camera reports RESULT_OK and fewer than
                // SelectPhotosAction.num photos are selected; otherwise the file stays on disk but
                // is not listed.
                if (resultCode == getActivity().RESULT_OK && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    String fileImg = FileUtils.SDPATH + cameraFileName;
                    // 要广播更新一下图库，否则可能出现不刷新
                    IOHelp.scanImage(getContext(), fileImg, null);
                    // Resets the helper's built flag, so its image bucket list is no longer
                    // treated as already built.
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;

                    // The image file goes through PhotoUtils.rotaingImageView before its path is
                    // listed.
                    PhotoUtils.rotaingImageView(fileImg);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.imagePath = fileImg;
                    // The grid is not redrawn here; onResume's notifyDataSetChanged shows the new
                    // photo when the fragment resumes.
                    SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid after the camera, album or preview screens may have changed the shared
        // photo list.
        adapter.notifyDataSetChanged();
        SelectPhotosAction.finishActys();
    }

    @Override
    public void onClick(View v) {
        if(v == btnNext){
            // Same length rule as the watcher: Next moves on only with 4 or more characters.
            if (strTitle.length()>3){
                ((ServicePublishActivity)getActivity()).setItem(1);
            }
            else{
                ToastUtil.toastShort(getActivity(),"标题不能少于4个字");
            }
        }
    }
}
