package com.prinevio.kjj.base;

import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.httpserver.ApiServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base: holds the view given to init, the server interface, and the requests still
 * running, which end with removeDisposable or onDestroy.
 */
public class BasePresenter<V extends BaseView> {
    protected V baseView;
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void init(V view) {
        this.baseView = view;
    }

    /**
     * Runs the request off the main thread and hands its answer to the observer on the main thread.
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void removeDisposable() {
        compositeDisposable.clear();
    }

    public void onDestroy() {
        removeDisposable();
    }
}
