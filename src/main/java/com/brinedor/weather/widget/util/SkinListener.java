package com.brinedor.weather.widget.util;

/**
 * Told by a background page when the user is done with it.
 */
public interface SkinListener {
    void onSkinFinished();
}
