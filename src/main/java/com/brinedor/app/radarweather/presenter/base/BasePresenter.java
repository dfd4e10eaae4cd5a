package com.brinedor.app.radarweather.presenter.base;

public abstract class BasePresenter<Q extends BasePresenter.RequestValues, P extends BasePresenter.ResponseValue> {
    public interface RequestValues {
    }

    /**
     * The request marker of the *Task classes: a RequestValues that {@link #runUseCase(View)} takes.
     */
    public interface View extends RequestValues {
    }

    public interface ResponseValue {
    }

    public interface Callback<R> {
        void onSuccess(R response);

        void onFailure();

        /**
         * The *Task classes report failure under this name.
         */
        default void onError() {
            onFailure();
        }
    }

    private Q view;
    /**
     * Results of type P arrive through this callback, which is set separately from the view.
     */
    private Callback<P> callback;

    public void setView(Q view) {
        this.view = view;
    }

    public void setRequest(Q request) {
        setView(request);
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

    /**
     * The *UseCase classes override this; the *Task classes override {@link #runUseCase(View)}.
     */
    protected void startRequest(Q view) {
        runUseCase((View) view);
    }

    protected void runUseCase(View request) {
    }

    protected abstract void cancelRequest();
}
