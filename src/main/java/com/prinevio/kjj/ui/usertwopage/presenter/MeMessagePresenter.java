/*
 * Loads the system message list and hands it to the view unchanged. The caller's isShow flag goes
 * to BaseObserver, in place of the fixed true used by the other presenters in this package.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean;
import com.prinevio.kjj.ui.usertwopage.contract.MeMessageContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MeMessagePresenter extends BasePresenter<MeMessageContract.View> implements MeMessageContract.Presenter {


    @Override
    public void getMessageList(Map<String, String> map, boolean isShow) {

        addDisposable(apiServer.getMeMessageList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<MeSystemMessageBean>>(baseView, isShow) {
            @Override
            public void onSuccess(List<MeSystemMessageBean> meSystemMessageBeans) {

                // The list is passed through exactly as received, so any handling of an empty
                // result is left to the view.
                baseView.successMessage(meSystemMessageBeans);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

}
