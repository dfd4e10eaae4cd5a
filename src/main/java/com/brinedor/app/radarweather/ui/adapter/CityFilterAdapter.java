/*
 * Binds each CityModel to a filter row that shows its city, state and country local names, and
 * hides the state and country labels when those parts are missing or have empty names.
 */
package com.brinedor.app.radarweather.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.android.lib.adapter.recycler.RecyclerAdapter;
import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class CityFilterAdapter extends RecyclerAdapter<CityModel> {

    public CityFilterAdapter(@NonNull List<CityModel> lists) {
        super(lists, R.layout.item_city_filter);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CityModel cityModel, int position) {
        NameModel mCity = cityModel.getCity();
        if (mCity != null) {
            holder.setText(R.id.tv_city, mCity.getLocalName());
        }
        NameModel mState = cityModel.getState();
        // Visibility is first set from whether the state is null, then refined below once its name
        // is known, so a state with an empty local name is also hidden.
        holder.setVisible(R.id.tv_state, mState != null);
        if (mState != null) {
            holder.setText(R.id.tv_state, mState.getLocalName());
            holder.setVisible(R.id.tv_state, !TextUtils.isEmpty(mState.getLocalName()));
        }
        NameModel mCountry = cityModel.getCountry();
        // Follows the same two-step rule as the state label: the label is hidden when the country
        // is null or its local name is empty.
        holder.setVisible(R.id.tv_country, mCountry != null);
        if (mCountry != null) {
            holder.setText(R.id.tv_country, mCountry.getLocalName());
            holder.setVisible(R.id.tv_country, !TextUtils.isEmpty(mCountry.getLocalName()));
        }
    }
}
