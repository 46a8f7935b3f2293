/*
 * Binds each MainHotCompanyBean row of an organisation detail list, drawing on three parts of the
 * item: the company, the dynamic (a news entry with a sentence, publish time and "move" level) and
 * the related person. The layout comes from the type stored by setType: types 2 and 3 show fund
 * scale and counts, and every other value shows the tag list. Follow and collect icons are
 * selected only when the user is logged in and the numeric id is in MainActivity.mEsIds or
 * MainActivity.mEventIds. Taps on the ids registered in init reach the host through
 * BaseQuickAdapter's child-click callback, while other taps are wired directly in convert.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

/**
 * 机构详情列表item列表
 */
class OrganizeDetailsItemAdapter(var mContext: Context, var sentencelistener: SentencePositionOnClickListener) : BaseQuickAdapter<MainHotCompanyBean, BaseViewHolder>(R.layout.item_organize_detail_list,null) {
    /**
     * Layout mode read by convert; it stays 0 until setType is called, and only 2 and 3 change
     * which block is shown.
     */
    private var type=0
    init {
        // These ids go to the host's child-click listener, but convert later sets its own
        // OnClickListener on tv_seeTenMore, and a View keeps only its latest listener.
        addChildClickViewIds(R.id.tv_monitor)
        addChildClickViewIds(R.id.tv_seeTenMore)
        addChildClickViewIds(R.id.iv_monitor)
    }

    /**
     * Only stores the value; rows already on screen keep their old layout until they are bound
     * again.
     */
    fun setType(types: Int) {
        type = types
    }

