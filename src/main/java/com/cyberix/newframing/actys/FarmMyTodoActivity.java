package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_UnReadpendItem;

/**
 * This is the menu screen that leads to the to-do list and the handled-items list, and it shows
 * the unread to-do count.
 */
public class FarmMyTodoActivity extends FrameBaseActivity implements View.OnClickListener {

    RelativeLayout rlMyTodo;
    RelativeLayout rlMyDeal;
    TextView tvMyTodo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_mytodo_activity);
        getNbBar().setNBTitle("事项处理");
        rlMyTodo.setOnClickListener(this);
        rlMyDeal.setOnClickListener(this);
    }

    /**
     * The count is fetched again every time the screen resumes, so it reflects items handled in
     * the list screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUnReadpendItem();
    }

    private void getUnReadpendItem() {
        Task_UnReadpendItem task = new Task_UnReadpendItem();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, FarmMyTodoActivity.this.getActivity())) {
                    JsonParser parser = new JsonParser();
                    // The response is expected to look like {"data":{"countread":...}}. If data or
                    // countread is missing, an exception is thrown instead of updating the label.
                    JsonObject json = parser.parse(object.toString()).getAsJsonObject();
                    JsonObject jsonChild = json.get("data").getAsJsonObject();
                    String countread = jsonChild.get("countread").getAsString();
                    // countread is shown as it arrives, for example "我的待办(3个)" when the count is
                    // 3.
                    tvMyTodo.setText("我的待办(" + countread + "个)");
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if (v == rlMyTodo) {
            Intent intent = new Intent(FarmMyTodoActivity.this, MyTodoListActivity.class);
            startActivity(intent);
        } else if (v == rlMyDeal) {
            Intent intent = new Intent(FarmMyTodoActivity.this, MyDealListActivity.class);
            startActivity(intent);
        }
    }
}
