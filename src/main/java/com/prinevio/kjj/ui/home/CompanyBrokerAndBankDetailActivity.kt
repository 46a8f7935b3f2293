/*
 * Shows the detail page of one bank wealth product or one fund product. loadData reads the intent
 * extras and asks the presenter for bank details when type is 1, or broker details otherwise. The
 * matching success callback fills the shared header, the type tag, the institution block and
 * either the bank-only or the broker-only field group. Each detail callback copies the server's
 * module list into moudleList and calls moudleView, which decides which optional sections appear
 * and, for a product-list module, inflates a section, binds the shared mHoldAdapter and requests a
 * five-item preview. That preview comes back through the two product-list callbacks, and
 * companyBean, companyname and infoId must already be set when moudleView runs because it reads
 * them.
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.CompanyTypeNum
import com.prinevio.kjj.ui.home.adapter.CompanyProductItemAdapter
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.BankDetailBean
import com.prinevio.kjj.ui.home.bean.BrokerDetailBean
import com.prinevio.kjj.ui.home.bean.Company
import com.prinevio.kjj.ui.home.bean.CompanyProductBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.contract.CompanyBankBrokerContract
import com.prinevio.kjj.ui.home.presenter.CompanyBankBrokerPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_company_broker_bank.*
import kotlinx.android.synthetic.main.company_product_financing_item.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

/**
 * Acts as the CompanyDetail view for the presenter; every request goes through mPresenter with a
 * safe call, so a null presenter silently skips the request instead of throwing.
 */
class CompanyBrokerAndBankDetailActivity : BaseKotlinActivity<CompanyBankBrokerPresenter>(), CompanyBankBrokerContract.CompanyDetail, View.OnClickListener {
    /**
     * One adapter shared by the product-list section, created on first use; setTypes picks 1 for
     * bank products or 2 for fund products before each fill.
     */
    private val mHoldAdapter by lazy { CompanyProductItemAdapter(mActivity) }
    /**
     * Set only when the detail has a company with a non-empty name, so a non-null value means the
     * institution row may be shown and tapped.
     */
    var companyBean: Company? = null//机构
    var fundNum = 0
    var managerNum = 0
    var page = 0
    /**
     * Sent as companyName in the preview request and passed to the more-list screen; filled from
     * the detail before moudleView runs.
     */
    var companyname:String=""//机构
    var stockName:String=""
    /**
     * Starts as the intent's infoId extra; the bank callback overwrites it with the product id,
     * the broker path keeps the intent value, and either way it is sent as infoIdStr in the
     * preview request.
     */
    var infoId=""
    var productId=""
    //type 1理财 2基金
    var type=0
    var view1:View?=null
    var view2:View?=null
    /**
     * Holds the most recently inflated product-list section, which the list callbacks remove when
     * they get no items.
     */
    var view3:View?=null
    var view4:View?=null
    /**
     * Cleared before each refill so a repeated detail callback does not carry old modules into
     * moudleView.
     */
    var moudleList = ArrayList<ModuleListBean>()
    /**
     * Together with shareTitle, this stays empty until a detail callback fills it, so a share
     * opened before the data arrives carries empty text.
     */
    var shareUrl=""
    var shareTitle=""
    /**
     * Comes from the intent's code extra and is sent as productCode only when non-empty.
     */
    var companycode:String =""//产品code

    var typeFace:Typeface?=null


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // Loaded from the app's assets each time the view is built and applied to the two section
        // titles at the end of initView.
        typeFace = Typeface.createFromAsset(mActivity.assets, "fonts/dngtalk_jinbuti.ttf")

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        iv_back.setOnClickListener {
            finish()
        }

