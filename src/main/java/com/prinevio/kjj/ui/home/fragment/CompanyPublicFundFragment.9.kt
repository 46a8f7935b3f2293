package com.prinevio.kjj.ui.home.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.dialog.ExplainDialog
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.CompanyFundListActivity
import com.prinevio.kjj.ui.home.CompanyHoldFundListActivity
import com.prinevio.kjj.ui.home.CompanyNewsAnnouncementListActivity
import com.prinevio.kjj.ui.home.CompanyTransactionListActivity
import com.prinevio.kjj.ui.home.CompanyfinancialListActivity
import com.prinevio.kjj.ui.home.FundManagerListActivity
import com.prinevio.kjj.ui.home.bean.AgencyManageFund
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.InvestmentAgencyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitorType

/**
 * Company detail page for a public fund company. Clicks open list screens keyed by details' infoId
 * or name, and presenter callbacks fill or drop sections and build share images.
 */
class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener,
  View.OnClickListener {
  var companyname: String = ""
  var isOranize: String = ""
  var isJigou: String = ""
  var moudleList: ArrayList<ModuleListBean> = ArrayList()
  var page = 0
  var details: CompanyDetailsBean? = null
  var bean: PersonalDetailsBean = PersonalDetailsBean()
  lateinit var tabStr: Array<String>
  lateinit var mAdapter: ViewPagerFragmentAdapter


  var shareUrl: String = ""
  var shareTitle: String = ""

  /*机构*/
  var investOrganize: InvestmentAgencyBean? = null
  var managerNum: Int = 0
  var fundNum: Int = 0

  /**
   * Section views held so callbacks can remove a section from ll_contentview when it has no data.
   */
  var view1: View? = null
  var view2: View? = null
  var view3: View? = null
  var view4: View? = null
  var view5: View? = null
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


  /**
   * Every branch reads details with !!, so clicks are expected only after details is set.
   * Hold-fund lists pass type "1" with the full name gsqc, or type "0" with a "持仓…的基金" title built
   * from gsjc.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.ll_hold_financial -> {//公司持仓公募基金
        val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
        intent.putExtra("type", "1")
        intent.putExtra("companyname", details!!.gsqc)
        intent.putExtra("infoId", details!!.infoId)
        mContext!!.startActivity(intent)
      }
      R.id.tv_hold_financial_more -> {//持仓基金
        val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
        intent.putExtra("type", "0")
        intent.putExtra("companyname", String.format("持仓%s的基金", details!!.gsjc))
        intent.putExtra("infoId", details!!.infoId)
        mContext!!.startActivity(intent)
      }
      R.id.tv_star_fund_more -> {//各渠道明星基金
        val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
        intent.putExtra("type", "1")
        intent.putExtra("companyname", details!!.gsqc)
        intent.putExtra("infoId", details!!.infoId)
        mContext!!.startActivity(intent)
      }
      R.id.ll_hold_financial_str -> {//持仓基金
        val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
        intent.putExtra("type", "0")
        intent.putExtra("companyname", String.format("持仓%s的基金", details!!.gsjc))
        intent.putExtra("infoId", details!!.infoId)
        mContext!!.startActivity(intent)
      }
      R.id.tv_star_fund -> {
        // Unlike the other branches, this passes the companyname property, which starts empty,
        // rather than a name from details.
        val intent = Intent(mContext, CompanyFundListActivity::class.java)
        intent.putExtra("type", "0")
        intent.putExtra("companyname", companyname)
        intent.putExtra("infoId", details!!.infoId)
        mContext!!.startActivity(intent)
      }
      R.id.tv_production_more -> {//产品
        val intent = Intent(mContext, FundManagerListActivity::class.java)
        intent.putExtra("type", "0")
        intent.putExtra("infoId", details!!.infoId)
        intent.putExtra("title", details!!.gsqc)
        mContext?.startActivity(intent)
      }
      R.id.tv_trade_more -> {//交易
        val intent = Intent(mContext, CompanyTransactionListActivity::class.java)
        intent.putExtra("infoId", details!!.infoId)
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
      }

      R.id.tv_new_bulletin_more -> {//最新公告
        val intent = Intent(mContext, CompanyNewsAnnouncementListActivity::class.java)
        intent.putExtra("company", details!!.gsqc)
        intent.putExtra("infoId", details!!.infoId)
        mContext?.startActivity(intent)
      }

      R.id.tv_quick_report -> {//快报
        // The five financial-list buttons differ only in the type extra (3, 4, 5, 6, 9). Only the
        // company name is passed, with no infoId.
        val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
        intent.putExtra("type", "3")
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
      }

      R.id.tv_annual_report -> {//年报
        val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
        intent.putExtra("type", "4")
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
      }
      R.id.tv_quarterly_report -> {//季报
        val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
        intent.putExtra("type", "5")
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
      }

      R.id.tv_index_report -> {//指标
        val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
      }
      R.id.tv_more -> {
        val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
        intent.putExtra("type", "9")
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
      }

      R.id.iv_explain -> {//公司旗下在管产品进入A股上市公司的十大股东或十大流通股东，重点关注哦~。
        // Rapid repeat taps are ignored, so only one explanation dialog opens. It cannot be
        // dismissed by touching outside it.
        if (!DeviceUtils.isFastDoubleClick()) {
          val dialog: Dialog = ExplainDialog(mActivity, "公司旗下在管产品进入A股上市公司的十大股东或十大流通股东，重点关注哦~。")
          dialog.setCanceledOnTouchOutside(false)
          dialog.show()
        }
      }
    }
  }

  override fun onMessageEvent(event: MessageEvent) {
    super.onMessageEvent(event)
    // Code 96 refreshes the monitor icon and 561 the attention icon, both keyed by details.esId.
    // details must be set and the layout must hold those ImageViews, or the !! or the cast throws.
    if (event.eventCode == 96) {
      monitorType((view?.findViewById<View>(R.id.tv_monitor) as ImageView), details!!.esId.toString(), 1)
    } else if (event.eventCode == 561) {
      attentionType((view?.findViewById<View>(R.id.tvAttention) as ImageView), details!!.esId.toString())
    }
  }

  override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
    // A null or empty list removes the whole view16 section from ll_contentview instead of showing
    // an empty list. A non-empty one sets the adapter's types to 1 before filling it.
    if (mlist != null && mlist.size > 0) {
      getAgencyGuanAdapter().types = 1
      getAgencyGuanAdapter().setList(mlist)
    } else {
      (view?.findViewById<View>(R.id.ll_contentview) as LinearLayout).removeView(view16)
    }
  }

  override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
    // A null or empty holder list builds no share image and gives no feedback.
    if (mlist != null && mlist.size > 0) {
      productionShareBitMap(mlist, 1)
    }
  }

  override fun sentenceShareSuccess(detail: SentenceShareBean) {
    // Assumes sharePosition still indexes the tapped sentence in the adapter's data and that the
    // item is a CompanyDetailSentenceBean. Otherwise the lookup or the cast throws.
    productionShareBitMap(getMZhiAdapter().data[sharePosition] as CompanyDetailSentenceBean, detail)
  }

  /**
   * Index into getMZhiAdapter().data, read when a sentence share result arrives. It stays 0 until
   * assigned.
   */
  private var sharePosition = 0

  override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
    productionShareBitMap1(mlist)
  }
}
