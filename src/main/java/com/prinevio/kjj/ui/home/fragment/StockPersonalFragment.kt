/*
 * Lists the companies linked to a person, using the type, companyName and userName arguments that
 * newInstance stores. Each time the fragment becomes visible it sends these to the presenter's
 * getPersonRoleCompany. The presenter answers through getPersonRoleCompanySuccess, which either
 * fills the adapter or switches to the empty layout. Tapping a row opens that company's details
 * unless the tap is a fast double click. Most other contract callbacks have empty bodies.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.PersonalCompanyRecyclerAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailsContract
import com.prinevio.kjj.ui.home.presenter.PersonalStockPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.widget.SpacesItemDecoration

@SuppressLint("UseRequireInsteadOfGet")
class StockPersonalFragment : BaseKotlinListFragmentToSign<PersonalStockPresenter>() , PersonDetailsContract.CompanyDetail {

    /**
     * Created on first access, so mActivity must already be set when initView first touches it.
     */
    private val recyclerAdapter : PersonalCompanyRecyclerAdapter by lazy {
        PersonalCompanyRecyclerAdapter(mActivity)
    }

    private val spacesItemDecoration:SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(
            R.color.color_F5F5F5, dp2px(mActivity,5f), 0f, 0f
        )
    }

    /**
     * Read lazily from the arguments bundle; a missing bundle throws here, while a missing key
     * yields null, which the later !! uses reject.
     */
    private val type by lazy {
        arguments!!.getString("type")
    }
    // 获取人物详情的公司列表时，需传递查询姓名
    private val userName by lazy {
        arguments!!.getString("userName")
    }
    // 获取人物详情的公司列表时，需传递公司查询名称
    private val companyName by lazy {
        arguments!!.getString("companyName")

    }

    companion object{
        /**
         * The code is stored as "type" and later parsed with toInt, so it should be numeric text
         * such as "1".
         */
        fun newInstance(companyName: String, userName: String, code: String): StockPersonalFragment {
            val args = Bundle()
            args.putString("type", code)
            args.putString("companyName", companyName)
            args.putString("userName", userName)
            val fragment = StockPersonalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Looks up the list through the fragment's view rather than the mView parameter, so
        // nothing is bound if view is still null.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView_list)
        recyclerView?.adapter = recyclerAdapter
        recyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The clicked row's companyName is what the detail request receives.
                val list = recyclerAdapter.data[position]
                BehaviorRequest.requestCompanyDetail1(mContext,list.companyName)
            }
        }

    }

    override fun loadData(loadType: Int) {

    }

    fun isShowList(b: Boolean) {
        // Exactly one of the list and the empty-state layout is visible after each call;
        // requireView throws if the view is gone.
        if (b) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
        }
    }

    override fun onErrorCode(model: BaseModel<*>) {

    }

    /**
     * 没有数据，显示空布局
     */
    override fun noData(msg: String) {
        isShowList(false)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {

        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        val map = HashMap<String, String>()
        // Runs on every visibility, so the list is requested again each time; userName is sent
        // under the key humanName, and a null argument throws.
        map["companyName"] = companyName!!
        map["humanName"] = userName!!
        map["type"] = type!!
        mPresenter?.getPersonRoleCompany(map)
    }

    override fun getPersonRoleCompanySuccess(detail: PersonRoleCompanyBean?) {
        if (detail != null) {
            // A null bean, a null resultList or an empty one all lead to the empty layout; three
            // results, for example, show the list.
            if (detail.resultList != null && detail.resultList.size > 0) {
                isShowList(true)
                // A type of "2" becomes setType(2); text that is not an integer throws
                // NumberFormatException.
                recyclerAdapter.setType(type!!.toInt())
                recyclerAdapter.setList(detail.resultList)
            } else {
                isShowList(false)
            }
        } else {
            isShowList(false)
        }
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String) {

    }

    override fun persionSentenceListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun sentenceShareSuccess(bean: SentenceShareBean?) {

    }

    override fun attentionPeople(bean: AttentionBean?) {

    }

    override fun isAttentionPeople(bean: AttentionBean?) {

    }

    override fun netWorkFinish() {

    }


}
