/*
 * Pairs the view and presenter interfaces for the alert screen. The view adds an alert list or an
 * empty state to MessageView's messages, and the presenter loads alerts for a CityModel.
 */
package com.brinedor.app.radarweather.presenter.alert;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.brinedor.app.radarweather.presenter.base.MessageView;
import com.brinedor.app.radarweather.presenter.base.Presenter;

import java.util.List;

public class AlertContract {
    public interface AlertView extends MessageView {

        void showAlerts(List<AlertEntity> alerts);

        void showEmpty();
    }

    interface AlertPresenter extends Presenter<AlertView> {
        void loadAlerts(CityModel cityModel);
    }
}
