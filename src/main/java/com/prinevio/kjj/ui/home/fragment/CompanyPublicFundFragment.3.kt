package com.prinevio.kjj.ui.home.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.constans.CompanyTypeNum
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.CompanyBankProductMoreListActivity
import com.prinevio.kjj.ui.home.CompanyContrastSortActivity
import com.prinevio.kjj.ui.home.CompanyFundListActivity
import com.prinevio.kjj.ui.home.CompanyInvestListActivity
import com.prinevio.kjj.ui.home.CompanySentenceListActivity
import com.prinevio.kjj.ui.home.CompanyfinancialListActivity
import com.prinevio.kjj.ui.home.HomeNewsLettersListActivity
import com.prinevio.kjj.ui.home.adapter.CompanyShiKongRenObjectAdapter
import com.prinevio.kjj.ui.home.adapter.CompanySiMuProductChiCangListAdapter
import com.prinevio.kjj.ui.home.adapter.PublicNoticeAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.InvestmentAgencyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.kline.KlineOneStockActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import org.jetbrains.anko.startActivity

/**
 * Type : 公募基金
 */
class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {

    /**
     * Every click handler dereferences this with !!, so it must be set before any view wired to
     * them can be tapped.
     */
    var details: CompanyDetailsBean? = null
    var investOrganize: InvestmentAgencyBean? = null
    private var sharePosition = 0
    private var view1: View? = null
    private var view2: View? = null
    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var shareTitles: String = ""
    private val shikongrenListAdapter by
        lazy { CompanyShiKongRenObjectAdapter(R.layout.company_shikongren_item_list) }
    private val noticeAdapter by
        lazy { PublicNoticeAdapter(R.layout.notice_item_layout) }

    private val simuCompanyHoldingStockAdapter by
        lazy {
            CompanySiMuProductChiCangListAdapter(
                R.layout.simu_company_holding_stock_product_item_layout
            )
        }
    var isOranize: String = ""
    var isJigou: String = ""
    private lateinit var bean: PersonalDetailsBean

    private fun onInitViewMonitorClick(view: View) {
        // The callback runs only once the login check lets it through. mContext!! throws if the
        // fragment is detached.
        needLoginJump(mContext!!, object : NeedLoginListener {
            override fun callBack() {
                BehaviorRequest.monitorRequest(mContext, details!!.esId.toString(), 1)
            }
        })
    }

