/*
 * Lets a logged-in user email the daily report and reuse addresses entered before. On start it
 * shows a message count from the "number" extra and today's date and weekday. It then asks the
 * presenter for saved addresses, which dailyEmailsListSuccess stores in mHistory. initHistory
 * turns each address into a tappable chip that fills the input field. Sending trims the input,
 * stores it with SPUtils, adds it to mHistory if new and rebuilds the chips, then passes the date
 * and address to dailySendEmail. A toast confirms the send only when the reply's status is 0.
 */
package com.prinevio.kjj.ui.persondaily

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.bean.SendEmailBean
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyEmailContract
import com.prinevio.kjj.ui.persondaily.prsenter.PersonDailyEmailPresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.views.SPUtils
import com.prinevio.kjj.views.ZFlowLayout

class MyDailyEmailActivity : BaseKotlinActivity<PersonDailyEmailPresenter>(), PersonDailyEmailContract.View, View.OnClickListener {

    var time: String = ""
    var num: Int = 0
    /**
     * This is the SPUtils key that the last sent address is saved under, not an address itself.
     */
    var mEmail = "email"
    /**
     * Addresses shown as chips. The server list replaces it, and each new address sent in onClick
     * is appended to it.
     */
    var mHistory = ArrayList<String>()
    override fun getLayoutId(): Int {
        return R.layout.activity_mydetaily_email
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        if (intent.hasExtra("number")) {
            // Falls back to 0 if the extra is present but not stored as an Int.
            val number = intent.getIntExtra("number", 0)
            num = number
        }

        // The %s conversion prints the Int in decimal, so a count of 7 gives "7条动态".
        findViewById<TextView>(R.id.tv_msgnum).text = String.format("%s条动态", num)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_righttitle).setOnClickListener {
            startActivity(Intent(mContext, PersonalityEmailHistoryActivity::class.java))
        }


        time = DateUtil.getTime()
        val day = DateUtil.getWeekDay(time) //得到星期
        val dayTime = DateUtil.timeToNewType(time, DateUtil.formatType2)
        // Date and weekday are joined with a single space.
        findViewById<TextView>(R.id.tv_dateweek).text = "$dayTime $day"

        findViewById<RelativeLayout>(R.id.rl_todayDaily)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_send)?.setOnClickListener(this)

    }

    override fun loadData() {
        if (UserConstans.isLogin()) {
            mPresenter?.dailyEmailsList()

            mPresenter?.historyReportMonth()
            val map = HashMap<String, String>()
            map["monthStr"] = "2022-05"
            mPresenter?.historyReportMonthDateList(map)
        }
    }

    private fun initHistory(mlists: List<String>?) {
        try {
        // One params object is shared by every chip, giving each a 15-pixel margin on all sides.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(15, 15, 15, 15)
        // Clearing first means each rebuild shows every address exactly once instead of adding to
        // the old chips. A null or empty list hides the whole ll_history block.
        findViewById<ZFlowLayout>(R.id.history_fl).removeAllViews()
        if (mlists == null || mlists.size == 0) {
            findViewById<LinearLayout>(R.id.ll_history).visibility = View.GONE
            return
        } else {
            findViewById<LinearLayout>(R.id.ll_history).visibility = View.VISIBLE
        }
        for (i in 0..mlists.size - 1) {
            // No parent is passed when inflating, so the chip's size and margins come only from
            // params in addView.
            val inflate: View = layoutInflater.inflate(R.layout.item_email_text, null)
            val textView = inflate.findViewById<TextView>(R.id.tv_history)
            textView.text = (mlists[i])
            findViewById<ZFlowLayout>(R.id.history_fl).addView(inflate, params)
            textView.setOnClickListener { v ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Each listener captures its own i, so a tap copies that chip's address into
                    // et_email.
                    findViewById<EditText>(R.id.et_email).setText(mlists[i])
                }
            }
        }
        } catch (e: Exception) {
            // An exception stops the loop, leaving only the chips added before it.
            e.printStackTrace()
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.iv_send -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val email = findViewById<EditText>(R.id.et_email).text.toString().trim()
                    // Because the text is trimmed first, input of only spaces counts as empty: a
                    // toast is shown and nothing is saved or sent.
                    if (TextUtils.isEmpty(email) ) {
                        ToastUtils.showShort("请输入邮箱")
                        return
                    }
                    // Writing under the same key each time keeps only the most recent address
                    // there.
                    SPUtils.saveData(mEmail, email)
                    // The duplicate check compares exact strings, so an address differing only in
                    // letter case is added as a new chip.
                    if (!mHistory.contains(email)) {
                        mHistory.add(email)
                        initHistory(mHistory)
                    }
                    val map = HashMap<String, String>()
                    val sendTime = DateUtil.getTime()
                    map["date"] = sendTime
                    map["mail"] = email
                    mPresenter?.dailySendEmail(map)

                }
            }
        }
    }



    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun dailyEmailsListSuccess(mlist: List<String>) {
        mHistory?.clear()
        // The cast does not copy, so mHistory becomes the presenter's own list object, and later
        // adds in onClick change that object. The clear() above empties the previous list first.
        mHistory = mlist as ArrayList<String>
        initHistory(mlist)
    }

    override fun historyReportMonthSuccess(mlist: List<String>) {
    }

    override fun historyReportMonthDateListSuccess(mlist: List<SendEmailBean>) {
    }

    override fun dailyEmailHistoryListSuccess(mlist: List<SendEmailBean>) {

    }

    override fun dailySendEmailSuccess(bean: SendEmailBean) {
        // A reply with any other status gives the user no feedback here.
        if (bean.status == 0) {
            ToastUtils.showShort("邮件发送成功！")
        }
    }

}
