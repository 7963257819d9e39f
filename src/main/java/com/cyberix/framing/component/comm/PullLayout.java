/*
 * Extends ScrollView with a rubber-band pull at the top edge. The down position is captured in
 * both interception and touch handling, then moves at scroll position zero translate the first
 * child by half the finger distance, up to a cap, and consume the event. Release or cancel
 * animates the child back; scroll changes are forwarded to an optional listener.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView with a rubber-band pull at the top: when it is at its top and pulled down, the
 * content follows the finger at half the distance and springs back on release. Scroll position
 * changes are reported to a ScrollViewListener.
 */
public class PullLayout extends ScrollView {

	/** 下拉时内容最多移动的距离（dp） */
	private static final int MAX_PULL_DP = 120;

	private ScrollViewListener scrollViewListener;
	/**
	 * Largest translation in pixels, fixed at construction from MAX_PULL_DP; at density 3 this is
	 * 360 px.
	 */
	private final int maxPull;
	private float startY;
	/**
	 * True while the content is shifted by a pull, so release knows to spring it back.
	 */
	private boolean pulling = false;

	public PullLayout(Context context) {
		this(context, null);
	}

	public PullLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxPull = (int) (MAX_PULL_DP * context.getResources().getDisplayMetrics().density);
		// Disables the platform over-scroll effect so only the translated content shows the pull.
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public interface ScrollViewListener {
		void onScrollChanged(PullLayout scrollView, int x, int y, int oldX, int oldY);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 按在子控件上时，本控件要到拦截了移动才收到事件：按下的位置在这里记下
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
			pulling = false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The pull moves only the first child; with no child the gesture is plain scrolling.
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		if (content == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// While not at the top, startY follows the finger, so the pull distance counts from
			// the point where the top was reached.
			if (getScrollY() != 0) {
				// 还没到顶部：从到顶的位置开始算下拉距离
				startY = ev.getY();
				break;
			}
			float dy = ev.getY() - startY;
			if (dy > 0) {
				// 在顶部继续下拉：内容跟手移动一半距离
				pulling = true;
				// Half the finger distance, capped: a 900 px drag gives 450, limited to maxPull
				// (360 at density 3).
				content.setTranslationY(Math.min(dy / 2, maxPull));
				// Consuming the move keeps ScrollView from also scrolling during the pull.
				return true;
			}
			// Pushing back above the start ends the pull at once and restarts the distance from
			// here.
			if (pulling) {
				// 往回推到原位后恢复正常滚动
				pulling = false;
				content.setTranslationY(0);
				startY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Also checks the translation, so content left shifted without an active pull still
			// returns to zero.
			if (pulling || content.getTranslationY() != 0) {
				pulling = false;
				// Springs back over 200 ms; the event is consumed so ScrollView does not fling.
				content.animate().translationY(0).setDuration(200).start();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
