package com.prinevio.kjj.ui.home.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.LogUtil
import com.bumptech.glide.Glide
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.InvestBean
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestEventBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean
import com.prinevio.kjj.ui.home.bean.InvestmentAgencyBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

/**
 * Company detail page for a fund company. Each section is filled when its list arrives and removed
 * from ll_contentview when the list is null or empty, so an empty result permanently drops that
 * section for this view.
 */
class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {
    var details: CompanyDetailsBean? = null
    private var view1: View? = null
    var view2: View? = null
    var view3: View? = null
    private var view15: View? = null
    var view4: View? = null
    var view5: View? = null
    var view6: View? = null
    var view7: View? = null
    var view8: View? = null
    var view9: View? = null
    var view17: View? = null
    var view18: View? = null
    var view19: View? = null
    var view20: View? = null
    var view21: View? = null
    var view22: View? = null
    var view23: View? = null
    var view24: View? = null
    var view25: View? = null
    var view26: View? = null
    var view27: View? = null
    var isOranize: String = ""
    var isJigou: String = ""
    var investOrganize: InvestmentAgencyBean? = null

    companion object {
        fun newInstance(typeName: String): CompanyPublicFundFragment {
            val bundle = Bundle()
            // The key is only written for a non-empty name, so a blank typeName leaves no
            // "typeName" entry in the arguments.
            if (!TextUtils.isEmpty(typeName)) {
                bundle.putString("typeName", typeName)
            }
            val fragment = CompanyPublicFundFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Annotated for API 23 (M) and above; callers must not reach this on older devices.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(view: View) {
        // Details come from the activity's static field, which must already be set before this
        // fragment's view is built; the !! throws otherwise.
        val details = NewCompanyPublicFundActivity.details
        companyDetailSuccess(details!!)
        // Lookups go through the fragment's own root view, not the view parameter, so they need
        // that root to be available here.
        this.view?.findViewById<ImageView>(R.id.tv_monitor)!!.setOnClickListener { onMonitorClick(it) }
        this.view?.findViewById<TextView>(R.id.tv_seeName)!!.setOnClickListener { onSeeNameClick(it) }
        this.view?.findViewById<ImageView>(R.id.tvAttention)!!.setOnClickListener { onAttentionClick(it) }
        this.view?.findViewById<RecyclerView>(R.id.rv_contrastList)!!.adapter = mContrastAdapter
        this.view?.findViewById<TextView>(R.id.tv_contrastmore)!!.setOnClickListener { onContrastMoreClick(it) }
    }

    /**
     * 投资公司列表
     */
    override fun investCommonCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {
        if (detail != null && detail.size > 0) {
            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility = View.VISIBLE
            mCommonCompanyAdapter.setList(detail)
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
        }

    }

    /**
     * 基金公司 - 投资上市公司
     */
    override fun investCompanyListSuccess(mlist: List<InvestCompanyBean>?) {
        if (mlist != null && mlist.size > 0) {
            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.setVisibility(View.VISIBLE)
            // Over 9 entries shows the "more" link, but the adapter still gets the whole list and
            // the count shows the full size, e.g. 12 entries give "12".
            if (mlist.size > 9) {
                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.VISIBLE)
            } else {
                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.GONE)
            }
            mInvestCompanyAdapter.setList(mlist)
            view?.findViewById<TextView>(R.id.tv_investcompanynum)!!.setText(mlist.size.toString())
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
        }
    }

