/*
 * Lets the user collect photos from the camera or the album into the shared static list
 * SelectPhotosAction.tempSelectBitmap, then compresses them, uploads them one by one and returns
 * their URLs to the caller. The grid shows that list: tapping the position equal to its size adds
 * photos, and any other position opens a preview. Save compresses on a worker thread, then posts
 * to a handler that fetches an upload token, after which uploadFile chains itself through
 * imgPaths. When the last upload finishes, the semicolon-joined URLs go back in the result extra
 * "filePaths".
 */
package com.cyberix.newframing.actys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.epoint.custom.ActionSheet;
import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.io.IOHelp;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.framing.util.PhotoUtils;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.action.checkClick;
import com.cyberix.newframing.adapter.GridAdapter;
import com.cyberix.newframing.task.Task_LoadToken;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.actys.FrmGalleryPreviewActivity;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.model.ImageItem;
import com.cyberix.photo.util.AlbumHelper;
import com.cyberix.photo.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PubMorePhotoActivity extends FrameBaseActivity implements ActionSheet.MenuItemClickListener, View.OnClickListener {

	GridView noScrollgridview;
	TextView tvSave;
	GridAdapter adapter;

	/**
	 * Taken from the launching intent; the value "2" skips the menu and goes straight to the
	 * camera.
	 */
	private String type;

	private String cameraFileName;
	/**
	 * Built up across uploads as base URL plus key, joined by ";".
	 */
	private String filePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.pub_morephoto_activity);
		getNbBar().setNBTitle("上传照片");
		getActivity().setTheme(com.epoint.resource.R.style.ActionSheetStyleIOS7);
		InitUI();
		InitEvent();
	}

	private void InitUI() {
		type = getIntent().getStringExtra("type");
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		tvSave.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
		SelectPhotosAction.finishActys();
	}

	/**
	 * Request code that onActivityResult matches to recognise the camera result.
	 */
	private final int TAKE_PICTURE = 1;

	/**
	 * Compressed file paths, in the same order as tempSelectBitmap; uploadFile indexes into this
	 * list with picNum.
	 */
	private List<String> imgPaths = new ArrayList<>();

	private void compressPic() {
		int num = SelectPhotosAction.tempSelectBitmap.size();
		// Cleared first so a repeated save does not upload stale or duplicate paths.
		imgPaths.clear();
		for (int i = 0; i < num; i++) {
			ImageItem item = SelectPhotosAction.tempSelectBitmap.get(i);
			String cachapath = compressPath(item.imagePath, 300);
			imgPaths.add(cachapath);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		SelectPhotosAction.clearCach();
	}

	private void InitEvent() {
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The position one past the last selected photo is the add action; with 2 photos
				// selected, position 2 adds and positions 0 and 1 preview.
				if (position == SelectPhotosAction.tempSelectBitmap.size()) {
					if ("2".equals(type)) {
						takePhoto();
					} else {
						ActionSheet actionSheet = new ActionSheet(getActivity());
						actionSheet.setCancelButtonTitle("取消");
						actionSheet.addItems("拍照", "本地相册");
						actionSheet.setItemClickListener(PubMorePhotoActivity.this);
						actionSheet.setCancelableOnTouchMenuOutside(true);
						actionSheet.showMenu();
					}
				} else {
					Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
					// The preview screen receives the tapped index as "ID".
					intent.putExtra("ID", position);
					intent.putExtra("showOperation", true);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onItemClick(int itemPosition) {
		// Indexes follow the order passed to addItems: 0 is the camera and 1 is the local album,
		// which is opened with a limit of 3.
		switch (itemPosition) {
			case 0:
				takePhoto();
				break;
			case 1:
				Intent intent = new Intent(getActivity(), FrmPhotoAlbumActivity.class);
				intent.putExtra("photoNum", 3);
				startActivity(intent);
				break;
		}
	}

	public void takePhoto() {
		// The name is timestamped to the second, for example 20240101123045.jpg, so each shot gets
		// a new file.
		cameraFileName = DateUtil.convertDate(new Date(), "yyyyMMddHHmmss") + ".jpg";
		File file = new File(FileUtils.SDPATH + cameraFileName);
		File dir = new File(file.getParent());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.toastShort(getActivity(), FileUtils.SDPATH + cameraFileName + "文件无法创建");
			return;
		}
		// The name is persisted because onActivityResult reads it back from the config store
		// rather than relying on the field.
		FrmDBService.setConfigValue("cameraFileName", cameraFileName);
		ServicePublishAction.takePhoto(this, file, TAKE_PICTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) { // 将拍照图片添加到已选图片列表中
			case TAKE_PICTURE:
				// A shot is added only on success and only while the selection is below maxnum, so
				// an extra photo past the limit is dropped.
				if (getActivity().RESULT_OK == resultCode && SelectPhotosAction.tempSelectBitmap.size() < SelectPhotosAction.maxnum) {
					cameraFileName = FrmDBService.getConfigValue("cameraFileName");
					String imagePath = FileUtils.SDPATH + cameraFileName;
					IOHelp.scanImage(getContext(), imagePath, null);
					// Resetting this flag makes the album helper rebuild its bucket list so the
					// new image appears.
					AlbumHelper.getHelper().hasBuildImagesBucketList = false;
					PhotoUtils.rotaingImageView(imagePath);
					ImageItem takePhoto = new ImageItem();
					takePhoto.imagePath = imagePath;
					SelectPhotosAction.tempSelectBitmap.add(takePhoto);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tvSave) {
			// The button is disabled and relabelled before any checks, so a quick second tap
			// cannot start another upload.
			showLoading();
			tvSave.setClickable(false);
			tvSave.setText("已提交");
			tvSave.setBackgroundResource(com.epoint.resource.R.color.gray);
			if (!checkClick.isClickEvent()) {
				return;
			}
			// With no photos selected, the screen just closes without setting a result.
			if(SelectPhotosAction.tempSelectBitmap.size() > 0) {
				new TaskThread().start();
			} else{
				finish();
			}
		}
	}

	/**
	 * Index of the next image to upload and the count uploaded so far; it is reset to 0 after the
	 * last image or on failure.
	 */
	private int picNum = 0;

	/**
	 * Fetches one token and reuses it for every image, starting the upload chain at imgPaths index
	 * 0.
	 */
	private void loadToken() {
		Task_LoadToken task = new Task_LoadToken();
		task.type = "img";
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {

				if (CommnAction.CheckReturn(obj, getActivity())) {
					JsonElement element = new JsonParser().parse(obj.toString());
					JsonObject jo = element.getAsJsonObject();

					String uploadToken = jo.get("data").getAsJsonObject().get("token").getAsString();
					uploadFile(uploadToken, imgPaths.get(0), imgPaths.size());
				} else {
					hideLoading();
					// On a failed token request, the save button becomes usable again so the user
					// can retry.
					tvSave.setClickable(true);
				}
			}
		};
		task.start();
	}

	private void uploadFile(final String uploadToken, String picPath, final int picSize) {
		showLoading();
		UploadManager uploadManager = new UploadManager();
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// The key combines a millisecond timestamp with a random number from 0 to 1000, for
		// example icon_20240101123045123-417.jpg.
		String fileName = "icon_" + sf.format(new Date()) + "-" + Math.round(Math.random() * 1000) + ".jpg";
		uploadManager.put(picPath, fileName, uploadToken, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				// Each success appends its URL and starts the next upload from this callback, so
				// uploads run one after another, never in parallel.
				if (info.isOK()) {
					if (picNum == 0) {
						filePaths = FramBaseInfo.getQiNiuUrl(1) + key;
					} else {
						filePaths = filePaths + ";" + FramBaseInfo.getQiNiuUrl(1) + key;
					}
					picNum++;
					// With picSize 3, the callbacks see picNum as 1 and 2 and upload again; at 3
					// they return the joined string.
					if (picNum < picSize) {
						uploadFile(uploadToken, imgPaths.get(picNum), picSize);
					} else {
						hideLoading();
						picNum = 0;
						Intent intent = new Intent();
						intent.putExtra("filePaths", filePaths);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else {
					// Any failure stops the chain; URLs gathered so far stay in filePaths but are
					// overwritten by the next run, since picNum is back at 0.
					hideLoading();
					picNum = 0;
					tvSave.setClickable(true);
					ToastUtil.toastShort(getActivity(), "上传失败");
				}
			}
		}, null);
	}

	/**
	 * 根据原图添加文字水印
	 *
	 * @param bitmap 原图
	 * @param logo   水印图
	 * @param str    添加的文字
	 * @return 生成后的图
	 */
	public Bitmap watermarkBitmap(Bitmap bitmap, Bitmap logo, String str) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// The copy is ARGB_8888 at the source size, so drawing on it leaves the input bitmap
		// unchanged.
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);/* 创建一个新的和SRC长度宽度一样的位图 */
		Canvas canvas = new Canvas(newb);
		canvas.drawBitmap(bitmap, 0, 0, null);// 从左上角开始绘制原图

		Paint p = new Paint();

		if (logo != null) {
			int ww = logo.getWidth();
			int wh = logo.getHeight();
			p.setAlpha(50);
			// The logo's top-left is placed at (w - ww + 5, h - wh + 5): with a 1000x800 image and
			// a 100x50 logo, that is (905, 755). Alpha 50 of 255 makes it faint.
			canvas.drawBitmap(logo, w - ww + 5, h - wh + 5, p);// 在画布右下角添加水印
		}

		if (str != null) {
			Typeface typeface = Typeface.create("宋体", Typeface.BOLD);// 设置字体
			TextPaint textPaint = new TextPaint();
			textPaint.setColor(Color.RED);
			textPaint.setTypeface(typeface);
			textPaint.setTextSize(dp2px(this, 26));//这里是dp单位，将dp转化成px
			//用StaticLayout实现自动换行
			StaticLayout layout = new StaticLayout(str, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
			layout.draw(canvas);// 开始绘制文字
		}

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return newb;
	}

	public void saveFile(Bitmap bm, String filePath) {
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(filePath);
			// JPEG at quality 100. Errors are only printed, and the stream is closed in finally
			// whether or not writing succeeds.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			stream.flush();
			Log.i("jiangqq", "保存图片到sdcard卡成功.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * dp转px
	 */
	public int dp2px(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 26 dp at density 1.5 gives
		// 39.5, which becomes 39; at density 2 it gives 52.5, which becomes 52.
		return (int) (px * scale + 0.5f);
	}

	/**
	 * Created without a looper argument, so it runs on the thread that builds the activity; this
	 * lets loadToken and the upload callbacks touch views.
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
	 * Keeps compression off the UI thread; after a 500 ms pause it signals message 0 to the
	 * handler to continue with the token request.
	 */
	class TaskThread extends Thread {

		@Override
		public void run() {
			System.out.println("-->做一些耗时的任务");
			try {
				compressPic();
				sleep(500);
				handler.sendEmptyMessage(0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