    //关注判断
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // isLogin is checked first, so esId.toInt() is parsed only for a logged-in user; a
        // non-numeric id throws NumberFormatException.
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.setSelected(true)
        } else {
            //未关注
            tv_attetion.setSelected(false)
        }
    }
    //收藏
    private fun collectType(iv_collect: ImageView, eventId: String){
        // Same rule as attentionType, applied to the collected dynamic ids in
        // MainActivity.mEventIds.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.setSelected(true)
        } else {
            //未收藏
            iv_collect.setSelected(false)
        }

    }

    /**
     * The views are fetched first, then filled in order: person and description, company block,
     * dynamic block and click listeners; the whole bind sits inside one try block.
     */
    override fun convert(helper: BaseViewHolder, item: MainHotCompanyBean) {
        try {
            val llCompany=helper.getView<LinearLayout>(R.id.ll_company)
            val llSentence=helper.getView<LinearLayout>(R.id.ll_sentence)
            val iconIv=helper.getView<ImageView>(R.id.icon_iv)
            val defaultIconTv=helper.getView<TextView>(R.id.tv_defaultIcon)
            val tvShortname=helper.getView<TextView>(R.id.tv_shortname)
            val tvPeopleName=helper.getView<TextView>(R.id.tv_peopleName)
            val tvSentence=helper.getView<TextView>(R.id.tv_sentence)
            val tvPublishtime=helper.getView<TextView>(R.id.tv_publishtime)
            val ivMonitor=helper.getView<ImageView>(R.id.iv_monitor)
            val tvManageScale=helper.getView<TextView>(R.id.tv_manageScale)
            val tvFundNum=helper.getView<TextView>(R.id.tv_fundNum)
            val tvFundManagerNum=helper.getView<TextView>(R.id.tv_fundManagerNum)
            val rlManageScaleNum=helper.getView<RelativeLayout>(R.id.ll_manageScale_Num)
            val llMarker=helper.getView<LinearLayout>(R.id.ll_marker)
            val tvDynamicDesc=helper.getView<TextView>(R.id.tv_dynamicDesc)
            val ivCollect=helper.getView<ImageView>(R.id.iv_collect)
            val rvMarker=helper.getView<RecyclerView>(R.id.rv_marker)
            val llMove=helper.getView<LinearLayout>(R.id.ll_move)
            val llMoveLevel=helper.getView<LinearLayout>(R.id.ll_moveLevel)
            val tvMoveLevelDescr=helper.getView<TextView>(R.id.tv_moveLevelDescr)
            val tvMoveDescr=helper.getView<TextView>(R.id.tv_moveDescr)
            val tvSeeTenMore=helper.getView<TextView>(R.id.tv_seeTenMore)
            //动态布局设置
            var layoutParams= llCompany.layoutParams as LinearLayout.LayoutParams
            // Row 0 gets a 10dp left margin and every other row a 10dp right margin, so only the
            // first card is indented from the leading edge.
            if (helper.layoutPosition==0){
                layoutParams.setMargins(dp2px(context, 10f),0,0,0)
            }else{
                layoutParams.setMargins(0,0, dp2px(context, 10f),0)
            }

            val companyBean = item.company
            val dynamicBean = item.dynamic
            val mPoepleBean = item.poeple
            //隐藏S 句
            if (dynamicBean == null || TextUtils.isEmpty(dynamicBean.sentence)) {
                llSentence.visibility = View.GONE
            } else {
                llSentence.visibility = View.VISIBLE
            }
            //相关人物
            if (mPoepleBean != null && !TextUtils.isEmpty(mPoepleBean.name)) {
                // For example, name "A" with descr "B" shows "A (B)"; a missing person or blank
                // name clears the text so a recycled row doesn't keep the previous person.
                tvPeopleName.setText( mPoepleBean.name + " (" + mPoepleBean.descr + ")")
            } else {
                tvPeopleName.setText("")
            }
            //描述
            tvDynamicDesc.setText( item.dynamicDesc)
            //公司相关内容
            if (companyBean!=null){
                //标签列表
                if (companyBean!!.typesArr != null && companyBean!!.typesArr.size > 0) {
                    // A new MarkerAdapter is attached on each bind that has tags; rows without
                    // tags have the adapter cleared.
                    var mMarkerAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> = MarkerAdapter(mContext)
                    // Because a MarkerAdapter is created on each bind, the tag list never carries
                    // state from the row this view showed before.
                    rvMarker.adapter=mMarkerAdapter
                    mMarkerAdapter.setList(companyBean!!.typesArr)
                } else {
                    rvMarker.adapter = null
                }
                //logo
                if (!TextUtils.isEmpty(companyBean.logo)) {
                    // With a logo, the image is shown. The fallback text is picked from shortName,
                    // then stockName, then companyName, and cut to 4 characters, so "ABCDEFG"
                    // becomes "ABCD" before ImgUtil.loadImageAndTextview receives it.
                    iconIv.visibility = View.VISIBLE
                    defaultIconTv.visibility = View.GONE
                    var companyName = ""
                    if (!TextUtils.isEmpty(companyBean.shortName)) {
                        companyName = companyBean.shortName
                        if (companyName.length > 4) {
                            companyName = companyName.substring(0, 4)
                        }
                    } else if (!TextUtils.isEmpty(companyBean.stockName)) {
                        companyName = companyBean.stockName
                        if (companyName.length > 4) {
                            companyName = companyName.substring(0, 4)
                        }
                    } else if (!TextUtils.isEmpty(companyBean.companyName)) {
                        companyName = companyBean.companyName
                        if (companyName.length > 4) {
                            companyName = companyName.substring(0, 4)
                        }
                    }
                    ImgUtil.loadImageAndTextview(mContext, companyBean.logo, iconIv, defaultIconTv, companyName, 13, 1)
                } else {
                    // Without a logo, only the text badge is shown, built from the same name chain
                    // and 4-character cut and styled by TextViewUtil.setTextBackColor1.
                    iconIv.visibility = View.GONE
                    defaultIconTv.visibility = View.VISIBLE
                    //                图片不存在
                    var companyName = ""
                    if (!TextUtils.isEmpty(companyBean.shortName)) {
                        companyName = companyBean.shortName
                        if (companyName.length > 4) {
                            companyName = companyName.substring(0, 4)
                        }
                    } else if (!TextUtils.isEmpty(companyBean.stockName)) {
                        companyName = companyBean.stockName
                        if (companyName.length > 4) {
                            companyName = companyName.substring(0, 4)
                        }
                    } else if (!TextUtils.isEmpty(companyBean.companyName)) {
                        companyName = companyBean.companyName
                        if (companyName.length > 4) {
                            companyName = companyName.substring(0, 4)
                        }
                    }
                    TextViewUtil.setTextBackColor1(defaultIconTv, companyName, 13)
                }
                // A listed company shows "stockName(stockCode)", for example "Name(123)";
                // otherwise the full company name is shown.
                if (!TextUtils.isEmpty(companyBean.stockCode)) {
                    val str = companyBean.stockCode
                    tvShortname.text= companyBean.stockName + "(" + str + ")"
                } else {
                    tvShortname.text=companyBean.companyName
                }
                // Types 2 and 3 swap the tag list for the scale block. An empty manageScale shows
                // "- -", and the counts get unit suffixes, so fundManagerNum 5 shows "5人" and
                // fundNum 12 shows "12只".
                if (type==2||type==3){
                    //隐藏标签列表
                    llMarker.visibility= View.GONE
                    //显示公募及私募信息
                    rlManageScaleNum.visibility= View.VISIBLE
                    tvManageScale.text=companyBean.manageScale
                    if (companyBean.manageScale.length==0) {
                        tvManageScale.setText("- -");
                    }
                    tvFundManagerNum.text=companyBean.fundManagerNum.toString()+"人"
                    tvFundNum.text=companyBean.fundNum.toString()+"只"
                }else{
                    //显示标签列表
                    llMarker.visibility=View.VISIBLE
                    //隐藏公募及私募信息
                    rlManageScaleNum.visibility= View.GONE
                }
            }
            if (dynamicBean!=null){
                // The move block appears when movelevel is above 0 or similarStatus is 1. For
                // example, movelevel 0 with similarStatus 1 shows llMove, hides the level row and
                // shows the see-more link.
                if (dynamicBean.movelevel > 0||(dynamicBean.similarStatus != null && dynamicBean.similarStatus == 1)) {
                    llMove.visibility = View.VISIBLE
                    if (dynamicBean.movelevel > 0) {
                        //级别不为空
                        llMoveLevel.visibility = View.VISIBLE
                        tvMoveLevelDescr.setText(dynamicBean.movelevelDescr)
                        tvMoveDescr.setText( dynamicBean.moveDescr)
                    } else {
                        //级别为空
                        llMoveLevel.visibility = View.GONE
                    }
                    if (dynamicBean.similarStatus == 1) {
                        tvSeeTenMore.visibility = View.VISIBLE
                    } else {
                        tvSeeTenMore.visibility = View.GONE
                    }
                } else {
                    llMove.visibility = View.GONE;
                }
                //点击了十条
                tvSeeTenMore.setOnClickListener {
                    // Opens SimilarDynamicActivity. The dynamic id goes as a string under "msgID",
                    // together with the similar count and the move level and descriptions shown in
                    // this row.
                    val intent=Intent(mContext,SimilarDynamicActivity::class.java)
                    intent.putExtra("msgID", dynamicBean.dynamicId.toString())
                    intent.putExtra("num", dynamicBean.similarNum)
                    intent.putExtra("movelevel", dynamicBean.movelevel)
                    intent.putExtra("movelevelDescr", dynamicBean.movelevelDescr)
                    intent.putExtra("moveDescr", dynamicBean.moveDescr)
                    mContext.startActivity(intent)
                }
                //发布时间
                if (!TextUtils.isEmpty(dynamicBean.publishTime)) {
                    // The raw publishTime is reformatted by DateUtil.timeToNewType; an empty value
                    // blanks the field.
                    tvPublishtime.text= DateUtil.timeToNewType(dynamicBean.publishTime)
                } else {
                    tvPublishtime.text="";
                }
                //句
                if (!TextUtils.isEmpty(dynamicBean.sentence)) {
                    tvSentence.text=DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(context, dynamicBean)
                    // LinkMovementMethod lets the clickable spans built by DynamicSentenceSpanTool
                    // react to taps instead of acting as plain text.
                    tvSentence.movementMethod=LinkMovementMethod.getInstance()
                }
                //动态 收藏
                val dynamicId = dynamicBean.dynamicId.toString()
                // The collect icon's selected state is set from the login state and the stored
                // event ids each time the row binds.
                collectType(ivCollect, dynamicId)
                //收藏
                ivCollect.setOnClickListener {
                    // Fast double taps are ignored. The collect request, the local save of the id
                    // and the icon refresh run inside the callback given to needLoginJump, and the
                    // refresh comes after the save so that collectType reads the updated state.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        //是否是快速点击
                        needLoginJump(mContext, object : NeedLoginListener {
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(dynamicBean.dynamicId.toString())
                                UserConstans.collectSaveId(dynamicBean.dynamicId)
                                collectType(ivCollect, dynamicBean.dynamicId.toString())
                            }
                        })
                    }
                }
                //监控
                monitorType(ivMonitor, companyBean.esId.toString(), 1)
            }
            //条目点击事件
            llCompany.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Opens company detail through BehaviorRequest, using the company name and
                    // infoId.
                    BehaviorRequest.requestCompanyDetail(mContext,companyBean.companyName, companyBean.infoId)
                }
            }

            //句点击事件
            tvSentence.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Tapping the sentence outside its spans jumps to the main-body detail for the
                    // dynamic; the double-click guard stops repeated jumps.
                    DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(context,dynamicBean)
                }
            }
        }catch (e:Exception){
            // Any exception while binding is printed and swallowed, so views not yet reached keep
            // whatever the recycled holder showed before.
            e.printStackTrace()
        }


    }



}
