/*
 * Two full-size pages are stacked vertically and move together under a vertical drag. onLayout
 * places the first child at top1 and the second directly below it; top1 is 0 when page one shows
 * and -height when page two shows. onInterceptTouchEvent takes a vertical move only when the
 * content under the finger cannot scroll further that way, then hands the gesture to
 * ViewDragHelper. The helper callback clamps each page and copies its movement onto the other
 * page. On release, animTopOrBottom picks the page to settle on from downTop1, recorded at
 * ACTION_DOWN, and computeScroll runs the settle animation.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的详情布局：第一个子 View 是第一页，第二个子 View 紧接在它下面。第一页到底后继续上拉，
 * 松手时拉过阈值（或速度够快）就滑到第二页，并通知 ShowNextPageNotifier；第二页在顶部时下拉可回到第一页。
 */
public class DragLayout extends ViewGroup {

	/** 松手时超过这个速度（px/s）直接翻页 */
	private static final int VEL_THRESHOLD = 100;
	/** 松手时拖动超过这个距离（dp）翻页 */
	private static final int DISTANCE_THRESHOLD_DP = 60;

	private final ViewDragHelper mDragHelper;
	private final int mTouchSlop;
	/**
	 * 60 dp in pixels, for example 180 px at density 3.
	 */
	private final int distanceThreshold;
	private View frameView1, frameView2;
	private int viewHeight;
	/** 按下时第一页的 top，用来判断当前在哪一页 */
	private int downTop1;
	private float downX, downY;
	private ShowNextPageNotifier nextPageListener;

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A sensitivity of 10 makes the helper's own touch slop about a tenth of the system
		// default.
		mDragHelper = ViewDragHelper.create(this, 10f, new DragHelperCallback());
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		distanceThreshold = (int) (DISTANCE_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 翻到第二页时的回调
	 */
	public interface ShowNextPageNotifier {
		void onDragNext();
	}

	public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
		this.nextPageListener = nextPageListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Page one and page two are the first two children; if either is missing, layout and touch
		// handling do nothing.
		frameView1 = getChildAt(0);
		frameView2 = getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// 每一页都占满整个布局
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (frameView1 == null || frameView2 == null) {
			return;
		}
		int width = r - l;
		int oldHeight = viewHeight;
		viewHeight = b - t;
		int top1 = frameView1.getTop();
		// 重新布局时保持当前位置（包括翻页动画中途）：在第二页时第一页整页在上方
		if (oldHeight > 0 && top1 == -oldHeight) {
			top1 = -viewHeight;
		} else {
			top1 = Math.max(-viewHeight, Math.min(0, top1));
		}
		frameView1.layout(0, top1, width, top1 + viewHeight);
		// Page two is always laid out exactly one page height below page one.
		frameView2.layout(0, top1 + viewHeight, width, top1 + 2 * viewHeight);
	}

