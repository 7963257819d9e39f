/*
 * Shows a web page whose address and title come from the url and title intent extras, hiding the
 * navigation bar when no title is given. A WebViewClient shows a loading indicator per page and
 * swaps the content for an error layout when the main page fails, while a WebChromeClient moves
 * fullscreen video into a separate frame and switches to landscape until it ends. The page can
 * close the screen through a JavaScript object named toback, and both the back key and the bar's
 * back button step back through web history before leaving.
 */
package com.cyberix.newframing.actys;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

/**
 * Description:展示h5页面
 */
public class BaikeWebActivity extends FrameBaseActivity {
    WebView videowebview;

    FrameLayout videoview;
    LinearLayout webParentView;

    private String url;
    private String title;
    private View mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.baike_web_activity);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // An empty or missing title hides the bar; showErrorPage and onHideCustomView check the
        // same condition to decide the bar's visibility.
        if (TextUtils.isEmpty(title)) {
            getNbBar().hide();
        } else {
            getNbBar().setNBTitle(title);
        }
        // Order matters: settings and the chrome client are applied before initWebView loads the
        // page, and the error view is inflated before any error callback can insert it.
        initwidget();
        initErrorPage();
        initWebView();
    }

    private void initWebView() {
        videowebview.loadUrl(url);

        // Page script calls toback.back() to close this activity.
        videowebview.addJavascriptInterface(new toback(), "toback");
        videowebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            // Both overloads lead to the error page. The request-based one also fires for failed
            // subresources, so it only reacts to failures of the main frame.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so pages with invalid certificates are
                // not shown.
                handler.cancel();
            }
        });
    }

    private void showErrorPage() {
        // When the bar was hidden for lack of a title, it is shown with a fixed title so the user
        // has a back button on the error page.
        if (TextUtils.isEmpty(title)) {
            getNbBar().setNBTitle("视频");
            getNbBar().show();
        }
        // Removing all children drops the WebView and also detaches the error view from any
        // earlier call, so adding it again does not fail for a view that already has a parent.
        webParentView.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, layoutParams);
    }

    private void initwidget() {

        videoview = (FrameLayout) findViewById(R.id.video_view);
        videowebview = (WebView) findViewById(R.id.video_webview);

        WebSettings webSettings = videowebview.getSettings();
        //如果为true，webView会加载一个模拟窗口概述，并固定视图到这个窗口的容器，然后提供一个功能，可以允许用户改变缩放级别. 
        webSettings.setBuiltInZoomControls(true);
        //设定线性缩放，如果页面是以可滚动的项目列表形式显示，这个设置可以将单个item的宽度设置的和屏幕一样宽，所以无水平滚动条可以更容易的滚动。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否支持JavaScript脚本 
        webSettings.setJavaScriptEnabled(true);
        //是否能使用localStorage方法 
        webSettings.setDomStorageEnabled(true);
        //设定默认字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        // Pages are always fetched from the network, never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        xwebchromeclient = new xWebChromeClient();

        videowebview.setWebChromeClient(xwebchromeclient);
    }

    private xWebChromeClient xwebchromeclient;
    /**
     * xCustomView is non-null only while fullscreen video is shown; the callback is kept to tell
     * the WebView when that view is dismissed.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    public class xWebChromeClient extends WebChromeClient {

        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法  
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //设置横屏  
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(View.GONE);
            getNbBar().hide();
            // 如果一个视图已经存在，那么立刻终止并新建一个.  
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The fullscreen view is hosted in the video frame, which takes the place of the
            // hidden WebView on screen.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        // 视频播放退出全屏会被调用的  
        @Override
        public void onHideCustomView() {
            if (xCustomView == null)// 不是全屏播放状态  
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            // Notifies the WebView that the custom view is gone, after the frame has been emptied.
            xCustomViewCallback.onCustomViewHidden();
            videowebview.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(title)) {
                getNbBar().hide();
            } else {
                getNbBar().show();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {// 视频加载时的loading图标

            // Inflated on the first request and reused for every later video load.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

    }

    public class toback {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through web history while there is any; otherwise the base class handles the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && videowebview.canGoBack()) {
            videowebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initErrorPage() {
        // Inflated once and reused by every showErrorPage call.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.layout_load_error, null);
        }
    }

    @Override
    public void onNBBack() {
        // The bar's back button follows the same rule as the back key.
        if (videowebview.canGoBack()) {
            videowebview.goBack();
        } else {
            this.finish();
        }
    }
}
