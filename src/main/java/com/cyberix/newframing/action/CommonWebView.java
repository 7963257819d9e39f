/*
 * Shows one web page in a WebView and lets that page open native screens. onCreate configures the
 * WebView, registers a toback object under the script name "toback" and loads the "url" extra.
 * Bridge methods start activities with request codes 1001 to 1008. onActivityResult matches each
 * code and passes the result back by calling a named JavaScript function in the page. The back key
 * steps through the page history before closing, and onDestroy detaches and destroys the WebView.
 */
package com.cyberix.newframing.action;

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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.security.rp.RPSDK;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FarmDownloader;
import com.cyberix.newframing.actys.AddSignActivity;
import com.cyberix.newframing.actys.AuthCenterActivity;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.actys.IDCardActivity;
import com.cyberix.newframing.actys.PubMorePhotoActivity;
import com.cyberix.newframing.actys.PubWeatherActivity;
import com.cyberix.newframing.actys.SignatureActivity;
import com.cyberix.newframing.actys.StatisticsNCListActivity;
import com.cyberix.newframing.actys.VoiceRecordActivity;
import com.cyberix.newframing.actys.WeatherMapActivity;
import com.cyberix.newframing.actys.WebCertListActivity;

@SuppressLint("NewApi")
public class CommonWebView extends FrameBaseActivity {

	// bound to R.id.wv by CommonWebView$$ViewBinder
	WebView mWebView;

