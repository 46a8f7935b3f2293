/*
 * Shows a company's funds as tabbed pages, one per fund category. loadData sends the type extra as
 * productType to the presenter. companyFundTypeSuccess turns the returned category names into
 * FundListFragments behind a leading "全部" tab. It then wires them into a ViewPager adapter and tab
 * strip. showLoading and hideLoading toggle the same rl_loading overlay that a successful result
 * hides.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.ui.home.contract.CompanyFundTypeContract
import com.prinevio.kjj.ui.home.fragment.FundListFragment
import com.prinevio.kjj.ui.home.presenter.CompanyFundTypePresenter
import kotlinx.android.synthetic.main.activity_company_fund_page.*

/**
 * 基金公司页面
 */
class CompanyFundListActivity : BaseKotlinActivity<CompanyFundTypePresenter>(), CompanyFundTypeContract.View {

    private var mAdapter: ViewPagerFragmentAdapter? = null

    val strMap = HashMap<String, String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_company_fund_page
    }

    // Each extra is read from the intent once, on first access, and then cached.
    private val type: String by lazy { intent.getStringExtra("type") }
    private val companyname: String by lazy { intent!!.getStringExtra("companyname")!! }
    private val infoId: String by lazy { intent.getStringExtra("infoId") }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {

        // Sets the indicator to a quarter of a fifth of the screen width in dp. For example, a
        // 360dp screen gives 360 / 5 / 4 = 18.
        val itemWidth: Float = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 5f / 4f
        tab_layout.setIndicatorWidth(itemWidth)
        tv_title.setText(companyname)
        iv_back.setOnClickListener(View.OnClickListener { finish() })
    }

    override fun loadData() {
        val strMap = HashMap<String, String>()
        strMap["productType"] = type
        mPresenter?.companyFundType(strMap)
    }

    // An empty result builds no tabs and leaves the loading overlay unchanged.
    override fun companyFundTypeSuccess(bean: MutableList<String>) {
        if (bean.size > 0) {
            LogUtil.e("beans size===" + bean.size)
            var fragments: MutableList<Fragment> = ArrayList()
            var titles: MutableList<String> = ArrayList()

            fragments.clear()
            titles.clear()
            // The first tab passes "0" as its category. A result of ["A", "B"] yields three tabs:
            // 全部 with "0", then A and B.
            fragments.add(FundListFragment.newInstance(type, infoId, "0"))
            titles.add("全部")
            bean.forEach {
                fragments.add(FundListFragment.newInstance(type, infoId, it))
                titles.add(it)
            }
            // A new adapter is built on each successful result and replaces any earlier one on the
            // pager.
            this.mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, titles)
            viewpager.adapter = mAdapter
            tab_layout.setViewPager(viewpager)
            // Setting the limit to the page count keeps every fragment alive, so switching tabs
            // does not recreate them.
            viewpager.offscreenPageLimit = fragments.size
            viewpager.setCurrentItem(0)
            rl_loading.visibility = View.GONE
        }
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) = TODO("Not yet implemented")
    override fun showLoading() {
        rl_loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        rl_loading.visibility = View.GONE
    }

    override fun showError(msg: String?) = Unit
    override fun netWorkFinish() = Unit
    override fun onErrorCode(model: BaseModel<*>?) = Unit
}
