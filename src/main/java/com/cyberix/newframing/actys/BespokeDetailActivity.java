/*
 * Shows one booking's details and lets the handler move it to its next state. onCreate reads
 * bespokeId and title from the Intent, hides the contact button, wires the clicks and starts
 * Task_LoadBespoke. The load callback parses the JSON reply's data object into the text views and
 * sets tvDeal's label and the next state in chooseState. Tapping tvDeal sends that state with
 * Task_RevokeBespoke and, when the reply is accepted, reloads the details so the button shows the
 * new state. userId and userName are filled only by the load callback, and the contact click reads
 * them.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_LoadBespoke;
import com.cyberix.newframing.task.Task_RevokeBespoke;

/**
 * 预约详情
 */
public class BespokeDetailActivity extends FrameBaseActivity implements View.OnClickListener{

    TextView tvTitle;
    TextView tvAddress;
    TextView tvOrgName;
    TextView tvName;
    TextView tvPhone;
    TextView tvContent;
    TextView tvContact;
    TextView tvDeal;
    private String bespokeId;
    private String userId;
    private String userName;
    /**
     * The next state to send when tvDeal is tapped. It stays null until a load returns state 1 or
     * 2, and onClick ignores taps while it is null.
     */
    private String chooseState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.bespoke_detail_activity);
        getNbBar().setNBTitle("预约详情");
        //获取数据
        bespokeId = getIntent().getStringExtra("bespokeId");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        tvContact.setVisibility(View.GONE);
        InitUI();
        LoadBespoke();
    }

    private void InitUI(){
        tvContact.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
    }

    /**
     * 获取预约详情
     */
    private void LoadBespoke(){
        Task_LoadBespoke task = new Task_LoadBespoke();
        task.bespokeId = bespokeId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // The reply is parsed only after CheckReturn accepts it. data.toString() must be
                // JSON with an object under "data" that holds all seven keys read below, because
                // get returns null for a missing key and the getAsString call on it then throws.
                if(CommnAction.CheckReturn(data,getActivity())){
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(data.toString());
                    JsonObject result = element.getAsJsonObject();

                    JsonObject object = result.get("data").getAsJsonObject();
                    //获取数据
                    String orgName = object.get("orgName").getAsString();
                    String address = object.get("address").getAsString();
                    String phone = object.get("phone").getAsString();
                    String content = object.get("content").getAsString();
                    String state = object.get("state").getAsString();
                    userName = object.get("userName").getAsString();
                    userId = object.get("userId").getAsString();

                    tvName.setText(userName);
                    //展示数据
                    tvOrgName.setText(orgName);
                    tvAddress.setText(address);
                    tvPhone.setText(phone);
                    tvContent.setText(content);

                    // State codes map to actions: "1" offers moving to "2", "2" offers moving to
                    // "3", and "3" or "4" disable the button and grey it out. Example: for a
                    // booking at "1", a tap sends "2"; the reload then reports "2", and the next
                    // tap sends "3".
                    if("1".equals(state)){//待处理
                        chooseState = "2";
                        tvDeal.setEnabled(true);
                        tvDeal.setText("接受处理");
                    }else if("2".equals(state)){//处理中
                        chooseState = "3";
                        tvDeal.setEnabled(true);
                        tvDeal.setText("完成处理");
                    }else if("3".equals(state)){//处理完成
                        // In the final states chooseState keeps its earlier value, but the button
                        // is disabled, so a tap does not reach onClick for it.
                        tvDeal.setText("已处理");
                        tvDeal.setEnabled(false);
                        tvDeal.setBackgroundColor(getResources().getColor(R.color.lightgray));
                    }else if("4".equals(state)){//已拒绝
                        tvDeal.setText("已拒绝");
                        tvDeal.setEnabled(false);
                        tvDeal.setBackgroundColor(getResources().getColor(R.color.lightgray));
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if(v == tvContact){
            String username = EMClient.getInstance().getCurrentUser();
            // userId comes from the last load. Comparing it with the logged-in chat user stops the
            // user from opening a chat with themselves.
            if(userId.equals(username)){
                ToastUtil.toastShort(this,"不能和自己聊天");
                return;
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId",userId);
            intent.putExtra("userName",userName);
            intent.putExtra("headImg","");
            startActivity(intent);
        }else if(v == tvDeal){
            // This guards taps made before the first load has finished, or when the load did not
            // return state 1 or 2.
            if(chooseState == null){
                return;
            }
            revokeBespoke();
        }
    }
    /**
     * 预约咨询处理状态修改
     */
    private void revokeBespoke(){
        Task_RevokeBespoke task = new Task_RevokeBespoke();
        task.bespokeId = bespokeId;
        task.state = chooseState;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if(CommnAction.CheckReturn(data,getActivity())){
                    ToastUtil.toastShort(getActivity(),"撤销成功");
                    // Reloading, rather than updating the views here, lets the server's reported
                    // state set the new label and chooseState.
                    LoadBespoke();
                }
            }
        };
        task.start();
    }

}
