/*
 * Shows the signed-in user's history of pushed emails as a paged list. initView prepares fonts and
 * today's date strings, wires the back button, binds EmialHistoryAdapter to rv_list, and schedules
 * the loading overlay to close two seconds later. loadData asks the presenter for one page of ten
 * records. The presenter answers through dailyEmailHistoryListSuccess, which replaces the list and
 * toggles the empty-state view on the first page, and appends on later pages.
 */
package com.prinevio.kjj.ui.persondaily

import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.bean.SendEmailBean
import com.prinevio.kjj.ui.persondaily.adapter.EmialHistoryAdapter
import com.prinevio.kjj.ui.persondaily.adapter.HistorySigleDailyAdapter
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyEmailContract
import com.prinevio.kjj.ui.persondaily.prsenter.PersonDailyEmailPresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.eventbus.MessageEvent

/**
 *  个人推送历史
 */
 class PersonalityEmailHistoryActivity : BaseKotlinListActivity<PersonDailyEmailPresenter>(), PersonDailyEmailContract.View,View.OnClickListener {
    /**
     * Both adapters are built on first access; mEmailAdapter is first touched in initView, so
     * activity must be non-null by then.
     */
    private val mAdapter: HistorySigleDailyAdapter by lazy { HistorySigleDailyAdapter(activity!!) }
    private val mEmailAdapter: EmialHistoryAdapter by lazy {
        EmialHistoryAdapter(activity!!)
    }
    /**
     * These date strings are filled in initView and stay empty when DateUtil.getTimeStr returns an
     * empty string.
     */
    var newTime: String = ""
    var typeTime: String = ""
    var weekday: String = ""

    /**
     * Held in the companion, so every instance shares these fonts and each initView run replaces
     * them.
     */
    companion object {
        var typeFace: Typeface? = null
        var moudeltypeFace: Typeface? = null
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_personaldaily_email_history

    override fun initView() {
        typeFace = Typeface.createFromAsset(assets, "fonts/dngtalk_jinbuti.ttf")
        moudeltypeFace = Typeface.createFromAsset(assets, "fonts/dngtalk_jinbuti.ttf")
        newTime = DateUtil.getTime()
        newTime = DateUtil.getTimeStr()
        // The weekday and the MM/dd form are derived only from a non-empty time string; a
        // mid-March date, for example, gives a typeTime of 03/15.
        if (newTime.length > 0) {
            weekday = DateUtil.getWeekDay(newTime)!!
            typeTime = DateUtil.timeToNewType(newTime, "MM/dd")!!
        }
        ScreenUtil.init(mActivity)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(View.OnClickListener {
            finish()

        })

        findViewById<RecyclerView>(R.id.rv_list).adapter = mEmailAdapter
        // The overlay rl_loading closes on a fixed 2000 ms timer started in initView, whatever the
        // state of the list request; the empty hideLoading override never touches it.
        Handler().postDelayed(Runnable {
            ghideLoading()
        }, 2000)
    }

    override fun loadData() {
        // Logged-out users send no request, so the list keeps its layout defaults.
        if (UserConstans.isLogin() == false) {
            return
        }
        val map = mutableMapOf<String, String>()
        // pageIndex is one more than the page counter, so page 0 requests "1" and page 1 requests
        // "2".
        map["pageIndex"] = (page + 1).toString()
        map["pageSize"] = "10"
        mPresenter?.dailyEmailHistoryList(map)
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_name -> {

            }
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // No event code is matched here, so only the base handling runs.
        when (event.eventCode) {
        }
    }
    override fun dailySendEmailSuccess(datas: SendEmailBean) {

    }
    /**
     * Called only from the delayed runnable in initView.
     */
    fun ghideLoading() {
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
    }

    override fun dailyEmailsListSuccess(mlist: List<String>) {
        TODO("Not yet implemented")
    }

    override fun dailyEmailHistoryListSuccess(mlist: List<SendEmailBean>) {
        // On the first page an empty result hides rv_list and shows ll_nolist; on later pages an
        // empty result changes nothing, so the rows already loaded stay visible.
        if (page == 0) {
            if (mlist.size > 0) {
                mEmailAdapter.setList(mlist)
                findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_nolist).visibility = View.GONE
            } else {
                findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_nolist).visibility = View.VISIBLE
            }
        } else {
            if (mlist.size > 0) {
                // Later pages are appended after the existing rows rather than replacing them.
                mEmailAdapter.addData(mlist)
            }
        }
    }

    override fun historyReportMonthSuccess(mlist: List<String>) {
        TODO("Not yet implemented")
    }

    override fun historyReportMonthDateListSuccess(mlist: List<SendEmailBean>) {
        TODO("Not yet implemented")
    }

    /**
     * The loading, completion and error callbacks do nothing here, so a failed request shows no
     * message.
     */
    override fun showLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }
}
