/*
 * Lets the user write a product description, attach photos and return the result as text to the
 * caller. Selected images are kept in the static SelectPicAction.tempSelectBitmap list, which the
 * grid, the camera result and the album and preview screens all share. On save, the typed text is
 * returned at once when there are no images. Otherwise the images are uploaded first, and the text
 * is returned followed by one img tag per uploaded file path. The result goes back under the "dec"
 * extra with RESULT_OK.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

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
import com.cyberix.newframing.adapter.GridPicAdapter;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.action.SelectPicAction;
import com.cyberix.photo.actys.PubDescirbeGalleryPreviewActivity;
import com.cyberix.photo.actys.PubDescribePhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品描述
 *
 */
public class FarmProduceDescribeActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {
	GridPicAdapter adapter;
	EditText etContent;
	TextView tvSave;
	GridView noScrollgridview;
	/**
	 * Holds the description that is returned; the upload callback empties it before filling it, so
	 * a retried upload does not repeat the text.
	 */
	private StringBuffer strContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_producedescribe_activity);
		getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);

		getNbBar().setNBTitle("商品描述");
		strContent = new StringBuffer();
		InitUI();
		InitEvent();
	}

	private void InitUI() {
		adapter = new GridPicAdapter(this);
		noScrollgridview.setAdapter(adapter);
		tvSave.setOnClickListener(this);
	}

	private void InitEvent() {
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position equal to the image count is the slot after the last image and opens
				// the photo-source menu; lower positions open the preview at that image index.
				if (position == SelectPicAction.tempSelectBitmap.size()) {
					ActionSheet actionSheet = new ActionSheet(getActivity());
					actionSheet.setCancelButtonTitle("取消");
					actionSheet.addItems("拍照", "本地相册");
					// Menu choices arrive in onItemClick below: 0 for the camera and 1 for the
					// album.
					actionSheet.setItemClickListener(FarmProduceDescribeActivity.this);
					actionSheet.setCancelableOnTouchMenuOutside(true);
					actionSheet.showMenu();
				} else {
					Intent intent = new Intent(getActivity(), PubDescirbeGalleryPreviewActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("showOperation", true);
					startActivity(intent);
				}
			}
		});
	}

	private String cameraFileName;// 相机拍照后保存文件名字

	@Override
	public void onItemClick(int position) {
		switch (position) {
		case 0:
			takePhoto();
			break;
		case 1:
			startActivity(new Intent(getActivity(), PubDescribePhotoAlbumActivity.class));
			break;
		}
	}

	private final int TAKE_PICTURE = 1;

	/**
	 * 拍照
	 */
	public void takePhoto() {
		// The file name is the current time to the second plus ".jpg", under FileUtils.SDPATH; the
		// parent folder and an empty file are created before the camera starts.
		cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
		File out = new File(FileUtils.SDPATH + cameraFileName);

		File parentDir = new File(out.getParent());
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		try {
			out.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
			return;
		}

		// The name is saved in the config store as well as the field and read back from there in
		// onActivityResult, so it survives if the activity was recreated while the camera was
		// open.
		FrmDBService.setConfigValue("cameraFileName", cameraFileName);

		ServicePublishAction.takePhoto(FarmProduceDescribeActivity.this, out, TAKE_PICTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			// A photo is added only when the camera succeeded and the selection is below the
			// SelectPicAction.num limit; otherwise the new file stays out of the list.
			if (resultCode == getActivity().RESULT_OK && SelectPicAction.tempSelectBitmap.size() < SelectPicAction.num) {

				cameraFileName = FrmDBService.getConfigValue("cameraFileName");
				String imagePath = FileUtils.SDPATH + cameraFileName;
				IOHelp.scanImage(getContext(), imagePath, null);
				// Reset so that the album helper rebuilds its bucket list the next time it is
				// used.
				AlbumHelper.getHelper().hasBuildImagesBucketList = false;

				// 旋转照片角度
				PhotoUtils.rotaingImageView(imagePath);

				ImageItem takePhoto = new ImageItem();
				takePhoto.imagePath = imagePath;
				SelectPicAction.tempSelectBitmap.add(takePhoto);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tvSave) {

			// With no images there is nothing to upload, so the text is returned at once.
			if (SelectPicAction.tempSelectBitmap.size() > 0) {
				UploadFile();
			} else {
				String content = etContent.getText().toString();
				strContent.append(content);

				Intent intent = new Intent();
				intent.putExtra("dec", strContent.toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	/**
	 * 上传图片文件
	 */
	private void UploadFile() {
		showLoading();
		List<File> files = new ArrayList<File>();
		int size = SelectPicAction.tempSelectBitmap.size();
		// Each selected image is compressed first, and the compressed files are uploaded in
		// selection order.
		for (int i = 0; i < size; i++) {

			String imagePath = SelectPicAction.tempSelectBitmap.get(i).imagePath;
			files.add(new File(compress(imagePath)));
		}

		Task_UpdateAttachment task = new Task_UpdateAttachment();
		task.files = files;

		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object o) {
				// Loading ends on any response; when the check fails, the screen stays open and
				// the selection is kept.
				hideLoading();
				if (CommnAction.CheckReturn(o, getActivity())) {
					strContent.setLength(0);
					String content = etContent.getText().toString();
					strContent.append(content);

					String data = CommnAction.getInfo(o);

					Gson gson = new Gson();
					List<FileModel> fileList = gson.fromJson(data, new TypeToken<ArrayList<FileModel>>() {
					}.getType());

					// With text "Fresh" and returned paths a.jpg and b.jpg, the result is
					// Fresh<br></br><img src="a.jpg"/><br></br><img src="b.jpg"/>.
					for (int i = 0; i < fileList.size(); i++) {
						strContent.append("<br></br>" + "<img src=\"" + fileList.get(i).filepath + "\"" + "/>");
					}

					Intent intent = new Intent();
					intent.putExtra("dec", strContent.toString());
					setResult(RESULT_OK, intent);
					finish();
				}

			}
		};
		task.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared list may have changed on the album or preview screen, so the grid is redrawn
		// on every return.
		adapter.notifyDataSetChanged();
		SelectPicAction.finishActys();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SelectPicAction.clearCach();
	}
}
