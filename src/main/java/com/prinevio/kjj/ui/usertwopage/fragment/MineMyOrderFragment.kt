/*
 * Shows one page-by-page list of the user's orders, filtered by a status code passed in when the
 * fragment is built. loadData sends the current page, a page size of 10 and that status to the
 * presenter, and myOrderListSuccess either replaces the list, appends to it or marks the end of
 * paging. Taps on an order's child views open its report, start an email send, or open a web page
 * for status-1 orders. The list reloads each time the fragment becomes visible and on a
 * login-refresh event.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.dialog.SendEmailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.usertwopage.adapter.MyOrderAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MyOrderBean
import com.prinevio.kjj.ui.usertwopage.contract.MyOrderContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyOrderPresenter
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.SPUtils
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MineMyOrderFragment : BaseKotlinListFragmentToSignNew<MyOrderPresenter>(), MyOrderContract.View {

    companion object {
        /**
         * The code is stored under the key "type", which statuss reads back; a fragment built
         * without this factory has no arguments, so the `!!` in statuss would throw on first use.
         */
        fun newInstance(code: String): MineMyOrderFragment {
            val bundle = Bundle()
            bundle.putString("type", code)
            val fragment = MineMyOrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Read once, on first access, and reused for every later request; loadData asserts that it is
     * non-null.
     */
    private val statuss: String? by lazy {
        arguments!!.getString("type")
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    /**
     * Lazy, so the adapter is built from the host activity on first use in initView, after the
     * fragment is attached.
     */
    private val mAdapter: MyOrderAdapter by lazy {
        MyOrderAdapter(activity!!)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The list starts in the empty state and is shown only once a non-empty first page
        // arrives.
        IsHasList(false)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mAdapter
        mAdapter.run {
            setOnItemClickListener { adapter, view, i ->
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        var bean = mAdapter!!.data[i]
                    }
                })
            }
            setOnItemChildClickListener { adapter, view, i ->
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnItemChildClickListener
                }
                var bean = mAdapter!!.data[i]
                when (view.id) {
                    R.id.tv_sendEmile -> { //发送邮件
                        DialogInput(bean)

                    }
                    R.id.tv_seeReport -> {
                        // The first non-empty link among pdfUrl, wordUrl and excelUrl is passed,
                        // always under the "pdfurl" key. For example, with an empty pdfUrl and a
                        // set wordUrl, the Word link is sent; if all three are empty, no link
                        // extra is added.
                        val extras = Bundle().apply {
                            putString("title", bean.content)
                            if(!TextUtils.isEmpty(bean.pdfUrl)){
                                this.putString("pdfurl", bean.pdfUrl)
                            } else if(!TextUtils.isEmpty(bean.wordUrl)){
                                this.putString("pdfurl", bean.wordUrl)
                            } else if(!TextUtils.isEmpty(bean.excelUrl)){
                                this.putString("pdfurl", bean.excelUrl)
                            }
                        }
                        startActivity(PdfWebActivity::class.java, extras)
                    }
                    R.id.tv_help ->{
                        // Only orders with status 1 open the web page, whose query carries the
                        // order's productId and orderNo; for other statuses the tap does nothing.
                        if(bean.status==1){
                            val url = "https://www.app-host.example/app/003/order.html?productId=${bean.productId}&orderNo=${bean.orderNo}"
                            val intent = Intent(context, CommonWebActivity::class.java)
                            intent?.putExtra("url", url)
                            context!!.startActivity(intent)
                        }
                    }
                }
            }
        }

    }

    /**
     * When the dialog returns non-empty text, that text is saved under "email" in SPUtils and sent
     * with the order number to the presenter. Empty input sends nothing, and the lambda returns
     * null as its result.
     */
    fun DialogInput(bean: MyOrderBean) {
        SendEmailDialog(mActivity).setFunction(){ o ->
            if (!TextUtils.isEmpty(o.toString())) {
                LogUtil.e("邮箱===$o")
                val jsonObject = HashMap<String, String>()
                jsonObject.put("email", o.toString())
                jsonObject.put("orderNo", bean.orderNo.toString())
                SPUtils.putStringValue("email", o.toString())
                mPresenter?.sendEmail(jsonObject)
            }
            null
        }.show()
    }

    /**
     * The type argument is not used; page comes from the base list fragment, so it decides which
     * page is fetched.
     */
    override fun loadData(type: Int) {
        val jsonObject = HashMap<String, String>();
        jsonObject["pageIndex"] = page.toString()
        jsonObject["pageSize"] = "10";
        jsonObject["status"] = statuss!!;
        mPresenter?.myOrderList(jsonObject)
    }

    override fun myOrderListSuccess(bean: MutableList<MyOrderBean>?) {
        // Page 0 is a fresh load: a non-empty result replaces the adapter's data, and an empty one
        // shows the empty state. On later pages, rows are appended, and an empty or null page
        // tells the refresh layout that no more data remains.
        if (page == 0) {
            if (bean != null && bean.size > 0) {
                IsHasList(true)
                mAdapter!!.setList(bean)
            } else {
                IsHasList(false)
            }
        } else {
            if (bean != null && bean!!.size > 0) {
                mAdapter!!.addData(bean)
            } else {
                val  smartrefreshlayout = view!!.findViewById(R.id.smartrefreshlayout) as SmartRefreshLayout
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
    /**
     * Switches between the list and the empty view; the empty branch also sets the hint image and
     * both hint texts each time it runs.
     */
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
            view!!.findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
        }else{
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            view!!.findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            val iv_empty_hint = view!!.findViewById(R.id.image_empty_view) as ImageView
            val txt_no_data_hint = view!!.findViewById(R.id.txt_no_data_hint) as TextView
            val txt_just_hint = view!!.findViewById(R.id.txt_just_hint) as TextView
            txt_no_data_hint.text="暂无数据"
            iv_empty_hint.setImageResource(R.mipmap.ic_noattention)
            txt_just_hint.text = "去看看"
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }
    /**
     * Reloads on every return to view, so order statuses changed elsewhere show up.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        loadData() // 更新状态
    }

    override fun hideLoading() {
    }

    /**
     * Returning true makes onMessageEvent receive the events handled below.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when(event.eventCode){
            // JUMP_HOME_SEARCH_SUBJECT_REFRESH is received but changes nothing. Only LOGINREFRESH reloads the list.
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH->{
            }
            // After a login the list is fetched again.
            EventConstants.LOGINREFRESH->{

                loadData() // 更新状态
            }
        }
    }
    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }



    /**
     * A successful email send changes nothing on screen.
     */
    override fun sendEmailSuccess(result: String?) {
    }

}