    /**
     * 基金管理人
     */
    override fun investCompanyMangerFundListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        LogUtil.d("基金管理人 -$mlist")
        if (mlist != null && mlist.size > 0) {
            // Over 5 entries shows only the first 5 plus the "more" link, e.g. 8 managers give 5
            // rows; subList is a view over mlist, not a copy.
            if (mlist.size>5){
                view?.findViewById<TextView>(R.id.tv_fundmanagerperson_more)!!.visibility =View.VISIBLE
                investorCompanyManagerAdapter.setList(mlist.subList(0,5))
            }else{
                investorCompanyManagerAdapter.setList(mlist)

            }
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view24)
        }
    }

    override fun investEventListSuccess(mlist: List<InvestEventBean>) {
        if (mlist.size > 0) {
            agencyInvestAdapter.setList(mlist)
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view15)
        }
    }

    /**
     * 机构投资详情
     */
    override fun investOrganizeCompanyList(bean: InvestBean) {
        // Any exception in this block is printed and swallowed, so view changes made before it
        // stay on screen.
        try {
            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility = View.VISIBLE
            val invest = bean.investmentAgency
            // A missing agency or a blank companyName counts as no data and removes view5.
            if (invest != null && !TextUtils.isEmpty(invest.companyName)) {
                investOrganize = invest
                if (isJigou == "0") { //机构
                    // The header fields are only filled when view2 exists; the invested-company
                    // list below is handled either way.
                    if (view2 != null) {
                        if (!TextUtils.isEmpty(invest.logo)) {
                            view?.findViewById<CircleImageView>(R.id.iv_jigouhead)!!.setVisibility(View.VISIBLE)
                            view?.findViewById<TextView>(R.id.tv_jigouhead)!!.setVisibility(View.GONE)
                            // Strips every double-backslash sequence from the logo URL before
                            // loading; a failed load shows ic_no_head.
                            Glide.with(mActivity).load(invest.logo.replace("\\\\", "")).error(R.mipmap.ic_no_head)
                                .into(view?.findViewById<ImageView>(R.id.iv_jigouhead)!!)
                        } else {
                            view?.findViewById<CircleImageView>(R.id.iv_jigouhead)!!.setVisibility(View.GONE)
                            view?.findViewById<TextView>(R.id.tv_jigouhead)!!.setVisibility(View.VISIBLE)
                            if (!TextUtils.isEmpty(details!!.gsjc)) {
                                if (details!!.gsjc.length > 4) {
                                    TextViewUtil.setTextBackColor1(view?.findViewById(R.id.tv_jigouhead)!!, invest.tycName.substring(0, 4), 13)
                                } else {
                                    TextViewUtil.setTextBackColor1(view?.findViewById(R.id.tv_jigouhead)!!, invest.tycName, 13)
                                }
                            } else {
                                if (!TextUtils.isEmpty(details!!.gsqc)) {
                                    TextViewUtil.setTextBackColor1(view?.findViewById(R.id.tv_jigouhead)!!, invest.tycName.substring(0, 4), 13)
                                }
                            }
                        }
                        view?.findViewById<TextView>(R.id.tv_jigouName)!!.text = invest.tycName
                        // Count is shown with the "家" suffix, e.g. 6 becomes "6家".
                        view?.findViewById<TextView>(R.id.tv_companynum)!!.text = "${invest.investCount.toString() + "家"}"
                    }
                    val investList = bean.thisCompanyReports
                    if (investList != null && investList.size > 0) {
                        if (investList.size > 9) {
                            view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.VISIBLE)
                        } else {
                            view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.GONE)
                        }
                        mInvestCompanyAdapter.setList(investList)
                        view?.findViewById<TextView>(R.id.tv_investcompanynum)!!.setText(investList.size.toString())
                    } else {
                        view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
                    }
                } else { //基金管理人
                    var investList = bean.companyManagerFundReports
                    // The manager list is only used when companyTypeArr contains 11; otherwise
                    // this section is left unchanged.
                    if(details!!.companyTypeArr.contains(11)) {
                        if (investList != null && investList.size > 0) {
                            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility = View.VISIBLE
                            // Over 3 entries shows the first 3 and the "more" link, e.g. 7 entries
                            // give 3 rows.
                            if (investList.size > 3) {
                                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.visibility = View.VISIBLE
                                investList = investList.subList(0, 3)
                            } else {
                                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.visibility = View.GONE
                            }
                            mInvestOrganizeAdapter.setList(investList)
                        } else {
                            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
                        }
                    }
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * A non-empty list is shown in ll_organize; an empty one removes view17.
     */
    override fun investOrganizeListSuccess(detail: List<InvestOrganizeBean>) {
        if (detail.size > 0) {
            mOrganizeAdapter.setList(detail)
            view?.findViewById<LinearLayout>(R.id.ll_organize)!!.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view17)
        }


    }

    /**
     * 是否关注
     */
    override fun isAttentionCompany(bean: AttentionBean) {
        bean.status
    }
}
