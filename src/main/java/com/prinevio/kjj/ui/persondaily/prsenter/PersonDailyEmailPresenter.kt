/*
 * Connects the daily-email screens to apiServer. Where an endpoint takes arguments, the method
 * turns the caller's string map into a request body with MapConversionJsonUtils.getObject. The
 * parsed reply then goes to the view's matching Success method. The methods keep no state of their
 * own and do not depend on each other, so the view may call them in any order.
 */
package com.prinevio.kjj.ui.persondaily.prsenter

import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.SendEmailBean
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyEmailContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

/**
 * Every request is registered through addDisposable, and list requests report failure as an empty
 * list through the success callback; a failed send is shown as a toast.
 */
class PersonDailyEmailPresenter : BasePresenter<PersonDailyEmailContract.View>(),
    PersonDailyEmailContract.Presenter {
    /**
     * The history arrives as SendEmailBean items. Because failure also ends in
     * dailyEmailHistoryListSuccess with an empty list, the view cannot tell an empty history from
     * a failed request.
     */
    override fun dailyEmailHistoryList(data: Map<String, String>) {
        addDisposable(apiServer.dailyEmailHistoryList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<SendEmailBean>>(baseView) {
                override fun onSuccess(beans: List<SendEmailBean>) {
                    baseView.dailyEmailHistoryListSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.dailyEmailHistoryListSuccess(emptyList())
                }
            })

    }

    /**
     * This is the only call here whose failure never reaches the view. Only the toast shows it,
     * and msg may be null.
     */
    override fun dailySendEmail(data: Map<String, String>) {
        addDisposable(apiServer.dailySendEmail(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SendEmailBean>(baseView) {
                override fun onSuccess(beans: SendEmailBean) {
                    baseView.dailySendEmailSuccess(beans)
                }

                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })

    }

    /**
     * This call takes no arguments, and the addresses come back as plain strings. On failure the
     * view gets an empty list through the same callback.
     */
    override fun dailyEmailsList() {
        addDisposable(apiServer.dailyEmailsList(),
            object : BaseObserver<List<String>>(baseView) {
                override fun onSuccess(beans: List<String>) {
                    baseView.dailyEmailsListSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.dailyEmailsListSuccess(emptyList())
                }
            })

    }

    /**
     * The months come back as plain strings, with an empty list on failure.
     */
    override fun historyReportMonth() {
        addDisposable(apiServer.historyReportMonth(),
            object : BaseObserver<List<String>>(baseView) {
                override fun onSuccess(beans: List<String>) {
                    baseView.historyReportMonthSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.historyReportMonthSuccess(emptyList())
                }
            })

    }

    /**
     * This call follows the same pattern as dailyEmailHistoryList: the same bean type, and an
     * empty list on failure.
     */
    override fun historyReportMonthDateList(data: Map<String, String>) {
        addDisposable(apiServer.historyReportMonthDateList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<SendEmailBean>>(baseView) {
                override fun onSuccess(beans: List<SendEmailBean>) {
                    baseView.historyReportMonthDateListSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.historyReportMonthDateListSuccess(emptyList())
                }
            })

    }
}
