/*
 * Shows one person's detail screen. loadData reads the infoId, name and company-name extras and
 * asks the presenter for the details. getPersonDetailSuccess then stores the result in detailBean
 * and in the shared companion personDetail. It builds a pager that holds a "动态" (dynamics) page
 * only when dynamicNumReportList is non-empty, followed by a "详情" (details) page, and keeps two
 * title tabs in step with it. The loaded esId drives the monitor and follow buttons, whose labels
 * are refreshed again when event-bus messages arrive. Sharing does nothing until a successful load
 * has set shareUrl.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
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
import com.prinevio.kjj.ui.home.fragment.PeopleSentenceFragment
import com.prinevio.kjj.ui.home.fragment.PersonalDetailFragment
import com.prinevio.kjj.ui.home.presenter.PersonalDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.WeichatUtil
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_company_public_new1.*

class PersonalDetailActivity1 : BaseKotlinListActivityToSign<PersonalDetailPresenter>() ,
    PersonDetailContract.CompanyDetail, ShareCompleteListener,
    View.OnClickListener {
    var company: MangerPublicFundCompanyBean? = null
    var jobtype: Int = 0
    var jobtype1: Int = 0

    // Assigned afresh on each successful detail load, so it must not be read before the first one.
    lateinit var mAdapter: ViewPagerFragmentAdapter
    // Comes from the "position" extra in initView and stays 0 when that extra is absent.
    var position: Int = 0
    var sharePosition: Int = 0
    var companyName = ""
    var userName = ""
    // Empty until getPersonDetailSuccess copies the response's shareUrl, and the share click
    // returns early while it is empty.
    var shareUrl = ""
    // Starts from the "infoId" extra and is replaced by the response's infoId after a successful
    // load.
    var infoId = ""
    // Null until a detail loads; the monitor and follow callbacks and onMessageEvent do nothing
    // while it is null.
    private var detailBean: PersonalDetailsBean? = null
    override fun getLayoutId() = R.layout.activity_company_public_new1
    // Refilled only when the response carries a non-empty moduleList, so a null or empty list
    // leaves the previous entries in place.
    var moudleList = ArrayList<ModuleListBean>()
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0)
        }
        iv_back.setOnClickListener {
            finish()
        }
        // Ignores rapid repeat taps and taps made before shareUrl is known, then opens the share
        // sheet titled with the current userName.
        iv_share.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick())
            {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shareUrl)){
               return@setOnClickListener
            }

            ShareBottomDialog.Builder(activity)
                    .setTitle("${userName}的详细信息")
                    .setContent("获取更多人物动态来看究竟APP")
                    .setUrl(shareUrl)
                    .show()
        }

        // loadData reads these extras again before it builds the request.
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")
        }
        // Splits the width returned by px2dip, minus 100, into four tabs; for example 360 gives
        // (360 − 100) / 4 = 65 per tab.
        val ww = (DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) - 100) / 4f
        tab_layout.run {
            setTabWidth(ww)
        }
        // The login-guarded callback sends a monitor request of type 2 with the loaded esId; if
        // nothing has loaded yet it sends nothing.
        ll_btMonitor.setOnClickListener {
            needLoginJump(mContext!!,object: NeedLoginListener {
                override fun callBack() {
                    detailBean?.let { BehaviorRequest.monitorRequest(mContext,it.esId.toString(),2) }
                }
            })
        }

        // Guarded against double taps. After the login check it sends the follow request, toggles
        // the id in UserConstans and then relabels the button from the updated state.
        ll_btAttention.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick())
            {
                return@setOnClickListener
            }
            needLoginJump(mActivity,object: NeedLoginListener {
                override fun callBack() {
                    val bean = detailBean ?: return
                    BehaviorRequest.attentionPeople(iv_share,bean.esId.toString())
                    UserConstans.saveOrRemove(bean.esId!!.toInt())
                    attentionType(tv_btAttention,bean.esId!!)
                }
            })
        }

        // Opens the mini program behind a login check and hides the subscribe banner.
        tv_sub.setOnClickListener {
           needLoginJump(mContext,object :NeedLoginListener{
               override fun callBack() {
                   WeichatUtil.WXLaunchMiniProgram(mActivity, 1)
                   ll_wxSub.visibility = GONE
               }
           })
        }

        // Setting isSubcrite to 1 keeps the banner hidden here and in every later check made by
        // initView and wxdialog.
        iv_dailog_close.setOnClickListener {
            MainActivity.isSubcrite = 1
            ll_wxSub.visibility = GONE
        }


        // The banner shows only while MainActivity.isSubcrite is 0.
        if(MainActivity.isSubcrite==0) ll_wxSub.visibility = VISIBLE else ll_wxSub.visibility= GONE
    }


    override fun isAttentionPeople(bean: AttentionBean) {
        attention(bean)
    }

    private fun attention(bean: AttentionBean) {
        val status = bean.status
    }

    // Reads the companion personDetail, so it may be called only after getPersonDetailSuccess has
    // run.
    private fun dialogDetail() {
        val dialog: Dialog = PersonDetailDialog(mActivity,personDetail)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Puts only non-empty values into the request; for example infoId "42", an empty name and
    // company "X" give {infoId=42, companyName=X}.
    override fun loadData(loadType: Int) {
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")
        }
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")
        }
        var map = HashMap<String, String>()
        if (!TextUtils.isEmpty(infoId)) map.put("infoId", infoId)
        if (!TextUtils.isEmpty(userName)) map.put("persionName",userName)
        if (!TextUtils.isEmpty(companyName)) map.put("companyName",companyName)
        mPresenter?.getPersonDetails(map)
    }

    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean?) {

    }

    override fun naturalHolderDetailSuccess(detail: List<NiuSanHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun persionSentenceListSuccess(mlist: List<CompanyDetailSentenceBean>?) {

    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    // Re-applies the subscribe-banner rule; it is called when the pager returns to page 0.
    fun wxdialog(){
        if(MainActivity.isSubcrite==0) ll_wxSub.visibility = VISIBLE else ll_wxSub.visibility= GONE
    }

    // Handles a successful detail response by filling this screen's state and building its pages.
    override fun getPersonDetailSuccess(detail: PersonalDetailsBean) {
        try {
            // Hides the loading layer one second after the response, whichever branch follows.
            Handler().postDelayed({
                ghideLoading()
            },1000);
            detail?.let {
                // A response without persionName shows "暂无详情" (no details) and closes the screen
                // after 500 ms, returning before any state is stored.
                if (TextUtils.isEmpty(it.persionName)){
                    ToastUtils.showShort("暂无详情")
                    Thread{
                        Thread.sleep(500)
                        finish()
                    }.start()
                    return
                }
                personDetail = detail
                detailBean = detail
                infoId = detail.infoId
                if (it.moduleList != null && it.moduleList.size > 0) {
                    moudleList.clear()
                    moudleList.addAll(it.moduleList)
                }
                // An empty esId hides the whole monitor and follow bar; otherwise both labels are
                // set from it.
                if (TextUtils.isEmpty(it.esId)) ll_bottomMonitor.visibility = GONE else {
                    ll_bottomMonitor.visibility = VISIBLE
                    monitorType(tv_btMonitor,it.esId.toString())
                    attentionType(tv_btAttention,it.esId.toString())
                }

                userName = it.persionName
                // Keeps the company name from the intent when the response has none.
                if (!TextUtils.isEmpty(it.companyName)) companyName = it.companyName
                this.shareUrl = it.shareUrl
                Utils.getStringArray(R.array.detail_sentence_tab)
                val fragments: MutableList<Fragment> = mutableListOf()
                val list = mutableListOf<String>()
                if (fragments.size > 0) {
                    fragments.clear()
                }
                // Page order is fixed: the dynamics page sits at index 0 when present, and the
                // details page follows at 0 or 1.
                if (it.dynamicNumReportList!=null&&it.dynamicNumReportList.size > 0) {
                    fragments.add(PeopleSentenceFragment.newInstance("", ""))
                    list.add("动态")
                }
                fragments.add(PersonalDetailFragment.newInstance())
                list.add("详情")
                mAdapter =
                        ViewPagerFragmentAdapter(
                            supportFragmentManager,
                            fragments,
                            list
                        )

                viewPager.adapter = mAdapter
                // Keeps every page alive, so switching tabs does not rebuild fragments.
                viewPager.offscreenPageLimit = fragments.size
                viewPager.currentItem = 0
                // With two pages, tapping an unselected title selects it and moves the pager to
                // index 0 or 1.
                if (it.dynamicNumReportList != null&&it.dynamicNumReportList.size > 0) {
                    tv_sentenceTitle.visibility = VISIBLE
                    tv_sentenceTitle.isSelected = true
                    tv_detailTitle.isSelected = false
                    tv_sentenceTitle.setOnClickListener {
                        if (!tv_sentenceTitle.isSelected) {
                            tv_detailTitle.isSelected = false
                            tv_sentenceTitle.isSelected = true
                            viewPager.currentItem = 0
                        }
                    }
                    tv_detailTitle.setOnClickListener {
                        if (!tv_detailTitle.isSelected) {
                            tv_detailTitle.isSelected = true
                            tv_sentenceTitle.isSelected = false
                            viewPager.currentItem = 1
                        }
                    }


                } else {
                    // With only the details page, the dynamics title is hidden and the details
                    // title is left unselected.
                    tv_sentenceTitle.visibility = GONE
                    tv_detailTitle.isSelected = false

                }


                // Keeps the titles and the banner in step with swipes; with only one page the list
                // check skips the title updates.
                viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        it.dynamicNumReportList?.let { list ->
                            if (list.size > 0) {
                                // Page 0 (dynamics) applies the banner rule and selects its title,
                                // while page 1 hides the banner and selects the details title.
                                if (position == 0) {
                                    wxdialog()
                                    tv_sentenceTitle.isSelected = true
                                    tv_detailTitle.isSelected = false
                                } else {
                                    ll_wxSub.visibility = GONE
                                    tv_sentenceTitle.isSelected = false
                                    tv_detailTitle.isSelected = true
                                }
                            }
                        }
                        viewPager.currentItem =position
                    }
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })

            }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }


    override fun managerPublicFundCompanySuccess(detail: List<MangerPublicFundCompanyBean>) {

    }
    override fun personJobCompanySuccess(
        detail: PersonalRelationCompanyListBean?,
        type: String
    ) {

    }

    override fun managerPublicFundListSuccess(detail: ManagerFundInfo) {

    }

    override fun niusanHoldingStockTimeListSuccess(bean: List<Map<Any, Any>>?) {
        TODO("Not yet implemented")
    }

    // Status 0 shows "关注成功" (followed) and any other value shows "已取消关注" (unfollowed).
    override fun attentionPeople(bean: AttentionBean) {
        val status = bean.status
        if (status==0){
            ToastUtils.showShort("关注成功")
        }else{
            ToastUtils.showShort("已取消关注")
        }
        attention(bean)

    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR refreshes the monitor label and REFRESH_ATTION_People refreshes the follow label. Both read
        // this screen's loaded detail and skip when it has no esId.
        val esId = detailBean?.esId
        if (TextUtils.isEmpty(esId)) return
        if (event.eventCode==EventConstants.REFRESH_ATTION_MONITOR){
            monitorType(tv_btMonitor,esId.toString())
        } else if (event.eventCode==EventConstants.REFRESH_ATTION_People){
            attentionType(tv_btAttention,esId.toString())
        }
    }


    override fun companyHoldFundTimeListSuccess(bean: List<String>?) {
        TODO("Not yet implemented")
    }

    override fun peopleKinshipListSuccess(bean: PeopleRealtionItemBean?) {

    }


    override fun personalRelationCompanySuccess(detail: PersonalRelationCompanyBean) {

    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    // Share-complete callback that shows "分享成功！" (shared).
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }


    fun monitorType(tv_attetion: TextView,esId:String){
    }

    private fun managercompany(detail: MangerPublicFundCompanyBean){

    }

    // Marks the label as followed ("√ 已关注") only when the user is logged in and
    // MainActivity.mEsIds holds esId parsed as an Int; otherwise it shows "+ 关注". esId is expected
    // to be a decimal integer string.
    private fun attentionType(tv_attetion: TextView,esId:String){
        if (UserConstans.isLogin()&&MainActivity.mEsIds.contains(esId.toInt())){
            tv_attetion.isSelected = true
            tv_attetion.text = "√ 已关注"
        }else{
            tv_attetion.isSelected = false
            tv_attetion.text = "+ 关注"
        }
    }


    // Hides the full-screen loading layer; getPersonDetailSuccess calls it after a one-second
    // delay.
    fun ghideLoading(){
        rl_loading.visibility = GONE
    }

    companion object {
        /**
         * Shared by every instance of this screen. It is assigned only in getPersonDetailSuccess,
         * so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var personDetail:PersonalDetailsBean

    }
}
