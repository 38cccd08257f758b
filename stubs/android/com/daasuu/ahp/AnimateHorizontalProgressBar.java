// A stand-in for com.daasuu.ahp.AnimateHorizontalProgressBar (not the real library): a horizontal
// ProgressBar whose progress and max can be animated.
package com.daasuu.ahp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Animates progress and max from current to new values over animDuration, 1500 ms by default.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    private long animDuration = 1500L;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setAnimDuration(long duration) {
        animDuration = duration;
    }

    public void setProgressWithAnim(int progress) {
        ObjectAnimator.ofInt(this, "progress", getProgress(), progress).setDuration(animDuration).start();
    }

    public void setMaxWithAnim(int max) {
        ObjectAnimator.ofInt(this, "max", getMax(), max).setDuration(animDuration).start();
    }
}
