/*
 * Shows a web page from the url intent extra in a WebView and lets that page drive native actions
 * through a JavaScript object registered as method. Page start and finish toggle the base
 * activity's loading indicator, tel: links become dial intents, and SSL errors cancel the load.
 * The bridge can open activities by class name, launch installed apps and open a store listing.
 * When an app is missing, it calls back into the page's checkInstall function. onDestroy detaches
 * the WebView and tears it down.
 */
package com.cyberix.newframing.actys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

/**
 * 应用中心
 */

public class AppCenterActivity extends FrameBaseActivity {


    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_webview_activity);
        getNbBar().setNBTitle("应用中心");
        initUI();

    }
    private void initUI() {
        String url = getIntent().getStringExtra("url");
        WebSettings settings = mWebView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep the WebView's own
        // default.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new method(), "method");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any url containing tel: is handled here. The text after its last colon becomes
                // the number, so tel:12345 dials 12345, and returning true stops the WebView from
                // loading the url itself.
                if (url.contains("tel:")) {

                    Uri uri = Uri.parse("tel:" + url.substring(url.lastIndexOf(":") + 1));

                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);

                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling the handler aborts the load on any certificate error, so the page is
                // not shown over that connection.
                handler.cancel();
            }
        });

        mWebView.loadUrl(url);
    }

    public class method {
        @JavascriptInterface
        public void jumpAct(String actName) {
            try {
                // Newlines and tabs are stripped from the class name before lookup. An unknown
                // name only prints a stack trace and opens nothing.
                Class toActivity = Class.forName(actName.replace("\n", "").replace("\t", ""));
                Intent intent = new Intent(getActivity(), toActivity);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void jumpStrAct(String actName, String type,String title) {
            try {
                Class toActivity = Class.forName(actName.replace("\n", "").replace("\t", ""));
                Intent intent = new Intent(getActivity(), toActivity);
                // A type containing http is forwarded as the url extra, with title added only when
                // it is non-empty. Any other type is forwarded as the type extra.
                if (type.contains("http")) {
                    intent.putExtra("url", type);
                    if (!TextUtils.isEmpty(title)){
                        intent.putExtra("title", title);
                    }
                } else {
                    intent.putExtra("type", type);
                }
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void jumpApp(String name) {
            openApp(name);
        }
        @JavascriptInterface
        public void downloadApp(String name) {
            // Builds a store details link for the package name. ActivityNotFoundException, thrown
            // when nothing can open the link, is ignored.
            Uri uri = Uri.parse("market://details?id=" + name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    private void openApp(String packname) {
        boolean isInstalled = isAppInstalled(packname);
        if (isInstalled) {
            // getLaunchIntentForPackage returns null for a package with no launchable activity,
            // and then nothing starts.
            Intent intent = getPackageManager().getLaunchIntentForPackage(packname);
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            // JavascriptInterface methods run off the UI thread, so the page callback is posted to
            // the WebView's thread instead of being called here directly.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:checkInstall()");
                }
            });
        }
    }

    public boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the only signal used for not installed.
            pm.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        if (mWebView != null){
            // The WebView is removed from its parent before destroy runs. The parent is cast to
            // ViewGroup.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            // Any Throwable from destroy is swallowed, so a failure there does not escape
            // onDestroy.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
        }
    }

}
