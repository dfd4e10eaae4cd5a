/*
 * Base for ListView-style adapters over a List with one row layout. getView gets a reusable
 * AdapterViewHolder and passes it, with the item, to the subclass's convert, which fills the row.
 * Items are read directly from the held list, so changes only show after notifyDataSetChanged.
 */
package com.common.android.lib.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基础列表适配器
 *
 */

public abstract class    BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<T> items;
    protected Context context;
    protected int layoutResId;

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Passing the same instance just refreshes, which covers lists edited in place. Any other
     * list, including null, replaces the reference.
     */
    public void setItems(List<T> items) {
        if (this.items == items) {
            notifyDataSetChanged();
        } else {
            if (this.items != null) {
                this.items=null;
            }
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null list; an empty list shows no rows.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder holder = AdapterViewHolder.get(context, convertView, parent, layoutResId, position);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    public abstract void convert(AdapterViewHolder helper, T item, int position);

}
