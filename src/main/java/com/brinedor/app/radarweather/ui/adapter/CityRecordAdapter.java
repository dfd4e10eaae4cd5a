/*
 * Binds saved city records to rows that show the city name, or a combined city and country string,
 * next to a delete button. The button reports the row position through an optional DeleteListener.
 */
package com.brinedor.app.radarweather.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.common.android.lib.adapter.recycler.RecyclerAdapter;
import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class CityRecordAdapter extends RecyclerAdapter<CityModel> {

    private DeleteListener deleteListener;

    public CityRecordAdapter(@NonNull List<CityModel> lists) {
        super(lists, R.layout.item_city_record);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CityModel cityModel, final int position) {
        NameModel mCity = cityModel.getCity();
        if (mCity != null) {
            holder.setText(R.id.tv_city, mCity.getLocalName());
            NameModel mCountry = cityModel.getCountry();
            if (mCountry != null) {
                // When a country exists, the plain city text set above is replaced by the
                // data_separator resource formatted with the city name and then the country name.
                holder.setText(R.id.tv_city
                        , holder.itemView.getResources().getString(R.string.data_separator, mCity.getLocalName(), mCountry.getLocalName()));
            }
        }
        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The reported position is the one captured when this row was bound, not one
                    // looked up at click time.
                    deleteListener.onDelete(position);
                }
            }
        });
        // The divider line is hidden only on the first row.
        holder.setVisible(R.id.line, position != 0);
    }

    /**
     * Replaces any earlier listener; until one is set, delete clicks do nothing.
     */
    public void attachClickListener(DeleteListener listener) {
        deleteListener = listener;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }
}
