package com.brinedor.app.radarweather.presenter.base;

public abstract class BasePresenter<Q extends BasePresenter.View2, P extends BasePresenter.Request> {
    public interface View2 {
    }

    public interface Request {
    }

    public interface Callback<R> {
        void onSuccess(R response);

        void onFailure();
    }

    private Q view;
    /**
     * Results of type P arrive through this callback, which is set separately from the view.
     */
    private Callback<P> callback;

    public void setView(Q view) {
        this.view = view;
    }

    public Q getView() {
        return view;
    }

    public Callback<P> getCallback() {
        return callback;
    }

    public void setCallback(Callback<P> callback) {
        this.callback = callback;
    }

    public void start() {
        // Passes the current view, which is null if setView was never called.
        startRequest(view);
    }

    public void stop() {
        cancelRequest();
    }

    protected abstract void startRequest(Q view);

    protected abstract void cancelRequest();
}
