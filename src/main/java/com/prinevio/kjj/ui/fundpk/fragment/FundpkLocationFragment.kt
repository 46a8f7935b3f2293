/*
 * Shows a list of funds in one of three modes chosen by the "type" argument: 0 reads the locally
 * stored comparison list from FundSelectDetailConstans, 1 asks the presenter for hot funds, and 2
 * asks for the logged-in user's followed funds page by page. Presenter callbacks fill or extend
 * the one shared adapter, and IsHasList switches between the list and the empty-state view.
 * Deleting a row or clearing all changes the stored list. Clearing posts REFRESH_LOCATION_ARTICLE,
 * which this fragment's own onMessageEvent receives and answers by reloading.
 */
package com.prinevio.kjj.ui.fundpk.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.data.FundSelectDetailConstans
import com.prinevio.kjj.ui.fundpk.adapter.FundpkRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.contract.FundPKContract
import com.prinevio.kjj.ui.fundpk.presenter.FundPKPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

import kotlinx.android.synthetic.main.fragment_list.*

import java.util.Collections

/**
 * @Description:基金对比-自选fragmrent(0)/基金对比-热门推荐fragmrent(1)/基金对比-我的关注fragmrent(2)
 */
class FundpkLocationFragment : BaseKotlinListFragmentToSignNew<FundPKPresenter>(), FundPKContract.View,
    View.OnTouchListener {
    private val attentionAdapter by lazy { FundpkRecyclerAdapter() }
    /**
     * Read lazily through arguments!!, so a fragment built without newInstance throws on first
     * access of type.
     */
    private val type by lazy { arguments!!.getInt("type") }
    companion object {
        fun newInstance(type: Int): FundpkLocationFragment {
            val args = Bundle()
            args.putInt("type",type)
            val fragment = FundpkLocationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    /**
     * The empty state always uses the no-comparison image and text, whichever of the three types
     * is showing.
     */
    fun IsHasList(ishas: Boolean) {
        if (ishas) {
            recyclerView_list.visibility = View.VISIBLE
            ll_nodate.visibility = View.GONE
        } else {
            ll_nodate.visibility = View.VISIBLE
            recyclerView_list.visibility = View.GONE
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.text = "暂无对比记录"
            txt_just_hint.visibility = View.GONE
            txt_just_hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
            txt_just_hint.visibility = View.GONE
        }
    }
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Starts in the empty state until loadData or a presenter callback reports rows.
        IsHasList(false)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            it.adapter = attentionAdapter
            // Only type 0 sets the adapter's fund type; types 1 and 2 keep whatever the adapter
            // starts with.
            if (type == 0) {
                attentionAdapter.setFundType(0)
            }
        }
        attentionAdapter.setOnItemChildClickListener { adapter, v, i ->
            when (v.id) {
                R.id.iv_delete -> {
                    // A second tap inside the double-click window is ignored, so one quick double
                    // tap cannot remove two rows.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        var fundpklist = attentionAdapter.data.get(i)
                        // The code is removed from the stored list as well as the adapter, so a
                        // later reload does not bring the row back.
                        FundSelectDetailConstans.removePkCode(fundpklist)
                        attentionAdapter.removeAt(i)
                        attentionAdapter.notifyDataSetChanged()
                        // Removing the last row hides clear-all and shows the empty state,
                        // matching what loadData shows for an empty stored list.
                        if (attentionAdapter.data.isEmpty()) {
                            tv_clearall.visibility = View.GONE
                            IsHasList(false)
                        }
                    }

                }
                R.id.iv_more -> {
                    val fundpklist = attentionAdapter.data[i]
                    // Opens the fund's detail using both the row's infoId and fundCode.
                    BehaviorRequest.requestFundDetail(mContext, fundpklist.infoId,fundpklist.fundCode)
                }
            }

        }

        txt_just_hint.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity(SearchTotalActivity::class.java)
            }
        }
        tv_clearall.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // REFRESH_LOCATION_ARTICLE is also handled by this fragment in onMessageEvent, which reloads and so
                // shows the now empty state.
                FundSelectDetailConstans.clearDatas()
                EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
            }
        }
    }

    /**
     * The loadtype argument is not used; the branch depends only on type, and type 0 fills the
     * adapter at once without the presenter.
     */
    override fun loadData(loadtype: Int) {
        if(type==0){
            var fundList = FundSelectDetailConstans.fundList()
            LogUtil.e("fundpklist===" + fundList.size)
            if (fundList.size > 0) {
                IsHasList(true)
                //反转集合，可以让最后加入的集合在最前
                Collections.reverse(fundList)
                attentionAdapter.setList(fundList)
                tv_clearall.visibility = View.VISIBLE
            } else {
                tv_clearall.visibility = View.GONE
                IsHasList(false)
            }
        }else if(type==1){
            mPresenter?.searchHomeFundHot()
        }else if(type==2){
            if(UserConstans.isLogin()){
                var map = HashMap<String, String>()
                // page comes from the base class; the callbacks treat page 0 as the first page and
                // any other value as a page to append.
                map["pageIndex"] = "${page}"
                map["pageSize"] = "15"
                mPresenter?.myAttentionFundList(map)
            }else{
                // With no login no request is made and the empty state is shown.
                IsHasList(false)
            }
        }

    }

    /**
     * Page 0 replaces the rows or shows the empty state when nothing came back; later pages
     * append, and an empty later page leaves the existing rows as they are.
     */
    override fun myAttentionFundListSuccess(mlist: List<ProductInfo>) {
        mlist.let {
            if (page == 0) {
                if (it.size > 0) {
                    IsHasList(true)
                    attentionAdapter.setList(it)
                } else {
                    IsHasList(false)
                }
            } else {
                if (it.size > 0) {
                    attentionAdapter.addData(it)
                }
            }
        }
    }

    /**
     * The loading, error and finish callbacks do nothing, so a failed request leaves the list and
     * empty state as they were.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Leaves the list untouched; rows for type 1 are set only in searchHomeFundHot.
     */
    override fun searchHomeFundlist(mlist: List<SearchHomeFundBean>) {

    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true consumes every touch that reaches the root view, so touches do not fall
        // through to views lying behind this fragment.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(this)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH is ignored. REFRESH_LOCATION_SELECT only redraws the current rows, while REFRESH_LOCATION_ARTICLE reloads the data
        // first.
        if(event.eventCode!=EventConstants.LOGINREFRESH){
            if (event.eventCode == EventConstants.REFRESH_LOCATION_SELECT) {
                attentionAdapter.notifyDataSetChanged()

            } else if (event.eventCode == EventConstants.REFRESH_LOCATION_ARTICLE) {
                // Called with no argument, relying on the base class default for loadtype; for
                // types 1 and 2 the rows change later, when the presenter calls back.
                loadData()
                attentionAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>) {
        mlist.let {
            // Follows the same paging rules as myAttentionFundListSuccess: page 0 replaces or
            // empties, later non-empty pages append.
            if (page == 0) {
                if (it.size > 0) {
                    IsHasList(true)
                    attentionAdapter.setList(it)
                } else {
                    IsHasList(false)
                }
            } else {
                if (it.size > 0) {
                    attentionAdapter.addData(it)
                }
            }
        }
    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

}
