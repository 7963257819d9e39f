/*
 * Lets the user write a notice title and content, attach photos, and then go on to choosing
 * recipients. Photos live in the static list SelectPhotosAction.tempSelectBitmap, which the grid
 * adapter shows and onActivityResult adds camera shots to. The grid cell just past the photos
 * opens an action sheet that leads to the camera or the album screen, and any other cell opens a
 * preview. onResume refreshes the grid after those screens return, and onDestroy calls
 * SelectPhotosAction.clearCach. Tapping rlSelect checks the text and starts ChoosePeopleActvivity.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.epoint.custom.ActionSheet;
import com.epoint.resource.R;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.ManagerGoodsChangePicAdapter;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.actys.FrmGalleryPreviewActivity;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 发布通知
 */

public class FarmPubInformActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener{
    /**
     * Request code sent with the camera launch and matched again in onActivityResult.
     */
    private final int TAKE_PICTURE = 1;
    GridView noScrollgridview;
    ManagerGoodsChangePicAdapter adapter;

    EditText etContent;
    EditText etTitle;
    RelativeLayout rlSelect;
    /**
     * Name of the photo file under FileUtils.SDPATH. It is also saved in the config store, and
     * onActivityResult reads it back from there rather than from this field.
     */
    private String cameraFileName;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setLayout so that the views inflated by setLayout use it.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.farm_pubinform_activity);
        getNbBar().setNBTitle("发布通知");
        // InitUI and InitEvent use noScrollgridview and rlSelect, so they run only after setLayout
        // has supplied the views.
        InitUI();
        InitEvent();

    }

    private void InitUI() {
        adapter = new ManagerGoodsChangePicAdapter(this);
        noScrollgridview.setAdapter(adapter);
        rlSelect.setOnClickListener(this);
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
                //如果是点击最后一个添加图片
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    // Reached when the tapped cell is one past the selected photos. For example,
                    // with two photos at positions 0 and 1, tapping position 2 opens this sheet.
                    // Its items reach onItemClick(int) as 0 for the camera and 1 for the album.
                    ActionSheet dialog = new ActionSheet(getActivity());
                    dialog.setCancelButtonTitle("取消");
                    dialog.addItems("拍照","本地相册");
                    dialog.setItemClickListener(FarmPubInformActivity.this);
                    dialog.setCancelableOnTouchMenuOutside(true);
                    dialog.showMenu();
                } else {
                    // The preview gets the tapped photo's index as "ID" together with the
                    // showOperation flag.
                    Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
                    intent.putExtra("ID", position);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Because the text is trimmed, a title or content made only of spaces counts as empty and
        // stops here with a toast.
        if (v==rlSelect){
            String title = etTitle.getText().toString().trim();
            String content=etContent.getText().toString().trim();
            if (("").equals(title)){
                ToastUtil.toastShort(this,"请输入标题");
                return;
            }
            if (("").equals(content)){
                ToastUtil.toastShort(this,"请输入内容");
                return;
            }
            // The title and content travel as extras to the recipient screen, and this activity
            // stays on the back stack.
            Intent intent = new Intent(this, ChoosePeopleActvivity.class);
            intent.putExtra("title",title);
            intent.putExtra("content",content);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        // itemPosition follows the order given to addItems: 0 starts the camera and 1 starts the
        // album screen.
        switch (itemPosition){
            case 0:
                takePhoto();
                break;
            case 1:
                // The album is started without a request code, so onActivityResult never sees it,
                // and the grid picks up any change in onResume.
                startActivity(new Intent(getActivity(), FrmPhotoAlbumActivity.class));
            default:
                break;
        }
    }

    public void takePhoto(){
            // 检查相机权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // When camera permission is denied, the method shows a long toast and returns
                // before any file is made.
                Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // The file name is the current time to the second, in yyyyMMddHHmmss form, with a
                // .jpg suffix.
                cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
                File file = new File(FileUtils.SDPATH + cameraFileName); // 传照片的全名,和路径
                // Missing parent folders are created first, because createNewFile would otherwise
                // throw for a path whose folder does not exist.
                File parentFile = new File(file.getParent());
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                try {
                    // An empty file is created before the camera starts. If that fails, the method
                    // toasts the path and returns, and nothing is saved or launched.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
                    return;
                }
                // The name is stored before the launch so that onActivityResult can rebuild the
                // same path.
                FrmDBService.setConfigValue("cameraFileName", cameraFileName);
                ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);

            } catch (Exception e) {
                e.printStackTrace();
                // On any later failure, the file at that path is deleted only if it is still
                // zero-length, which drops the empty placeholder made above.
                File emptyFile = new File(FileUtils.SDPATH + cameraFileName);
                if (emptyFile.exists() && emptyFile.length() == 0) {
                    emptyFile.delete();
                }
                ToastUtil.toastShort(getActivity(), "相机无法启动");
            }

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是拍照界面
        if (requestCode == TAKE_PICTURE) {
            getActivity();
            // The photo is added only when the camera returned RESULT_OK and the list holds fewer
            // than SelectPhotosAction.num items. When the list is already full, the picture stays
            // on disk but is not added.
            if (resultCode == RESULT_OK && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                String filePath = FileUtils.SDPATH + cameraFileName;
                // The file is passed to IOHelp.scanImage, and AlbumHelper's
                // hasBuildImagesBucketList flag is set to false before the photo joins the list.
                IOHelp.scanImage(getContext(), filePath, null);
                AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                // The image at filePath goes through PhotoUtils.rotaingImageView before its path
                // is added to the list.
                PhotoUtils.rotaingImageView(filePath);
                ImageItem takePhoto = new ImageItem();
                takePhoto.imagePath = filePath;
                SelectPhotosAction.tempSelectBitmap.add(takePhoto);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The list may have changed in the camera, album or preview screens, so the grid is
        // redrawn each time this screen comes back.
        adapter.notifyDataSetChanged();
        SelectPhotosAction.finishActys();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tempSelectBitmap is static, so clearCach is called when this screen is destroyed.
        SelectPhotosAction.clearCach();
    }
}
