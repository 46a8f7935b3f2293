/*
 * Fetches collected news items using the caller's request fields and always answers through
 * newsCollectListSuccess: the server's list on success, an empty list on failure.
 */
package com.prinevio.kjj.ui.persondaily.prsenter

import android.util.Log
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.persondaily.contract.PersonCollectContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class PersonCollectNewsPresenter : BasePresenter<PersonCollectContract.View>(),
    PersonCollectContract.Presenter {
    override fun newsCollectList(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.newsCollectList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<MutableList<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(beans: MutableList<NewsletterAndNewsBean>) {
                    // Writes the whole list's toString to the debug log before handing it to the
                    // view, so long lists produce long log lines.
                    Log.d("快讯收藏", beans.toString())
                    baseView.newsCollectListSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.newsCollectListSuccess(emptyList())
                }
            })

    }
}
