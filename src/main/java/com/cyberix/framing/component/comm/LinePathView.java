/*
 * A signature pad. Touches build a Path for the current stroke, which onDraw draws over the cached
 * bitmap. When the finger lifts or the gesture is cancelled, the stroke is painted into
 * cacheBitmap through cacheCanvas and the path is reset. cacheBitmap is created in onSizeChanged,
 * so clear does nothing and save throws until the view has a size. save compresses the bitmap to a
 * PNG file, cropped by clearBlank if asked.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指划过的轨迹画成黑色线条，可清空，可保存成 PNG。
 */
public class LinePathView extends View {

	/** 是否已经签过名 */
	private boolean isTouched = false;
	private final Paint mGesturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	/**
	 * Holds every finished stroke; null until the view first gets a non-zero size.
	 */
	private Bitmap cacheBitmap;
	private Canvas cacheCanvas;
	/**
	 * The last touch point, used as the control point of the next curve segment.
	 */
	private float mX, mY;
	/**
	 * The background fill and the colour clearBlank treats as empty; nothing here changes it, so
	 * it stays transparent.
	 */
	private int mBackColor = Color.TRANSPARENT;

	public LinePathView(Context context) {
		this(context, null);
	}

	public LinePathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mGesturePaint.setStyle(Paint.Style.STROKE);
		mGesturePaint.setStrokeWidth(3 * density);
		mGesturePaint.setStrokeCap(Paint.Cap.ROUND);
		mGesturePaint.setStrokeJoin(Paint.Join.ROUND);
		mGesturePaint.setColor(Color.BLACK);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w <= 0 || h <= 0) {
			return;
		}
		// ARGB_8888 keeps the transparent background in the saved PNG.
		Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas newCanvas = new Canvas(newBitmap);
		newCanvas.drawColor(mBackColor);
		if (cacheBitmap != null) {
			// 尺寸变化时保留已经画的内容
			newCanvas.drawBitmap(cacheBitmap, 0, 0, null);
			cacheBitmap.recycle();
		}
		cacheBitmap = newBitmap;
		cacheCanvas = newCanvas;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cacheBitmap != null) {
			canvas.drawBitmap(cacheBitmap, 0, 0, null);
		}
		// 正在画的这一笔
		canvas.drawPath(mPath, mGesturePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
			// Stops a scrolling parent from taking the gesture during a signature.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// 用二次曲线连接，线条更平滑
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
			// Only a move marks the pad as signed, so a bare tap leaves getTouched false.
			isTouched = true;
			break;
		case MotionEvent.ACTION_UP:
			// Finishes at the lift point, then paints the stroke into the bitmap so later frames
			// no longer need the path.
			mPath.lineTo(x, y);
			if (cacheCanvas != null) {
				cacheCanvas.drawPath(mPath, mGesturePaint);
			}
			mPath.reset();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (cacheCanvas != null) {
				cacheCanvas.drawPath(mPath, mGesturePaint);
			}
			mPath.reset();
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * 是否签过名
	 */
	public boolean getTouched() {
		return isTouched;
	}

	/**
	 * 清空签名
	 */
	public void clear() {
		if (cacheCanvas != null) {
			isTouched = false;
			mPath.reset();
			// eraseColor followed by drawColor resets the bitmap to the background colour.
			cacheBitmap.eraseColor(Color.TRANSPARENT);
			cacheCanvas.drawColor(mBackColor);
			invalidate();
		}
	}

	/**
	 * 把签名保存成 PNG 文件（目录不存在时创建）
	 *
	 * @param path       文件路径
	 * @param clearBlank 是否裁掉四周空白
	 * @param blank      裁剪后四周保留的边距（px）
	 */
	public void save(String path, boolean clearBlank, int blank) throws IOException {
		if (cacheBitmap == null) {
			throw new IOException("签名板还没有尺寸");
		}
		Bitmap bitmap = cacheBitmap;
		if (clearBlank) {
			bitmap = clearBlank(cacheBitmap, blank);
		}
		// The PNG is built in memory first, so the file is opened only once the bytes exist.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		// Only a cropped copy is recycled; cacheBitmap is still used by the view, and clearBlank
		// can return it unchanged.
		if (bitmap != cacheBitmap) {
			bitmap.recycle();
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("无法创建目录：" + dir.getAbsolutePath());
		}
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(bos.toByteArray());
			fos.flush();
		} finally {
			// Closed even if the write fails.
			fos.close();
		}
	}

	/**
	 * 裁掉与背景色相同的四周空白，保留 blank 像素的边距
	 */
	private Bitmap clearBlank(Bitmap bp, int blank) {
		int height = bp.getHeight();
		int width = bp.getWidth();
		int top = 0, left = 0, right = width - 1, bottom = height - 1;
		int[] pixs = new int[width];
		boolean found = false;
		// Scans rows from the top for the first one that has any pixel other than the background
		// colour.
		for (int y = 0; y < height && !found; y++) {
			bp.getPixels(pixs, 0, width, 0, y, width, 1);
			for (int pix : pixs) {
				if (pix != mBackColor) {
					top = y;
					found = true;
					break;
				}
			}
		}
		// An empty pad is saved at full size without cropping.
		if (!found) {
			// 整张都是空白
			return bp;
		}
		for (int y = height - 1; y >= 0; y--) {
			bp.getPixels(pixs, 0, width, 0, y, width, 1);
			boolean hit = false;
			for (int pix : pixs) {
				if (pix != mBackColor) {
					hit = true;
					break;
				}
			}
			if (hit) {
				bottom = y;
				break;
			}
		}
		int[] column = new int[height];
		// Each column is scanned over the full height, not just between top and bottom.
		for (int x = 0; x < width; x++) {
			bp.getPixels(column, 0, 1, x, 0, 1, height);
			boolean hit = false;
			for (int pix : column) {
				if (pix != mBackColor) {
					hit = true;
					break;
				}
			}
			if (hit) {
				left = x;
				break;
			}
		}
		for (int x = width - 1; x >= 0; x--) {
			bp.getPixels(column, 0, 1, x, 0, 1, height);
			boolean hit = false;
			for (int pix : column) {
				if (pix != mBackColor) {
					hit = true;
					break;
				}
			}
			if (hit) {
				right = x;
				break;
			}
		}
		// Grows the box by blank on each side, clamped to the bitmap: ink in columns 100..300 of a
		// 400-wide bitmap with blank 20 gives 80..320, a width of 241.
		left = Math.max(0, left - blank);
		top = Math.max(0, top - blank);
		right = Math.min(width - 1, right + blank);
		bottom = Math.min(height - 1, bottom + blank);
		return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
	}
}
