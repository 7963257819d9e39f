/*
 * Shows a server page whose address is the default interface URL with the intent's "url" extra
 * appended, titled with the intent's "title" extra. onCreate sets the layout and then uses wv
 * straight away, so the view must already be bound when setLayout returns. The web client shows
 * the loading indicator when a page starts and hides it when the page finishes. Script in the page
 * can close the screen by calling back() on the object registered as "toback".
 */
package com.cyberix.newframing.actys;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;

public class InterfaceURLWebViewActivity extends FrameBaseActivity {
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_webview_activity);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        getNbBar().setNBTitle(title);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setTextSize(WebSettings.TextSize.NORMAL);//设置字体
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不缓存
        // Registers a fresh toback under the name "toback", so page script reaches it as
        // toback.back().
        wv.addJavascriptInterface(new toback(), "toback");
        wv.setWebViewClient(new WebViewClient() {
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
                // Cancelling makes the WebView abandon a load whose certificate check failed,
                // rather than showing that page.
                handler.cancel();
            }
        });
        wv.loadUrl(FramBaseInfo.getDefaultInterfaceURL() + url);
    }

    public class toback {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }
}
