/*
 * Loads alerts from AlertLocalCache and reduces the outcome to success or failure on the callback.
 * Only a response whose data is a non-empty list counts as success, and that list is wrapped in an
 * AlertResponse. A null response, null data or an empty list all end in onFailure, as does a
 * failed call.
 */
package com.brinedor.app.radarweather.task.city;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.remote.AlertLocalCache;
import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;

import java.util.List;

/**
 * Loads weather alerts for one city, named by country, state and city, from AlertLocalCache.
 */
public class AlertUseCase extends BasePresenter {

    private final AlertLocalCache alertRepository;

    public AlertUseCase(AlertLocalCache alertRepository) {
        this.alertRepository = alertRepository;
    }

    protected void loadAlerts(final AlertRequest request) {
        alertRepository.getAlerts(request.getCountry(), request.getState(), request.getCity(), new ApiCallback<ApiResponse<List<AlertEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<AlertEntity>> listApiResponse) {
                // The three checks run in order and each returns after reporting, so onFailure
                // fires once. For example, data [] passes the first two checks, fails the size
                // check and never reaches onSuccess.
                if (listApiResponse == null) {
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                final List<AlertEntity> alertList = listApiResponse.getData();
                if (alertList == null) {
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                if (alertList.size() == 0) {
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                // Reaching here means at least one alert, so callers never receive an
                // AlertResponse with an empty list from this path.
                if (getCallback() != null) {
                    getCallback().onSuccess(new AlertResponse(alertList));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The error code and message are dropped; the callback only learns that the load
                // failed.
                if (getCallback() != null) {
                    getCallback().onFailure();
                }
            }
        });
    }

    @Override
    protected void startRequest(RequestValues request) {
        loadAlerts((AlertRequest) request);
    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Holds the three location parts in the order getAlerts takes them: country, state, city.
     */
    public static final class AlertRequest implements RequestValues {

        private String country;
        private String state;
        private String city;

        public AlertRequest(String country, String state, String city) {
            this.country = country;
            this.state = state;
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }
    }

    public static final class AlertResponse implements ResponseValue {

        private List<AlertEntity> alerts;

        public AlertResponse(List<AlertEntity> alerts) {
            this.alerts = alerts;
        }

        public List<AlertEntity> getAlerts() {
            return alerts;
        }
    }

}
