/*
 * Draws images loaded by Universal Image Loader as circles or ovals. display wraps each bitmap in
 * a CircleDrawable, which paints it through a clamped BitmapShader. onBoundsChange rescales the
 * shader to the drawable's bounds, and draw fills a rounded rectangle whose radii are half its
 * size.
 */
package com.cyberix.newframing.action;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class Displayer extends RoundedBitmapDisplayer {

    public Displayer(int cornerRadius) {
        super(cornerRadius);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The loadedFrom source is ignored; margin is the field inherited from
        // RoundedBitmapDisplayer.
        CircleDrawable drawable = new CircleDrawable(bitmap, margin);
        imageAware.setImageDrawable(drawable);
    }



    /**
     * 圆形图片
     *
     */
    public static class CircleDrawable extends Drawable {

        private final BitmapShader bitmapShader;
        private final RectF mRect = new RectF();
        private final int margin;

        private RectF mBitmapRect;

        private final Paint paint;

        public CircleDrawable(Bitmap bitmap, int margin) {
            // The field is 0, so mRect fills the bounds, while mBitmapRect is inset by the margin
            // argument.
            this.margin = 0;
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            mRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis on its own, so a non-square bitmap is stretched to fit the
            // bounds rather than cropped.
            shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {

            // Radii of half the width and height give a circle on square bounds and an oval
            // otherwise: bounds of 100x60 give radii 50 and 30.
            canvas.drawRoundRect(mRect, mRect.width() / 2, mRect.height() / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the shape stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
