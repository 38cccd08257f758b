/*
 * A view that fills the width it is offered and takes its height from a field that is set only
 * when window insets are dispatched. On Lollipop and later that height is a fixed 24dp in pixels,
 * and the system window insets are returned as consumed.
 */
package com.evreren.ba.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class BaseStatusBar extends View {

    /**
     * Stays 0 until onApplyWindowInsets runs on API 21 or later, so before that, and on older
     * versions, onMeasure gives the view zero height.
     */
    private int mStatusBarHeight;

    public BaseStatusBar(Context context) {
        this(context, null);
    }

    public BaseStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses a fixed 24dp instead of the inset's top value; at density 1.5 this gives
            // round(24 × 1.5) = 36 pixels.
            mStatusBarHeight = dpToPx(24);
            return insets.consumeSystemWindowInsets();
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mStatusBarHeight);
    }

    private int dpToPx(float dp) {
        // Reads the system display metrics, not this view's context, and rounds to the nearest
        // pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
