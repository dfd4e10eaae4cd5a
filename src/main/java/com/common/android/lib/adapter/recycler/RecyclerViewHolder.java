/*
 * Generic RecyclerView holder that keeps the row's root view and a SparseArray cache of child
 * views found by id. It offers chained setters that each look a child up through findView and set
 * one property on it. Each setter casts the found view to the widget type it needs, so the id must
 * name a TextView, ImageView, ProgressBar or RatingBar as that setter expects, or the assignment
 * throws ClassCastException.
 */
package com.common.android.lib.adapter.recycler;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * RV的ViewHolder，所有的RecyclerView.Adapter都通用。
 *
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache owned by this holder; it stays valid across rebinds because the item view is reused
     * with its children.
     */
    private final SparseArray<View> views;
    /**
     * Same view as itemView, exposed both here and through getRootView.
     */
    public View rootView;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        rootView = itemView;
    }

    public View getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A missing id is stored as null, which reads back the same as absent, so it is searched
        // again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public  RecyclerViewHolder setText(int viewId, int strId) {
        TextView textView = findView(viewId);
        // strId is a string resource id that the TextView resolves; plain text goes through the
        // CharSequence overload.
        textView.setText(strId);
        return this;
    }

    public  RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    public  RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        // color is a packed ARGB value, not a color resource id.
        textView.setTextColor(color);
        return this;
    }

    public  RecyclerViewHolder linkify(int viewId) {
        TextView view = findView(viewId);

            // Linkify.ALL turns recognised web, email, phone and map-address text into clickable
            // links.
            Linkify.addLinks(view, Linkify.ALL);

        return this;
    }

    public  RecyclerViewHolder setImageResource(int viewId, int resourceId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resourceId);
        return this;
    }

    public  RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = findView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public  RecyclerViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView imageView = findView(viewId);
        imageView.setImageBitmap(bm);
        return this;
    }



    public  RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public  RecyclerViewHolder setBackgroundResource(int viewId, int resourceId) {
        View view = findView(viewId);
        view.setBackgroundResource(resourceId);
        return this;
    }

    public  RecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // GONE rather than INVISIBLE, so a hidden child takes no layout space.
        view.setVisibility(visible? View.VISIBLE : View.GONE);
        return this;
    }

    public  RecyclerViewHolder setProgress(int viewId, int progress) {
        ProgressBar pb = findView(viewId);
        pb.setProgress(progress);
        return this;
    }

    public  RecyclerViewHolder setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar pb = findView(viewId);
        // Max is set first because progress is clamped to the current max. For example, with the
        // default max of 100, progress 150 then max 200 would clamp progress to 100, while this
        // order keeps 150.
        pb.setMax(max);
        pb.setProgress(progress);
        return this;
    }

    public  RecyclerViewHolder setRating(int viewId, float rating) {
        RatingBar ratingBar = findView(viewId);
        ratingBar.setRating(rating);
        return this;
    }

    public  RecyclerViewHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar ratingBar = findView(viewId);
        // Same order as setProgressWithMax: max first, so the rating is applied against the new
        // range.
        ratingBar.setMax(max);
        ratingBar.setRating(rating);
        return this;
    }

    public  RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        // Replaces any earlier listener on that child; because rows are reused, set it on each
        // bind.
        view.setOnClickListener(listener);
        return this;
    }

    public  RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        // Replaces any earlier long-click listener on that child.
        view.setOnLongClickListener(listener);
        return this;
    }



}
