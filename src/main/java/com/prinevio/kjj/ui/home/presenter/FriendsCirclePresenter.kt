/*
 * Requests the friends-circle list, passing the map through MapConversionJsonUtils.getObject, and
 * hands the parsed beans to friendsCircleListSuccess.
 */
package com.prinevio.kjj.ui.home.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.contract.FriendsCircleContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class FriendsCirclePresenter : BasePresenter<FriendsCircleContract.View>(), FriendsCircleContract.Presenter {
    override fun friendsCircleList(data: Map<String, String>) {
        addDisposable(
            apiServer.friendsCircleList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<FriendsCircleBean>>(baseView) {
                // A failure sends an empty list to the same callback, so the view treats an error
                // and an empty circle alike.
                override fun onError(msg: String?) {
                    baseView.friendsCircleListSuccess(emptyList())
                }

                override fun onSuccess(beans: List<FriendsCircleBean>) {
                    baseView.friendsCircleListSuccess(beans)
                }
            },
        )
    }
}
