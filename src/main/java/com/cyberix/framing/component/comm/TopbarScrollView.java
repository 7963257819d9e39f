package com.cyberix.framing.component.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrollY on every scroll change, so a tab bar can be kept pinned
 * at the top once it is scrolled past.
 */
public class TopbarScrollView extends ScrollView {

	private OnScrollListener onScrollListener;

	public TopbarScrollView(Context context) {
		super(context);
	}

	public TopbarScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopbarScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface OnScrollListener {
		/**
		 * @param scrollY 当前垂直滚动距离
		 */
		void onScroll(int scrollY);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(t);
		}
	}
}
