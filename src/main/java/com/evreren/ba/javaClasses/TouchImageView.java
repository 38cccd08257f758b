/*
 * Zooms the displayed image with a two-finger pinch. A single Matrix accumulates relative scale
 * steps around each gesture's focus point, while the scale field holds the running total, kept
 * between 1 and 4.
 */
package com.evreren.ba.javaClasses;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user can pinch to zoom (between 1x and 4x).
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The new total is clamped first, and the matrix is then scaled by its ratio to
                // the old total. At 3.5x, a factor of 1.5 clamps to 4, so the matrix grows by
                // 4/3.5 instead of 1.5.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the whole touch stream coming to this view. Only scaling is
        // handled.
        return true;
    }
}
