/*
 * Shows a person's profile header and a paged list of sentence items, loaded through
 * PersonalDetailPresenter and split into three categories chosen by dynamicType "1", "2" or "3".
 * initView reads the starting category and the item id to pin from the arguments, wires the list,
 * tab and button listeners, and then passes the shared PersonalDetailActivity.personDetail to
 * personDetailSuccess. That method fills the header and calls sentenceType, which resets paging,
 * updates the tab and rights state, clears the list and calls requestloadData. The presenter
 * answers through persionSentenceListSuccess, which replaces the rows on page 0 and appends them
 * on later pages. Tapping share on a row asks the presenter for share data; sentenceShareSuccess
 * then fills a share layout and renders its scroll view into a bitmap for a share popup.
 */
package com.prinevio.kjj.ui.home.fragment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.AppRightsManager
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.PeopleManagerFundListActivity
import com.prinevio.kjj.ui.home.PeopleShareHolddingListActivity
import com.prinevio.kjj.ui.home.PersonalDetailActivity
import com.prinevio.kjj.ui.home.TextViewSuffixWrapper
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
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
import com.prinevio.kjj.ui.home.presenter.PersonalDetailPresenter
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils

import kotlinx.android.synthetic.main.fragment_people_sentence.*

import java.util.Collections

class PeopleSentenceFragment : BaseKotlinListFragment<PersonalDetailPresenter>(), PersonDetailContract.CompanyDetail,ShareCompleteListener,View.OnClickListener{
    lateinit var mAdapter: ViewPagerFragmentAdapter

    /**
     * Index of the row whose share button was tapped last.
     */
    private var sharePosition = 0
    /**
     * Row picked for sharing. sentenceShareSuccess reads it when the presenter answers, so a
     * second tap before that answer changes which row gets rendered.
     */
    var onesharebean:CompanyDetailSentenceBean?=null

    /**
     * Backs rv_zhilist and receives every page from persionSentenceListSuccess. mZhiAdapter1 backs
     * rv_zhilist1 and has the same share handling.
     */
    private val mZhiAdapter by lazy { SentenceAdapter(mActivity) }
    private val mZhiAdapter1 by lazy { SentenceAdapter(mActivity) }
    private var shareTitles = ""
    var companyname = ""
    var companycode = ""
    var stockName = ""
    var infoId = ""
    var isOranize = "0"
    /**
     * Current category: "1" selects tv_zhititle, "2" selects tv_Yititle and "3" selects
     * tv_Aititle. It is sent unchanged as the dynamicType request parameter.
     */
    var dynamicType:String = "1"
    /**
     * Id of the item to move to the top of the first page. persionSentenceListSuccess calls
     * toInt() on it, so it must be numeric text; the default "-1" pins nothing unless a row's id
     * is -1.
     */
    var dynamicId:String = "-1"

    var company: MangerPublicFundCompanyBean?=null
    var companyName = ""
    lateinit var personDetail:PersonalDetailsBean
    var moudleList = arrayListOf<ModuleListBean>()

    var userName = ""
    var shareUrl = ""
    lateinit var tabStr:Array<String>
    /**
     * Integer copy of dynamicType that sentenceType sets and then uses to pick the rights
     * handling.
     */
    var pos=1
    /**
     * Whether the user holds the right for the current tab. Only sentenceType sets it, for tabs 2
     * and 3, and it decides what a click on ll_seeChange does.
     */
    var isBuy = false
    /**
     * Issue bean for the current tab's right. Its jumpOnlyCode picks the web page that the pay and
     * switch clicks open.
     */
    var beans: MineIssueBean?=null
    /**
     * Toggled between 0 and 1 by ll_seeChange, and mirrored by iv_swich's selected state.
     */
    var onlyAbnormal = 0
    override fun loadData() {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_people_sentence
    }

