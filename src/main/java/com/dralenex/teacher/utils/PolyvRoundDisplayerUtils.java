/*
 * Universal Image Loader display hook that ignores the corner radius it is built with and shows
 * each loaded bitmap through CircleDrawable, which rescales the bitmap onto its bounds whenever
 * they change and draws an ellipse filling them, a circle when the view is square.
 */
package com.dralenex.teacher.utils;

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

public class PolyvRoundDisplayerUtils extends RoundedBitmapDisplayer {
    public PolyvRoundDisplayerUtils(int cornerRadius) {
        super(cornerRadius);
    }

    @Override
    public void display(Bitmap bitmap,  ImageAware imageAware, LoadedFrom loadedFrom) {
        // margin here is the displayer's inherited margin and only insets the part of the bitmap
        // that is sampled.
        imageAware.setImageDrawable(new CircleDrawable(bitmap, margin));
    }

    public static class CircleDrawable extends Drawable {
        private final BitmapShader bitmapShader;
        private final Paint paint;
        /**
         * Inset for the drawn rectangle; fixed at 0 and separate from the constructor parameter of
         * the same name.
         */
        private final int margin = 0;//边距
        private RectF mBitmapRect;
        private final RectF mRect = new RectF();

        public CircleDrawable(Bitmap bitmap, int margin) {
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin,
                    bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            mRect.set(margin, margin, bounds.width() - margin, bounds.height()
                    - margin);
            Matrix mMatrix = new Matrix();
            // FILL stretches each axis on its own, so a 200 by 100 bitmap in 100 by 100 bounds is
            // scaled by 0.5 horizontally and 1 vertically rather than cropped.
            mMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(mMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(mRect, mRect.width() / 2, mRect.height() / 2,
                    paint);
        }

        @Override
        public int getOpacity() {
            // Pixels outside the ellipse are left untouched, so the drawable is never fully
            // opaque.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
