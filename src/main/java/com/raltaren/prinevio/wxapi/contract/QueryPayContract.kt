/*
 * Pairs the view and presenter for a pay-order query. The presenter takes a parameter map, and the
 * view gets the result through successPay or errorPay.
 */
package com.raltaren.prinevio.wxapi.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.kline.bean.PayOrderCompleted

import java.util.HashMap

interface QueryPayContract {
    interface View : BaseView {
        /**
        * 支付成功
        * */
        fun successPay(bean : PayOrderCompleted)

        /**
         * 支付错误
         * */
        fun errorPay()
    }

    interface Presenter {
        fun postPayOrderIsCompleted(postMap:HashMap<String, Any>)
    }
}
