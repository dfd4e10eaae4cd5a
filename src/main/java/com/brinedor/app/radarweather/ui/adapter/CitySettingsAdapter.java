/*
 * Binds the city settings list. Row 0 is a fixed edit-location entry, row 1 carries a home icon,
 * and later rows show only the city text.
 */
package com.brinedor.app.radarweather.ui.adapter;

import android.support.annotation.NonNull;

import com.common.android.lib.adapter.recycler.RecyclerAdapter;
import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class CitySettingsAdapter extends RecyclerAdapter<CityModel> {

    public CitySettingsAdapter(@NonNull List<CityModel> lists) {
        super(lists, R.layout.item_city_settings_record);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CityModel cityModel, int position) {
        // Row 0 ignores its model entirely and always shows the edit-location label and icon.
        if (position == 0) {
            holder.setText(R.id.tv_city, R.string.edit_location);
            holder.setImageResource(R.id.iv_icon, R.drawable.icon_editlocation);
            holder.setVisible(R.id.iv_icon, true);
        } else {
            NameModel mCity = cityModel.getCity();
            if (mCity != null) {
                holder.setText(R.id.tv_city, mCity.getLocalName());
                NameModel mCountry = cityModel.getCountry();
                if (mCountry != null) {
                    // When a country is present, the city label becomes the data_separator string
                    // built from the city and country names.
                    holder.setText(R.id.tv_city
                            , holder.itemView.getResources().getString(R.string.data_separator, mCity.getLocalName(), mCountry.getLocalName()));
                }
            }
            if (position == 1) {
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_home_location);
            }
            // The icon is hidden on every row after 1, which also clears an icon left visible on a
            // reused row view.
            holder.setVisible(R.id.iv_icon, position == 1);
        }
        // The divider is hidden on row 0 only.
        holder.setVisible(R.id.line, position != 0);
    }
}
