/*
 * Base for the weather list's view holders: it binds ButterKnife fields, tracks an activated flag
 * that dispatches to the subclass's onActivated or onDeactivated hooks, and records visibility
 * alongside the item view's own state.
 */
package com.brinedor.app.radarweather.ui.adapter.weather;

import android.view.View;

import butterknife.ButterKnife;

import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;

public abstract class BaseWeatherHolder<T> extends RecyclerViewHolder {
    private boolean activated = false;
    private boolean visible = true;

    public BaseWeatherHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public boolean getActivated() {
        return activated;
    }

    /**
     * Each call runs the matching hook, even when the value has not changed.
     */
    public void setActivated(boolean activated) {
        this.activated = activated;
        if (this.activated) {
            onActivated();
        } else {
            onDeactivated();
        }
    }

    public boolean getVisible(){
        return visible;
    }

    /**
     * hide collapses the item with GONE so it takes no space, while makeInvisible keeps its layout
     * space; both mark visible false.
     */
    public void hide() {
        visible = false;
        itemView.setVisibility(View.GONE);
    }

    public void makeInvisible() {
        visible = false;
        itemView.setVisibility(View.INVISIBLE);
    }

    public void show() {
        visible = true;
        itemView.setVisibility(View.VISIBLE);
    }

    public abstract void bind(T data, TimeZoneModel timeZoneModel);

    public abstract void onActivated();

    public abstract void onDeactivated();
}
