/*
 * Sends a rename request built from the given fields and, on success, stores the returned member
 * as the current user before notifying the view. A response without member data triggers neither
 * the toast nor the view callback, and a failure is only shown as a toast.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.LoginUserInfoBean;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.usertwopage.contract.ChangeUserNameContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Map;

public class ChangeUserNamePresenter extends BasePresenter<ChangeUserNameContract.View> implements ChangeUserNameContract.Presenter {

    @Override
    public void changeUserName(Map<String, String> map) {
        // The field map is converted by MapConversionJsonUtils before the api call, and the call
        // is registered through addDisposable with this observer.
        addDisposable(apiServer.updateMemberName(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<LoginUserInfoBean>(baseView, true) {
            @Override
            public void onSuccess(LoginUserInfoBean myOrderBean) {
                // Both checks are needed because setUserContent receives getMember(); a null bean
                // or a null member skips the whole success path.
                if (myOrderBean != null && myOrderBean.getMember() != null) {
                    // Stored before the view callback, so anything successChangeUserName reads
                    // from UserConstans already holds the updated member.
                    UserConstans.setUserContent(myOrderBean.getMember());
                    ToastUtils.showShort("修改成功");
                    baseView.successChangeUserName();
                }
            }

            // Failures are shown to the user as a short message.
            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
