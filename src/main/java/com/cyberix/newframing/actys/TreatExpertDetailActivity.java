/*
 * Shows one doctor's details and first few reviews for the doctorId intent extra. onCreate hides
 * the contact button, then sends two independent requests. One fills the header text, avatar and
 * label chips from a single doctor object; the other loads up to three reviews into the list. The
 * contact button appears only when the doctor reply has a chat id different from the stored user
 * id. Tapping it opens a chat with that id, and tapping the reviews text opens the full review
 * list.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.component.comm.WarpLinearLayout;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.DoctorEvaluationAdapter;
import com.cyberix.newframing.model.DoctorEvaluationModel;
import com.cyberix.newframing.model.ExpertModel;
import com.cyberix.newframing.task.Task_LoadDocorById;
import com.cyberix.newframing.task.Task_LoadDoctorEvaluation;

import java.util.ArrayList;
import java.util.List;

public class TreatExpertDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    @BindView(R.id.ivHead)
    RoundedImageView ivHead; //头像
    @BindView(R.id.tvName)
    TextView tvName; //姓名
    @BindView(R.id.tvOrgName)
    TextView tvOrgName; //单位
    @BindView(R.id.tvWzNum)
    TextView tvWzNum; //问诊数目
    @BindView(R.id.tvHpNum)
    TextView tvHpNum; //好评率
    @BindView(R.id.tvIntro)
    TextView tvIntro; //擅长
    @BindView(R.id.tvDescribes)
    TextView tvDescribes; //具体描述
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout; //标签
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tvWzpj)
    TextView tvWzpj;
    @BindView(R.id.tvContact)
    TextView tvContact; //联系医生


    private DoctorEvaluationAdapter adapter;
    private List<DoctorEvaluationModel> data = new ArrayList<>();

    /**
     * Label texts taken from the doctor's markString, split on ';'.
     */
    private String[] markStr;


    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String doctorId; //医生Id
    /**
     * Doctor's chat account id from the detail reply; null until that reply arrives.
     */
    private String doctorIM; //环信Id
    private String doctorName; //医生姓名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_treat_expert_detail);
        getNbBar().setNBTitle("医生详情");
        initUI();
        // Stays hidden until loadDocorById decides whether this doctor can be contacted.
        tvContact.setVisibility(View.GONE);
        loadDocorById();
        loadDoctorEvaluation();

    }

    private void initUI() {
        // doctorId is read here, before either request in onCreate uses it.
        doctorId = getIntent().getStringExtra("doctorId");
        adapter = new DoctorEvaluationAdapter(this, data);
        listview.setAdapter(adapter);
        tvWzpj.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    /**
     * 根据id去请求某个专家的详情
     */

    private void loadDocorById() {
        showLoading();
        Task_LoadDocorById getById = new Task_LoadDocorById();
        getById.id = doctorId;
        getById.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo2(object);
                    ExpertModel model = new Gson().fromJson(json, ExpertModel.class);
                    if (TextUtils.isEmpty(model.img)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivHead, options);
                    } else {
                        imageLoader.displayImage(model.img, ivHead, options);
                    }
                    doctorIM = model.doctorIM;
                    doctorName = model.doctor_name;
                    // Contact stays hidden when the doctor has no chat id or the chat id equals
                    // the stored userId config value.
                    if (TextUtils.isEmpty(doctorIM) || doctorIM.equals(FrmDBService.getConfigValue("userId"))) {
                        tvContact.setVisibility(View.GONE);
                    } else {
                        tvContact.setVisibility(View.VISIBLE);
                    }
                    tvName.setText(doctorName);
                    tvDescribes.setText(model.describes);
                    tvOrgName.setText(model.org_name);
                    tvWzNum.setText("问诊数：" + model.recordCount);
                    tvHpNum.setText("好评率：" + model.goodPercent);
                    tvIntro.setText("擅长：" + model.experience);
                    // A markString such as "a;b" becomes two label views; an empty or null
                    // markString adds none.
                    if (!TextUtils.isEmpty(model.markString)) {
                        markStr = model.markString.split(";");
                        accessLabel();
                    }

                }
            }
        };
        getById.start();
    }

    /**
     * 请求数据
     */

    private void loadDoctorEvaluation() {
        Task_LoadDoctorEvaluation getEval = new Task_LoadDoctorEvaluation();
        getEval.doctorId = doctorId;
        // Only the first page of three reviews is shown here; the full list is in the activity
        // opened from tvWzpj.
        getEval.pageno = "1";
        getEval.pagesize = "3";
        getEval.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo(object);
                    // The list is cleared before refilling, so a repeated load replaces the
                    // entries instead of duplicating them.
                    data.clear();
                    List<DoctorEvaluationModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<DoctorEvaluationModel>>() {
                    }.getType());
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        getEval.start();
    }

    /**
     * 添加标签
     */

    private void accessLabel() {
        int length = markStr.length;
        for (int i = 0; i < length; i++) {
            // Each label becomes a new gray TextView with white text and 10-pixel padding, added
            // to the wrapping layout; this method only adds views and never removes any.
            TextView textView = new TextView(this);
            textView.setText(markStr[i]);
            textView.setBackgroundResource(R.drawable.textview_gray_background);
            textView.setTextColor(getResources().getColor(com.epoint.resource.R.color.white));
            textView.setPadding(10, 10, 10, 10);
            warpLinearLayout.addView(textView);

        }
    }


    @Override
    public void onClick(View v) {
        if (v == tvWzpj) {
            Intent intent = new Intent(this, DoctorEvaluationListActivity.class);
            intent.putExtra("doctorId", doctorId);
            startActivity(intent);
        } else if (v == tvContact) {
            String toChatUsername = doctorIM;
            // Also compares the id with the chat client's logged-in user and shows a toast instead
            // of opening a chat with oneself.
            if (toChatUsername.equals(EMClient.getInstance().getCurrentUser())) {
                ToastUtil.toastShort(this, "不能和自己聊天");
                return;
            }

            // The chat screen receives the doctor's chat id and display name.
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", toChatUsername);
            intent.putExtra("userName", doctorName);
            startActivity(intent);
        }
    }
}
