/*
 * Lets a presenter attach to and detach from a MessageView-based view.
 */
package com.brinedor.app.radarweather.presenter.base;

public interface Presenter<T extends MessageView> {
    void attachView(T view);

    void detachView();
}
