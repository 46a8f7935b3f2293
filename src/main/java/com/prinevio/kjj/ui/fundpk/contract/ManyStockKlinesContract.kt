/*
 * Defines the view and presenter pair for multi-stock recommendation screens. Each Presenter
 * request has one matching Success callback on View that receives its result. Three of those
 * callbacks (group history, market-driven recommendations and five-day recommendations) share the
 * ManyStockBean type, so one rendering path can serve them all.
 */
package com.prinevio.kjj.ui.fundpk.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.fundpk.bean.ManyGroupHistorySelectBean
import com.prinevio.kjj.ui.fundpk.bean.ManyHotRecommendBean
import com.prinevio.kjj.ui.home.bean.ManyStockBean

interface ManyStockKlinesContract {

    interface View : BaseView {

        //热门推荐
        fun manyHotRecommendSuccess(mlist: ManyHotRecommendBean)

        //获取推荐分组时间轴
        fun manyGroupHistorySelectTypesSuccess(mlist: ManyGroupHistorySelectBean)

        //获取分组推荐记录
        fun manyGroupHistoryListSuccess(bean: ManyStockBean)

        //根据市场动态切换推荐股
        fun manyGroupRecommendListSuccess(bean: ManyStockBean)

        //根据选股条件切换五日推荐股
        fun manyFiveDayRecommendSuccess(bean: ManyStockBean)
    }

    /**
     * The hot recommendation and timeline requests take no parameters, while the other three are
     * driven by a string map chosen by the caller.
     */
    interface Presenter {

        //热门推荐
        fun manyHotRecommend()

        //获取推荐分组时间轴
        fun manyGroupHistorySelectTypes()

        //获取分组推荐记录
        fun manyGroupHistoryList(data: Map<String, String>)

        //根据市场动态切换推荐股
        fun manyGroupRecommendList(data: Map<String, String>)

        //根据选股条件切换五日推荐股
        fun manyFiveDayRecommend(data: Map<String, String>)
    }
}