    companion object {
        /**
         * Empty strings are left out of the bundle, so initView keeps its defaults "1" and "-1"
         * for them.
         */
        fun newInstance(dynamicType: String, dynamicId: String): PeopleSentenceFragment {
            val bundle = Bundle().apply {
                if (dynamicType.isNotEmpty()) {
                    putString("dynamicType", dynamicType)
                    LogUtil.d("newInstance dynamicType = $dynamicType")
                }
                if (dynamicId.isNotEmpty()){
                    LogUtil.d("newInstance dynamicId  = $dynamicId")
                    putString("dynamicId", dynamicId)
                }
            }
            val fragment = PeopleSentenceFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(view: View) {

        // a missing argument would otherwise become the text "null"
        if (arguments?.get("dynamicType") != null && arguments?.get("dynamicType").toString().isNotEmpty()) {
            dynamicType = arguments?.get("dynamicType").toString()
        }
        if (arguments?.get("dynamicId") != null && arguments?.get("dynamicId").toString().isNotEmpty()) {
            dynamicId = arguments?.get("dynamicId").toString()
        }

        // Both lists handle the share button the same way: the tapped row becomes onesharebean,
        // and only its id is sent to the presenter.
        rv_zhilist?.adapter = mZhiAdapter
        rv_zhilist1?.adapter = mZhiAdapter1
        mZhiAdapter.setOnItemChildClickListener {adapter,view,position->
            when (view.id) {
                // The fast double click guard stops a quick second tap from sending a second share
                // request.
                R.id.txt_share ->if (!DeviceUtils.isFastDoubleClick()){
                        sharePosition = position

                        val adatabean = mZhiAdapter.data.get(position)

                        onesharebean = adatabean
                        val map = HashMap<String, String>()
                        map["id"] = adatabean.id.toString()
                        mPresenter?.sentenceShare(map)
                   }
            }
        }
        mZhiAdapter1.setOnItemChildClickListener {adapter,view,position->
            when (view.id) {
                R.id.txt_share ->if (!DeviceUtils.isFastDoubleClick()){
                    sharePosition = position

                    val adatabean = mZhiAdapter1.data.get(position)

                    onesharebean = adatabean
                    val map = HashMap<String, String>()
                    map["id"] = adatabean.id.toString()
                    mPresenter?.sentenceShare(map)
                }
            }
        }
        tv_monitor.setOnClickListener {

            // The listener given to needLoginJump sends a monitor request for the person's esId
            // with type 2, the same type monitorType uses to restore the icon.
            needLoginJump(
                mContext!!,
            NeedLoginListener {
                BehaviorRequest.monitorRequest(mContext, personDetail.esId.toString(), 2)
                                 }
            )
        }
        tvAttention.setOnClickListener{
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(
                    mActivity,
                    NeedLoginListener {
                        BehaviorRequest.attentionPeople(
                            tvAttention,
                            personDetail.esId.toString()
                        )
                        // The local follow record is updated first, so that attentionType can read
                        // the new state from MainActivity.mEsIds. esId!! throws if esId is null,
                        // and toInt throws if it is not numeric.
                        UserConstans.saveOrRemove(personDetail.esId!!.toInt())
                        attentionType(tvAttention, personDetail.esId!!)
                    }
                )
            }
        }
        // Pull to refresh is off, so only load more can fire. The refresh listener is kept, and it
        // would reload page 0.
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener {
            page = 0
            requestloadData()
            LogUtil.e("e==${"onRefresh"}")
            // The spinner is closed after a fixed one second, whether or not the response has
            // arrived.
            Handler().postDelayed({ it.finishRefresh() }, 1000)
        }
        smartrefreshlayout.setOnLoadMoreListener {
            // page is raised before the request, so the first load more asks for pageIndex 1, and
            // the response is appended because page is not 0.
            page++
            LogUtil.e("e==${"onloadMore"}")
            requestloadData()
            Handler().postDelayed({ it.finishLoadMore() }, 1000)
        }

        // This runs after the listeners and the argument reads because personDetailSuccess calls
        // sentenceType, which uses dynamicType and sends the first request.
        personDetailSuccess(PersonalDetailActivity.personDetail)

        tv_zhititle.setOnClickListener {
            // Tapping the tab that is already selected returns early, so the list is not reloaded.
            // Any other tab goes through sentenceType, which starts again from page 0.
            if (dynamicType == "1") return@setOnClickListener
            dynamicType="1"
            sentenceType()
        }
        tv_Aititle.setOnClickListener {
            if (dynamicType == "3") return@setOnClickListener
            dynamicType="3"
            sentenceType()
        }
        tv_Yititle.setOnClickListener {
            if (dynamicType == "2") return@setOnClickListener
            dynamicType="2"
            sentenceType()
        }
        // A web page opens only when beans has a jumpOnlyCode that matches an entry in
        // MainActivity.jumpWebUrlBeans. With no match, the click does nothing.
        ll_topPay.setOnClickListener {
            if (!TextUtils.isEmpty(beans?.jumpOnlyCode)){
                for (item in MainActivity.jumpWebUrlBeans){
                    if(item.jumpOnlyCode.equals(beans?.jumpOnlyCode)){
                        openWebUrl(mActivity,item.jumpOnlyCode,false,true)
                    }
                }
            }
        }
        tv_payforType.setOnClickListener {
            if (!TextUtils.isEmpty(beans?.jumpOnlyCode)){
                for (item in MainActivity.jumpWebUrlBeans){
                    if(item.jumpOnlyCode.equals(beans?.jumpOnlyCode)){
                        openWebUrl(mActivity,item.jumpOnlyCode,false,true)
                    }
                }
            }
        }
        iv_swich.isSelected=false
        ll_seeChange.visibility=   View.GONE
        ll_seeChange.setOnClickListener {
            // Logged in users who hold the right toggle the abnormal only switch and reload from
            // page 0. Everyone else is sent to the purchase page, as with ll_topPay.
            if (UserConstans.isLogin() && isBuy) {
                if (0 == onlyAbnormal) {
                    onlyAbnormal = 1
                    iv_swich.isSelected = true
                } else {
                    onlyAbnormal = 0
                    iv_swich.isSelected = false
                }
                page = 0
                requestloadData()
            } else {
                if (!TextUtils.isEmpty(beans?.jumpOnlyCode)){
                    for (item in MainActivity.jumpWebUrlBeans){
                        if(item.jumpOnlyCode.equals(beans?.jumpOnlyCode)){
                            openWebUrl(mActivity,item.jumpOnlyCode,false,true)
                        }
                    }
                }
            }
        }
    }

    private fun attention(bean: AttentionBean) {

        val status = bean.status
    }

    override fun isAttentionPeople(bean: AttentionBean) {
        attention(bean)
    }

    /**
     * Status 0 shows the follow success toast, and any other status shows the unfollow toast.
     */
    override fun attentionPeople(bean: AttentionBean) {
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功")
        } else {
            ToastUtils.showShort("已取消关注")
        }
        attention(bean)
    }

