/*
 * Checks for a newer app version and offers to install it. updateAction starts FRMUpdateRequestor.
 * Its callback compares the returned FRMUpdateModel's newversion with the installed versionName
 * through compareVersion. Only a strictly greater version opens showUpdateDialog; otherwise a
 * toast can say the app is current. Choosing to update starts DownloadService with the model's
 * updateurl, and that service downloads the APK and opens the installer.
 */
package com.cyberix.frame.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.frame.model.FRMUpdateModel;
import com.cyberix.frame.task.FRMUpdateRequestor;
import com.cyberix.framing.BuildConfig;
import com.cyberix.framing.util.FramBaseInfo;

/**
 * 版本更新：读取服务器上的 version.xml，版本号比当前版本新时弹框提示下载安装。
 */
public class FRMUpdateAction {

	/**
	 * 版本信息地址
	 */
	public static String getUpdateUrl() {
		return FramBaseInfo.getDefaultInterfaceURL() + "/update/version.xml";
	}

	/**
	 * 检查更新
	 *
	 * @param activity  弹框所在的页面
	 * @param showToast 没有新版本时是否提示"已是最新版本"（手动检查时为 true）
	 */
	public static void updateAction(final Activity activity, final boolean showToast) {
		FRMUpdateRequestor task = new FRMUpdateRequestor();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// The callback arrives after the request; a closing activity can no longer show a
				// dialog, so nothing is done.
				if (activity.isFinishing()) {
					return;
				}
				// 没有返回或没有版本号时为 null
				if (obj instanceof FRMUpdateModel) {
					FRMUpdateModel model = (FRMUpdateModel) obj;
					// For example, a server version of 1.10.0 against an installed 1.9.2 gives a
					// value above 0 and opens the dialog; equal versions give 0 and fall through
					// to the optional toast.
					if (compareVersion(model.newversion, getVersionName(activity)) > 0) {
						showUpdateDialog(activity, model);
						return;
					}
				}
				// Reached for equal or older versions and for any result that is not an
				// FRMUpdateModel.
				if (showToast) {
					ToastUtil.toastShort(activity, "当前已是最新版本");
				}
			}
		};
		task.start();
	}

	/**
	 * 当前版本号：包信息里的 versionName，取不到时用 BuildConfig.VERSION_NAME
	 */
	private static String getVersionName(Activity activity) {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			if (!TextUtils.isEmpty(info.versionName)) {
				return info.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return BuildConfig.VERSION_NAME;
	}

	/**
	 * 按点分隔逐段比较版本号，数字段按数值比较，例如 "1.10.0" 大于 "1.9.2"
	 *
	 * @return 大于 0 表示 v1 比 v2 新
	 */
	private static int compareVersion(String v1, String v2) {
		// A null version counts as empty, which splits into one empty segment.
		if (v1 == null) {
			v1 = "";
		}
		if (v2 == null) {
			v2 = "";
		}
		String[] a = v1.trim().split("\\.");
		String[] b = v2.trim().split("\\.");
		// The shorter version is padded with "0" segments, so "1.2" compares equal to "1.2.0".
		int n = Math.max(a.length, b.length);
		for (int i = 0; i < n; i++) {
			String sa = i < a.length ? a[i].trim() : "0";
			String sb = i < b.length ? b[i].trim() : "0";
			int c;
			// Numeric segments compare by value (10 > 9). If either segment is not all digits, the
			// strings compare as text, so "2a" against "10" compares '2' with '1' and "2a" is
			// larger.
			if (sa.matches("\\d+") && sb.matches("\\d+")) {
				c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
			} else {
				c = sa.compareTo(sb);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * 更新提示框。强制更新（must 为 1 或 true）时不能取消，不更新只能退出当前页面。
	 */
	private static void showUpdateDialog(final Activity activity, final FRMUpdateModel model) {
		// The qz field decides forcing: "1", or "true" in any letter case, forces the update.
		final boolean force = "1".equals(model.qz) || "true".equalsIgnoreCase(model.qz);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(TextUtils.isEmpty(model.updatetitle) ? "发现新版本" + model.newversion : model.updatetitle);
		builder.setMessage(model.updateinfo);
		// A forced dialog cannot be dismissed with back or an outside tap, so only update or quit
		// remain.
		builder.setCancelable(!force);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (TextUtils.isEmpty(model.updateurl)) {
					ToastUtil.toastShort(activity, "没有下载地址");
					return;
				}
				ToastUtil.toastShort(activity, "开始下载新版本");
				Intent intent = new Intent(activity, DownloadService.class);
				intent.putExtra("url", model.updateurl);
				activity.startService(intent);
			}
		});
		builder.setNegativeButton(force ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (force) {
					// Quitting a forced update finishes only this activity.
					activity.finish();
				}
			}
		});
		builder.show();
	}
}
