/*
 * Shows the page from the url extra in a WebView with JavaScript and DOM storage enabled and
 * caching off. The nav bar takes its title from the title extra, or is hidden when that extra is
 * empty. A loading indicator spans each page load, and pages with certificate errors are
 * cancelled. The back key and nav-back step through web history before leaving. Page scripts reach
 * a toback object to close this screen or open others.
 */
package com.cyberix.newframing.actys;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class WebUrlWebViewActivity extends FrameBaseActivity {

    WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_webview_activity);
        this.mWebView = (WebView) findViewById(R.id.wv);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            getNbBar().hide();
        } else {
            getNbBar().setNBTitle(title);
        }
        WebSettings setting = mWebView.getSettings();

        // On API 17 and later, media may start playing without a user tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setting.setMediaPlaybackRequiresUserGesture(false);
        }

        // On API 21 and later, an HTTPS page may load some HTTP content in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setJavaScriptEnabled(true);
        setting.setTextSize(WebSettings.TextSize.NORMAL);

        setting.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, every load goes to the network.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Each @JavascriptInterface method of toback becomes callable from page scripts as
        // toback.methodName(...).
        mWebView.addJavascriptInterface(new toback(), "toback");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();// 网页页面加载完成的时候
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();// 网页页面开始加载的时候
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Cancelling rather than proceeding stops loading any page whose certificate check
                // fails.
                handler.cancel(); // 证书校验失败时取消加载
            }

        });
        this.mWebView.loadUrl(url);
    }

    /**
     * While the WebView has history, the back key goes to the previous page; otherwise the
     * superclass handles it.
     */
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if (keyCoder == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCoder, event);
        }
    }

    @Override
    public void onNBBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The page calls these methods on a WebView thread, not on the main thread.
     */
    public class toback {

        @JavascriptInterface
        public void back() {
            finish();

        }

        @JavascriptInterface
        public void toUserInfo(String userId) {
                Intent intent = new Intent(getActivity(),
                        FarmUserInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
        }

        @JavascriptInterface
        public void toOrgInfo(String id, String type) {
            // type picks the detail screen: "0", "1" and "2" each open a different detail activity
            // with orgId, and any other value does nothing.
            if ("0".equals(type)) {
                Intent intent = new Intent(getActivity(),
                        NewFWDetailActivity.class);
                intent.putExtra("orgId", id);
                startActivity(intent);
            } else if ("1".equals(type)) {
                Intent intent = new Intent(getActivity(),
                        NewZFDetailActivity.class);
                intent.putExtra("orgId", id);
                startActivity(intent);
            } else if ("2".equals(type)) {
                Intent intent = new Intent(getActivity(),
                        NewNCDetailActivity.class);
                intent.putExtra("orgId", id);
                startActivity(intent);
            }


        }

        @JavascriptInterface
        public void toContactDoctor() {
            startActivity(new Intent(getActivity(), TreatRapidActivity.class));
            // This page closes after opening the contact screen, so back does not return to it.
            finish();
        }

        @JavascriptInterface
        public void jumpStrAct(String className, String parname, String titname) {
            try {
                Class activityClass = Class.forName(className.replace("\n", "").replace("\t", ""));
                Intent intent = new Intent(getActivity(), activityClass);
                if (parname.contains("http")) {
                    intent.putExtra("url", parname);
                    if (!TextUtils.isEmpty(titname)) {
                        intent.putExtra("title", titname);
                    }
                } else {
                    intent.putExtra("type", parname);
                }
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void downloadApp(String id) {
            // Opens the store page for the given package id; when nothing handles market: URIs,
            // the exception is swallowed and nothing happens.
            Uri uri = Uri.parse("market://details?id=" + id);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before loading stops and it is destroyed, and any
        // error from destroy is ignored.
        if (this.mWebView != null) {
            ViewParent parent = this.mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.mWebView);
            }
            mWebView.stopLoading();
            //清空WebView
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable e) {

            }
        }
    }
}
