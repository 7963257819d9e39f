/*
 * Shows a web page in a WebView and lets its scripts open native screens through the toback
 * bridge, such as signing, certificates, photos, voice recording and card capture. Each bridge
 * call starts an activity with a request code, and onActivityResult passes that screen's result to
 * a page function by loading a javascript: URL. A takePhoto shot takes a longer path: its file
 * name is kept in the config store, the image is processed on a background thread, and handler
 * returns to the main thread to fetch a token. uploadFile then hands the uploaded URL to the page.
 * Page file inputs are answered with a camera shot.
 */
package com.cyberix.newframing.actys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cyberix.frame.action.DownloadService;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FarmDownloader;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_LoadToken;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PhotoWebViewActivity extends FrameBaseActivity {
    /**
     * Assigned by the view binder from the view with id wv; package-private so the binder can
     * write it directly.
     */
    WebView mWebView;
    /**
     * Name of the last takePhoto image, relative to FileUtils.SDPATH; the same name is stored in
     * the config store under cameraFileName.
     */
    private String cameraFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_webview_activity);
        getNbBar().hide();
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        isInsurance = url.split("/")[2];
        // The bar was already hidden above; a non-empty title only sets its text here.
        if (TextUtils.isEmpty(title)) {
            getNbBar().hide();
        } else {
            getNbBar().setNBTitle(title);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
            vmPolicyBuilder.detectFileUriExposure();
        }
        // JavaScript must stay enabled for the toback bridge and for the javascript: calls made
        // from onActivityResult and uploadFile.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用本地存储
        mWebView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the toback instance as window.toback; its methods run on a WebView
        // background thread, not the UI thread.
        mWebView.addJavascriptInterface(new toback(), "toback");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(
                new WebViewClient() {
                    // Returning true in every branch keeps the WebView from loading the link
                    // itself: it is dialed, opened in PhotoWebView1Activity or handed to another
                    // app.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.contains("tel:")) {
                            // Takes the text after the later of the last '/' and the end of the
                            // 'tel:' prefix; for tel:12345, lastIndexOf is -1 and indexOf+3 is 3,
                            // so the substring starts at 4 and yields 12345.
                            Uri uri = Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3) + 1));
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        } else if (url.contains(isInsurance)) {
                            Intent intent = new Intent(getActivity(), PhotoWebView1Activity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            return true;
                        }
                        // Any other URL goes to whichever app handles ACTION_VIEW; if no app does,
                        // the exception is printed and the link is dropped.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        showLoading();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        hideLoading();

                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);


                    }

                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // 证书无效时不加载页面
                        sslErrorHandler.cancel();
                    }

                }

        );
        // Replaces the plain WebChromeClient set earlier, so file inputs reach MyWebChromeClient.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl(url);
    }

    /**
     * Every file chooser request, whatever its accept type, launches the camera through
     * takeCamera; the callback is kept in a field until onActivityResult answers it.
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * The openFileChooser overloads are not overrides: older WebView versions look them up by
         * signature, while onShowFileChooser serves newer ones.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            takeCamera();
        }

        public void openFileChooser(ValueCallback uploadMsg) {
            mUploadMessage = uploadMsg;
            takeCamera();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true commits to invoking the callback, which onActivityResult does with a
            // URI or null.
            mUploadCallbackAboveL = uploadMsg;
            takeCamera();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            takeCamera();
        }
    }

    /**
     * Pending chooser callbacks; each one is nulled after onActivityResult answers it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 1010;

    private void takeCamera() {
        Intent getCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this path, named from the current time in milliseconds plus .jpg;
        // onActivityResult reads it back through cameraFielPath.
        cameraFielPath = FileUtils.SDPATH + System.currentTimeMillis() + ".jpg";
        File mediaFile = new File(cameraFielPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.cyberix.framing.provider", mediaFile));
            getCameraImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
        }
        startActivityForResult(getCameraImage, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Path chosen by takeCamera; used as the chooser result when the camera returns no data URI.
     */
    private String cameraFielPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001 to 1009 come from the toback bridge and takePhoto; on RESULT_OK each branch
        // reads extras from data and calls the named page function through a javascript: URL, and
        // other result codes are ignored.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                String imgUrl = data.getStringExtra("imgUrl");
                mWebView.loadUrl("javascript:getImgUrl('" + imgUrl + "')");
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                String imgUrl = data.getStringExtra("imgUrl");
                mWebView.loadUrl("javascript:getImgUrl('" + imgUrl + "')");
            }
        } else if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                String diplomaUrl = data.getStringExtra("diplomaUrl");
                mWebView.loadUrl("javascript:upZhenShu('" + diplomaUrl + "')");
            }
        } else if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                String urls = data.getStringExtra("filePaths");
                mWebView.loadUrl("javascript:takePhotos('" + urls + "')");
            }
        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                String voiceUrl = data.getStringExtra("voiceUrl");
                mWebView.loadUrl("javascript:addVoice('" + voiceUrl + "')");
            }
        } else if (requestCode == 1006) {
            if (resultCode == Activity.RESULT_OK) {
                // The name is read back from the config store, where takePhoto saved it, not from
                // the field.
                cameraFileName = FrmDBService.getConfigValue("cameraFileName");
                filePath = FileUtils.SDPATH + cameraFileName;
                // Scanning, rotation and compression run off the main thread; the 500 ms sleep
                // delays the message that starts the upload.
                CameraThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IOHelp.scanImage(getContext(), filePath, null);
                            AlbumHelper.getHelper().hasBuildImagesBucketList = false;
                            PhotoUtils.rotaingImageView(filePath);
                            // uploadPath, the path returned by compressPath, is the file
                            // uploadFile later sends.
                            uploadPath = compressPath(filePath, 300);
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Copied to a local because onDestroy nulls the field; if the screen is
                        // gone, no message is sent.
                        Handler h = handler;
                        if (h != null) {
                            h.sendEmptyMessage(0);
                        }
                    }
                });
            }
        } else if (requestCode == 1007) {
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("name");
                String sfzId = data.getStringExtra("sfzId");
                String picUrl = data.getStringExtra("picUrl");
                mWebView.loadUrl("javascript:getFrontCardInfo('" + name + "','" + sfzId + "','" + picUrl + "')");
            }
        } else if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK) {
                String picUrl = data.getStringExtra("picUrl");
                mWebView.loadUrl("javascript:getBackCardInfo('" + picUrl + "')");
            }
        } else if (requestCode == 1009) {
            if (resultCode == Activity.RESULT_OK) {
                String cardno = data.getStringExtra("bankCardNumber");
                String picUrl = data.getStringExtra("picUrl");
                mWebView.loadUrl("javascript:getBankCardInfo('" + cardno + "','" + picUrl + "')");
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A chooser result with no pending callback is ignored.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // On cancel each pending callback still gets null, because WebView will not show
            // another chooser until the previous callback has been answered.
            if (resultCode != RESULT_OK) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                return;
            }
            Uri result = null;
            if (data != null && data.getData() != null) {
                result = data.getData();
            }
            // The camera writes to EXTRA_OUTPUT and usually returns no data URI, so the file at
            // cameraFielPath is used when it exists; otherwise result stays null.
            if (result == null && hasFile(cameraFielPath)) {
                result = Uri.fromFile(new File(cameraFielPath));
            }
            // The newer callback is served first when both are set; it gets a one-element array,
            // which holds null if no image was found.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Any exception counts as missing: a null path makes the File constructor throw
     * NullPointerException, so hasFile(null) returns false.
     */
    public static boolean hasFile(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Collects every ClipData URI, but a non-null data string replaces them with that single URI;
     * a null intent delivers null. mUploadCallbackAboveL must be set before this is called.
     */
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * File in the external storage root that write fills.
     */
    private static final String FileName = "js_user_phone.txt";

    /**
     * 写入文字内容
     *
     * @param content 文件内容
     */
    public static void write(String content) {
        // 判断SD卡挂载状态
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Returns without writing anything when external storage is not mounted.
            return;
        }
        File sdCard = Environment.getExternalStorageDirectory();
        File file = new File(sdCard, FileName);
        BufferedWriter bw = null;
        try {
            file.createNewFile(); // 创建文件
            // FileOutputStream truncates the file, so each call replaces the previous content
            // rather than appending.
            FileOutputStream fos = new FileOutputStream(file);// 创建文件输出流
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(content); // 写入内容
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    // Closing the writer also closes the wrapped output stream.
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false when the package manager does not know the name.
     */
    public boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * Host of the start URL; links containing it open in PhotoWebView1Activity.
     */
    private String isInsurance;

    public class toback {
        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void sign(String userId) {
            Intent intent = new Intent(getActivity(), SignatureActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("flag", "web");
            startActivityForResult(intent, 1001);
        }

        @JavascriptInterface
        public void noUserSign() {
            Intent intent = new Intent(getActivity(), AddSignActivity.class);
            startActivityForResult(intent, 1002);
        }

        @JavascriptInterface
        public void toUserInfo(String userId) {
            Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toCert(String userId) {
            Intent intent = new Intent(getActivity(), WebCertListActivity.class);
            intent.putExtra("userId", userId);
            startActivityForResult(intent, 1003);
        }

        @JavascriptInterface
        public String getAddress() {
            // Returned synchronously to the calling script; the value is whatever the config store
            // holds under LocationAddress.
            return FrmDBService.getConfigValue("LocationAddress");
        }

        @JavascriptInterface
        public void toDownImg(String url) {
            FarmDownloader farmDownloader = new FarmDownloader(getActivity(), url);
            farmDownloader.start();
        }

        @JavascriptInterface
        public void refreshWeb() {
            // Sets a shared flag before closing; the next instance of this screen to resume sees
            // it in onResume, clears it and reloads.
            FrmDBService.setConfigValue("refreshWeb", "1");
            finish();
        }

        @JavascriptInterface
        public void reloadWeb() {
            // Posted to the WebView because bridge methods are not called on the UI thread, where
            // reload must run.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }

        @JavascriptInterface
        public void toTakePhoto(String type) {
            // The page may call toTakePhoto with or without a type; both overloads return their
            // result under 1004.
            Intent intent = new Intent(getActivity(), PubMorePhotoActivity.class);
            intent.putExtra("type", type);
            startActivityForResult(intent, 1004);
        }

        @JavascriptInterface
        public void toTakePhoto() {
            Intent intent = new Intent(getActivity(), PubMorePhotoActivity.class);
            startActivityForResult(intent, 1004);
        }

        @JavascriptInterface
        public void takePhoto2() {
            // Starts the takePhoto camera flow, whose result arrives as 1006 and ends with an
            // upload.
            takePhoto();
        }

        @JavascriptInterface
        public void toVoice(String strVoice) {
            Intent intent = new Intent(getActivity(), VoiceRecordActivity.class);
            intent.putExtra("strVoice", strVoice);
            startActivityForResult(intent, 1005);
        }

        @JavascriptInterface
        public void frontCard() {
            // The flag values 1, 2 and 3 pair with request codes 1007, 1008 and 1009 for
            // frontCard, backCard and bankCard, each answered by its own page function.
            Intent intent = new Intent(getActivity(), IDCardActivity.class);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 1007);
        }

        @JavascriptInterface
        public void backCard() {
            Intent intent = new Intent(getActivity(), IDCardActivity.class);
            intent.putExtra("flag", "2");
            startActivityForResult(intent, 1008);
        }

        @JavascriptInterface
        public void bankCard() {
            Intent intent = new Intent(getActivity(), IDCardActivity.class);
            intent.putExtra("flag", "3");
            startActivityForResult(intent, 1009);
        }

        @JavascriptInterface
        public void toNewApp() {
            // If the package is installed, its login activity is opened with the login id as
            // PHONE; otherwise the login id is written to the text file and DownloadService is
            // started with the download URL.
            boolean installed = isAppInstalled("com.example.gw.insurance");
            if (installed) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName componentName = new ComponentName("com.example.gw.insurance", "com.example.gw.insurance.ui.LoginActivity");
                intent.setComponent(componentName);
                intent.putExtra("PHONE", FrmDBService.getConfigValue("LoginId"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastUtil.toastShort(getActivity(), "下载中，请稍后...");
                write(FrmDBService.getConfigValue("LoginId"));
                Intent intent = new Intent(getActivity(), DownloadService.class);
                intent.putExtra("url", "https://downloads.example/insurance.apk");
                startService(intent);
            }
        }

    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The name uses yyyyMMddHHmmss, so two calls within the same second reuse the same file
        // name.
        cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File file = new File(FileUtils.SDPATH + cameraFileName);
        File fileDir = new File(file.getParent());
        // Parent directories are created first, since createNewFile fails when they are missing.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
            return;
        }
        // Stored so the 1006 branch of onActivityResult can rebuild the path.
        FrmDBService.setConfigValue("cameraFileName", cameraFileName);
        // 跳转到调用系统相机
        ServicePublishAction.takePhoto(this, file, 1006);
    }

    private String filePath;
    String uploadPath;
    /**
     * Created on the main thread with that thread's looper, so handleMessage runs there; message 0
     * comes from the 1006 background job and starts the token request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                System.out.println("-->回到主线程刷新ui任务");
                loadToken();
            }
        }
    };

    /**
     * 获取七牛云token
     */
    private void loadToken() {
        Task_LoadToken task_loadToken = new Task_LoadToken();
        task_loadToken.type = "img";
        task_loadToken.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object object) {
                // CheckReturn rejects failed replies first; a good reply must hold a data object
                // with a token string before uploadFile starts.
                if (!CommnAction.CheckReturn(object, getActivity())) {
                    return;
                }
                JsonObject jo = new JsonParser().parse(object.toString())
                        .getAsJsonObject();
                JsonObject jdata = jo.get("data").getAsJsonObject();
                String token = jdata.get("token").getAsString();
                uploadFile(token);
            }
        };
        task_loadToken.start();
    }

    private String picUrl;

    @SuppressLint("SimpleDateFormat")
    private void uploadFile(String token) {
        showLoading();
        UploadManager uploadManager = new UploadManager();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The key is icon_ plus a millisecond timestamp, a dash, Math.round(random*1000) (a number
        // from 0 to 1000) and .jpg.
        String name = "icon_" + sDateFormat.format(new Date()) + "-" + Math.round(Math.random() * 1000) + ".jpg";
        uploadManager.put(uploadPath, name, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // Loading is hidden on every outcome, but only a successful upload gives
                        // the page a URL, built from getQiNiuUrl(1) and the key and passed to the
                        // same takePhotos function used for 1004.
                        hideLoading();
                        if (info.isOK()) {
                            picUrl = FramBaseInfo.getQiNiuUrl(1) + key;
                            mWebView.loadUrl("javascript:takePhotos('" + picUrl + "')");
                        }
                    }
                }, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String refreshWeb = FrmDBService.getConfigValue("refreshWeb");
        // Pairs with refreshWeb: the flag is cleared before reloading, so each set flag causes one
        // reload.
        if ("1".equals(refreshWeb)) {
            FrmDBService.setConfigValue("refreshWeb", "");
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent and stopped before destroy; any Throwable
            // from destroy is swallowed so teardown continues.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ex) {
            }
        }
        if (handler != null) {
            // Drops queued messages and nulls the field, which the 1006 background job checks
            // before sending.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of walking the page's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
