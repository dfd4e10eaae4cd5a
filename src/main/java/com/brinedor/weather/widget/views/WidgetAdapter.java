/*
 * Binds a list of WidgetsBean entries to a RecyclerView. getItemViewType picks a wide or a cell
 * layout for each position, onCreateViewHolder inflates that layout, and onBindViewHolder fills in
 * the name and a tap that opens the store page for getPackageX. The whole list is replaced through
 * setListData.
 */
package com.brinedor.weather.widget.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.weather.api.model.WidgetsBean;
import com.brinedor.weather.widget.R;
import com.brinedor.weather.widget.util.AppStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's widgets, each opening its store page on a tap. Without premium the first one is
 * shown large, across the whole row.
 */
public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.Holder> {
    private static final int TYPE_WIDE = 1;
    private static final int TYPE_CELL = 2;

    private final Context context;
    private final boolean isPremium;
    private List<WidgetsBean> widgets = new ArrayList<>();

    public WidgetAdapter(Context context, boolean isPremium) {
        this.context = context;
        this.isPremium = isPremium;
    }

    /**
     * The given list is kept as it is, and every row is bound again.
     */
    public void setListData(List<WidgetsBean> widgets) {
        this.widgets = widgets;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Premium users get only cells. Otherwise position 0 is wide, so a list of three shows one
        // wide row and then two cells.
        return !isPremium && position == 0 ? TYPE_WIDE : TYPE_CELL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_WIDE ? R.layout.item_widget_wide : R.layout.item_widget;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WidgetsBean widget = widgets.get(position);
        holder.name.setText(widget.getName());
        // The tap opens the store page for the package named by getPackageX, using the new-task
        // intent in AppStatus.
        holder.itemView.setOnClickListener(v -> AppStatus.openGooglePlay(context, "market://details?id=" + widget.getPackageX()));
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_widget_name);
        }
    }
}
