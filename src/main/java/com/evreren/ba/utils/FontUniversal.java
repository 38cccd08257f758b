/*
 * Loads 23 font files from the app's assets into public Typeface fields, all inside the
 * constructor: sixteen Raleway weights and styles, and seven more fonts each named after its
 * field. Every new instance reads all the files again, so reusing one instance avoids repeated
 * asset reads. Typeface.createFromAsset throws if a file cannot be found, so one missing asset
 * makes the whole constructor fail.
 */
package com.evreren.ba.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUniversal {
    /**
     * The fields are public and not final, so any holder of the instance can replace a typeface
     * after construction.
     */
    public Typeface Raleway_bold;
    public Typeface Raleway_Black;
    public Typeface Raleway_BlackItalic;
    public Typeface Raleway_BoldItalic;
    public Typeface Raleway_ExtraBold;
    public Typeface Raleway_ExtraBoldItalic;
    public Typeface Raleway_ExtraLight;
    public Typeface Raleway_ExtraLightItalic;
    public Typeface Raleway_Italic;
    public Typeface Raleway_Light;
    public Typeface Raleway_LightItalic;
    public Typeface Raleway_Medium;
    public Typeface Raleway_Regular;
    public Typeface Raleway_SemiBold;
    public Typeface Raleway_SemiBoldItalic;
    public Typeface Raleway_Thin;

    /**
     * Each of these seven is loaded from a file with the same name as its field, such as
     * fonts/tcb.ttf for tcb.
     */
    public Typeface tcb;
    public Typeface tcbi;
    public Typeface tccb;
    public Typeface tcceb;
    public Typeface tccm;
    public Typeface tcm;
    public Typeface tcmi;

    /**
     * Held for the lifetime of the instance, although only the constructor uses it in this class.
     */
    Context context;

    /**
     * All loading happens here, on the calling thread, in the order the fields are assigned.
     */
    public FontUniversal(Context context) {
        this.context = context;

        // Paths are relative to the assets root and must match the file names exactly, including
        // case.
        Raleway_bold = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_bold.ttf");
        Raleway_Black = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_black.ttf");
        Raleway_BlackItalic = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_blackitalic.ttf");
        Raleway_BoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_bolditalic.ttf");
        Raleway_ExtraBold = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_extrabold.ttf");
        Raleway_ExtraBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_extrabolditalic.ttf");
        Raleway_ExtraLight = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_extralight.ttf");
        Raleway_ExtraLightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_extralightitalic.ttf");
        Raleway_Italic = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_italic.ttf");
        Raleway_Light = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_light.ttf");
        Raleway_LightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_lightitalic.ttf");
        Raleway_Medium = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_medium.ttf");
        Raleway_Regular = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_regular.ttf");
        Raleway_SemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_semibold.ttf");
        Raleway_SemiBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_semibolditalic.ttf");
        Raleway_Thin = Typeface.createFromAsset(context.getAssets(), "fonts/raleway_thin.ttf");


        // Same loading pattern as the Raleway fields above, with each path built from the field's
        // own name.
        tcb = Typeface.createFromAsset(context.getAssets(), "fonts/tcb.ttf");
        tcbi = Typeface.createFromAsset(context.getAssets(), "fonts/tcbi.ttf");
        tccb = Typeface.createFromAsset(context.getAssets(), "fonts/tccb.ttf");
        tcceb = Typeface.createFromAsset(context.getAssets(), "fonts/tcceb.ttf");
        tccm = Typeface.createFromAsset(context.getAssets(), "fonts/tccm.ttf");
        tcm = Typeface.createFromAsset(context.getAssets(), "fonts/tcm.ttf");
        tcmi = Typeface.createFromAsset(context.getAssets(), "fonts/tcmi.ttf");
    }

}
