/*
 * Carries out each daily-screen request by calling the matching apiServer endpoint and reporting
 * the parsed result to the view. Every method follows one path: any request fields are turned into
 * a request body by MapConversionJsonUtils.getObject, the call and a BaseObserver built with
 * baseView go to addDisposable, and onSuccess forwards the result to the View method named after
 * the request. The methods differ mainly in onError. Some send an empty list or a default bean, so
 * the view always hears back. Others do nothing, so on failure the view gets no callback at all.
 */
package com.prinevio.kjj.ui.persondaily.prsenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.persondaily.bean.HomeRecommend
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean
import com.prinevio.kjj.ui.persondaily.contract.JiujingDailyContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

/**
 * apiServer, baseView and addDisposable come from BasePresenter; baseView is read when each
 * observer is built and again when a result arrives.
 */
class JiujingDailyPresenter : BasePresenter<JiujingDailyContract.View>(), JiujingDailyContract.Presenter {
    /**
     * Sends the caller's fields and passes the nested recommendation lists to the view unchanged.
     */
    override fun homeAllRecommend(objectMap: MutableMap<String, String>) {
        addDisposable(
            apiServer.homeAllRecommend(MapConversionJsonUtils.getObject(objectMap)),
            object : BaseObserver<List<List<AllRecommendBean>>>(baseView) {
                override fun onSuccess(bean: List<List<AllRecommendBean>>) {
                    baseView.homeAllRecommendSuccess(bean)
                }

                // A failure is swallowed: homeAllRecommendSuccess is not called, so a view waiting
                // on it gets no signal.
                override fun onError(msg: String) {  }

            })
    }

    override fun todayDailyIsCollect(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.todayDailyIsCollect(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<AttentionBean>(baseView, true) {
                override fun onSuccess(beans: AttentionBean) {
                    baseView.todayDailyIsCollectSuccess(beans)
                }

                override fun onError(msg: String) {  }
            })
    }

    override fun isAttentionNum() {
        addDisposable(
            apiServer.isAttentionNum(),
            object : BaseObserver<MutableList<AttentionNumBean>>(baseView) {
                override fun onSuccess(beans: MutableList<AttentionNumBean>) {
                    baseView.isAttentionNumSuccess(beans)
                }

                // The view gets the same callback on failure, with an empty list, so it cannot
                // tell an empty answer from an error.
                override fun onError(msg: String?) {
                    baseView.isAttentionNumSuccess(emptyList())
                }
            })
    }

    override fun historyDailyList() {
        addDisposable(
            apiServer.historyDailyList(),
            object : BaseObserver<MutableList<String>>(baseView) {
                override fun onSuccess(beans: MutableList<String>) {
                    baseView.historyDailyListSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.historyDailyListSuccess(emptyList())
                }
            })
    }

