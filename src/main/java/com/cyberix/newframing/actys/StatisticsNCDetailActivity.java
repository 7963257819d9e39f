/*
 * Shows the details of the organization whose id arrives in the launching intent. Two background
 * tasks fetch its record and its image list, and their callbacks fill the text views, the header
 * image and the picture preview. The image callback stores picNum and imgPath, and onClick later
 * reads them to open the full-screen viewer. The record callback stores userId for the user-info
 * screen. Clicks on the user row, picture row, count row and preview image open other screens or
 * show a toast.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.task.Task_LoadOrg;
import com.cyberix.newframing.task.Task_LoadOrgImg;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves four views and tells them apart by reference identity.
 */
public class StatisticsNCDetailActivity extends FrameBaseActivity implements View.OnClickListener {

	/**
	 * These view fields are filled by the companion binder, so they must stay package-private and
	 * non-private.
	 */
	TextView tvOrgName;
	TextView tvProducts;
	TextView tvScale;
	TextView tvGqcs;
	TextView tvOrgAddress;
	TextView tvSjarea;
	TextView tvQjarea;
	TextView tvXjarea;
	TextView tvKindName;
	TextView tvTime;
	TextView tvJYTime;
	TextView tvRecordCode;
	TextView tvUserName;
	RoundedImageView ivHeadImageView;
	RelativeLayout rlUserInfo;
	LinearLayout linPic;
	TextView tvPicNum;
	TextView tvCountUser;
	LinearLayout linCountPub;
	LinearLayout line;
	ImageView ivImg;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Only the image callback writes this value. It stays 0 until that request succeeds, and while
	 * it is 0 a click on the picture row shows a toast.
	 */
	private int picNum;
	private String orgId;
	private String userId;
	/**
	 * This stays null until the image callback receives at least one item.
	 */
	private String[] imgPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.nctj_detail_activity);
		getNbBar().setNBTitle("农场详情");
		// orgId is passed unchanged to both tasks and to the supply-list screen. It is null if the
		// extra is absent.
		orgId = getIntent().getStringExtra("orgId");
		// Wiring the listeners relies on the view fields already being bound once setLayout
		// returns. An unbound field would throw here.
		rlUserInfo.setOnClickListener(this);
		linPic.setOnClickListener(this);
		linCountPub.setOnClickListener(this);
		ivImg.setOnClickListener(this);
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
		// Both requests start back to back with no ordering between them. Their callbacks write
		// separate fields. Only the record request shows the loading indicator.
		GetLoadOrg();
		GetLoadOrgImg();
	}

	private void GetLoadOrgImg() {
		Task_LoadOrgImg task = new Task_LoadOrgImg();
		task.orgId = orgId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object result) {
				// When this check fails, nothing is updated and picNum stays 0.
				if (CommnAction.CheckReturn(result, getActivity())) {
					String data = CommnAction.getInfo(result);
					// A TypeToken is needed because the list's element type is erased at runtime,
					// and Gson needs it to build OrgImageModel items.
					List<OrgImageModel> items = new Gson().fromJson(data, new TypeToken<ArrayList<OrgImageModel>>() {
					}.getType());
					picNum = items.size();
					if (picNum > 0) {
						tvPicNum.setText("照片" + picNum + "张");
						// For example, 3 items give picNum 3, a label containing 3, and an imgPath
						// of length 3 in list order. Its first entry is shown in the preview.
						imgPath = new String[picNum];
						for (int i = 0; i < picNum; i++) {
							imgPath[i] = items.get(i).imgPath;
						}
						imageLoader.displayImage(imgPath[0], ivImg, options);
						ivImg.setEnabled(true);
					} else {
						imageLoader.displayImage("drawable://" + R.drawable.homefarm, ivImg, options);
						ivImg.setEnabled(false);
					}
				}
			}
		};
		task.start();
	}

	private void GetLoadOrg() {
		showLoading();
		Task_LoadOrg task = new Task_LoadOrg();
		task.orgId = orgId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object result) {
				// The indicator is hidden before the result check, so it also goes away on a
				// failed response.
				hideLoading();
				if (CommnAction.CheckReturn(result, getActivity())) {
					// The raw result is parsed here, and the object under "data" is read field by
					// field.
					JsonObject jo = new JsonParser().parse(result.toString()).getAsJsonObject();
					JsonObject object = jo.get("data").getAsJsonObject();
					String orgName = object.get("orgName").getAsString();
					// Only mainProducts accepts a JSON null, which becomes an empty string. The
					// other fields are read with getAsString directly, so each must be present and
					// non-null.
					String mainProducts = object.get("mainProducts").isJsonNull() ? "" : object.get("mainProducts").getAsString();
					String scale = object.get("scale").getAsString();
					String gqcs = object.get("gqcs").getAsString();
					String orgAddress = object.get("orgAddress").getAsString();
					String sjarea = object.get("sjarea").getAsString();
					String qjarea = object.get("qjarea").getAsString();
					String xjarea = object.get("xjarea").getAsString();
					String establishTime = object.get("establishTime").getAsString();
					String recordCode = object.get("recordCode").getAsString();
					String headImg = object.get("headImg").getAsString();
					String userName = object.get("userName").getAsString();
					String countUser = object.get("countUser").getAsString();
					String kindName = object.get("kindName").getAsString();
					String cbqx = object.get("cbqx").getAsString();
					// userId is kept for onClick, which passes it to the user-info screen.
					userId = object.get("userId").getAsString();
					tvOrgName.setText(orgName);
					tvProducts.setText(mainProducts);
					tvScale.setText(scale);
					tvGqcs.setText(gqcs);
					tvOrgAddress.setText("农场地址:  " + orgAddress);
					tvSjarea.setText("所在城市:  " + sjarea);
					tvQjarea.setText("所在区县:  " + qjarea);
					tvXjarea.setText("所在乡镇:  " + xjarea);
					tvTime.setText("成立时间:  " + establishTime);
					tvJYTime.setText("经营期限:  " + cbqx);
					tvRecordCode.setText("许可证号:  " + recordCode);
					tvCountUser.setText("组织人数:  " + countUser + "人");
					tvKindName.setText("产业类型:  " + kindName);
					// An empty or null userId hides both the user row and its separator line.
					if (TextUtils.isEmpty(userId)) {
						rlUserInfo.setVisibility(View.GONE);
						line.setVisibility(View.GONE);
					} else {
						rlUserInfo.setVisibility(View.VISIBLE);
						line.setVisibility(View.VISIBLE);
						tvUserName.setText(userName);
					}
					// The header image loads only when the URL is non-empty. Otherwise the view
					// keeps its current content.
					if (!TextUtils.isEmpty(headImg)) {
						imageLoader.displayImage(headImg, ivHeadImageView, options);
					}
				}
			}
		};
		task.start();
	}

	@Override
	public void onClick(View v) {
		if (v == rlUserInfo) {
			Intent intent = new Intent(StatisticsNCDetailActivity.this, FarmUserInfoActivity.class);
			intent.putExtra("userId", userId);
			startActivity(intent);
		} else if (v == linPic) {
			// This guard keeps the viewer from receiving a null imgPath before any pictures have
			// loaded.
			if (picNum > 0) {
				FarmMainAppAction.showFullImage(this, imgPath, 0);
			} else {
				ToastUtil.toastShort(this, "没有照片");
			}
		} else if (v == linCountPub) {
			Intent intent1 = new Intent(StatisticsNCDetailActivity.this, StatisticsSupplyListActivity.class);
			intent1.putExtra("orgId", orgId);
			startActivity(intent1);
		} else if (v == ivImg) {
			// This branch has no picNum check. It relies on the image callback disabling ivImg
			// when there are no pictures.
			FarmMainAppAction.showFullImage(this, imgPath, 0);
		}
	}
}
