/*
 * Lists a user's saved signatures and lets the user set a default, delete one, pick one for a
 * caller or add a new one. onResume reloads the list into data, which the adapter shares. The
 * adapter sends row actions back through handler as a what code, with the row position in obj.
 * Saving a default and deleting both end by reloading the list.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.SignatureAdapter;
import com.cyberix.newframing.model.SignModel;
import com.cyberix.newframing.task.Task_DefaultSign;
import com.cyberix.newframing.task.Task_DelSign;
import com.cyberix.newframing.task.Task_ListSign;

import java.util.ArrayList;
import java.util.List;

public class SignatureActivity extends FrameBaseActivity {

    @BindView(R.id.listview)
    ListView listview;

    private String userId;//用户ID
    private String flag;//签名选择标识

    private List<SignModel> data = new ArrayList<>();

    private SignatureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("我的签名");
        getNbBar().nbRightText.setText("添加签名");
        setLayout(R.layout.mysign_activity);
        // A flag extra means a caller opened the screen to pick a signature, so the user id and
        // flag come from that caller; otherwise the stored userId is used and flag stays null.
        if(getIntent().hasExtra("flag")) {
            userId = getIntent().getStringExtra("userId");
            flag = getIntent().getStringExtra("flag");
        }else {
            userId = FrmDBService.getConfigValue("userId");
        }
        // The adapter holds this same data list, so listSign only has to call notifyDataSetChanged
        // after refilling it.
        adapter = new SignatureAdapter(this,data,handler,flag);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        listSign();
    }

    private void listSign(){
        Task_ListSign task = new Task_ListSign();
        task.userId = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    data.clear();
                    String res = CommnAction.getInfo(obj);
                    List<SignModel> list = new Gson().fromJson(res, new TypeToken<ArrayList<SignModel>>() {}.getType());
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    private void del(int position){
        Task_DelSign task = new Task_DelSign();
        task.signId = data.get(position).signId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The list is reloaded whatever the response, so the row disappears only if the
                // server removed it.
                listSign();
            }
        };
        task.start();
    }

    private void save(int position){
        Task_DefaultSign task = new Task_DefaultSign();
        task.signId = data.get(position).signId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                listSign();
            }
        };
        task.start();
    }

    private void choose(int position){
        // Returns the chosen signature's URL under "imgUrl" with RESULT_OK and closes, so the
        // caller reads it from the activity result.
        String imageUrl = data.get(position).signUrl;
        Intent intent = new Intent();
        intent.putExtra("imgUrl",imageUrl);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // More than two entries means three already exist, the limit, so adding is refused: size 3
        // shows the toast, while size 2 opens AddSignActivity.
        if(data.size()>2){
            ToastUtil.toastShort(this,"签名数不能超过3条");
            return;
        }
        Intent intent = new Intent(SignatureActivity.this, AddSignActivity.class);
        intent.putExtra("userId",userId);
        startActivity(intent);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be an Integer row position: what 0 makes that row the default, 1
                // deletes it and 2 returns it to the caller; other codes are ignored.
                case 0:
                    save((Integer) msg.obj);
                    break;
                case 1:
                    del((Integer) msg.obj);
                    break;
                case 2:
                    choose((Integer) msg.obj);
                    break;
            }
        }
    };
}
