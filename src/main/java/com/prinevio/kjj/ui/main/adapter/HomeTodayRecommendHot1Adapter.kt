/*
 * Binds each MainHotCompanyBean to a recommendation card: a header for either a company or a
 * person, tag chips in a nested RecyclerView, the dynamic's sentence with a clickable tail, a
 * publish time, and collect and follow toggles. convert picks the subject by dynamic.infoType,
 * where 2 means a person and any other value a company. It picks how to render the sentence by
 * sentenceType and by whether the text runs past three lines. collectType and attentionType read
 * the toggle states from MainActivity.mEventIds and mEsIds, and re-read them after the click
 * callbacks. Clicks on the sentence tail go through seeMoreDetail, which maps the sentence type to
 * a destination screen.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.TextViewSuffixWrapper
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.PoepleBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewLinesUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.TextViewBorder
import java.lang.reflect.Type

/**
 * Rows are inflated from home_todayhot_recommend_jiujing_item, and the adapter starts with a null
 * list, so data arrives later through the base adapter's list setters.
 */
class HomeTodayRecommendHot1Adapter(mContext: Context) : BaseQuickAdapter<MainHotCompanyBean, BaseViewHolder>(R.layout.home_todayhot_recommend_jiujing_item, null) {

    var mContext = mContext
    private var type = 0

    /**
     * Registers the view-point and collect icons with BaseQuickAdapter's child-click mechanism, so
     * a child-click listener set on the adapter can receive taps on them.
     */
    init {
        addChildClickViewIds(R.id.iv_viewPoint)
        addChildClickViewIds(R.id.iv_collect)
    }

    fun setType(types: Int) {
        type = types
    }

