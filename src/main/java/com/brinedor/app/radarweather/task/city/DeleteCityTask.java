/*
 * Removes one saved user city using the id of the CityModel in a DeleteCityRequest. A result from
 * the repository becomes onSuccess with an empty DeleteCityResponse, and onEmpty becomes onError.
 */
package com.brinedor.app.radarweather.task.city;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;

public class DeleteCityTask extends BasePresenter {

    private final CityLocalCache repository;

    public DeleteCityTask(CityLocalCache repository) {
        this.repository = repository;
    }

    @Override
    protected void cancelRequest() {

    }

    @Override
    protected void runUseCase(View req) {
        deleteCity((DeleteCityRequest) req);
    }

    protected void deleteCity(DeleteCityRequest request) {
        // Only the model's id is sent, and nothing here checks it, so a model without an id is
        // passed on as a null key.
        repository.deleteUserCity(request.getCity().getId(), new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                if (getCallback() != null) {
                    getCallback().onSuccess(new DeleteCityResponse());
                }
            }

            @Override
            public void onEmpty() {
                if (getCallback() != null) {
                    getCallback().onError();
                }
            }
        });

    }

    public static final class DeleteCityRequest implements View {
        private CityModel city;

        public DeleteCityRequest(CityModel city) {
            this.city = city;
        }

        public CityModel getCity() {
            return city;
        }
    }

    public static final class DeleteCityResponse implements ResponseValue {
    }
}
