package com.prinevio.kjj.ui.home.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.ToastUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgencyManageFund
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.BankHolderCompany
import com.prinevio.kjj.ui.home.bean.CompanyProductBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter

/**
 * 公募基金公司详情
 */
class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>()   , NewCompanyDetailsContract.CompanyDetail,
    ShareCompleteListener, View.OnClickListener {
    private var view19: View? = null
    private var view1: View? = null
    private var view2: View? = null
    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var view6: View? = null
    private var view7: View? = null
    private var view8: View? = null
    private var shareTitles: String = ""
    /**
     * Each successful allocation result appends three entries. The list is never cleared in this
     * class, and setData draws everything it holds.
     */
    private val entries = ArrayList<PieEntry>()
    private var view14: View? = null
    private var view16: View? = null
    private var view21: View? = null


    /**
     * Fills the shared share layout and renders it to a bitmap. types 1 shows rl_sharestatus1 with
     * TenHolderSharePicAdapter; any other value shows rl_sharestatus3 with
     * TenLTHolderShareDialogAdapter.
     */
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        view!!.findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        if (types == 1) {
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            val mAdapter = TenHolderSharePicAdapter(mActivity)
            view!!.findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)
        } else {
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val mAdapter = TenLTHolderShareDialogAdapter(mActivity)
            view!!.findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)
        }


        // Capture is posted so it runs after the new adapter rows are laid out; capturing at once
        // could measure the ScrollView before the list is filled.
        view!!.findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(view!!.findViewById(R.id.tenscrollview) as ScrollView)
        }
    }

    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val bean: DynamicSentenceBean = beans.dynamicSentenceBase

        view!!.findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(bean.sentence)) {
            view!!.findViewById<TextView>(R.id.tv_increaseshareContent).text = bean.sentence
        }
        if (!TextUtils.isEmpty(bean.publishTime)) {
            view!!.findViewById<TextView>(R.id.tv_increaseshareTime).text = bean.publishTime
        }


        val mAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = mAdapter

        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            // At most ten rows are drawn into the image; the see-more label appears only when more
            // than ten exist.
            if (beans.objectList.size > 10) {
                view!!.findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                mAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                view!!.findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                mAdapter.setList(beans.objectList)
            }
        }

        view!!.findViewById<ScrollView>(R.id.increasescrollview).post {
            getBitmapByView(view!!.findViewById(R.id.increasescrollview) as ScrollView)
        }
    }

    //券商研究
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {


        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE


        view!!.findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        val mAdapter = AgentResearchSharePicAdapter(mActivity)
        // Shares rv_shareList and tenscrollview with productionShareBitMap; each call replaces the
        // adapter, so only the latest list is drawn.
        view!!.findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
        mAdapter.setList(mlist)


        view!!.findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(view!!.findViewById(R.id.tenscrollview) as ScrollView)
        }
    }


    private fun setData() {
        val dataSet = PieDataSet(entries, "Election Results")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 0f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 1f
        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#FD7674"))
        colors.add(Color.parseColor("#83CFFF"))
        colors.add(Color.parseColor("#A0A2BE"))

        dataSet.colors = colors

        val data = PieData(dataSet)
        // Percent labels are configured but turned off again by setRundFuxing, so slices show no
        // values.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(8f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(Typeface.DEFAULT)
        view!!.findViewById<PieChart>(R.id.picChart).data = data

        // undo all highlights
        view!!.findViewById<PieChart>(R.id.picChart).highlightValues(null)
        // Must run after the chart data is set, because setRundFuxing casts the chart data to
        // PieData.
        setRundFuxing()
        view!!.findViewById<PieChart>(R.id.picChart).invalidate()
    }

    /**
     * 隐藏饼图各数据集的数值和图标
     */
    private fun setRundFuxing() {
        val mPieData = view!!.findViewById<PieChart>(R.id.picChart).data as PieData
        for (set: IDataSet<*> in mPieData.dataSets) {
            set.setDrawValues(false)
            set.setDrawIcons(false)
        }
        view!!.findViewById<PieChart>(R.id.picChart).invalidate()
    }


    override fun attentionCompany(bean: AttentionBean) {
        // Status 0 shows the followed message; every other value shows the unfollowed one.
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")
        } else {
            ToastUtils.showShort("已取消关注！")

        }
    }

    override fun companyAssetAllocationSuccess(detail: AssetAllocationBean?) {
        // Any failure while filling the section, such as a rate that does not parse, hides it
        // instead of crashing. Unlike the no-data branch, view19 stays in the container.
        try {
            if (detail != null && detail.id != null) {
                view!!.findViewById<LinearLayout>(R.id.ll_zichang).visibility = View.VISIBLE

                // Only the first ten characters are shown; shorter values leave the label
                // unchanged.
                if (detail.reportTime.length >= 10) {
                    view!!.findViewById<TextView>(R.id.tv_fundcomanyTime).text = "更新 " + detail.reportTime.subSequence(
                        0, 10
                    )
                }
                // Empty text, or text containing "-", shows as "0.0%" and adds a zero slice below.
                view!!.findViewById<TextView>(R.id.tv_gurate).text = if (detail.stockRate.isNotEmpty() && !detail.stockRate.contains("-")) detail.stockRate else "0.0%"
                view!!.findViewById<TextView>(R.id.tv_otherrate).text = if (detail.bondRate.isNotEmpty() && !detail.bondRate.contains("-")) detail.bondRate else "0.0%"
                view!!.findViewById<TextView>(R.id.tv_moneyrate).text = if (detail.moneyRate.isNotEmpty() && !detail.moneyRate.contains("-")) detail.moneyRate else "0.0%"

                // Entries go in stock, money, bond order, matching the three colors in setData.
                // The labels above follow stock, bond, money order.
                if (!TextUtils.isEmpty(detail.stockRate) && !detail.stockRate.contains("-")) {
                    // The last character is dropped before parsing, so "35.2%" becomes 35.2f. Text
                    // with no trailing unit loses a digit, and non-numeric text throws into the
                    // catch below.
                    entries.add(PieEntry(detail.stockRate.subSequence(0, detail.stockRate.length - 1).toString().toFloat()))

                } else {
                    entries.add(PieEntry(0f))
                }

                if (!TextUtils.isEmpty(detail.moneyRate) && !detail.moneyRate.contains("-")) {
                    entries.add(PieEntry(detail.moneyRate.subSequence(0, detail.moneyRate.length - 1).toString().toFloat()))
                } else {
                    entries.add(PieEntry(0f))
                }
                if (!TextUtils.isEmpty(detail.bondRate) && !detail.bondRate.contains("-")) {
                    entries.add(PieEntry(detail.bondRate.subSequence(0, detail.bondRate.length - 1).toString().toFloat()))
                } else {
                    entries.add(PieEntry(0f))
                }


                view!!.findViewById<PieChart>(R.id.picChart)
                    .setCenterText(generateCenterSpannableText(detail.netAssets.toString()))
                setData()

            } else {
                view!!.findViewById<LinearLayout>(R.id.ll_zichang).visibility = View.GONE
                // With no data or no id, the section view is removed from the container, not just
                // hidden.
                view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view19)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view!!.findViewById<LinearLayout>(R.id.ll_zichang).visibility = View.GONE
        }

    }

    override fun companyBankProductListSuccess(detail: MutableList<CompanyProductBean>?) {
        if (detail != null && detail.size > 0) {
            // Bank and broker results share mBankAdapter; whichever result arrives last sets the
            // type and list.
            mBankAdapter.setTypes(1)
            mBankAdapter.setList(detail)
        } else {
            // Either empty bank or broker result removes view21, even if the other call filled it.
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view21)
        }
    }

    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        if (mlist != null && mlist.size > 0) {
            mBankAdapter.setTypes(2)
            mBankAdapter.setList(mlist)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view21)
        }
    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>) {
        if (mlist.size > 0) {
            bankHolderAdapter.setList(mlist)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view14)
        }

    }

    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>) {
        if (mlist.size > 0) {
            agencyGuanAdapter.setList(mlist)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view16)
        }
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        // A null or empty list produces no share image and no message.
        if (mlist != null && mlist.size > 0) {
            productionShareBitMap2(mlist)
        }
    }

}
