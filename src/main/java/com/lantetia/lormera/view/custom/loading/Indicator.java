package com.lantetia.lormera.view.custom.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A loading animation drawn as a drawable: a subclass draws one frame with the given paint and
 * makes the animators that move it.
 */
public abstract class Indicator extends Drawable {
    /**
     * One paint serves every frame, so alpha and the colour filter set on the drawable reach each
     * subclass draw call.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Subclasses draw a frame within getBounds(), read through getWidth and getHeight, and must
     * use the paint passed in for the alpha and filter to apply.
     */
    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    /**
     * Subclasses register their per-frame update through this, typically invalidating with
     * postInvalidate.
     */
    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void postInvalidate() {
        invalidateSelf();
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
        // This is reported as translucent whatever the paint's alpha, so the view beneath is
        // always drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
