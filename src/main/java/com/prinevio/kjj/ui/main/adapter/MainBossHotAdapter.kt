/*
 * Binds each hot item (an optional person, an optional company and an optional dynamic) into one
 * card view. convert fills the card in this order: outer margins, then the person's tags, avatar
 * and name, then the dynamic's content text and publish time, then the collect and monitor icons.
 * The avatar is loaded through Glide, and if that fails headTextColor paints a one-letter badge.
 * The content text is cut to three lines after layout by a one-shot global layout listener.
 * layoutListeners keeps that listener per TextView, so a reused view drops the previous row's
 * listener before a new one is attached. Tapping the "...更多" span calls seeMoreDetail, which picks
 * a detail screen from the dynamic's sentenceType.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SentenceDetailsDialogActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ChineseToFirstCharUtil
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

/**
 * 主体的adapter
 */
class MainBossHotAdapter(var mContext: Context) :
    BaseQuickAdapter<MainHotCompanyBean, BaseViewHolder>(R.layout.item_main_hot_boss) {

    private var type = 0
    /**
     * Holds, for each content TextView, the layout listener attached during its latest bind. Rows
     * reuse views, so if an old listener were left in place it could fire after a rebind and put
     * the previous row's truncated span into the new row's text.
     */
    private val layoutListeners = HashMap<TextView, ViewTreeObserver.OnGlobalLayoutListener>()

    init {
        // These ids are registered with BaseQuickAdapter so that taps on the follow, collect and
        // monitor views are reported through its item child click callback.
        addChildClickViewIds(R.id.tv_attetion)
        addChildClickViewIds(R.id.iv_collect)
        addChildClickViewIds(R.id.iv_monitor)
    }

    fun setType(types: Int) {
        type = types
    }


    /**
     * Reads every view first and then fills them section by section. The stale layout listener
     * must be removed before the new content text is set, because setting text causes a layout
     * pass that would trigger it.
     */
    override fun convert(helper: BaseViewHolder, item: MainHotCompanyBean) {
        // Any exception while binding is printed, and the rest
        // of this row's binding is skipped.
        try {
            val mrlMainPage = helper.getView<LinearLayout>(R.id.mrlMainPage)
            val ivHead = helper.getView<ImageView>(R.id.iv_head)
            val tv_head = helper.getView<TextView>(R.id.tv_head)
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            val tv_hidden = helper.getView<TextView>(2131364310)
            val tv_dynamicDesc = helper.getView<TextView>(R.id.tv_dynamicDesc)
            val tv_publishTime = helper.getView<TextView>(R.id.tv_publishTime)
            val tv_content = helper.getView<TextView>(R.id.tv_content)
            val iv_collect = helper.getView<ImageView>(R.id.iv_collect)
            val tv_attetion = helper.getView<ImageView>(R.id.tv_attetion)
            val tv_starStatus = helper.getView<TextView>(R.id.tv_starStatus)
            val tv_statusStr = helper.getView<TextView>(R.id.tv_statusStr)

            val tv_dingzeng = helper.getView<TextView>(R.id.tv_dingzeng)
            val ll_tenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tv_tenTitle = helper.getView<TextView>(R.id.tv_tenTitle)

            val tv_seeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)

            val iv_monitor = helper.getView<ImageView>(R.id.iv_monitor)

            var recyclerView = helper.getView<RecyclerView>(R.id.mrl)

            // The first card gets 10dp on both sides and every later card gets 10dp only on its
            // right. Adjacent cards are therefore 10dp apart, and the first card also has 10dp
            // before it.
            val layoutParams = mrlMainPage.layoutParams as RecyclerView.LayoutParams
            if (helper.layoutPosition == 0) {
                layoutParams.setMargins(
                    context.dp2px(10f),
                    0,
                    context.dp2px(10f),
                    0
                )
            } else {
                layoutParams.setMargins(
                    0,
                    0,
                    context.dp2px(10f),
                    0
                )
            }

            // This view is hidden for every row, whatever the item holds.
            tv_hidden.visibility = View.GONE


            // Everything in this block runs only when poeple is non-null. Otherwise the tags,
            // avatar, name and status views keep what they showed before.
            item.poeple?.let {
                var peopleName: String? = ""
                // A non-empty typesArr gets a fresh MarkerAdapter on every bind. An empty list
                // detaches the adapter. A null list leaves the tag list untouched.
                it.typesArr?.let {
                    if (it.size>0){
                        val markerAdapter = MarkerAdapter(mContext)
                        recyclerView.adapter = markerAdapter
                        markerAdapter.setList(item.poeple.typesArr)
                    } else {
                        recyclerView.adapter = null
                    }

                }
                // peopleName is captured by the Glide listeners below, which read it later when a
                // load fails. So it has to be set before the request starts.
                peopleName = it.peopleName
                // For a non-empty image URL the image view is shown at once (see below), and a
                // failed load switches to the letter badge. For an empty URL the badge is shown at
                // once, but its letter and colour are set only inside onLoadFailed.
                if (!TextUtils.isEmpty(item.poeple.headImg)) {
                    mContext.let {
                        Glide.with(it)
                            .load(item.poeple.headImg)
                            .apply(RequestOptions.circleCropTransform().centerInside())
                            .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // A failed avatar load swaps to the text badge and passes the
                                    // name's first character to headTextColor, so "Zhang" gives
                                    // "Z". The badge keeps its earlier text when the name is
                                    // empty.
                                    tv_head.visibility = View.VISIBLE
                                    ivHead.visibility = View.GONE
                                    if (!TextUtils.isEmpty(peopleName)) {
                                        val substring =
                                            peopleName?.substring(0, 1)
                                        headTextColor(tv_head, substring!!)
                                    }
                                    // Returning false lets Glide go on with its normal failure
                                    // handling on the target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide put the loaded drawable into
                                    // ivHead itself.
                                    return false
                                }
                            })
                            .into(ivHead)
                    }
                    // The visibility is set right after the request is queued, not when it
                    // finishes. A later onLoadFailed can still switch back to the badge.
                    ivHead.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                } else {
                    ivHead.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    mContext.let {
                        Glide.with(it)
                            .load(item.poeple.headImg)
                            .apply(RequestOptions.circleCropTransform().centerInside())
                            .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    tv_head.visibility = View.VISIBLE
                                    ivHead.visibility = View.GONE
                                    if (!TextUtils.isEmpty(peopleName)) {
                                        val substring =
                                            peopleName?.substring(0, 1)
                                        headTextColor(tv_head, substring!!)
                                    }
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(ivHead)
                    }
                }
                // A null peopleName clears the name view, since TextView shows null text as empty.
                tv_name.text = peopleName

                if (item.poeple.starType == 0) {
                    tv_starStatus.visibility = View.GONE
                } else {
                    tv_starStatus.visibility = View.GONE
                }
                // The status label appears only when explainText has content. Otherwise it is
                // collapsed.
                if (!TextUtils.isEmpty(item.poeple.explainText)) {
                    tv_statusStr.text = item.poeple.explainText
                    tv_statusStr.visibility = View.VISIBLE
                } else {
                    tv_statusStr.visibility = View.GONE
                }

            }

            tv_dynamicDesc.text = item.dynamicDesc

            if (item.company != null) {
                var stringBuilder: String? = ""
                if (!TextUtils.isEmpty(item.company.stockCode)) {
                    val stockCode = item.company.stockCode
                    stringBuilder = item.company.stockName + "  " + stockCode
                } else {
                    stringBuilder = item.company.companyName
                }
            }
            // The entry is removed from the map and from the view's observer before the branch
            // below may add a new one. Each content view therefore has at most one truncation
            // listener pending.
            layoutListeners.remove(tv_content)?.let {
                tv_content.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
            // With a null dynamic the content text and its click spans are not rebuilt, so the
            // view keeps its previous text.
            if (item.dynamic != null) {
                // The span object set as text here is the same one the layout listener later edits
                // in place with replace and setSpan.
                val span1 = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                    mContext,
                    item.dynamic
                )
                tv_content.text = span1
                // LinkMovementMethod is needed for the ClickableSpans in the text to receive taps.
                tv_content.movementMethod = LinkMovementMethod.getInstance()
                tv_content.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself first. Setting the shortened text below
                            // starts another layout, and without this the truncation would run
                            // again on the already cut text.
                            tv_content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val textLayout = tv_content.layout
                            val lineCount = textLayout.lineCount
                            // Truncation starts only when the text needs more than three lines
                            // (indexes 0 to 2 are kept).
                            if (lineCount > 3) {
                                LogUtil.d("lastLine $lineCount")

                                // Example: five lines of 20 characters each give lastLineStart =
                                // 60 (start of line index 3) and lastLineSize = 100 (end of the
                                // last line, i.e. the end of the text).
                                val lastLineStart = textLayout.getLineStart(3)
                                val lastLineEnd = textLayout.getLineEnd(3)
                                val lastLineSize =
                                    textLayout.getLineEnd(textLayout.lineCount - 1)
                                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                                    override fun onClick(view: View) {
                                        seeMoreDetail(item)
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.color = ContextCompat.getColor(mContext, R.color.color_378EE1)
                                        ds.isUnderlineText = false
                                    }
                                }
                                // Continuing the example, cutStart = 55, so characters 55 to 100
                                // are replaced. The text ends up as 60 characters, with "...更多"
                                // filling the last five positions of the third line. The value is
                                // clamped at 0 so a fourth line starting before offset 5 cannot
                                // give a negative index.
                                val cutStart = maxOf(0, lastLineStart - 5)
                                span1.replace(
                                    cutStart,
                                    lastLineSize,
                                    "...更多"
                                )
                                // "...更多" is exactly five characters, so the span from cutStart to
                                // cutStart + 5 covers the whole inserted marker and nothing else.
                                span1.setSpan(clickableSpan, cutStart, cutStart + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                // The edited span is set again, and the movement method is
                                // re-applied, so the shortened text and its new clickable marker
                                // are shown.
                                tv_content.text = span1
                                tv_content.movementMethod = LinkMovementMethod.getInstance()
                            }
                        }
                    }.also { layoutListeners[tv_content] = it }
                )

            }


            if (item.dynamic != null) {
                // An empty publishTime clears the text view.
                if (!TextUtils.isEmpty(item.dynamic.publishTime)) {
                    // A non-empty publishTime is reformatted by DateUtil.timeToNewType before it
                    // is shown.
                    tv_publishTime.text = DateUtil.timeToNewType(item.dynamic.publishTime)
                } else {
                    tv_publishTime.text = ""
                }
                if (item.dynamic != null) {
                    // The collect icon's selected state comes from the dynamic's id. See
                    // collectType for the login and id checks.
                    collectType(iv_collect, item.dynamic.id.toString())
                }
                // After the fast double click guard, the collect request, the saved id and the
                // icon refresh all run inside the callback given to needLoginJump. collectType
                // comes last so the icon is re-read after the save.
                iv_collect.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        needLoginJump(mContext, object : NeedLoginListener {
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(item.dynamic.id.toString())
                                UserConstans.collectSaveId(item.dynamic.id)
                                collectType(iv_collect, item.dynamic.id.toString())
                            }
                        })
                    }
                }
                // The monitor state is only set when there is a person.
                item.poeple?.let { monitorType(iv_monitor, it.peopleEsId.toString(), 2) }

            }

            // Tapping the card opens the person detail for infoId when a person is present. It
            // does nothing when poeple is null or the tap counts as a fast double click.
            mrlMainPage.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    item.poeple?.let { BehaviorRequest.requestPeopleDetail(context, it.infoId) }
                }
            }

            // A tap on the content view passes the row's dynamic to DynamicStatementJumpTool.
            // Unlike the card and collect clicks, this one has no fast double click check.
            tv_content.setOnClickListener {
                DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(context, item.dynamic)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    /**
     * For each KeyNameBean with a non-null infoName, makes the first place that name appears in
     * span clickable, in link colour and without underline. For example, in "A buys B" the key "B"
     * is found at index 7, so characters 7 to 8 are styled. Names not found in the text are
     * skipped. A null or empty list changes nothing.
     */
    private fun TextSpanClick(
        mlist: List<KeyNameBean>?,
        span: SpannableString
    ) {

        if (mlist != null && mlist.size > 0) {
            for (j in mlist.indices) {
                val keyName = mlist[j].infoName

                if (keyName == null) continue
                val start = span.indexOf(keyName)
                val count = StringUtils.subStringCount(span.toString(), keyName)
                // indexOf finds only the first occurrence, so later repeats of the same name stay
                // plain text.
                if (start >= 0) {
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // infoType decides the target. 1 opens company detail, 2 opens
                                // person detail, 3 opens a product screen chosen from infoId, and
                                // 0 or any other value does nothing.
                                if (mlist[j].infoType == 1) {
                                    //该主体为公司
                                    BehaviorRequest.requestCompanyDetail(
                                        context,
                                        mlist[j].infoName,
                                        mlist[j].infoId
                                    )
                                } else if (mlist[j].infoType == 0) {

                                } else if (mlist[j].infoType == 2) {
                                    //该主体为人物
                                    BehaviorRequest.requestPeopleDetail(context, mlist[j].infoId)
                                } else if (mlist[j].infoType == 3) {
                                    // infoType 3 needs a non-null infoId; the !! throws otherwise.
                                    // The id is then matched by substring against the four product
                                    // kinds in order. An id matching none of them opens nothing.
                                    val seekName = mlist[j].infoId!!
                                    if (seekName.contains("baseProduct")) {
                                        //基金
                                        BehaviorRequest.requestFundDetail(
                                            context,
                                            mlist[j].infoId,
                                            ""
                                        )
                                    } else if (seekName.contains("basePrivetProduct")) {
                                        //私募
                                        val intent = Intent(
                                            context,
                                            SimuProductDetailsActivity::class.java
                                        )
                                        intent.putExtra("infoId", mlist[j].infoId)
                                        context.startActivity(intent)
                                    } else if (seekName.contains("baseBankProduct")) {
                                        //银行
                                        val intent = Intent(
                                            mContext,
                                            CompanyBrokerAndBankDetailActivity::class.java
                                        )
                                        intent.putExtra("infoId", mlist[j].infoId)
                                        // Bank and broker products open the same activity. The
                                        // "type" extra (1 for bank, 2 for broker) tells the two
                                        // apart.
                                        intent.putExtra("type", 1)
                                        context.startActivity(intent)
                                    } else if (seekName.contains("baseBrokersProduct")) {
                                        //券商
                                        val intent = Intent(
                                            mContext,
                                            CompanyBrokerAndBankDetailActivity::class.java
                                        )
                                        intent.putExtra("infoId", mlist[j].infoId)
                                        intent.putExtra("type", 2)
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }


                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            //设置颜色
                            ds.color = ContextCompat.getColor(mContext, R.color.color_378EE1)
                            //去掉下划线
                            ds.isUnderlineText = false
                        }
                    }, start, start + keyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // && stops early, so esId is converted with toInt only when the user is logged in. A
        // non-numeric esId throws only in that case.
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            //已关注
            tv_attetion.isSelected=true
        } else {
            tv_attetion.isSelected=false
        }
    }


    private fun collectType(iv_collect: ImageView, eventId: String) {
        // The icon is selected only for a logged-in user whose MainActivity.mEventIds holds this
        // id as an Int. A non-numeric eventId throws on toInt once logged in, which inside convert
        // ends that row's binding through the catch.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected=true
        } else {
            iv_collect.isSelected=false
        }
    }

    /**
     * Shows txt at 18sp with 10 pixels of padding on each side. The background is picked by
     * whether the letters from ChineseToFirstCharUtil.getSpells form a substring of each range.
     * For example "c" gives the first background, "k" the second, and "s" the third. Letters u to
     * z and any uppercase letter fall through to the last one, since the check is case-sensitive.
     */
    fun headTextColor(tv_head: TextView, txt: String) {
        tv_head.text = txt
        tv_head.textSize = 18f
        tv_head.setPadding(10, 10, 10, 10)
        val spells = ChineseToFirstCharUtil.getSpells(txt)
        if ("abcdefg".contains(spells)) {
            tv_head.setBackgroundResource(R.drawable.bg_text_66c1c9)
        } else if ("hijklmn".contains(spells)) {
            tv_head.setBackgroundResource(R.drawable.bg_text_6aacef)
        } else if ("opqrst".contains(spells)) {
            tv_head.setBackgroundResource(R.drawable.bg_text_668dd6)
        } else {
            tv_head.setBackgroundResource(R.drawable.bg_text_bba0be)
        }
    }

    private fun refreshText(
        tv_jj_name1: TextView,
        tv_jj_name2: TextView,
        tv_jj_name3: TextView,
        tv_jj_name4: TextView,
    ) {
        // INVISIBLE hides the four views but keeps their space in the layout, unlike GONE.
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }



    //查看更多详情
    fun seeMoreDetail(bean: MainHotCompanyBean) {
        // Must be given a bean with a non-null dynamic. In convert it is reached only from the
        // truncation span, which is created only when dynamic is non-null.
        val lBean = bean.dynamic
        var map = HashMap<String, String>()
        map.put("eventId", lBean.eventId.toString())
        // sentenceType 2 to 6 opens the sentence detail by dynamicId. Any other type, for example
        // 1, opens SentenceDetailsDialogActivity with the whole bean serialised to JSON under
        // "sentence_detail".
        if (lBean.sentenceType == 4
            || lBean.sentenceType == 5
            || lBean.sentenceType == 6
            || lBean.sentenceType == 2
            || lBean.sentenceType == 3
        ) {
            openSentenceDetail(mContext, lBean.dynamicId.toString())
        } else {
            var intent = Intent(mContext, SentenceDetailsDialogActivity::class.java)
            intent.putExtra("sentence_detail", JsonUtils.serialize(bean))
            mContext.startActivity(intent)
        }

    }
}
