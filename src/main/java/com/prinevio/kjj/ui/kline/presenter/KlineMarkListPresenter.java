package com.prinevio.kjj.ui.kline.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.ui.kline.contract.KlineMarkDetailsContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the news list of a k-line mark: one page of news found by keyword.
 */
public class KlineMarkListPresenter extends BasePresenter<KlineMarkDetailsContract.MarkArticleView> implements KlineMarkDetailsContract.Presenter {
    /**
     * An empty page also reaches successMarkArticleList, which ends load-more on later pages.
     */
    @Override
    public void getMarkArticleList(Map<String, String> params, int loadType) {
        addDisposable(apiServer.getMarkDetailsNewsletterList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView, true) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> list) {
                if (list == null || list.isEmpty()) {
                    baseView.noData();
                }
                if (list != null) {
                    baseView.successMarkArticleList(list, loadType);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noData();
            }
        });
    }
}
