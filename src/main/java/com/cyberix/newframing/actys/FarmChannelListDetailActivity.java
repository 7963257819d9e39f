/*
 * Shows a web page and, for article pages, its comments underneath. onCreate takes articleId from
 * the url's query, sets up and loads the WebView, then either hides the comment area or fetches
 * comments through getComment. The comment button sends a logged-out user to login; otherwise it
 * opens showdialog, whose confirm button calls saveComment. A successful save calls getComment
 * again, so the list is rebuilt from the server. Back presses step through the WebView history
 * before leaving, and onDestroy tears the WebView down.
 */
package com.cyberix.newframing.actys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.InformAccessAdapter;
import com.cyberix.newframing.model.CommentModel;
import com.cyberix.newframing.task.Task_GetComment;
import com.cyberix.newframing.task.Task_SaveComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情. The "url" extra is a path under the web base, e.g.
 * "/content/view.html?articleid=42"; the page is shown from FramBaseInfo.getWebUrl() + url.
 * When the path names an article (articleid), its comments are listed under the page and a
 * logged-in user can add one.
 */
public class FarmChannelListDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    WebView webview;
    LinearLayout linComment;
    MyListView myList;
    TextView tvComment;

    private String articleId;
    /**
     * Shared with the adapter and refilled in place, so the adapter always reads this same list.
     */
    private List<CommentModel> data = new ArrayList<>();
    private InformAccessAdapter adapter;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_channel_list_detail_activity);
        getNbBar().setNBTitle("详情");
        webview = (WebView) findViewById(R.id.wv);
        linComment = (LinearLayout) findViewById(R.id.linComment);
        myList = (MyListView) findViewById(R.id.myList);
        tvComment = (TextView) findViewById(R.id.tvComment);

        String url = getIntent().getStringExtra("url");
        // getQueryParameter returns null when the url has no articleid; the empty check below
        // treats that as a non-article page.
        articleId = Uri.parse(url).getQueryParameter("articleid");

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires for every page the view opens, including links followed inside it, so
                // loading shows and hides once per page.
                showLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });
        // The extra is a relative path appended straight to the web base; no separator is added.
        webview.loadUrl(FramBaseInfo.getWebUrl() + url);

        adapter = new InformAccessAdapter(this, data);
        myList.setAdapter(adapter);
        // Pages that are not articles have no comments.
        if (TextUtils.isEmpty(articleId)) {
            linComment.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
        } else {
            linComment.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setOnClickListener(this);
            // Comments load once here and again after each successful save.
            getComment();
        }
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        Task_GetComment task = new Task_GetComment();
        task.articleId = articleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // On a failed reply the list keeps its earlier contents.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    List<CommentModel> list = new Gson().fromJson(info, new TypeToken<ArrayList<CommentModel>>() {
                    }.getType());
                    // Clearing first makes a reload replace the list instead of appending
                    // duplicates.
                    data.clear();
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if (v == tvComment) {
            // Commenting needs a logged-in user.
            if (TextUtils.isEmpty(FrmDBService.getConfigValue("userId"))) {
                startActivity(new Intent(this, FarmLoginActivity.class));
            } else {
                showdialog();
            }
        }
    }

    /**
     * 评论dialog
     */
    private void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        // Inflated with no parent because the dialog supplies its own container.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_dialog, null);
        builder.setView(view);
        // Created before the buttons are wired, so their listeners can dismiss this exact dialog.
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("添加评论");
        final EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.toastShort(getContext(), "请输入评论内容");
                } else if (remark.length() > 200) {
                    ToastUtil.toastShort(getContext(), "评论内容不能超过200字");
                } else {
                    // The dialog closes at once; the result shows later as a toast and a refreshed
                    // list.
                    saveComment(remark);
                    hideSoftKeyboard();
                    alertDialog.dismiss();
                }
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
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
     * 保存评论
     */
    private void saveComment(String comment) {
        Task_SaveComment task = new Task_SaveComment();
        task.articleId = articleId;
        task.comment = comment;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "评论成功");
                    // Reloads from the server instead of adding the comment locally, so it appears
                    // as the server stored it.
                    getComment();
                }
            }
        };
        task.start();
    }

    @Override
    public void onNBBack() {
        // The title-bar back button steps through web history first, like the hardware back below.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before stopLoading and destroy, so destroy runs
        // on a view that is no longer in the window.
        ViewParent parent = webview.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webview);
        }
        webview.stopLoading();
        webview.destroy();
    }
}
