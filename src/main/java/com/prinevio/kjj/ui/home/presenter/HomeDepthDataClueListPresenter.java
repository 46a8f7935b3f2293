/*
 * Fetches two lists of HomeDepthDataBean, an all list and an unlocked list, for a
 * HomeDepthDataClueListContract.View. Each method converts its params map, calls its own apiServer
 * endpoint, and reports through one view callback on both outcomes. On failure that callback
 * receives Collections.emptyList(). Unlike the other presenters here, these observers are built as
 * BaseObserver(baseView), without the extra true argument.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.contract.HomeDepthDataClueListContract;
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HomeDepthDataClueListPresenter extends BasePresenter<HomeDepthDataClueListContract.View>
        implements HomeDepthDataClueListContract.Presenter {

    @Override
    public void allDepthDataClue(Map<String, String> params) {
        addDisposable(apiServer.alldataclueListRequest(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<HomeDepthDataBean>>(baseView) {

            @Override
            public void onSuccess(List<HomeDepthDataBean> bean) {
                baseView.allDepthDataClueSuccess(bean);
            }

            @Override
            public void onError(String errorMsg) {
                // Because an error is reported through the success callback with an empty list,
                // the view cannot tell a failed load from a genuinely empty result.
                baseView.allDepthDataClueSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void unlockedDepthDataClue(Map<String, String> params) {
        addDisposable(apiServer.unlockeddataclueListRequest(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<HomeDepthDataBean>>(baseView) {

            @Override
            public void onSuccess(List<HomeDepthDataBean> bean) {
                baseView.unlockedDepthDataClueSuccess(bean);
            }

            @Override
            public void onError(String errorMsg) {
                // This mirrors allDepthDataClue. The unlocked list gets the same empty-list
                // fallback, so both views follow one rule.
                baseView.unlockedDepthDataClueSuccess(Collections.emptyList());
            }
        });
    }
}
