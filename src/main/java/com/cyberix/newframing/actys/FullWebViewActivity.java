/*
 * Hosts a full-screen web page in a WebView and bridges it to native screens. onCreate configures
 * the WebView and loads the page named by the intent's url extra. The page's scripts call methods
 * of the toback object to open other activities, several of them for a result under request codes
 * 1001 to 1008. onActivityResult then hands each result back to the page by loading a javascript:
 * URL that calls a named page function. The back key walks the WebView's history before closing,
 * and onDestroy detaches and tears down the WebView.
 */
package com.cyberix.newframing.actys;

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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.security.rp.RPSDK;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FarmDownloader;

public class FullWebViewActivity extends FrameBaseActivity {
    /**
     * Assigned by FullWebViewActivity$$ViewBinder from the view with id wv; only onDestroy checks
     * it for null.
     */
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayout(R.layout.farm_webview_activity);
        getNbBar().hide();
        // The page address comes only from the launching intent's url extra. It is loaded last in
        // onCreate, after all settings and clients are in place, so the first page already gets
        // them.
        String url = this.getIntent().getStringExtra("url");
        WebSettings settings = mWebView.getSettings();
        // Lets media on the page start playing without a tap; the setter exists only from API 17,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= 17)
            settings.setMediaPlaybackRequiresUserGesture(false);
        // Mixed-content modes exist from Lollipop on; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // LOAD_NO_CACHE makes each load, including reloadWeb, fetch from the network instead of
        // the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Exposes a toback instance to page scripts under the global name toback, so page code
        // such as toback.sign(id) reaches the bridge methods below.
        mWebView.addJavascriptInterface(new toback(), "toback");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing tel: opens the dialer instead of loading in the WebView.
                // Everything after the last colon becomes the number, so tel:010123 gives the dial
                // URI tel:010123. Returning true stops the WebView from navigating there.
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
                // Paired with onPageStarted below: the loading indicator shown when a load begins
                // is hidden here when it ends, including after reloads and goBack.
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

