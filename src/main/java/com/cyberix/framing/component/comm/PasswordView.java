/*
 * Builds a six-digit PIN entry in code: a bordered row of six boxes above a 4-by-3 keypad. Every
 * key press goes through onKey, which edits the shared password buffer and fills or clears the
 * matching box, so the buffer length matches the number of filled boxes. Callers register the
 * finish callback, then read the digits with getStrPassword or reset with clearPassword.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入：上面 6 个格子显示已输入的位数（圆点），下面是自带的数字键盘（1-9、0 和删除）。
 * 输满 6 位时回调 OnPasswordInputFinish，用 getStrPassword() 取密码，clearPassword() 清空重输。
 */
public class PasswordView extends LinearLayout {

	/**
	 * Sets both the number of boxes and the buffer length at which input stops and the callback
	 * fires.
	 */
	private static final int PSW_LENGTH = 6;
	/**
	 * Label of the delete key; onKey compares against this same string to tell deleting from a
	 * digit.
	 */
	private static final String DELETE = "删除";

	/**
	 * Box i shows whether digit i has been entered; the index is always the buffer position of
	 * that digit.
	 */
	private final TextView[] tvList = new TextView[PSW_LENGTH];
	private final StringBuilder password = new StringBuilder();
	private OnPasswordInputFinish onPasswordInputFinish;
	private final float density;

	public PasswordView(Context context) {
		this(context, null);
	}

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		setOrientation(VERTICAL);
		addBoxes(context);
		addKeyboard(context);
	}

	private int dp(int value) {
		// Converts dp to pixels, rounded to nearest: at density 1.5, dp(1) is (int)(1.5 + 0.5) = 2
		// px.
		return (int) (value * density + 0.5f);
	}

	/**
	 * 6 个密码格子
	 */
	private void addBoxes(Context context) {
		LinearLayout boxRow = new LinearLayout(context);
		boxRow.setOrientation(HORIZONTAL);
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.WHITE);
		border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
		boxRow.setBackground(border);
		LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
		rowParams.setMargins(dp(20), dp(20), dp(20), dp(20));
		addView(boxRow, rowParams);
		for (int i = 0; i < PSW_LENGTH; i++) {
			// A 1 px divider goes before every box but the first, giving five lines between six
			// equal-weight boxes.
			if (i > 0) {
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#CCCCCC"));
				boxRow.addView(line, new LayoutParams(dp(1), LayoutParams.MATCH_PARENT));
			}
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			boxRow.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tvList[i] = tv;
		}
	}

	/**
	 * 4 行 3 列的数字键盘
	 */
	private void addKeyboard(Context context) {
		// The empty key in the last row is a blank spacer that keeps 0 in the middle column.
		String[][] keys = { { "1", "2", "3" }, { "4", "5", "6" }, { "7", "8", "9" }, { "", "0", DELETE } };
		LinearLayout keyboard = new LinearLayout(context);
		keyboard.setOrientation(VERTICAL);
		keyboard.setBackgroundColor(Color.parseColor("#DDDDDD"));
		addView(keyboard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		for (String[] rowKeys : keys) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(HORIZONTAL);
			LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(52));
			rowParams.topMargin = dp(1);
			keyboard.addView(row, rowParams);
			for (int i = 0; i < rowKeys.length; i++) {
				final String key = rowKeys[i];
				TextView keyView = new TextView(context);
				keyView.setText(key);
				keyView.setGravity(Gravity.CENTER);
				keyView.setTextColor(Color.BLACK);
				keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(key) ? 16 : 22);
				// The spacer takes the keyboard's own grey, so only real keys look like white
				// buttons.
				keyView.setBackgroundColor(key.length() == 0 ? Color.parseColor("#DDDDDD") : Color.WHITE);
				LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
				if (i > 0) {
					keyParams.leftMargin = dp(1);
				}
				row.addView(keyView, keyParams);
				// Only non-empty keys get a listener, so tapping the spacer does nothing.
				if (key.length() > 0) {
					keyView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							onKey(key);
						}
					});
				}
			}
		}
	}

	private void onKey(String key) {
		if (DELETE.equals(key)) {
			// Deleting on an empty buffer is ignored; otherwise the new length indexes the box
			// just emptied, e.g. length 3 becomes 2 and box 2 is cleared.
			if (password.length() > 0) {
				password.deleteCharAt(password.length() - 1);
				tvList[password.length()].setText("");
			}
			return;
		}
		// Digits after the sixth are dropped until something is deleted or cleared.
		if (password.length() >= PSW_LENGTH) {
			return;
		}
		password.append(key);
		// After appending, length minus one is the box for this digit: the fourth digit gives
		// length 4 and marks box 3.
		tvList[password.length() - 1].setText("●");
		// Fires on each transition to six digits, so deleting one and typing again calls the
		// callback again.
		if (password.length() == PSW_LENGTH && onPasswordInputFinish != null) {
			onPasswordInputFinish.inputFinish();
		}
	}

	/**
	 * 输满 6 位时的回调
	 */
	public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
		this.onPasswordInputFinish = onPasswordInputFinish;
	}

	/**
	 * 已输入的密码
	 */
	public String getStrPassword() {
		return password.toString();
	}

	/**
	 * 清空已输入的密码
	 */
	public void clearPassword() {
		// Resets the buffer and blanks all six boxes without calling the callback.
		password.setLength(0);
		for (TextView tv : tvList) {
			tv.setText("");
		}
	}
}
