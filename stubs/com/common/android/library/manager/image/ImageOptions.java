package com.common.android.library.manager.image;

/**
 * Stand-in for the image loader's display options: the largest size shown, in pixels.
 */
public class ImageOptions {

    int width = Integer.MAX_VALUE;
    int height = Integer.MAX_VALUE;

    public ImageOptions setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
