package com.brinedor.weather.com.brinedor.rxkit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Work on the io scheduler; results arrive on that thread.
     */
    public static <T> Observable.Transformer<T, T> io() {
        return observable -> observable.subscribeOn(Schedulers.io());
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
