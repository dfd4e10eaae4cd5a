/*
 * Callbacks a presenter uses to show messages or errors and to end a loading state.
 */
package com.brinedor.app.radarweather.presenter.base;

public interface MessageView {
    void showMessage(String message);

    void showError(String error);

    void hideLoading();
}
