package com.brinedor.adcommon.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's ad view: requests nothing and shows nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void requestAd(boolean preload, String positionId, boolean fullScreen, Object listener) {
    }
}
