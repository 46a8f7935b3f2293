/*
 * Shows two followed-item pages in a ViewPager, with the TextViews tv_company and tv_fund acting
 * as its tab headers. Tapping a header swaps the two selected flags and moves the pager. Swiping
 * fires onPageSelected, which sets the same flags. Either way, the highlighted header always
 * matches the visible page. During view setup the fragment also binds itself to MainFundPresenter
 * and asks it for hot funds.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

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
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import com.prinevio.kjj.ui.main.contract.MainFundContract
import com.prinevio.kjj.ui.main.presenter.MainFundPresenter
import com.prinevio.kjj.ui.search.bean.ProductInfo
import kotlinx.android.synthetic.main.fragment_tab.*

class MineAttentionFinanceFundFragment : BaseKotlinListFragmenthome<MainFundPresenter>(),
    MainFundContract.View {

    private var isShowFundPk: Int = 0
    private var isShowAttentionFund: Int = 0
    val strMap = HashMap<String, String>()
    private var timeUtils: AppTimeUtils? = AppTimeUtils
    private var mAdapter: ViewPagerFragmentAdapter? = null
    private var titletab1 = "公司机构"
    private var titletab2 = "基金产品"

    /**
     * 初始化Presenter的接口
     */
    override fun initPresenter() {
        // Registers this fragment as the contract View, so presenter results come back through the
        // callbacks at the bottom of the class. If mPresenter is null, nothing is bound.
        mPresenter?.init(this)
    }

    /**
     * 一般用于初始化view等
     *
     * @param mView
     */
    @RequiresApi(23)
    override fun initView(mView: View) {
        super.initView(mView)
        // The reply to this request arrives in searchHomeFundHot(mlist) further down.
        mPresenter?.searchHomeFundHot()
        var  screenWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))
        val array=Utils.getStringArray(R.array.main_fund_tab)

        // Titles and pages are added in the same order, so index 0 is titletab1 with
        // MineAttentionZibenFragment and index 1 is titletab2 with MineAttentionFundFragment. The
        // header logic below relies on exactly these two indices.
        var  fragList=ArrayList<Fragment>()
        var tabList=ArrayList<String>()
        tabList.add(titletab1)
        fragList.add(MineAttentionZibenFragment.newInstance())
        tabList.add(titletab2)
        fragList.add(MineAttentionFundFragment.newInstance())
        // childFragmentManager is used because the pages are nested inside this fragment, so their
        // lifecycle follows this fragment's.
        mAdapter= ViewPagerFragmentAdapter(childFragmentManager,fragList,tabList)

        viewpager.setAdapter(mAdapter)
        // The page listener is attached only further down, so the header state for the starting
        // page 0 is set by hand here.
        viewpager.setCurrentItem(0)
        getView()!!.findViewById<TextView>(R.id.tv_company).isSelected=true

        getView()!!.findViewById<TextView>(R.id.tv_fund).isSelected=false

        // A tap on a header that is already selected does nothing. Otherwise the tap swaps the
        // flags and moves the pager, and the move then runs onPageSelected, which sets the same
        // flags again.
        getView()!!.findViewById<TextView>(R.id.tv_company).setOnClickListener {
            if (!getView()!!.findViewById<TextView>(R.id.tv_company).isSelected){
                getView()!!.findViewById<TextView>(R.id.tv_fund).isSelected=false
                getView()!!.findViewById<TextView>(R.id.tv_company).isSelected=true
                viewpager.setCurrentItem(0)
            }

        }

        getView()!!.findViewById<TextView>(R.id.tv_fund).setOnClickListener {
            if (!getView()!!.findViewById<TextView>(R.id.tv_fund).isSelected){
                getView()!!.findViewById<TextView>(R.id.tv_fund).isSelected=true
                getView()!!.findViewById<TextView>(R.id.tv_company).isSelected=false
                viewpager.setCurrentItem(1)

            }

        }



        // This setter holds a single listener, so calling it again would replace this one.
        viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }


            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            // Any position other than 1 is treated as the company page. For example, swiping to
            // position 1 selects tv_fund and clears tv_company. The setCurrentItem call inside
            // asks for the page that is already showing.
            override fun onPageSelected(position: Int) {
                if (position==1){
                    getView()!!.findViewById<TextView>(R.id.tv_fund).isSelected=true
                    getView()!!.findViewById<TextView>(R.id.tv_company).isSelected=false
                    viewpager.setCurrentItem(1)
                }else{
                    getView()!!.findViewById<TextView>(R.id.tv_company).isSelected=true
                    getView()!!.findViewById<TextView>(R.id.tv_fund).isSelected=false
                    viewpager.setCurrentItem(0)
                }
            }
        });

    }



    /**
     * 初始化的逻辑加在这里
     */
    override fun loadData() {
    }

    /**
     * 当前fragment可见时的操作
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    /**
     * 当前fragment不可见时的操作
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    companion object {
        fun newInstance(): MineAttentionFinanceFundFragment {
            return MineAttentionFinanceFundFragment()
        }
    }

    // Returning true lets the base class register this fragment on the event bus.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        // This layout must provide viewpager, tv_company and tv_fund, which initView looks up.
        return R.layout.fragment_tab
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }

    override fun funSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {

    }

    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>) {

    }

    override fun fundTodayListSuccess(mlist: MutableList<FundTodayListBean>) {

    }

    override fun fundBestManagerListSuccess(mlist: MutableList<FundManagerListBean>) {

    }


}
