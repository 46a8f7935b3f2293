/*
 * Shows one person's detail page: it reads the person's id, name and company from the launching
 * intent, asks PersonalDetailPresenter for the record, and fills a collapsing header and a
 * one-page fragment pager from the reply. initView wires the click handlers and the header fade,
 * and loadData builds the request. The presenter answers through getPersonDetailSuccess, which
 * stores the record in `bean` and in the companion's `personDetail`. The share, analysis and
 * relation handlers read `bean`, `infoId` and `shareUrl`, so they only act on real data after that
 * callback has filled those fields.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailContract
import com.prinevio.kjj.ui.home.fragment.PersonalDetailFragment
import com.prinevio.kjj.ui.home.presenter.PersonalDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_personal_public_new.*
import org.jetbrains.anko.textColor
import kotlin.math.abs

class PersonalDetailActivity : BaseKotlinListActivityToSign<PersonalDetailPresenter>(),
    PersonDetailContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {
    /**
     * Starts as a fresh empty bean, not null, so the `bean?.let` and `bean?.` reads in the click
     * handlers still run before the load finishes, using the bean's default values.
     */
    var bean: PersonalDetailsBean? = PersonalDetailsBean()
    /**
     * Assigned only in getPersonDetailSuccess, so reading it before a successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ViewPagerFragmentAdapter
    var dynamicType: Int = 0
    var companyName: String = ""
    var userName: String = ""
    var shareUrl: String = ""
    var company: MangerPublicFundCompanyBean? = null
    /**
     * Initial pager index, taken from the "position" extra and defaulting to 0; it is applied in
     * initView and again once the pager adapter exists.
     */
    var position: Int = 0
    /**
     * Filled from the intent in loadData, then replaced by the server's infoId after a successful
     * load, so the relation links use the id that came back in the reply.
     */
    var infoId: String = ""
    /**
     * Stays "-1" unless the launching intent carries a "dynamicId" extra.
     */
    var currentClickDynamicId = "-1"//动态列表点击的dynamicid
    var jobtype = 0
    var jobtype1 = 0
    var sharePosition = 0
    /**
     * Replaced only when the reply has a non-empty moduleList; a null or empty list in the reply
     * keeps the previous contents.
     */
    var moudleList = ArrayList<ModuleListBean>()
    companion object {
        // Static and lateinit: each successful load overwrites it, so it holds the last record
        // loaded by any instance, and reading it before the first load throws.
        lateinit var personDetail: PersonalDetailsBean
        var typeFace: Typeface? = null
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        // The font is read again from the assets each time initView runs, and the new object
        // overwrites the static `typeFace`.
        typeFace = Typeface.createFromAsset(mActivity.assets, "fonts/dngtalk_jinbuti.ttf")
        if(intent.hasExtra("position")) {
            this.position = intent.getIntExtra("position", 0)
        }
        iv_back.setOnClickListener {
            finish()
        }
        iv_share.setOnClickListener {
            // Ignores rapid repeat taps, and does nothing while `shareUrl` is empty, which is the
            // case until a load succeeds and also when the server sends no share URL.
            if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(shareUrl)) {
                ShareBottomDialog.Builder(activity).setTitle(userName + "的详细信息")
                    .setPyqTitle("").setContent("获取更多人物动态来示例APP").setUrl(shareUrl).show()
            }
        }
        if(intent.hasExtra("name")) {
            // Read here as well as in loadData so that the share title has the person's name
            // before the detail request returns.
            userName = intent.getStringExtra("name")
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")
        }
        ll_bottomview.setOnClickListener {
            LogUtil.d("查看投资轨迹分析")
            // Opens the analysis page only after the login check passes; the bottom bar that
            // triggers this is made visible only when the reply has a non-empty dataAnalysisUrl.
            needLoginJump(mContext, object : NeedLoginListener {
                override fun callBack() {
                    bean?.let {
                        jumpWebUrl(mContext, it.dataAnalysisUrl, true)
                    }
                }
            })
        }
        tv_seeCompanyPeopleRelation.setOnClickListener {
            // A persionType of 7 opens the shareholders page, and any other type opens the
            // relationship page. Both URLs carry the infoId and the company and person names, each
            // passed through Uri.encode so that spaces or '&' in a name cannot split the query
            // string.
            val dialogPerson = bean?.persionType == 7
            if(dialogPerson){
                jumpWebUrl(
                    mContext, "https://www.finance-app.example/app/003/shareholders.html?" +
                            "infoId=" + Uri.encode(infoId) + "&companyName=${Uri.encode(this.bean?.companyName)}&persionName=${Uri.encode(this.bean?.persionName)}", false
                )
            }else{
                jumpWebUrl(
                    mContext, "https://www.finance-app.example/app/003/Characterelation.html?" +
                            "infoId=" + Uri.encode(infoId) + "&companyName=${Uri.encode(this.bean?.companyName)}&persionName=${Uri.encode(this.bean?.persionName)}", false
                )
            }

        }

        tv_sentenceTitle.setOnClickListener {
            // The isSelected check turns a tap on the tab that is already active into a no-op;
            // otherwise it swaps the selection and underline with the other tab and moves the
            // pager.
            if (!tv_sentenceTitle!!.isSelected) {
                tv_detailTitle.isSelected = false
                tv_sentenceTitle.isSelected = true
                line_1.visibility = View.VISIBLE
                line_2.visibility = View.INVISIBLE
                viewPager!!.currentItem = 1
            }
        }
        tv_detailTitle.setOnClickListener {
            if (!tv_detailTitle!!.isSelected) {
                tv_detailTitle.isSelected = true
                tv_sentenceTitle.isSelected = false
                line_1.visibility = View.INVISIBLE
                line_2.visibility = View.VISIBLE
                viewPager!!.currentItem = 0
            }
        }
        viewPager.setCurrentItem(position);
        tv_headTopName.setAlpha(0f)
        // The top-bar name fades in as the header collapses. An offset of 0 gives alpha 0, and a
        // fully collapsed header gives 1. In between, |offset| ≤ 60 gives 0, 61 to 160 gives
        // offset/160 (120 → 0.75, and 61 jumps straight to about 0.38), and anything larger gives
        // 1.
        abl_js.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset == 0) {
                    tv_headTopName.setAlpha(0.0f)
                } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    tv_headTopName.setAlpha(1f);
                } else {
                    var alpha: Float
                    val ofst = abs(verticalOffset)
                    if (ofst <= 60) {
                        alpha = 0.0f
                    } else if (ofst > 60 && ofst <= 160) {
                        alpha = ofst / 160f
                    } else {
                        alpha = 1f
                    }
                    tv_headTopName.setAlpha(alpha)
                }
            }
        })
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_public_new
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
        }
    }

    /**
     * Opened from the coloured suffix of the introduction text. Touches outside the dialog do not
     * dismiss it, so it has to be closed from inside.
     */
    private fun dialogDetail() {
        LogUtil.d("bean-name" + bean?.persionName)
        val dialog = PersonDetailDialog(mActivity, bean)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Reads the extras again on every load, so when the intent has an "infoId" extra, a reload
     * uses that id rather than the one the server sent back.
     */
    override fun loadData(loadType: Int) {
        if(intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")
        }
        if(intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")
        }
        if (intent.hasExtra("dynamicType")) {
            // The "dynamicType" extra is read as a String and converted with toInt, which throws
            // NumberFormatException if the text is not a whole number.
            dynamicType = intent.getStringExtra("dynamicType").toInt()
        }
        if (intent.hasExtra("dynamicId")) {
            currentClickDynamicId = intent.getStringExtra("dynamicId")
        }
        // Only non-empty values go into the map, so the presenter never receives a key with a
        // blank value.
        var params = HashMap<String, String>()
        if (!TextUtils.isEmpty(infoId)) {
            params["infoId"] = infoId
        }
        if (!TextUtils.isEmpty(userName)) {
            params["persionName"] = userName
        }
        if (!TextUtils.isEmpty(companyName)) {
            params["companyName"] = companyName
        }

        mPresenter?.getPersonDetails(params)
    }

    private fun wxdialog() {
        if (MainActivity.isSubcrite == 0) {
            //建议关注
            ll_wxSub.visibility = View.VISIBLE
        } else {

            ll_wxSub.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    /**
     * Called by the share dialog through ShareCompleteListener when a share completes.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean) {
        // Everything is inside one try/catch, so a missing or null field in the reply only prints
        // a stack trace and leaves whatever UI had been filled so far.
        try {
            // The loading cover is hidden one second later on both branches, including the one
            // that closes the screen.
            Handler().postDelayed(Runnable { ghideLoading() }, 1000)
            // An empty person name counts as "no record": the user gets a short toast and the
            // activity closes after a half-second delay.
            if (TextUtils.isEmpty(detail.persionName)) {
                ToastUtils.showShort("暂无详情")
                Thread {
                    Thread.sleep(500)
                    finish()
                }.start()
            } else {
                // Kept both in the static `personDetail` and in the `bean` field that the click
                // handlers read.
                personDetail = detail
                bean = detail
                this.infoId = detail.infoId
                if (detail.moduleList != null && detail.moduleList.size > 0) {
                    moudleList!!.clear()
                    moudleList!!.addAll(detail.moduleList)
                }
                // The analysis bar is shown only when there is a URL to open, with the server's
                // description as its label.
                if (detail.dataAnalysisUrl.length > 0) {
                    ll_bottomview.visibility = View.VISIBLE
                    tv_scan_person_analyse.setText(detail.dataAnalysisDesc)
                } else {
                    ll_bottomview.visibility = View.GONE
                }
                // A kinshipNum of 0 hides the relation link, and any other value shows it.
                if(detail.kinshipNum == 0){
                    tv_seeCompanyPeopleRelation.visibility = View.GONE
                }else{
                    tv_seeCompanyPeopleRelation.visibility = View.VISIBLE
                }
                // Uses MainActivity's static typeface, not the one this class loads in initView.
                tv_seeCompanyPeopleRelation.typeface = MainActivity.typeFace
                val nameis: String = detail.persionName
                userName = nameis
                if (!TextUtils.isEmpty(detail.companyName)) {
                    companyName = detail.companyName
                }
                shareUrl = detail.shareUrl
                tvName.setText(detail.persionName)
                // The tag list gets an adapter only when typesArr is non-empty; otherwise
                // rv_marker is left as it was.
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    val mAdapter = MarkerAdapter(mContext!!)
                    rv_marker.setAdapter(mAdapter)
                    mAdapter.setList(detail.typesArr)
                }
                // Type 2 fills the fund-manager figures: fund scale and fund count with unit
                // suffixes, and the tenure return and one-year return or "--" when empty. The
                // ll_public_funddetail panel is hidden for type 2 and for every type except 7, so
                // only type 7 keeps the layout's own visibility.
                if (detail.persionType == 2) {
                    //公募基金经理
                    ll_public_funddetail.visibility = View.GONE
                    tv_fundmoney.text = "" + detail.nowFundScale + "亿"
                    if(detail.maxretra.isNotEmpty()){
                        //任职回报
                        tv_bestRate.text = detail.maxretra
                    }else{
                        //任职回报
                        tv_bestRate.text = "--"
                    }

                    tv_nowfundnum.text = "" + detail.fundNum + "只"
                    if(detail.nowBestRepay != ""){
                        //近1年回报
                        if(detail.nowBestRepay.contains("-")){
                            // A return string containing '-' is shown in green and any other is
                            // shown in red, so "-3.2%" is green and "12.5%" is red.
                            tv_onerate.textColor = ContextCompat.getColor(mContext!!,R.color.green_00A200)
                        }else{
                            tv_onerate.textColor = ContextCompat.getColor(mContext!!,R.color.red_FA2820)
                        }
                        tv_onerate.text = detail.nowBestRepay
                    }else{
                        tv_onerate.text = "--"
                    }
                } else if (detail.persionType != 7) {
                    ll_public_funddetail.visibility = View.GONE
                }
                if (detail.stockCode.length > 0) {
                    // For example, stockName "A" and stockCode "123" produce "(A 123)"; an empty
                    // stockCode hides the line.
                    tv_company_info.text = "(" + detail.stockName + " " + detail.stockCode + ")"
                    tv_company_info.visibility = View.VISIBLE
                } else {
                    tv_company_info.visibility = View.GONE
                }
                //如果有简介就显示，没有就不显示
                if (TextUtils.isEmpty(detail.introduction)) {
                    tvIntroduce.visibility = View.GONE
                } else {
                    tvIntroduce.visibility = View.VISIBLE
                    val wrapper = TextViewSuffixWrapper(tvIntroduce)
                    // Newlines are removed so that the collapsed introduction is measured as one
                    // run of text.
                    wrapper.setMainContent(detail.introduction.replace("\n", ""))
                    wrapper.setSuffix("...更多")
                    wrapper.suffix?.let {
                        // Colouring starts at index 3 so that the three leading dots of the suffix
                        // keep the normal colour and only the trailing word is tinted and opens
                        // the detail dialog.
                        wrapper.suffixColor(3, it.length,
                            R.color.color_378EE1) {
                            dialogDetail()
                        }
                    }
                    wrapper.transition?.setDuration(5000)
                    // The transition scene root is the view three parents above the text view, so
                    // the animated layout change covers that whole container.
                    wrapper.sceneRoot = wrapper.textView.parent.parent.parent as ViewGroup

                    wrapper.collapse(false)
                    wrapper.textView.setOnClickListener(View.OnClickListener {
                    })
                }

                //设置viewpager
                val mSupportFragmentList = ArrayList<Fragment>()
                val mTitleList = ArrayList<String>()

                if (mSupportFragmentList.size > 0) {
                    mSupportFragmentList.clear()
                }
                mSupportFragmentList.add(PersonalDetailFragment.newInstance());
                mTitleList.add("详情")
                tv_sentenceTitle.visibility = View.GONE
                tv_detailTitle.visibility = View.VISIBLE
                tv_detailTitle.isSelected = true
                line_1.visibility = View.GONE
                line_2.visibility = View.GONE
                // This assigns the `mAdapter` field; the MarkerAdapter above is a separate local
                // value.
                mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, mSupportFragmentList, mTitleList)
                viewPager.setAdapter(mAdapter)
                // Equal to the fragment count, so every page stays in memory.
                viewPager.setOffscreenPageLimit(mSupportFragmentList.size)
                viewPager.setCurrentItem(position);
                viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The tab and underline state follows the page only when the reply has a
                        // non-empty dynamicNumReportList.
                        if (detail.dynamicNumReportList != null && detail.dynamicNumReportList.size > 0) {
                            if (position == 1) {
                                tv_sentenceTitle.isSelected = true
                                tv_detailTitle.isSelected = false
                                line_1.visibility = View.VISIBLE
                                line_2.visibility = View.INVISIBLE
                            } else {
                                tv_sentenceTitle.isSelected = false
                                tv_detailTitle.isSelected = true
                                line_1.visibility = View.INVISIBLE
                                line_2.visibility = View.VISIBLE
                            }
                        }
                        viewPager!!.currentItem = position
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isAttentionPeople(bean: AttentionBean) {
        attention(bean)
    }

    /**
     * A status of 0 in the reply is reported as a successful follow, and any other status as an
     * unfollow.
     */
    override fun attentionPeople(bean: AttentionBean) {
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功")
        } else {
            ToastUtils.showShort("已取消关注")
        }
        attention(bean)
    }

    private fun attention(bean: AttentionBean) {
        bean.status
    }

    /**
     * Removes the full-screen loading cover; getPersonDetailSuccess calls it one second after the
     * reply arrives.
     */
    fun ghideLoading() {
        rl_loading.visibility = View.GONE
    }

    override fun managerPublicFundCompanySuccess(detail: List<MangerPublicFundCompanyBean>) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean?) {
    }

    override fun naturalHolderDetailSuccess(detail: MutableList<NiuSanHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundTimeListSuccess(bean: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    override fun niusanHoldingStockTimeListSuccess(bean: MutableList<Map<Any, Any>>?) {
        TODO("Not yet implemented")
    }

    override fun managerPublicFundListSuccess(detail: ManagerFundInfo) {

    }

    override fun personalRelationCompanySuccess(detail: PersonalRelationCompanyBean) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }

    override fun personJobCompanySuccess(detail: PersonalRelationCompanyListBean?, type: String) {
    }

    private fun managercompany(detail: MangerPublicFundCompanyBean) {

    }

    override fun persionSentenceListSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun peopleKinshipListSuccess(bean: PeopleRealtionItemBean?) {

    }

    fun monitorType(tv_attetion: TextView, esId: String) {
    }

    private fun attentionType(tv_attetion: TextView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
            tv_attetion.setText("√ 已关注")
        } else {
            tv_attetion.isSelected = false
            tv_attetion.setText("+ 关注")
        }
    }
}
