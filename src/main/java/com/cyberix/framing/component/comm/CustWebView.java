package com.cyberix.framing.component.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for use inside DragLayout's second page. When it is scrolled to its top, downward
 * drags are handed to the parent, as CustGridView does.
 */
public class CustWebView extends WebView {

	boolean allowDragTop = true;
	float downY = 0f;
	boolean needConsumeTouch = true;

	public CustWebView(Context context) {
		super(context);
	}

	public CustWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			needConsumeTouch = true;
			// 按下时是否在顶部，整个手势只取这一次
			allowDragTop = getScrollY() == 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!needConsumeTouch) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			// 在顶部向下拖超过 2px，交给父控件
			if (allowDragTop && (ev.getRawY() - downY > 2)) {
				needConsumeTouch = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		}
		getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
		return super.dispatchTouchEvent(ev);
	}
}
