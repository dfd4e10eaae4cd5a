// Stand-in for the maker's unserved helper library: a number with at most one decimal, e.g. 3.0 -> "3", 3.46 -> "3.5".
package com.common.android.base.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static String format(float value) {
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