    private fun onInitViewKlineClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, KlineOneStockActivity::class.java)
            intent.putExtra("name", details!!.stockName)
            intent.putExtra("code", details!!.stockCode)
            startActivity(intent)
        }
    }

    private fun onInitViewAttentionClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            needLoginJump(mContext!!, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.attentionCompany(
                        this@CompanyPublicFundFragment.view?.findViewById<ImageView>(R.id.tvAttention),
                        details!!.esId.toString()
                    )
                    // esId!! throws if esId is null. The request goes out first, then the local
                    // record is updated, then the icon is redrawn for this id.
                    UserConstans.saveOrRemove(details!!.esId!!.toInt())
                    attentionType(
                        this@CompanyPublicFundFragment.view?.findViewById<ImageView>(R.id.tvAttention)!!,
                        details!!.esId!!
                    )
                }
            })
        }
    }

    private fun onInitViewContrastClick(view: View) {
        val intent = Intent(mContext, CompanyContrastSortActivity::class.java)
        intent.putExtra("infoId", details!!.infoId)
        startActivity(intent)
    }

    private fun onModuleSentenceClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanySentenceListActivity::class.java)
            // Companies of type 1 are titled with the short name gsjc. All others use the full
            // name gsqc, which is still sent as "company".
            if (details!!.companyType != 1) {
                intent.putExtra("title", details!!.gsqc)
            } else {
                intent.putExtra("title", details!!.gsjc)
            }
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("infoId", details!!.infoId)
            intent.putExtra("isOranize", isOranize)
            startActivity(intent)
        }
    }

    private fun onModuleWebClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val url =
                "https://www.news-app.example/app/003/detail.html?data=" + details!!.relationUrl
            // relationUrl is appended as-is as the value of the data query parameter.
            mActivity.startActivity<CommonWebActivity>(
                "url" to url,
                "title" to details!!.gsqc
            )
        }
    }

    private fun onModuleInvestClick(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanyInvestListActivity::class.java)
            if (!TextUtils.isEmpty(details!!.gsqc)) {
                intent.putExtra("agencyName", details!!.agencyName)
            }
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("title", item.text)
            intent.putExtra("type", isJigou)
            startActivity(intent)

        }
    }

    private fun onModuleFundClick(item: ModuleListBean, view: View) {
        // Control_1111 opens the fund list with type "0" and infoId. Any other module opens the
        // financial list with type "8" and no infoId.
        if (item.moduleId == CompanyTypeNum.Control_1111) {
            val intent = Intent(mContext, CompanyFundListActivity::class.java)
            intent.putExtra("type", "0")
            intent.putExtra("companyname", details!!.gsqc)
            intent.putExtra("infoId", details!!.infoId)
            mContext!!.startActivity(intent)
        } else {
            val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
            intent.putExtra("type", "8")
            intent.putExtra("company", details!!.gsqc)
            mContext?.startActivity(intent)
        }
    }

    private fun onModuleFinancialClick(item: ModuleListBean, view: View) {
        val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
        // Control_1121 maps to type "6". Every other module maps to "7".
        if (item.moduleId == CompanyTypeNum.Control_1121) {
            intent.putExtra("type", "6")
        } else {
            intent.putExtra("type", "7")
        }
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
    }

    private fun onModuleBankProductClick(item: ModuleListBean, view: View) {
        val intent = Intent(mContext, CompanyBankProductMoreListActivity::class.java)
        // Control_1127 maps to type "1". Every other module maps to "2".
        if (item.moduleId == CompanyTypeNum.Control_1127) {
            intent.putExtra("type", "1")
        } else {
            intent.putExtra("type", "2")
        }
        intent.putExtra("title", companyname + "的理财产品")
        intent.putExtra("companyname", companyname)
        mContext!!.startActivity(intent)
    }

    private fun onModuleInvestType4Click(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanyInvestListActivity::class.java)
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("title", item.text)
            // Here type goes as an Int extra, while the other investment entry passes isJigou as a
            // String, so the receiver must read it with the matching getter.
            intent.putExtra("type", 4)
            startActivity(intent)
        }
    }

    private fun onModuleInvestType3Click(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanyInvestListActivity::class.java)
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("title", item.text)
            intent.putExtra("type", 3)
            startActivity(intent)
        }
    }

    private fun onModuleNewsClick(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, HomeNewsLettersListActivity::class.java)
            intent.putExtra("infoId", details!!.infoId)
            intent.putExtra("title", item.text)
            startActivity(intent)
        }
    }

    private fun onModuleAgencyClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            // investOrganize!! throws if no agency has been set when this is tapped.
            BehaviorRequest.requestCompanyDetail(
                mContext,
                investOrganize!!.companyName,
                investOrganize!!.infoId
            )
        }
    }

    private fun onModuleShareItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        sharePosition: Int
    ) {
        if (view.id == R.id.sentenceCompanyShare) {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The parameter shadows the field, so the qualified name is needed to keep the
                // tapped position on the fragment after this handler returns.
                this@CompanyPublicFundFragment.sharePosition = sharePosition
                // The cast throws ClassCastException if the row at this position is not a
                // CompanyDetailSentenceBean, so every row that shows sentenceCompanyShare must
                // hold that type.
                var beanv2data =
                    mZhiAdapter.data[sharePosition] as CompanyDetailSentenceBean
                when (beanv2data.sentenceType) {
                    2, 3, 4, 5, 6 -> {
                        //分享的标题 信息点 + 内容
                        if (beanv2data.infoId.contains("baseListedGpdm")) {
                            // This takes the last six characters of infoId, for example
                            // "baseListedGpdm600519" gives "600519". The id contains the
                            // 14-character marker, so it is always longer than six here and the
                            // empty fallback is not reached.
                            val code =
                                if (beanv2data.infoId.length > 6) beanv2data.infoId.substring(
                                    beanv2data.infoId.length - 6,
                                    beanv2data.infoId.length
                                ) else ""
                            // Type 5 titles carry only the name and code, without the sentence
                            // text.
                            if (beanv2data.sentenceType != 5) {
                                shareTitles =
                                    beanv2data.infoName + "(" + code + ") " + beanv2data.sentence
                            } else {
                                shareTitles =
                                    beanv2data.infoName + "(" + code + ") "
                            }
                        } else {
                            shareTitles =
                                beanv2data.infoName + " " + beanv2data.sentence
                        }

                        // This map with eventId is sent for types 2, 3, 4 and 6. Type 5 builds its
                        // own map below, so eventId is not sent for it.
                        val params = HashMap<String, String>()
                        params["eventId"] = beanv2data.eventId.toString()
                        when (beanv2data.sentenceType) {
                            4 -> {
                                //机构研究
                                mPresenter?.agencyResearchShareList(params)
                            }
                            6 -> mPresenter?.tenHolderShareHedgeList(params)
                            5 -> {
                                val params = HashMap<String, String>()
                                params["dynamicId"] = beanv2data.id.toString()
                                // This asks for the first page, which starts at index 0, holding
                                // up to 10 entries.
                                params["pageSize"] = "10"
                                params["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(params)
                            }
                            else -> {
                                // Only types 2 and 3 reach here, because 4, 5 and 6 are matched
                                // above, so shareholderType is always "2" or "3".
                                params["shareholderType"] = beanv2data.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(params)
                            }
                        }
                    }
                    else -> {
                        // Types outside 2 to 6 are looked up by the sentence id instead of
                        // eventId.
                        val params = HashMap<String, String>()
                        params["id"] = beanv2data.id.toString()
                        mPresenter?.sentenceShare(params)
                    }
                }
            }
        }
    }


}