            // 证书无效时拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches one bridge method that started an activity for a result: 1001
        // sign, 1002 noUserSign, 1003 toCert, 1004 toTakePhoto, 1005 toVoice, 1006 frontCard, 1007
        // backCard, 1008 bankCard. Results other than RESULT_OK are ignored.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String imgUrl = data.getStringExtra("imgUrl");
                // Values reach the page wrapped in single quotes, so imgUrl a.png becomes
                // javascript:getImgUrl('a.png'). A missing extra is null and reaches the page as
                // the text null.
                mWebView.loadUrl("javascript:getImgUrl('" + imgUrl + "')");
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                String imgUrl = data.getStringExtra("imgUrl");
                // Signing with a user and signing without one both report back through the same
                // page function, getImgUrl.
                mWebView.loadUrl("javascript:getImgUrl('" + imgUrl + "')");
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                String diplomaUrl = data.getStringExtra("diplomaUrl");
                mWebView.loadUrl("javascript:upZhenShu('" + diplomaUrl + "')");
            }
        } else if (requestCode == 1004) {
            if (resultCode == RESULT_OK) {
                String filePaths = data.getStringExtra("filePaths");
                mWebView.loadUrl("javascript:takePhotos('" + filePaths + "')");
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                String voiceUrl = data.getStringExtra("voiceUrl");
                mWebView.loadUrl("javascript:addVoice('" + voiceUrl + "')");
            }
        } else if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("name");
                String sfzId = data.getStringExtra("sfzId");
                String picUrl = data.getStringExtra("picUrl");
                // The three ID card values are passed as three quoted arguments in the order name,
                // sfzId, picUrl.
                mWebView.loadUrl("javascript:getFrontCardInfo('" + name + "','" + sfzId + "','" + picUrl + "')");
            }
        } else if (requestCode == 1007) {
            if (resultCode == RESULT_OK) {
                String picUrl = data.getStringExtra("picUrl");
                mWebView.loadUrl("javascript:getBackCardInfo('" + picUrl + "')");
            }
        } else if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                String bankCardNumber = data.getStringExtra("bankCardNumber");
                String picUrl = data.getStringExtra("picUrl");
                mWebView.loadUrl("javascript:getBankCardInfo('" + bankCardNumber + "','" + picUrl + "')");
            }
        }
    }

    // 返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With history, the page is told through routerBack and the
        // WebView steps back one entry. Without history, the page's closeWebSocket is called and
        // the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.loadUrl("javascript:routerBack()");
                mWebView.goBack();
            } else {
                mWebView.loadUrl("javascript:closeWebSocket()");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean hasGotToken = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is taken out of its parent view before destroy, since destroy is meant
            // for a WebView already removed from the view hierarchy.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            // Any Throwable from destroy is caught so onDestroy returns normally; super.onDestroy
            // has already run above.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * JavaScript bridge: only methods annotated with JavascriptInterface can be called from the
     * page, and the WebView runs them on a background thread, not the main thread.
     */
    public class toback {
        @android.webkit.JavascriptInterface
        public void back() {
            // Closes the whole activity, not just the current page.
            finish();
        }

        @android.webkit.JavascriptInterface
        public void btnqb() {
            Intent intent = new Intent(getActivity(), StatisticsNCListActivity.class);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void sign(String userId) {
            Intent intent = new Intent(getActivity(), SignatureActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("flag", "web");
            startActivityForResult(intent, 1001);
        }

        @android.webkit.JavascriptInterface
        public void noUserSign() {
            Intent intent = new Intent(getActivity(), AddSignActivity.class);
            startActivityForResult(intent, 1002);
        }

        @android.webkit.JavascriptInterface
        public void toUserInfo(String userId) {
            Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void toAuthCenter() {
            Intent intent = new Intent(getActivity(), AuthCenterActivity.class);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void toCert(String userId) {
            Intent intent = new Intent(getActivity(), WebCertListActivity.class);
            intent.putExtra("userId", userId);
            // The chosen certificate comes back under request code 1003 as the diplomaUrl extra
            // and is passed to the page's upZhenShu.
            startActivityForResult(intent, 1003);
        }

        @android.webkit.JavascriptInterface
        public void toTakePhoto() {
            Intent intent = new Intent(getActivity(), PubMorePhotoActivity.class);
            startActivityForResult(intent, 1004);
        }

        @android.webkit.JavascriptInterface
        public String getAddress() {
            // Returns, synchronously to the calling script, the config value stored under the key
            // LocationAddress.
            return FrmDBService.getConfigValue("LocationAddress");
        }

        @android.webkit.JavascriptInterface
        public void toDownImg(String imgUrl) {
            new FarmDownloader(getActivity(), imgUrl).start();
        }

        @android.webkit.JavascriptInterface
        public void reloadWeb() {
            // Posted to the WebView's thread, because bridge calls arrive off the main thread and
            // WebView methods must run on the thread that owns the view.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void toVoice(String strVoice) {
            Intent intent = new Intent(getActivity(), VoiceRecordActivity.class);
            intent.putExtra("strVoice", strVoice);
            startActivityForResult(intent, 1005);
        }

        @android.webkit.JavascriptInterface
        public void toAuth(String token) {
            // Starts the verification flow with the token from the page. Only a passing audit
            // calls the page's completeAuth; failure and other outcomes leave the page unchanged.
            RPSDK.start(token, getActivity(), new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(RPSDK.AUDIT audit) {
                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                        // 认证通过
                        mWebView.loadUrl("javascript:completeAuth()");
                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                        // 认证不通过
                    } else {
                        // 未认证
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void toMap() {
            Intent intent = new Intent(getActivity(), WeatherMapActivity.class);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void toPubWeather() {
            Intent intent = new Intent(getActivity(), PubWeatherActivity.class);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void jumpStrAct(String activityName, String type, String title) {
            try {
                // Newlines and tabs are removed from the class name before the reflective lookup.
                // If no such class exists, the stack trace is printed and no activity starts.
                Class c = Class.forName(activityName.replace("\n", "").replace("\t", ""));
                Intent intent = new Intent(getActivity(), c);
                if (type.contains("http")) {
                    intent.putExtra("url", type);
                    if (!TextUtils.isEmpty(title)) {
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

        @android.webkit.JavascriptInterface
        public void downloadApp(String packageName) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                //未安装应用市场
            }
        }

        @android.webkit.JavascriptInterface
        public void frontCard() {
            // The three card scans share IDCardActivity and differ only in the flag extra (1
            // front, 2 back, 3 bank card) and in request codes 1006 to 1008.
            Intent intent = new Intent(getActivity(), IDCardActivity.class);
            intent.putExtra("flag", "1");
            FullWebViewActivity.this.startActivityForResult(intent, 1006);
        }

        @android.webkit.JavascriptInterface
        public void backCard() {
            Intent intent = new Intent(getActivity(), IDCardActivity.class);
            intent.putExtra("flag", "2");
            FullWebViewActivity.this.startActivityForResult(intent, 1007);
        }

        @android.webkit.JavascriptInterface
        public void bankCard() {
            Intent intent = new Intent(getActivity(), IDCardActivity.class);
            intent.putExtra("flag", "3");
            FullWebViewActivity.this.startActivityForResult(intent, 1008);
        }
    }
}
