package com.prinevio.kjj.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base for static request helpers that have no view: one set of running requests for
 * the whole process.
 */
public class BasePresenter1 {
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void addDisposable(Observable<?> observable, BaseObserver observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
