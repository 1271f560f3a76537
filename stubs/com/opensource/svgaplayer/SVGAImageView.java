// Stand-in for SVGAPlayer's animation view (a renderer, not served): nothing is drawn, but playing
// steps through the frames at 20 per second and reports them to the callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private int frame;
    private boolean playing;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    private int frames() {
        return getDrawable() instanceof SVGADrawable ? ((SVGADrawable) getDrawable()).videoItem.frames : 0;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int total = frames();
            if (!playing || total == 0) {
                return;
            }
            frame++;
            if (callback != null) {
                callback.onStep(frame, (double) frame / total);
            }
            // Plays once, then finishes; SVGAPlayer repeats by its loops setting, forever by
            // default.
            if (frame < total) {
                postDelayed(this, 50);
            } else {
                playing = false;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        }
    };

    public void stepToFrame(int frame, boolean andPlay) {
        this.frame = frame;
        playing = andPlay;
        removeCallbacks(step);
        if (andPlay) {
            postDelayed(step, 50);
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        stepToFrame((int) (frames() * percentage), andPlay);
    }

    public void stopAnimation(boolean clear) {
        playing = false;
        removeCallbacks(step);
        if (clear) {
            clear();
        }
    }

    public void clear() {
        setImageDrawable(null);
    }
}
