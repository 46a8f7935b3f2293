/*
 * Shows the signed-in user's followed entries as a paged list, requested through
 * MyAttentionPresenter.myAttentionAgencyList and rendered by MyAttentionCompanyAdapter. Loads
 * start from onResume and from a LOGINREFRESH event. loadData(type) sends the page request, and
 * the presenter answers in myAttentionAgencyListSuccess, the only result callback here with a
 * body. Page 0 replaces the rows or shows the empty state through IsHasList, while later pages
 * append rows or end load-more. Tapping an item and tapping the empty-state hint both go through
 * needLoginJump.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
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
import com.prinevio.kjj.ui.usertwopage.adapter.MyAttentionCompanyAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MyAttentionContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyAttentionPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MineAttentionZibenFragment : BaseKotlinListFragmentToSignNew<MyAttentionPresenter>(), MyAttentionContract.View{
    private var isImport: Boolean? = false
    private var searchContent: String? = ""
    private var latestSeachContent: String? = ""
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_text_top, null)
    }
    /**
     * Created lazily from activity!!, so the first use must come while the fragment is attached,
     * or it throws.
     */
    private val attentionAdapter: MyAttentionCompanyAdapter by lazy { MyAttentionCompanyAdapter(activity!!) }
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
            getView()?.findViewById<TextView>(R.id. txt_just_hint)!!.text ="去看看金融"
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
        // Starts in the empty state until a first page arrives.
        IsHasList(false)
        showTime = ""
        getView()?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = attentionAdapter
        // Unlike a direct open, the detail request runs inside needLoginJump's callback and uses
        // the tapped row's companyName. A null row is skipped by let.
        attentionAdapter.setOnItemClickListener { adapter, view, position ->
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    attentionAdapter.data[position]?.let { BehaviorRequest.requestCompanyDetail1(attentionAdapter.mContext, it.companyName) }
                }

            })
        }
        getView()?.findViewById<TextView>(R.id. txt_just_hint)!!.setOnClickListener{
            // Fast double taps are dropped before the login check and the search screen.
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
     * Requests a page only when logged in; otherwise nothing is sent. page is sent as a string
     * with a fixed size of 15, so page 1 gives pageIndex "1", pageSize "15". The type argument is
     * unused.
     */
    override fun loadData(type: Int){
        if (UserConstans.isLogin()){
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.myAttentionAgencyList(map)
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
    /**
     * Left empty because this screen never requests the people list.
     */
    override fun myAttentionPeopleListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }

    override fun myAttentionAgencyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
        if (page == 0) {
            // On page 0, setTypes(1) is applied before setList, so the new rows are bound with
            // that type. A null or empty page 0 reply shows the empty state instead and leaves the
            // adapter unchanged.
            if (bean!=null&&bean.size > 0) {
                IsHasList(true)
                attentionAdapter.setTypes(1)
                attentionAdapter.setList(bean)
            } else {
                IsHasList(false)
            }
        } else {
            if (bean!=null&&bean.size > 0) {
                // Later pages append to the existing rows. For example, after 15 rows on page 0,
                // 15 more on page 1 give 30 rows.
                bean.let { attentionAdapter.addData(it) }
            } else {
                // A null or empty later page ends load-more on the refresh layout. The lookup
                // needs the view to exist.
                getView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
    override fun onResume() {
        super.onResume()
        // Every resume reloads while logged in, and this is the only lifecycle trigger for
        // loading. Logged out, it shows the empty state without clearing the adapter.
        if (UserConstans.isLogin()) {
            loadData()
        } else {
            IsHasList(false)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

    }

    /**
     * Unlike the visible hook in other list screens, this one starts no load, so the first data
     * comes from onResume.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // LOGINREFRESH reloads the list; all other codes are ignored.
            EventConstants.LOGINREFRESH -> loadData()
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {}
            else -> {}
        }
    }
    companion object {
        fun newInstance(): MineAttentionZibenFragment {
            return MineAttentionZibenFragment()
        }
    }

}
