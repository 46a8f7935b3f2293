/*
 * Pairs the presenter's e-mail and monthly report requests with View callbacks. dailySendEmail's
 * result arrives as one SendEmailBean, and each list request reports back through its own Success
 * method.
 */
package com.prinevio.kjj.ui.persondaily.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.SendEmailBean

interface PersonDailyEmailContract {

    interface View : BaseView {
        fun dailyEmailsListSuccess(mlist: List<String>)

        fun dailyEmailHistoryListSuccess(mlist: List<SendEmailBean>)

        fun historyReportMonthSuccess(mlist: List<String>)

        fun historyReportMonthDateListSuccess(mlist: List<SendEmailBean>)

        fun dailySendEmailSuccess(datas: SendEmailBean)
    }

    interface Presenter {



        fun dailySendEmail(postData: Map<String, String>)  // 发送电子报邮件


        fun dailyEmailsList()

        fun dailyEmailHistoryList(postData: Map<String, String>)

        //  本月历史研报电子报 的 日子
        fun historyReportMonth()

        /**
         * Takes request fields for its query, while historyReportMonth takes none.
         */
        fun historyReportMonthDateList(postData: Map<String, String>)

    }


}
