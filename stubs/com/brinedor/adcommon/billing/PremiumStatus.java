package com.brinedor.adcommon.billing;

import android.content.Context;

/**
 * Stand-in for the maker's billing library: nobody has paid. Only a test may set the answer.
 */
public class PremiumStatus {
    private static boolean premium = false;

    public static boolean isPremium(Context context) {
        return premium;
    }

    public static void setPremiumForTest(boolean value) {
        premium = value;
    }
}
