/*
 * Application entry point. On start it records a static context and instance, creates folders,
 * installs a crash handler that ends the process, and pre-initializes Umeng. The chat, map, push,
 * analytics, sharing and face-verification SDKs are started only when the "notFirstIn" preference
 * reads "true". On the first launch that flag is written instead, so these SDKs start only from
 * the next launch. The image loader is set up on every start, and MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.cyberix.frame.application;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.rp.RPSDK;
import com.baidu.mapapi.SDKInitializer;
import com.pellatra.frame.core.app.EpointBaseApplication;
import com.hyphenate.chatuidemo.DemoHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cyberix.frame.action.FileConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class FrmApplication extends EpointBaseApplication {

	/**
	 * Set in onCreate, so getInstance returns null before the application has been created.
	 */
	private static FrmApplication instance;
	public static Context applicationContext;
	public static String currentUserNick = "";

	/**
	 * Prints the trace and then ends the process; it does not restart the app or report the crash
	 * anywhere.
	 */
	Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			ex.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other setup so that code run later in onCreate can already use these
		// statics.
		FrmApplication.applicationContext = this;
		instance = this;
		// 初始化文件夹
		FileConfig.initFolders();
		// 崩溃处理
		Thread.setDefaultUncaughtExceptionHandler(handler);
		// 友盟预初始化
		UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "nmw_1.5.5");

		// 非首次进入时初始化第三方SDK
		String isFirstIn = PreferenceManager.getDefaultSharedPreferences(this).getString("notFirstIn", "");
		// Any stored value other than "true", including the default "" on the first launch, takes
		// the else branch.
		boolean is = TextUtils.equals(isFirstIn, "true");
		if (is) {// 初始化环信SDK

			DemoHelper.getInstance().init(this);
			// 百度地图SDK
			SDKInitializer.initialize(this);
			// 极光授权
			JCollectionAuth.setAuth(getApplicationContext(), true);
			// 初始化极光推送
			JPushInterface.init(this);
			// 关闭智能推送
			JPushInterface.setSmartPushEnable(this,false);
			// 友盟统计SDK
			UMConfigure.init(this, "YOUR_UMENG_APPKEY", "nmw_1.5.5", UMConfigure.DEVICE_TYPE_PHONE,
					"");
			PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
			PlatformConfig.setWXFileProvider("com.cyberix.framing.fileprovider");
			PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
			PlatformConfig.setQQFileProvider("com.cyberix.framing.fileprovider");
			// face人脸识别
			RPSDK.initialize(RPSDK.RPSDKEnv.RPSDKEnv_ONLINE, this);
		} else {// 首次进入后记下，下次启动时初始化第三方SDK
			// apply() writes in the background; the SDKs in the branch above are not started in
			// this process, only on a later launch.
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("notFirstIn", "true").apply();
		}
		// Runs in both branches, so image loading works on the first launch too.
		initImageLoader();
	}

	public static FrmApplication getInstance() {
		return instance;
	}

	private void initImageLoader() {
		// Memory cache is capped at 5 MB (5 * 1024 * 1024 bytes) and disk cache at 50 MB and 50
		// files. Three threads run below normal priority, the newest tasks go first (LIFO), and
		// cached file names are MD5 hashes of the URIs.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				// 内存缓存文件的最大长宽
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)// 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
				.discCacheSize(50 * 1024 * 1024) // 硬盘缓存50MB
				// 将保存的时候的URI名称用MD5
				// 加密
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).discCacheFileCount(50) // 缓存的文件数量
				.build();// 开始构建
		ImageLoader.getInstance().init(config);
	}

	// override the attachBaseContext.
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here lets classes from secondary dex files load before onCreate uses
		// them.
		MultiDex.install(this);
	}
}
