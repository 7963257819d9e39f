/*
 * Shows one consultation record, fetched by the id passed in the Intent, and offers the actions
 * its state allows. onCreate sets the layout, then initUI reads the id, wires click listeners and
 * prepares the image loader. loadInquiry then starts a request whose callback parses the reply
 * into a model, saves ids and names into fields, and fills the texts, pictures, progress icons and
 * action buttons. Two actions start a server task (dealIll directly, confirmIll through a dialog),
 * and on success each reruns loadInquiry to redraw the screen. The other actions open further
 * screens using fields saved by the last load, or a full-screen viewer over imgUrls.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.TreatRecordInfoModel;
import com.cyberix.newframing.task.Task_ConfirmIll;
import com.cyberix.newframing.task.Task_DealIll;
import com.cyberix.newframing.task.Task_LoadInquiry;

/**
 * 问诊详情
 */
public class TreatRecordDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * These fields stay package-private because the view binder writes them directly by name.
     */
    @BindView(R.id.ivXzHead)
    RoundedImageView ivXzHead;
    @BindView(R.id.tvXzName)
    TextView tvXzName;
    @BindView(R.id.ivDocHead)
    RoundedImageView ivDocHead;
    @BindView(R.id.tvDocName)
    TextView tvDocName;
    @BindView(R.id.tvTime1)
    TextView tvTime1;
    @BindView(R.id.tvTime2)
    TextView tvTime2;
    @BindView(R.id.tvTime3)
    TextView tvTime3;
    @BindView(R.id.tvTime4)
    TextView tvTime4;
    @BindView(R.id.ivImage1)
    ImageView ivImage1;
    @BindView(R.id.ivImage2)
    ImageView ivImage2;
    @BindView(R.id.ivImage3)
    ImageView ivImage3;
    @BindView(R.id.ivState1)
    ImageView ivState1;
    @BindView(R.id.ivState2)
    ImageView ivState2;
    @BindView(R.id.ivState3)
    ImageView ivState3;
    @BindView(R.id.ivState4)
    ImageView ivState4;
    @BindView(R.id.tvIllDescribes)
    TextView tvIllDescribes;
    @BindView(R.id.ivPet)
    RoundedImageView ivPet;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvConfirmDescribes)
    TextView tvConfirmDescribes;
    @BindView(R.id.tvEvaluationDescribes)
    TextView tvEvaluationDescribes;
    @BindView(R.id.linImage)
    LinearLayout linImage;
    @BindView(R.id.linFunction)
    LinearLayout linFunction;
    @BindView(R.id.tvFunction1)
    TextView tvFunction1;
    @BindView(R.id.tvFunction2)
    TextView tvFunction2;
    @BindView(R.id.tvFunction3)
    TextView tvFunction3;
    @BindView(R.id.tvFunction4)
    TextView tvFunction4;

    /**
     * The id comes from the Intent extra "id". It is sent as the inquiry id when loading and as
     * illId for both server tasks.
     */
    private String id;
    /**
     * This and the following six fields stay null until the first successful load. onClick reads
     * them to build the next screen's Intent.
     */
    private String recordId;
    private String doctorId;
    private String doctorName;
    private String orgName;
    private String userName;
    private String doctorIM;
    private String userIM;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * This stays null until a record with a non-empty illImg loads. The image slots hand it to the
     * full-screen viewer.
     */
    private String[] imgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_treat_record_detail);
        getNbBar().setNBTitle("问诊详情");
        // Order matters: initUI must set id, imageLoader and options before loadInquiry's request
        // and callback use them.
        initUI();
        loadInquiry();
    }

    private void initUI() {
        id = getIntent().getStringExtra("id");

        tvFunction1.setOnClickListener(this);
        tvFunction2.setOnClickListener(this);
        tvFunction3.setOnClickListener(this);
        tvFunction4.setOnClickListener(this);
        ivImage1.setOnClickListener(this);
        ivImage2.setOnClickListener(this);
        ivImage3.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        // These options are shared by every displayImage call on this screen.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    private void loadInquiry() {
        // hideLoading is the first statement of the callback, so the indicator closes on failed
        // replies as well as successful ones.
        showLoading();
        Task_LoadInquiry inquiry = new Task_LoadInquiry();
        inquiry.id = id;
        inquiry.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // When CheckReturn rejects the reply, nothing below runs and the screen keeps
                // whatever it showed before.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo2(obj);
                    // Fields absent from the JSON stay null in the model. setText(null) then shows
                    // an empty text rather than failing.
                    TreatRecordInfoModel model = new Gson().fromJson(json, TreatRecordInfoModel.class);
                    recordId = model.recordId;
                    doctorId = model.doctorId;
                    doctorName = model.doctorName;
                    orgName = model.orgName;
                    userName = model.userName;
                    doctorIM = model.doctorIM;
                    userIM = model.userIM;
                    tvXzName.setText(userName);
                    tvDocName.setText(doctorName);

                    // A step's icon becomes the check drawable only when its timestamp is
                    // non-empty. Nothing here changes ivState1.
                    if (!TextUtils.isEmpty(model.dealTime)) {
                        ivState2.setImageDrawable(getResources().getDrawable(R.drawable.treat_check));
                    }
                    if (!TextUtils.isEmpty(model.endTime)) {
                        ivState3.setImageDrawable(getResources().getDrawable(R.drawable.treat_check));
                    }
                    if (!TextUtils.isEmpty(model.evaluationTime)) {
                        ivState4.setImageDrawable(getResources().getDrawable(R.drawable.treat_check));
                    }
                    tvTime1.setText(model.startTime);
                    tvTime2.setText(model.dealTime);
                    tvTime3.setText(model.endTime);
                    tvTime4.setText(model.evaluationTime);
                    tvIllDescribes.setText(model.illDescribes);
                    tvTypeName.setText(model.petTypeName);
                    tvAge.setText(model.age);
                    tvWeight.setText(model.weight);
                    tvConfirmDescribes.setText(model.confirmDescribes);
                    tvEvaluationDescribes.setText(model.evaluationDescribes);

                    // Code "1" and code "2" each get their own label. Any other value, including
                    // null, gets the third label.
                    if ("1".equals(model.sex)) {
                        tvSex.setText("公");
                    } else if ("2".equals(model.sex)) {
                        tvSex.setText("母");
                    } else {
                        tvSex.setText("其他");
                    }

                    if (TextUtils.isEmpty(model.userImg)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivXzHead, options);
                    } else {
                        imageLoader.displayImage(model.userImg, ivXzHead, options);
                    }
                    if (TextUtils.isEmpty(model.doctorImg)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivDocHead, options);
                    } else {
                        imageLoader.displayImage(model.doctorImg, ivDocHead, options);
                    }
                    if (TextUtils.isEmpty(model.petImg)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, ivPet, options);
                    } else {
                        imageLoader.displayImage(model.petImg, ivPet, options);
                    }

                    // Button table: an empty state hides the whole row. For "1", only tvFunction1
                    // (dealIll) shows. For "2", tvFunction2 (confirm dialog) and tvFunction4
                    // (chat) show. For "3" and "5", only chat shows. For "4", tvFunction3
                    // (TreatAccessActivity) and chat show. Any other value shows the row but
                    // leaves each button's visibility as it was.
                    String state = model.state;
                    if (TextUtils.isEmpty(state)) {
                        linFunction.setVisibility(View.GONE);
                    } else {
                        linFunction.setVisibility(View.VISIBLE);
                        if ("1".equals(state)) {
                            tvFunction1.setVisibility(View.VISIBLE);
                            tvFunction2.setVisibility(View.GONE);
                            tvFunction3.setVisibility(View.GONE);
                            tvFunction4.setVisibility(View.GONE);
                        } else if ("2".equals(state)) {
                            tvFunction1.setVisibility(View.GONE);
                            tvFunction2.setVisibility(View.VISIBLE);
                            tvFunction3.setVisibility(View.GONE);
                            tvFunction4.setVisibility(View.VISIBLE);
                        } else if ("3".equals(state)) {
                            tvFunction1.setVisibility(View.GONE);
                            tvFunction2.setVisibility(View.GONE);
                            tvFunction3.setVisibility(View.GONE);
                            tvFunction4.setVisibility(View.VISIBLE);
                        } else if ("4".equals(state)) {
                            tvFunction1.setVisibility(View.GONE);
                            tvFunction2.setVisibility(View.GONE);
                            tvFunction3.setVisibility(View.VISIBLE);
                            tvFunction4.setVisibility(View.VISIBLE);
                        } else if ("5".equals(state)) {
                            tvFunction1.setVisibility(View.GONE);
                            tvFunction2.setVisibility(View.GONE);
                            tvFunction3.setVisibility(View.GONE);
                            tvFunction4.setVisibility(View.VISIBLE);
                        }
                    }

                    String illImg = model.illImg;
                    if (TextUtils.isEmpty(illImg)) {
                        linImage.setVisibility(View.GONE);
                    } else {
                        // Java's split drops trailing empty strings. For example, "a.jpg;b.jpg;"
                        // gives the two entries a.jpg and b.jpg, which takes the two-image branch.
                        imgUrls = illImg.split(";");
                        linImage.setVisibility(View.VISIBLE);
                        if (imgUrls.length == 1) {
                            imageLoader.displayImage(imgUrls[0], ivImage1, options);
                            // INVISIBLE keeps the unused slots' space, so the shown images stay in
                            // their positions. An invisible view also receives no clicks, so its
                            // index is never requested from imgUrls.
                            ivImage2.setVisibility(View.INVISIBLE);
                            ivImage3.setVisibility(View.INVISIBLE);
                        } else if (imgUrls.length == 2) {
                            imageLoader.displayImage(imgUrls[0], ivImage1, options);
                            imageLoader.displayImage(imgUrls[1], ivImage2, options);
                            ivImage3.setVisibility(View.INVISIBLE);
                        } else {
                            imageLoader.displayImage(imgUrls[0], ivImage1, options);
                            imageLoader.displayImage(imgUrls[1], ivImage2, options);
                            imageLoader.displayImage(imgUrls[2], ivImage3, options);
                        }
                    }
                }
            }
        };
        // The request runs asynchronously, and the fields above are filled only when refresh is
        // called.
        inquiry.start();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, since a single listener serves all seven clickable
        // views.
        if (v == tvFunction1) {
            dealIll();
        } else if (v == tvFunction2) {
            showdialog();
        } else if (v == tvFunction3) {
            // The Intent carries the values saved by the last successful load, so they are null if
            // no load has succeeded yet.
            Intent intent = new Intent(this, TreatAccessActivity.class);
            intent.putExtra("recordId", recordId);
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("doctorName", doctorName);
            intent.putExtra("orgName", orgName);
            this.startActivity(intent);
        } else if (v == tvFunction4) {
            Intent intent = new Intent(this, ChatActivity.class);
            // When the config value is "0", the chat opens with the doctor's IM id and name. Any
            // other value, including a missing one, opens it with the user's.
            if ("0".equals(FrmDBService.getConfigValue("isDoctor"))) {
                intent.putExtra("userId", doctorIM);
                intent.putExtra("userName", doctorName);
            } else {
                intent.putExtra("userId", userIM);
                intent.putExtra("userName", userName);
            }
            this.startActivity(intent);
        } else if (v == ivImage1) {
            // The index passed matches the slot's position in imgUrls.
            FarmMainAppAction.showFullImage(this, imgUrls, 0);
        } else if (v == ivImage2) {
            FarmMainAppAction.showFullImage(this, imgUrls, 1);
        } else if (v == ivImage3) {
            FarmMainAppAction.showFullImage(this, imgUrls, 2);
        }
    }

    /**
     * The dialog uses the edit_dialog layout's own tvQd and tvQx views as buttons instead of the
     * builder's buttons.
     */
    private void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        final View whiteDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.edit_dialog, null);
        builder.setView(whiteDialogView);
        // The dialog is created before the listeners are attached so they can capture it and
        // dismiss it.
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) whiteDialogView.findViewById(R.id.tvTitle);
        tvTitle.setText("添加确诊意见");
        final EditText etRemark = (EditText) whiteDialogView.findViewById(R.id.etRemark);

        TextView tvQd = (TextView) whiteDialogView.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = etRemark.getText().toString().trim();
                // Input that is blank after trimming shows a toast and keeps the dialog open with
                // its text intact.
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.toastShort(getContext(), "请输入确诊意见");
                    return;
                }
                // The request is started before the dialog closes. Its result arrives later
                // through confirmIll's own callback.
                confirmIll(remark);
                hideSoftKeyboard();
                alertDialog.dismiss();
            }
        });

        TextView tvQx = (TextView) whiteDialogView.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the activity's id as illId together with the trimmed text. On success, the whole
     * screen reloads, so the new state's buttons appear. On a rejected reply, nothing changes.
     */
    private void confirmIll(String describes) {
        Task_ConfirmIll confirmIll = new Task_ConfirmIll();
        confirmIll.illId = id;
        confirmIll.describes = describes;
        confirmIll.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    loadInquiry();
                }
            }
        };
        confirmIll.start();
    }

    /**
     * Follows the same pattern as confirmIll but sends no text. The button for it appears only
     * while the state is "1".
     */
    private void dealIll() {
        Task_DealIll dealIll = new Task_DealIll();
        dealIll.illId = id;
        dealIll.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    loadInquiry();
                }
            }
        };
        dealIll.start();
    }
}
