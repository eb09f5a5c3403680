/*
 * Supplies an RxJava transformer, applied with compose, that moves an Observable's upstream work
 * to the io scheduler and its results to the Android main thread.
 */
package com.dev.module.course.play.java.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtil {
    private RxUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioAndMainObservable() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // observeOn governs only what follows it, so operators chained after compose run
                // on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
