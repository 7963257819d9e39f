/*
 * Produces values that ease from start to end, overshooting the end before settling back. evaluate
 * scales the fraction by the duration set through setDuration and hands calculate the start and
 * the change.
 */
package com.cyberix.framing.util;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float>
{
	private final float overshoot = 1.70158f;
	float mDuration = 0;

	public void setDuration(float time)
	{
		this.mDuration = time;
	}

	@Override
	public Float evaluate(float fraction, Float startValue, Float endValue)
	{
		return calculate(fraction * mDuration, startValue, endValue - startValue, mDuration);
	}

	public Float calculate(float t, float b, float c, float d)
	{
		// Fraction 0 gives t = -1 and returns b; fraction 1 gives t = 0 and returns b + c. In
		// between, values go past b + c.
		return c * ((t = t / d - 1) * t * ((overshoot + 1) * t + overshoot) + 1) + b;
	}
}
