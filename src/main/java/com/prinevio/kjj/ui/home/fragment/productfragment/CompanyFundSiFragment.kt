/*
 * Shows one company's private fund page in three sections: key products, core products and fund
 * managers, all keyed by the infoId passed in through newInstance. loadData sends three presenter
 * requests, and each success callback either fills its section's adapter or hides the section when
 * nothing comes back. Tapping a product row opens the product detail screen with that product's
 * infoId, and the two "more" links open full list screens for the same company. The title icons
 * switch with the system night mode.
 */
package com.prinevio.kjj.ui.home.fragment.productfragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.CompanyFundListActivity
import com.prinevio.kjj.ui.home.FundManagerListActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.CompanyFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyManagerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.contract.CompanyFundContract
import com.prinevio.kjj.ui.home.presenter.CompanyDetailPresenter
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_company_fundpublic.*

import java.util.HashMap

class CompanyFundSiFragment : BaseKotlinListFragmentToSignNew<CompanyDetailPresenter>(),CompanyFundContract.CompanyDetail, View.OnClickListener {

    private val mProductAdapter by lazy { CompanyFundProductAdapter(mActivity) }
    private val mGuanAdapter by lazy { CompanyFundProductAdapter(mActivity) }
    private val mManagerAdapter by lazy { CompanyManagerAdapter(mActivity) }

    /**
     * Both lazy values use !!, so a fragment created without these argument keys throws on first
     * read, in loadData or onClick.
     */
    private val infoId by lazy { arguments!!.getString("infoId")!! }
    private val companyname by lazy { arguments!!.getString("companyname")!! }
    companion object {
        /**
         * Use this factory to build the fragment, because it puts in exactly the two keys that
         * infoId and companyname read.
         */
        fun newInstance(companyname:String,infoId: String): CompanyFundSiFragment {
            val args = Bundle()
            args.putString("companyname",companyname)
            args.putString("infoId", infoId)
            val fragment = CompanyFundSiFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_company_fundpublic
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        rv_productlist?.let {
            it.adapter = mProductAdapter
        }
        rv_guanlist?.let {
            it.adapter = mGuanAdapter
        }
        rv_managerlist?.let {
            it.adapter = mManagerAdapter
        }
        tv_fundmore.setOnClickListener(this)
        tv_managerdmore.setOnClickListener(this)
        // The double-click guard drops a repeat tap that comes too fast, so one tap starts one
        // detail screen. The row is looked up by position in the adapter's data at tap time.
        mProductAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()){
                val bean = mProductAdapter.data[position]
                val intent = Intent(mProductAdapter.mContext, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId",bean.infoId)
                startActivity(intent)
            }
        }
        mGuanAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()){
                val bean = mGuanAdapter.data[position]
                val intent = Intent(mGuanAdapter.mContext, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId",bean.infoId)
                startActivity(intent)
            }
        }
    }

    override fun loadData(loadType: Int) {
        // The same map goes to all three requests. The paging keys are added only after the first
        // two requests are sent, and the third request asks for page 0 with five items sorted by
        // type 0.
        val map = HashMap<String, String>()
        map["infoIdStr"]= infoId
       mPresenter?.companyFundSimuManagerList(map)
       mPresenter?.companySimuImportProductList(map)
        map["pageIndex"] = "0"
        map["pageSize"] = "5"
        map["sort"] = "0"
        map["typeName"] = "0"
        mPresenter?.companyFundSimuProductList(map)
    }


    override fun companyFundManagerListSuccess(detail: MutableList<CompanyFundManagerBean>?) {

    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {

    }

    /**
     * The manager list is non-null here. An empty list hides the whole ll_manager section and
     * leaves the adapter as it was.
     */
    override fun companyFundSimuManagerListSuccess(detail: MutableList<CompanyFundManagerBean>) {
            if (detail.size>0){
                mManagerAdapter.setList(detail)
            }else{
                ll_manager.visibility = View.GONE
            }
    }

    /**
     * A null or empty list hides ll_core. Otherwise the core products fill mGuanAdapter, which
     * backs rv_guanlist.
     */
    override fun companyFundSimuProductListSuccess(detail: List<FundBean>?) {
            if (!detail.isNullOrEmpty() && detail.isNotEmpty()){
                mGuanAdapter.setList(detail)
            }else{
                ll_core.visibility = View.GONE
            }
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
    }

    /**
     * Key products fill rv_productlist through mProductAdapter. A null or empty result hides
     * ll_product instead.
     */
    override fun companySimuImportProductListSuccess(detail: List<FundBean>?) {
        if (!detail.isNullOrEmpty() && detail.isNotEmpty()){
            mProductAdapter.setList(detail)
        }else{
            ll_product.visibility = View.GONE
        }
    }


    /**
     * Both links send type "1" and the company's infoId. Only the fund list also gets the company
     * name, presumably for its title.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_fundmore -> {
                val intent = Intent(mContext, CompanyFundListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("companyname", companyname)
                intent.putExtra("infoId", infoId)
                mContext?.startActivity(intent)
            }
            R.id.tv_managerdmore -> {
                val intent = Intent(mContext, FundManagerListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("infoId", infoId)
                mContext?.startActivity(intent)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Masking uiMode keeps only the night bits. An undefined night mode matches neither
        // branch, so the icons stay as they were.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                iv_title1.setImageResource(R.mipmap.ic_import_product)
                iv_title2.setImageResource(R.mipmap.ic_manager_fun)
                iv_title3.setImageResource(R.mipmap.ic_fund_manager)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                iv_title1.setImageResource(R.mipmap.ic_import_product_b)
                iv_title2.setImageResource(R.mipmap.ic_manager_fun_b)
                iv_title3.setImageResource(R.mipmap.ic_fund_manager_b)
            }
        }
    }

    /**
     * Returning true tells the base class to register this fragment for event bus messages, which
     * are delivered to onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        event.eventCode
    }

    /**
     * The loading, error and finish callbacks are left empty, so they change nothing on screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }


    override fun showError(msg: String) {
    }

    override fun onErrorCode(model: BaseModel<*>) {
    }

    override fun netWorkFinish() {
    }

}
