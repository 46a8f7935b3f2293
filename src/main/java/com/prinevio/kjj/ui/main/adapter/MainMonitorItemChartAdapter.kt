/*
 * Binds each row of the main page monitor list, where a row is a company, a core person, a fund or
 * a monitorType 4 entry, showing its name, a logo or text avatar, tag chips, an HTML summary of
 * new-item counts and its latest dynamic. convert does all binding for a row, first from the row's
 * own fields and then, when the row holds a dynamic with a sentence, rebinding the type badges,
 * time and click targets from that dynamic. setTypes stores one period label shared by every row
 * and read only at bind time. The attention and collect icons are selected only when the user is
 * logged in and the id is found in monitoring storage or MainActivity.mEventIds.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool
import com.prinevio.kjj.views.CircleImageView

/**
 * 主页模块
 * 监控数据adapter
 */
class MainMonitorItemChartAdapter (mContext: Context) :
    BaseQuickAdapter<AttentionCompanyListBean, BaseViewHolder>(
        R.layout.item_main_monitor_data_chart
    ){

    /**
     * Kept separately from the adapter's own context; start-activity calls, image loading and
     * login checks go through this one.
     */
    var mContext: Context = mContext
    /**
     * Period label for the summary line; empty means the default 30-day wording is used.
     */
    private var types:String  = ""
    init {
        // Registering these ids makes taps on them reach the adapter's child click listener, which
        // is set outside this class; convert binds no click handler of its own to either view.
        addChildClickViewIds(R.id.iv_attetion)
        addChildClickViewIds(R.id.lin_more)
    }

    /**
     * Only stores the label, so rows already on screen keep the old wording until they are bound
     * again.
     */
    fun setTypes(type: String) {
        types = type
    }

    /**
     *  关注状态
     * @param tv_attetion
     * @param bean
     */
    private fun attentionType(tv_attetion: ImageView, bean: AttentionCompanyListBean) {
        val entityType: EntityType = EntityType.COMPANY

        // A logged-out user always sees the icon unselected, even if the id is still in monitoring
        // storage.
        tv_attetion.isSelected = UserConstans.isLogin() && MonitoringStorageManager.isEntityIdExists(
            entityType,
            bean.esId.toString()
        )
    }

    /**
     * 收藏状态
     * @param iv_collect
     * @param id
     */
    private fun collectType(iv_collect: ImageView, id: String) {
        // The id string is parsed to an int because mEventIds holds ints, so a non-numeric id
        // throws here.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(id.toInt())){
            iv_collect.isSelected = true
        }else{
            iv_collect.isSelected = false
        }
    }

    private fun jump(bean: AttentionCompanyListBean){
        // Rapid repeat taps are dropped before any detail request is sent.
        if(DeviceUtils.isFastDoubleClick()){
            return
        }
        // Companies with a stock code are looked up by code, otherwise by name; monitorType 4 is
        // always looked up by company name, and any type other than 1 to 4 does nothing.
        if(bean.monitorType ==1){
            //公司  1.根据名称搜索  2.根据market+stockCode（市场+股票代码）
            if (!TextUtils.isEmpty(bean.stockCode)) {
                BehaviorRequest.requestCompanyDetail2(context, bean.stockCode)
            } else {
                BehaviorRequest.requestCompanyDetail1(context, bean.companyName)
            }
        }else  if(bean.monitorType ==2){
            //核心人物
            LogUtil.d("companyName = "+bean.companyName+"persionName = "+bean.persionName)
            BehaviorRequest.requestPeopleDetail(context, bean.persionName,bean.infoId)
        }else if(bean.monitorType ==3){
            //基金
            BehaviorRequest.requestFundDetail(context, bean.infoId,  "")
        }else if(bean.monitorType ==4){
            BehaviorRequest.requestCompanyDetail1(context, bean.companyName)
        }
    }

    /**
     * Every view is set on each bind, both on and off, because BaseViewHolder views are reused and
     * would keep state from an earlier row.
     */
    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
       try {
           //名称view
           val ll_content: LinearLayout = helper.getView(R.id.ll_content)
           //企业名称
           val tv_nameText: TextView = helper.getView(R.id.tv_nameText)
           //基金代码
           val tv_code: TextView = helper.getView(R.id.tv_code)
           val iv_logo: CircleImageView = helper.getView(R.id.iv_logo)
           //头像文字
           val tv_iconText: TextView = helper.getView(R.id.tv_iconText)
           //新增统计
           val tv_attentionNum: TextView = helper.getView(R.id.tv_attentionNum)
           //名人备注
           val tv_statusText: TextView = helper.getView(R.id.tv_statusText)
           //动态内容
           val tv_second_beizhu: TextView = helper.getView(R.id.tv_second_beizhu)
           //新闻发表时间
           val tv_second_time: TextView = helper.getView(R.id.tv_second_time)
           val iv_collect: ImageView = helper.getView(R.id.iv_collect)
           val tv_attetion: ImageView = helper.getView(R.id.iv_attetion)
           val recyclerTips: RecyclerView = helper.getView(R.id.recycler_tips)
           val lin_type: LinearLayout = helper.getView(R.id.lin_type)
           val tv_types: TextView = helper.getView(R.id.tv_types)
           val tv_look_original: TextView = helper.getView(R.id.tv_look_original)
           val tv_similar: TextView = helper.getView(R.id.tv_similar)
           //动量等级 简述
           if (item.movelevel > 0 || (item.similarStatus != null && item.similarStatus == 1) || item.sentenceType == 1) {
               // The tag row shows when at least one of the level badge, the similar link or the
               // original-document link applies; each of the three is then switched on its own.
               lin_type.visibility = View.VISIBLE
               if(item.movelevel > 0){
                   tv_types.text = item.movelevelDescr
                   tv_types.visibility = View.VISIBLE
               }else{
                   tv_types.visibility = View.GONE
               }
               if( item.similarStatus != null && item.similarStatus == 1){
                   tv_similar.visibility = View.VISIBLE
               }else{
                   tv_similar.visibility = View.GONE
               }
               if(item.sentenceType == 1){
                   tv_look_original.visibility = View.VISIBLE
               }else{
                   tv_look_original.visibility = View.GONE
               }
           } else {
               lin_type.visibility = View.GONE
           }
           // The PDF screen opens only when there is a fileUrl, with the sentence passed as its
           // title.
           tv_look_original.setOnClickListener {
               if (!TextUtils.isEmpty(item.fileUrl)) {
                   val intent = Intent(context, PdfWebActivity::class.java)
                   intent.putExtra("title", item.sentence)
                   intent.putExtra("pdfurl", item.fileUrl)
                   mContext.startActivity(intent)
               }
           }
           // The similar-dynamics screen gets the row id as a string and the count of similar
           // items.
           tv_similar.setOnClickListener {
               val intent = Intent(mContext, SimilarDynamicActivity::class.java)
               intent.putExtra("msgID", item.id.toString())
               intent.putExtra("num", item.similarNum)
               mContext.startActivity(intent)
           }

           //发布时间
           if (!TextUtils.isEmpty(item.publishTime)) {
               // The row's publish time is a fallback; a dynamic with its own publish time
               // replaces it later in this method.
               tv_second_time.text = DateUtil.timeToNewType(item.publishTime)
           } else {
               tv_second_time.text = ""
           }
           //设置备注丽表
           if (item.typesArr != null && item.typesArr.size > 0) {
               // A new MarkerAdapter is made on every bind; clearing the adapter when there are no
               // tags stops the chips of a recycled row from showing.
               val lableAdapter = MarkerAdapter(mContext)
               recyclerTips.adapter = lableAdapter
               lableAdapter.setList(item.typesArr)
           } else {
               recyclerTips.adapter = null
           }

           // Both secondary lines are hidden first, and only the person and fund branches turn one
           // back on.
           tv_code.visibility = View.GONE
           tv_statusText.visibility = View.GONE
           if(item.monitorType ==1){
               //公司  1.根据名称搜索  2.根据market+stockCode（市场+股票代码）
               if (!TextUtils.isEmpty(item.stockCode)) {
                   tv_nameText.text = item.stockName + "(" + item.stockCode + ")"
               } else {
                   tv_nameText.text = item.companyName
               }
           }else  if(item.monitorType ==2){
               //核心人物
               tv_nameText.text = item.persionName
               if(!TextUtils.isEmpty(item.explainText)){
                   tv_statusText.visibility = View.VISIBLE
                   tv_statusText.text = item.explainText
               }else{
                   tv_statusText.visibility = View.GONE
               }
           }else if(item.monitorType ==3){
               tv_nameText.text = item.fundName
               tv_code.visibility = View.VISIBLE
               tv_code.text = item.fundCode + " " + item.fundType
           }else if(item.monitorType ==4){
               tv_nameText.text = item.companyName
           }
           // Example: with types empty, dynamicNum 3, aiAnnouncementNum 2 and abnormalNum 0,
           // summary becomes 近30日新增3条智能动态、 followed by a gold-colored 2 and 条AI公告.
           var summary: String
           if(types == ""){
               summary = "近30日新增"
           }else{
               summary = types+"新增"
           }
           if (item.dynamicNum > 0) {
               val formattedString = String.format("%s条智能动态", item.dynamicNum.toString())
               summary = summary + formattedString
           }
           if (item.aiAnnouncementNum > 0) {
               // The separator is added only when an earlier count was written, so the text never
               // starts with or doubles it.
               if(item.dynamicNum > 0) {
                   summary = "$summary、"
               }
               summary = summary + "<font color=\"#CD9E46\">" + item.aiAnnouncementNum.toString() + "</font>条AI公告"
           }
           if (item.abnormalNum > 0) {
               if(item.dynamicNum > 0 || item.aiAnnouncementNum > 0) {
                   summary = "$summary、"
               }
               summary = summary + "<font color=\"#fc6062\">" + item.abnormalNum.toString() + "</font>条异动数据"
           }

           // Parsing as HTML is what turns the font tags into colored spans; the counts are
           // numbers, so they add no markup of their own.
           val spannedText: Spanned = Html.fromHtml(summary)
           tv_attentionNum.text = spannedText
           //logo
           if(item.monitorType !=3){
               // For non-fund rows the name text is passed to the loader together with the text
               // view, in case the image does not load.
               if (!TextUtils.isEmpty(item.logo)) {
                   iv_logo.visibility = View.VISIBLE
                   tv_iconText.visibility = View.GONE
                   ImgUtil.loadImageAndTextview(
                       mContext,
                       item.logo,
                       iv_logo,
                       tv_iconText,
                       item.companyName,
                       14,
                       1
                   )
               } else {
                   // With no logo, a person gets a text avatar from the full name, and other rows
                   // get one from the company name.
                   iv_logo.visibility = View.GONE
                   tv_iconText.visibility = View.VISIBLE
                   if (item.monitorType == 2) {
                       //核心人物头像名字
                       if (!TextUtils.isEmpty(item.persionName)) {
                           TextViewUtil.setTextBackColor(tv_iconText, item.persionName)
                       }
                   } else {
                       if (!TextUtils.isEmpty(item.companyName)) {
                           // Names longer than four characters are cut to the first four for the
                           // avatar, so a six-character name shows only its first four.
                           if (item.companyName.length > 4) {
                               TextViewUtil.setTextBackColor1(
                                   tv_iconText,
                                   item.companyName.subSequence(0, 4).toString(),
                                   13
                               )
                           } else {
                               TextViewUtil.setTextBackColor1(tv_iconText, item.companyName, 13)
                           }
                       }
                   }
               }
           }else{
               if (!TextUtils.isEmpty(item.logo)) {
                   iv_logo.visibility = View.VISIBLE
                   tv_iconText.visibility = View.GONE
                   ImgUtil.loadImageAndTextview(
                       mContext,
                       item.logo,
                       iv_logo,
                       tv_iconText,
                       item.companyName,
                       14,
                       1
                   )
               } else {
                   // Funds without a logo always show the bundled fund head image, never a text
                   // avatar.
                   iv_logo.visibility = View.VISIBLE
                   tv_iconText.visibility = View.GONE
                   iv_logo.setImageResource(R.mipmap.ic_monitor_fund_head)
               }
           }
           //关注
           attentionType(tv_attetion, item)

           //名称跳转
           ll_content.setOnClickListener {
              // Tapping the name area opens the detail page chosen by monitorType.
              jump(item)
           }
           tv_second_beizhu.setOnClickListener {
               // The text tap does nothing when the row has no dynamic.
               item.dynamic?.let { DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(context, it) }
           }
           //设置动态
           val bean: CompanyDetailSentenceBean? = item.dynamic
           // A dynamic with a non-empty sentence rebinds the dynamic text, collect icon and the
           // fields below; no dynamic, or a null or empty sentence, clears the dynamic text and
           // collect icon.
           if(bean != null && !bean.sentence.isNullOrEmpty()){
               // An empty publish time on the dynamic keeps the row-level time bound above.
               if (!TextUtils.isEmpty(bean.publishTime)) {
                   tv_second_time.text = DateUtil.timeToNewType(bean.publishTime)
               }
               // The collect icon reflects the dynamic's id, not the row id.
               collectType(iv_collect, bean.id.toString())
               //收藏点击
               iv_collect.setOnClickListener {
                   if (DeviceUtils.isFastDoubleClick()) {
                       return@setOnClickListener
                   }
                   // The collect request runs only after the login gate calls back; the id is then
                   // saved locally and the icon is refreshed from that saved state.
                   needLoginJump(mContext, object : NeedLoginListener {
                       override fun callBack() {
                           BehaviorRequest.dynamicCollect(bean.id.toString())
                           UserConstans.collectSaveId(bean.id)
                           collectType(iv_collect, bean.id.toString())
                       }
                   })
               }

               // Same rule as the row-level tag block, but here sentenceType may be null and is
               // checked before it is compared.
               if (bean.movelevel > 0 || (bean.similarStatus != null && bean.similarStatus == 1) || (bean.sentenceType != null && bean.sentenceType == 1)) {
                   lin_type.visibility = View.VISIBLE
                   if(bean.movelevel > 0){
                       tv_types.text = bean.movelevelDescr
                       tv_types.visibility = View.VISIBLE
                   }else{
                       tv_types.visibility = View.GONE
                   }
                   if(bean.similarStatus!= null && bean.similarStatus == 1){
                       tv_similar.visibility = View.VISIBLE
                   }else{
                       tv_similar.visibility = View.GONE
                   }
                   if(bean.sentenceType != null && bean.sentenceType == 1){
                       tv_look_original.visibility = View.VISIBLE
                   }else{
                       tv_look_original.visibility= View.GONE
                   }
               } else {
                   lin_type.visibility = View.GONE
               }
               // This replaces the row-level listener bound earlier, so the PDF opened is the
               // dynamic's file.
               tv_look_original.setOnClickListener {
                   if (!TextUtils.isEmpty(bean.fileUrl)) {
                       val intent = Intent(context, PdfWebActivity::class.java)
                       intent.putExtra("title", bean.sentence)
                       intent.putExtra("pdfurl", bean.fileUrl)
                       mContext.startActivity(intent)
                   }
               }
               // Also replaces the row-level handler, sending the dynamic's id and its similar
               // count.
               tv_similar.setOnClickListener {
                   val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                   intent.putExtra("msgID", "" + bean.id)
                   intent.putExtra("num", bean.similarNum)
                   mContext.startActivity(intent)
               }

               //富文本 点击
               tv_second_beizhu.text = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(context, bean)

               // LinkMovementMethod is needed for the clickable spans in the sentence text to
               // receive taps.
               tv_second_beizhu.movementMethod = LinkMovementMethod.getInstance()
           } else {
               tv_second_beizhu.text = ""
               // The listener is removed as well as the selection, so a recycled row cannot
               // collect another row's dynamic.
               iv_collect.isSelected = false
               iv_collect.setOnClickListener(null)
           }
       }catch (e: Exception){
           // Any exception stops the binding for this row only; the views set before it stay as
           // they are.
           e.printStackTrace()
       }
    }

}