    /**
     * Every view a binding touches is reset or rewritten here, because holders are recycled. The
     * whole body runs inside one try, so any exception stops binding at that point and leaves the
     * remaining views as the previous item left them.
     */
    override fun convert(holder: BaseViewHolder, item: MainHotCompanyBean) {
        try {
            val llJj: LinearLayout = holder.getView(R.id.ll_jj)
            val iv_head_search_img: ImageView = holder.getView(R.id.iv_head)
            val tv_head: TextView = holder.getView(R.id.tv_head)

            val tv_company: TextView = holder.getView(R.id.tv_company)
            val tv_position: TextView = holder.getView(R.id.tv_peopleName)
            val tvBlock: TextView = holder.getView(R.id.tv_block)
            val tv_companytype: TextView = holder.getView(R.id.tv_companytype)

            val tvBlockBorder: TextViewBorder = holder.getView(R.id.tv_blockBorder)

            val tv_event: TextView = holder.getView(R.id.tv_event)
            val tv_text: TextView = holder.getView(R.id.tv_text)
            val tv_timing: TextView = holder.getView(R.id.tv_timing)
            val tv_attetion: ImageView = holder.getView(R.id.tv_attetion)
            val tvStarStatus: TextView = holder.getView(R.id.tv_starStatus)
            val tvDingzeng: TextView = holder.getView(R.id.tv_dingzeng)
            val llTenHolder: LinearLayout = holder.getView(R.id.ll_tenHolder)
            val tvTenTitle: TextView = holder.getView(R.id.tv_tenTitle)
            val iv_dongTai: TextView = holder.getView(R.id.iv_dongTai)
            val tv_see_ten_more: TextView = holder.getView(R.id.tv_seeTenMore)

            val iv_viewPoint: ImageView = holder.getView(R.id.iv_viewPoint)
            val iv_collect: ImageView = holder.getView(R.id.iv_collect)

            val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)

            // The first card gets 10dp on both its left and right. Each later card gets 10dp only
            // on its right, so neighbouring cards are 10dp apart and both ends of the list also
            // get 10dp.
            val layoutParams = llJj.layoutParams as RecyclerView.LayoutParams
            if (holder.layoutPosition == 0) {
                layoutParams.setMargins(context.dp2px(10f), 0, context.dp2px(10f), 0)
            } else {
                layoutParams.setMargins(0, 0, context.dp2px(10f), 0)
            }

            val company: CompanyBean = item.company
            val dynamic: CompanyDetailSentenceBean = item.dynamic
            val poeple: PoepleBean = item.poeple

            var mESid = ""
            // Clears the tag adapter a recycled holder may still carry. It is set again below only
            // when a non-empty typesArr exists, so an item without tags shows none.
            recyclerView.adapter = null
            // Builds the person's label from the name plus the job post in parentheses. For
            // example, name "A" and post "B" give "A (B)". It also loads the person's tags. A
            // company with tags later replaces these tags in the non-person branch.
            if (poeple != null) {
                var peopleName = if (!TextUtils.isEmpty(poeple.peopleName)) {
                    poeple.peopleName
                } else {
                    ""
                }

                if (!TextUtils.isEmpty(poeple!!.jobPost)) {
                    peopleName = peopleName + " (" + poeple.jobPost + ")"
                }

                tv_position.text = peopleName
                if (poeple.typesArr != null && poeple.typesArr.size > 0) {
                    val mkAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> = MarkerAdapter(mContext)
                    recyclerView.adapter = mkAdapter

                    mkAdapter.setList(poeple.typesArr)
                }
            }

            iv_dongTai.text = item.dynamicDesc

            // stockCode stays empty for a company without one. The closures below capture it, so
            // seeMoreDetail then builds titles of the form "name() sentence".
            var stockCode = ""
            var componayName = ""

            // A listed company shows as stockName(stockCode), for example "Foo(600000)". An
            // unlisted one shows its plain companyName.
            if (!TextUtils.isEmpty(company!!.stockCode)) {
                stockCode = company.stockCode
                componayName = company.stockName + "(" + stockCode + ")"
            } else {
                componayName = company.companyName
            }

            // Person subject: the company label moves to tv_companytype, the person's name goes
            // into tv_company, and the header uses the person's headImg or a coloured text badge.
            // In both branches tv_position is hidden but keeps its layout space.
            if (dynamic.infoType != null && dynamic.infoType == 2) {
                tv_position.visibility = View.INVISIBLE
                tvBlock.visibility = View.GONE
                tvBlockBorder.visibility = View.GONE

                tv_companytype.visibility = View.VISIBLE
                tv_companytype.text = componayName

                tv_company.text = poeple!!.peopleName

                if (!TextUtils.isEmpty(poeple!!.headImg)) {
                    iv_head_search_img.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    // mESid is the text handed to ImgUtil together with the head image and the
                    // fallback TextView. For a person it is the full name, or empty when there is
                    // no name.
                    mESid = if (!TextUtils.isEmpty(poeple!!.peopleName)) {
                        poeple!!.peopleName
                    } else {
                        ""
                    }
                    ImgUtil.loadImageAndTextview(mContext, poeple!!.headImg, iv_head_search_img, tv_head, mESid, 13, 2)
                } else {
                    iv_head_search_img.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    TextViewUtil.setTextBackColor(tv_head, poeple!!.peopleName)
                }

            } else {
                // Company subject: tv_companytype is removed from the layout and tv_company shows
                // the stock or company label built above.
                tv_position.visibility = View.INVISIBLE
                tv_companytype.visibility = View.GONE
                if (company != null) {
                    if (company.typesArr != null && company.typesArr.size > 0) {
                        val mkAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> = MarkerAdapter(mContext)
                        recyclerView.adapter = mkAdapter

                        mkAdapter.setList(company.typesArr)
                    }
                    if (!TextUtils.isEmpty(company.logo)) {
                        iv_head_search_img.visibility = View.VISIBLE
                        tv_head.visibility = View.GONE
                        // The header text is the shortName, or else the companyName, cut to its
                        // first four characters. For example, "ABCDEFG" becomes "ABCD" and "ABC"
                        // stays "ABC". It is empty when both names are empty.
                        mESid = if (!TextUtils.isEmpty(company!!.shortName)) {
                            if (company!!.shortName.length > 4) {
                                company!!.shortName.substring(0, 4)
                            } else {
                                company!!.shortName
                            }

                        } else if (!TextUtils.isEmpty(company!!.companyName)) {
                            if (company!!.companyName.length > 4) {
                                company!!.companyName.substring(0, 4)
                            } else {
                                company!!.companyName
                            }

                        } else {
                            ""
                        }
                        ImgUtil.loadImageAndTextview(mContext, company.logo, iv_head_search_img, tv_head, mESid, 13, 1)
                    } else {
                        iv_head_search_img.visibility = View.GONE
                        tv_head.visibility = View.VISIBLE

                        // With no logo, the text badge uses the untruncated shortName, falling
                        // back to companyName. Size 13 is passed to setTextBackColor1.
                        if (!TextUtils.isEmpty(company!!.shortName)) {
                            TextViewUtil.setTextBackColor1(tv_head, company!!.shortName, 13)
                        } else {
                            TextViewUtil.setTextBackColor1(tv_head, company!!.companyName, 13)
                        }
                    }

                    tv_company.text = componayName
                }

            }

            if (dynamic != null) {

                // tv_text gets the sentence plus the four-character tail and is measured only to
                // count its lines. That count decides between the collapsible wrapper and the
                // plain span rendering of tv_event.
                tv_text.text = dynamic.sentence + "查看详情"
                val w: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val h: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                tv_text.measure(w, h)

                // Sentence types 2, 3, 4 and 6 take the suffix "...查看详情". Every other type,
                // including null, takes "...更多".
                if (TextViewLinesUtil.getTextViewLines(tv_text, tv_text.width) > 3) { //说明超过三行了
                    var moreText = ""
                    if (dynamic.sentenceType == null || dynamic.sentenceType!! != 2) {
                        if (dynamic.sentenceType == null || dynamic.sentenceType!! != 3) {
                            if (dynamic.sentenceType == null || dynamic.sentenceType!! != 4) {
                                if (dynamic.sentenceType == null || dynamic.sentenceType!! != 6) {
                                    moreText = "...更多"
                                } else {
                                    moreText = "...查看详情"
                                }
                            } else {
                                moreText = "...查看详情"
                            }
                        } else {
                            moreText = "...查看详情"
                        }
                    } else {
                        moreText = "...查看详情"
                    }

                    // Wraps tv_event so that the sentence is shown with the chosen suffix
                    // appended. The wrapper's textView is the tv_event passed in.
                    val wrapper = TextViewSuffixWrapper(tv_event)
                    wrapper.mainContent = dynamic.sentence.toString()
                    wrapper.suffix = moreText
                    val suffix = wrapper.suffix
                    if (suffix != null) {
                        // The coloured and clickable range starts at index 3, which skips the
                        // three dots. For "...更多" (length 5), characters 3 to 5 link to
                        // seeMoreDetail.
                        wrapper.suffixColor(3, suffix.length, R.color.color_378EE1, 3) {
                            seeMoreDetail(dynamic, stockCode)
                        }
                    }
                    // The wrapper's transition, when present, is set to last 1000 ms. The scene
                    // root is set to tv_event's parent before collapse is called.
                    val transition = wrapper.transition
                    transition?.setDuration(1000)
                    wrapper.sceneRoot = wrapper.textView.parent as ViewGroup
                    wrapper.collapse(false)

                    // Turns off underlining on the paint and clears autoLinkMask, so only the
                    // wrapper's own suffix span acts as a link.
                    wrapper.textView.paint.isUnderlineText = false
                    wrapper.textView.autoLinkMask = 0
                    // consume clicks so they do not reach the item
                    wrapper.textView.setOnClickListener {
                    }
                } else {
                    var txt: SpannableStringBuilder? = null
                    // Short text: sentence types 2, 3, 4 and 6 all get the same blue,
                    // non-underlined clickable tail. Any other type gets keyword spans from
                    // keywordInfoArr instead.
                    if (dynamic.sentenceType == null || dynamic.sentenceType!! != 2) {
                        if (dynamic.sentenceType == null || dynamic.sentenceType!! != 3) {
                            if (dynamic.sentenceType == null || dynamic.sentenceType!! != 4) {
                                if (dynamic!!.sentenceType == null || dynamic.sentenceType!! != 6) {
                                    // txt stays null for an empty sentence, and then tv_event's
                                    // text is not changed in this branch.
                                    if (dynamic.sentence!!.length > 0) {
                                        val speakS = dynamic.sentence + "查看详情"
                                        var askVip = speakS
                                        // An iconType of 2 prefixes the single character 爱 to the
                                        // text before keyword spans are applied.
                                        if (dynamic.iconType == 2) {
                                            askVip = "爱$speakS"
                                        }
                                        txt = SpannableStringBuilder(askVip)
                                    }

                                    // This path uses ClickableSpanTouchListener to deliver span
                                    // clicks. The type 2, 3, 4 and 6 paths use LinkMovementMethod
                                    // instead.
                                    tv_event.setOnTouchListener(ClickableSpanTouchListener())
                                    var keyNameBeans: List<KeyNameBean?>? = null

                                    // The Gson TypeToken keeps the generic List<KeyNameBean?>
                                    // type, so deserialize can build typed elements instead of raw
                                    // maps.
                                    val listType: Type = object : TypeToken<List<KeyNameBean?>?>() {}.type
                                    // The result is cast to ArrayList. Anything else, such as a
                                    // null from an empty keywordInfoArr, leaves the text without
                                    // keyword spans.
                                    keyNameBeans = (JsonUtils.deserialize(dynamic.keywordInfoArr, listType) as? ArrayList<KeyNameBean?>)
                                    // TextSpanClicks returns a new builder with the keyword click
                                    // spans applied over txt.
                                    if (txt != null && keyNameBeans != null) {
                                        txt = TextSpanClicks(context, keyNameBeans as MutableList<KeyNameBean>?, txt)
                                    }

                                    if (txt != null) {
                                        // trim drops leading and trailing whitespace before
                                        // display.
                                        tv_event.text = txt.trim()
                                    }
                                } else {
                                    // Type 6: the span covers the last four characters, which is
                                    // exactly the appended 查看详情. For a sentence "S", the text
                                    // "S查看详情" has length 5, so the span covers indices 1 to 5.
                                    val span = dynamic.sentence + "查看详情"

                                    val spannableString = SpannableString(span)

                                    val move = object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            seeMoreDetail(dynamic, stockCode)
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            super.updateDrawState(ds)
                                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                                            ds.isUnderlineText = false
                                        }

                                    }

                                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge
                                    // from joining the clickable range.
                                    spannableString.setSpan(move, span.length - 4, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    tv_event.text = spannableString
                                    tv_event.movementMethod = LinkMovementMethod.getInstance()
                                }
                            } else {
                                // Type 4: the same tail span as type 6. seeMoreDetail later sends
                                // this type to the agent research list.
                                val span = dynamic.sentence + "查看详情"

                                val spannableString = SpannableString(span)

                                val move = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        seeMoreDetail(dynamic, stockCode)
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                                        ds.isUnderlineText = false
                                    }

                                }

                                spannableString.setSpan(move, span.length - 4, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tv_event.text = spannableString
                                tv_event.movementMethod = LinkMovementMethod.getInstance()
                            }
                        } else {
                            // Type 3: the same tail span. seeMoreDetail sends types 2 and 3 to the
                            // ten-holder list with their shareholderType.
                            val span = dynamic.sentence + "查看详情"

                            val spannableString = SpannableString(span)

                            val move = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    seeMoreDetail(dynamic, stockCode)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                                    ds.isUnderlineText = false
                                }

                            }

                            spannableString.setSpan(move, span.length - 4, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tv_event.text = spannableString
                            tv_event.movementMethod = LinkMovementMethod.getInstance()
                        }
                    } else {

                        // Type 2: the same tail span, with the same routing as type 3.
                        val span = dynamic.sentence + "查看详情"

                        val spannableString = SpannableString(span)

                        val move = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                seeMoreDetail(dynamic, stockCode)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                                ds.isUnderlineText = false
                            }

                        }

                        spannableString.setSpan(move, span.length - 4, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_event.text = spannableString
                        tv_event.movementMethod = LinkMovementMethod.getInstance()
                    }
                }

                // An empty publishTime clears the field, so a recycled row never shows the
                // previous item's time.
                if (!TextUtils.isEmpty(dynamic.publishTime)) {
                    tv_timing.text = DateUtil.timeToNewType(dynamic.publishTime)
                } else {
                    tv_timing.text = ""
                }

                // Sets the collect icon's selected state from the dynamic's id before any click
                // happens.
                collectType(iv_collect, dynamic!!.id.toString())

                //收藏点击事件
                iv_collect.setOnClickListener(View.OnClickListener {
                    // isFastDoubleClick drops repeated taps. The collect action itself is passed
                    // as a callback to needLoginJump.
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@OnClickListener
                    } else {
                        // The callback sends the collect request, records the id through
                        // collectSaveId, and then re-reads the icon state through collectType.
                        needLoginJump(mContext, object : NeedLoginListener {
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(dynamic!!.id.toString())
                                UserConstans.collectSaveId(dynamic!!.id)
                                collectType(iv_collect, dynamic!!.id.toString())
                            }

                        })
                    }
                })

                // 关注是否点亮

                if (dynamic.infoType == null || dynamic.infoType != 2) {
                    // The follow state is keyed by company.esId for a company subject and by
                    // poeple.peopleEsId for a person subject. The same rule applies in the click
                    // handler below.
                    attentionType(tv_attetion, company!!.esId.toString())
                } else {
                    attentionType(tv_attetion, poeple.peopleEsId.toString())
                }


                // 关注点击事件
                tv_attetion.setOnClickListener(View.OnClickListener {
                    // Guarded the same way as the collect icon: fast repeats are dropped and the
                    // action runs through needLoginJump.
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@OnClickListener
                    } else {
                        needLoginJump(mContext, object : NeedLoginListener {
                            override fun callBack() {

                                // Sends the follow request, toggles the id through saveOrRemove,
                                // and refreshes the icon. poeple.peopleEsId is converted with
                                // toInt for saveOrRemove.
                                if (dynamic.infoType == null || dynamic.infoType != 2) {
                                    BehaviorRequest.attentionCompany(tv_attetion, company.esId.toString())
                                    UserConstans.saveOrRemove(company!!.esId)
                                    attentionType(tv_attetion, company!!.esId.toString())
                                } else {
                                    BehaviorRequest.attentionPeople(tv_attetion, poeple.peopleEsId.toString())
                                    UserConstans.saveOrRemove(poeple.peopleEsId.toInt())
                                    attentionType(tv_attetion, poeple.peopleEsId.toString())
                                }
                            }
                        })
                    }
                })

            }

            //点击跳转公司或人物详情
            llJj.setOnClickListener(View.OnClickListener {
                // A tap on the card opens the company detail, by name and infoId, or the person
                // detail, by the dynamic's infoId, using the same infoType rule as the header.
                if (DeviceUtils.isFastDoubleClick()) {
                    return@OnClickListener
                } else {

                    if (dynamic.infoType == null || dynamic.infoType != 2) {
                        BehaviorRequest.requestCompanyDetail(mContext, company!!.companyName,company.infoId)
                    } else {
                        BehaviorRequest.requestPeopleDetail(mContext, dynamic.infoId)
                    }
                }
            })

        } catch (e: Exception) {
            // The exception is only printed, and the row keeps whatever was bound before the
            // failure.
            e.printStackTrace()
        }
    }

    /**
     * 关注type
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // Selected only when the user is logged in and the numeric esId is in MainActivity.mEsIds.
        // esId must parse as an Int, because toInt throws NumberFormatException otherwise.
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    /**
     * 收藏type
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        // Same rule as attentionType, checked against MainActivity.mEventIds. eventId must be a
        // numeric string.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * Hides all four TextViews with INVISIBLE, so each keeps its space in the layout.
     */
    private fun refreshText(tv_jj_name1: TextView, tv_jj_name2: TextView, tv_jj_name3: TextView, tv_jj_name4: TextView) {
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }

    /**
     * 查看更多跳转不同详情
     */
    private fun seeMoreDetail(dynamic: CompanyDetailSentenceBean,code:String) {
        // Every destination receives eventId in the map. The checks run in order: sentenceType 4,
        // 5, 6, then 2 or 3, then infoType 1 or 2. When none of them matches, nothing opens.
        var map = HashMap<String, String>()
        map.put("eventId", dynamic!!.eventId.toString())
        if (dynamic.sentenceType != null && dynamic.sentenceType == 4) {
            // The title is infoName, the code in parentheses, a space, then the sentence. For
            // example, "Foo", "600000" and "S" give "Foo(600000) S".
            BehaviorRequest.requestAgentResearchShareList(mContext, dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence, map)
        } else if (dynamic.sentenceType != null && dynamic.sentenceType == 5) {//查看文章详情
            // Type 5 opens the sentence detail by the dynamic's id rather than by eventId.
            openSentenceDetail(mContext,dynamic.id.toString())
        } else if (dynamic.sentenceType != null && dynamic.sentenceType == 6) {
            BehaviorRequest.requestLTTenHolderShareList(mContext, dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence, map)
        } else if (dynamic.sentenceType != null && dynamic.sentenceType == 2 || dynamic.sentenceType != null && dynamic.sentenceType == 3) {
            map["shareholderType"] = dynamic.sentenceType.toString()
            BehaviorRequest.requestTenHolderShareList(mContext, dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence, map)
        } else if (dynamic.infoType != null && dynamic.infoType == 1) {
            BehaviorRequest.requestCompanyDetail(mContext,dynamic.infoName,dynamic.infoId)
        } else if (dynamic.infoType != null && dynamic.infoType == 2) {
            BehaviorRequest.requestPeopleDetail(mContext, dynamic.infoId)
        }
    }


}
