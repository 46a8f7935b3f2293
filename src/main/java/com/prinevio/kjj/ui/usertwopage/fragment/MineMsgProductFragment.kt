/*
 * Shows a paged list of message items and opens a detail screen or a PDF viewer when an item is
 * tapped. The list kind comes from the "type" argument set by newInstance. loadData sends that
 * type, the base class's page counter and a page size of 10 to MeMessagePresenter. The presenter
 * calls back into successMessage, which replaces the list on page 0 and appends on later pages.
 * IsHasList switches between the list and an empty state that, for type 0, offers a button leading
 * to search.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.MyProductMassageActivity
import com.prinevio.kjj.ui.usertwopage.MyProductTrackersMassageActivity
import com.prinevio.kjj.ui.usertwopage.adapter.NewMsgProductRecyclerAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.ui.usertwopage.contract.MeMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeMessagePresenter
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_common_list.*

import java.util.HashMap

@SuppressLint("UseRequireInsteadOfGet")
class MineMsgProductFragment : BaseKotlinListFragmentToSignNew<MeMessagePresenter>(), MeMessageContract.View {

    companion object {
        /**
         * Create the fragment through this factory, or give it a "type" argument some other way,
         * because the lazy type property force-unwraps arguments and throws without them.
         */
        fun newInstance(type: Int): MineMsgProductFragment {
            val mineMsgAlertsFragment = MineMsgProductFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            mineMsgAlertsFragment.arguments = bundle
            return mineMsgAlertsFragment

        }
    }

    /**
     * The adapter is built on first access using mActivity. It is first touched in initView, after
     * the base class has attached the fragment.
     */
    private val productMsgAdapter by lazy { NewMsgProductRecyclerAdapter(mActivity) }
    /**
     * Read once, on first use, and cached for the fragment's lifetime.
     */
    private val type by lazy { arguments!!.getInt("type") }
    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun showError(msg: String?) {}

    override fun getLayoutId(): Int = R.layout.fragment_common_list

    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Starts in the empty state, so a fragment whose request is skipped or returns nothing
        // never shows a blank list.
        IsHasList(false)
        recyclerView_list?.adapter = productMsgAdapter

        productMsgAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                val item = productMsgAdapter.data[position]
                item?.let {
                    // showType 1 marks a system message. businessType 1 opens the trackers screen
                    // and any other value opens the general product message screen. Both get the
                    // id as a string and the content as the title.
                    if (it.showType == 1) {
                        //system msg
                        if (it.businessType == 1) {
                            //productMsg info msg
                            val intent =
                                Intent(mContext, MyProductTrackersMassageActivity::class.java)
                            intent.putExtra("msgID", it.id.toString())
                            intent.putExtra("title", it.content)
                            startActivity(intent)
                        } else {
                            val intent = Intent(mContext, MyProductMassageActivity::class.java)
                            intent.putExtra("msgID", it.id.toString())
                            intent.putExtra("title", it.content)
                            startActivity(intent)
                        }

                    } else {
                        //dynamic data
                        it.dynamic?.let { dynamic ->
                            if (dynamic.sentenceType == 1) {//pdf
                                // Any showType other than 1 is a dynamic entry. Only sentenceType
                                // 1 with a non-empty fileUrl opens the PDF viewer; every other
                                // dynamic item ignores the tap.
                                if (!TextUtils.isEmpty(dynamic.fileUrl)) {
                                    val intent = Intent(context, PdfWebActivity::class.java)
                                    intent.putExtra("title", dynamic.sentence)
                                    intent.putExtra("pdfurl", dynamic.fileUrl)
                                    mContext.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }

        txt_just_hint.setOnClickListener {
            // Repeated rapid taps are dropped. The search screen is opened from a
            // NeedLoginListener callback handed to needLoginJump instead of being started
            // directly.
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {

                        startActivity(SearchTotalActivity::class.java)
                    }
                })
            }


        }
    }

    private fun requestList(){
        val map = HashMap<String,String>()
        map["type"] = type.toString()
        // pageIndex mirrors the base class page counter, which successMessage also tests against
        // 0. For example, page 0 sends pageIndex "0" with pageSize "10".
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        mPresenter?.getMessageList(map, true)
    }

    override fun loadData(types: Int) {
        // Type 0 loads only when logged in, while other types load regardless. A logged-out type 0
        // sends no request and keeps the empty state from initView.
        if(type==0){
            if(UserConstans.isLogin()){
                requestList()
            }
        }else{
            requestList()
        }

    }

    /**
     * In the empty state, the action button is shown only for type 0 and hidden for every other
     * type.
     */
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            multipleStatusView.showContent()
            recyclerView_list.visibility = View.VISIBLE
        } else {
            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.text = "暂无数据"
            if(type == 0){
                txt_just_hint.text = "添加自选"
                txt_just_hint.visibility = View.VISIBLE
            }else{
                txt_just_hint.visibility = View.GONE
            }
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun netWorkFinish() {}

    override fun onDestroy() {
        super.onDestroy()
        if (productMsgAdapter != null || productMsgAdapter != null) {
            if (recyclerView_list != null) {
                recyclerView_list.removeAllViews()
            }
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }
    override fun onResume() {
        super.onResume()
        // Logging out hides the list behind the empty state on return. The adapter's existing data
        // is left in place.
        if (!UserConstans.isLogin()) {
            IsHasList(false)
        }

    }
    override fun successMessage(bean: MutableList<MeSystemMessageBean>?) {
        // On page 0, a non-empty result replaces the adapter data and a null or empty one shows
        // the empty state. On later pages, items are appended, and a null or empty result marks
        // loading as finished. Example: page 0 returns 10 items, so the content shows; page 1
        // returns 0 items, so no more loading is offered.
        if (page == 0) {
            if (bean != null && bean.size > 0) {
                IsHasList(true)
                productMsgAdapter.setList(bean)
            } else {
                IsHasList(false)
            }
        } else {//加载
            if (bean != null && bean.size > 0) {
                productMsgAdapter.addData(bean)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }

    }

    /**
     * Empty results are handled inside successMessage, so this callback has nothing to do.
     */
    override fun noDataMessage() {}
    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }
}