        iv_share.setOnClickListener {
            // Returns early on a second tap inside DeviceUtils' fast-double-click window, so only
            // one share sheet opens.
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            ShareBottomDialog.Builder(activity)
                    .setTitle(shareTitle)
                    .setContent("获取更多动态来看究竟APP")
                    .setUrl(shareUrl)
                    .show()

        }
        ll_jigou.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // moudleView shows ll_jigou only when companyBean is non-null with a non-empty name; a
            // tap at any other moment would throw on the !!.
            BehaviorRequest.requestCompanyDetail1(mContext, companyBean!!.companyName)
        }
        tv_investJigouTitle.setTypeface(typeFace)
        tv_yejiTitle.setTypeface(typeFace)
    }

    override fun loadData() {
        // Resets the request fields first so values from an earlier load do not leak into this
        // request.
        companycode=""
        infoId=""
        stockName=""
        if(intent.hasExtra("infoId")){
            infoId=intent.getStringExtra("infoId")
        }

        if(intent.hasExtra("code")){
            companycode=intent.getStringExtra("code")
        }
        if(intent.hasExtra("type")){
            type=intent.getIntExtra("type",0)
        }


        // Only non-empty values go in the map; for example, an intent with infoId "12" and no code
        // extra sends just infoIdStr=12.
        val map = HashMap<String, String>()
        if(!TextUtils.isEmpty(infoId)){
            map["infoIdStr"] = infoId!!
        }
        if(!TextUtils.isEmpty(companycode)){
            map["productCode"] = companycode!!
        }

        // Any type other than 1, including the default 0 when the extra is missing, takes the fund
        // path.
        if(type==1){
            //银行理财详情信息
            mPresenter?.companyBankDetails(map)
        }else{
            //基金详情信息
            mPresenter?.companyBrokerDetails(map)

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company_broker_bank
    }

    /**
     * The loading and error callbacks do nothing; rl_loading is hidden only by ghideLoading, which
     * only the two detail callbacks call.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    fun ghideLoading(){
        rl_loading.visibility=View.GONE
    }

    override fun companyBankDetailsSuccess(detail: BankDetailBean) {
        // Any exception, such as an unparseable tag colour, is caught and printed, and everything
        // after the failing step stays unrendered.
        try {
            // Hides the loading overlay 100 ms later through a Handler on the current thread's
            // looper, so it runs after the views below have been filled.
            Handler().postDelayed(Runnable {
                kotlin.run {
                    ghideLoading()
                }
            }, 100)
            ll_broker.visibility=View.GONE
            ll_bank.visibility=View.VISIBLE
            // productName decides whether a detail exists at all; when it is null the else branch
            // shows a toast and closes the screen.
            if (detail!!.productName != null) {
                if (detail!!.company != null && !TextUtils.isEmpty(detail!!.company.companyName)) {
                    companyBean = detail!!.company
                }
                // Overwrites the intent's infoId with the product id, so moudleView sends the
                // product id in the preview request.
                infoId=detail!!.productId
                // The same-company preview that moudleView builds asks for this company's products.
                companyname=detail!!.companyName
                // Modules are rendered here, before the text fields below, so moudleView already
                // sees companyBean, companyname and infoId.
                if(detail!!.moduleList!=null&&detail!!.moduleList.size>0){
                    moudleList.clear()
                    moudleList.addAll(detail!!.moduleList)
                    moudleView()
                }

                if(detail!!.typesObj!=null){
                    // isFill 1 shows a filled tag on tv_status with white text; any other value
                    // shows an outlined tag on tv_status1 in the same colour.
                    if(detail!!.typesObj.isFill==1){
                        tv_status.visibility=View.VISIBLE
                        tv_status1.visibility=View.GONE
                        // Takes tv_status1's GradientDrawable and mutates it so the colour change
                        // does not spread to other drawables sharing its state, then gives it to
                        // tv_status as its background.
                        val mGradientDrawable = tv_status1.background as GradientDrawable
                        mGradientDrawable.mutate()
                        mGradientDrawable.setColor(Color.parseColor(detail!!.typesObj.color))
                        tv_status.backgroundDrawable = mGradientDrawable
                        tv_status.text=detail!!.typesObj.name
                        tv_status.textColor = Color.WHITE
                    }else{
                        tv_status.visibility=View.GONE
                        tv_status1.visibility=View.VISIBLE

                        tv_status1.text=detail!!.typesObj.name
                        tv_status1.setBorderColor(Color.parseColor(detail!!.typesObj.color))
                        tv_status1.setTextColor(Color.parseColor(detail!!.typesObj.color))
                    }

                }

                //详情信息渲染

                shareTitle=detail!!.productName+"的详细信息"
                shareUrl=detail!!.shareUrl
                //产品信息渲染
                tv_name.text=detail!!.productName

                //产品分类推荐等信息渲染
                tv_producttype.text=detail!!.cplxms
                tv_createtime.text=detail!!.cpqsrq+"成立"
                // An empty value shows "--" as a placeholder; the performance note below follows
                // the same rule.
                if(!TextUtils.isEmpty(detail!!.cpjz)){
                    tv_bankjingzhi.text=detail!!.cpjz
                }else{
                    tv_bankjingzhi.text="--"
                }
                tv_investbankType.text=detail!!.cptzxzms
                tv_qitype.text=detail!!.qxms
                tv_risktype.text=detail!!.fxdjms
                tv_yejiDown.text=detail!!.yjbjjzxx
                tv_yejiUp.text=detail!!.yjbjjzsx
                if(!TextUtils.isEmpty(detail!!.yjbjjzsm)){
                    tv_yjistate.text=detail!!.yjbjjzsm
                }else{
                    tv_yjistate.text="--"
                }

                //机构信息渲染
                if (detail!!.company != null && !TextUtils.isEmpty(detail!!.company.companyName)) {
                    val company=detail!!.company
                    tv_jigouName.text=company.companyName
                    //机构标签
                    if(detail!!.company.typesArr!=null&&detail!!.company.typesArr.size>0){
                        // A new MarkerAdapter is attached on each call, so a repeated callback
                        // replaces the tag list rather than appending to it.
                        val adapter=MarkerAdapter(mContext)
                        rv_marker.adapter=adapter!!
                        adapter.setList(detail!!.company.typesArr)
                    }

                    if(!TextUtils.isEmpty(company.logo)){
                        iv_jigouhead.visibility=View.VISIBLE
                        tv_jigouhead.visibility=View.GONE
                        // The Kotlin literal "\\\\" is two backslash characters, so every pair of
                        // consecutive backslashes in the logo string is removed before loading.
                        val logo=company.logo.replace("\\\\","")
                        var name=""
                        if(!TextUtils.isEmpty(company.companyName) ){
                            name=company.companyName
                        }
                        ImgUtil.loadImageAndTextview(mActivity,logo,iv_jigouhead,tv_jigouhead, name, 14,1)
                    }else{
                        iv_jigouhead.visibility=View.GONE
                        tv_jigouhead.visibility=View.VISIBLE
                        if(!TextUtils.isEmpty(company.companyName)){
                            // Without a logo a text badge is drawn from the name, cut to four
                            // characters: a six-character name keeps its first four, while a name
                            // of four or fewer is used whole.
                            if(company.companyName.length>4){
                                TextViewUtil.setTextBackColor1(tv_jigouhead,company.companyName.substring(0,4),14)
                            }else{
                                TextViewUtil.setTextBackColor1(tv_jigouhead,company.companyName,14)
                            }
                        }else{
                            if(!TextUtils.isEmpty(company.companyName)){
                                TextViewUtil.setTextBackColor1(tv_jigouhead,company.companyName.substring(0,4),14)
                            }
                        }

                    }

                }
            } else {
                ToastUtils.showShort("暂无详情")
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the shared adapter in bank mode 1; a null or empty list removes the section that
     * moudleView added, held in view3.
     */
    override fun companyBankProductListSuccess(detail: MutableList<CompanyProductBean>?) {
        if(detail!=null&&detail!!.size>0){
            mHoldAdapter.setTypes(1)
            mHoldAdapter!!.setList(detail)
        }else{
            //没有数据，隐藏这个模块
            ll_contentview.removeView(view3)
        }
    }

    /**
     * Same flow as the bank callback, but it shows the fund field group and reads the
     * fund-specific fields.
     */
    override fun companyBrokerDetailsSuccess(detail: BrokerDetailBean) {
        try {
            Handler().postDelayed(Runnable {
                kotlin.run {
                    ghideLoading()
                }
            }, 100)
            ll_broker.visibility=View.VISIBLE
            ll_bank.visibility=View.GONE
            if (detail!!.productName != null) {
                // Unlike the bank path, the institution tags are bound here, together with setting
                // companyBean.
                if (detail!!.company != null && !TextUtils.isEmpty(detail!!.company.companyName)) {
                    companyBean = detail!!.company
                    //机构标签
                    if(detail!!.company.typesArr!=null&&detail!!.company.typesArr.size>0){
                        val adapter=MarkerAdapter(mContext)
                        rv_marker.adapter=adapter!!
                        adapter.setList(detail!!.company.typesArr)
                    }
                }
                // infoId is not changed on this path, so the preview request uses the value taken
                // from the intent.
                companyname=detail!!.companyName
                if(detail!!.moduleList!=null&&detail!!.moduleList.size>0){
                    moudleList.clear()
                    moudleList.addAll(detail!!.moduleList)
                    moudleView()
                }

                if(detail!!.typesObj!=null){
                    if(detail!!.typesObj.isFill==1){
                        tv_status.visibility=View.VISIBLE
                        tv_status1.visibility=View.GONE
                        val mGradientDrawable = tv_status1.background as GradientDrawable
                        mGradientDrawable.mutate()
                        mGradientDrawable.setColor(Color.parseColor(detail!!.typesObj.color))
                        tv_status.backgroundDrawable = mGradientDrawable
                        tv_status.text=detail!!.typesObj.name
                        tv_status.textColor = Color.WHITE
                    }else{
                        tv_status.visibility=View.GONE
                        tv_status1.visibility=View.VISIBLE
                        tv_status1.text=detail!!.typesObj.name
                        tv_status1.setBorderColor(Color.parseColor(detail!!.typesObj.color))
                        tv_status1.setTextColor(Color.parseColor(detail!!.typesObj.color))
                    }

                }

                //详情信息渲染
                shareTitle=detail!!.cfpName+"的详细信息"
                shareUrl=detail!!.shareUrl
                //产品信息渲染
                tv_name.text=detail!!.cfpName
                //产品分类推荐等信息渲染
                tv_producttype.text=detail!!.cfpType
                tv_createtime.text=detail!!.startDate+"成立"
                tv_jingzhi.text=detail!!.untval.toString()+"元"
                tv_investType.text=detail!!.investCls
                tv_startmony.text=detail!!.lowEstval.toString()+"万元"
                // An empty duration shows "--" instead of a bare unit suffix.
                if(!TextUtils.isEmpty(detail!!.duration)){
                    tv_freshtime.text=detail!!.duration+"年"
                }else{
                    tv_freshtime.text="--"
                }

                //机构信息渲染
                if (detail!!.company != null && !TextUtils.isEmpty(detail!!.company.companyName)) {
                    val company=detail!!.company
                    tv_jigouName.text=company.companyName
                    if(!TextUtils.isEmpty(company.logo)&&company.logo.length>0){
                        val logo=company.logo.replace("\\\\","")
                        var name=""
                        if(!TextUtils.isEmpty(company.companyName) ){
                            name=company.companyName
                        }
                        ImgUtil.loadImageAndTextview(mActivity,logo,iv_jigouhead,tv_jigouhead, name, 14,1)
                    }else{
                        if(!TextUtils.isEmpty(company.companyName)){
                            if(company.companyName.length>4){
                                TextViewUtil.setTextBackColor1(tv_jigouhead,company.companyName.substring(0,4),14)
                            }else{
                                // Same badge rule as the bank path, except a name of four
                                // characters or fewer is drawn at size 18 rather than 14.
                                TextViewUtil.setTextBackColor1(tv_jigouhead,company.companyName,18)
                            }
                        }else{
                            if(!TextUtils.isEmpty(company.companyName)){
                                TextViewUtil.setTextBackColor1(tv_jigouhead,company.companyName.substring(0,4),14)
                            }
                        }

                    }
                }
            } else {
                ToastUtils.showShort("暂无详情")
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fund counterpart of the bank list callback, using adapter mode 2 and the same
     * remove-on-empty rule.
     */
    override fun companyBrokerProductListSuccess(detail: MutableList<CompanyProductBean>?) {
        if(detail!=null&&detail!!.size>0){
            mHoldAdapter.setTypes(2)
            mHoldAdapter!!.setList(detail)
        }else{
            //没有数据，隐藏这个模块
            ll_contentview.removeView(view3)
        }
    }

    fun moudleView(){
        try {
            // Modules are handled in server order, and each if checks a separate group of
            // CompanyTypeNum ids against moduleId.
            for (item:ModuleListBean in moudleList){
                var params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Institution module: the row is shown, titled with the module text, only when
                // companyBean holds a non-empty name; otherwise it is hidden.
                if(item.moduleId==CompanyTypeNum.Control_1422||item.moduleId==CompanyTypeNum.Control_1432){
                    if(companyBean!=null){
                        if(!TextUtils.isEmpty(companyBean!!.companyName)){
                            tv_investJigouTitle.text=item.text
                            ll_jigou.visibility=View.VISIBLE
                        }else{
                            ll_jigou.visibility=View.GONE
                        }
                    }else{
                        ll_jigou.visibility=View.GONE
                    }
                }
                // Performance module: shown whenever present and titled with the module text; when
                // absent, ll_yeji keeps its layout visibility.
                if(item.moduleId==CompanyTypeNum.Control_1423){
                    tv_yejiTitle.text=item.text
                    ll_yeji.visibility=View.VISIBLE
                }

                if(item.moduleId==CompanyTypeNum.Control_1127||item.moduleId==CompanyTypeNum.Control_1128){
                    // Inflated with attachToRoot false, then added at full width and wrapped
                    // height; view3 keeps the reference that the list callbacks remove on empty
                    // results.
                    view3 = LayoutInflater.from(mContext).inflate(R.layout.company_product_financing_item, ll_contentview, false)
                    ll_contentview.addView(view3,params)
                    // The title, list and line views are looked up from the activity after the
                    // section is attached, so each resolves to the first view in the hierarchy
                    // with that id.
                    tv_financingtitle.text=item.text
                    val rv_list=findViewById<RecyclerView>(R.id.rv_financinglist)
                    rv_list?.adapter=mHoldAdapter
                    // isSeptalLine 0 shows the separator line, and any other value hides it.
                    if(item.isSeptalLine==0){
                        line_financing.visibility=View.VISIBLE
                    }else{
                        line_financing.visibility=View.GONE
                    }
                    // Preview request: page index 0 with 5 items, for this institution and
                    // product.
                    val map = HashMap<String, String>()
                    map["companyName"] = companyname!!
                    map["infoIdStr"] = infoId!!
                    map["pageIndex"] = "0"!!
                    map["pageSize"] = "5"!!
                    // Control_1127 asks for bank products, which come back in
                    // companyBankProductListSuccess; Control_1128 asks for fund products, which
                    // come back in companyBrokerProductListSuccess.
                    if(item.moduleId==CompanyTypeNum.Control_1127){
                        //总行发行的银行理财产品
                        mPresenter?.companyBankProductList(map)
                    }else{
                        //基金公司发行的基金产品
                        mPresenter?.companyBrokerProductList(map)
                    }

                    // The click lambda captures item, so the more-list screen gets type "1" for
                    // bank or "2" for fund as a string, plus the institution name and a title
                    // built from it.
                    tv_financingmore.setOnClickListener {
                        val intent = Intent(mContext, CompanyBankProductMoreListActivity::class.java)
                        if(item.moduleId==CompanyTypeNum.Control_1127){
                            intent.putExtra("type","1")
                        }else{
                            intent.putExtra("type","2")
                        }
                        intent.putExtra("title",companyname+"的理财产品")
                        intent.putExtra("companyname",companyname)
                        mContext.startActivity(intent)
                    }

                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The when has no branches, so any click that reaches this listener does nothing.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.getId()) {

            }

        }
    }



}
