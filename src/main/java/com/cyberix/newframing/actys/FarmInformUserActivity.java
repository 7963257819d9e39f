/*
 * Shows the users who received a notice in a grid, switching between a read list and an unread
 * list that arrive as intent extras. onCreate builds one adapter over the shared data list, and
 * onClick refills that list from readend or unread before notifying the adapter. The title-bar
 * right text is shown only on the unread tab when it has entries. It opens a confirm dialog whose
 * confirm button sends Task_PhoneToRead for noticeId. Tapping a grid cell opens
 * FarmUserInfoActivity for the user at that position in whichever list is displayed.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.InformUserAdapter;
import com.cyberix.newframing.model.LoadNoticeModel;
import com.cyberix.newframing.task.Task_PhoneToRead;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到通知人员
 **/
public class FarmInformUserActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These view fields are assigned by the generated ViewBinder. They are set to null again when
     * it unbinds.
     */
    TextView tvRead;
    TextView tvUnread;
    GridView gv;
    private InformUserAdapter adapter;
    /**
     * Backing list for the grid. It is cleared and refilled in place, never reassigned, and the
     * adapter built over it is notified after each refill.
     */
    private List<LoadNoticeModel.userInfo> data = new ArrayList<>();
    /**
     * These start as empty lists but are replaced in onCreate by the serializable extras "readend"
     * and "unread".
     */
    private List<LoadNoticeModel.userInfo> readend = new ArrayList<>();
    private List<LoadNoticeModel.userInfo> unread = new ArrayList<>();
    private String noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_informuser_activity);

        // The right text is styled as a small bordered button aligned right and centred
        // vertically. It starts hidden because the screen opens on the read tab.
        getNbBar().setNBTitle("通知");
        getNbBar().nbRightText.setText("智能提醒");
        getNbBar().nbRightText.setBackgroundResource(R.drawable.edittext_background);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(10, 5, 10, 5);
        getNbBar().nbRightText.setLayoutParams(layoutParams);
        getNbBar().nbRightText.setPadding(10, 5, 10, 5);
        getNbBar().nbRightText.setOnClickListener(this);
        getNbBar().nbRightText.setVisibility(View.GONE);

        // Kept for phoneToRead, which sends it with the reminder request.
        noticeId = getIntent().getStringExtra("noticeId");

        tvRead.setOnClickListener(this);
        tvUnread.setOnClickListener(this);
        // The adapter must be attached before the extras are added so the notify below redraws the
        // grid.
        adapter = new InformUserAdapter(this, data);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);

        // Unchecked casts of the serialized lists. The grid initially shows readend, which matches
        // the hidden right text set above.
        readend = (List<LoadNoticeModel.userInfo>) getIntent().getSerializableExtra("readend");
        unread = (List<LoadNoticeModel.userInfo>) getIntent().getSerializableExtra("unread");
        data.addAll(readend);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each tab swaps the grid contents to its own list, enlarges its label to 16 with the
        // highlight colour, and sets the other label to 15 in gray.
        if (v == tvRead) {
            data.clear();
            data.addAll(readend);
            adapter.notifyDataSetChanged();
            tvRead.setTextSize(16f);
            tvRead.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvUnread.setTextSize(15);
            tvUnread.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            getNbBar().nbRightText.setVisibility(View.GONE);
        } else if (v == tvUnread) {
            data.clear();
            data.addAll(unread);
            adapter.notifyDataSetChanged();
            tvUnread.setTextSize(16f);
            tvUnread.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvRead.setTextSize(15);
            tvRead.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            // The reminder action only makes sense with someone to remind. For example, 3 unread
            // users show the button and 0 unread keep it hidden.
            if (data.size() > 0) {
                getNbBar().nbRightText.setVisibility(View.VISIBLE);
            } else {
                getNbBar().nbRightText.setVisibility(View.GONE);
            }
        } else if (v == getNbBar().nbRightText) {
            showDialog();
        }
    }


    /**
     * 展示确认弹出框
     */
    private void showDialog() {
        // The dialog content is the inflated farm_dialog layout. Its confirm and cancel buttons
        // are views inside it, so alertDialog is final for the listeners to dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("确定对未读人员进行智能提醒吗？");
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started before the dialog closes. Its result arrives later
                // through the task's refreshHandler.
                phoneToRead();
                alertDialog.dismiss();
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * 智能提醒
     */
    private void phoneToRead() {
        Task_PhoneToRead task_phoneToRead = new Task_PhoneToRead();
        task_phoneToRead.noticeId = noticeId;
        task_phoneToRead.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // The success toast appears only when CheckReturn accepts the response. Otherwise
                // nothing further happens here.
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "提醒成功");
                }
            }
        };
        task_phoneToRead.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, FarmUserInfoActivity.class);
        // position indexes into data, which always holds the list of the tab currently shown.
        intent.putExtra("userId", data.get(position).userId);
        startActivity(intent);
    }
}
