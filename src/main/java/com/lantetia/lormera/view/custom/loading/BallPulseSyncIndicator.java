/*
 * Draws five accent-coloured balls in a row and makes each one bob up and down while fading, with
 * staggered starts. onCreateAnimators builds two looping animators per ball. Their listeners write
 * into translateYFloats and alphas and call postInvalidate. draw reads both arrays on every frame,
 * so the arrays are the only state the two methods share. The vertical range is fixed from
 * getWidth() and getHeight() at the moment the animators are created.
 */
package com.lantetia.lormera.view.custom.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.lantetia.lormera.Global;
import com.lantetia.lormera.R;

import java.util.ArrayList;

public class BallPulseSyncIndicator extends Indicator {

    /**
     * Starting alphas, used until the first alpha update: opaque at both ends and faintest in the
     * middle.
     */
    public static final int ALPHA1 = 255;
    public static final int ALPHA2 = 150;
    public static final int ALPHA3 = 50;
    public static final int ALPHA4 = 150;
    public static final int ALPHA5 = 255;
    /**
     * Vertical centre of each ball; every entry is 0 until its animator first updates.
     */
    float[] translateYFloats = new float[5];
    int[] alphas = {ALPHA1, ALPHA2, ALPHA3,ALPHA4,ALPHA5};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float translateYFloat;
        float circleSpace = 4;

        // 单个小球的半径
        float radius = (getWidth() - circleSpace * 4) / 6;
        int x = getWidth()/2;
        // Centre of the first ball: two steps of (diameter + gap) left of the middle one. Example:
        // width 100 gives radius 14, x 50, first centre 50 - 64 = -14.
        float translateX = x - 2 * (2 * radius + circleSpace);
        for (int i = 0; i < 5; i++) {
            canvas.save();
            paint.setColor(ContextCompat.getColor(Global.Companion.getContext(), R.color.colorAccent));
            paint.setAlpha(alphas[i]);
            translateYFloat = translateYFloats[i];
            // Ball i sits i steps of one diameter plus one gap to the right of the first ball;
            // width 100 puts ball 2 at -14 + 2 * 32 = 50, the middle.
            canvas.translate(translateX + 2 * radius * i + circleSpace * i, translateYFloat);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Ball 1 starts first at 50 ms, then ball 2, then balls 0 and 4 together, then ball 3.
        int[] delays = new int[]{150, 50, 100, 200, 150};
        // 16f equals circleSpace * 4 in draw, so this radius matches the drawn ball.
        float radius = (getWidth() - 16f) / 6;
        for (int i = 0; i < 5; i++) {
            final int index = i;
            // Moves the centre from half the height up by one diameter and back once per second;
            // height 100 and radius 14 give 50, 22, 50.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat( getHeight()/2,
                    getHeight()/2 - 2 * radius,
                    getHeight()/2);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translateYFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });

            // Alpha runs on a 2000 ms cycle, twice the vertical one, so each ball fades and
            // returns once every two bounces.
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 100, 50, 100, 255);
            alphaAnim.setDuration(2000);
            alphaAnim.setRepeatCount(-1);
            alphaAnim.setStartDelay(delays[i]);
            addUpdateListener(alphaAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (Integer) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }


        return animators;
    }
}
