// A stand-in for com.google.android.gms.ads.AdView (not the real SDK): an empty banner view that
// can sit in layouts. There is no ad service, so loading leaves it empty and takes no space.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** No ad can be had: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
