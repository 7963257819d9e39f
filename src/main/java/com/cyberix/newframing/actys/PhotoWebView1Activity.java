/*
 * Shows a web page in a WebView and connects it to native screens. Page scripts call methods on
 * the toback object, which open native screens, most of them for a result. onActivityResult then
 * passes each result back by running a JavaScript function in the page. A single photo takes a
 * longer path: its file name is stored in the config store, and a worker thread rotates and
 * compresses it. The handler then brings control back to the main thread, a token is fetched and
 * the image is uploaded before its URL reaches the page. Page file choosers open the camera and
 * are answered through the stored callbacks on request code 1010, and a shared refreshWeb config
 * flag makes the page reload on resume.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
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

public class PhotoWebView1Activity extends FrameBaseActivity {

	/**
	 * Name of the file at the external storage root that write overwrites with the login id before
	 * the other app is downloaded.
	 */
	private static final String FileName = "js_user_phone.txt";
	WebView mWebView;
	/**
	 * Pending chooser callback set by the single-Uri openFileChooser overloads; it is answered and
	 * cleared on request code 1010.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Pending callback from onShowFileChooser, which expects an array; when both callbacks are
	 * set, this one is answered first.
	 */
	private ValueCallback<Uri[]> mUploadCallbackAboveL;
	/**
	 * File name of the last single photo; on request code 1006 it is overwritten with the value
	 * read back from the config store.
	 */
	private String cameraFileName;
	/**
	 * Full path of the 1006 photo, read by the worker thread that rotates and compresses it.
	 */
	private String filePath;

	/**
	 * Path the camera writes to for a page file chooser; it becomes the result when the camera
	 * returns no data Uri.
	 */
	private String cameraFielPath;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_webview_activity);
		getNbBar().hide();
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		isInsurance=url.split("/")[2];
		if (TextUtils.isEmpty(title)) {
			getNbBar().hide();
		} else {
			getNbBar().setNBTitle(title);
		}
			if (Build.VERSION.SDK_INT >= 24) {
				StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
				StrictMode.setVmPolicy(builder.build());
				builder.detectFileUriExposure();
			}
			mWebView.getSettings().setJavaScriptEnabled(true); // 支持js
			mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			mWebView.getSettings().setDomStorageEnabled(true);
			// Page scripts reach the bridge under the name toback; JavaScript must stay enabled
			// for it to be callable.
			mWebView.addJavascriptInterface(new toback(), "toback");
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.setWebViewClient(new WebViewClient() {
				/**
				 * 拨号链接打开拨号界面，同域链接在新页面中打开
				 */
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url.contains("tel:")) {
						Uri uri=Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3) + 1));
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(it);
						return true;
					}
					// Links on the starting URL's host open in PhotoWebViewActivity, and all other
					// links go to an external viewer. Every branch returns true, so this WebView
					// never navigates by itself.
					if (url.contains(isInsurance)) {
						Intent it = new Intent(getActivity(), PhotoWebViewActivity.class);
						it.putExtra("url", url);
						startActivity(it);
						return true;
					}
					Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(browser);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// The loading indicator stays visible from page start until onPageFinished
					// hides it.
					showLoading();
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					hideLoading();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description,
						String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
				}

				/**
				 * WebView 请求Https网络提示证书验证
				*/
				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					// Any certificate error cancels the request, so such pages do not load.
					handler.cancel();//证书无效时取消加载
				}
			});
			// Replaces the plain WebChromeClient set above; the last client set is the one used,
			// so page file choosers open the camera.
			mWebView.setWebChromeClient(new MyWebChromeClient());
			mWebView.loadUrl(url);

	}

	private void takeCamera() {
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The path is SDPATH plus the current time in milliseconds plus .jpg, so each chooser gets
		// a fresh file.
		cameraFielPath = FileUtils.SDPATH + System.currentTimeMillis() + ".jpg";
		File cameraFile = new File(cameraFielPath);
		// From API 24 a FileProvider content Uri with read and write grants is passed; older
		// versions get a plain file Uri.
		if (Build.VERSION.SDK_INT >= 24) {
			Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.cyberix.framing.provider", cameraFile);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
			imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} else {
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		}
		startActivityForResult(imageCaptureIntent, 1010);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each successful result for codes 1001 to 1009 is forwarded by running a page JavaScript
		// function, with the returned extras inserted as quoted string arguments.
		if(requestCode==1001) {
			// 签名保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String imgUrl=data.getStringExtra("imgUrl");
				mWebView.loadUrl("javascript:getImgUrl('" + imgUrl + "')");
			}
		}else	if(requestCode==1002) {
			// 签名保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String imgUrl=data.getStringExtra("imgUrl");
				mWebView.loadUrl("javascript:getImgUrl('" + imgUrl + "')");
			}
		}else	if(requestCode==1003) {
			// 保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String imgUrl=data.getStringExtra("diplomaUrl");
				mWebView.loadUrl("javascript:upZhenShu('" + imgUrl + "')");
			}
		}else	if(requestCode==1004) {
			// 保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String filePaths=data.getStringExtra("filePaths");
				mWebView.loadUrl("javascript:takePhotos('" + filePaths + "')");
			}
		}else	if(requestCode==1005) {
			// 保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String voiceUrl=data.getStringExtra("voiceUrl");
				mWebView.loadUrl("javascript:addVoice('" + voiceUrl + "')");
			}
		}else	if(requestCode==1006) {
			// 保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				// The name is read back from the config store, where takePhoto saved it, and
				// joined to SDPATH to rebuild the path.
				cameraFileName = FrmDBService.getConfigValue("cameraFileName");
				filePath = FileUtils.SDPATH+ cameraFileName;
				//处理调用前端的
				CameraThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// Runs off the main thread: it registers the image with the media
							// scanner, marks the album bucket list for rebuilding, rotates the
							// file and compresses it into uploadPath before signalling the
							// handler.
							IOHelp.scanImage(getContext(), filePath, null);
							AlbumHelper.getHelper().hasBuildImagesBucketList = false;
							PhotoUtils.rotaingImageView(filePath);
							uploadPath = compressPath(filePath,300);
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// onDestroy nulls handler, so the field is copied and checked; a destroyed
						// activity then starts no upload.
						Handler h = handler;
						if (h != null) {
							h.sendEmptyMessage(0);
						}
					}
				});
			}
		}else	if(requestCode==1007) {
			// 保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String name=data.getStringExtra("name");
				String SFZId=data.getStringExtra("sfzId");
				String picUrl=data.getStringExtra("picUrl");
				mWebView.loadUrl("javascript:getFrontCardInfo('" + name + "','"+SFZId+"','"+picUrl+"')");
			}
		}else	if(requestCode==1008) {
			// 保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String picUrl=data.getStringExtra("picUrl");
				mWebView.loadUrl("javascript:getBackCardInfo('" + picUrl + "')");
			}
		}else	if(requestCode==1009) {
			// 保存成功后回到当前页面
			if(resultCode == Activity.RESULT_OK) {
				//处理调用前端的
				String id=data.getStringExtra("bankCardNumber");
				String picUrl=data.getStringExtra("picUrl");
				mWebView.loadUrl("javascript:getBankCardInfo('" + id + "','"+picUrl+"')");
			}
		}else if(requestCode==1010) {
			// Nothing is waiting for a file, so the result is ignored.
			if (mUploadMessage == null && mUploadCallbackAboveL == null) {
				return;
			}
			// On cancel, each pending callback gets null, which ends the page's chooser, and is
			// cleared so a later chooser can be stored.
			if (resultCode != Activity.RESULT_OK) {
				if (null != mUploadCallbackAboveL) {
					mUploadCallbackAboveL.onReceiveValue(null);
					mUploadCallbackAboveL = null;
				}
				if (null != mUploadMessage) {
					mUploadMessage.onReceiveValue(null);
					mUploadMessage = null;
				}
				return;
			}
			// A picker result carries a data Uri, while the camera usually returns none, so the
			// camera file is used if it exists. result can still be null, and it is passed on as
			// is.
			Uri result = data == null ? null : data.getData();
			//判断从相册选择的还是相机选择的
			if(result==null&&hasFile(cameraFielPath))
			{
				result = Uri.fromFile(new File(cameraFielPath));
			}
			// Only one callback is answered, the array one first, and it is cleared after use.
			if (null != mUploadCallbackAboveL) {
				mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
				mUploadCallbackAboveL = null;
			} else if (null != mUploadMessage) {
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}

		}
	}

	/**
	 * Returns true only if the path exists; any exception, such as the NullPointerException from a
	 * null path when no camera file was ever set, counts as missing.
	 */
	public static boolean hasFile(String path) {
		boolean flag = true;
		try {
			File f = new File(path);
			if (!f.exists()) {
				flag = false;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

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

	public boolean isAppInstalled(String URI) {
		PackageManager packageManager = getPackageManager();
		boolean flag;
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which maps
			// to false.
			packageManager.getPackageInfo(URI, 0);
			flag = true;
		} catch (PackageManager.NameNotFoundException e) {
			flag=false;
		}
		return flag;
	}

	/**
	 * Bridge object that page scripts call. Its methods run on a WebView background thread, not
	 * the UI thread, which is why reloadWeb posts its work to the view.
	 */
	public class toback {

		//js调用这个方法
		@JavascriptInterface
		public void back() {
			finish();
		}

		/**
		 *去签名页面
		 */
		@JavascriptInterface
		public void sign(String userId) {
			Intent it = new Intent(getActivity(), SignatureActivity.class);
			it.putExtra("userId",userId);
			it.putExtra("flag","web");
			// Request code 1001 returns an imgUrl that onActivityResult passes to the page's
			// getImgUrl.
			startActivityForResult(it,1001);
		}
		/**
		 *去上传签名页面
		 */
		@JavascriptInterface
		public void noUserSign() {
			Intent it = new Intent(getActivity(), AddSignActivity.class);
			startActivityForResult(it,1002);
		}

		/**
		 *员工主页
		 */
		@JavascriptInterface
		public void toUserInfo(String userId) {
			Intent it = new Intent(getActivity(), FarmUserInfoActivity.class);
			it.putExtra("userId",userId);
			startActivity(it);
		}


		/**
		 *证书页面
		 */
		@JavascriptInterface
		public void toCert(String userId) {
			Intent it = new Intent(getActivity(), WebCertListActivity.class);
			it.putExtra("userId",userId);
			startActivityForResult(it,1003);
		}

		/**
		 *定位地址
		 */
		@JavascriptInterface
		public String getAddress() {
			// Reads the location text from the config store and returns it synchronously to the
			// calling script.
			return FrmDBService.getConfigValue("LocationAddress");
		}

		/**
		 *下载图片
		 */
		@JavascriptInterface
		public void toDownImg(String url) {
			FarmDownloader farmDownloader=new FarmDownloader(getActivity(),url);
			farmDownloader.start();
		}

		/**
		 *标记需要刷新并关闭页面
		 */
		@JavascriptInterface
		public void refreshWeb() {
			// Sets the flag that onResume checks, so the screen underneath reloads its page once
			// when it is shown again.
			FrmDBService.setConfigValue("refreshWeb","1");
			finish();
		}

		/**
		 *重新加载
		 */
		@JavascriptInterface
		public void reloadWeb() {
			// WebView methods must run on the UI thread, so the reload is posted to the view.
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.reload();
				}
			});
		}

		/**
		 *批量拍照
		 */
		@JavascriptInterface
		public void toTakePhoto(String strFlag){
			// Both toTakePhoto overloads open the batch photo screen on 1004, and its filePaths
			// result goes to the page's takePhotos.
			Intent it = new Intent(getActivity(), PubMorePhotoActivity.class);
			it.putExtra("type",strFlag);
			startActivityForResult(it,1004);
		}

		@JavascriptInterface
		public void toTakePhoto(){
			Intent it = new Intent(getActivity(), PubMorePhotoActivity.class);
			startActivityForResult(it,1004);
		}

		/**
		 *单张拍照
		 */
		@JavascriptInterface
		public void takePhoto2(){
			// A single photo goes through takePhoto and request code 1006 and ends in an upload
			// whose URL also reaches takePhotos.
			takePhoto();
		}
		/**
		 *录音
		 */
		@JavascriptInterface
		public void toVoice(String str){
			Intent it = new Intent(getActivity(), VoiceRecordActivity.class);
			it.putExtra("strVoice",str);
			startActivityForResult(it,1005);
		}

		/**
		 *证件拍照
		 */
		@JavascriptInterface
		public void frontCard(){
			Intent it = new Intent(getActivity(), IDCardActivity.class);
			it.putExtra("flag","1");
			// Flags 1, 2 and 3 go with request codes 1007, 1008 and 1009, whose results feed
			// getFrontCardInfo, getBackCardInfo and getBankCardInfo.
			startActivityForResult(it,1007);
		}

		/**
		 *证件拍照
		 */
		@JavascriptInterface
		public void backCard(){
			Intent it = new Intent(getActivity(), IDCardActivity.class);
			it.putExtra("flag","2");
			startActivityForResult(it,1008);
		}
		/**
		 *证件拍照
		 */
		@JavascriptInterface
		public void bankCard(){
			Intent it = new Intent(getActivity(), IDCardActivity.class);
			it.putExtra("flag","3");
			startActivityForResult(it,1009);
		}

			/**
			 *新APP
			 */
			@JavascriptInterface
			public void toNewApp() {
				// If the package is installed, its login screen is started in a new task with the
				// stored login id as PHONE. Otherwise the id is written to external storage and
				// the download service fetches the package.
				if (isAppInstalled("com.example.gw.insurance")){
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setComponent(new ComponentName(
							"com.example.gw.insurance",
							"com.example.gw.insurance.ui.LoginActivity")
					);
					intent.putExtra("PHONE",FrmDBService.getConfigValue("LoginId"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					ToastUtil.toastShort(getActivity(),"下载中，请稍后...");
					write(FrmDBService.getConfigValue("LoginId"));
					Intent it = new Intent(getActivity(), DownloadService.class);
					it.putExtra("url","https://downloads.example/insurance.apk");
					startService(it);
				}
			}
		}
	/**
	 * Writes message to FileName at the external storage root and replaces any old content. It
	 * returns silently when storage is not mounted and only logs IO failures.
	 */
	public static void write(String message) {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return;
		}
		File sdCardDir = Environment.getExternalStorageDirectory();
		File sdFile = new File(sdCardDir, FileName);
		BufferedWriter bw;
		try {
			sdFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(sdFile);
			bw = new BufferedWriter(
					new OutputStreamWriter(fos)
			);
			bw.write(message);
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Path of the compressed single photo, written by the worker thread and read by uploadFile.
	 */
	String uploadPath;
	/**
	 * Host part of the starting URL, matched against each link to decide where it opens.
	 */
	private String isInsurance;
	/**
	 * 调用前拍摄照片
	 */
	public void takePhoto(){
		//把文件地址保存数据库
		cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
		// The photo is named by the current time to the second in yyyyMMddHHmmss form.
		File outputImage = new File(FileUtils.SDPATH + cameraFileName);
		File tempFile = new File(outputImage.getParent());
		if (!tempFile.exists()) {
			tempFile.mkdirs();
		}
		try {
			// The file is created empty before the camera opens. If that fails, the user is told,
			// and nothing is stored or launched.
			outputImage.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName+"文件无法创建");
			return;
		}
		// Stored so that the 1006 result handler can rebuild the path from the config store.
		FrmDBService.setConfigValue("cameraFileName", cameraFileName);
		ServicePublishAction.takePhoto(this, outputImage, 1006);
	}

	private String picUrl;
	/**
	 * Requests an upload token of type img. The callback reads data.token from the JSON reply and
	 * starts the upload only when CheckReturn accepts the reply.
	 */
	private void loadToken() {
		Task_LoadToken task=new Task_LoadToken();
		task.type="img";
		task.refreshHandler=new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object adv) {
				if(CommnAction.CheckReturn(adv, getActivity())){
					JsonParser parser=new JsonParser();
					JsonObject object= parser.parse(adv.toString()).getAsJsonObject();
					String token= object.get("data").getAsJsonObject().get("token").getAsString();
					uploadFile(token);
				}
			}
		};
		task.start();
	}

	private void uploadFile(String token){
		//上传到七牛
		showLoading();
		UploadManager uploadManager=new UploadManager();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");//设置日期格式
		// The key is icon_, a millisecond timestamp, a dash, a number from 0 to 1000 and .jpg;
		// Math.round(Math.random()*1000) can yield both 0 and 1000.
		String url="icon_"+df.format(new Date())+"-"+Math.round(Math.random()*1000)+".jpg";
		uploadManager.put(uploadPath, url, token,
				new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info, JSONObject response) {
						hideLoading();
						// On success the image base URL plus the returned key is sent to
						// takePhotos; on failure only a toast is shown.
						if(info.isOK()) {
							picUrl= FramBaseInfo.getQiNiuUrl(1)+key;
							mWebView.loadUrl("javascript:takePhotos('" + picUrl + "')");
						} else {
							ToastUtil.toastShort(getActivity(), "上传失败");
						}
					}
				},
				null);
	}

	/**
	 *拍照处理完成后回到主线程上传
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 0 is sent only by the 1006 worker after compression; handling it here on the
			// main thread starts the token request.
			if (msg.what==0) {
				System.out.println("-->回到主线程刷新ui任务");
				//执行网络请求token
				loadToken();
			}
		};
	};

	/**
	 *需要刷新时重新加载页面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String canReLoad=FrmDBService.getConfigValue("refreshWeb");
		// The flag is cleared before reloading, so one refreshWeb call causes one reload.
		if ("1".equals(canReLoad)){
			FrmDBService.setConfigValue("refreshWeb","");
			mWebView.reload();
		}
	}

	@Override
	protected void onDestroy() {
		// The view is detached from its parent, stopped and cleared before destroy, and destroy
		// errors are swallowed.
		if (mWebView != null) {
			ViewParent parent= mWebView.getParent();
			if (parent != null) {
				((ViewGroup)parent).removeView(mWebView);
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
		if (handler!=null){
			// Dropping queued messages keeps a pending message 0 from starting an upload after
			// destruction.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity at once instead of stepping back through page history.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 网页选择文件时调用相机拍照
	 */
	private class MyWebChromeClient extends WebChromeClient {
		/**
		 * Every openFileChooser overload and onShowFileChooser stores the page's callback and
		 * opens the camera; the answer arrives in onActivityResult on 1010.
		 */
		@SuppressWarnings("unused")
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
				String capture) {
			mUploadMessage = uploadMsg;
			takeCamera();
		}

		@SuppressWarnings("unused")
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;
			takeCamera();
		}

		@SuppressWarnings({
				"unused", "rawtypes", "unchecked"
		})
		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			mUploadMessage = uploadMsg;
			takeCamera();
		}

		@SuppressWarnings("unused")
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			mUploadCallbackAboveL = filePathCallback;
			takeCamera();
			// Returning true tells WebView that the callback will be answered, which happens on
			// request code 1010.
			return true;
		}
	}
}
