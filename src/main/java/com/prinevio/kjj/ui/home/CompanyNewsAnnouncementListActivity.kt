/*
 * Shows three swipeable tabs of NewsAnnouncementFragment, built with the type codes "-1", "1" and
 * "2", and gives each one the same infoId and company name taken from the launching Intent.
 * initView sizes the tab strip for three tabs, connects a ViewPagerFragmentAdapter to the view
 * pager and the tab layout, and then hides the loading overlay. The presenter is bound in
 * initPresenter, but loadData sends no request here, so the tabs' content is loaded by the
 * fragments themselves.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.ui.home.contract.CompanyFundTypeContract
import com.prinevio.kjj.ui.home.fragment.NewsAnnouncementFragment
import com.prinevio.kjj.ui.home.presenter.CompanyFundTypePresenter
import kotlinx.android.synthetic.main.activity_company_fund_page.*
import java.util.ArrayList
import java.util.HashMap

class CompanyNewsAnnouncementListActivity : BaseKotlinActivity<CompanyFundTypePresenter>(),
    CompanyFundTypeContract.View {

    val strMap = HashMap<String, String>()
    /**
     * Read lazily on first use in initView; the !! requires the launching Intent to carry a
     * "company" string extra, otherwise the first access throws a NullPointerException.
     */
    private val companyname by lazy { intent!!.getStringExtra("company")!! }
    /**
     * May be null if the extra is absent; it is passed unchanged to every fragment.
     */
    private val infoId by lazy { intent.getStringExtra("infoId") }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun initPresenter() {
        // Binds the presenter to this view so its results come back through the contract
        // callbacks.
        mPresenter?.init(this)

    }


    override fun loadData() {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company_fund_page
    }


    override fun companyFundTypeSuccess(bean: MutableList<String>) {
        var size = bean.size
    }

    private var mAdapter: ViewPagerFragmentAdapter? = null

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        tv_title.text = "公告研报"
        iv_back.setOnClickListener { finish() }
        // The screen width, run through px2dip and divided by 3, is one tab's width, so the three
        // tabs fill the strip; if px2dip returns 360, each tab is 120 wide and the indicator is
        // 30.
        val mWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 3F
        tab_layout.setTabWidth(mWidth)
        tab_layout.setIndicatorWidth(mWidth / 4)
        tab_layout.visibility = View.VISIBLE

        val mFragments = ArrayList<Any>()
        val mFragments1: MutableList<Fragment> = mutableListOf()
        // Titles come from the company_newannounce_tab array; keep its entries in the same order
        // as the fragments added below.
        val mTitles = Utils.getStringArray(R.array.company_newannounce_tab)
        // The fragments differ only in their first argument, "-1", "1" or "2" in tab order.
        mFragments1.add(
            NewsAnnouncementFragment.newInstance("-1", infoId, companyname)
        )
        mFragments1.add(NewsAnnouncementFragment.newInstance("1", infoId, companyname))
        mFragments1.add(NewsAnnouncementFragment.newInstance("2", infoId, companyname))
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, mFragments1, mTitles)
        viewpager.adapter = mAdapter
        // Called after the adapter is set, because the tab layout builds its tabs from the pager's
        // adapter.
        tab_layout.setViewPager(viewpager)
        // A limit of 3 keeps all three fragments alive, so switching tabs does not recreate them
        // or reload their content.
        viewpager.offscreenPageLimit = mFragments1.size
        viewpager.currentItem = 0
        // The overlay is hidden at once because this screen waits on no request of its own.
        rl_loading.visibility = View.GONE

    }


}
