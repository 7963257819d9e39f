/*
 * Base activity that styles the navigation bar through ThemeConfig, reports resume and pause to
 * JPush and offers helpers to subclasses. onCreate stores the input method manager that
 * hideSoftKeyboard later uses. The text helpers attach TextWatchers that cap length or refuse a
 * lone decimal point. The compress methods decode a photo through PhotoUtils, save a smaller copy
 * under the storage upload folder and recycle the bitmap before returning a path.
 */
package com.cyberix.framing.actys;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.app.BaseActivity;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.frame.action.theme.ThemeConfig;
import com.cyberix.framing.util.PhotoUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FrameBaseActivity extends BaseActivity {

	/** 输入法管理类 */
	protected InputMethodManager inputMethodManager;
	public View nodataView;
	
	@Override
	public void initNB() {
		ThemeConfig.setDefaultViewConfig(this.getNbBar(), this.getActivity());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		//极光统计
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//极光统计
		JPushInterface.onPause(this);
	}

	public void hideNoDataView(LinearLayout contentLay,View lv ){
		// The list is made visible even when no nodataView was ever added; only the removal
		// depends on the field.
		lv.setVisibility(View.VISIBLE);
		if(nodataView !=null){
			contentLay.removeView(nodataView);
		}
	}

	public void limitTextLength(final Context con, final EditText v, final int maxLen,
			final String tip){

		v.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			private boolean isEdit = true;

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				temp = s;
			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			// Runs after every edit and, past maxLen, deletes the one character just before the
			// cursor: with maxLen 5 and a sixth character typed at the end the cursor is 6, so
			// range 5 to 6 is removed and the cursor goes back to 5.
			public void afterTextChanged(Editable s) {
				selectionStart = v.getSelectionStart();
				selectionEnd = v.getSelectionEnd();
				if (temp.length() > maxLen) {
					if (tip == null) {
						ToastUtil.toastShort(con, "您输入的字数超过了限制");
					}else {
						ToastUtil.toastShort(con, tip);
					}

					s.delete(selectionStart - 1,
							selectionEnd);
					int tempSelection = selectionStart - 1;
					// setText moves the cursor to the start, so the cursor is put back where the
					// removed character was afterwards.
					v.setText(s);
					v.setSelection(tempSelection);
				}
			}
		});
	}

	/**
	 * 限制首个小数点输入
	 */
	public void limitFirstTxt(final EditText text){
		text.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String input ;
				input = s.toString();

				// Only a text that is exactly one dot is cleared, so a leading point is refused
				// but a pasted value such as .5 stays.
				if (s.toString().length() == 1 && input.equals(".")) {
					s.clear();
				}
			}
		});
	}

	public boolean checkPswLength(EditText edt,int minLen){
		// Length greater than minLen minus one means at least minLen, so minLen 6 accepts six
		// characters and rejects five.
		if(edt.getText().toString().length()>minLen-1){
			return true;
		}
		return false;
	}

	public String compress(String source){
		// Defaults are 1200 for maxSize and 300 for maxKb.
		return compress(source, 1200, 300);
	}

	/**
	 * Writes the bitmap, read with a long side of at most maxSize and saved at most maxKb, to a
	 * copy under <storage>/upload, with the same name, and returns the copy's path, so a photo
	 * picked from the album is left as it was. If decoding returns null or the copy is not
	 * written, source is returned.
	 */
	public String compress(String source, int maxSize, int maxKb){
		String path = source;
		Bitmap photo = PhotoUtils.getBitmapFromFile(source, maxSize);
		if(photo != null){
			// The whole absolute source path is appended, so /a/b.jpg becomes the storage path
			// plus /upload/a/b.jpg and the source directories are repeated below upload.
			path = AppUtil.getStoragePath() + "/upload" + new File(source).getAbsolutePath();
			PhotoUtils.savePhotoToSDCard(photo, path, maxKb);
		}
		if(photo != null && !photo.isRecycled()){
			photo.recycle();
		}
		return new File(path).exists() ? path : source;
	}

	public String compressPath(String source, int compressScale){
		File file = new File(AppUtil.getStoragePath()+"/upload");
		if (!file.exists()) {
			file.mkdir();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// The name is a timestamp down to milliseconds, so calls in different milliseconds get
		// distinct files; this path is returned whether or not decoding produced a bitmap.
		String path=AppUtil.getStoragePath()+"/upload/"+format.format(new Date())+".jpg";
		Bitmap photo = PhotoUtils.getBitmapFromFile(source, 1200);
		if(photo != null){
			PhotoUtils.savePhotoToSDCard(photo, path, compressScale);
		}
		if(photo != null && !photo.isRecycled()){
			photo.recycle();
		}
		return path;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 隐藏键盘
	 */
	protected void hideSoftKeyboard() {
		// Nothing is done when the window's soft input mode is the hidden state or when no view
		// holds focus, since the window token comes from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager
						.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
