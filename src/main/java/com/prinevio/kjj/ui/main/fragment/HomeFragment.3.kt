package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import java.util.ArrayList
import java.util.HashMap

class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View, View.OnClickListener,
    ShareCompleteListener, StrPositionOnClickListener, SentencePositionOnClickListener {

    /**
     * This is sent as "type" with each sentence request and starts at 1.
     */
    private var infoType = 1

    private var shareTitles = ""


    /**
     * @method 请求首页广告
     */
    private fun mainAdvertRequest() {
        val map = HashMap<String, String>()
        map["seatId"] = "first_page"
        map["uniqueId"] = AppConstans.getUUid()
        // This put replaces the value stored on the line above under the same key, so only this
        // one is sent. The !! makes a null id throw here, before getMainAd is called.
        map["uniqueId"] = AppConstans.getUUid()!!
        mPresenter?.getMainAd(map)
    }


    private fun moveTabSelect(type: String) {
        // Only "1" selects the down tab. Any other string, including an empty one, selects the up
        // tab.
        if (type == "1") {
            getHeadView().findViewById<TextView>(R.id.tv_upRank).isSelected = false
            getHeadView().findViewById<TextView>(R.id.tv_downRank).isSelected = true

        } else {
            getHeadView().findViewById<TextView>(R.id.tv_upRank).isSelected = true
            getHeadView().findViewById<TextView>(R.id.tv_downRank).isSelected = false
        }
    }

    /**
     * All five titles, underlines and content blocks are reset here, so the caller highlights a
     * single tab after this.
     */
    private fun noSelectTitle() {
        getHeadView().findViewById<TextView>(R.id.tv_seeCompany)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        getHeadView().findViewById<TextView>(R.id.tv_seeBoss)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        getHeadView().findViewById<TextView>(R.id.tv_seeFund)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        getHeadView().findViewById<TextView>(R.id.tv_seeZiben)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        getHeadView().findViewById<TextView>(R.id.tv_seeSentence)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))

        getHeadView().findViewById<View>(R.id.line_one).visibility = View.INVISIBLE
        getHeadView().findViewById<View>(R.id.line_two).visibility = View.INVISIBLE
        getHeadView().findViewById<View>(R.id.line_three).visibility = View.INVISIBLE
        getHeadView().findViewById<View>(R.id.line_four).visibility = View.INVISIBLE
        getHeadView().findViewById<View>(R.id.line_five).visibility = View.INVISIBLE

        getHeadView().findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
        getHeadView().findViewById<LinearLayout>(R.id.ll_people).visibility = View.GONE
        getHeadView().findViewById<LinearLayout>(R.id.ll_fund).visibility = View.GONE
        getHeadView().findViewById<LinearLayout>(R.id.ll_ziben).visibility = View.GONE
        getHeadView().findViewById<LinearLayout>(R.id.ll_sentence).visibility = View.GONE


    }

    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>?, types: Int) {
        // The title is whatever shareTitles holds at call time, which is empty until something
        // assigns it.
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        // Only 1 selects the first layout and its adapter. Every other value shows the third
        // layout.
        if (types == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            val adapter = TenHolderSharePicAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val adapter = TenLTHolderShareDialogAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        }




        // The capture is posted to the view's queue so it runs after the adapter rows set above
        // have had a layout pass. Capturing at once could give an empty or short bitmap.
        requireView().findViewById<LinearLayout>(R.id.ll_tenscrollview).post {
            val view = requireView().findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)

        }
    }

    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean?) {
        // The !! throws on a null bean, so from here on beans is non-null and the null check below
        // is always true.
        val dynamicSentenceBase: DynamicSentenceBean?=beans!!.getDynamicSentenceBase()
        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(dynamicSentenceBase!!.getSentence())) { //有原句
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text =
                dynamicSentenceBase!!.getSentence()
        }
        requireView().findViewById<TextView>(R.id.tv_increaseshareTime).text = dynamicSentenceBase!!.getPublishTime()
        val adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = adapter
        if (beans != null && beans!!.getObjectList() != null && beans!!.getObjectList().size > 0) {
            // With more than 10 items, only the first 10 are shown and the "see more" hint
            // appears. With exactly 10, all are shown and the hint is hidden.
            if (beans.getObjectList().size > 10) {//需要显示更多的
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                adapter.setList(beans.getObjectList().subList(0, 10))
            } else { //不需要
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                adapter.setList(beans.getObjectList())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_increasescrollview).post {
            val view = requireView().findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(view)

        }
    }

    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>?) {
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        val adapter = AgentResearchShareAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
        // A null list takes the else branch: the hint is hidden and null goes to setList.
        if (mlist != null && mlist.size > 10) {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility = View.VISIBLE
            adapter.setList(mlist.subList(0, 10))
        } else {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility = View.GONE
            adapter.setList(mlist)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_tenscrollview).post {
            val view = requireView().findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)
        }
    }

    /**
     * @method 获取当前自选产品数据
     */
    private fun requestMonitorOptionalStatictisc() {
        mPresenter?.getMonitorOptionalData()
    }

    private fun requestNewsLetter() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "1"
        // Only the first page is fetched, capped at 3 items.
        map["pageSize"] = "3"
        mPresenter?.newsLetterList(map)
    }


    private fun requestShareList(bean: CompanyDetailSentenceBean) {
        val map = HashMap<String, String>()
        map["eventId"] = bean.eventId.toString()
        // Each sentenceType picks its own presenter call. Any type other than 4, 5 or 6 is passed
        // on as shareholderType.
        if ( bean.sentenceType == 4) { //机构调研
            mPresenter?.agencyResearchShareList(map,2)
        }else if ( bean.sentenceType == 6) { //十大股东对冲
            mPresenter?.tenHolderShareHedgeList(map, 2)
        }else if (bean.sentenceType == 5) { //股东变动
            // This new map shadows the outer one, so eventId is not sent for this type. Paging
            // starts at 0 here, while the newsletter request starts at 1.
            val map =HashMap<String,String>()
            map["dynamicId"] = "${bean.id}"
            map["pageSize"] = "10"
            map["pageIndex"] = "0"
            mPresenter?.sentenceIncreaseDetail(map)
        } else {
            // Only this branch sends shareholderType, and it always equals the bean's
            // sentenceType.
            map["shareholderType"] = "${bean.sentenceType}"
            mPresenter?.seeMoreShareTenHolder(map, 2)
        }
    }


    private fun searchHomePersionStarClick(mlist:  List<SearchHomePersionStarBean>, i: Int, fragment:HomeFragment, view:View) {

        // An empty infoId opens nothing. i must be a valid index, or the list access throws.
        if (mlist[i].getInfoId().length > 0) {
            BehaviorRequest.requestPeopleDetail(fragment.mContext,mlist[i].infoId)
        }
    }

    private fun searchHomeFundHotClick(mlist:  List<ProductInfo>, i: Int, fragment: HomeFragment, view: View) {
        if (mlist[i].getInfoId().length > 0) {
            BehaviorRequest.requestFundDetail(fragment.context,mlist[i].infoId, "")
        }
    }

    private fun searchHomeZibenHotClick(
        list: List<HomeHotZibenBean>,
        i: Int,
        view: View
    ) {
        if (list[i].getInfoId().length > 0) {
            // no detail page is opened for this item
        }
    }

    private fun searchSentenceHotSuccessClick(
        list: List<CompanyDetailSentenceBean>,
        i: Int,
        fragment: HomeFragment, view: View
    ) {
        if (list[i].getInfoId().length > 0) {
            // Type 1 and unknown types open nothing. Type 3 picks its page by a substring of
            // infoId, and an id matching neither substring opens nothing.
            if (list[i].getInfoType() == 1) { //公司
            } else if (list[i].getInfoType() == 2) { //人
                BehaviorRequest.requestPeopleDetail(fragment.context,list[i].infoId)
            } else if (list[i].getInfoType() == 3) {
                if (list[i].getInfoId().contains("baseProduct")) {//公募基金产品
                    BehaviorRequest.requestFundDetail(fragment.context,list[i].infoId, "")
                } else if (list[i].getInfoId().contains("basePrivetProduct")){ //私募基金产品
                    val intent = Intent(fragment.mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", list[i].infoId)
                    fragment.startActivity(intent)
                }

            }


        }
    }


    private fun sentenceRequest() {
        val map = HashMap<String, String>()
        // page comes from the base list fragment. Each request asks for 5 sentences of the current
        // infoType, stamped with DateUtil.getTime().
        map["pageIndex"] = "$page"
        map["pageSize"] = "5"
        map["type"] = "$infoType"
        map["dateTime"] = DateUtil.getTime()
        mPresenter?.HomeSentenceList(map)
    }

    enum class ColorType {
        red,
        blue,
        yellow,
        green,
        purple
    }

    /**
     * 设置k线数据
     */
    private fun setALine(
        c: ColorType,
        values: ArrayList<Entry>
    ): LineDataSet {
        // The label is "ma" followed by the enum constant's name, so ColorType.red gives "mared".
        // This is why the constants are lowercase.
        return setALine(c, values, "ma$c")
    }

}
