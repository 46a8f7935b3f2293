/*
 * Presenter for the personal daily screen. Each method calls one apiServer endpoint, building the
 * body from a string map where one is needed, and forwards the reply to the view's matching
 * Success method. Failure handling differs by method. attentionOther, somedayDaily, sentenceShare
 * and todayDaily do nothing on error, so the view gets no callback. The list calls report an empty
 * list instead. saveDaily reports a default MainControlBean.
 */
package com.prinevio.kjj.ui.persondaily.prsenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class PersonDailyPresenter : BasePresenter<PersonDailyContract.View>(), PersonDailyContract.Presenter {
    /**
     * Unlike most calls here, this one passes true as the second BaseObserver argument. The Int
     * reply is forwarded unchanged. On failure nothing reaches the view, so whatever it showed
     * before the request stays.
     */
    override fun attentionOther(data: Map<String, String>) {
        addDisposable(apiServer.attentionOther(MapConversionJsonUtils.getObject(data)), object : BaseObserver<Int>(baseView,true){
            override fun onSuccess(beans: Int) {
                baseView.attentionOtherSuccess(beans)

            }

            override fun onError(msg: String) {

            }
        })
    }

    /**
     * On failure the view gets an empty list through historyDailyListSuccess.
     */
    override fun historyDailyList() {
        addDisposable(apiServer.historyDailyList(),
            object : BaseObserver<List<String>>(baseView) {
                override fun onSuccess(beans: List<String>) {
                    baseView.historyDailyListSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.historyDailyListSuccess(emptyList())
                }
            })

    }

    /**
     * An error here produces no callback, so the view keeps whatever daily it already showed.
     */
    override fun somedayDaily(data: Map<String, String>) {
        addDisposable(apiServer.somedayDaily(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SentenceListBean>(baseView) {
                override fun onSuccess(beans: SentenceListBean) {
                    baseView.somedayDailySuccess(beans)
                }

                override fun onError(msg: String?) {

                }
            })

    }

    /**
     * This method has no override, so it is not part of PersonDailyContract.Presenter. Callers
     * need a PersonDailyPresenter reference to reach it. Like attentionOther, it passes true to
     * BaseObserver and ignores failure.
     */
    fun sentenceShare(data: Map<String, String>) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SentenceShareBean>(baseView,true) {
                override fun onSuccess(beans: SentenceShareBean) {
                    baseView.sentenceShareSuccess(beans)
                }

                override fun onError(msg: String) {

                }
            })

    }
    /**
     * This call uses the same bean type as somedayDaily and is also silent on failure.
     */
    override fun todayDaily(data: Map<String, String>) {
        addDisposable(apiServer.todayDaily(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SentenceListBean>(baseView) {
                override fun onSuccess(beans: SentenceListBean) {
                    baseView.todayDailySuccess(beans)
                }

                override fun onError(msg: String?) {
                }
            })

    }

    /**
     * On failure a freshly constructed MainControlBean() is delivered, so saveDailySuccess runs in
     * both cases. The view can only tell a real result from the default one by its contents.
     */
    override fun saveDaily() {
        addDisposable(apiServer.saveDaily(),
            object : BaseObserver<MainControlBean>(baseView) {
                override fun onSuccess(beans: MainControlBean) {
                    baseView.saveDailySuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.saveDailySuccess(MainControlBean())

                }
            })

    }

    /**
     * On failure shareDailySuccess receives an empty list.
     */
    override fun shareDaily(data: Map<String, String>) {
        addDisposable(apiServer.shareDaily(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<MainControlBean>>(baseView) {
                override fun onSuccess(beans: List<MainControlBean>) {
                    baseView.shareDailySuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.shareDailySuccess(emptyList())
                }
            })

    }

    /**
     * The reply is a list of lists. Failure yields an empty outer list, not a list holding empty
     * inner lists.
     */
    override fun allRecommend() {
        addDisposable(apiServer.allRecommend(),
            object : BaseObserver<List<List<AllRecommendBean>>>(baseView) {
                override fun onSuccess(beans: List<List<AllRecommendBean>>) {
                    baseView.allRecommendSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.allRecommendSuccess(emptyList())
                }
            })

    }

    /**
     * This returns a flat list of the same bean that allRecommend nests, with an empty list on
     * failure.
     */
    override fun singleRecommend(data: Map<String, String>) {
        addDisposable(apiServer.singleRecommend(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<AllRecommendBean>>(baseView) {
                override fun onSuccess(beans: List<AllRecommendBean>) {
                    baseView.singleRecommendSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.singleRecommendSuccess(emptyList())
                }
            })

    }

    /**
     * On failure isAttentionNumSuccess receives an empty list.
     */
    override fun isAttentionNum() {
        addDisposable(apiServer.isAttentionNum(),
            object : BaseObserver<List<AttentionNumBean>>(baseView) {
                override fun onSuccess(beans: List<AttentionNumBean>) {
                    baseView.isAttentionNumSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.isAttentionNumSuccess(emptyList())
                }
            })

    }
}
