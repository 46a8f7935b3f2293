/*
 * Binds each MainHotCompanyBean row of a RecyclerView list to the item_main_boss_type layout. The
 * row has three parts: the company part gives the label text, the poeple part fills the avatar,
 * name, tags and similar-dynamics block, and the dynamic part fills the sentence, time, ten-holder
 * box and collect icon. The type field, set through setType, switches the label between the
 * person's explanation text and the company label, and only takes effect on rows bound after the
 * call. The collect and follow icons read login state and the shared MainActivity id lists. The
 * whole bind runs inside one try block, so an exception stops it partway and only prints the stack
 * trace.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

class MainBossTypeItemAdapter(var mContext: Context):
    BaseQuickAdapter<MainHotCompanyBean, BaseViewHolder>(R.layout.item_main_boss_type)
{
    /**
     * Row mode read on every bind: 4 shows the person's explainText, any other value (0 by
     * default) shows the company label.
     */
    private var type = 0
    /**
     * Registers the three icon ids as child-click views, so the owner's item-child click listener
     * of BaseQuickAdapter receives taps on them.
     */
    init {
         addChildClickViewIds(R.id.iv_attention)
         addChildClickViewIds(R.id.iv_collect)
         addChildClickViewIds(R.id.iv_monitor)
    }
    /**
     * Called for each visible row; views are looked up by id on every bind and are recycled, so
     * each branch below sets both states of a view rather than only one.
     */
    override fun convert(helper: BaseViewHolder, item: MainHotCompanyBean) {
        try {
            val llPeople = helper.getView<LinearLayout>(R.id.ll_people)
            val text_ll = helper.getView<LinearLayout>(R.id.text_ll)
            val iv_peopleIcon = helper.getView<ImageView>(R.id.iv_peopleIcon)
            val tv_headname = helper.getView<TextView>(R.id.tv_headname)
            val tv_peopleName = helper.getView<TextView>(R.id.tv_peopleName)
            val tv_companyName = helper.getView<TextView>(R.id.tv_status)
            val tv_statusTotal = helper.getView<TextView>(R.id.tv_statusTotal)
            val tv_sentenceDesc = helper.getView<TextView>(R.id.tv_sentenceDesc)
            val tv_upTime = helper.getView<TextView>(R.id.tv_upTime)
            val iv_monitor = helper.getView<ImageView>(R.id.iv_monitor)
            val tv_starStatus = helper.getView<TextView>(R.id.tv_starStatus)
            val tv_dingzeng = helper.getView<TextView>(R.id.tv_dingzeng)
            val ll_tenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tv_tenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tv_dynamicDesc = helper.getView<TextView>(R.id.tv_dynamicDesc)
            val tv_seeMoreText = helper.getView<TextView>(R.id.tv_seeTenMore)
            val iv_like = helper.getView<ImageView>(R.id.iv_attention)
            val iv_collect = helper.getView<ImageView>(R.id.iv_collect)
            val line = helper.getView<View>(R.id.line_bottom)
            val recycler_type = helper.getView<RecyclerView>(R.id.recycler_type)
            val ll_similarly = helper.getView<LinearLayout>(R.id.ll_similarly)
            val ll_moveLevel = helper.getView<LinearLayout>(R.id.ll_moveLevel)
            val movelevelDescr = helper.getView<TextView>(R.id.movelevelDescr)
            val moveDescr = helper.getView<TextView>(R.id.moveDescr)
            val tv_similar_see_more = helper.getView<TextView>(R.id.tv_similar_see_more)
            // Only the last row hides its bottom divider; with 5 items the row at position 4 hides
            // it. The else branch is needed because a recycled last-row view would otherwise keep
            // GONE.
            if ((helper.layoutPosition == data.size - 1)) {
                line.visibility = View.GONE
            }else{
                line.visibility = View.VISIBLE
            }
            // eles becomes "stockName code" when a stock code exists (for example "Acme 600000"),
            // otherwise companyName; code stays "" without a stock code and is reused in the share
            // titles below.
            var companyBean = item.company
            var dynamicBean = item.dynamic
            var eles: String = ""
            var code = ""
            if (companyBean!=null){
                if (!TextUtils.isEmpty(companyBean.stockCode)) {
                    code = companyBean.stockCode
                    eles = companyBean.stockName + " " + code
                }else{
                    eles = companyBean.companyName
                }
            }

            // When poeple is null, none of the person views below are touched in this bind.
            var people = item.poeple
            if (people!=null){
                // The avatar is either a loaded image or a text badge drawn from the name, never
                // both; each branch hides the other view.
                if (!TextUtils.isEmpty(people.headImg)) {
                    // The replace removes each pair of backslashes from the URL before loading; a
                    // failed load shows ic_no_head.
                    Glide.with(context).load(people.headImg!!.replace("\\\\", ""))
                        .error(R.mipmap.ic_no_head).into(iv_peopleIcon)
                    iv_peopleIcon.visibility = View.VISIBLE
                    tv_headname.visibility = View.GONE
                } else {
                    iv_peopleIcon.visibility = View.GONE
                    tv_headname.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(people.peopleName)) {
                        TextViewUtil.setTextBackColor(tv_headname, people.peopleName)
                    }
                }
                tv_peopleName.setText(people.peopleName)

                if (people.peopleType == 1) {
                    tv_starStatus.setVisibility(View.GONE)
                } else {
                    tv_starStatus.setVisibility(View.GONE)
                }
                // A new MarkerAdapter is made for each bind; setting the adapter to null clears
                // the tags left from a recycled row.
                if (people.typesArr!=null&& people.typesArr.size>0){
                    var markerAdapter = MarkerAdapter(mContext)
                    recycler_type.adapter = markerAdapter
                    markerAdapter.setList(people.typesArr)
                } else {
                    recycler_type.adapter = null
                }
                //相似状态
                people.movelevel
                // The similar-dynamics block is shown when movelevel is above 0 or similarStatus is
                // 1. The "see more" link then depends on similarStatus being exactly 1.
                if (people.movelevel > 0 || people.similarStatus == 1) {
                    if (people.movelevel <= 0 && people.similarStatus != 1) {
                        ll_similarly.visibility = View.GONE
                    } else {
                        ll_similarly.visibility = View.VISIBLE
                        // Example: movelevel 0 with similarStatus 1 shows the block, hides the
                        // level row and shows "see more"; movelevel 3 with similarStatus 0 shows
                        // the level row but hides "see more".
                        if (people.movelevel > 0) {
                            ll_moveLevel.visibility = View.VISIBLE
                            movelevelDescr.text = people.movelevelDescr
                            moveDescr.text = people.moveDescr
                        } else {
                            ll_moveLevel.visibility = View.GONE
                        }
                        if (people.similarStatus != null && people.similarStatus == 1) {
                            tv_similar_see_more.visibility = View.VISIBLE
                        } else {
                            tv_similar_see_more.visibility = View.GONE
                        }
                    }
                } else {
                    ll_similarly.visibility = View.GONE
                }
                //点击查看相似动态
                tv_similar_see_more.setOnClickListener {
                    if (dynamicBean == null) {
                        return@setOnClickListener
                    }
                    val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                    intent.putExtra("msgID", "" + dynamicBean.id)
                    intent.putExtra("num", people.similarNum)
                    intent.putExtra("movelevel", people.movelevel)
                    intent.putExtra("movelevelDescr",people.movelevelDescr)
                    intent.putExtra("moveDescr", people.moveDescr)
                    mContext.startActivity(intent)
                }
            }

            tv_dynamicDesc.text = item.dynamicDesc
            // In mode 4 the company label is hidden; a null poeple leaves tv_statusTotal with a
            // null text.
            if (type==4 ){
                tv_statusTotal.text = people?.explainText
                tv_statusTotal.visibility = View.VISIBLE
                tv_companyName.visibility = View.GONE
            }else{
                tv_statusTotal.visibility = View.GONE
                tv_companyName.visibility = View.VISIBLE
                tv_companyName.text = eles
            }
            if (dynamicBean!=null){
                // Sentence types 2, 3, 4 and 6 show the holder box with the sentence as its title
                // and hide the plain sentence view; every other type, including null, shows the
                // plain sentence instead.
                if (dynamicBean.sentenceType !=null&&(dynamicBean.sentenceType == 2
                                || dynamicBean.sentenceType == 3
                                || dynamicBean.sentenceType == 4
                                || dynamicBean.sentenceType == 6)){
                    tv_tenTitle.text = dynamicBean.sentence
                    ll_tenHolder.visibility = View.VISIBLE
                    tv_sentenceDesc.visibility = View.GONE
                    // The holder request depends on the type: 4 and 6 each have their own request,
                    // while 2 and 3 share requestTenHolderShareList. The title is infoName + "(" +
                    // code + ") " + sentence, for example "Acme(600000) sentence", or "Acme()
                    // sentence" when there is no stock code.
                    tv_seeMoreText.setOnClickListener {
                        val paramTenMap = java.util.HashMap<String, String>()
                        paramTenMap["eventId"] = dynamicBean.eventId.toString()
                        if (dynamicBean.sentenceType == 4) {
                            BehaviorRequest.requestAgentResearchShareList(
                                mContext,
                                dynamicBean.infoName + "(" + code + ") " + dynamicBean.sentence,
                                paramTenMap
                            )
                        } else if (dynamicBean.sentenceType == 6) {
                            BehaviorRequest.requestLTTenHolderShareList(
                                mContext,
                                dynamicBean.infoName + "(" + code + ") " + dynamicBean.sentence,
                                paramTenMap
                            )
                        } else {
                            // Only types 2 and 3 reach here, so shareholderType is "2" or "3".
                            paramTenMap["shareholderType"] = dynamicBean.sentenceType.toString()
                            BehaviorRequest.requestTenHolderShareList(
                                mContext,
                                dynamicBean.infoName + "(" + code + ") " + dynamicBean.sentence,
                                paramTenMap
                            )
                        }
                    }

                }else{
                    ll_tenHolder.visibility = View.GONE
                    tv_sentenceDesc.visibility = View.VISIBLE
                }
                // An empty publishTime clears the time text, which a recycled row would otherwise
                // keep.
                if (!TextUtils.isEmpty(dynamicBean.publishTime)) {
                    tv_upTime.setText(DateUtil.timeToNewType(dynamicBean.publishTime))
                } else {
                    tv_upTime.setText("")
                }
                // builder stays null for a null or empty sentence, and then the whole text_ll
                // container is hidden.
                var builder: SpannableStringBuilder? = null
                if (!dynamicBean.sentence.isNullOrEmpty()) {
                    text_ll.visibility = View.VISIBLE
                    var sentenceS = dynamicBean.sentence.toString()
                    // iconType 2 puts a fixed one-character prefix before the sentence. trim runs
                    // after the prefix is added, so a leading space in the sentence stays, as in
                    // prefix + " up".
                    if (dynamicBean.iconType == 2) {
                        sentenceS = "爱$sentenceS"
                    }
                    builder = SpannableStringBuilder(sentenceS.trim())
                } else {
                    text_ll.visibility = View.GONE
                }
                // Tapping the sentence opens the detail page for the whole dynamic object through
                // DynamicStatementJumpTool.
                tv_sentenceDesc.setOnClickListener{

                    DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext,dynamicBean)
                }

                // keywordInfoArr is read as JSON into a KeyNameBean list using the type from
                // BossKeyNameTypeToken; TextSpanClicks takes that list with the builder, and its
                // trimmed result becomes the sentence text.
                val array =
                    JsonUtils.deserialize<ArrayList<KeyNameBean>>(dynamicBean.keywordInfoArr, BossKeyNameTypeToken().type)
                if (builder != null) {
                    tv_sentenceDesc.text = TextSpanClicks(context, array, builder).trim()
                }
                // The icon is selected only when logged in and dynamicId, the id the collect tap
                // saves, is in MainActivity.mEventIds. A non-numeric id throws in toInt and ends
                // the bind through the catch.
                collectType(iv_collect, dynamicBean.dynamicId.toString())

                // A fast second tap is ignored. The collect request, the local save and the icon
                // refresh run only in the callBack that needLoginJump invokes.
                iv_collect.setOnClickListener {
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(dynamicBean.dynamicId.toString())
                            //保存动态id到本地
                            UserConstans.collectSaveId(dynamicBean.dynamicId)
                            // Re-reads MainActivity.mEventIds after the save, so the icon shows
                            // whatever the id list holds once collectSaveId has run.
                            collectType(iv_collect, dynamicBean.dynamicId.toString())
                        }

                    })


                }
                monitorType(iv_monitor,people.peopleEsId.toString(),2)

            }
            // A tap on the person row opens the person detail by infoId; fast second taps are
            // ignored.
            llPeople.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestPeopleDetail(mContext, people.infoId)
                }
            }

        } catch (e: Exception) {
            // Any exception above ends the bind at that point, leaving later views with their
            // recycled state.
            e.printStackTrace()
        }

    }
    /**
     * Only stores the mode; rows already on screen keep their look until they are bound again.
     */
    fun setType(types: Int) {
        this.type = types
    }

    /**
     * 检查是否关注
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // The icon is selected only when logged in and esId, parsed to Int, is in
        // MainActivity.mEsIds; a non-numeric esId makes toInt throw NumberFormatException.
        if (UserConstans.isLogin()) {
            if (MainActivity.mEsIds.contains(esId.toInt()))
            {
                tv_attetion.isSelected = true
            } else {
                tv_attetion.isSelected = false
            }
        }else{
            tv_attetion.isSelected = false
        }

    }

    /**
     * 检查是否收藏
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        // Logged-out users always see the unselected icon whatever mEventIds holds; the id string
        // is parsed back to Int for the lookup, so "42" matches 42.
        if (UserConstans.isLogin())
        {
            if (MainActivity.mEventIds.contains(eventId.toInt())) {
                iv_collect.isSelected = true
            } else {
                iv_collect.isSelected = false
            }
        }else{
            iv_collect.isSelected = false
        }

    }
}
