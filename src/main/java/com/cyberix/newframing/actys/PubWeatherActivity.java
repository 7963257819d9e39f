/*
 * Screen for sending a disaster report. It shows the current time, the configured location and
 * user name, and lets the user pick one of three crop options and one of three severity options.
 * The user can also type text and attach photos and/or a recorded video. Photos live in the shared
 * list SelectPhotosAction.tempSelectBitmap, which the camera result appends to and whose size the
 * grid click and onResume check. On submit, photos are compressed and sent through
 * Task_UpdateAttachment first; the server's file paths fill imageUrls before upload sends the
 * report through Task_SaveOrUpdateDisasterWeather. Without photos, upload runs directly.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.GridAdapter;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_SaveOrUpdateDisasterWeather;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.actys.FrmGalleryPreviewActivity;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PubWeatherActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLoc)
    TextView tvLoc;
    @BindView(R.id.tvFarmAddress)
    TextView tvFarmAddress;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvZzy)
    TextView tvZzy;
    @BindView(R.id.tvYzy)
    TextView tvYzy;
    @BindView(R.id.tvSbny)
    TextView tvSbny;
    @BindView(R.id.tvLight)
    TextView tvLight;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.tvSevere)
    TextView tvSevere;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.addVideo)
    ImageView addVideo;
    @BindView(R.id.addPhoto)
    ImageView addPhoto;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.linAdd)
    LinearLayout linAdd;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * videoPath is the local file handed to the player. soundFile is the other value the video
     * screen returns: it is sent as videoPaths and is the prefix of the thumbnail URL.
     */
    private String videoPath;
    /**
     * kind and degree hold the tag of the chosen option view. While either is still null, submit
     * refuses to send.
     */
    private String kind;
    private String degree;
    private String soundFile;
    private GridAdapter adapter;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Request code for the camera intent. Its value is 1, which keeps it apart from the 1002 used
     * for video recording.
     */
    private final int TAKE_PICTURE = 0x000001;
    private String cameraFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.pub_weather_activity);
        getNbBar().setNBTitle("灾情直报");
        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        // The time is stamped once when the screen opens. tvTime's text at submit is what upload
        // sends as the report time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        tvTime.setText(timeFormat.format(curDate));
        // The Province, City and District config values are joined with no separator.
        tvLoc.setText(FrmDBService.getConfigValue("Province") + FrmDBService.getConfigValue("City") + FrmDBService.getConfigValue("District"));
        tvFarmAddress.setText(FrmDBService.getConfigValue("Street"));
        tvUserName.setText(FrmDBService.getConfigValue("realName"));

        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);

        tvTime.setOnClickListener(this);
        tvZzy.setOnClickListener(this);
        tvYzy.setOnClickListener(this);
        tvSbny.setOnClickListener(this);
        tvLight.setOnClickListener(this);
        tvMiddle.setOnClickListener(this);
        tvSevere.setOnClickListener(this);
        addPhoto.setOnClickListener(this);
        addVideo.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Used in onActivityResult to load the video thumbnail into ivVideo.
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A position equal to the photo count is treated as the add cell and opens the
                // camera/album menu. For example, with 2 photos, positions 0 and 1 open a preview
                // and position 2 opens the menu.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet sheet = new ActionSheet(getActivity());
                    sheet.setCancelButtonTitle("取消");
                    sheet.addItems("拍照", "本地相册");
                    sheet.setItemClickListener(PubWeatherActivity.this);
                    sheet.setCancelableOnTouchMenuOutside(true);
                    sheet.showMenu();
                } else {
                    // Any other position opens the preview at that photo's index, with operations
                    // enabled.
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
        // Opens the same menu as the grid's add cell. The choice arrives in onItemClick.
        if (v == addPhoto) {
            ActionSheet sheet = new ActionSheet(getActivity());
            sheet.setCancelButtonTitle("取消");
            sheet.addItems("拍照", "本地相册");
            sheet.setItemClickListener(this);
            sheet.setCancelableOnTouchMenuOutside(true);
            sheet.showMenu();
        } else if (v == addVideo) {
            // Recording needs the camera, so when that permission is denied the user is told and
            // no screen starts. A finished recording comes back in onActivityResult under 1002.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(this, VideoActivity.class);
            startActivityForResult(intent, 1002);
        } else if (v == ivVideo) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("path", videoPath);
            startActivity(intent);
        } else if (v == tvZzy || v == tvYzy || v == tvSbny) {
            // All three are cleared first, so at most one stays selected. The tapped view ends up
            // selected, and kind takes its tag.
            tvZzy.setSelected(false);
            tvYzy.setSelected(false);
            tvSbny.setSelected(false);
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }
            kind = String.valueOf(v.getTag());
        } else if (v == tvLight || v == tvMiddle || v == tvSevere) {
            // Same single-choice handling as the crop group above, but it sets degree.
            tvLight.setSelected(false);
            tvMiddle.setSelected(false);
            tvSevere.setSelected(false);
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }
            degree = String.valueOf(v.getTag());
        } else if (v == btnSubmit) {
            // Checks run in this order: media, then crop, then degree. For example, with one photo
            // and no crop chosen, only the crop message shows. A video alone (soundFile set) also
            // passes the media check.
            if (TextUtils.isEmpty(soundFile) && SelectPhotosAction.tempSelectBitmap.size() == 0) {
                ToastUtil.toastShort(this, "请上传照片或视频");
            } else if (TextUtils.isEmpty(kind)) {
                ToastUtil.toastShort(this, "请选择受灾作物");
            } else if (TextUtils.isEmpty(degree)) {
                ToastUtil.toastShort(this, "请选择受灾程度");
            } else {
                // Photos must be uploaded first so that their server paths can go into the report.
                if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
                    UploadFile();
                } else {
                    upload();
                }
            }
        }
    }

    /**
     * Handles both action sheets. Item 0 is the first added entry (camera) and 1 is the album.
     * Cancel and anything else do nothing.
     */
    @Override
    public void onItemClick(int itemPosition) {
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                startActivity(new Intent(getActivity(), FrmPhotoAlbumActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Creates an empty target file named from the current time and launches the camera with
     * TAKE_PICTURE. If the permission is denied or the file cannot be created, it stops before
     * launching.
     */
    public void takePhoto() {
        if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity(), "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
            return;
        }
        // The name is a yyyyMMddHHmmss timestamp plus .jpg, so it changes at most once a second.
        String time = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss");
        cameraFileName = time + ".jpg";
        File file = new File(FileUtils.SDPATH + cameraFileName);
        // Missing directories are created first; otherwise createNewFile would throw IOException.
        File parent = new File(file.getParent());
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // The name is saved in config so that onActivityResult rebuilds the path from this stored
        // value rather than from the field.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only when the camera returned OK and the list is still below
                // SelectPhotosAction.num. At the cap, the shot is not added to the list.
                if (getActivity().RESULT_OK == resultCode && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                    cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                    String path = FileUtils.SDPATH + cameraFileName;
                    // Registers the new file with the media scanner and marks the album helper's
                    // bucket list as not built.
                    IOHelp.scanImage(getContext(), path, null);
                    AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                    PhotoUtils.rotaingImageView(path);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.imagePath = path;
                    // Appending here is enough for the grid, because onResume, which runs on
                    // return, refreshes the adapter.
                    SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                }
                break;
            case 1002:
                // Both extras come from the video screen. The thumbnail URL is soundFile followed
                // by FarmMainAppAction.soundPath.
                if (RESULT_OK == resultCode) {
                    soundFile = data.getStringExtra("soundFile");
                    videoPath = data.getStringExtra("path");
                    imageLoader.displayImage(soundFile + FarmMainAppAction.soundPath, ivVideo, options);
                }
                break;
        }
    }

    /**
     * Runs on every return from the camera, album or preview, and picks the visible area. Photos
     * take priority; otherwise a video shows rlVideo; with neither, the add buttons in linAdd
     * show. For example, with 1 photo and a video, only the grid shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
            linAdd.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(soundFile)) {
                linAdd.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
            } else {
                linAdd.setVisibility(View.VISIBLE);
                noScrollgridview.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
            }
        }
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPhotosAction.clearCach();
    }

    /**
     * Shows loading, compresses each selected image with compressPath at 300, and uploads the
     * files in list order. On a good reply, it rebuilds imageUrls from the returned filepath
     * values and calls upload. On a bad reply, loading is hidden and no report is sent.
     */
    private void UploadFile() {
        showLoading();
        int length = SelectPhotosAction.tempSelectBitmap.size();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            String path = compressPath(SelectPhotosAction.tempSelectBitmap.get(i).imagePath, 300);
            File file = new File(path);
            files.add(file);
        }
        Task_UpdateAttachment task = new Task_UpdateAttachment();
        task.files = files;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    // Cleared first so that a repeated submit does not append duplicate paths.
                    imageUrls.clear();
                    String object = CommnAction.getInfo(data);
                    Gson g = new Gson();
                    List<FileModel> list = g.fromJson(object, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    int num = list.size();
                    for (int j = 0; j < num; j++) {
                        imageUrls.add(list.get(j).filepath);
                    }
                    upload();
                }
            }
        };
        task.start();
    }

    /**
     * Stays empty when no photos were selected, so upload then sends an empty list.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Reads the text, the choices, the time and the media fields at call time, then starts the
     * save task. A good reply shows a toast and closes the screen. Otherwise the screen stays open
     * for another try.
     */
    private void upload() {
        Task_SaveOrUpdateDisasterWeather task = new Task_SaveOrUpdateDisasterWeather();
        task.content = etContent.getText().toString();
        task.degree = degree;
        task.kind = kind;
        task.time = tvTime.getText().toString();
        task.imgPaths = imageUrls;
        task.videoPaths = soundFile;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "上传成功");
                    finish();
                }
            }
        };
        task.start();
    }
}
