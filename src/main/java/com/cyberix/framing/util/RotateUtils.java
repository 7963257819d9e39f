/*
 * Spins a view half a turn around its centre in 300 ms and holds the final angle, for an
 * expand/collapse arrow.
 */
package com.cyberix.framing.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 箭头旋转动画
 */
public class RotateUtils
{
	/**
	 * 围绕中心旋转箭头并停在终点
	 * 
	 * @param flag
	 *            true 从 180 度转回 0 度（收起），false 从 0 度转到 180 度（展开）
	 */
	public static void rotateArrow(View arrow, boolean flag)
	{
		float pivotX = arrow.getWidth() / 2f;
		float pivotY = arrow.getHeight() / 2f;
		float fromDegrees = flag ? 180f : 0f;
		// Collapsing ends at 360 degrees, which looks the same as 0, so both directions turn the
		// same way.
		float toDegrees = flag ? 360f : 180f;
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		animation.setDuration(300);
		// Without fillAfter the view would snap back to its start angle when the animation ends.
		animation.setFillAfter(true);
		arrow.startAnimation(animation);
	}
}
