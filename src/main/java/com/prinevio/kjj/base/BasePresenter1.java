package com.prinevio.kjj.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base for static request helpers that have no view: one set of running requests for
 * the whole process.
 */
public class BasePresenter1 {
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void addDisposable(Observable<?> observable, final BaseObserver observer) {
        compositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        compositeDisposable.delete(observer);
                    }
                })
                .subscribeWith(observer);
    }
}
