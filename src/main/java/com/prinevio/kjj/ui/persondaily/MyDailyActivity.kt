/*
 * Shows the signed-in user's list of saved daily reports as strings, under a header with today's
 * date and weekday. When a user is logged in, loadData asks the presenter for historyDailyList.
 * The answer arrives in historyDailyListSuccess, which fills mAdapter and switches between the
 * list view and the empty-state view. Tapping a row opens JiujingDailyActivity for that entry, and
 * tapping ll_today opens it with no extras. A loading overlay covers the screen until a timer set
 * in initView removes it.
 */
package com.prinevio.kjj.ui.persondaily

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.adapter.MyHistorySigleDailyAdapter
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.persondaily.bean.HomeRecommend
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean
import com.prinevio.kjj.ui.persondaily.contract.JiujingDailyContract
import com.prinevio.kjj.ui.persondaily.prsenter.JiujingDailyPresenter
import com.prinevio.kjj.utils.DateUtil

class MyDailyActivity : BaseKotlinActivity<JiujingDailyPresenter>(), JiujingDailyContract.View, View.OnClickListener {

    /**
     * Set by loadData from the "time" extra when the launching intent has one, and otherwise from
     * DateUtil.getTime().
     */
    var newTime = ""
    /**
     * Holds dailyReportTotal from the last dailysNumSuccess callback and stays 0 until one
     * arrives.
     */
    var num: Int = 0;
    /**
     * Current time captured in initView; the header's weekday and month/day text are both derived
     * from it.
     */
    var time: String = ""
    /**
     * Built on first access, after the activity exists.
     */
    private val mAdapter: MyHistorySigleDailyAdapter by lazy { MyHistorySigleDailyAdapter(activity) }

    override fun getLayoutId(): Int {
        return R.layout.activity_mydaily
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "收藏的日报"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        time = DateUtil.getTime()
        val day = DateUtil.getWeekDay(time) //得到星期
        // The "MM/dd" pattern gives a two-digit month, a slash and a two-digit day, with no year.
        val dayTime = DateUtil.timeToNewType(time, "MM/dd")
        findViewById<TextView>(R.id.tv_time).text = dayTime
        findViewById<TextView>(R.id.tv_weekday).text = day
        // The adapter is attached here, before any data exists, so a later setList in
        // historyDailyListSuccess refreshes rows already bound to this RecyclerView.
        findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter

        // The ?. means no listener is set if the layout has no ll_today.
        findViewById<LinearLayout>(R.id.ll_today)?.setOnClickListener(this)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.data[position]
            val intent = Intent(mContext, JiujingDailyActivity::class.java)
            intent.putExtra("time", data)
            intent.putExtra("type", 1)
            startActivity(intent)
        }

        // hide the loading overlay after a fixed delay
        Handler().postDelayed(Runnable {
            // The 1500 ms timer does not wait for the historyDailyList reply, so the overlay can
            // disappear before the list is filled or after it.
            ghideLoading()
        }, 1500)

    }

    override fun loadData() {
        // A "time" extra from the launching intent takes precedence over the current time.
        if (intent.hasExtra("time")) {
            val newTime1 = intent.getStringExtra("time")
            newTime = newTime1!!
        } else {
            newTime = DateUtil.getTime()
        }
        // Without a login no request is sent and no success callback arrives, so the list and
        // empty-state views keep their layout defaults.
        if (UserConstans.isLogin()) {
            val map = HashMap<String, String>()
            map["type"] = "1"
            mPresenter?.historyDailyList()
        }
    }


    /**
     * Hides the overlay directly. The hideLoading override is empty, so this delayed call is the
     * only shown path that removes it.
     */
    fun ghideLoading() {
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ll_today -> {
                // isFastDoubleClick drops a rapid repeat tap so the activity is not started twice.
                if (!DeviceUtils.isFastDoubleClick()) {
                    //最新日报
                    val intent = Intent(mContext, JiujingDailyActivity::class.java)
                    // Unlike a row tap, this intent carries neither "time" nor "type".
                    startActivity(intent)
                }

            }
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun todayDailyIsCollectSuccess(mlist: AttentionBean) {
    }

    override fun todayDailySuccess(datas: SentenceListBean) {
        TODO("Not yet implemented")
    }

    override fun todayHistroyDailySuccess(datas: MutableList<SentenceBean>) {
    }

    override fun attentionOtherSuccess(mlist: Int) {

    }


    override fun historyDailyListSuccess(mlist: List<String>) {
        // With three entries, for example, the list shows three rows and ll_noSavelist stays
        // visible. With zero entries both are hidden and only ll_nolist is shown.
        if (mlist.size > 0) {
            mAdapter.setList(mlist)
            findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_noSavelist).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_nolist).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_noSavelist).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_nolist).visibility = View.VISIBLE

        }
    }

    override fun dailysNumSuccess(bean: DailyNumBean) {
        val sentenceNum = bean.dailyReportTotal
        num = sentenceNum
    }

    override fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
        TODO("Not yet implemented")
    }

    override fun singleRecommendSuccess(mlist: List<AllRecommendBean>) {
        TODO("Not yet implemented")
    }

    override fun homeAllRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
        TODO("Not yet implemented")
    }

    override fun homeAllRecommendNewSuccess(mlist: HomeRecommend) {
    }

    override fun shareDailySuccess(mlist: List<MainControlBean>) {
    }

    override fun somedayDailySuccess(mlist: MutableList<SentenceBean>) {
    }

    override fun saveDailySuccess(mlist: MainControlBean) {
    }

    override fun isAttentionNumSuccess(datas: List<AttentionNumBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {
    }

}
