/*
 * Shows the user's past daily reports, grouped by month, with a horizontal month strip above a
 * list of that month's reports. When the user is logged in, loadData asks the presenter for the
 * month strings. historyReportMonthSuccess turns them into month labels, fills the strip and loads
 * the first month. A tap on a month calls oneloadData, and historyReportMonthDateListSuccess fills
 * the report list or shows the empty view. The loading overlay is hidden on a fixed 1500 ms delay,
 * whatever the requests return.
 */
package com.prinevio.kjj.ui.persondaily

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.view.View

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.adapter.HorizontalListViewHoldFundAdapter
import com.prinevio.kjj.ui.home.bean.SendEmailBean
import com.prinevio.kjj.ui.persondaily.adapter.HistorySigleDailyAdapter
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyEmailContract
import com.prinevio.kjj.ui.persondaily.prsenter.PersonDailyEmailPresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils
import kotlinx.android.synthetic.main.activity_personaldaily_history.*

import java.util.Collections

/**
 * 描述 个性日报
 */
class PersonalityDailyHistoryActivity : BaseKotlinListActivity<PersonDailyEmailPresenter>(), PersonDailyEmailContract.View, View.OnClickListener {
    /**
     * Index of the highlighted month in the strip, handed to the strip adapter when it is built
     * and updated on each tap.
     */
    private var persition = 0
    private val mAdapter: HistorySigleDailyAdapter by lazy {
        HistorySigleDailyAdapter(activity!!)
    }
    var newTime = ""
    var typeTime = ""
    var weekday = ""


    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personaldaily_history
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initView() {
        // Both shared typefaces load the same font asset and are stored in the companion, so each
        // new instance of this screen replaces them.
        typeFace = Typeface.createFromAsset(assets, "fonts/dngtalk_jinbuti.ttf")
        moudeltypeFace = Typeface.createFromAsset(assets, "fonts/dngtalk_jinbuti.ttf")

        newTime = DateUtil.getTime()
        newTime = DateUtil.getTimeStr()
        // Weekday and the "MM/dd" form are derived only when the date string is non-empty;
        // otherwise they keep their empty defaults.
        if (newTime.isNotEmpty()) {
            weekday = DateUtil.getWeekDay(newTime)
            typeTime = DateUtil.timeToNewType(newTime, "MM/dd")
        }

        ScreenUtil.init(mActivity);
        tv_toptitle.text = "往期日报"
        iv_back.setOnClickListener {
            finish()
        }
        rv_list.adapter = mAdapter
        // Opens the chosen report by its dateStr; the extra "type" = 1 is added only when
        // collectStatus is 0, so the receiving screen can tell those entries apart.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            var bean = mAdapter.data[i]
            var intent = Intent(mContext, JiujingDailyActivity::class.java)
            intent.putExtra("time", bean.dateStr)
            if (bean.collectStatus == 0) {
                intent.putExtra("type", 1)
            }
            startActivity(intent)
        }
        // Hides the overlay after a fixed delay rather than when the data arrives; the loading
        // hooks below do nothing.
        Handler().postDelayed(Runnable { ghideLoading() }, 1500)
    }

    fun ghideLoading() {
        rl_loading.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)

        when (event.eventCode) {
        }
    }

    override fun loadData() {
        // Without a login no request is sent, so the strip and the list stay empty.
        if (UserConstans.isLogin()) {
            mPresenter?.historyReportMonth()
        }
    }


    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun showError(msg: String?) {
    }

    override fun dailyEmailsListSuccess(mlist: List<String>) {
    }

    override fun dailyEmailHistoryListSuccess(mlist: List<SendEmailBean>) {
    }

    override fun dailySendEmailSuccess(datas: SendEmailBean) {
    }

    /**
     * An empty result hides the list and shows the no-data layout instead; a non-empty one
     * replaces the adapter's data.
     */
    override fun historyReportMonthDateListSuccess(mlist: List<SendEmailBean>) {
        if (mlist.size > 0) {
            mAdapter.setList(mlist)
            rv_list.visibility = View.VISIBLE
            ll_nolist.visibility = View.GONE
        } else {
            rv_list.visibility = View.GONE
            ll_nolist.visibility = View.VISIBLE
        }
    }


    var horizontalListViewAdapter: HorizontalListViewHoldFundAdapter? = null
    private var quarterTime = ""
    /**
     * Any exception in this method, such as a month string shorter than seven characters, is
     * caught and only printed, leaving the strip as it was.
     */
    override fun historyReportMonthSuccess(mlist: List<String>) {
        try {
            var idList = ArrayList<String>()
            if (mlist.size > 0) {
                // Reverses the received list in place, so index 0 and each tapped position refer
                // to the reversed order.
                Collections.reverse(mlist)
                for (str in mlist) {
                    // Characters at indexes 5 and 6 pick the label: "04" becomes "4月". A value
                    // outside "01" to "12" adds no label.
                    if (str.subSequence(5, 7).toString() == "01") {
                        idList.add("1月")
                    } else if (str.subSequence(5, 7).toString() == "02") {
                        idList.add("2月")
                    } else if (str.subSequence(5, 7).toString() == "03") {
                        idList.add("3月")
                    } else if (str.subSequence(5, 7).toString() == "04") {
                        idList.add("4月")
                    } else if (str.subSequence(5, 7).toString() == "05") {
                        idList.add("5月")
                    } else if (str.subSequence(5, 7).toString() == "06") {
                        idList.add("6月")
                    } else if (str.subSequence(5, 7).toString() == "07") {
                        idList.add("7月")
                    } else if (str.subSequence(5, 7).toString() == "08") {
                        idList.add("8月")
                    } else if (str.subSequence(5, 7).toString() == "09") {
                        idList.add("9月")
                    } else if (str.subSequence(5, 7).toString() == "10") {
                        idList.add("10月")
                    } else if (str.subSequence(5, 7).toString() == "11") {
                        idList.add("11月")
                    } else if (str.subSequence(5, 7).toString() == "12") {
                        idList.add("12月")
                    }
                }
            }

            // The screen width is passed to the strip adapter, which uses it to lay out its items.
            var w = DisplayUtils.getScreenWidth(mContext!!)
            if (idList.size > 0) {

                horizontalListViewAdapter = HorizontalListViewHoldFundAdapter(mContext, w, idList, persition)
                hlv_title.adapter = horizontalListViewAdapter
                horizontalListViewAdapter!!.notifyDataSetChanged()
            }

            // Posted to the handler, so the first month's reports are requested only after this
            // callback has finished setting up the strip.
            Handler().post {
                if (mlist.size > 0) {
                    quarterTime = mlist.get(0)
                    oneloadData(quarterTime)
                }
            }
            hlv_title.setSelection(0)
            hlv_title.setOnItemClickListener { parent, view, position, id ->
                horizontalListViewAdapter!!.setPersition(position)
                horizontalListViewAdapter!!.notifyDataSetChanged()
                persition = position
                // Resets page to 0 before the newly chosen month is requested.
                page = 0
                quarterTime = mlist.get(position)
                oneloadData(quarterTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the month string under the key "monthStr"; the presenter's answer arrives in
     * historyReportMonthDateListSuccess.
     */
    fun oneloadData(time: String) {
        var map = HashMap<String, String>()
        map.put("monthStr", time)
        mPresenter?.historyReportMonthDateList(map)
    }

    /**
     * Static typefaces, set in initView, so they stay null until this screen has been created
     * once.
     */
    companion object {
        var typeFace: Typeface? = null
        var moudeltypeFace: Typeface? = null
    }
}
