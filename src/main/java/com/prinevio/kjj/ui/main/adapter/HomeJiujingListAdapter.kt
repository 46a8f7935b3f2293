/*
 * Binds each MainJiujingBean as a card built from the first todayHotList entry: a name, tag
 * markers, a sentence with clickable keywords, a follow icon and two preview lines from
 * selectList. The dynamic's infoType picks the subject. A value of 2 means the person, and
 * anything else, null included, means the company. The same test chooses the name, the markers,
 * the follow id and the follow request. Follow state is read from MainActivity's id sets through
 * attentionType, and a follow tap passes through needLoginJump before the request is sent and the
 * icon is re-derived. All binding runs inside one try, so an exception stops it partway.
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
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.JiujingMoreActivity
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.MainJiujingBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.needLoginJump

class HomeJiujingListAdapter(mContext: Context) : BaseQuickAdapter<MainJiujingBean, BaseViewHolder>(R.layout.home_jiujing_list_item) {
    private var type = 0
    var mContext: Context = mContext

    /**
     * Registering these ids routes taps on those child views to BaseQuickAdapter's child-click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.tv_attetion)
        addChildClickViewIds(R.id.iv_collect)
    }


    /**
     * The icon is selected only when the user is logged in, the id is in MainActivity.mEsIds and
     * the id is not "0". When logged in, toInt() runs before the "0" check, so a non-numeric id
     * throws NumberFormatException. When logged out, the check short-circuits before any parsing.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())
            && esId != "0"
        ) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }


    /**
     * Uses the same rule as attentionType, checked against MainActivity.mEventIds and without the
     * "0" exclusion.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * INVISIBLE rather than GONE, so the four views keep their space in the layout.
     */
    private fun refreshText(
        tv_jj_name1: TextView,
        tv_jj_name2: TextView,
        tv_jj_name3: TextView,
        tv_jj_name4: TextView
    ) {
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }

    /**
     * sentenceType is checked before infoType, so a dynamic with sentenceType 4 opens the research
     * share list even when its infoType is 1. The share-list calls get the text "infoName(code)
     * sentence" and a map holding eventId, and types 2 and 3 also add shareholderType. A null
     * eventId is stored as the string "null".
     */
    private fun seeMoreDetail(dynamic: CompanyDetailSentenceBean, code: String) {
        val map = HashMap<String, String>()
        map["eventId"] = dynamic?.eventId.toString()
        if (dynamic?.sentenceType == 4) {
            BehaviorRequest.requestAgentResearchShareList(
                mContext,
                "${dynamic?.infoName}(${code}) ${dynamic?.sentence}",
                map
            )
        } else if (dynamic.sentenceType == 2 || dynamic.sentenceType == 3) {
            map["shareholderType"] = dynamic.sentenceType.toString()
            BehaviorRequest.requestTenHolderShareList(
                mContext,
                "${dynamic?.infoName}(${code}) ${dynamic?.sentence}",
                map
            )
        } else if (dynamic.sentenceType == 6) {
            BehaviorRequest.requestLTTenHolderShareList(
                mContext,
                "${dynamic?.infoName}(${code}) ${dynamic?.sentence}",
                map
            )
        } else if (dynamic?.sentenceType == 5) {
            val intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
            intent.putExtra("dynamicId", dynamic?.id.toString())
            mContext.startActivity(intent)
        } else if (dynamic?.infoType == 1) {
            BehaviorRequest.requestCompanyDetail(
                mContext,
                dynamic?.infoName,
                dynamic?.infoId
            )
        } else if (dynamic.infoType == 2) {
            BehaviorRequest.requestPeopleDetail(mContext, dynamic?.infoName, dynamic?.infoId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MainJiujingBean) {
        try {
            val layout = helper.getView<LinearLayout>(R.id.layout)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvCompanyType = helper.getView<TextView>(R.id.tv_companytype)
            val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
            val tvEventType1 = helper.getView<TextView>(R.id.tv_eventType1)
            val tvEventType2 = helper.getView<TextView>(R.id.tv_eventType2)
            val tvContent1 = helper.getView<TextView>(R.id.tv_content1)
            val tvContent2 = helper.getView<TextView>(R.id.tv_content2)
            val ivAttention = helper.getView<ImageView>(R.id.iv_attention)
            val rvTypes = helper.getView<RecyclerView>(R.id.rv_types)

            // The first card gets 10dp on both sides and later cards only on the right, so
            // neighbouring cards sit 10dp apart.
            val layoutParams = layout.layoutParams as RecyclerView.LayoutParams
            if (helper.layoutPosition == 0) {
                layoutParams.setMargins(dp2px(context, 10f), 0, dp2px(context, 10f), 0)
            } else {
                layoutParams.setMargins(0, 0, dp2px(context, 10f), 0)
            }
            // An empty todayHotList throws here, and the catch ends binding for this row.
            val companyBean = item.todayHotList[0]
            var name = ""
            // When a stock code exists the name is "stockName(stockCode)"; otherwise the plain
            // company name is shown.
            if (!TextUtils.isEmpty(companyBean.company.stockCode)) {
                val stockCode = companyBean.company.stockCode
                name = "${companyBean.company.stockName}($stockCode)"
            } else {
                name = companyBean.company.companyName
            }
            val dynamicBean = companyBean.dynamic
            tvName.text = name
            // Clearing the markers adapter and the sentence first stops a recycled holder from
            // showing the previous card's values when this item has no dynamic or no markers.
            rvTypes.adapter = null
            tvSentence.text = ""
            if (companyBean.dynamic != null) {
                if (dynamicBean?.infoType == null || dynamicBean?.infoType != 2) {
                    tvName.text = name
                    if (companyBean.company != null && companyBean.company.typesArr != null && companyBean.company.typesArr.size > 0) {
                        val adaper = MarkerAdapter(mContext)
                        rvTypes.adapter = adaper
                        adaper.setList(companyBean?.company?.typesArr)
                    }

                } else {
                    tvName.text = (item?.todayHotList?.get(0) as MainHotCompanyBean).poeple.peopleName
                    if (companyBean.poeple != null && companyBean.poeple.typesArr != null && companyBean.poeple.typesArr.size > 0) {
                        val adaper = MarkerAdapter(mContext)
                        rvTypes.adapter = adaper
                        adaper.setList(companyBean?.poeple?.typesArr)
                    }

                }
                var spanStr: SpannableStringBuilder? = null
                var sentence: String = ""
                // An empty sentence leaves spanStr null, and the sentence text stays empty.
                if (dynamicBean.sentence!!.length > 0) {
                    sentence = dynamicBean.sentence!!.trim()
                    spanStr = SpannableStringBuilder(sentence)
                }
                tvSentence.setOnTouchListener(ClickableSpanTouchListener())


                // keywordInfoArr is deserialized even when the sentence is empty. Text is set only
                // from the trimmed result of TextSpanClicks over this list and the builder.
                val list = JsonUtils.deserialize(dynamicBean?.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type) as ArrayList<KeyNameBean>
                if (spanStr != null) {
                    tvSentence.text = TextSpanClicks(context, list, spanStr).trim()
                }
            }


            val company = companyBean.company
            val poeple = companyBean.poeple
            // Uses the same subject test as the name: the person's id for infoType 2, otherwise
            // the company's id.
            if (dynamicBean?.infoType == null || dynamicBean?.infoType != 2) {
                attentionType(ivAttention, company.esId.toString())
            } else {
                attentionType(ivAttention, poeple.peopleEsId.toString())
            }
            // A double-tap guard runs first. The request, the local save-or-remove and the icon
            // refresh all run in the callback handed to needLoginJump.
            ivAttention.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            if (dynamicBean?.infoType == null || dynamicBean?.infoType != 2) {
                                BehaviorRequest.attentionCompany(
                                    ivAttention,
                                    company.esId.toString()
                                )

                                // attentionType re-derives the icon from MainActivity.mEsIds
                                // instead of flipping it directly.
                                UserConstans.saveOrRemove(company.esId)
                                attentionType(ivAttention, company.esId.toString())
                            } else {
                                BehaviorRequest.attentionPeople(
                                    ivAttention,
                                    poeple.peopleEsId.toString()
                                )

                                UserConstans.saveOrRemove(poeple.peopleEsId.toInt())
                                attentionType(ivAttention, poeple.peopleEsId.toString())
                            }
                        }
                    })
                }
            }





            // Tapping the card opens JiujingMoreActivity for the item's dateStr, with type 0.
            layout.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val intent = Intent(context, JiujingMoreActivity::class.java)
                    intent.putExtra("time", item.dateStr)
                    intent.putExtra("type", 0)
                    mContext.startActivity(intent)
                }
            }


            // Both indices 0 and 1 are read once the list is non-empty. A one-element list throws
            // at index 1, and the catch takes over after the first preview line is filled.
            val list = item.selectList
            if (list != null && list.size > 0) {
                tvEventType1.text = list[0].eventType
                tvContent1.text = list[0].infoName + " " + list[0].sentence
                tvEventType2.text = list[1].eventType
                tvContent2.text = list[1].infoName + " " + list[1].sentence
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    fun setType(types: Int) {
        type = types
    }
}
