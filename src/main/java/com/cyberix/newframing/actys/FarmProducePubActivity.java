/*
 * Runs the form for publishing a farm product. The user picks a category, a unit and a description
 * in child activities started for result, types a title, quantities and a price, and adds photos
 * through a grid. The photos live in the shared static list SelectPhotosAction.tempSelectBitmap.
 * Tapping publish validates the form and disables the button, then compresses and uploads every
 * photo. If the upload succeeds, the returned file paths go into imgFiles and a second task saves
 * the product. A failure in either task re-enables the button. onDestroy clears the shared photo
 * selection.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.epoint.custom.ActionSheet;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.GridAdapter;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_SaveFarmProduce;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.actys.FrmGalleryPreviewActivity;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public  class FarmProducePubActivity extends FrameBaseActivity implements ActionSheet.MenuItemClickListener, View.OnClickListener {

	/**
	 * The twelve view fields are filled by the ViewBinder; they are null before binding and after
	 * unbinding.
	 */
	GridView noScrollgridview;
	
	   RelativeLayout rlType;
	
	   TextView tvTypeName;
	
	   EditText etTitle;
	
	    RelativeLayout  rlUnit;
	
	   TextView tvUnitName;
	
	   EditText etCanSell;
	
	   EditText etStartSell;
	
	   EditText etPrice;
	 
	   RelativeLayout  rlDescribe;
	
	    TextView tvDescribe;
	
	    TextView tvPub;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setLayout(R.layout.pub_farmproduce_activity);
		getNbBar().setNBTitle("发布农产品");
		// The ActionSheet opened from the photo grid uses this theme.
		getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
		// InitUI dereferences the view fields, so they must already be bound at this point.
		InitUI();
		InitEvent();
	}

	/**
	 * The adapter is created in InitUI and refreshed in every onResume.
	 */
	GridAdapter adapter;

	private void InitUI() {
		limitFirstTxt(etPrice);
		limitFirstTxt(etCanSell);
		limitFirstTxt(etStartSell);
		adapter=new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		rlType.setOnClickListener(this);
		rlUnit.setOnClickListener(this);
		rlDescribe.setOnClickListener(this);
		tvPub.setOnClickListener(this);
	}

	private void InitEvent() {
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A tap on the position one past the last selected photo opens the add menu. For
				// example, with two photos at positions 0 and 1, tapping position 2 shows the menu
				// and tapping 0 or 1 opens the preview.
				if (position == SelectPhotosAction.tempSelectBitmap.size()) {
					ActionSheet menuView = new ActionSheet(getActivity());
					menuView.setCancelButtonTitle("取消");
					menuView.addItems("拍照", "本地相册");
					menuView.setItemClickListener(FarmProducePubActivity.this);
					menuView.setCancelableOnTouchMenuOutside(true);
					menuView.showMenu();
				} else {
					Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
					// The grid position goes along as "ID", so the preview opens at the tapped
					// photo.
					intent.putExtra("ID", position);
					intent.putExtra("showOperation", true);
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public void onItemClick(int itemPosition) {
		// These indices follow the addItems order: 0 takes a photo, 1 opens the album, and any
		// other value does nothing.
		switch (itemPosition) {
			case 0:
				takePhoto();
				break;
			case 1:
				Intent intent = new Intent(getActivity(), FrmPhotoAlbumActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * This request code is 1; the category, unit and description pickers use 1001, 1002 and 1003,
	 * so the codes do not collide.
	 */
	private final int TAKE_PICTURE = 1;
	private String cameraFileName;

	public void takePhoto() {
		// If the camera permission is denied, the method shows a long toast and returns without
		// requesting the permission.
		int hasCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (hasCameraPermission == PackageManager.PERMISSION_DENIED) {
			Toast.makeText(this, "未授予农牧旺相机权限,请到设置中授予农牧旺相机权限", Toast.LENGTH_LONG).show();
			return;
		}
		cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
		File file = new File(FileUtils.SDPATH + cameraFileName);
		File parentDir = new File(file.getParent());
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
			return;
		}
		// onActivityResult reads the file name back from this config store rather than from the
		// field.
		FrmDBService.setConfigValue("cameraFileName", cameraFileName);
		ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case TAKE_PICTURE:
				// A photo is added only when the camera returns OK and the selection is below
				// SelectPhotosAction.num. Otherwise the shot is not added.
				if (getActivity().RESULT_OK == resultCode && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.num) {
					cameraFileName = FrmDBService.getConfigValue("cameraFileName");
					String imagePath = FileUtils.SDPATH + cameraFileName;
					// The new image is registered with the media scanner, and the album helper's
					// bucket-list flag is reset, before the image is rotated and added.
					IOHelp.scanImage(getContext(), imagePath, null);
					AlbumHelper helper = AlbumHelper.getHelper();
					helper.hasBuildImagesBucketList = false;
					PhotoUtils.rotaingImageView(imagePath);

					ImageItem item = new ImageItem();
					item.imagePath = imagePath;
					SelectPhotosAction.tempSelectBitmap.add(item);
				}

				break;
			// Codes 1001, 1002 and 1003 match the requests made in onClick for category, unit and
			// description.
			case 1001:
				if (resultCode == RESULT_OK) {
					typeId = data.getStringExtra("typeId");
					String typeName = data.getStringExtra("typeName");
					tvTypeName.setText(typeName);
				}
				break;
			case 1002:
				if (resultCode == RESULT_OK) {
					unit = data.getStringExtra("selectUnit");
					tvUnitName.setText(unit);
				}
				break;
			case 1003:
				if (resultCode == RESULT_OK) {
					describe = data.getStringExtra("dec");
					// An empty description counts as not added, so only the status text changes
					// and the text itself is kept in describe.
					if (TextUtils.isEmpty(describe)) {
						tvDescribe.setText("未添加");
					} else {
						tvDescribe.setText("已添加");
					}
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared photo list may have changed in the camera result, the album or the preview,
		// so the grid is refreshed on every return.
		adapter.notifyDataSetChanged();
		SelectPhotosAction.finishActys();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static selection is cleared here so the next screen that uses it starts empty.
		SelectPhotosAction.clearCach();
	}

	/**
	 * These stay empty strings until a picker returns OK; the publish checks test them with
	 * TextUtils.isEmpty.
	 */
	private String typeId = "";
	private String unit = "";
	private String describe = "";

	@Override
	public void onClick(View v) {
		// Each branch matches by object identity against one of the views that received this
		// listener in InitUI.
		if (v == rlType) {
			Intent intent = new Intent(FarmProducePubActivity.this, ChooseProduceTypeActivity.class);
			startActivityForResult(intent, 1001);
		} else if (v == rlUnit) {
			Intent intent = new Intent(FarmProducePubActivity.this, ChooseUnitActivity.class);
			startActivityForResult(intent, 1002);
		} else if (v == rlDescribe) {
			Intent intent = new Intent(FarmProducePubActivity.this, FarmProduceDescribeActivity.class);
			startActivityForResult(intent, 1003);
		} else if (v == tvPub) {
			String title = etTitle.getText().toString().trim();
			String cansell = etCanSell.getText().toString().trim();
			String startSell = etStartSell.getText().toString().trim();
			String price = etPrice.getText().toString().trim();
			// The checks run in order, and the first one that fails shows its toast and stops the
			// publish.
			if (TextUtils.isEmpty(typeId)) {
				ToastUtil.toastShort(this, "请选择商品分类");
				return;
			}
			if (TextUtils.isEmpty(title)) {
				ToastUtil.toastShort(this, "请输入商品名称");
				return;
			}
			// A title of 50 or more characters is rejected, so the longest accepted title has 49
			// characters.
			if (title.length() >= 50) {
				ToastUtil.toastShort(this, "商品名称过长");
				return;
			}
			if (TextUtils.isEmpty(unit)) {
				ToastUtil.toastShort(this, "请选择商品单位");
				return;
			}
			if (TextUtils.isEmpty(cansell)) {
				ToastUtil.toastShort(this, "请输入可售数量");
				return;
			}
			if (TextUtils.isEmpty(startSell)) {
				ToastUtil.toastShort(this, "请输入起售数量");
				return;
			}
			if (TextUtils.isEmpty(price)) {
				ToastUtil.toastShort(this, "请输入起售单价");
				return;
			}
			// The limit counts characters, including any decimal point. For example, "1234.56" (7
			// characters) passes and "12345.67" (8 characters) is rejected.
			if (price.length() > 7) {
				ToastUtil.toastShort(this, "单价长度不能超过7位");
				return;
			}
			if (SelectPhotosAction.tempSelectBitmap.size() <= 0) {
				ToastUtil.toastShort(this, "请添加至少一张图片");
				return;
			}

			// Parsing happens only after the emptiness checks, so none of the three strings is
			// empty here.
			double dCansell = Double.valueOf(cansell);
			double dStartsell = Double.valueOf(startSell);
			double dPrice = Double.valueOf(price);
			if (dCansell <= 0) {
				ToastUtil.toastShort(this, "可售数量需大于0");
				return;
			}
			if (dStartsell <= 0) {
				ToastUtil.toastShort(this, "起售数量需大于0");
				return;
			}
			if (dPrice <= 0) {
				ToastUtil.toastShort(this, "起售单价需大于0");
				return;
			}
			// A starting quantity equal to the sellable quantity passes. For example, sellable 10
			// with starting 12 is rejected, while 10 with 10 is accepted.
			if (dStartsell > dCansell) {
				ToastUtil.toastShort(this, "起售数量不能大于可售数量");
				return;
			}
			// The button is disabled before the upload starts, and only the failure branches of
			// the two task handlers turn it back on.
			tvPub.setEnabled(false);
			tvPub.setText("已发布");
			tvPub.setBackgroundResource(com.epoint.resource.R.color.gray);
			UploadFile();
		}
	}

	/**
	 * This list holds the server paths from a successful upload and is what saveFarmProduce sends
	 * with the product.
	 */
	private List<String> imgFiles = new ArrayList<>();

	// 保存农产品
	private void saveFarmProduce() {
		Task_SaveFarmProduce task_saveFarmProduce = new Task_SaveFarmProduce();
		task_saveFarmProduce.typeId = typeId;
		task_saveFarmProduce.title = etTitle.getText().toString();
		task_saveFarmProduce.unit = unit;
		task_saveFarmProduce.cansellNumber = etCanSell.getText().toString();
		task_saveFarmProduce.startsellNumber = etStartSell.getText().toString();
		task_saveFarmProduce.price = etPrice.getText().toString();
		task_saveFarmProduce.describe = describe;
		task_saveFarmProduce.imgPaths = imgFiles;
		task_saveFarmProduce.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object result) {
				// On success the screen toasts and finishes. On failure the button gets back its
				// enabled state, its publish label and its tomato background.
				if (CommnAction.CheckReturn(result, getActivity())) {
					ToastUtil.toastShort(getActivity(), "发布成功");
					finish();
				} else {
					tvPub.setEnabled(true);
					tvPub.setText("立即发布");
					tvPub.setBackgroundResource(R.color.tomato);
				}
			}
		};
		task_saveFarmProduce.start();
	}

	// 上传图片
	private void UploadFile() {
		// The loading indicator is hidden at the start of the upload handler, whichever way the
		// upload ends.
		showLoading();
		List<File> files = new ArrayList<>();
		int size = SelectPhotosAction.tempSelectBitmap.size();
		String imagePath;
		for (int i = 0; i < size; i++) {
			imagePath = SelectPhotosAction.tempSelectBitmap.get(i).imagePath;
			// Each selected image path goes through compress, and the resulting file is added for
			// upload in selection order.
			File pic = new File(compress(imagePath));
			files.add(pic);
		}
		Task_UpdateAttachment task_UpdateAttachment = new Task_UpdateAttachment();
		task_UpdateAttachment.files = files;
		task_UpdateAttachment.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object result) {
				hideLoading();
				if (CommnAction.CheckReturn(result, getActivity())) {
					// The list is cleared before it is refilled, so a repeat publish does not
					// append new paths to old ones.
					imgFiles.clear();
					String imgs = CommnAction.getInfo(result);
					Gson gson = new Gson();
					// The response info is read as a JSON array of FileModel, and each filepath is
					// collected in array order.
					List<FileModel> fileList = gson.fromJson(imgs, new TypeToken<ArrayList<FileModel>>() {
					}.getType());
					int size = fileList.size();
					for (int i = 0; i < size; i++) {
						imgFiles.add(fileList.get(i).filepath);
					}
					// The save runs only after a successful upload, which chains the two tasks.
					saveFarmProduce();
				} else {
					tvPub.setEnabled(true);
					tvPub.setText("立即发布");
					tvPub.setBackgroundResource(R.color.tomato);
				}
			}
		};
		task_UpdateAttachment.start();
	}
}
