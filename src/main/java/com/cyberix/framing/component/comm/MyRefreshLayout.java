/*
 * A SwipeRefreshLayout that passes the refresh gesture to onFinishListener and blocks the pull
 * while a linked AppBarLayout is not fully expanded. In that case canChildScrollUp reports true,
 * which the base class reads as the content still being able to scroll.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局。内容里有 AppBarLayout 时，只有它完全展开才能下拉；下拉松手后回调
 * onFinishListener.onFinished()，调用方加载完成后调用 stopAnimator() 收起刷新圈。
 */
public class MyRefreshLayout extends SwipeRefreshLayout {

	private onFinishListener finishListener;
	/** AppBarLayout 当前的偏移，0 为完全展开 */
	private int appBarOffset = 0;

	public MyRefreshLayout(Context context) {
		this(context, null);
	}

	public MyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With no listener set, the spinner appears but nothing loads until stopAnimator
				// is called.
				if (finishListener != null) {
					finishListener.onFinished();
				}
			}
		});
	}

	/**
	 * 下拉完成（开始刷新）时的回调
	 */
	public interface onFinishListener {
		void onFinished();
	}

	public void setFinisListener(onFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	/**
	 * 关联内容里的 AppBarLayout：它没完全展开时不能下拉刷新
	 */
	public void setAppBarLayout(AppBarLayout appBarLayout) {
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// verticalOffset is 0 when fully expanded and grows more negative as the bar
				// collapses.
				appBarOffset = verticalOffset;
			}
		});
	}

	@Override
	public boolean canChildScrollUp() {
		// Any non-zero offset, for example -120 when partly collapsed, counts as scrollable, so
		// pull-to-refresh does not start.
		return appBarOffset != 0 || super.canChildScrollUp();
	}

	/**
	 * 显示刷新圈（不回调 onFinished）
	 */
	public void startSpinner() {
		setRefreshing(true);
	}

	/**
	 * 收起刷新圈
	 */
	public void stopAnimator() {
		setRefreshing(false);
	}
}
