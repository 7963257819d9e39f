/*
 * Draws one line of text centred in the view in two colours split at a progress point. onMeasure
 * caches the text width that onDraw and drawText use, and onDraw picks which side gets the change
 * colour by direction. Each half draws the full text clipped to its own range.
 */
package com.cyberix.framing.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 频道标签：文字按进度分两种颜色绘制，随 ViewPager 滑动平滑变色。
 * 进度 0 全部为原色，1 全部为变化色；方向 0 从左往右变色，1 从右往左变色。
 */
public class ColorTrackView extends View
{
	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	private String mText = "";
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mTextSize = 30;
	private int mTextOriginColor = Color.BLACK;
	private int mTextChangeColor = Color.RED;
	private int mDirection = DIRECTION_LEFT;
	private float mProgress = 0;
	/**
	 * Set only in onMeasure, which is why text and size setters request layout as well as redraw.
	 */
	private int mTextWidth;

	public ColorTrackView(Context context)
	{
		this(context, null);
	}

	public ColorTrackView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mPaint.setTextSize(mTextSize);
	}

	public void setText(String text)
	{
		mText = text == null ? "" : text;
		// requestLayout makes onMeasure recompute mTextWidth for the new text.
		requestLayout();
		invalidate();
	}

	/**
	 * 文字大小，单位 px
	 */
	public void setTextSize(int textSize)
	{
		mTextSize = textSize;
		mPaint.setTextSize(mTextSize);
		requestLayout();
		invalidate();
	}

	public void setTextOriginColor(int color)
	{
		mTextOriginColor = color;
		invalidate();
	}

	public void setTextChangeColor(int color)
	{
		mTextChangeColor = color;
		invalidate();
	}

	/**
	 * @param direction
	 *            0 从左往右变色，1 从右往左变色
	 */
	public void setDirection(int direction)
	{
		mDirection = direction;
	}

	/**
	 * @param progress
	 *            0 到 1，已变色部分的比例
	 */
	public void setProgress(float progress)
	{
		// Clamped to [0, 1]: 1.4 becomes 1 and -0.2 becomes 0.
		mProgress = Math.max(0, Math.min(1, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Text width truncated to whole pixels; the height uses descent minus ascent.
		mTextWidth = (int) mPaint.measureText(mText);
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
		int textHeight = fm.descent - fm.ascent;
		int width = resolveSize(mTextWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Left edge of the centred text, shared by both clip ranges.
		int startX = (getWidth() - mTextWidth) / 2;
		// For text width 200 and progress 0.3, changeWidth is 60.
		int changeWidth = (int) (mTextWidth * mProgress);
		if (mDirection == DIRECTION_LEFT)
		{
			drawText(canvas, mTextChangeColor, startX, startX + changeWidth);
			drawText(canvas, mTextOriginColor, startX + changeWidth, startX + mTextWidth);
		} else
		{
			// Right direction: with width 200 and 60 changed, origin colour covers the first 140
			// px and change colour the last 60.
			drawText(canvas, mTextOriginColor, startX, startX + mTextWidth - changeWidth);
			drawText(canvas, mTextChangeColor, startX + mTextWidth - changeWidth, startX + mTextWidth);
		}
	}

	/**
	 * 只在 [left, right) 范围内用指定颜色画文字
	 */
	private void drawText(Canvas canvas, int color, int left, int right)
	{
		if (right <= left)
			return;
		mPaint.setColor(color);
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
		// Centres the text vertically; fm.top is negative, so subtracting it lifts the baseline to
		// the middle.
		int baseline = (getHeight() - fm.bottom - fm.top) / 2;
		int startX = (getWidth() - mTextWidth) / 2;
		canvas.save();
		// Clipping limits this full-width draw to [left, right), so two calls build one two-colour
		// line.
		canvas.clipRect(left, 0, right, getHeight());
		canvas.drawText(mText, startX, baseline, mPaint);
		canvas.restore();
	}
}