	private boolean hasGotToken = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_webview_activity);
		// The bar stays hidden until onPageFinished shows it with the page title.
		getNbBar().hide();
	    String urlString  = getIntent().getStringExtra("url");

	    // mWebView must already be bound to R.id.wv here; if it is still null, this dereference
	    // throws NullPointerException.
	    WebSettings ws = mWebView.getSettings();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			ws.setMediaPlaybackRequiresUserGesture(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android版本在5.0以上
			// Compatibility mode lets an HTTPS page load some HTTP subresources instead of
			// blocking all of them.
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

	    ws.setJavaScriptEnabled(true);
	    ws.setTextSize(WebSettings.TextSize.NORMAL);
	    // Every load goes to the network, so page changes show up without clearing a cache.
	    ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
	    ws.setDomStorageEnabled(true);
	    // Each public @JavascriptInterface method of toback becomes callable from page script as
	    // toback.name(...).
	    mWebView.addJavascriptInterface(new toback(), "toback");
	    mWebView.setWebChromeClient(new WebChromeClient());
	    mWebView.setWebViewClient(new WebViewClient() {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                // Any URL containing "tel:" opens the dialer with the text after its last
	                // colon, so "tel:10086" dials 10086. Returning true stops the WebView from
	                // loading that URL; other URLs fall to the default handling, which lets the
	                // WebView load them itself.
	                if(url.contains("tel:")){//打电话
	                    Uri telUrl=Uri.parse("tel:"+ url.substring(url.lastIndexOf(":")+1));
	                    Intent telIntent=new Intent(Intent.ACTION_DIAL,telUrl);
	                    telIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    startActivity(telIntent);
	                    return true;
	                }
	            return super.shouldOverrideUrlLoading(view, url);
	        }
	        @Override
	        public void onPageFinished(WebView view, String url) {
	            // Pairs with showLoading in onPageStarted, so each page load shows the indicator
	            // and then hides it.
	            hideLoading();
	            getNbBar().show();
	            getNbBar().nbTitle.setText(view.getTitle());
	        }
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            showLoading();
	        }
	        @Override
	        public void onReceivedError(WebView view, int errorCode,
	                                    String description, String failingUrl) {
	            super.onReceivedError(view, errorCode, description, failingUrl);
	        }

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

				// Cancelling stops the load on any certificate error, with no prompt and no way to
				// go on.
				sslErrorHandler.cancel();
			}
	    });
	    mWebView.loadUrl(urlString);

	}


	/**
	 * Page script calls these methods on a background thread, not the UI thread. Results that need
	 * a reply come back through onActivityResult, keyed by the request code given to
	 * startActivityForResult.
	 */
	public class toback{
		@JavascriptInterface
		public void back() {
			finish();
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void btnqb() {
			Intent in = new Intent(getActivity(), StatisticsNCListActivity.class);
			startActivity(in);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void sign(String userId) {
			Intent sign = new Intent(getActivity(), SignatureActivity.class);
			sign.putExtra("userId", userId);
			sign.putExtra("flag", "web");
			// onActivityResult answers 1001 by passing the "imgUrl" extra to getImgUrl.
			startActivityForResult(sign, 1001);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void noUserSign() {
			Intent addSign = new Intent(getActivity(), AddSignActivity.class);
			// 1002 reports back through the same getImgUrl function that sign uses.
			startActivityForResult(addSign, 1002);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toUserInfo(String userId) {
			Intent user = new Intent(getActivity(), FarmUserInfoActivity.class);
			user.putExtra("userId", userId);
			startActivity(user);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toAuthCenter() {
			Intent auth = new Intent(getActivity(), AuthCenterActivity.class);
			startActivity(auth);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toCert(String userId) {
			Intent cert = new Intent(getActivity(), WebCertListActivity.class);
			cert.putExtra("userId", userId);
			// 1003 returns "diplomaUrl" to upZhenShu.
			startActivityForResult(cert, 1003);
		}


		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toTakePhoto() {
			Intent photo = new Intent(getActivity(), PubMorePhotoActivity.class);
			// 1004 returns "filePaths" to takePhotos as one string.
			startActivityForResult(photo, 1004);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public String getAddress() {
			// Returns the stored value straight to the calling script as a string.
			return FrmDBService.getConfigValue("LocationAddress");
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toDownImg(String imgurl) {
			new FarmDownloader(getActivity(), imgurl).start();
			return;
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void reloadWeb() {
			// WebView methods must run on the UI thread, so the reload is posted instead of called
			// from the bridge thread.
			mWebView.post(new Runnable() {
				public void run() {
					mWebView.reload();
				}
			});
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toVoice(String voiceString) {
			Intent voice = new Intent(getActivity(), VoiceRecordActivity.class);
			voice.putExtra("strVoice", voiceString);
			// 1005 returns "voiceUrl" to addVoice.
			startActivityForResult(voice, 1005);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toAuth(String sign) {
			RPSDK.start(sign, getActivity(), new RPSDK.RPCompletedListener() {
				@Override
				public void onAuditResult(RPSDK.AUDIT audit) {
					// Only a passing audit calls completeAuth in the page; the other results
					// change nothing.
					if(audit == RPSDK.AUDIT.AUDIT_PASS) {
						mWebView.loadUrl("javascript:completeAuth()");
					} else if(audit == RPSDK.AUDIT.AUDIT_FAIL) {

					} else {

					}
				}
			});
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toMap() {
			Intent map = new Intent(getActivity(), WeatherMapActivity.class);
			startActivity(map);
		}

		/**
		 * 气象服务
		 */
		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void toPubWeather() {
			Intent weather = new Intent(getActivity(), PubWeatherActivity.class);
			startActivity(weather);
		}

		/**
		 *
		 * 方便跳转到App各个界面
		 */
		@JavascriptInterface
		public void jumpStrAct(String strLolaClass,String url,String title) {
			try {
				// Newlines and tabs are removed so that a class name sent with formatting still
				// resolves.
				strLolaClass = strLolaClass.replace("\n","").replace("\t","");
				Class<?> intentClass = Class.forName(strLolaClass);//Intent跳转的目标Class
				Intent in = new Intent(getActivity(), intentClass);
				if(url.contains("http")){
					in.putExtra("url",url);
					if(!TextUtils.isEmpty(title))
					in.putExtra("title",title);
				}else{
					in.putExtra("type",url);
				}
				startActivity(in);
			} catch (ClassNotFoundException e){
				e.printStackTrace();
			}
		}

		/**
		 *
		 * 跳转应用市场下载包名为appId的第三方app
		 */
		@JavascriptInterface
		public void downloadApp(String appId) {
			// When no installed app handles market: links, the ActivityNotFoundException is
			// swallowed and the call does nothing.
			Uri uri = Uri.parse("market://details?id=" + appId);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void frontCard() {
			Intent card = new Intent(getActivity(), IDCardActivity.class);
			// The three card methods share IDCardActivity. They differ only in flag "1", "2" or
			// "3" and request codes 1006, 1007 or 1008, and onActivityResult reads different
			// extras for each.
			card.putExtra("flag", "1");
			startActivityForResult(card, 1006);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void backCard() {
			Intent card = new Intent(getActivity(), IDCardActivity.class);
			card.putExtra("flag", "2");
			startActivityForResult(card, 1007);
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void bankCard() {
			Intent card = new Intent(getActivity(), IDCardActivity.class);
			card.putExtra("flag", "3");
			startActivityForResult(card, 1008);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch acts only on RESULT_OK, so data is read only then. Each builds a javascript:
		// URL with the values as single-quoted arguments; for example, request 1003 with
		// diplomaUrl a.png loads javascript:upZhenShu('a.png').
		super.onActivityResult(requestCode, resultCode, data);
		//图片签名回调
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				String addSign = data.getStringExtra("imgUrl");
				mWebView.loadUrl("javascript:getImgUrl('" + addSign+"')");
			}
			//新建图片签名回调
		} else if (requestCode == 1002) {
			if (resultCode == RESULT_OK) {
				String imgUrl = data.getStringExtra("imgUrl");
				mWebView.loadUrl("javascript:getImgUrl('" + imgUrl+"')");
			}
			//证书回调
		} else if (requestCode == 1003) {
			if (resultCode == RESULT_OK) {
				String diplomaUrl = data.getStringExtra("diplomaUrl");
				mWebView.loadUrl("javascript:upZhenShu('" + diplomaUrl+"')");
			}
			//拍照回调
		} else if(requestCode == 1004) {
			if (resultCode == RESULT_OK){
				String filePaths = data.getStringExtra("filePaths");
				mWebView.loadUrl("javascript:takePhotos('" + filePaths+"')");
			}
			//语音回调
		} else if (requestCode == 1005) {
			if (resultCode == RESULT_OK) {
				String voiceUrl = data.getStringExtra("voiceUrl");
				mWebView.loadUrl("javascript:addVoice('" + voiceUrl+"')");
			}
			//正面身份证信息
		} else if (requestCode == 1006) {
			if (resultCode == RESULT_OK) {
				String name = data.getStringExtra("name");
				String sfzId = data.getStringExtra("sfzId");
				String picUrl = data.getStringExtra("picUrl");
				// The front side returns name, ID number and picture URL as three arguments.
				mWebView.loadUrl("javascript:getFrontCardInfo('" + name + "','" + sfzId + "','" + picUrl+"')");
			}
			//反面身份证信息
		} else if (requestCode == 1007) {
			if (resultCode == RESULT_OK) {
				String picUrl = data.getStringExtra("picUrl");
				mWebView.loadUrl("javascript:getBackCardInfo('" + picUrl+"')");
			}
			//银行卡信息
		} else if (requestCode == 1008) {
			if (resultCode == RESULT_OK) {
				String bankCardNumber = data.getStringExtra("bankCardNumber");
				String picUrl = data.getStringExtra("picUrl");
				mWebView.loadUrl("javascript:getBankCardInfo('" + bankCardNumber + "','" + picUrl+"')");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. If there is history, the page gets routerBack before the
		// WebView steps back; if not, the page gets closeWebSocket and the activity finishes.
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is removed from its parent first, then loading and script are stopped before
		// destroy.
		if (mWebView != null) {
			ViewParent parent = mWebView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(mWebView);
			}
			mWebView.stopLoading();
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.clearHistory();
			mWebView.clearView();
			mWebView.removeAllViews();
			// Any Throwable from destroy is swallowed so that shutdown continues.
			try {
				mWebView.destroy();
			} catch (Throwable ex) {
				
			}
		}
	}
}
