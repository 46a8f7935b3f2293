/*
 * Shows a two-page ViewPager, a company/institution page and a fund product page, switched either
 * by two text tabs or by swiping. The tabs' selected state and the pager's current page are kept
 * in step from both sides: tab clicks move the pager, and page changes update the tabs. The
 * fragment implements MainFundContract.View, but every callback body is empty. It starts a
 * hot-fund search when the view is built, and that result arrives in searchHomeFundHot.
 */
package com.prinevio.kjj.ui.main.fragment

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import com.prinevio.kjj.ui.main.contract.MainFundContract
import com.prinevio.kjj.ui.main.presenter.MainFundPresenter
import com.prinevio.kjj.ui.search.bean.ProductInfo
import kotlinx.android.synthetic.main.fragment_tab.*

/**
 * @Description :关注-》公司/产品
 */
class AttentionFinanceFundFragment : BaseKotlinListFragmenthome<MainFundPresenter>(), MainFundContract.View {

    // Built in initView and kept as a field, so it lives as long as the fragment instance.
    private var mAdapter: ViewPagerFragmentAdapter? = null
    private var isShowFundPk: Int = 0
    private var isShowAttentionFund: Int = 0

    companion object {
        fun newInstance(): AttentionFinanceFundFragment =
            AttentionFinanceFundFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab

    override fun isNeedRegisterEventBus(): Boolean = true

    // Passes this fragment to the presenter as the view that will receive MainFundContract
    // callbacks.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(mView: View) {
        super.initView(mView)
        // The request goes out before the pager is set up, and its result comes back through
        // searchHomeFundHot below.
        mPresenter?.searchHomeFundHot()
        val screenWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))
        val titles =
            Utils.getStringArray(R.array.main_fund_tab)
        var titleTabArr = mutableListOf<String>()

        val mFragments = ArrayList<Fragment>()
        val keys = ArrayList<String>()

        // Titles and fragments are added in pairs, so index 0 is the company page and index 1 is
        // the fund page. The tab click handlers and onPageSelected both depend on this order.
        // titletab1 and titletab2 are declared further down but are initialised at construction,
        // before initView runs.
        keys.add(titletab1)
        mFragments.add(AttentionCapitalFragment.newInstance())

        keys.add(titletab2)
        mFragments.add(AttentionFundFragment.newInstance())

        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, mFragments, keys)
        viewpager.adapter = mAdapter
        viewpager.setCurrentItem(0)
        // Initial tab selection must match page 0, set just above.
        tv_company.setSelected(true)
        tv_fund.setSelected(false)

        // The isSelected guard makes a click on the tab that is already selected do nothing.
        tv_company.setOnClickListener {
            if(!tv_company.isSelected()){
                tv_fund.setSelected(false)
                tv_company.setSelected(true)
                viewpager.setCurrentItem(0)
            }

        }
        tv_fund.setOnClickListener {
            if(!tv_fund.isSelected()){
                tv_fund.setSelected(true)
                tv_company.setSelected(false)
                viewpager.setCurrentItem(1)
            }

        }

        // Mirrors swipes back onto the tabs. Position 1 selects the fund tab, and any other
        // position selects the company tab.
        viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    tv_fund.setSelected(true)
                    tv_company.setSelected(false)
                    viewpager.setCurrentItem(1)
                } else {
                    tv_company.setSelected(true)
                    tv_fund.setSelected(false)
                    viewpager.setCurrentItem(0)
                }
            }
        })
    }



    // The map is created and discarded, so no request is issued from here.
    override fun loadData() {
        HashMap<String, String>()
    }

    val strMap = HashMap<String, String>()
    private var titletab1 = "公司机构"
    private var titletab2 = "基金产品"
    private var timeUtils: AppTimeUtils? = AppTimeUtils


    // This and the other MainFundContract.View callbacks below, including the loading and error
    // hooks, have empty bodies. Results delivered to them change nothing on screen.
    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>) {


    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }
    // Both visibility hooks only delegate to the base class.
    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }



    override fun fundTodayListSuccess(mlist: MutableList<FundTodayListBean>) {
        }


    override fun fundBestManagerListSuccess(mlist: MutableList<FundManagerListBean>) {
        }

    override fun netWorkFinish() {
    }
    override fun funSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

}
