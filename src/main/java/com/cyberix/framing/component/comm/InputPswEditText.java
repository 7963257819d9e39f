/*
 * A six-digit numeric password field drawn as six boxes with one dot per entered digit. The real
 * text is never drawn because onDraw does not call the superclass.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位支付密码输入框：画成 6 个格子，每输入一位在格子里画一个圆点，不显示明文。
 */
public class InputPswEditText extends EditText {

	private static final int PSW_LENGTH = 6;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	public InputPswEditText(Context context) {
		this(context, null);
	}

	public InputPswEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		// The LengthFilter caps input at 6 characters; the dot loop also stops at PSW_LENGTH.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(PSW_LENGTH) });
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setCursorVisible(false);
		setLongClickable(false);
		// With no cursor, long press or selection, the text cannot be copied out or edited in the
		// middle.
		setTextIsSelectable(false);
		setBackgroundColor(Color.TRANSPARENT);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(density);
		borderPaint.setColor(Color.parseColor("#CCCCCC"));
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 不画明文，只画格子和圆点
		float half = borderPaint.getStrokeWidth() / 2;
		float width = getWidth() - 2 * half;
		float height = getHeight() - 2 * half;
		float cell = width / PSW_LENGTH;
		RectF rect = new RectF(half, half, half + width, half + height);
		canvas.drawRoundRect(rect, 4 * density, 4 * density, borderPaint);
		for (int i = 1; i < PSW_LENGTH; i++) {
			float x = half + cell * i;
			canvas.drawLine(x, half, x, half + height, borderPaint);
		}
		int count = getText() == null ? 0 : getText().length();
		// The dot radius is an eighth of the smaller of box width and height; a 300x50 px view
		// gives boxes about 50 px wide and dots about 6 px in radius.
		float radius = Math.min(cell, height) / 8;
		for (int i = 0; i < count && i < PSW_LENGTH; i++) {
			canvas.drawCircle(half + cell * i + cell / 2, half + height / 2, radius, dotPaint);
		}
	}
}