    override fun naturalHolderDetailSuccess(detail: List<NiuSanHolderListBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * Fills the header from detail. An empty persionName counts as no detail: a toast is shown and
     * the activity is finished after 500 ms. Any exception thrown here, for example from a layout
     * cast, is printed, and the rest of the header stays unfilled.
     */
    fun personDetailSuccess(detail: PersonalDetailsBean) {
        try {
            if (!TextUtils.isEmpty(detail.persionName)){
                // personDetail is assigned only here. requestloadData, the click handlers and
                // onMessageEvent read it, so it stays unset when the name is empty.
                personDetail=detail
                infoId = detail.infoId

                if (detail.dynamicNumReportList!=null && detail.dynamicNumReportList.size>0) {
                    ll_fundzhidong.visibility = View.VISIBLE

                    // All three tabs are hidden first, and then only categories with a count above
                    // zero are shown. For example, reports [{type 1, num 5}, {type 3, num 0}] show
                    // only tv_zhititle.
                    tv_zhititle.visibility = View.GONE
                    tv_Yititle.visibility = View.GONE
                    tv_Aititle.visibility = View.GONE

                    for (item in detail.dynamicNumReportList) {
                        if (1 == item.dynamicType && item.dynamicNum > 0) {
                            tv_zhititle.visibility = View.VISIBLE
                        } else if (2 == item.dynamicType && item.dynamicNum > 0) {
                            tv_Yititle.visibility = View.VISIBLE
                        } else if (3 == item.dynamicType && item.dynamicNum > 0) {
                            tv_Aititle.visibility = View.VISIBLE
                        }
                    }
                    // Falls back to the first report's category if no category is set.
                    if (dynamicType.isEmpty()) {
                        dynamicType = detail.dynamicNumReportList.get(0).dynamicType.toString()
                    }
                    // sentenceType selects the tab and sends the first request for it.
                    sentenceType()
                    // When there is only one category, its tab stays visible but is deselected and
                    // disabled, so it reads as a label. This undoes the selection that
                    // sentenceType just made.
                    if(detail.dynamicNumReportList.size==1){
                        if (1 == detail.dynamicNumReportList.get(0).dynamicType && detail.dynamicNumReportList.get(0).dynamicNum > 0) {
                            tv_zhititle.visibility = View.VISIBLE
                            tv_zhititle.isSelected=false
                            tv_zhititle.isEnabled=false
                        } else if (2 == detail.dynamicNumReportList.get(0).dynamicType && detail.dynamicNumReportList.get(0).dynamicNum > 0) {
                            tv_Yititle.visibility = View.VISIBLE
                            tv_Yititle.isSelected=false
                            tv_Yititle.isEnabled=false
                        } else if (3 == detail.dynamicNumReportList.get(0).dynamicType && detail.dynamicNumReportList.get(0).dynamicNum > 0) {
                            tv_Aititle.visibility = View.VISIBLE
                            tv_Aititle.isSelected=false
                            tv_Aititle.isEnabled=false
                        }
                    }

                }else{
                    // With no report list, the container is still shown, and the tabs keep their
                    // layout defaults.
                    ll_fundzhidong.visibility = View.VISIBLE
                }
                if(detail.moduleList!=null && detail.moduleList.size>0) {
                    moudleList.clear()
                    moudleList.addAll(detail.moduleList)
                }

                // With no esId, the follow and monitor buttons are hidden. Otherwise both icons
                // are synced with the stored follow and monitor state.
                if (detail.esId.isEmpty()) {
                    tvAttention.visibility = View.GONE
                    tv_monitor.visibility = View.GONE
                } else {
                    tvAttention.visibility = View.VISIBLE
                    attentionType(tvAttention, detail.esId)
                    monitorType(tv_monitor, detail.esId, 2)
                }

                userName = detail.persionName
                tvName.setText(detail.persionName)

                // The marker list is built only when there are types to show.
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    val markerAdapter =MarkerAdapter(mContext!!)
                    rv_marker.adapter = markerAdapter
                    markerAdapter.setList(detail.typesArr)
                }

                if (!TextUtils.isEmpty(detail.companyName)) {
                    companyName = detail.companyName
                }

                shareUrl = detail.shareUrl
                // The image branch hides the text avatar. The replace call removes every pair of
                // backslash characters from the URL before it is loaded.
                if (!TextUtils.isEmpty(detail.headImg) && detail.headImg.length > 0) {
                    iv_head.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    var headUrl: String = detail.headImg
                    headUrl = headUrl.replace("\\\\", "")
                    LogUtil.e("fundManager_-head===" + detail.headImg.replace("\\\\", ""))
                    var headstr: String = ""
                    if (!TextUtils.isEmpty(detail.persionName)) {
                        headstr = detail.persionName
                    }
                    // The person's name is passed along as the text for tv_head.
                    ImgUtil.loadImageAndTextview(mActivity, headUrl, iv_head, tv_head, headstr, 14, 2)
                } else {
                    LogUtil.e("fundManager_-head===111111")
                    iv_head.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    // With no image, a text avatar built from the name is shown.
                    if (!TextUtils.isEmpty(detail.persionName)) {
                        TextViewUtil.setTextBackColor(tv_head, detail.persionName)
                    }
                }
                if (TextUtils.isEmpty(detail.introduction)) {
                    tvIntroduce.visibility = View.GONE
                }else{
                    tvIntroduce.visibility = View.VISIBLE
                    var newTxt = detail.introduction
                    // Newlines are removed, so the introduction is collapsed as a single
                    // paragraph.
                    newTxt=newTxt.replace("\n","")
                    val tsw = TextViewSuffixWrapper(tvIntroduce)

                    tsw.mainContent = newTxt
                    tsw.suffix = "...更多"

                    // The suffix "...更多" has length 5, so the range from 3 to 5 colors only the
                    // last two characters. Tapping them opens dialogDetail.
                    tsw.suffix?.let { tsw.suffixColor(3, it.length, R.color.color_378EE1) { dialogDetail() } }

                    tsw.transition?.setDuration(5000)
                    // The transition root is three parents above the text view. If the layout
                    // depth changes, the cast can throw, and the outer catch ends the header fill.
                    tsw.sceneRoot = tsw.textView.parent.parent.parent as ViewGroup
                    tsw.collapse(false)
                    tsw.textView.setOnClickListener {
                    }
                }
            }else{
                ToastUtils.showShort("暂无详情")
                Thread {
                    Thread.sleep(500)
                    mActivity.finish()
                }.start()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Opens the full profile dialog. The guard stops a fast double tap from opening two dialogs.
     */
    private fun dialogDetail(){
        if (!DeviceUtils.isFastDoubleClick()) {
            val dialog = PersonDetailDialog(mActivity, personDetail)
            dialog.setCanceledOnTouchOutside(false) //点击dialog外区域是否关闭dialog

            dialog.show()
        }
    }
    private fun managercompany(detail:MangerPublicFundCompanyBean) {
    }
    /**
     * The icon is selected only when the user is logged in and esId is in MainActivity.mEsIds.
     * toInt throws NumberFormatException if esId is not numeric.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected=true
        } else {
            tv_attetion.isSelected=false
        }
    }
    override fun personJobCompanySuccess(detail: PersonalRelationCompanyListBean?, type: String) {
    }

    override fun companyHoldFundTimeListSuccess(bean: List<String>?) {
    }

    override fun personalRelationCompanySuccess(detail: PersonalRelationCompanyBean) {
    }

    override fun niusanHoldingStockTimeListSuccess(bean: List<Map<Any, Any>>?) {
        TODO("Not yet implemented")
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean) {
    }

    override fun managerPublicFundCompanySuccess(detail: List<MangerPublicFundCompanyBean>) {
    }

    override fun managerPublicFundListSuccess(detail: ManagerFundInfo) {
    }

    override fun peopleKinshipListSuccess(bean: PeopleRealtionItemBean?) {
    }

    /**
     * Share data is ignored if no row has been picked.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        if (onesharebean != null) {
            productionShareBitMap(onesharebean!!, detail)
        }
    }

    /**
     * Fills the share layout from the row and the share answer, then renders it once the layout
     * has been measured.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        txt_time.text=AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime,AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        // sentence!! throws if the sentence is null. An empty sentence leaves txt_content as it
        // was.
        val allStr = detailsBean.sentence!!
        if(allStr.length>0) {
            val mainStr=allStr.trim().toString()
            val sb = SpannableStringBuilder(mainStr)
             var keywordsArr: ArrayList<KeyNameBean>? =null
            // keywordInfoArr is parsed as a JSON list of KeyNameBean only when it is not empty.
            // Otherwise TextSpanClicks gets a null list.
            if (detailsBean.keywordInfoArr!!.length>0) keywordsArr = JsonUtils.deserialize(
                detailsBean.keywordInfoArr,
                object : TypeToken<List<KeyNameBean>>() {}.type
            )
            TextSpanClicks(mContext!!,keywordsArr,sb)
            txt_content.text = sb.trim()
        }    //标签

        txt_typename.text=bean.dynamicTypeDesc+" - "+detailsBean.tagStr
        if (detailsBean.infoType == 1) {
            // For these ids, the last six characters are added after the name, so an id ending in
            // "Gpdm600519" gives the title "name 600519".
            if (detailsBean.infoId.contains("baseListedGpdm")){
                var infoIdsor=detailsBean.infoId
                if (infoIdsor.length>6){
                    infoIdsor=infoIdsor.substring(infoIdsor.length-6,infoIdsor.length)
                }else{
                    infoIdsor=""
                }
                txt_title.text = detailsBean.infoName+" "+ infoIdsor
            }else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType==2){
            txt_title.text = detailsBean.infoName
        }else if (detailsBean.infoType==3){
            txt_title.text = detailsBean.infoName
        }
        txt_code.visibility = View.VISIBLE
        // The subtitle takes the first field that is present, in this order: controlPersion, then
        // managerName with a fund manager suffix, then stock name and code, then companyName. If
        // none is present, it is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)){
            txt_code.text = bean.controlPersion
        }else if (!TextUtils.isEmpty(bean.managerName)){
            txt_code.text = "${bean.managerName}-基金经理"
        }else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = bean.stockName+"("+bean.stockCode+")"
        }else if (!TextUtils.isEmpty(bean.companyName)){
            txt_code.text=bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        // Posting the render waits for the layout pass, so the child heights are measured before
        // drawing.
        lin_share_view.post(Runnable {

            getBitmapByView(scrollview)
        })
    }

    /**
     * Adds up the child heights so the bitmap covers all scrollable content, not just the visible
     * part. For example, width 1080 and a child height of 2400 give a 1080 by 2400 image. The
     * backgrounds are painted white because RGB_565 has no alpha. A total height of 0 makes
     * createBitmap throw IllegalArgumentException.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h: Int = 0
        val childCount = scrollView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i).height
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        scrollView.draw(canvas);
        // This fragment is passed as the ShareCompleteListener, and completed() shows the success
        // toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Applies the current dynamicType. It resets page to 0, selects one tab, checks rights id 3
     * for tab 2 and rights id 4 for tab 3, clears the list and requests page 0.
     */
    private fun sentenceType(){
        page = 0

        noSelectTab()
        val equals = (dynamicType == "1")
        if(equals) {
            pos=1
            tv_zhititle.isSelected=true
        }else if(dynamicType=="3"){
            pos=3
            tv_Aititle.isSelected=true
        }else if(dynamicType=="2"){
            pos=2
            tv_Yititle.isSelected=true
        }

        if (pos==1){
            smartrefreshlayout.setEnableLoadMore(true)
            ll_topPay.visibility=View.GONE
            ll_nolimit.visibility=View.GONE
        }else if(pos==2){
            isBuy=AppRightsManager.isHasRithtsWithRightsId(3)
            beans = AppRightsManager.getIssueBeanWithRightsId(3)
            smartrefreshlayout.setEnableLoadMore(true)
            if(isBuy){
                ll_topPay.visibility=View.GONE
            }else{
                if (beans != null) {
                    ll_topPay.visibility=View.GONE
                }
                // Without the right, the empty state view is shown, but the list is still
                // requested.
                ll_nozhilist.visibility=View.VISIBLE
            }
        }else if(pos==3){
            isBuy=AppRightsManager.isHasRithtsWithRightsId(4)
            beans = AppRightsManager.getIssueBeanWithRightsId(4)
            smartrefreshlayout.setEnableLoadMore(true)
            if(isBuy){
                ll_topPay.visibility=View.GONE
            }else{
                if (beans != null) {
                    ll_topPay.visibility=View.GONE
                }
                ll_nozhilist.visibility=View.VISIBLE
            }
        }
        mPresenter?.removeDisposable()
        // The old tab's rows are cleared so they are not shown while the new category loads.
        mZhiAdapter.setList(ArrayList())
        mZhiAdapter.notifyDataSetChanged()

            requestloadData()

    }

    private fun noSelectTab(){
        tv_zhititle.isSelected=false
        tv_Aititle.isSelected=false
        tv_Yititle.isSelected=false
    }

    override fun netWorkFinish() {
    }

    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean?) {

    }
    /**
     * On page 0 the rows replace the list, and any row whose dynamicId or id matches dynamicId is
     * moved to the front and marked isCurrentClick. For example, dynamicId "42" and ids [7, 42, 9]
     * give [42, 7, 9]. Each match goes to index 0, so several matches end up in reverse order. A
     * non numeric dynamicId throws inside the try, and the list stays as it was.
     */
    override fun persionSentenceListSuccess(detail: List<CompanyDetailSentenceBean>){
        try {
        ll_nolimit.visibility=View.GONE
        val list = mutableListOf<CompanyDetailSentenceBean>()
            if(page==0){

                if (detail.size>0) {
                    var newList = detail
                    if (dynamicId.toInt() != 0) {
                        for (bean in detail) {
                            if (bean.dynamicId.toString() == dynamicId || bean.id.toString() == dynamicId) {
                                bean.isCurrentClick = true
                                list.add(0, bean)
                            } else {
                                bean.isCurrentClick = false
                                list.add(bean)
                            }
                        }
                        newList = list
                    }
                    mZhiAdapter.setList(newList)
                    nodatalistShowControl(View.GONE)
                }else{
                    mZhiAdapter.setList(Collections.emptyList())
                    nodatalistShowControl(View.VISIBLE)
                }
            }else{
                // On later pages, matching rows are unmarked and appended in server order, so only
                // the first page shows the pinned row. An empty later page changes nothing.
                if (detail.size>0) {
                    if (dynamicId.toInt() != 0) {
                        for (bean in detail) {
                            if (bean.dynamicId.toString() == dynamicId || bean.id.toString() == dynamicId) {
                                bean.isCurrentClick = false
                            }
                        }
                    }
                    mZhiAdapter.addData(detail)
                    nodatalistShowControl(View.GONE)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Builds the list query from personDetail, which must already be set. Blank name, company and
     * infoId are left out. pageIndex starts at 0, and the page size is fixed at 10.
     */
    fun requestloadData(){

        val map = HashMap<String, String>()

        if (!TextUtils.isEmpty(personDetail.persionName)) {
            map["persionName"] = personDetail.persionName
        }
        if (!TextUtils.isEmpty(personDetail.companyName)) {
            map["companyName"] = personDetail.companyName
        }

        if (!TextUtils.isEmpty(personDetail.infoId)) {
            map["infoId"] = personDetail.infoId
        }
        map["pageIndex"] = page.toString()
        map["pageSize"] = 10.toString()
        map["dynamicType"] = dynamicType
        mPresenter?.persionSentenceList(map)
    }
    /**
     * Sets the empty state view's visibility. When it is shown, the hint is hidden, and a click on
     * it opens LoginActivity.
     */
    fun nodatalistShowControl(show:Int){
        ll_nozhilist.visibility=show
        if(show==View.VISIBLE) {
            txt_just_hint.visibility=View.GONE
            txt_just_hint.setOnClickListener {
               startActivity(LoginActivity::class.java)
            }
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Attention and monitor events re-sync their icons. A limit event reruns sentenceType, so the
     * rights are checked again and the list reloads from page 0.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.REFRESH_ATTION_People ->attentionType(tvAttention, personDetail.esId.toString())
            EventConstants.REFRESH_ATTION_MONITOR -> monitorType(tv_monitor, personDetail.esId.toString(), 2)
            EventConstants.REFRESH_ATTION_LIMIT ->sentenceType()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun onClick(v: View?) {
        when(v?.id){
            2131364250->{
                page++
                val map = HashMap<String, String>()
                map["infoId"] = infoId
                map["pageIndex"] = page.toString()
                map["pageSize"] = "15"
                mPresenter?.naturalHolderDetail(map)
            }
            // This uses the same page counter as the sentence list, so each tap raises the index
            // that later sentence requests will use.
            R.id.tv_More->{
                if (!DeviceUtils.isFastDoubleClick()){
                    page++
                    val map = HashMap<String, String>()
                    map["infoIdStr"] = infoId
                    map["isTakeOffice"] = "1"
                    map["page"] = page.toString()
                    mPresenter?.managerPublicFundList(map)
                }
            }

            // Opens the holdings list with type "1". tv_managerPostion and tv_DongShi both open
            // PeopleManagerFundListActivity, one with type "2" and the other with type "1".
            R.id.tv_GuPiao->{
                val intent=Intent(mContext, PeopleShareHolddingListActivity::class.java)
                intent.putExtra("type","1")
                intent.putExtra("name",personDetail.persionName)
                intent.putExtra("infoId",infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_managerPostion->{

                val intent=Intent(mContext, PeopleManagerFundListActivity::class.java)
                intent.putExtra("name",personDetail.persionName)
                intent.putExtra("infoId",infoId)
                intent.putExtra("type","2")
                mContext!!.startActivity(intent)
            }
            R.id.tv_DongShi->{
                val intent=Intent(mContext, PeopleManagerFundListActivity::class.java)
                intent.putExtra("name",personDetail.persionName)
                intent.putExtra("infoId",infoId)
                intent.putExtra("type","1")
                mContext!!.startActivity(intent)
            }
        }
    }

}