    override fun shareDaily(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.shareDaily(
                MapConversionJsonUtils.getObject(data)
            ),
            object : BaseObserver<List<MainControlBean>>(baseView) {
                override fun onSuccess(beans: List<MainControlBean>) {
                    baseView.shareDailySuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.shareDailySuccess(emptyList())
                }
            })
    }


    override fun allRecommend() {
        addDisposable(
            apiServer.allRecommend(),
            object : BaseObserver<List<List<AllRecommendBean>>>(baseView) {
                override fun onSuccess(beans: List<List<AllRecommendBean>>) {
                    baseView.allRecommendSuccess(beans)
                }

                // The empty outer list sent on failure means zero groups, not one empty group.
                override fun onError(msg: String?) {
                    baseView.allRecommendSuccess(emptyList())
                }
            })
    }

    override fun singleRecommend(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.singleRecommend(
                MapConversionJsonUtils.getObject(data)
            ),
            object : BaseObserver<MutableList<AllRecommendBean>>(baseView) {
                override fun onSuccess(beans: MutableList<AllRecommendBean>) {
                    baseView.singleRecommendSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.singleRecommendSuccess(emptyList())
                }
            })
    }

    override fun somedayDaily(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.somedayDaily(
                MapConversionJsonUtils.getObject(data)
            ),
            object : BaseObserver<MutableList<SentenceBean>>(baseView) {
                override fun onSuccess(beans: MutableList<SentenceBean>) {
                    baseView.somedayDailySuccess(beans)
                }

                // Unlike the sibling list requests, a failure here sends nothing to
                // somedayDailySuccess.
                override fun onError(msg: String?) {
                }
            })
    }

    override fun saveDaily() {
        addDisposable(
            apiServer.saveDaily(),
            object : BaseObserver<MainControlBean>(baseView) {
                override fun onSuccess(beans: MainControlBean) {
                    baseView.saveDailySuccess(beans)
                }

                override fun onError(msg: String?) {
                    // On failure the view receives a newly constructed MainControlBean holding
                    // that class's defaults instead of server data. It can tell this apart from a
                    // real result only if those defaults differ from any real answer.
                    baseView.saveDailySuccess(MainControlBean())
                }
            })
    }

    override fun attentionOther(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.attentionOther(
                MapConversionJsonUtils.getObject(data)
            ),
            object : BaseObserver<Int>(baseView,true) {
                // The server's answer is a bare Int, handed over as it is; its meaning is left to
                // attentionOtherSuccess.
                override fun onSuccess(beans: Int) {
                    baseView.attentionOtherSuccess(beans)
                }

                override fun onError(msg: String) {  }
            })
    }

    override fun dailysNum(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.dailysNum(
                MapConversionJsonUtils.getObject(data)
            ),
            object : BaseObserver<DailyNumBean>(baseView) {
                override fun onSuccess(beans: DailyNumBean) {
                    baseView.dailysNumSuccess(beans)
                }

                override fun onError(msg: String?) {  }
            })
    }

    override fun homeAllRecommendNew(objectMap: MutableMap<String, String>) {
        // Calls homeAllRecommendnew on apiServer, with a lowercase n, and receives one
        // HomeRecommend rather than nested lists.
        addDisposable(
            apiServer.homeAllRecommendnew(MapConversionJsonUtils.getObject(objectMap)),
            object : BaseObserver<HomeRecommend>(baseView) {
                override fun onSuccess(bean: HomeRecommend) {
                    baseView.homeAllRecommendNewSuccess(bean)
                }
                override fun onError(msg: String) { }
            })

    }

    override fun todayDaily(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.todayDaily(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SentenceListBean>(baseView) {
                override fun onSuccess(beans: SentenceListBean) {
                    baseView.todayDailySuccess(beans)
                }

                override fun onError(msg: String?) {  }
            })
    }

    /**
     * Takes no request fields; on failure todayHistroyDailySuccess is not called.
     */
    override fun todayHistroyDaily() {
        addDisposable(
            apiServer.todayHistroyDaily(),
            object : BaseObserver<MutableList<SentenceBean>>(baseView) {
                override fun onSuccess(beans: MutableList<SentenceBean>) {
                    baseView.todayHistroyDailySuccess(beans)
                }

                override fun onError(msg: String?) {  }
            })
    }

    /**
     * This method is not declared in JiujingDailyContract.Presenter, so a caller needs a
     * JiujingDailyPresenter reference, not the interface, to request a share. The result goes to
     * sentenceShareSuccess, and failures are swallowed.
     */
    fun sentenceShare(data: MutableMap<String, String>) {
        addDisposable(
            apiServer.sentenceShare(
                MapConversionJsonUtils.getObject(data)
            ),
            object : BaseObserver<SentenceShareBean>(baseView,true) {
                override fun onSuccess(beans: SentenceShareBean) {
                    baseView.sentenceShareSuccess(beans)
                }

                override fun onError(msg: String) {  }
            })
    }

}
