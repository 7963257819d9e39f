/*
 * Shows one expert passed in the "ListExpertModel" extra, which FarmZJServiceActivity puts when a
 * list row is tapped. onCreate fills the name, the "擅长:" fields line, the intro and the head
 * image, then registers this activity as click listener for the user row and the consult button.
 * onClick tells the two apart by view identity. The row opens FarmUserInfoActivity with the
 * expert's userId, and the button opens ChatActivity unless the expert is the logged-in chat user.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListExpertModel;

/**
 * 专家服务详情
 */
public class FarmZJServiceDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    Button ziXunDetail;
    LinearLayout linUser;

    TextView tvName;

    TextView tvFields;

    RoundedImageView ivHeadImageView;

    TextView tvInfo;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private ListExpertModel listExpertModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_zjservice_listdetail_activity);
        getNbBar().setNBTitle("专家详情");
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        // The extra is required, since every later line in onCreate and onClick reads
        // listExpertModel.
        listExpertModel = (ListExpertModel) getIntent().getSerializableExtra("ListExpertModel");
        tvName.setText(listExpertModel.userName);
        tvFields.setText("擅长:" + listExpertModel.fields);
        tvInfo.setText(listExpertModel.intro);
        if (TextUtils.isEmpty(listExpertModel.headImg)) {
            imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivHeadImageView, options);
        } else {
            imageLoader.displayImage(listExpertModel.headImg, ivHeadImageView, options);
        }
        ziXunDetail.setOnClickListener(this);
        linUser.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == linUser) {
            Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
            intent.putExtra("userId", listExpertModel.userId);
            startActivity(intent);
        } else if (view == ziXunDetail) {
            String currentUser = EMClient.getInstance().getCurrentUser();
            // Comparing the expert's id with the chat client's current user stops a user from
            // opening a chat with themselves.
            if (listExpertModel.userId.equals(currentUser)) {
                ToastUtil.toastShort(this, "不能和自己聊天");
                return;
            }
            Intent intent = new Intent(this, ChatActivity.class);
            // ChatActivity receives the id, name and head image under these keys.
            intent.putExtra("userId", listExpertModel.userId);
            intent.putExtra("userName", listExpertModel.userName);
            intent.putExtra("headImg", listExpertModel.headImg);
            startActivity(intent);
        }
    }
}
