package com.prinevio.kjj.ui.home.fragment

import android.view.View
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.github.mikephil.charting.data.PieEntry
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.CompanyHoldFundBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.ui.home.bean.CompanydealPromtp
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.home.bean.InvestmentAgencyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.PersionListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import kotlinx.android.synthetic.main.fragment_company_publicfund.*

class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail,
    ShareCompleteListener, android.view.View.OnClickListener {

    var fundNum = 0 //持有基金产品数

    var managerNum = 0 //基金经理家数

    var page = 1 //分页页码传值


    var view1: View? = null
    var view2: View? = null
    var view3: View? = null
    var view6: View? = null
    var view7: View? = null
    var view8: View? = null
    var view9: View? = null
    var view10: View? = null
    var view11: View? = null
    var view12: View? = null
    var view13: View? = null
    var view14: View? = null
    var view15: View? = null
    var view16: View? = null
    var view18: View? = null
    var view20: View? = null
    var view22: View? = null
    var view26: View? = null
    var view27: View? = null


    var details: CompanyDetailsBean? = null

    var moudleList: ArrayList<ModuleListBean> = ArrayList()

    var investOrganize: InvestmentAgencyBean? = null


    // 标题
    var shareTitle: String = ""
    var shareUrl: String = ""  // 资讯分享链接

    override fun companyFundProductListSuccess(detail: List<FundBean>?) {
        if (detail != null && detail.size > 0) {
            // The count shown is fundNum, not detail.size, so it reads 0 unless fundNum was
            // assigned elsewhere.
            tv_fundNum.text = fundNum.toString()

            mGuanAdapter.setList(detail)
        } else {
            // A null or empty result removes the whole section from ll_contentview instead of
            // leaving an empty list on screen.
            ll_contentview.removeView(view9)
        }
    }

    override fun companyImportProductListSuccess(detail: List<FundBean>?) {
        detail?.let {
            if (detail.size > 0) {
            }
        }
    }

    override fun companyHoldFundListSuccess(mlist: List<CompanyHoldFundBean>) {

        if (mlist.size > 0) {
            mHoldAdapter.setList(mlist)
            if (mlist[0].quarterTime.isNotEmpty()) {  //季度时间
                // quarterTime must be at least 7 characters: the first 4 are taken as the year and
                // characters 5–6 as the month, so "yyyy-MM…" with month 06 gives "截止yyyy 二季度";
                // shorter text throws.
                val s = mlist[0].quarterTime.substring(0, 4)
                var s1 = "截止" + s
                s1 = when (mlist[0].quarterTime.substring(5, 7)) {
                    "01","02","03" -> "$s1 一季度"
                    "04","05","06" -> "$s1 二季度"
                    "07","08","09" -> "$s1 三季度"
                    "10","11","12" -> "$s1 四季度"
                    else -> {
                        // A month outside 01–12 keeps just "截止" plus the year, with no quarter.
                        s1
                    }
                }
                tv_holdfundTimes.text = s1

            }
        } else {
            // With no holdings the section is removed and the quarter label is never set.
            ll_contentview.removeView(view18)
        }

    }

    override fun fundCompanyHolderDetailListSuccess(mlist: List<NaturalHolderListBean>?) {

        // Any exception while filling this section is printed and swallowed, so the other sections
        // keep loading.
        try {
            if (mlist != null) {

                if (mlist.size > 0) {
                    ll_holdfundcompany.visibility = View.VISIBLE

                    // The "see details" link appears only with 10 or more holders; 9 or fewer hide
                    // it.
                    if (mlist.size > 9) {
                        tv_seefundcompanyDetail.visibility = View.VISIBLE
                    } else {
                        tv_seefundcompanyDetail.visibility = View.GONE
                    }
                    mshareholdAdapter.setList(mlist)
                } else {
                    ll_contentview.removeView(view20)
                }

            } else {
                ll_contentview.removeView(view20)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCompanyListedManagerSuccess(detail: List<CompanyManagerListedBean>?) {
        kotlin.run {
            detail?.let {
                if (detail.size > 0) {

                    LogUtil.e("detail===" + detail.size)

                }
            }
        }
    }

    override fun getCompanyManagerListSuccess(managerlist: List<CompanyManagerListBean>) {
        if (managerlist.size > 0) {
            // details must already be set before any management or shareholder list arrives; the
            // !! throws otherwise.
            if (details!!.companyType == 0) {

            } else {
                details!!.companyType?.let {

                    if (it == 1) { //上市公司

                    }
                }
            }
            LogUtil.d("歪打正着高管接口返回值 - ${managerlist.size}")
            mGaoAdapter.setList(managerlist)
        } else {
            ll_contentview.removeView(view8)
        }
    }

    override fun getCompanyManagerFundListSuccess(detail: List<NowFundManagerListBean>?) {

        detail?.let {

            if (detail.size > 0) {
                // An empty or null list leaves this adapter as it was; no section is removed.
                mGaoFundAdapter.setList(detail)
            }
        }
    }

    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>) {

        if (shareHolder.size > 0) {
            if (shareHolder[0].reportTime.isNotEmpty()) {  //季度时间
                val reportTime = shareHolder[0].reportTime
                // Every hyphen becomes a slash, so "yyyy-MM-dd" shows as "截至yyyy/MM/dd".
                tv_tentime.text = ("截至" + reportTime.replace("-", "/"))
            }

            // Only companyType 1 marks the adapter as listed; null or any other type leaves it
            // unchanged.
            details!!.companyType?.let {
                if (it == 1) {
                    mGuAdapter.setIsListed(1)
                }
            }

            mGuAdapter.setCompany(details!!.gsqc)
            mGuAdapter.setList(shareHolder)
        } else {
            // This and companyShareholderList feed the same adapter and tv_tentime, so whichever
            // returns last decides what is shown.
            ll_contentview.removeView(view6)
        }
    }

    override fun companyShareholderList(detail: List<CompanyShareHolderBean>) {

        if (detail.size > 0) {
            if (detail[0].reportTime.isNotEmpty()) {  //季度时间
                val reportTime = detail[0].reportTime
                tv_tentime.text = ("截至" + reportTime.replace("-", "/"))
            }

            details!!.companyType?.let {
                if (it == 1) {
                    mGuAdapter.setIsListed(1)
                }
            }

            mGuAdapter.setCompany(details!!.gsqc)
            mGuAdapter.setList(detail)
        } else {
            LogUtil.d("没有公司股东")
            ll_contentview.removeView(view6)
        }
    }

    override fun getCompanyLTShareholderList(detail: List<CompanyShareHolderBean>?) {
        if (detail != null && detail.size > 0) {
            if (detail[0].reportTime.isNotEmpty()) {  //季度时间
                val reportTime = detail[0].reportTime
                tv_lttime.text = ("截至" + reportTime.replace("-", "/"))
            }

            details!!.companyType?.let {
                if (it == 1) {
                    mLTGuAdapter.setIsListed(1)
                }
            }

            mLTGuAdapter.setCompany(details!!.gsqc)
            mLTGuAdapter.setList(detail)
        } else {
            ll_contentview.removeView(view7)
        }
    }

    override fun companyShikongrenSuccess(mlist: List<CompanyShiKongRenBean>?) {

        // mlist!! throws before the size check, so a null list is never treated as empty here.
        LogUtil.d("实控人 - ${mlist!!.size}")

        if (mlist.size > 0) {

            val listBeans: ArrayList<CompanyShiKongRenBean> = arrayListOf()
            // Exactly one controller fills the single-row list; two or more switch to the alliance
            // view, whose ratio is taken from the first entry only.
            if (mlist.size == 1) {
                mShikongrenAdapter.setList(mlist)
                company_shikongren_recyclerview.visibility = View.VISIBLE
                alliance_shikongren_view.visibility = View.GONE
            } else {
                company_shikongren_recyclerview.visibility = View.GONE
                alliance_shikongren_view.visibility = View.VISIBLE

                shikongrenListAdapter.setList(mlist)
                val bean = mlist.first()
                // controlRatio of the first controller is shown as given, without formatting.
                tv_holder_rate.text = bean.controlRatio
            }
        } else {
            ll_contentview.removeView(view26)
        }
    }

    override fun companyStarsInfoListSuccess(mlist: List<PersionListBean>?) {
        if (mlist != null && mlist.size > 0) {
            mControllAdapter.setList(mlist)
        } else {
            ll_contentview.removeView(view1)
        }
    }

    override fun companydealPromtpSuccess(mlist: List<CompanydealPromtp>) {
        if (mlist.size > 0) {

            dealPromtpAdapter.setList(mlist)

        } else {
            ll_contentview.removeView(view12)
        }
    }

    override fun companyNewsAnnouncementSuccess(mlist: List<CompanyNewsAnnouncement>) {

        if (mlist.size > 0) {
            newsAnnouncementAdapter.setList(mlist)
        } else {
            ll_contentview.removeView(view13)
        }
    }

    override fun fundCompanyNoticeListSuccess(mlist: List<FundNoticeBean>) {

        if (mlist.size > 0) {
            noticeAdapter.setList(mlist)
            // The notice block is made visible only once there is at least one notice.
            ll_notice.visibility = View.VISIBLE
        } else {
            ll_contentview.removeView(view22)
        }
    }

    override fun companyFundManagerListSuccess(detail: List<FundManagerListBean>?) {
        if (detail != null && detail.size > 0) {
            // Like fundNum, the shown count comes from managerNum, not the size of detail.
            tv_fundmanagerNum.text = managerNum.toString()
            fundManagerAdapter.setList(detail)
        } else {
            ll_contentview.removeView(view10)
        }
    }

    var bean: PersonalDetailsBean = PersonalDetailsBean()  // 基金公司的详情

    var companyname: String = ""  // 基金公司名称

    lateinit var mAdapter: ViewPagerFragmentAdapter

    lateinit var tabStr: Array<String>

    override fun completed() {

        // Called through ShareCompleteListener after a share finishes.
        ToastUtils.showShort("分享成功！")
    }


    val entries: ArrayList<PieEntry> = arrayListOf()
    override fun companySiMuHoldingStockChangeSuccess(mlist: List<CompanySiMuHoldingStockChangeBean>?) {
        LogUtil.d("私募 产品持股变动 - ${mlist!!.size}")
        if (mlist.size > 0) {
            simuCompanyHoldingStockAdapter.setList(mlist)
        } else {
            ll_contentview.removeView(view27)
        }
    }
}
