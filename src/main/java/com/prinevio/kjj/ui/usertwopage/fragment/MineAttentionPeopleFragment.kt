/*
 * Shows the signed-in user's followed people as a paged list: MyAttentionPresenter fetches the
 * pages and MyAttentionPeopleAdapter renders them. Loads start from onResume, from the first
 * onSupportVisible and from a LOGINREFRESH event. loadData(type) sends the page request, and the
 * presenter answers in myAttentionPeopleListSuccess. That callback replaces rows, appends rows or
 * ends paging depending on whether page is 0. IsHasList swaps between the content and empty views
 * and needs the inflated view.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.usertwopage.adapter.MyAttentionPeopleAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MyAttentionContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyAttentionPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MineAttentionPeopleFragment : BaseKotlinListFragmentToSignNew<MyAttentionPresenter>(), MyAttentionContract.View{
    private var isImport: Boolean? = false
    private var searchContent: String? = ""
    private var latestSeachContent: String? = ""
    /**
     * Built on first use from activity!!, so the first access must happen while the fragment is
     * attached to an activity, or it throws.
     */
    private val attentionAdapter: MyAttentionPeopleAdapter by lazy { MyAttentionPeopleAdapter(activity!!) }
    private var showTime = ""
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    @SuppressLint("UseRequireInsteadOfGet")
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            getView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showContent()
            getView()?.findViewById<RecyclerView>(R.id.recyclerView_list)!!.visibility = View.VISIBLE
        } else {
            getView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showEmpty()
            getView()?.findViewById<RecyclerView>(R.id.recyclerView_list)!!.visibility = View.GONE
            getView()?.findViewById<ImageView>(R.id.image_empty_view)!!.setImageResource(R.mipmap.ic_noattention)
            getView()?.findViewById<TextView>(R.id.txt_no_data_hint)!!.text = ("暂无关注")
            getView()?.findViewById<TextView>(R.id. txt_just_hint)!!.text ="去看看人物"
            // OR-ing keeps the existing paint flags and adds the underline, so repeated empty
            // states leave the flags unchanged.
            getView()?.findViewById<TextView>(R.id. txt_just_hint)!!.paint.flags = getView()?.findViewById<TextView>(R.id. txt_just_hint)!!.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            getView()?.findViewById<TextView>(R.id. txt_just_hint)!!.visibility = View.VISIBLE
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Starts empty so nothing shows until a first page arrives.
        IsHasList(false)
        showTime = ""
        getView()?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = attentionAdapter
        // Opens the detail for the tapped row's infoId; a null row is skipped by let.
        attentionAdapter.setOnItemClickListener { _, _, position ->
           attentionAdapter.data[position]?.let { BehaviorRequest.requestPeopleDetail(attentionAdapter.mContext, it.infoId) }
        }
        // The hint opens search only if the tap is not a fast double click, and then only through
        // needLoginJump's callback.
        getView()?.findViewById<TextView>(R.id. txt_just_hint)!!.setOnClickListener{
            if (!DeviceUtils.isFastDoubleClick()){
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity(SearchTotalActivity::class.java)
                    }
                })
            }
        }
    }


    /**
     * Sends a request only when logged in; otherwise the screen is left as it is. page comes from
     * the base class and is sent as a string, so page 2 gives pageIndex "2" with pageSize "15".
     * The type argument is not read.
     */
    override fun  loadData(type: Int){
        if (UserConstans.isLogin()){
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.myAttentionPeopleList(map)
        }
    }
    override fun hideLoading() {

    }

    override fun netWorkFinish() {

    }

    override fun showLoading() {

    }

    override fun showError(msg: String?) {
    }

    override fun myAttentionFundListSuccess(bean: MutableList<ProductInfo>?) {

    }

    override fun myAttentionCompanyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }    @SuppressLint("UseRequireInsteadOfGet")
    override fun myAttentionPeopleListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
        // Page 0 chooses between the content and empty state and replaces the adapter data, while
        // later pages only append. For example, 15 rows on page 0 show exactly those rows, and a
        // null or empty reply on page 0 shows the empty view.
        if (page == 0) {
            if (bean!=null&&bean.size > 0) {
                IsHasList(true)
                attentionAdapter.setList(bean)
            } else {
                IsHasList(false)
            }
        } else {
            if (bean!=null&&bean.size > 0) {
                bean.let { attentionAdapter.addData(it) }
            } else {
                // An empty later page, such as page 3 returning no rows, tells the refresh layout
                // there is nothing more to load. This lookup also needs the view to exist.
                getView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun myAttentionAgencyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
    override fun onResume() {
        super.onResume()
        // Reloads on every resume while logged in. When logged out, it only switches to the empty
        // state and does not clear the adapter's rows.
        if (UserConstans.isLogin()) {
            loadData()
        } else {
            IsHasList(false)
        }
    }
    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // isFirstload limits this load to the first time the fragment becomes visible, and it is
        // cleared right after the call.
        if (isFirstload) {
            loadData()
            isFirstload = false
        }
    }
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // LOGINREFRESH reloads the list; JUMP_HOME_SEARCH_SUBJECT_REFRESH and every other code are ignored.
            EventConstants.LOGINREFRESH -> loadData()
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {}
            else -> {}
        }
    }
    companion object {
        fun newInstance(): MineAttentionPeopleFragment {
            return MineAttentionPeopleFragment()
        }
    }

}
