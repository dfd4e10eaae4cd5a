/*
 * Hands out the five Roboto typefaces. Each one is created from the app's assets the first time it
 * is asked for and is then kept in a static cache for the life of the process.
 */
package com.brinedor.app.radarweather.util;

import android.graphics.Typeface;

import com.brinedor.app.radarweather.base.MainApplication;

/**
 * The five Roboto typefaces of RobotoTextView's robotoTypeface attribute (0 to 4), loaded once
 * from assets/fonts.
 */
public final class FontLoader {
    /**
     * Order matters: the index of each path is the attribute value that selects it, and load uses
     * the same index into TYPEFACES.
     */
    private static final String[] FONTS = {"fonts/Roboto-Regular.ttf", "fonts/Roboto-Light.ttf",
            "fonts/Roboto-Medium.ttf", "fonts/Roboto-Thin.ttf", "fonts/Roboto-Bold.ttf"};
    private static final Typeface[] TYPEFACES = new Typeface[FONTS.length];

    private FontLoader() {
    }

    /**
     * Creates the typeface only while its slot is still null, so each asset is read once. It needs
     * MainApplication's instance to exist, because that instance supplies the assets.
     */
    private static Typeface load(int index) {
        if (TYPEFACES[index] == null) {
            TYPEFACES[index] = Typeface.createFromAsset(MainApplication.getInstance().getAssets(), FONTS[index]);
        }
        return TYPEFACES[index];
    }

    public static Typeface defaultTypeface() {
        return load(0);
    }

    public static Typeface lightTypeface() {
        return load(1);
    }

    public static Typeface mediumTypeface() {
        return load(2);
    }

    public static Typeface thinTypeface() {
        return load(3);
    }

    public static Typeface boldTypeface() {
        return load(4);
    }

    /**
     * Returns the same typeface as defaultTypeface, Roboto Regular.
     */
    public static Typeface getTypeface() {
        return defaultTypeface();
    }
}
