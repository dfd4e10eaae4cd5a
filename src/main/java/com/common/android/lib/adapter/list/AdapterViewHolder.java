/*
 * Wraps one inflated list row so that a BaseAdapter's getView can reuse it. The holder inflates
 * the layout once and stores itself as the row view's tag. Later calls recover it from a recycled
 * convertView and refresh only its position. Child views are looked up by id once and cached in a
 * SparseArray, and each setter returns the holder so calls can be chained.
 */
package com.common.android.lib.adapter.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.library.manager.image.ImageLoader;
import com.common.android.library.manager.image.ImageOptions;

/**
 * BaseAdapter的ViewHolder，所有的Adapter的getView都可以使用，
 * T extends View可以使用链式，
 * 参见：{@link BaseListAdapter#convert(AdapterViewHolder, Object, int)}
 *
 */
public class AdapterViewHolder {

    /**
     * Per-row cache from view id to child view, filled lazily by findView.
     */
    private SparseArray<View> views;
    private int position;
    private View itemView;

    public AdapterViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<>();
        this.position = position;

        // attachToRoot is false, so the parent only supplies layout params; the adapter view adds
        // the row itself.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get depends on this tag to find the holder again when the row is recycled.
        itemView.setTag(this);
    }

    /**
     * A non-null convertView must have been created here, or the cast of its tag fails. layoutId
     * is ignored on reuse, so the recycled row keeps whatever layout it was inflated with.
     */
    public static AdapterViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new AdapterViewHolder(context, parent, layoutId, position);
        } else {
            AdapterViewHolder holder = (AdapterViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getItemView() {
        return itemView;
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A lookup that finds nothing stores null, which SparseArray.get also returns for missing
        // keys, so that id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; a mismatched view type only fails at the caller's assignment with
        // a ClassCastException.
        return (T) view;
    }

    public  AdapterViewHolder setText(int viewId,   String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }




    public  AdapterViewHolder setImageUrl(int viewId, Context context, String source) {
        ImageView imageView = findView(viewId);
        // The image is loaded through the shared ImageLoader instance, which decides when it
        // appears in the view.
        ImageLoader.getInstance().display(imageView, source);
        return this;
    }

    /**
     * 当前仅指定style样式为48 * 48
     */
    public  AdapterViewHolder setImageUrlSized(int viewId, Context context, String source) {
        ImageView imageView = findView(viewId);
        ImageLoader.getInstance().display(imageView, source, new ImageOptions().setSize(48, 48));
        return this;
    }
    public  AdapterViewHolder setImageResource(int viewId, int drawableId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(drawableId);
        return this;
    }
}
