/*
 * A ScrollView that passes every scroll change, with the new and old offsets, to an optional
 * listener.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll position change to a listener.
 */
public class MyScrollview extends ScrollView {

	/**
	 * Null means no listener, and onScrollChanged then does only the base work.
	 */
	private ScrollViewListener scrollViewListener = null;

	public MyScrollview(Context context) {
		super(context);
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface ScrollViewListener {
		void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			// x and y are the new scroll offsets and oldx and oldy the previous ones; a scroll
			// down of 48 px reports y = 48 and oldy = 0.
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
