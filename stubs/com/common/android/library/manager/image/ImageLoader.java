package com.common.android.library.manager.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the maker's image loader: shows local images (file, content and resource URIs)
 * through the platform's ImageView; it fetches nothing from the network.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();
    private Context context;
    private Object storage;

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * storage: the app's cache settings.
     */
    public void init(Context context, Object storage) {
        this.context = context;
        this.storage = storage;
    }

    public void display(ImageView imageView, String source) {
        imageView.setImageURI(source == null ? null : Uri.parse(source));
    }

    public void display(ImageView imageView, String source, ImageOptions options) {
        imageView.setMaxWidth(options.width);
        imageView.setMaxHeight(options.height);
        imageView.setAdjustViewBounds(true);
        display(imageView, source);
    }
}
