package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.InformAccessAdapter;
import com.cyberix.newframing.model.CommentModel;
import com.cyberix.newframing.model.LoadNoticeModel;
import com.cyberix.newframing.task.Task_GetComment;
import com.cyberix.newframing.task.Task_LoadNotice;
import com.cyberix.newframing.task.Task_ReadNotice;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知详情
 */
public class FarmInformDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    private String noticeId;
    TextView tvTitle;
    TextView tvTime;
    TextView tvCountRead;
    WebView webview;
    MyListView myList;
    private String type;
    private LoadNoticeModel loadNoticeModel;
    private InformAccessAdapter adapter;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_informdetail_activity);
        getNbBar().setNBTitle("详情");
        getNbBar().nbRight.setImageResource(R.drawable.farm_more);
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        initUI();
        // Marks the notice read, then requests its details. Both requests run asynchronously, so
        // their replies may arrive in either order.
        readNotice();
        loadNotice();
    }

    /**
     * 控件事件等初始化
     */
    private void initUI() {
        // Config type "1" enables the forward option in the action dialog.
        type = FrmDBService.getConfigValue("type");
        noticeId = getIntent().getStringExtra("noticeId");
        flag = getIntent().getStringExtra("flag");
        // Read counts are hidden only for "receive". Any other flag shows them, including a
        // missing extra (null).
        if ("receive".equals(flag)) {
            tvCountRead.setVisibility(View.GONE);
        } else {
            tvCountRead.setVisibility(View.VISIBLE);
        }
        tvCountRead.setOnClickListener(this);
        //-----------------------webview
        WebSettings settings = webview.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);//SMALLER//LARGER
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any SSL error cancels loading the page.
                handler.cancel();
            }
        });
        // data is an instance field declared further down, so it is already set before onCreate.
        // The adapter gets the live list that getComment refills.
        adapter = new InformAccessAdapter(FarmInformDetailActivity.this, data);
        myList.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Comments reload on every resume, so one added in the comment screen appears on return.
        getComment();
    }

    /**
     * 获取通知详情
     */
    private void loadNotice() {
        showLoading();
        Task_LoadNotice task_loadNotice = new Task_LoadNotice();
        task_loadNotice.noticeId = noticeId;
        task_loadNotice.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String data = CommnAction.getInfo2(obj);
                    Gson gson = new Gson();
                    Type type = new TypeToken<LoadNoticeModel>() {
                    }.getType();
                    loadNoticeModel = gson.fromJson(data, type);
                    tvTitle.setText("标题：" + loadNoticeModel.noticeTitle);
                    tvTime.setText("发布时间：" + loadNoticeModel.noticeTime);
                    // The server renders the notice body from noticeId. The id here is taken from
                    // the loaded model, not from the intent extra.
                    webview.loadUrl(FramBaseInfo.getDefaultInterfaceURL() + "/content/viewNotice.do?noticeId=" + loadNoticeModel.noticeId);
                    // The counts are list sizes. For example, 3 unread and 5 read gives "3人未读
                    // 5人已读".
                    tvCountRead.setText(loadNoticeModel.unread.size() + "人未读  " + loadNoticeModel.readend.size() + "人已读");
                }
            }
        };
        task_loadNotice.start();
    }

    /**
     * 通知通告已读
     */
    private void readNotice() {
        Task_ReadNotice task = new Task_ReadNotice();
        task.noticeId = noticeId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The reply only goes through CheckReturn. Its result is ignored and nothing on
                // screen changes.
                CommnAction.CheckReturn(obj, getActivity());
            }
        };
        task.start();
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        Task_GetComment task = new Task_GetComment();
        task.noticeId = noticeId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // The whole list is replaced on every load because comments are not paged.
                    data.clear();
                    Gson gson = new Gson();
                    List<CommentModel> comments = gson.fromJson(info, new TypeToken<ArrayList<CommentModel>>() {
                    }.getType());
                    data.addAll(comments);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    private List<CommentModel> data = new ArrayList<>();

    @Override
    public void onClick(View v) {
        if (v == tvCountRead) {
            // 未读人员 已读人员
            Intent intent = new Intent(this, FarmInformUserActivity.class);
            // Reads loadNoticeModel, which is set only after loadNotice succeeds. Both lists are
            // cast to Serializable so they can be passed as extras.
            intent.putExtra("readend", (Serializable) loadNoticeModel.readend);
            intent.putExtra("unread", (Serializable) loadNoticeModel.unread);
            intent.putExtra("noticeId", noticeId);
            startActivity(intent);
        }
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        showdialog();
    }

    /**
     * 弹出框：操作【转发】，【评论】
     */
    private void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog_activity, null);
        builder.setView(view);
        // The dialog is created before the listeners are set, so each listener can dismiss it
        // after starting its screen.
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("操作");
        LinearLayout linSave = (LinearLayout) view.findViewById(R.id.linSave);
        TextView tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvSave.setText("转发");
        // Forward is offered only when config type is "1". Otherwise both the label and its row
        // container are hidden.
        if ("1".equals(type)) {
            tvSave.setVisibility(View.VISIBLE);
            linSave.setVisibility(View.VISIBLE);
        } else {
            tvSave.setVisibility(View.GONE);
            linSave.setVisibility(View.GONE);
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChoosePeopleActvivity.class);
                // comeFlag 1 marks this entry point for ChoosePeopleActvivity.
                intent.putExtra("comeFlag", 1);
                // Uses the loaded model's id, so it depends on loadNotice having completed.
                intent.putExtra("noticeId", loadNoticeModel.noticeId);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        TextView tvNoSave = (TextView) view.findViewById(R.id.tvNoSave);
        tvNoSave.setText("评论");
        tvNoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InformAccessActivity.class);
                intent.putExtra("noticeId", noticeId);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
