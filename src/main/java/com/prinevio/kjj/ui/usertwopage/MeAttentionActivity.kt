/*
 * Builds the "my attention" screen as a tab pager of followed companies, funds, capital and
 * people. initView first calls isShowControl, which scans the shared module-control list held on
 * MainActivity and records a state flag and sometimes a title per module. The tab-building code
 * then adds a fragment and a label only for modules whose flag is still 0. The fragment list and
 * the label list are filled in lockstep, so page i always gets label i. The close button finishes
 * the activity, and the search icon opens the global search screen.
 */
package com.prinevio.kjj.ui.usertwopage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseActivity
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.fragment.MineAttentionCompanyFragment
import com.prinevio.kjj.ui.usertwopage.fragment.MineAttentionFundFragment
import com.prinevio.kjj.ui.usertwopage.fragment.MineAttentionPeopleFragment
import com.prinevio.kjj.ui.usertwopage.fragment.MineAttentionZibenFragment
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.activity_meattention.*

class MeAttentionActivity : BaseActivity<LoginPresenter>() {

    private var mAdapter: ViewPagerFragmentAdapter? = null
    private var fragments: ArrayList<Fragment>? = null
    // Flags read by initView: 0 means the tab is built and any other value hides it. They stay 0
    // when no matching control entry exists.
    private var isShowSearchCompany = 0   //是否关闭公司
    private var isShowSearchFund = 0  //是否关闭基金
    private var isShowSearchManager = 0   //是否关闭管理人
    private var isShowSearchZiben = 0   //是否关闭资本
    // Defaults used when no control entry supplies a title.
    private var titletab1 = "公司"  //公司别名
    private var titletab3 = "金融"  //基金别名
    private val titletab4 = "人物" //人物

    // Walks every control entry and copies state and title for Control_5011, Control_5013 and
    // Control_5014, so a later entry with the same id overwrites an earlier one. state must parse
    // as an integer, otherwise toInt throws and the screen fails to build. A null or empty list
    // leaves all defaults in place, so every tab is shown.
    private fun isShowControl() {
        if (MainActivity.allControlbean != null && MainActivity.allControlbean.size > 0) {
            for (i in MainActivity.allControlbean.indices) {
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_5011) {
                    isShowSearchCompany =
                        MainActivity.allControlbean[i].state.toInt()
                    titletab1 = MainActivity.allControlbean[i].title
                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_5013) {
                    isShowSearchFund =
                        MainActivity.allControlbean[i].state.toInt()
                    titletab3 = MainActivity.allControlbean[i].title
                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_5014) {
                    isShowSearchZiben =
                        MainActivity.allControlbean[i].state.toInt()
                    titletab3 = MainActivity.allControlbean[i].title
                }
            }

        }
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        // Must run before the tabs are built, because the flags it sets decide which fragments are
        // added.
        isShowControl()
        // Publishes this instance through the companion field so other code can reach a Context;
        // it holds the most recently created instance.
        context = this
        tv_title.text = "我的关注"
        iv_logo.visibility = View.GONE
        iv_share.visibility = View.VISIBLE
        iv_share.setImageResource(R.mipmap.ic_black_search_right)
        iv_share.setOnClickListener {
            startActivity(Intent(mContext, SearchTotalActivity::class.java))
        }
        // Only the company tab takes its label from a control title. The other shown tabs use
        // entries 1 to 3 of this array, so it needs at least four entries.
        val titletab = Utils.getStringArray(R.array.me_attention_tab)
        val screenWidth: Float = DeviceUtils.getScreenWidth(this).toFloat()
        val dpWidth: Float = DeviceUtils.px2dip(this, screenWidth)

        // The indicator is a twentieth of the width in dp, truncated twice. For 360 dp, 360/5 =
        // 72, then 72/4 = 18. For 411 dp, 82.2 becomes 82, then 20.5 becomes 20.
        val tabWidth = ((dpWidth / 5).toInt() / 4F).toInt()
        tab_layout.setIndicatorWidth(tabWidth)
        fragments = ArrayList()
        val tabList = ArrayList<String>()
        if (isShowSearchCompany == 0){
            fragments!!.add(MineAttentionCompanyFragment.newInstance())
            tabList.add(titletab1)
        }
        if (isShowSearchFund == 0){
            fragments!!.add(MineAttentionFundFragment.newInstance())
            tabList.add(titletab[1])
        }
        if (isShowSearchZiben == 0){
            fragments!!.add(MineAttentionZibenFragment.newInstance())
            tabList.add(titletab[2])
        }
        if (isShowSearchManager == 0){
            fragments!!.add(MineAttentionPeopleFragment.newInstance())
            tabList.add(titletab[3])
        }
        // The adapter pairs fragments and labels by index, so both lists must keep the same order
        // and length.
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, tabList.toTypedArray(), )
        viewPager.adapter = mAdapter
        tab_layout.setViewPager(viewPager)
        // Selects the first shown tab, whichever module that turns out to be.
        tab_layout.setCurrentTab(0)
    }


    @OnClick(R.id.iv_close)
    fun onClickView(view: View) {
        when (view.id) {
        R.id.iv_close -> {
                finish()
            }
        }
    }

    companion object {
        /**
         * 上下文
         */
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
    }

    @SuppressLint("ResourceType")
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
        }
    }

    override fun onResumeMobclickAgent() {}
    override fun onPauseMobclickAgent() {}
    override fun getLayoutId(): Int {
        return R.layout.activity_meattention
    }

    override fun initPresenter() {
    }

    override fun loadData() {
    }

    // Returning true lets the base class register this screen for event-bus messages, which are
    // delivered to onMessageEvent.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
}
