/*
 * Base RecyclerView adapter over a list of items with one row layout. onCreateViewHolder inflates
 * that layout into a RecyclerViewHolder and hooks a row click handler. onBindViewHolder then
 * passes the holder, item and position to the subclass's convert. The OnItemClickListener is read
 * when a click happens, so it can be set or replaced after holders exist.
 */
package com.common.android.lib.adapter.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerAdapter的基类
 *
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter  {

    private List<T> items;
    private int layoutResId=0;
    private OnItemClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as buildViewHolder, the creator of holders here, returns a
        // RecyclerViewHolder.
        bindViewHolder((RecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }




    @Override
    public int getItemCount() {
        // Reads the held list's size directly, so list edits need the matching notify call.
        return items.size();
    }

    public RecyclerAdapter(@NonNull List<T> items, int layoutResId) {
        this.items = items;
        this.layoutResId = layoutResId;


    }

    /**
     * viewType is ignored, and every row uses the same layoutResId.
     */
    public RecyclerViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            View view = inflateItem(parent, layoutResId);
            final RecyclerViewHolder holder = new RecyclerViewHolder(view);
            attachClickListener(holder);
            return holder;
    }



    /**
     * convert receives the bind position that the item is read with, not getAdapterPosition(),
     * which can differ, or be NO_POSITION (-1), while adapter updates are pending.
     */
    public void bindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }


    public View inflateItem(ViewGroup parent, int layoutResId) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);


    private void attachClickListener(final RecyclerViewHolder holder) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the current adapter position, not the bind position. It is
                    // NO_POSITION (-1) while updates are pending, so listeners must handle it.
                    int position = holder.getAdapterPosition();
                    listener.onItemClick(v, holder, position);
                }
            }
        });
    }


    /**
     * Public overload that only stores the listener. Passing null stops click reporting, because
     * the row handler checks for null.
     */
    public void attachClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, RecyclerViewHolder viewHolder, int position);
    }
}
