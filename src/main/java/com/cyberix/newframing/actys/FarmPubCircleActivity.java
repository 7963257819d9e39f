/*
 * Screen for composing a post from text, an optional topic, the stored location text, and either
 * selected photos or one recorded video. With photos selected, publishing compresses them on a
 * worker thread, then sends message 0 to handler; on the main thread UploadFile sends them with
 * Task_UpdateAttachment, joins the returned paths into imgFiles and calls upload(), which saves
 * the post with Task_SaveCircle. Selected images live in the shared static
 * SelectPhotosAction.tempSelectBitmap, which the camera result here and other picker screens fill
 * and which is cleared on success and in onDestroy. onResume chooses which attachment area to show
 * from that list and from soundFile.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.framing.util.LocationHelper;
import com.cyberix.framing.util.PermissionManager;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.GridAdapter;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_SaveCircle;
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
 * 发动态
 */
public class FarmPubCircleActivity extends FrameBaseActivity implements
        View.OnClickListener, ActionSheet.MenuItemClickListener {

    /**
     * These view fields are assigned directly by the binder class in the same package, so they
     * must stay non-private; they are null after unbinding.
     */
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.tvLoc)
    TextView tvLoc;
    @BindView(R.id.btnPub)
    Button btnPub;

    @BindView(R.id.rlSelectHT)
    RelativeLayout rlSelectHT;
    @BindView(R.id.tvHT)
    TextView tvHT;

    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.addVideo)
    ImageView addVideo;
    @BindView(R.id.addPhoto)
    ImageView addPhoto;

    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    private GridAdapter adapter;

    /**
     * Comes from the "topicId" extra at start or from the request 1001 result; stays null when no
     * topic is picked and is sent as is.
     */
    private String topicId;

    /**
     * Rebuilt by compressPic on the worker thread and read by UploadFile on the main thread only
     * after the handler message, so the two never overlap.
     */
    List<File> files = new ArrayList<>();
    /**
     * Comma-joined server paths of uploaded images; null when the post has no images.
     */
    private String imgFiles;
    /**
     * Set from the recorder's "soundFile" extra; it is sent with the post, prefixes the thumbnail
     * URL, and when non-empty makes onResume show the video area.
     */
    private String soundFile;
    /**
     * Local path handed to the player; null until a recorder result arrives.
     */
    private String videoPath;
    @BindView(R.id.linAdd)
    LinearLayout linAdd;

    /**
     * Also saved in config under "cameraFileName"; onActivityResult reads it from there rather
     * than from this field.
     */
    private String cameraFileName;
    /**
     * Request code for the camera, distinct from 1001 (topic) and 1002 (video).
     */
    private final int TAKE_PICTURE = 1;
    private GlideImageLoader glide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getNbBar().setNBTitle("发布消息圈");

        setLayout(R.layout.farm_pubcircle_activity);
        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        InitUI();
        InitEvent();
        // An address already stored in config is shown as is; location lookup starts only when
        // none is stored and fine location is granted.
        String circleAddress = FrmDBService.getConfigValue("LocationAddress");
        tvLoc.setText(circleAddress);

        // A caller may preselect a topic; the "topicName" extra is only used for display.
        if (getIntent().hasExtra("topicId")) {
            topicId = getIntent().getStringExtra("topicId");
            String topicName = getIntent().getStringExtra("topicName");
            tvHT.setText(topicName);
        }
        if (TextUtils.isEmpty(circleAddress) && PermissionManager.hasACCESS_FINE_LOCATION()) {
            //启动定位
            new LocationHelper(getApplicationContext()).baiduInit();
        }

        // Request code 100 is the one that onRequestPermissionsResult records.
        PermissionManager.requestPermission(this, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays, so index i pairs each permission with
        // its own result before it is stored in PermissionManager.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PermissionManager.setPermission(permission, PackageManager.PERMISSION_GRANTED);
                } else {
                    PermissionManager.setPermission(permission, PackageManager.PERMISSION_DENIED);
                }
            }
        }
    }

    /**
     * Every click goes to this activity, and onClick tells the views apart by identity.
     */
    private void InitUI() {
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        btnPub.setOnClickListener(this);
        rlSelectHT.setOnClickListener(this);

        addPhoto.setOnClickListener(this);
        addVideo.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        glide = new GlideImageLoader();
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index,
                                    long id) {
                // An index equal to the number of selected images lies past the last image: with 3
                // selected, taps on 0–2 open a preview of that image and a tap on 3 opens the
                // camera or album sheet.
                if (index == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    actionSheet.setItemClickListener(FarmPubCircleActivity.this);
                    actionSheet.setCancelableOnTouchMenuOutside(true);
                    actionSheet.showMenu();
                } else {
                    Intent intent = new Intent(getActivity(),
                            FrmGalleryPreviewActivity.class);
                    // The preview receives the grid position, which matches the image's index in
                    // tempSelectBitmap.
                    intent.putExtra("ID", index);
                    intent.putExtra("showOperation", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only text is rejected before the button is disabled, so a rejected attempt
        // leaves it usable.
        if (v == btnPub) {
            //发动态
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                ToastUtil.toastShort(this, "请输入详细内容");
                return;
            }
            // Disabling the button stops a second tap from starting another upload; both task
            // callbacks re-enable it on failure.
            showLoading();
            btnPub.setEnabled(false);
            btnPub.setText("已发布");
            btnPub.setBackgroundResource(com.epoint.resource.R.color.gray);

            // With images selected, compression runs off the main thread and the upload continues
            // through the handler. With none selected, imgFiles is cleared and the post is saved at
            // once.
            if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
                TaskThread taskThread = new TaskThread();
                taskThread.start();
            } else {
                imgFiles = null;
                upload();
            }
        } else if (v == rlSelectHT) {
            //选择话题
            startActivityForResult(new Intent(this, SelectCircleActivity.class), 1001);

        } else if (v == addPhoto) {
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        } else if (v == addVideo) {
            //录视频
             if (ActivityCompat.checkSelfPermission(FarmPubCircleActivity.this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            } else {
                startActivityForResult(new Intent(this, VideoActivity.class), 1002);
            }

        } else if (v == ivVideo) {
            // Plays videoPath, which is null until a recording has been returned.
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("path", videoPath);
            startActivity(intent);
        }
    }

    //图片压缩
    private void compressPic() {
        // Passes 300 KB as the target to compressPath for each selected image in order, so files
        // index i matches tempSelectBitmap index i.
        int googleFileSizeKB = 300;
        int size = SelectPhotosAction.tempSelectBitmap.size();
        //开始压缩图片
        files.clear();
        for (int i = 0; i < size; i++) {
            ImageItem imageItem = SelectPhotosAction.tempSelectBitmap.get(i);
            String path = compressPath(imageItem.imagePath, googleFileSizeKB);
            File file = new File(path);
            files.add(file);
        }
    }

    /**
     * The callback hides loading and then upload() shows it again, so the two steps look like one
     * wait.
     */
    private void UploadFile() {
        Task_UpdateAttachment updateAttachment = new Task_UpdateAttachment();
        updateAttachment.files = this.files;
        updateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                //下面开始更新动态
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    imgFiles = "";
                    String json = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    List<FileModel> list = gson.fromJson(json, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    int count = list.size();
                    // Joins the returned paths in order: paths a, b and c give "a,b,c".
                    imgFiles = list.get(0).filepath;
                    for (int idx = 1; idx < count; idx++) {
                        imgFiles = imgFiles + "," + list.get(idx).filepath;
                    }
                    upload();
                } else {
                    // On failure the button is restored, so the user can tap again and the whole
                    // compress-and-upload runs anew.
                    btnPub.setEnabled(true);
                    btnPub.setText("立即发布");
                    btnPub.setBackgroundResource(R.color.tomato);
                }
            }
        };
        updateAttachment.start();
    }

    private void upload() {
        showLoading();
        Task_SaveCircle saveCircle = new Task_SaveCircle();
        // Trimmed the same way as in the empty check in onClick.
        saveCircle.content = etContent.getText().toString().trim();

        saveCircle.uploadFile = imgFiles;
        saveCircle.soundFile = soundFile;
        saveCircle.topicId = topicId;
        saveCircle.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // On success the shared selection is emptied, the caller gets RESULT_OK and the
                // screen closes.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "发布成功");
                    SelectPhotosAction.clearCach();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    btnPub.setEnabled(true);
                    btnPub.setText("立即发布");
                    btnPub.setBackgroundResource(R.color.tomato);
                }
            }
        };
        saveCircle.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Position 0 is "拍照" (camera) and 1 is "本地相册" (album), the same order as addItems; album
        // picks reach the shared selection and show up after onResume.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                startActivity(new Intent(getActivity(), FrmPhotoAlbumActivity.class));
                break;
        }
    }

    public void takePhoto() {
        try {
            // The yyyyMMddHHmmss pattern gives a 14-digit name plus ".jpg", so two shots within
            // one second share a name.
            cameraFileName = DateUtil.convertDate(new Date(),
                    "yyyyMMddHHmmss") + ".jpg";
            File file = new File(FileUtils.SDPATH + cameraFileName);
            File parentDir = new File(file.getParent());
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            try {
                // An empty file is created before the camera starts; if that fails, a toast is
                // shown and the camera is not launched.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.toastShort(getActivity(),
                        FileUtils.SDPATH + cameraFileName + "文件无法创建");
                return;
            }
            FrmDBService.setConfigValue("cameraFileName", cameraFileName);
            // 通过摄像头拍照获取图片
            ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);
        } catch (Exception e) {
            // Any failure while preparing or launching the camera ends here. A toast names the
            // missing camera permission when it is denied, otherwise a general toast is shown.
            if (ActivityCompat.checkSelfPermission(FarmPubCircleActivity.this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            } else {
                e.printStackTrace();
                ToastUtil.toastShort(getActivity(), "相机无法打开");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only on RESULT_OK and while fewer than SelectPhotosAction.num
                // images are selected; past that limit the shot is saved but not selected.
                if (getActivity().RESULT_OK == resultCode && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    String path = FileUtils.SDPATH + cameraFileName;
                    // Makes the gallery see the new file, and clearing hasBuildImagesBucketList
                    // makes the album rebuild its list so the photo appears there.
                    IOHelp.scanImage(getContext(), path, null);
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    PhotoUtils.rotaingImageView(path);
                    // 加入到选中中
                    ImageItem item = new ImageItem();
                    item.imagePath = path;
                    SelectPhotosAction.tempSelectBitmap.add(item);
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    // data is read only on RESULT_OK, since a cancelled picker may return none.
                    topicId = data.getStringExtra("topicId");
                    String topicName = data.getStringExtra("topicName");
                    tvHT.setText(topicName);

                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    soundFile = data.getStringExtra("soundFile");
                    videoPath = data.getStringExtra("path");
                    // The thumbnail URL is soundFile followed by FarmMainAppAction.soundPath.
                    glide.displayImage(getActivity(), soundFile + FarmMainAppAction.soundPath, ivVideo);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return from the camera, album or preview, so the grid shows the current
        // shared selection.
        adapter.notifyDataSetChanged();

        // Photos win over video, and video wins over the empty add row; only one of the three
        // areas is visible.
        if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
            linAdd.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(soundFile)) {
            linAdd.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
        } else {
            linAdd.setVisibility(View.VISIBLE);
            noScrollgridview.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        }

        //清理所有Acty
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        // Clearing here makes the next instance start with an empty selection even when the post
        // was never published.
        super.onDestroy();
        //清理选择集合
        SelectPhotosAction.clearCach();
    }

    /**
     * Runs compression off the main thread, then always sends message 0 after a 500 ms pause, even
     * if that sleep is interrupted.
     */
    class TaskThread extends Thread {

        @Override
        public void run() {
            System.out.println("-->做一些耗时的任务");
            try {
                compressPic();
                sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //更新ui
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses that thread's looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is acted on, and only TaskThread sends it.
            if (msg.what == 0) {
                System.out.println("-->回到主线程刷新ui任务");

                //上传所有图片
                //先上传图片
                UploadFile();
            }
        }
    };

}
