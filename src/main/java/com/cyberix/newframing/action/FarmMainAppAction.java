/*
 * Static helpers shared by app screens: opening a full-screen image pager, reading the app's
 * version name, asking the user to apply to an organization, and registering JPush tags. initJpush
 * builds the tag set from stored config values and reports the outcome through mTagsCallback.
 */
package com.cyberix.newframing.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.newframing.actys.FarmRegisterActivity;
import com.cyberix.photoview.image.ImagePagerActivity;

import java.util.HashSet;
import java.util.Set;

public class FarmMainAppAction {

	public static String soundPath = "?vframe/jpg/offset/1/w/480/h/360"; //视频首帧图片

	public static void showFullImage(Context mContext,String[] fileUrl, int position){
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		// 图片的地址数组
		intent.putExtra("image_urls", fileUrl);
		//图片的下标
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}

	/**
	 *获取版本号
	 *
	 */
	public static String getVersionCode(Context context) {
		String version = "";
		try {
			// Returns versionName, not the numeric version code, and "" if the package lookup
			// fails.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return version;
		}
		return version;
	}

	/**
	 *申请组织权限
	 *
	 */
	public static void showDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		// The layout is inflated without a parent so its view can be set on the builder before
		// create.
		View dialog = LayoutInflater.from(context).inflate(R.layout.farm_dialog, null);
		builder.setView(dialog);
		final AlertDialog alertDialog = builder.create();
		TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
		tvTitle.setText("立即申请组织？");
		TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
		tvMessage.setVisibility(View.VISIBLE);
		tvMessage.setText("加入组织可操作此项");
		TextView qd = (TextView) dialog.findViewById(R.id.tvQd);
		qd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent register = new Intent(context, FarmRegisterActivity.class);
				// flag is put as the int 1 here, not as a string.
				register.putExtra("flag",1);
				context.startActivity(register);
				alertDialog.dismiss();
			}
		});
		TextView qx = (TextView) dialog.findViewById(R.id.tvQx);
		qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	/**
	 *jpush配置
	 *
	 */
	//"Set tag and alias success" 记录设置成功
	public static TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;
			// Only 0 counts as success; 6002 gets the retry message, and any other code is printed
			// with its number.
			switch (code) {
				case 0:
					logs = "Set tag and alias success";
					break;
				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					break;
				default:
					logs = "Failed with errorCode = " + code;
			}
			System.out.println(logs);
		}
	};

	public static void initJpush(Context context) {
		Set<String> tagSet = new HashSet<>();
		// Personal tags are added only when a userId is stored, while "tag_all" is always added.
		// With userId u1 and areaCode 330, the set holds tag_330, tag_u1, the organization and
		// side tags, and tag_all. Equal values collapse in the HashSet, so two empty values give a
		// single "tag_".
		if(!TextUtils.isEmpty(FrmDBService.getConfigValue("userId"))){
			String areaCode = FrmDBService.getConfigValue("areaCode");
			String organizationId = FrmDBService.getConfigValue("organizationId");
			String userId = FrmDBService.getConfigValue("userId");
			String sideId = FrmDBService.getConfigValue("sideId");
			tagSet.add("tag_"+areaCode);
			tagSet.add("tag_"+organizationId);
			tagSet.add("tag_"+userId);
			tagSet.add("tag_"+sideId);
		}
		tagSet.add("tag_all");
		//调用JPush API设置Tag
		JPushInterface.setTags(context,tagSet, mTagsCallback);
	}

}
