/*
 * Drives the weather page RecyclerView as a fixed sequence of sections whose count, order, layouts
 * and view types come from a ViewTypeRegistry. createHolder inflates the registered layout and
 * builds the matching holder, and bindHolder feeds each holder its slice of the current
 * WeatherPageModel. Nothing is bound until setWeatherPage supplies a page; that call also sets the
 * time zone used by every section and triggers a full rebind. Holders are marked activated while
 * attached to the window, and row clicks are forwarded to an optional ItemClickListener.
 */
package com.brinedor.app.radarweather.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.ui.adapter.weather.BaseWeatherHolder;
import com.brinedor.app.radarweather.ui.adapter.weather.WeatherCurrentHolder;
import com.brinedor.app.radarweather.ui.adapter.weather.WeatherDailyHolder;
import com.brinedor.app.radarweather.ui.adapter.weather.WeatherDetailHolder;
import com.brinedor.app.radarweather.ui.adapter.weather.WeatherHourlyHolder;

import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setWeatherPage is called; bindHolder skips all binding while it is null.
     */
    private WeatherPageModel weatherPage;

    /**
     * Taken from the page's location, and kept from the previous page when a new page has no
     * location.
     */
    private TimeZoneModel timeZone;

    private ViewTypeRegistry viewTypes;

    private ItemClickListener listener;

    public WeatherAdapter() {
        viewTypes = new ViewTypeRegistry();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder is the only source of holders and builds only
        // BaseWeatherHolder subclasses.
        bindHolder((BaseWeatherHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((BaseWeatherHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((BaseWeatherHolder) holder);
    }

    private View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public BaseWeatherHolder createHolder(ViewGroup parent, int viewType) {
        BaseWeatherHolder viewHolder = null;
        // The layout is looked up by type. For an unregistered type, the switch below matches
        // nothing and null is returned.
        int layout = viewTypes.layoutForType(viewType);
        switch (viewType) {
            case ViewTypeRegistry.TYPE_CURRENT: {
                viewHolder = new WeatherCurrentHolder(inflateItemView(parent, layout));
            }
            break;
            case ViewTypeRegistry.TYPE_HOURLY: {
                viewHolder = new WeatherHourlyHolder(inflateItemView(parent, layout));
            }
            break;
            case ViewTypeRegistry.TYPE_DETAIL: {
                viewHolder = new WeatherDetailHolder(inflateItemView(parent, layout));
            }
            break;
            case ViewTypeRegistry.TYPE_DAILY: {
                viewHolder = new WeatherDailyHolder(inflateItemView(parent, layout));
            }
            break;
        }
        // Wires the row click once per holder, at creation, rather than on every bind.
        attachClickListener(viewHolder);
        return viewHolder;
    }

    public void bindHolder(BaseWeatherHolder viewHolder, int position) {
        if (weatherPage != null) {
            switch (getItemViewType(position)) {
                case ViewTypeRegistry.TYPE_CURRENT: {
                    try {
                        // Missing high, low and real-feel temperatures on the current model are
                        // filled from the first daily entry, which stands in as today.
                        WeatherDailyModel current = weatherPage.getCurrent();
                        List<WeatherDailyModel> dailyList = weatherPage.getDailyList();
                        if (dailyList != null && dailyList.size() > 0) {
                            WeatherDailyModel mToday = dailyList.get(0);
                            if (current.getTemperatureMax() == null) {
                                current.setTemperatureMax(mToday.getTemperatureMax());
                            }
                            if (current.getTemperatureMin() == null) {
                                current.setTemperatureMin(mToday.getTemperatureMin());
                            }
                            if (current.getTemperatureRealFeelMax() == null) {
                                current.setTemperatureRealFeelMax(mToday.getTemperatureRealFeelMax());
                            }
                            if (current.getTemperatureRealFeelMin() == null) {
                                current.setTemperatureRealFeelMin(mToday.getTemperatureRealFeelMin());
                            }
                        }
                        ((WeatherCurrentHolder) viewHolder).bind(current, timeZone);
                        ((WeatherCurrentHolder) viewHolder).bindPrecipitation(weatherPage.getHourlyList(), timeZone);
                    } catch (Exception e) {
                        // Any exception while filling or binding this section is printed, and the
                        // holder keeps its earlier content.
                        e.printStackTrace();
                    }
                }
                break;
                // The hourly and daily sections are bound without a try block, so their exceptions
                // propagate to the caller.
                case ViewTypeRegistry.TYPE_HOURLY: {
                    ((WeatherHourlyHolder) viewHolder).bind(weatherPage.getHourlyList(), timeZone);
                }
                break;
                case ViewTypeRegistry.TYPE_DETAIL: {
                    try {
                        WeatherDailyModel current = weatherPage.getCurrent();
                        List<WeatherDailyModel> dailyList = weatherPage.getDailyList();
                        if (dailyList != null && dailyList.size() > 0) {
                            WeatherDailyModel mToday = dailyList.get(0);
                            // Humidity and UV index treat 0 as missing, so a current reading of 0
                            // is replaced by today's daily value; pressure uses null as missing.
                            if (current.getHumidity() == 0) {
                                current.setHumidity(mToday.getHumidity());
                            }
                            if (current.getPressure() == null) {
                                current.setPressure(mToday.getPressure());
                            }
                            if (current.getUvIndex() == 0) {
                                current.setUvIndex(mToday.getUvIndex());
                            }
                        }
                        ((WeatherDetailHolder) viewHolder).bind(weatherPage.getCurrent(), timeZone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case ViewTypeRegistry.TYPE_DAILY: {
                    ((WeatherDailyHolder) viewHolder).bind(weatherPage.getDailyList(), timeZone);
                }
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Each section's id is its position in the fixed section order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position and view type differ for the detail and daily sections, so the registry lookup
        // is required here.
        return viewTypes.typeForIndex(position);
    }

    @Override
    public int getItemCount() {
        // Always returns the number of registered sections, even before a page is set; in that
        // case holders are created but left unbound.
        return viewTypes.getItemCount();
    }

    public void attachHolder(BaseWeatherHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Activated is true only while the holder's view is attached to the window.
        holder.setActivated(true);
    }

    public void detachHolder(BaseWeatherHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.setActivated(false);
    }

    private void attachClickListener(final RecyclerViewHolder holder) {
        if (holder != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it reflects later adapter
                        // changes; it can be RecyclerView.NO_POSITION if the holder is no longer
                        // bound.
                        int position = holder.getAdapterPosition();
                        listener.onItemClick(v, holder, position);
                    }
                }
            });
        }
    }

    public void attachClickListener(ItemClickListener listener) {
        // Replaces any earlier listener; clicks are ignored while it is null.
        this.listener = listener;
    }

    public void setWeatherPage(WeatherPageModel weatherPage) {
        this.weatherPage = weatherPage;
        // weatherPage must be non-null here, since its location is read immediately.
        if (weatherPage.getLocation() != null) {
            timeZone = weatherPage.getLocation().getTimeZoneModel();
        }
        // Rebinds every section, because all of them read from the new page.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, RecyclerViewHolder holder, int position);
    }
}
