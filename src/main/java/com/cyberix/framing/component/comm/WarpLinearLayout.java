/*
 * Lays out children in rows, wrapping to a new row when the next child would pass the right
 * padding edge. onMeasure and onLayout apply the same wrap rule, with a child's width clamped to
 * the line width, so the measured height matches the rows placed. Gone children are skipped in
 * both passes.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的标签行：子 View 从左到右排列，一行放不下时换到下一行。
 * 子 View 之间横向、纵向都留 10dp 间距。
 */
public class WarpLinearLayout extends ViewGroup {

	private final int horizontalSpace;
	private final int verticalSpace;

	public WarpLinearLayout(Context context) {
		this(context, null);
	}

	public WarpLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WarpLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		// 10 dp rounded to pixels; at density 2 both gaps are 20 px.
		horizontalSpace = (int) (10 * density + 0.5f);
		verticalSpace = (int) (10 * density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With an unspecified width nothing wraps and all children share one row.
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int totalHeight = 0;
		boolean firstLine = true;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// A child wider than the line is clamped to the line width, so it fills one row alone.
			int cw = Math.min(child.getMeasuredWidth(), Math.max(0, maxLineWidth));
			int ch = child.getMeasuredHeight();
			// Example with 300 px available and 20 px gaps: widths 120 and 120 fit (260), a third
			// 120 would need 400, so it starts a new row. The lineWidth > 0 test keeps a row's
			// first child from wrapping.
			if (lineWidth > 0 && lineWidth + horizontalSpace + cw > maxLineWidth) {
				// 换行
				usedWidth = Math.max(usedWidth, lineWidth);
				// Vertical gap is added only between rows, never above the first.
				totalHeight += (firstLine ? 0 : verticalSpace) + lineHeight;
				firstLine = false;
				lineWidth = cw;
				lineHeight = ch;
			} else {
				lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + cw;
				lineHeight = Math.max(lineHeight, ch);
			}
		}
		// The last row is still open after the loop and is counted here.
		if (lineWidth > 0) {
			usedWidth = Math.max(usedWidth, lineWidth);
			totalHeight += (firstLine ? 0 : verticalSpace) + lineHeight;
		}
		// Width is the widest row plus padding, then limited by the parent's spec.
		int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int cw = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
			int ch = child.getMeasuredHeight();
			// Same rule as onMeasure: x past the left padding means the row is not empty, and x
			// already includes the gap after the previous child.
			if (x > getPaddingLeft() && x + cw > maxRight) {
				// 换行
				x = getPaddingLeft();
				y += lineHeight + verticalSpace;
				lineHeight = 0;
			}
			child.layout(x, y, x + cw, y + ch);
			// Advancing by width plus gap leaves x ready for the wrap test of the next child.
			x += cw + horizontalSpace;
			lineHeight = Math.max(lineHeight, ch);
		}
	}
}
