/*
 * Publishes a service entry with a title, text, optional photos or recorded video, and, for two of
 * three category choices, a price and deadline. onCreate fills the bound views and registers
 * listeners. Picked or captured photos go into the static SelectPhotosAction.tempSelectBitmap
 * list, which the grid and onResume read, while recorded videos add to soundFiles. On submit,
 * photos are first uploaded by UploadFile, whose callback collects server paths into imgFiles and
 * then calls upload; upload picks Task_SaveAgriTech or Task_SaveAgriSociety depending on whether
 * linOther is hidden. Drafts of title and content persist under the FrmDBService config keys
 * "Title" and "Content" and are cleared after a successful publish.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.cyberix.newframing.task.Task_SaveAgriSociety;
import com.cyberix.newframing.task.Task_SaveAgriTech;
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

public class NewServicePubActivity extends FrameBaseActivity implements ActionSheet.MenuItemClickListener, View.OnClickListener {
    /**
     * The view fields are package-private because NewServicePubActivity$$ViewBinder, in the same
     * package, assigns and clears them directly.
     */
    EditText etTitle;
    EditText etContent;
    TextView tvAddress;
    TextView tvZF;
    TextView tvSH;
    TextView tvZJ;
    Button btnSubmit;
    GridView noScrollgridview;

    LinearLayout linOther;
    EditText etPrice;
    TextView tvEndTime;
    GridAdapter adapter;
    /**
     * Request code for the camera intent. The video recorder uses the literal 1001, so these two
     * must stay different for onActivityResult to route correctly.
     */
    private final int TAKE_PICTURE = 1;
    /**
     * Holds today's date, captured in InitUI. month is Calendar's zero-based value, which is why
     * the date picker is seeded with month + 1.
     */
    private int month, day, year;
    private String typeId;
    private String typeCode;
    private String cameraFileName;
    /**
     * Server-side paths returned by the attachment upload. The list stays empty until UploadFile
     * succeeds, and once it is non-empty a later submit skips uploading again.
     */
    private List<String> imgFiles = new ArrayList<>();//图片
    /**
     * Holds the values VideoActivity returns under "soundFile". Each one is also combined with
     * FarmMainAppAction.soundPath to build the thumbnail shown in ivVideo.
     */
    private List<String> soundFiles = new ArrayList<>();//视频
    RelativeLayout rlVideo;
    ImageView addVideo;
    ImageView addPhoto;
    ImageView ivVideo;
    /**
     * Local path of the last recorded video, handed to VideoPlayActivity when the thumbnail is
     * tapped.
     */
    private String videoPath;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * sh and zj are "1" when tvSH or tvZJ is the selected category. Both are empty when tvZF is
     * chosen or nothing is chosen, and only saveAgriSociety sends them.
     */
    private String sh = "";
    private String zj = "";
    LinearLayout linAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.new_servicepub_activity);
        getNbBar().setNBTitle("发布服务");
        getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        limitTextLength(this, etTitle, 10, "标题不能超过10个字");
        limitTextLength(this, etContent, 300, "内容不能超过300个字");
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // typeId and typeCode come from the launching intent and are passed unchanged as
        // servicetype and servicecode to whichever save task runs. They are null if the caller did
        // not supply them.
        typeId = getIntent().getStringExtra("typeId");
        typeCode = getIntent().getStringExtra("typeCode");
        // "Title" and "Content" are the keys showDialog writes when the user chooses to save on
        // leaving, so a saved draft reappears the next time this screen opens.
        tvAddress.setText(FrmDBService.getConfigValue("LocationAddress"));
        etTitle.setText(FrmDBService.getConfigValue("Title"));
        etContent.setText(FrmDBService.getConfigValue("Content"));
        adapter = new GridAdapter(getActivity());
        noScrollgridview.setAdapter(adapter);
        tvZF.setOnClickListener(this);
        tvSH.setOnClickListener(this);
        tvZJ.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        addPhoto.setOnClickListener(this);
        addVideo.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

    }

    private void InitEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A position equal to the number of selected photos lies one past the last photo
                // (with 3 photos, position 3) and opens the camera or album chooser. Any smaller
                // position opens a preview starting at that photo's index.
                if (position == SelectPhotosAction.tempSelectBitmap.size()) {
                    ActionSheet actionSheet = new ActionSheet(getActivity());
                    actionSheet.setCancelButtonTitle("取消");
                    actionSheet.addItems("拍照", "本地相册");
                    actionSheet.setItemClickListener(NewServicePubActivity.this);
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
        switch (itemPosition) {
            case 0://相机
                takePhoto();
                break;
            case 1://相册
                startActivity(new Intent(getActivity(), FrmPhotoAlbumActivity.class));
                break;
        }
    }

    public void takePhoto() {
        // The name is the current time to the second in the pattern yyyyMMddHHmmss, for example a
        // 14-digit stamp followed by ".jpg".
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File out = new File(FileUtils.SDPATH + cameraFileName);
        File pathFile = new File(out.getParent());
        // The SDPATH directory is created first because createNewFile fails on a missing parent.
        // On that IOException the method shows a toast and returns without opening the camera.
        if (!pathFile.exists()) pathFile.mkdirs();
        try {
            out.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // The name is stored in config as well as in the field, so onActivityResult can still find
        // the file if the activity is recreated while the camera app is in front and the field is
        // reset.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, out, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE://相机返回
                if (getActivity().RESULT_OK == resultCode) {
                    // The photo is added only while the selection is below SelectPhotosAction.num.
                    // When the selection is full, the captured file stays on disk but is not
                    // selected.
                    if (SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                        cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                        String sdPath = FileUtils.SDPATH + cameraFileName;
                        // The new file is handed to the media scanner, and the album helper is
                        // marked as not built, so the album picker rebuilds its bucket list and
                        // includes this photo.
                        IOHelp.scanImage(getContext(), sdPath, null);
                        AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                        PhotoUtils.rotaingImageView(sdPath);
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.imagePath = sdPath;
                        SelectPhotosAction.tempSelectBitmap.add(takePhoto);
                    }
                }
                break;
            case 1001://录制视频或取消
                if (resultCode == RESULT_OK) {
                    // Only RESULT_OK is handled here, so cancelling the recorder leaves soundFiles
                    // and videoPath unchanged.
                    String soundFile = data.getStringExtra("soundFile");
                    soundFiles.add(soundFile);
                    videoPath = data.getStringExtra("path");
                    imageLoader.displayImage(soundFile + FarmMainAppAction.soundPath, ivVideo, options);
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
            linAdd.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
        } else if(soundFiles.size()>0){
            linAdd.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
        }else {
            linAdd.setVisibility(View.VISIBLE);
            noScrollgridview.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        }
        SelectPhotosAction.finishActys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The photo selection is static state on SelectPhotosAction, shared with the album and
        // preview screens and outliving this activity, so clearCach is called when this screen is
        // destroyed.
        SelectPhotosAction.clearCach();
    }

    @Override
    public void onClick(View clickView) {
        if (clickView == addPhoto) {
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("拍照", "本地相册");
            actionSheet.setItemClickListener(NewServicePubActivity.this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        } else if (clickView == addVideo) {
            // Only the camera permission is checked, and no runtime request is made here. If it is
            // denied, a toast tells the user to grant it in settings and the recorder does not
            // open.
            if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
                return;
            } else {
                Intent intent = new Intent(this, VideoActivity.class);
                // The recorder's result comes back in onActivityResult under case 1001.
                startActivityForResult(intent, 1001);
            }
        } else if (clickView == ivVideo) {
            Intent videoIntent = new Intent(this, VideoPlayActivity.class);
            // ivVideo is shown only when soundFiles is non-empty (see onResume), which is when
            // videoPath has been set.
            videoIntent.putExtra("path", videoPath);
            startActivity(videoIntent);
        } else if (clickView == tvEndTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // month + 1 turns Calendar's zero-based month into the picker's one-based month, so
            // January (0) becomes 1. The chosen date is written only to tvEndTime and not back to
            // year, month and day, so the picker always reopens on today's date.
            picker.setSelectedDate(year, month + 1, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {

                @Override
                public void onSubmit(Date date) {
                    // saveAgriSociety later reads this yyyy-MM-dd text back as limitTime.
                    String convertString = DateUtil.convertDate(date, "yyyy-MM-dd");
                    tvEndTime.setText(convertString);
                }
            });
            picker.showAtBottom();
        } else if (clickView == btnSubmit) {
            String title = etTitle.getText().toString().trim();
            String content = etContent.getText().toString().trim();
            // A title is required. The content may be empty only when at least one photo or video
            // is attached.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.toastShort(NewServicePubActivity.this, "请输入标题");
                return;
            }
            if (TextUtils.isEmpty(content) && soundFiles.size() == 0 && SelectPhotosAction.tempSelectBitmap.size() == 0) {
                ToastUtil.toastShort(NewServicePubActivity.this, "请详细描述你的问题");
                return;
            }
            showLoading();
            // The button is disabled and relabelled before any asynchronous task starts, so
            // further taps do nothing while a publish is running. Each failure callback restores
            // its label and colour.
            btnSubmit.setEnabled(false);
            btnSubmit.setText("已发布");
            btnSubmit.setBackgroundResource(com.epoint.resource.R.color.gray);
            if (SelectPhotosAction.tempSelectBitmap.size() > 0) {//上传图片
                // A non-empty imgFiles means an earlier upload succeeded but the save then failed.
                // The retry reuses those server paths instead of uploading the photos again.
                if (imgFiles.size() == 0) {
                    UploadFile();
                } else {
                    upload();
                }
            } else {
                upload();
            }
        } else {
            // Because of where the listeners are registered, any click reaching this branch comes
            // from tvZF, tvSH or tvZJ. All three are reset to black on transparent and sh and zj
            // are cleared before the clicked one is highlighted. tvZF hides linOther, which routes
            // upload to saveAgriTech; tvSH or tvZJ shows it and sets its own flag to "1".
            tvZF.setTextColor(Color.parseColor("#000000"));
            tvZF.setBackgroundResource(R.drawable.textview_transparent_bg);
            tvSH.setTextColor(Color.parseColor("#000000"));
            tvSH.setBackgroundResource(R.drawable.textview_transparent_bg);
            tvZJ.setTextColor(Color.parseColor("#000000"));
            tvZJ.setBackgroundResource(R.drawable.textview_transparent_bg);
            sh = "";
            zj = "";
            if (clickView == tvZF) {
                linOther.setVisibility(View.GONE);
                tvZF.setTextColor(Color.parseColor("#FFFFFF"));
                tvZF.setBackgroundResource(R.drawable.textview_blue_bg);
            } else if (clickView == tvSH) {
                sh = "1";
                linOther.setVisibility(View.VISIBLE);
                tvSH.setTextColor(Color.parseColor("#FFFFFF"));
                tvSH.setBackgroundResource(R.drawable.textview_blue_bg);
            } else if (clickView == tvZJ) {
                zj = "1";
                linOther.setVisibility(View.VISIBLE);
                tvZJ.setTextColor(Color.parseColor("#FFFFFF"));
                tvZJ.setBackgroundResource(R.drawable.textview_blue_bg);
            }
        }
    }

    private void UploadFile() {
        List<File> files = new ArrayList<File>();
        // Paths are read from the shared selection in order, so the uploaded files keep the order
        // of the grid.
        int count = SelectPhotosAction.tempSelectBitmap.size();
        for (int i = 0; i < count; i++) {
            String imagePath = SelectPhotosAction.tempSelectBitmap.get(i).imagePath;
            // Each photo's recompressed copy is uploaded; the picked photo stays as it was.
            files.add(new File(compress(imagePath)));
        }
        Task_UpdateAttachment updateAttachment = new Task_UpdateAttachment();
        updateAttachment.files = files;
        updateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object resultValue) {
                // The loading indicator is hidden in both outcomes. On success it stays hidden
                // while the save task started by upload runs.
                hideLoading();
                if (CommnAction.CheckReturn(resultValue, getActivity())) {
                    String info = CommnAction.getInfo(resultValue);
                    Gson gson = new Gson();
                    List<FileModel> files = gson.fromJson(info, new TypeToken<ArrayList<FileModel>>() {
                    }.getType());
                    for (int i = 0; i < files.size(); i++) {
                        FileModel model = files.get(i);
                        // Only entries whose filetype is "0" go into imgFiles, and every other
                        // entry in the response is ignored. The local list here shadows the outer
                        // files list.
                        if ("0".equals(model.filetype)) {
                            imgFiles.add(model.filepath);
                        }
                    }
                    upload();
                } else {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("立即发布");
                    btnSubmit.setBackgroundResource(R.color.tomato);
                }
            }
        };
        updateAttachment.start();
    }

    private void upload() {
        // The route depends only on linOther's visibility, which the category clicks set. When it
        // is hidden, saveAgriTech runs without price, deadline or the sh and zj flags; when it is
        // visible, saveAgriSociety sends them.
        if (linOther.getVisibility() == View.GONE) {
            saveAgriTech();
        } else {
            saveAgriSociety();
        }
    }

    private void saveAgriSociety() {
        Task_SaveAgriSociety saveAgriTech = new Task_SaveAgriSociety();
        // The text is sent untrimmed, while the check in onClick tested the trimmed text. The
        // imgFiles and soundFiles lists are passed as references, not copied.
        saveAgriTech.title = etTitle.getText().toString();
        saveAgriTech.content = etContent.getText().toString();
        saveAgriTech.limitTime = tvEndTime.getText().toString();
        saveAgriTech.price = etPrice.getText().toString();
        saveAgriTech.servicetype = typeId;
        saveAgriTech.servicecode = typeCode;
        saveAgriTech.imgFiles = imgFiles;
        saveAgriTech.soundFiles = soundFiles;
        saveAgriTech.zj = zj;
        saveAgriTech.sh = sh;
        saveAgriTech.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object resultValue) {
                hideLoading();
                if (CommnAction.CheckReturn(resultValue, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "发布成功");
                    // Blanking the draft keys after success stops InitUI from restoring this
                    // published text the next time the screen opens.
                    FrmDBService.setConfigValue("Title", "");
                    FrmDBService.setConfigValue("Content", "");
                    finish();
                } else {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("立即发布");
                    btnSubmit.setBackgroundResource(R.color.tomato);
                }
            }
        };
        saveAgriTech.start();
    }

    private void saveAgriTech() {
        // Builds the same request as saveAgriSociety except that limitTime, price, zj and sh are
        // not set.
        Task_SaveAgriTech saveAgriTech = new Task_SaveAgriTech();
        saveAgriTech.title = etTitle.getText().toString();
        saveAgriTech.content = etContent.getText().toString();
        saveAgriTech.servicetype = typeId;
        saveAgriTech.servicecode = typeCode;
        saveAgriTech.imgFiles = imgFiles;
        saveAgriTech.soundFiles = soundFiles;
        saveAgriTech.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object resultValue) {
                hideLoading();
                if (CommnAction.CheckReturn(resultValue, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "发布成功");
                    FrmDBService.setConfigValue("Title", "");
                    FrmDBService.setConfigValue("Content", "");
                    finish();
                } else {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("立即发布");
                    btnSubmit.setBackgroundResource(R.color.tomato);
                }
            }
        };
        saveAgriTech.start();
    }

    @Override
    public void onNBBack() {
        // Back from the navigation bar leaves at once only when both the trimmed title and the
        // trimmed content are empty; otherwise it asks whether to keep a draft.
        final String title = etTitle.getText().toString().trim();
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            finish();
        } else {
            showDialog(title, content);
        }
    }

    private void showDialog(final String title, final String content) {
        // The dialog offers three choices. tvSave stores the trimmed title and content as a draft
        // and closes the screen, tvNoSave blanks the draft and closes it, and tvCancle only
        // dismisses the dialog. Photos and video are not part of the draft.
        final AlertDialog.Builder nopermissionDialog = new AlertDialog.Builder(getActivity());
        nopermissionDialog.setTitle("");
        View serverView = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog_activity, null);
        nopermissionDialog.setView(serverView);
        // The dialog is created before the click listeners are attached because each handler must
        // dismiss this instance.
        final AlertDialog alertDialog = nopermissionDialog.create();
        TextView tvSave = (TextView) serverView.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                FrmDBService.setConfigValue("Title", title);
                FrmDBService.setConfigValue("Content", content);
                finish();
            }
        });
        TextView tvNoSave = (TextView) serverView.findViewById(R.id.tvNoSave);
        tvNoSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                FrmDBService.setConfigValue("Title", "");
                FrmDBService.setConfigValue("Content", "");
                finish();
            }
        });
        TextView tvCancle = (TextView) serverView.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
