/*
 * Lets the user add a pet, or edit or delete an existing one, depending on whether the starting
 * intent carries a "petinfo" PetInfoModel. initUI picks the mode and buttons, and initData loads
 * the model into fields and views. The choice rows open PetChooseActivity, the birthday row opens
 * a date picker and the photo opens a camera/album menu, with results arriving in
 * onActivityResult. On submit, a newly picked image is uploaded first and its returned path
 * becomes imgUrl. updatePet or savePet then sends the record and finishes once
 * CommnAction.CheckReturn accepts the reply.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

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
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.model.PetInfoModel;
import com.cyberix.newframing.task.Task_DelPet;
import com.cyberix.newframing.task.Task_SavePet;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.newframing.task.Task_UpdatePet;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddPetActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {

    ImageView ivPet;
    RelativeLayout rlKind,rlSex,rlTime,rlJy;
    TextView tvKind,tvSex,tvJy,tvTime,tvSubmit,tvDelete;
    EditText etName,etWeight;

    /**
     * onActivityResult dispatches on requestCode alone, so these three codes and the three CHOOSE_
     * codes must all differ.
     */
    private final int TAKE_PICTURE = 1001;
    private final int OpenPhoto_REQUESTCODE = 1002;// 打开相册的请求代码
    private final int SetPhotoZoomRequestCode = 1003;// 相册的截取请求代码

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Local path of a photo picked or taken on this screen. When it is non-empty, submit uploads
     * it before saving.
     */
    private String imgPath;
    private String cameraFileName;
    /**
     * Image URL sent with the pet. It comes from the model when editing and is replaced by the
     * uploaded file path after an upload.
     */
    private String imgUrl;

    /**
     * type_id, sex and sterilisation hold ids, taken from the model or from PetChooseActivity's
     * "id" extra, while the matching text views show names.
     */
    private String petId;
    private String name;
    private String type_id;
    private String sex;
    private String weight;
    private String birthday;
    private String sterilisation;
    /**
     * Set in initUI and read by onClick and the upload callback to choose between updatePet and
     * savePet.
     */
    private int flag; // 1 动物详情 2 添加动物
    private final int CHOOSE_KIND = 1004;
    private final int CHOOSE_SEX = 1005;
    private final int CHOOSE_JY = 1006;

    /**
     * Today's date, computed in initData and used only to preselect the date picker. A chosen date
     * goes to tvTime, not into these.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setLayout, since Android applies a theme to views inflated after it is set.
        setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
        setLayout(R.layout.activity_add_pet);

        // initUI must run first because initData uses the imageLoader and options that initUI
        // creates.
        initUI();
        initData();
    }

    private void initUI(){

        // The presence of the "petinfo" extra alone decides edit mode; initData checks the same
        // extra to load the model.
        if (getIntent().hasExtra("petinfo")){
            flag = 1;
            getNbBar().setNBTitle("动物详情");
            tvDelete.setVisibility(View.VISIBLE);
            tvSubmit.setText("提交修改");
        }else {
            flag = 2;
            getNbBar().setNBTitle("添加动物");
            tvDelete.setVisibility(View.GONE);

            tvSubmit.setText("确定");
        }
        ivPet.setOnClickListener(this);
        rlKind.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        rlJy.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction
                .getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    private void initData(){

        if (getIntent().hasExtra("petinfo")){
            PetInfoModel infoModel = (PetInfoModel) getIntent().getSerializableExtra("petinfo");
            petId = infoModel.pet_id;
            type_id = infoModel.type_id;
            birthday = infoModel.birthday;
            sex = infoModel.sex;
            sterilisation = infoModel.sterilisation;
            weight = infoModel.weight;
            name = infoModel.name;
            imgUrl = infoModel.img;

            etName.setText(name);
            etWeight.setText(weight);
            tvTime.setText(birthday);
            tvKind.setText(infoModel.type_name);
            if (TextUtils.isEmpty(imgUrl)){
                imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, ivPet, options);
            }else {
                imageLoader.displayImage(imgUrl, ivPet, options);
            }
            // sex is coded "1"/"2" and sterilisation "0"/"1". Any other value, including null,
            // leaves the text view as the layout set it.
            if ("1".equals(sex)){
                tvSex.setText("公");
            }else if ("2".equals(sex)){
                tvSex.setText("母");
            }

            if ("0".equals(sterilisation)){
                tvJy.setText("未绝育");
            }else if ("1".equals(sterilisation)){
                tvJy.setText("已绝育");
            }

        }

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); //获取年
        month = c.get(Calendar.MONTH); //获取月份，0表示1月份
        day = c.get(Calendar.DAY_OF_MONTH); //获取当前天数
    }

    @Override
    public void onClick(View v) {
        if (v == ivPet){
            // 创建图标对话框
            ActionSheet menuView = new ActionSheet(getActivity());
            menuView.setCancelButtonTitle("取消");
            menuView.addItems("拍照", "本地相册");
            menuView.setItemClickListener(this);
            menuView.setCancelableOnTouchMenuOutside(true);
            menuView.showMenu();
        }else if (v == rlKind){
            // The three choice rows differ only in the flag extra ("1", "2", "3") and the request
            // code, which onActivityResult uses to route the reply to the right field.
            Intent intent = new Intent(this, PetChooseActivity.class);
            intent.putExtra("flag","1");
            startActivityForResult(intent,CHOOSE_KIND);
        }else if (v == rlSex){
            Intent intent = new Intent(this, PetChooseActivity.class);
            intent.putExtra("flag","2");
            startActivityForResult(intent,CHOOSE_SEX);
        }else if (v == rlJy){
            Intent intent = new Intent(this, PetChooseActivity.class);
            intent.putExtra("flag","3");
            startActivityForResult(intent,CHOOSE_JY);
        }else if (v == rlTime){
            // The soft keyboard is hidden first because the picker opens at the bottom of the
            // screen.
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            picker.setSelectedDate(year, month, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date data) {
                    // The date is kept only as text in tvTime; submit reads birthday back from
                    // that view in yyyy-MM-dd form.
                    tvTime.setText(DateUtil.convertDate(data,"yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        }else if (v == tvSubmit){
            name = etName.getText().toString();
            weight = etWeight.getText().toString();
            birthday = tvTime.getText().toString();

            // Name, birthday and kind are required and checked in that order. sex, weight and
            // sterilisation may still be empty and are passed on as they are.
            if (TextUtils.isEmpty(name)){
                ToastUtil.toastShort(this,"请输入动物名称");
                return;
            }
            if (TextUtils.isEmpty(birthday)){
                ToastUtil.toastShort(this,"请选择动物生日");
                return;
            }
            if (TextUtils.isEmpty(type_id)){
                ToastUtil.toastShort(this,"请选择动物种类");
                return;
            }

            // With no new photo the record is sent at once with the current imgUrl; otherwise
            // UploadFile runs first and its callback picks update or save by flag. Example:
            // editing a pet and changing only its name calls updatePet with the model's original
            // img.
            if (TextUtils.isEmpty(imgPath)){
                if (flag == 1){
                    updatePet();
                }else if (flag == 2){
                    savePet();
                }
            }else {
                UploadFile();
            }
        }else if (v == tvDelete){
            delPet();
        }
    }

    /**
     * Reached only when flag is 1. It sends petId from the model plus all held fields; img is
     * either the model's URL or the freshly uploaded path.
     */
    private void updatePet(){
        Task_UpdatePet task_updatePet = new Task_UpdatePet();
        task_updatePet.petId = petId;
        task_updatePet.name = name;
        task_updatePet.type_id = type_id;
        task_updatePet.sex = sex;
        task_updatePet.weight = weight;
        task_updatePet.birthday = birthday;
        task_updatePet.sterilisation = sterilisation;
        task_updatePet.img = imgUrl;

        task_updatePet.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if(CommnAction.CheckReturn(object, getActivity())){
                    ToastUtil.toastShort(getActivity(), "修改成功");
                    finish();
                }
            }
        };

        task_updatePet.start();
    }

    /**
     * Deletes by petId, which only initData sets from the model, and closes the screen on success;
     * the delete button is visible only in edit mode.
     */
    private void delPet(){
        Task_DelPet task_delPet = new Task_DelPet();
        task_delPet.petId = petId;
        task_delPet.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if(CommnAction.CheckReturn(object, getActivity())){
                    ToastUtil.toastShort(getActivity(), "删除成功");
                    finish();
                }
            }
        };

        task_delPet.start();
    }

    /**
     * Uploads the file at the path returned by compress(imgPath) as a one-element list. The
     * callback parses the reply with Gson as a list of FileModel and keeps the first entry's
     * filepath as imgUrl before saving the pet.
     */
    private void UploadFile(){
        showLoading();
        List<File> doglist = new ArrayList<>();
        doglist.add(new File(compress(imgPath)));
        Task_UpdateAttachment task_updateAttachment = new Task_UpdateAttachment();
        task_updateAttachment.files = doglist;
        task_updateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if(CommnAction.CheckReturn(object, getActivity())){
                    imgUrl = "";

                    String json = CommnAction.getInfo(object);
                    // The reply info is a JSON array, and only element 0 is read because a single
                    // file was sent.
                    List<FileModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<FileModel>>() {}.getType());
                    imgUrl = list.get(0).filepath;
                    if (flag == 1){
                        updatePet();
                    }else if (flag == 2){
                        savePet();
                    }
                }
            }
        };
        task_updateAttachment.start();
    }

    /**
     * Shows the loading indicator; the callback hides it whatever the reply and finishes only when
     * CheckReturn succeeds.
     */
    private void savePet(){
        showLoading();
        Task_SavePet task_savePet = new Task_SavePet();
        task_savePet.name = name;
        task_savePet.type_id = type_id;
        task_savePet.sex = sex;
        task_savePet.weight = weight;
        task_savePet.birthday = birthday;
        task_savePet.sterilisation = sterilisation;
        task_savePet.img = imgUrl;

        task_savePet.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if(CommnAction.CheckReturn(object, getActivity())){
                    ToastUtil.toastShort(getActivity(), "添加成功");
                    finish();
                }
            }
        };

        task_savePet.start();
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions follow the order given to addItems: 0 opens the camera and 1 the album.
        switch (itemPosition) {
            case 0:
                takePhoto();
                break;
            case 1:
                openpic();
                break;
        }
    }

    public void takePhoto() {
        // The file is named by the current time to the second in yyyyMMddHHmmss form, so two shots
        // in the same second share one name. Its folder under FileUtils.SDPATH is created before
        // the empty file.
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss")
                + ".jpg";
        File file = new File(FileUtils.SDPATH + cameraFileName);
        File dir = new File(file.getParent());

        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // The name is stored through FrmDBService because the camera runs as another activity and
        // this one may be recreated meanwhile, losing the field. The TAKE_PICTURE branch reads it
        // back from there.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);
    }

    private void openpic() {
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        startActivityForResult(innerIntent, OpenPhoto_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so the base activity also receives the result, then the request code
        // picks the branch.
        switch (requestCode) {
            case CHOOSE_KIND:
                if (resultCode == RESULT_OK){
                    // name is only the label shown; the "id" extra is the value later saved.
                    String name = data.getStringExtra("name");
                    type_id = data.getStringExtra("id");
                    tvKind.setText(name);
                }
                break;
            case CHOOSE_SEX:
                if (resultCode == RESULT_OK){
                    String name = data.getStringExtra("name");
                    sex = data.getStringExtra("id");
                    tvSex.setText(name);
                }
                break;
            case CHOOSE_JY:
                if (resultCode == RESULT_OK){
                    String name = data.getStringExtra("name");
                    sterilisation = data.getStringExtra("id");
                    tvJy.setText(name);
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // This branch tests only for returned data. If PhotoUtils yields no path, the
                // previous photo and imgPath stay as they were.
                if(data!=null){
                    Uri uri=PhotoUtils.geturi(getActivity(),data);
                    String filePath = PhotoUtils.getPath(this, uri);
                    if (filePath == null) {
                        break;
                    }

                    imageLoader.displayImage("file://" + filePath,ivPet,options);
                    imgPath = filePath;
                }
                break;
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The shot is used only while SelectPhotosAction's shared selection holds
                    // fewer than num items; otherwise it is ignored and imgPath is unchanged.
                    if (SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
                        cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                        String path = FileUtils.SDPATH + cameraFileName;
                        //旋转图片
                        PhotoUtils.rotaingImageView(path);

                        imageLoader.displayImage("file://" + path,ivPet,options);
                        imgPath = path;
                    }
                }
                break;
        }
    }
}
