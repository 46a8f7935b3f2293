/*
 * Shows a fund company's public-fund section as three lists: important products, core products and
 * fund managers, each inside a container that is hidden when its data is empty. loadData asks the
 * presenter for all three lists, and the presenter reports back through the matching success
 * callbacks, which fill the adapters and set the container's visibility. infoId and companyname
 * come from the arguments that newInstance sets, and every request and "more" screen uses them.
 * Tapping a product item requests fund details, the "more" links open full list screens, and a
 * night-mode change swaps the section title icons.
 */
package com.prinevio.kjj.ui.home.fragment.productfragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.dialog.ExplainDialog
import com.prinevio.kjj.ui.home.CompanyFundListActivity
import com.prinevio.kjj.ui.home.FundManagerListActivity
import com.prinevio.kjj.ui.home.adapter.CompanyFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyManagerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.contract.CompanyFundContract
import com.prinevio.kjj.ui.home.presenter.CompanyDetailPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.NoRecyclerView

class CompanyFundPublicFragment :BaseKotlinListFragmentToSignNew<CompanyDetailPresenter>(), CompanyFundContract.CompanyDetail,
    View.OnClickListener {
    private val mProductAdapter by lazy { CompanyFundProductAdapter(mActivity) }
    private val mGuanAdapter by lazy { CompanyFundProductAdapter(mActivity) }
    private val mManagerAdapter by lazy { CompanyManagerAdapter(mActivity) }
    /**
     * The value is read from the arguments on first use, and the !! throws if the fragment was
     * built without newInstance or the key is absent.
     */
    private val infoId by lazy { arguments!!.getString("infoId")!! }
    private val companyname by lazy { arguments!!.getString("companyname")!! }
    var firstRequest = true
    companion object {
        /**
         * Use this to create the fragment, because it fills the "companyname" and "infoId" keys
         * that the lazy fields expect.
         */
        fun newInstance(companyname:String,infoId: String): CompanyFundPublicFragment {
            val args = Bundle()
            args.putString("companyname",companyname)
            args.putString("infoId", infoId)
            val fragment = CompanyFundPublicFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * A non-empty list is shown in full in ll_core, while null or empty hides it. The fragment's
     * view must already exist, since the !! on findViewById throws otherwise.
     */
    override fun companyFundProductListSuccess(detail: List<FundBean>?) {
        if(null!=detail&&detail.size>0){
            view?.findViewById<LinearLayout>(R.id.ll_core)!!.visibility = View.VISIBLE
            mGuanAdapter.setList(detail)
        }else{
            view?.findViewById<LinearLayout>(R.id.ll_core)!!.visibility = View.GONE
        }
    }

    override fun companyFundSimuProductListSuccess(detail: List<FundBean>?) {
    }

    /**
     * This keeps at most five items. For example, 8 products gives subList(0, 5), so items 0 to 4
     * are shown, and 3 products are shown unchanged. subList is a view backed by detail, not a
     * copy.
     */
    override fun companyImportProductListSuccess(detail: List<FundBean>?) {
        if(null!=detail&&detail.size>0){
            if(detail.size>5){
                val ff: List<FundBean> = detail!!.subList(0, 5)
                mProductAdapter.setList(ff)
            }else{
                mProductAdapter.setList(detail)
            }
            view?.findViewById<LinearLayout>(R.id.ll_product)!!.visibility = View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.ll_product)!!.visibility = View.GONE
        }
    }

    override fun companySimuImportProductListSuccess(detail: List<FundBean>?) {
    }

    /**
     * Same rule as the product list: a non-empty list is capped at five managers, and null or
     * empty hides ll_manager.
     */
    override fun companyFundManagerListSuccess(detail: List<CompanyFundManagerBean>?) {
        if(null!=detail&&detail.size>0){
            view?.findViewById<LinearLayout>(R.id.ll_manager)!!.visibility = View.VISIBLE
            if(detail.size>5){
                val rr: List<CompanyFundManagerBean> = detail!!.subList(0, 5)
                mManagerAdapter.setList(rr)
            }else{
                mManagerAdapter.setList(detail)
            }
        }else{
            view?.findViewById<LinearLayout>(R.id.ll_manager)!!.visibility = View.GONE
        }
    }

    override fun companyFundSimuManagerListSuccess(detail: List<CompanyFundManagerBean>?) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    override fun showLoading() {
    }
    override fun hideLoading() {
    }
    override fun showError(msg: String) {
    }
    override fun netWorkFinish() {
    }
    override fun onErrorCode(model: BaseModel<*>) {
    }
    override fun getLayoutId(): Int = R.layout.fragment_company_fundpublic
    /**
     * Registering with the event bus lets onMessageEvent receive events, and here it only hands
     * them to the base class.
     */
    override fun isNeedRegisterEventBus(): Boolean = true
    override fun initView(mView: View) {
        super.initView(mView)
        // The adapters are bound to the views only here. The success callbacks just replace
        // adapter data, so this binding must happen before results arrive for anything to appear.
        view?.findViewById<NoRecyclerView>(R.id.rv_productlist)?.adapter = mProductAdapter
        view?.findViewById<NoRecyclerView>(R.id.rv_guanlist)?.adapter = mGuanAdapter
        view?.findViewById<NoRecyclerView>(R.id.rv_managerlist)?.adapter = mManagerAdapter

        view?.findViewById<TextView>(R.id.tv_fundmore)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_managerdmore)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.iv_explain)!!.setOnClickListener(this)

        // isFastDoubleClick drops rapid repeat taps. The position indexes the adapter's own data,
        // so it matches the trimmed list the user sees.
        mProductAdapter.setOnItemClickListener { _, _, position ->
            if(!DeviceUtils.isFastDoubleClick()){
                var bean = mProductAdapter.data[position]
                BehaviorRequest.requestFundDetail(context, bean.infoId,"")
            }
        }
        mGuanAdapter.setOnItemClickListener { _, _, position ->
            if(!DeviceUtils.isFastDoubleClick()){
                var bean = mGuanAdapter.data[position]
                BehaviorRequest.requestFundDetail(context, bean.infoId,"")
            }
        }
    }
    /**
     * All three requests share one map instance. The first two calls are made while it holds only
     * infoIdStr, and the paging and sort keys are added afterwards. loadType is not used.
     */
    override fun loadData(loadType: Int) {
        var map = HashMap<String, String>()
        map.put("infoIdStr", infoId)
        mPresenter?.companyImportProductList(map)
        mPresenter?.companyFundManagerList(map)

        // This asks for page 0 with 5 items, so the core list needs no trimming in its callback.
        map.put("pageIndex","0")
        map.put("pageSize","5")
        map.put("sort","4")//管理规模
        map.put("typeName","0")//偏股型
        mPresenter?.companyFundProductList(map)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            // The fund "more" screen receives type "0", the company name and infoId. The manager
            // screen below gets only type and infoId.
            R.id.tv_fundmore -> {//偏股型
                val intent = Intent(mContext, CompanyFundListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("companyname",companyname)
                intent.putExtra("infoId",infoId)
                // This uses !!, so a null mContext throws here, while the manager branch uses ?.
                // and skips the launch instead.
                mContext!!.startActivity(intent)
            }
            R.id.tv_managerdmore -> { //基金经理
                val intent = Intent(mContext, FundManagerListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("infoId",infoId)
                mContext?.startActivity(intent)
            }
            R.id.iv_explain -> { //弹窗
                // The dialog is guarded against double taps. With cancel-on-touch-outside
                // disabled, taps outside the dialog do not close it.
                if(!DeviceUtils.isFastDoubleClick()){
                    val version = ExplainDialog(mActivity,"公司旗下在管产品进入A股上市公司的十大股东或十大流通股东，重点关注哦~。")
                    version.setCanceledOnTouchOutside(false)
                    version.show()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The night bits of uiMode choose the icon set for the three titles. UNDEFINED leaves the
        // current icons in place.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {//夜间模式
                view?.findViewById<ImageView>(R.id.iv_title1)!!.setImageResource(R.mipmap.ic_import_product_b)
                view?.findViewById<ImageView>(R.id.iv_title2)!!.setImageResource(R.mipmap.ic_manager_fun_b)
                view?.findViewById<ImageView>(R.id.iv_title3)!!.setImageResource(R.mipmap.ic_fund_manager_b)
            }
            Configuration.UI_MODE_NIGHT_NO -> {//日间模式
                view?.findViewById<ImageView>(R.id.iv_title1)!!.setImageResource(R.mipmap.ic_import_product)
                view?.findViewById<ImageView>(R.id.iv_title2)!!.setImageResource(R.mipmap.ic_manager_fun)
                view?.findViewById<ImageView>(R.id.iv_title3)!!.setImageResource(R.mipmap.ic_fund_manager)
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The flag is cleared each time the fragment becomes visible, so it stays true only until
        // the first onSupportVisible.
        firstRequest = false
    }
}