	private class DragHelperCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return child == frameView1 || child == frameView2;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			// 第一页只能在 [-viewHeight, 0]，第二页只能在 [0, viewHeight]
			if (child == frameView1) {
				return Math.max(-viewHeight, Math.min(0, top));
			}
			return Math.max(0, Math.min(viewHeight, top));
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			// A non-zero range lets the helper capture vertical drags and size its settle
			// animation.
			return viewHeight;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			// 两页一起移动
			if (changedView == frameView1) {
				// The helper moves only the captured child, so the other page is shifted by the
				// same dy to keep the two pages touching.
				frameView2.offsetTopAndBottom(dy);
			} else if (changedView == frameView2) {
				frameView1.offsetTopAndBottom(dy);
			}
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			animTopOrBottom(releasedChild, yvel);
		}
	}

	/**
	 * 松手后滑到第一页或第二页
	 */
	private void animTopOrBottom(View releasedChild, float yvel) {
		int finalTop;
		if (releasedChild == frameView1) {
			// 第一页往上拖
			finalTop = 0;
			// Page one turns over only if the drag began on page one and either flung upward
			// faster than 100 px/s or moved past distanceThreshold, for example a top of -200
			// against a 180 px threshold. Otherwise it springs back to 0. A drag that began on
			// page two settles back on page two.
			if (downTop1 == 0 && (yvel < -VEL_THRESHOLD || frameView1.getTop() < -distanceThreshold)) {
				finalTop = -viewHeight;
				if (nextPageListener != null) {
					nextPageListener.onDragNext();
				}
			} else if (downTop1 == -viewHeight) {
				finalTop = -viewHeight;
			}
		} else {
			// 第二页往下拖
			finalTop = 0;
			// For page two, a finalTop of 0 keeps page two shown. A downward fling over 100 px/s
			// or a pull past the threshold moves page two's top to viewHeight, which brings page
			// one back. A drag begun on page one also ends at viewHeight.
			if (downTop1 == -viewHeight && (yvel > VEL_THRESHOLD || frameView2.getTop() > distanceThreshold)) {
				finalTop = viewHeight;
			} else if (downTop1 == 0) {
				finalTop = viewHeight;
			}
		}
		// smoothSlideViewTo returns true while movement remains; computeScroll then calls
		// continueSettling on each frame until the page settles.
		if (mDragHelper.smoothSlideViewTo(releasedChild, 0, finalTop)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public void computeScroll() {
		if (mDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (frameView1 == null || frameView2 == null) {
			return false;
		}
		// 正在翻页的动画中不拦截
		if (frameView1.getTop() < 0 && frameView1.getBottom() > 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downTop1 = frameView1.getTop();
			// The helper sees the down event so its drag tracking starts from this point if
			// captureChildView is called later.
			mDragHelper.processTouchEvent(ev);
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			// Moves within touch slop, or more horizontal than vertical (dx 30, dy 20), are left
			// to the children.
			if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
				return false;
			}
			boolean intercept;
			// On page one only an upward pull is taken, and only once the scrollable content under
			// the finger is at its bottom. On page two only a downward pull at the content's top
			// is taken, with y shifted by page two's top to make it relative to that page.
			if (downTop1 == 0) {
				// 第一页：上拉，且手指下的内容已经滚到底
				intercept = dy < 0 && !canScroll(frameView1, 1, ev.getX(), ev.getY());
			} else {
				// 第二页：下拉，且手指下的内容已经在顶部
				intercept = dy > 0 && !canScroll(frameView2, -1, ev.getX(), ev.getY() - frameView2.getTop());
			}
			if (intercept) {
				View captured = downTop1 == 0 ? frameView1 : frameView2;
				// Capturing by hand makes the helper drag the page from this move on; returning
				// true sends the rest of the gesture to onTouchEvent.
				mDragHelper.captureChildView(captured, ev.getPointerId(0));
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Resets the helper so the next gesture starts fresh.
			mDragHelper.cancel();
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (frameView1 == null || frameView2 == null) {
			return false;
		}
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Covers a down event that came during a settle, when onInterceptTouchEvent returned
			// before recording downTop1.
			downTop1 = frameView1.getTop();
		}
		mDragHelper.processTouchEvent(e);
		// Always consumes the event, so the helper receives the whole gesture.
		return true;
	}

	/**
	 * 坐标 (x, y)（相对 v）下是否有能往 direction 方向滚动的 View（1 向下，-1 向上）
	 */
	private boolean canScroll(View v, int direction, float x, float y) {
		// Walks down to the deepest visible child under (x, y); if any of them can still scroll in
		// that direction, the layout must not intercept.
		if (v.canScrollVertically(direction)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			// Children are checked from last to first, the order in which they are drawn on top.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (child.getVisibility() != View.VISIBLE) {
					continue;
				}
				// Converts the point into the child's coordinates, including the parent's own
				// scroll offset.
				float cx = x + v.getScrollX() - child.getLeft();
				float cy = y + v.getScrollY() - child.getTop();
				if (cx >= 0 && cx < child.getWidth() && cy >= 0 && cy < child.getHeight()) {
					if (canScroll(child, direction, cx, cy)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
