/*
 * Requests three server-backed datasets for a newsletter view: a newsletter and news list, a
 * private-fund holding-change list and a sentence-share result. Each method converts the caller's
 * parameter map with MapConversionJsonUtils and passes it to the matching apiServer call. It then
 * registers a BaseObserver through addDisposable, and that observer hands the outcome to baseView.
 * The two list requests report failure as an empty list through their success callback, so the
 * view cannot tell an error from an empty result.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.NewsLetterContract;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NewsLetterPresenter extends BasePresenter<NewsLetterContract.View> implements NewsLetterContract.Presenter{
    @Override
    public void newsLetterList(Map<String, String> params) {
        addDisposable(apiServer.newsLetterList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView, true) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> bean) {
                baseView.newsLetterListSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                // The error message is discarded, and Collections.emptyList() is immutable, so the
                // view must not add items to the list it receives.
                baseView.newsLetterListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void companySiMuHoldingStockChangeList(Map<String, String> params) {
        addDisposable(apiServer.companySiMuHoldingStcokChangeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanySiMuHoldingStockChangeBean>>(baseView, true) {
            @Override
            public void onSuccess(List<CompanySiMuHoldingStockChangeBean> bean) {
                baseView.companySiMuHoldingStockChangeSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.companySiMuHoldingStockChangeSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SentenceShareBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceShareBean bean) {
                baseView.sentenceShareSuccess(bean);
            }

            // A failed share is dropped here: the view gets no callback at all, so anything
            // waiting on sentenceShareSuccess is left unchanged.
            @Override
            public void onError(String msg) {
            }
        });
    }
}
