/*
 * Rotates a list of strings through a TextSwitcher, one line at a time. A single self-rescheduling
 * Runnable advances the index every interval while more than one item exists; addData, startScroll
 * and attach or detach remove it before reposting so only one chain runs. The scrolling flag
 * records that rotation was requested, and the click handler reports the index now shown.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字轮播：每隔 3 秒向上滚动到下一条，点击时回调当前这一条的序号。
 */
public class SwitchTextView extends TextSwitcher {

	/**
	 * Time in milliseconds between switches, also the wait before the first one.
	 */
	private static final long INTERVAL = 3000;

	private final List<String> data = new ArrayList<String>();
	private int currentIndex = 0;
	/**
	 * Set by startScroll and never cleared here, so later addData or re-attach resumes rotation.
	 */
	private boolean scrolling = false;
	private OnClickTabListener onClickTabListener;

	private final Runnable switchTask = new Runnable() {
		@Override
		public void run() {
			// With zero or one item the task does not repost itself, so rotation stops until
			// restarted.
			if (data.size() > 1) {
				// Wraps around: with three items, index 2 becomes (2 + 1) % 3 = 0.
				currentIndex = (currentIndex + 1) % data.size();
				setText(data.get(currentIndex));
				postDelayed(this, INTERVAL);
			}
		}
	};

	public SwitchTextView(Context context) {
		this(context, null);
	}

	public SwitchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView textView = new TextView(getContext());
				textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setSingleLine(true);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textView.setTextColor(Color.parseColor("#333333"));
				return textView;
			}
		});
		// New text slides in from one full height below its final place.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(500);
		// Old text slides out upward by one full height, so lines appear to scroll up.
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		out.setDuration(500);
		setInAnimation(in);
		setOutAnimation(out);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size check covers empty data, where currentIndex is 0 but no item exists.
				if (onClickTabListener != null && currentIndex < data.size()) {
					onClickTabListener.onClickTab(currentIndex);
				}
			}
		});
	}

	/**
	 * 点击当前文字的回调
	 */
	public interface OnClickTabListener {
		/**
		 * @param index 当前显示的文字在 addData 列表里的序号
		 */
		void onClickTab(int index);
	}

	public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
		this.onClickTabListener = onClickTabListener;
	}

	/**
	 * 设置要轮播的文字（替换原有内容），从第一条开始显示
	 */
	public void addData(List<String> list) {
		// Cancels any pending switch first, so replacing data never leaves two chains posting.
		removeCallbacks(switchTask);
		data.clear();
		if (list != null) {
			data.addAll(list);
		}
		currentIndex = 0;
		// Shows the first item without animation; empty input shows an empty line.
		setCurrentText(data.isEmpty() ? "" : data.get(0));
		if (scrolling) {
			postDelayed(switchTask, INTERVAL);
		}
	}

	/**
	 * 开始轮播（只有一条时不滚动）
	 */
	public void startScroll() {
		scrolling = true;
		// Removing before posting lets startScroll be called repeatedly without speeding up the
		// rotation.
		removeCallbacks(switchTask);
		postDelayed(switchTask, INTERVAL);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrolling) {
			// Restarts the chain that onDetachedFromWindow cancelled.
			removeCallbacks(switchTask);
			postDelayed(switchTask, INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the pending switch while detached so it does not keep posting.
		removeCallbacks(switchTask);
		super.onDetachedFromWindow();
	}
}
