package com.prinevio.kjj.ui.home.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.constans.CompanyTypeNum
import com.prinevio.kjj.constans.Constants
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.activity.AllianceDetailActivity
import com.prinevio.kjj.ui.home.activity.CompanyAllTupuActivity
import com.prinevio.kjj.ui.home.activity.CompanyFundProdDetailActivity
import com.prinevio.kjj.ui.home.activity.CompanyInvestManagerActivity
import com.prinevio.kjj.ui.home.activity.JigouResearchActivity
import com.prinevio.kjj.ui.home.activity.PublicMoreActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.activity.WebViewActivity
import com.prinevio.kjj.views.NoRecyclerView

/**
 * Company detail fragment that builds its page from moudleList. Several "more" buttons below
 * register this fragment as their click listener, so their clicks go to its onClick.
 */
class CompanyPublicFundFragment :
    BaseKotlinFragment<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail,
    ShareCompleteListener, View.OnClickListener {
    private lateinit var bean: PersonalDetailsBean
    var details: CompanyDetailsBean? = null
    /**
     * The order of this list decides the order in which moudleView appends modules to
     * ll_contentview. An id that no branch matches adds nothing.
     */
    private var moudleList = arrayListOf<ModuleListBean>()
    /**
     * Sent as "type" by the investor module's "more" click. It is read when the click happens, so
     * it holds whatever value the loop set last.
     */
    private var isJigou: String = ""
    /**
     * Set to 1 when the fund company shareholder module (1125) requests its first page. The field
     * keeps that value after moudleView returns.
     */
    private var page = 0
    /**
     * Each viewN holds the root inflated for one kind of module. If the list holds the same module
     * twice, the field keeps only the later copy.
     */
    private var view1: View? = null
    private var view2: View? = null
    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var view6: View? = null
    private var view7: View? = null
    private var view8: View? = null
    private var view9: View? = null
    private var view10: View? = null
    private var view11: View? = null
    private var view12: View? = null
    private var view13: View? = null
    private var view14: View? = null
    private var view15: View? = null
    private var view16: View? = null
    private var view17: View? = null
    private var view18: View? = null
    private var view19: View? = null
    private var view20: View? = null
    private var view21: View? = null
    private var view22: View? = null
    private var view23: View? = null
    private var view24: View? = null
    private var view25: View? = null
    private var view26: View? = null
    private var view27: View? = null

    /**
     * Builds the company detail page modules from the module list and loads each module's data through the presenter.
     */
    fun moudleView() {
        // Any exception, including a null details hitting a !!, ends the loop in the catch below.
        // Modules already added stay on screen, and later ones are never built.
        try{
            // This map is shared by every module in the loop and is never cleared. Keys set by one
            // module stay for every later module that sends it. For example, after 1108 runs, a
            // later 1106 request also carries pageIndex "0" and pageSize "100". Branches that
            // declare their own map, map1 or map2 start from empty keys.
            val map = HashMap<String, String>()
            map["companyName"] = details!!.gsqc
            //模块列表
            for (bean in moudleList){
                // Each module is added at full width with its height set by its content. The
                // inflate root below is used only for inflation; these params decide the size in
                // ll_contentview.
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (bean.moduleId == CompanyTypeNum.Control_1101 || bean.moduleId == CompanyTypeNum.Control_1114){
                    // attachToRoot is false, so addView below is the single place the module joins
                    // ll_contentview. Passing true as well would add it twice.
                    view1 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_control_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    // Every lookup after this goes through requireView(), which returns the first
                    // view with a given id in the whole fragment tree. Module layouts must
                    // therefore use ids no other module uses. A second copy of the same module is
                    // reached only through its viewN field.
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view1,params)
                    requireView().findViewById<TextView>(R.id.tv_title1).text = bean.text
                    // isSeptalLine works the same way in every module: any nonzero value hides the
                    // divider, and 0 shows it.
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_controller).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_controller).visibility=View.VISIBLE
                    }
                    val rv = requireView().findViewById<RecyclerView>(R.id.rv_controller)
                    rv?.let {
                        it.adapter=mControllAdapter
                    }
                    // Uses its own map, so keys from the shared map are not sent with this
                    // request.
                    val map2= HashMap<String, String>()
                    map2["infoId"] = details!!.infoId
                    map2["companyName"] = details!!.gsqc
                    mPresenter?.companyStarsInfoList(map2)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1102){//机构研究员投资公司
                    view2 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_invest_jigou_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view2,params)
                    requireView().findViewById<TextView>(R.id.tv_investJigouTitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_jigou).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_jigou).visibility=View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_invest).setOnClickListener {
                        startActivity(Intent(requireActivity(),JigouResearchActivity::class.java)
                            .putExtra("clickType",0)
                            .putExtra("companyName",details!!.gsqc))
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1103){//观点
                    view3 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_zhidong_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view3,params)
                    requireView().findViewById<TextView>(R.id.tv_zhititle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_zhi).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_zhi).visibility=View.VISIBLE
                    }
                    //设置基金公司样式 默认是个股
                    if (details!!.companyTypeArr.contains(11)){
                        mZhiAdapter.type=1
                    }

                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_zhilist)
                    rv1?.let {
                        it.adapter=mZhiAdapter
                        mZhiAdapter.setCompany(details!!.gsqc)
                    }
                    // position indexes mZhiAdapter.data, so the click reads whatever row is loaded
                    // at that moment.
                    mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
                        startActivity(Intent(requireActivity(),WebViewActivity::class.java)
                            .putExtra("source", "5")
                            .putExtra(Constants.INTENT_ID, mZhiAdapter.data[position].nid)
                            .putExtra("webTitle", "名家观点")
                            .putExtra("webUrl " ,mZhiAdapter.data[position].placeHolder1))
                    }
                    // The button starts hidden. The listener below can fire only once some other
                    // code makes it visible.
                    requireView().findViewById<TextView>(R.id.tv_zhimore).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_zhimore).setOnClickListener {
                        startActivity(Intent(requireActivity(),WebViewActivity::class.java)
                            .putExtra("webTitle","名家观点")
                            .putExtra("webUrl",details!!.gsqc)
                            .putExtra("type",7))
                    }
                    // infoId is added only when it is non-empty. Otherwise the request carries an
                    // infoId only if an earlier module put one in the shared map.
                    if (!details!!.infoId.isNullOrEmpty()){
                        map["infoId"] = details!!.infoId
                    }
                    // These overwrite any paging values an earlier module left in the shared map.
                    map["pageIndex"] = "0"
                    map["pageSize"] = "5"
                    mPresenter?.companyDetailSentence(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1104 || bean.moduleId == CompanyTypeNum.Control_1132){//人脉图谱
                    // A companyType of 0 skips this module entirely: nothing is inflated and
                    // nothing is requested.
                    if (details!!.companyType != 0){
                        view4 = LayoutInflater.from(mContext).inflate(
                            R.layout.company_tupu_item_new,
                            view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                            false
                        )
                        requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view4,params)
                        requireView().findViewById<TextView>(R.id.tv_tuputitle).text = bean.text
                        // For companyType 1 the name shows as two lines, for example "name\ncode".
                        // ll_tubottom is shown and ll_tubottom1 is hidden. Every other type shows
                        // gsqc and swaps the two.
                        if (details!!.companyType == 1) {//股票
                            requireView().findViewById<TextView>(R.id.tv_tupuName).text =
                                details!!.stockName + "\n" + details!!.stockCode
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom1).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_tupuName).text =
                                details!!.gsqc
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom1).visibility =
                                View.VISIBLE
                        }
                        requireView().findViewById<LinearLayout>(R.id.ll_alltu).setOnClickListener {
                            // The check repeats here because details is read when the click
                            // happens, not when the listener is set.
                            if (details!!.companyType != 0) {
                                startActivity(
                                    Intent(activity, CompanyAllTupuActivity::class.java)
                                        .putExtra("companyName", details!!.gsqc)
                                        .putExtra("type", details!!.companyType)
                                        .putExtra("stockName", details!!.stockName)
                                        .putExtra("stockCode", details!!.stockCode)
                                )
                            } else {
                                startActivity(
                                    Intent(activity, AllianceDetailActivity::class.java)
                                        .putExtra("type", 0)
                                        .putExtra(Constants.IS_L2, true)
                                )
                            }
                        }
                    }

                }
                // Four module ids share this layout. 1105, 1133 and the rest (1119 and 1131)
                // differ in which lists are visible, which request is made and which adapter
                // rv_investlist gets.
                if (bean.moduleId == CompanyTypeNum.Control_1105 || bean.moduleId == CompanyTypeNum.Control_1119||bean.moduleId == CompanyTypeNum.Control_1131||bean.moduleId == CompanyTypeNum.Control_1133){//研究员投资公司
                    view5 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_investcompany_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view5,params)
                    requireView().findViewById<TextView>(R.id.tv_investcompanytitle).text = bean.text
                    //默认不显示机构研究员
                    requireView().findViewById<LinearLayout>(R.id.ll_investcompany).visibility=View.GONE
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_invest).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_invest).visibility=View.VISIBLE
                    }
                    if (bean.moduleId == CompanyTypeNum.Control_1105){//研究员投资
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.VISIBLE
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.GONE
                        // When agencyName is present, both names go into an organize-company
                        // query. When it is empty, only gsqc is queried.
                        if (!details!!.agencyName.isNullOrEmpty()){
                            val map1 = HashMap<String, String>()
                            map1["companyName"] = details!!.gsqc
                            map1["agencyName"] = details!!.agencyName
                            map1["pageIndex"] = "0"
                            map1["pageSize"] = "10"
                            mPresenter?.investOrganizeCompanyList(map1)
                        }else{
                            // This map shadows the shared one, so none of the shared keys go with
                            // this request. The same holds for the other local maps in this
                            // module.
                            val map = HashMap<String, String>()
                            map["companyName"] = details!!.gsqc
                            map["pageIndex"] = "0"
                            map["pageSize"] = "10"
                            mPresenter?.investCompanyList(map)
                        }
                        // 1133 does not set isJigou, so after it the field keeps the value from an
                        // earlier module, or "" if none.
                        isJigou="0"
                    }else if (bean.moduleId == CompanyTypeNum.Control_1133){//伪公募研究员投资
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.VISIBLE
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.GONE
                        // INVISIBLE keeps the button's space in the layout while hiding it.
                        requireView().findViewById<TextView>(R.id.tv_investcompanymore).visibility=View.INVISIBLE
                        val map = HashMap<String, String>()
                        map["companyName"] = details!!.gsqc
                        mPresenter?.investCommonCompanyList(map)
                    }else{
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.GONE
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.VISIBLE
                        if (bean.moduleId == CompanyTypeNum.Control_1119){//机构投资
                            isJigou="1"
                            val map = HashMap<String, String>()
                            map["agencyName"] = details!!.gsqc
                            map["pageIndex"] = "0"
                            map["pageSize"] = "10"
                            mPresenter?.investOrganizeCompanyList(map)
                        }else{
                            // Only 1131 reaches this branch. It reverts the three visibility
                            // changes just above, so 1131 shows rv_investlist like 1105. Only 1119
                            // keeps the organize list visible.
                            requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.VISIBLE
                            requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.GONE
                            isJigou="2"
                            val map = HashMap<String, String>()
                            map["companyName"] = details!!.gsqc
                            map["pageIndex"] = "0"
                            map["pageSize"] = "10"
                            mPresenter?.simuInvestOrganizeCompanyList(map)
                        }
                    }
                    // The adapter depends on the id: 1131 gets the simu adapter, 1133 the common
                    // adapter, and 1105 and 1119 share mInvestCompanyAdapter.
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_investlist)
                    rv1?.let {
                        if (bean.moduleId == CompanyTypeNum.Control_1131){
                            it.adapter=mSimuInvestCompanyAdapter
                        }else if (bean.moduleId == CompanyTypeNum.Control_1133){
                            it.adapter=mCommonCompanyAdapter
                        }else{
                            it.adapter=mInvestCompanyAdapter
                        }
                    }
                    // rv_investlist1 always gets the organize adapter, even when the branch above
                    // has hidden it.
                    val rv2 = requireView().findViewById<RecyclerView>(R.id.rv_investlist1)
                    rv2?.let {
                        it.adapter=mInvestOrganizeAdapter
                    }
                    // The name sent prefers agencyName and falls back to gsqc when agencyName is
                    // null or empty.
                    requireView().findViewById<TextView>(R.id.tv_investcompanymore).setOnClickListener {
                        startActivity(Intent(activity,JigouResearchActivity::class.java)
                            .putExtra("companyName",if (TextUtils.isEmpty(details!!.agencyName)){
                                details!!.gsqc
                            }else{
                                details!!.agencyName
                            })
                            .putExtra("clickType",1)
                            .putExtra("type",isJigou)
                            .putExtra("investType",bean.moduleId)
                            .putExtra("title",bean.text))
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1106 || bean.moduleId == CompanyTypeNum.Control_1109){//股东集团图谱
                    view6 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_gudong_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view6,params)
                    requireView().findViewById<TextView>(R.id.tv_gudongtitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_gu).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_gu).visibility=View.VISIBLE
                    }
                    // infoIdStr stays in the shared map, so every later module that uses it sends
                    // infoIdStr too.
                    map["infoIdStr"] = details!!.infoId
                    // 1106 and 1109 share one layout and one adapter but call different endpoints.
                    if (bean.moduleId== CompanyTypeNum.Control_1106){
                        mPresenter?.getCompanyShareholder(map)
                    }else{
                        mPresenter?.companyShareholderList(map)
                    }
                    val rv1 = requireView().findViewById<NoRecyclerView>(R.id.rv_list)
                    rv1?.let {
                        it.adapter=mGuAdapter
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1107){//流通股东
                    view7 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_lt_gudong_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view7,params)
                    requireView().findViewById<TextView>(R.id.tv_ltgudongtitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_ltgu).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_ltgu).visibility=View.VISIBLE
                    }
                    val rv1 = requireView().findViewById<NoRecyclerView>(R.id.rv_ltlist)
                    rv1?.let {
                        it.adapter=mLTGuAdapter
                    }
                    // The same shared-map key as the 1106/1109 module. It is set again here so
                    // this module does not depend on list order.
                    map["infoIdStr"] = details!!.infoId
                    mPresenter?.getCompanyLTShareholder(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1108){//高管与基金经理
                    view8 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_gaoguan_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view8,params)
                    // pageSize "100" stays in the shared map for later modules that do not set
                    // their own.
                    map["pageIndex"]="0"
                    map["pageSize"]="100"
                    map["infoIdStr"]=details!!.infoId
                    //0非上市基金公司（公募），1 上市（券商）,2 非上市基金公司（伪公募）
                    if (details!!.companyType == 1) {
                        mPresenter?.getCompanyListedManager(map)
                    }else if (details!!.companyType == 2){
                        mPresenter?.getCompanyFundManager(map)
                    }else{
                        mPresenter?.getCompanyManager(map)
                    }
                    val rv1 = requireView().findViewById<NoRecyclerView>(R.id.rv_gaolist)
                    rv1?.let {
                        it.adapter=mGaoAdapter
                    }
                    requireView().findViewById<TextView>(R.id.tv_gaoguantitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_gao).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_gao).visibility=View.VISIBLE
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1111 || bean.moduleId == CompanyTypeNum.Control_1126){//管理产品
                    view9 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_managerfund_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view9,params)
                    requireView().findViewById<TextView>(R.id.tv_managerfundtitle).text = bean.text
                    // The product title row is forced visible here, whatever visibility the layout
                    // starts with.
                    requireView().findViewById<LinearLayout>(R.id.ll_fundproductTitle).visibility=View.VISIBLE
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_guanlist)
                    rv1?.let {
                        it.adapter=mGuanAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_guan).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_guan).visibility=View.VISIBLE
                    }
                    // The name sent prefers agencyName and falls back to gsqc.
                    requireView().findViewById<TextView>(R.id.tv_fundmore).setOnClickListener {
                        startActivity(Intent(activity,PublicMoreActivity::class.java)
                            .putExtra("companyName",if (TextUtils.isEmpty(details!!.agencyName)){
                                details!!.gsqc
                            }else{
                                details!!.agencyName
                            })
                            .putExtra("clickType",5)
                            .putExtra("type",bean.moduleId)
                            .putExtra("title",bean.text))
                    }
                    // 1111 sends extra sort and typeName keys. 1126 sends only name and paging,
                    // through a map that shadows the shared one.
                    if (bean.moduleId==CompanyTypeNum.Control_1111){//管理产品
                        val map2 = HashMap<String, String>()
                        map2["companyName"] = details!!.gsqc
                        map2["pageIndex"] = "0"
                        map2["pageSize"] = "5"
                        map2["sort"] = "4"
                        map2["typeName"] = "0"
                        mPresenter?.companyFundProductList(map2)
                    }else{
                        val map = HashMap<String, String>()
                        map["companyName"] = details!!.gsqc
                        map["pageIndex"] = "0"
                        map["pageSize"] = "5"
                        mPresenter?.simucompanyFundProductList(map)
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1112){ //基金经理，投资经理
                    view10 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_fundmanager_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view10,params)
                    requireView().findViewById<TextView>(R.id.tv_fundmanagertitle).text = bean.text
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_managerlist)
                    rv1?.let {
                        it.adapter=fundManagerAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_manager).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_manager).visibility=View.VISIBLE
                    }
                    // Clicks on this button go to the fragment's onClick.
                    requireView().findViewById<TextView>(R.id.tv_managerdmore).setOnClickListener(this)

                    // This request pages with pageNum "1" instead of the pageIndex "0" used
                    // elsewhere. The local map keeps shared keys out of it.
                    val map=HashMap<String,String>()
                    map["pageNum"]="1"
                    map["pageSize"]="10"
                    map["infoIdStr"] = details!!.infoId
                    mPresenter?.companyFundManagerList(map)

                }
                // No layout is inflated for 1113. tv_seeName is looked up among the views already
                // in the fragment, and the lookup fails if none holds that id.
                if (bean.moduleId == CompanyTypeNum.Control_1113){
                    requireView().findViewById<TextView>(R.id.tv_seeName).visibility=View.VISIBLE
                }
                if (bean.moduleId == CompanyTypeNum.Control_1115){//财报
                    view11 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_financial_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view11,params)
                    requireView().findViewById<TextView>(R.id.tv_financialtitle).text = bean.text
                    requireView().findViewById<TextView>(R.id.tv_financialmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_financial).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_financial).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_financiallist).adapter=financialAdapter
                    // These keys overwrite currentPage and pageSize in the shared map. They stay
                    // there for later modules.
                    map["infoId"] = details!!.infoId
                    map["currentPage"] = "0"
                    map["pageSize"] = "3"
                    mPresenter?.companyFinanceHistory(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1116){//大宗交易
                    view12 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_deal_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view12,params)
                    requireView().findViewById<TextView>(R.id.tv_dealtitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_deal).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_deal).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_deallist).adapter=dealPromtpAdapter
                    map["infoId"] = details!!.infoId
                    map["currentPage"] = "0"
                    map["pageSize"] = "3"
                    // type "0" also stays in the shared map after this request.
                    map["type"] = "0"
                    mPresenter?.companydealPromtp(map)
                    requireView().findViewById<TextView>(R.id.tv_dealmore).setOnClickListener(this)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1117){//公告
                    view13 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_news_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view13,params)
                    requireView().findViewById<TextView>(R.id.tv_newstitle).text = bean.text
                    requireView().findViewById<TextView>(R.id.tv_newsmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_news).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_news).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_newslist).adapter=newsAnnouncementAdapter
                    map["currentPage"] = "0"
                    map["pageSize"] = "5"
                    map["contentType"] = "-1"
                    map["infoId"] = details!!.infoId
                    mPresenter?.companyNewsAnnouncement(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1118){//股东明细，基金公司股东明细
                    view14 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_bankholder_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view14,params)
                    requireView().findViewById<TextView>(R.id.tv_bankholdertitle).text = bean.text
                    // The "more" button starts hidden, but it is still wired to onClick.
                    requireView().findViewById<TextView>(R.id.tv_bankholderdmore).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_bankholderdmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_bankholder).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_bankholder).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_bankholderlist).adapter=bankHolderAdapter
                    map["currentPage"] = "0"
                    map["pageSize"] = "20"
                    map["infoId"] = details!!.infoId
                    mPresenter?.bankHolderCompany(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1120){//投资事件
                    view15 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_agencyinvest_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view15,params)
                    requireView().findViewById<TextView>(R.id.tv_agencyInvesttitle).text = bean.text
                    requireView().findViewById<TextView>(R.id.tv_agencyInvestdmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_agencyInvest).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_agencyInvest).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_agencyInvestlist).adapter=agencyInvestAdapter
                    // The agency query uses gsqc as agencyName. The agencyName field of details is
                    // not used here.
                    val map2=HashMap<String,String>()
                    map2["agencyName"] = details!!.gsqc
                    map2["currentPage"] = "0"
                    map2["pageSize"] = "8"
                    mPresenter?.investEventList(map2)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1121 || bean.moduleId == CompanyTypeNum.Control_1129){//管理基金，投资经理
                    view16 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_agency_managerfund_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view16,params)
                    requireView().findViewById<TextView>(R.id.tv_agencyfundtitle).text = bean.text
                    requireView().findViewById<NoRecyclerView>(R.id.rv_agencyguanlist).adapter=agencyGuanAdapter
                    // Here isSeptalLine hides or shows the whole ll_agencyguan container, not only
                    // a divider.
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<LinearLayout>(R.id.ll_agencyguan).visibility=View.GONE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.ll_agencyguan).visibility=View.VISIBLE
                    }
                    if (bean.moduleId == CompanyTypeNum.Control_1121){//机构
                        val map2=HashMap<String,String>()
                        map2["currentPage"] = "0"
                        map2["pageSize"] = "5"
                        // agencyName is preferred, and gsqc is used when agencyName is null or
                        // empty.
                        if (!TextUtils.isEmpty(details!!.agencyName)){
                            map2["agencyName"] = details!!.agencyName
                        }else{
                            map2["agencyName"] = details!!.gsqc
                        }
                        mPresenter?.agencyManageFund(map2)
                    }else{//基金公司
                        // Typed String? to match the presenter method it is passed to.
                        val map2=HashMap<String,String?>()
                        map2["companyName"] = details!!.gsqc
                        map2["pageIndex"] = "0"
                        map2["pageSize"] = "5"
                        mPresenter?.simuCompanyManageFund(map2)
                    }

                    // Like the other "more" buttons, this one prefers agencyName. It also sends
                    // companyType so the next screen knows the kind of company.
                    requireView().findViewById<TextView>(R.id.tv_agencyfundmore).setOnClickListener {
                        startActivity(Intent(activity,JigouResearchActivity::class.java)
                            .putExtra("companyName",if (TextUtils.isEmpty(details!!.agencyName)){
                                details!!.gsqc
                            }else{
                                details!!.agencyName
                            })
                            .putExtra("clickType",3)
                            .putExtra("companyType",details!!.companyType)
                            .putExtra("type",bean.moduleId)
                            .putExtra("title",bean.text))
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1122){//机构列表
                    view17 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_organize_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view17,params)
                    requireView().findViewById<TextView>(R.id.tv_jigoutitle).text = bean.text
                    // The organize container starts hidden.
                    requireView().findViewById<LinearLayout>(R.id.ll_organize).visibility=View.GONE
                    requireView().findViewById<NoRecyclerView>(R.id.rv_organizelist).adapter=mOrganizeAdapter
                    val map2=HashMap<String,String>()
                    map2["companyName"] = details!!.gsqc
                    mPresenter?.investOrganizeList(map2)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1123){//持股基金
                    view18 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_holdfund_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view18,params)
                    requireView().findViewById<TextView>(R.id.tv_holdfundtitle).text = bean.text
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_holdfundlist)
                    rv1?.let {
                        it.adapter=mHoldAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_hold).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_hold).visibility=View.VISIBLE
                    }
                    requireView().findViewById<TextView>(R.id.tv_holdfundmore).setOnClickListener(this)
                    requireView().findViewById<TextView>(R.id.tv_seeDetail).setOnClickListener(this)
                    val map2=HashMap<String,String>()
                    map2["infoId"] = details!!.infoId
                    map2["companyName"] = details!!.gsqc
                    map2["currentPage"] = "0"
                    map2["pageSize"] = "5"
                    mPresenter?.companyHoldFundList(map2)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1124){//持基板块  资产配置
                    view19 = LayoutInflater.from(mContext).inflate(
                        R.layout.item_fund_hold_picdata,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view19,params)
                    requireView().findViewById<TextView>(R.id.tv_fundholdtitle).text = bean.text
                    requireView().findViewById<LinearLayout>(R.id.ll_zichang).visibility=View.GONE
                    // fundHas() runs before the allocation request is made.
                    fundHas()
                    val map=HashMap<String,String>()
                    map["infoIdStr"] = details!!.infoId
                    map["companyName"] = details!!.gsqc
                    mPresenter?.companyAssetAllocation(map)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1125){//基金公司股东明细
                    view20 = LayoutInflater.from(mContext).inflate(
                        R.layout.fundcompany_sharehold_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view20,params)
                    requireView().findViewById<TextView>(R.id.tv_shareHoldhistorytitle).text = bean.text
                    // The holder container starts hidden.
                    requireView().findViewById<LinearLayout>(R.id.ll_holdfundcompany).visibility=View.GONE
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_shareHoldlist)
                    rv1?.let {
                        it.adapter=mshareholdAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_fundhold).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_fundhold).visibility=View.VISIBLE
                    }
                    requireView().findViewById<TextView>(R.id.tv_shareHoldfundcompanymore).setOnClickListener(this)
                    requireView().findViewById<TextView>(R.id.tv_seefundcompanyDetail).setOnClickListener(this)
                    // The first page of this list is requested with pageIndex "1", while most
                    // other modules here start at "0".
                    page=1
                    val map1 = HashMap<String, String?>()
                    map1["infoIdStr"] = details!!.infoId
                    map1["companyName"] = details!!.gsqc
                    map1["pageIndex"] = page.toString()
                    map1["pageSize"] = "10"
                    mPresenter?.fundCompanyHolderDetailList(map1)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1127 || bean.moduleId==CompanyTypeNum.Control_1128){//理财子（信托，银行）
                    view21 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_product_financing_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view21,params)
                    requireView().findViewById<TextView>(R.id.tv_financingtitle).text = bean.text
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_financinglist)
                    rv1?.let {
                        it.adapter=mBankAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_financing).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_financing).visibility=View.VISIBLE
                    }
                    val map1 = HashMap<String, String>()
                    map1["companyName"] = details!!.gsqc
                    map1["pageIndex"] = "0"
                    map1["pageSize"] = "5"
                    // 1127 calls the bank product endpoint, and 1128 the broker product endpoint.
                    // Both use the same layout, adapter and paging keys.
                    if (bean.moduleId==CompanyTypeNum.Control_1127){
                        //银行 理财子
                        mPresenter?.companyBankProductList(map1)
                    }else{
                        //投顾 信托
                        mPresenter?.companyBrokerProductList(map1)
                    }

                    requireView().findViewById<TextView>(R.id.tv_financingmore).setOnClickListener {
                        startActivity(Intent(activity,CompanyFundProdDetailActivity::class.java)
                            .putExtra("type",bean.moduleId)
                            .putExtra("name",details!!.gsqc))
                    }
                }
                if (bean.moduleId==CompanyTypeNum.Control_1134){//财务分析
                    // No layout is inflated for 1134. It relies on financeTabFragment() and on
                    // ll_finance already being in the view tree.
                    financeTabFragment()
                    requireView().findViewById<LinearLayout>(R.id.ll_finance).visibility=View.VISIBLE
                }
                if (bean.moduleId==CompanyTypeNum.Control_1135){//产品对比
                    // 1135 only requests data. No view is built for it here.
                    val map1 = HashMap<String, String?>()
                    map1["infoId"] = details!!.infoId
                    map1["companyName"] = details!!.gsqc
                    mPresenter?.companyContrastList(map1)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1136){//公募公告
                    view22 = LayoutInflater.from(mContext).inflate(
                        R.layout.public_notice_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view22,params)
                    requireView().findViewById<TextView>(R.id.tv_noticeTitle).text = bean.text
                    // The notice container starts hidden.
                    requireView().findViewById<LinearLayout>(R.id.ll_notice).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_noticeMore).setOnClickListener(this)
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_noticeList)
                    rv1?.let {
                        it.adapter=noticeAdapter
                    }
                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["pageIndex"] = "0"
                    map1["pageSize"] = "5"
                    mPresenter?.fundCompanyNotice(map1)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1138){//所属投顾，伪基金公司，所属信托
                    view23 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_belong_investor_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view23,params)
                    requireView().findViewById<TextView>(R.id.tv_belongtitle).text = bean.text
                    // The content container starts hidden, while its "more" button is still wired
                    // to onClick.
                    requireView().findViewById<LinearLayout>(R.id.ll_investContent).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_investorMore).setOnClickListener(this)

                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["infoId"] = details!!.infoId
                    mPresenter?.simuInvestCompanyList(map1)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1139){//管理人，上市，伪基金经理
                    view24 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_agency_fundmanagerperson_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view24,params)
                    requireView().findViewById<TextView>(R.id.tv_fundmanagerperson_title).text = bean.text
                    // The "more" button starts hidden. Its listener below opens the manager list
                    // for this module id.
                    requireView().findViewById<TextView>(R.id.tv_fundmanagerperson_more).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_fundmanagerperson_more).setOnClickListener {
                        startActivity(Intent(activity,CompanyInvestManagerActivity::class.java)
                            .putExtra("companyName",details!!.gsqc)
                            .putExtra("type",bean.moduleId))
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_fundmanagerpersonlist)?.let {
                        it.adapter=investorCompanyManagerAdapter
                    }
                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["infoId"] = details!!.infoId
                    map1["pageIndex"] = "0"
                    map1["pageNum"] = "5"
                    mPresenter?.investCompanyMangerFundList(map1)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1140){//伪公募投资公司
                    // This inflates the same layout, with the same ids, as 1136. Since
                    // requireView().findViewById returns the first match in the tree, the lookups
                    // below reach this copy only if no 1136 copy was added before it.
                    view25 = LayoutInflater.from(mContext).inflate(
                        R.layout.public_notice_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view25,params)
                    requireView().findViewById<TextView>(R.id.tv_noticeTitle).text = bean.text
                    requireView().findViewById<LinearLayout>(R.id.ll_notice).visibility=View.GONE
                    // Unlike 1136, this button uses its own click lambda instead of the fragment's
                    // onClick.
                    requireView().findViewById<TextView>(R.id.tv_noticeMore).setOnClickListener {
                        startActivity(Intent(activity,CompanyInvestManagerActivity::class.java)
                            .putExtra("companyName",details!!.gsqc)
                            .putExtra("type",bean.moduleId))
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_noticeList)?.let {
                        it.adapter=investorCompanyAdapter
                    }
                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["infoId"] = details!!.infoId
                    mPresenter?.simuOutInvestCompanyList(map1)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1141){//实控人
                    view26 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_shikongren_moudle,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view26,params)
                    requireView().findViewById<TextView>(R.id.company_moudle_title).text = bean.text
                    requireView().findViewById<RecyclerView>(R.id.company_shikongren_recyclerview)?.let {
                        it.adapter=mShikongrenAdapter
                    }
                    // This lookup has no ?. guard. A missing view throws and ends the loop through
                    // the catch below.
                    requireView().findViewById<RecyclerView>(R.id.allianceshikongren_recyclerview).adapter=shikongrenListAdapter

                    val maps = HashMap<String, String?>()
                    maps["infoId"] = details!!.infoId
                    maps["companyName"] = details!!.gsqc
                    // The map allows null values, because stockCode is passed as it is on details.
                    maps["stockCode"] = details!!.stockCode
                    mPresenter?.companyShiKongrenList(maps)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1142){//私募产品持仓变动
                    view27 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_simu_productholdingstockchange_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view27,params)
                    requireView().findViewById<TextView>(R.id.tv_simu_holdingstock_change_title).text = bean.text
                    requireView().findViewById<NoRecyclerView>(R.id.rv_simu_holdingstockchange_list)?.let {
                        it.adapter=simuCompanyHoldingStockAdapter
                    }

                    // Its own map, so only infoId and paging are sent.
                    val maps = HashMap<String, String>()
                    maps["infoId"] = details!!.infoId
                    maps["pageIndex"] = "0"
                    maps["pageSize"] = "5"
                    mPresenter?.companySiMuHoldingStockChangeList(maps)

                    requireView().findViewById<TextView>(R.id.tv_simu_holdingstock_change_more).setOnClickListener {
                        startActivity(Intent(activity,CompanyInvestManagerActivity::class.java)
                            .putExtra("companyName",details!!.gsqc)
                            .putExtra("type",bean.moduleId))
                    }
                }
            }
        }catch (e:Exception){
               // The exception is printed and the method returns. Modules already added stay, and
               // later ones in moudleList are skipped.
               e.printStackTrace()
        }
    }

}
