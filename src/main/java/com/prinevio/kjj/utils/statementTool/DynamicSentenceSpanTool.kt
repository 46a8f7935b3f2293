/*
 * Builds styled, clickable SpannableStringBuilder text for dynamic sentences and for keyword
 * highlighting. Each method copies the input string into a builder and finds every non-overlapping
 * occurrence of each keyword with indexOf. For each occurrence it attaches a ClickableSpan whose
 * updateDrawState sets a colour and turns off the underline. Keywords come either as JSON decoded
 * into KeyNameBean lists, where a click is routed on infoType to detail screens or a web page, or
 * as plain strings, where the span only colours the text. Decorations such as the "详情" link, a
 * bold title, leading icons and a line-height span are added after the keyword spans, so those
 * spans shift along with any inserted text. No state is kept between calls; the Context is
 * captured by the spans and used when they are clicked.
 */
package com.prinevio.kjj.utils.statementTool

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.NewProductDetailsActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.openSentenceDetail

/**
 * 动态语句样式代码工具类
 */
object DynamicSentenceSpanTool {

    /**
     * 创建动态语句的SpannableStringBuilder
     * @param context  上下文
     * @param sentence 语句
     * @param keywordInfoArr 关键字（KeyNameBean 列表的 JSON）
     * @param iconType 图标类型
     * @param sentenceType  语句分类，2~6 时在末尾追加"详情"入口
     * @param dynamicId 动态id，点击"详情"时打开对应动态
     */
    fun dynamicSentenceCreate(
        context: Context,
        sentence: String,
        keywordInfoArr: String,
        iconType: Int,
        sentenceType: Int,
        dynamicId: Int
    ) : SpannableStringBuilder {

        // The builder starts as an exact copy of sentence, so offsets found by searching sentence
        // line up with the builder until " 详情 " is appended at the end.
        val contentInfo = SpannableStringBuilder(sentence)
        // If deserialisation yields null, the safe call below skips keyword spans entirely and
        // only the optional "详情" suffix is added.
        val keyTypes : ArrayList<KeyNameBean>? = JsonUtils.deserialize(
            keywordInfoArr,
            object : TypeToken<List<KeyNameBean>>() {}.type
        )
        keyTypes?.forEach { item->
            LogUtil.d("关键词 ${item.infoName}")
            // Every keyword must have a non-null infoName, or the !! throws while the text is
            // being built. The third argument false makes the match case-sensitive.
            var start = sentence.indexOf(item.infoName!!, 0, false)
            // Each pass spans one occurrence and moves the search to its end, so every
            // non-overlapping occurrence gets its own span. For example, "aa" in "aaa" gets only
            // [0,2).
            while (start != -1) {
                val end = start + item.infoName!!.length
                // The span object is created per occurrence but captures the same item, so all
                // occurrences of one keyword open the same target.
                contentInfo.setSpan(object : ClickableSpan(){
                    override fun onClick(view: View) {

                        // Clicks are ignored while isFastDoubleClick reports a repeat tap. Any
                        // infoType other than 1, 2 or 3 does nothing.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            when (item.infoType) {
                                1 -> {
                                    BehaviorRequest.requestCompanyDetail(context, item.infoName, item.infoId)
                                }
                                2 -> {
                                    BehaviorRequest.requestPeopleDetail(context, item.infoName, item.infoId)
                                }
                                // For products, the substring found in infoId picks the screen.
                                // The two broker/bank branches open the same activity and differ
                                // only in the "type" extra, 1 or 2. An infoId matching none of the
                                // four substrings does nothing.
                                3 -> {
                                    //普通产品
                                    if(item.infoId!!.contains("baseProduct")){
                                        val mIntent = Intent(context, NewProductDetailsActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        context.startActivity(mIntent)

                                    }else if(item.infoId!!.contains("basePrivetProduct")){
                                        //私募产品
                                        val mIntent = Intent(context, SimuProductDetailsActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId!!)
                                        context.startActivity(mIntent)
                                    }else if(item.infoId!!.contains("baseBankProduct")){
                                        //银行理财经理
                                        val mIntent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        mIntent.putExtra("type",1)
                                        context.startActivity(mIntent)
                                    }else if(item.infoId!!.contains("baseBrokersProduct")){
                                        //券商经纪人
                                        val mIntent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        mIntent.putExtra("type",2)
                                        context.startActivity(mIntent)
                                    }
                                }
                            }
                        }
                    }

                    // super applies the default link styling; the colour and underline set
                    // afterwards override it, so the order of these lines matters.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false //没有下划线
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Searching from end rather than start + 1 is what prevents overlapping matches.
                start = sentence.indexOf(item.infoName!!, end, false)
            }
        }

        // Only sentenceType values 2 to 6 get the trailing "详情" entry; any other value returns
        // just the keyword-spanned sentence.
        if (sentenceType == 2 || sentenceType == 3 || sentenceType == 4 || sentenceType == 5 || sentenceType == 6 ){
            // Worked example: with a 10-character sentence, " 详情 " occupies [10,14). The icon
            // space takes [14,15) and the clickable span covers [10,15). If the drawable is
            // missing, the clickable span covers [10,14).
            val stWord = contentInfo.length
            contentInfo.append(" 详情 ")
            val endWord = contentInfo.length
            contentInfo.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_378EE1)), stWord, endWord, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            var drawable = ContextCompat.getDrawable(context, R.mipmap.ic_share_blue_down)
            if (drawable != null) {
                // An ImageSpan needs drawable bounds; the drawable's minimum size is used as its
                // natural size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                // The appended space is the character the ImageSpan replaces when drawn, so the
                // icon sits right after the text.
                contentInfo.append(" ")
                contentInfo.setSpan(imageSpan, contentInfo.length - 1, contentInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Read after the optional icon so the clickable range also covers the icon when it
            // exists.
            val endWord2 = contentInfo.length
            contentInfo.setSpan(
                object : ClickableSpan() {
                    // Unlike the keyword spans, this click has no fast-double-click guard. It
                    // passes dynamicId as a string to openSentenceDetail.
                    override fun onClick(widget: View) {
                        LogUtil.d("动态语句dynamicId  = $dynamicId")
                        openSentenceDetail(context, dynamicId.toString())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false //没有下划线
                    }
                }, stWord, endWord2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return contentInfo
    }

    /**
     * 获取关键词以红涨绿跌显示
     */
    fun getKeywordRedAndGreenSpananbeString(context: Context, content: String, keywords: List<String>): SpannableStringBuilder {
        // Same search-and-span loop as the blue highlighter, but the colour is chosen per keyword
        // from its sign.
        var contentInfo = SpannableStringBuilder(content)
        keywords.forEach { item->
            LogUtil.d("关键词 ${item}")
            // Keywords default to red; one starting with "-" is green. For example, "-2.3%" turns
            // green and "1.5%" stays red. Only the leading character is checked.
            var color = R.color.color_FA2820
            if(item.startsWith("-")){
                color = R.color.color_08CE73
            }
            var start = content.indexOf(item, 0, false)
            while (start != -1) {
                val end = start + item.length
                // The empty onClick makes this span purely visual; ClickableSpan is used for its
                // updateDrawState hook.
                contentInfo.setSpan(object : ClickableSpan(){
                    override fun onClick(view: View) {

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The captured color is a resource id, resolved with getColor at draw
                        // time.
                        ds.color = ContextCompat.getColor(context, color)
                        ds.isUnderlineText = false //没有下划线
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                start = content.indexOf(item, end, false)
            }
        }
        return contentInfo
    }
    /**
     * 获取关键词高亮显示
     */
    fun getKeywordSpananbeString(context: Context, content: String, keywords: List<String>): SpannableStringBuilder {
        // Same loop as the red/green variant, with a fixed blue for every keyword and no click
        // action.
        var contentInfo = SpannableStringBuilder(content)
        keywords.forEach { item->
            LogUtil.d("关键词 ${item}")
            var start = content.indexOf(item, 0, false)
            while (start != -1) {
                val end = start + item.length
                contentInfo.setSpan(object : ClickableSpan(){
                    override fun onClick(view: View) {

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false //没有下划线
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                start = content.indexOf(item, end, false)
            }
        }
        return contentInfo
    }

    /**
     * 动态语句的sentence处理(公司名称后面额外拼接公司代码)
     */
    fun sentenceSpanStringAndClickSet(
        context: Context,
        dynamic: CompanyDetailSentenceBean
    ) : SpannableStringBuilder {
        // 公司名称，有代码时拼接代码
        var infoName = ""
        // Starts from the bare name and replaces it with "name(code)" when a code exists. For
        // example, "ABC" with code "600000" becomes "ABC(600000)".
        if(dynamic.infoName?.isNotEmpty() == true){
            infoName = dynamic.infoName!!
        }
        if(dynamic.infoCode?.isNotEmpty() == true){
            infoName = dynamic.infoName + "(" + dynamic.infoCode + ")"
        }

        // The leading space places the content at index 1. The bold title offsets below rely on
        // this, and a leading icon later reuses the same gap.
        var sentence = " $infoName${dynamic.sentence}"
        // For dynamicType 4, the title is put before the company name, so the order is space,
        // title, name, sentence.
        if(dynamic.dynamicType==4){
            sentence = " ${dynamic.title}$infoName${dynamic.sentence}"
        }
        // Spans are set on this builder using offsets from sentence, which is identical text until
        // icons are inserted further down.
        val stringBuilder = SpannableStringBuilder(sentence)
        //处理标题（标题位于开头的空格之后）
        if(dynamic.dynamicType==4){
            // The title occupies [1, title.length + 1) because of the leading space. A null title
            // leaves the text unbolded.
            dynamic.title?.let { stringBuilder.setSpan(StyleSpan(Typeface.BOLD), 1, it.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        var keyWords = ArrayList<KeyNameBean>()
        // With no keyword JSON, the list starts empty. The company name can still be added below.
        if (!TextUtils.isEmpty(dynamic.keywordInfoArr)) {
            keyWords = JsonUtils.deserialize(
                dynamic.keywordInfoArr,
                object : TypeToken<List<KeyNameBean>>() {}.type
            )
        }
        // The combined name is added as one more keyword, built from the dynamic's id, the
        // combined name and its type, so it becomes clickable like the JSON keywords.
        if(infoName.isNotEmpty()){
            keyWords.add(KeyNameBean(dynamic.infoId, infoName,dynamic.infoType, ""))
        }
        // 遍历所有关键字
        keyWords.forEach { item ->
            LogUtil.d("关键词 ${item.infoName}")
            var start = sentence.indexOf(item.infoName!!, 0, false)
            while (start != -1) {
                val end = start + item.infoName!!.length
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Until the "PrivacyAgreement" flag is stored as true (default false),
                        // every keyword click only shows a toast and goes no further.
                        if(MMKVUtils.decodeBoolean("PrivacyAgreement", false) == false){
                            ToastUtils.showShort("浏览模式下不支持")
                            return
                        }
                        if (!DeviceUtils.isFastDoubleClick()) {
                            when (item.infoType) {
                                1 -> {
                                    // A type-1 keyword that begins with the dynamic's own name,
                                    // such as the appended "ABC(600000)", requests details with
                                    // the bare name and the dynamic's id. Other company keywords
                                    // use their own name and id.
                                    if(dynamic.infoName != null && item.infoName!!.startsWith(dynamic.infoName!!)){
                                        BehaviorRequest.requestCompanyDetail(context, dynamic.infoName, dynamic.infoId)
                                    }else{
                                        BehaviorRequest.requestCompanyDetail(context, item.infoName, item.infoId)
                                    }
                                }

                                2 -> {
                                    BehaviorRequest.requestPeopleDetail(context, item.infoName, item.infoId)
                                }

                                3 -> {
                                    // Here a "baseProduct" id goes through requestFundDetail, not
                                    // the direct activity start used by the other two sentence
                                    // builders.
                                    if(item.infoId!!.contains("baseProduct")){
                                        BehaviorRequest.requestFundDetail(context, item.infoId,"")
                                    }else if(item.infoId!!.contains("basePrivetProduct")){
                                        //私募产品
                                        val mIntent = Intent(context, SimuProductDetailsActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId!!)
                                        context.startActivity(mIntent)
                                    }else if(item.infoId!!.contains("baseBankProduct")){
                                        //银行理财经理
                                        val mIntent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        mIntent.putExtra("type",1)
                                        context.startActivity(mIntent)
                                    }else if(item.infoId!!.contains("baseBrokersProduct")){
                                        //券商经纪人
                                        val mIntent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        mIntent.putExtra("type",2)
                                        context.startActivity(mIntent)
                                    }
                                }
                                // Type 101 always builds a URL from the fixed prefix plus
                                // relativeUrl. Other unlisted types open a page only when
                                // relativeUrl is non-empty.
                                101 ->{
                                    val targetUrl = "https://www.finance-portal.example/app/003" + item.relativeUrl
                                    jumpWebUrl(context,targetUrl,true)
                                }
                                else -> {
                                    //其他情况，有相对地址时打开网页
                                    if(item.relativeUrl?.isNotEmpty() == true){
                                        val targetUrl = "https://www.finance-portal.example/app/003" + item.relativeUrl
                                        jumpWebUrl(context,targetUrl,true)
                                    }
                                }
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false //没有下划线
                    }
                }
                // INCLUSIVE_INCLUSIVE lets text inserted exactly at a span edge join the span.
                // This differs from the EXCLUSIVE spans used in the plain highlighters.
                stringBuilder.setSpan(clickableSpan, start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                start = sentence.indexOf(item.infoName!!, end, false)
            }
        }
        val spannableStringBuilder = stringBuilder
        //AI动态
        if(dynamic.dynamicType==3){
            // The drawable is required here; a missing resource throws at the !!.
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_dongtai_ai_icon)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            // Inserting at 0 shifts every span set above one character to the right. The space
            // then becomes the icon's placeholder at [0,1).
            spannableStringBuilder.insert(0, " ")
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        //快讯
        if(dynamic.dynamicType==4){
            // Type 4 gets both the bold title and this leading icon. Types 3 and 4 are exclusive,
            // so at most one icon is inserted.
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_dongtai_kuaixun_icon)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            spannableStringBuilder.insert(0, " ")
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        //设置行高
        spannableStringBuilder.setSpan(
            CustomLineHeightSpan(2),
            0,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }


    /**
     * 动态语句的sentence处理(公司名称后面额外拼接公司代码)
     * @param isdetail 详情页时语句前不拼接公司名称
     */
    fun sentenceSpanStringAndClickSetWithDetailPage(
        context: Context,
        dynamic: CompanyDetailSentenceBean,
        isdetail :Boolean
    ) : SpannableStringBuilder {
        // 公司名称，有代码时拼接代码
        var infoName = dynamic.infoName
        // infoName may stay null when there is no code. The isNullOrEmpty check below then keeps
        // it out of the keyword list.
        if(dynamic.infoCode?.isNotEmpty() == true){
            infoName = dynamic.infoName + "(" + dynamic.infoCode + ")"
        }

        var sentence = ""
        // On a detail page the name is not prepended, so the company keyword is highlighted only
        // where the sentence itself contains it.
        if(!isdetail){
            sentence = "$infoName${dynamic.sentence}"
        }else{
            sentence =dynamic.sentence.toString()
        }

        // This variant has no title, icons, line-height span or privacy-flag check; it only adds
        // keyword spans.
        val stringBuilder = SpannableStringBuilder(sentence)
        var keyWords = ArrayList<KeyNameBean>()
        if (!TextUtils.isEmpty(dynamic.keywordInfoArr)) {
            keyWords = JsonUtils.deserialize(
                dynamic.keywordInfoArr,
                object : TypeToken<List<KeyNameBean>>() {}.type
            )
        }

        if(!infoName.isNullOrEmpty()){
            keyWords.add(KeyNameBean(dynamic.infoId, infoName,dynamic.infoType, ""))
        }

        // 遍历所有关键字
        keyWords.forEach { item ->
            LogUtil.d("关键词 ${item.infoName}")
            // Same non-overlapping search as above: a keyword with a null infoName throws, and
            // each occurrence gets its own span.
            var start = sentence.indexOf(item.infoName!!, 0, false)
            while (start != -1) {
                val end = start + item.infoName!!.length
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            when (item.infoType) {
                                1 -> {
                                    // Company clicks always use the keyword's own name and id,
                                    // even for the appended "name(code)" keyword.
                                    BehaviorRequest.requestCompanyDetail(context, item.infoName, item.infoId)
                                }

                                2 -> {
                                    BehaviorRequest.requestPeopleDetail(context, item.infoName, item.infoId)
                                }

                                3 -> {
                                    // A "baseProduct" id opens NewProductDetailsActivity directly,
                                    // as in dynamicSentenceCreate.
                                    if(item.infoId!!.contains("baseProduct")){
                                        val mIntent = Intent(context, NewProductDetailsActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        context.startActivity(mIntent)
                                    }else if(item.infoId!!.contains("basePrivetProduct")){
                                        //私募产品
                                        val mIntent = Intent(context, SimuProductDetailsActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId!!)
                                        context.startActivity(mIntent)
                                    }else if(item.infoId!!.contains("baseBankProduct")){
                                        //银行理财经理
                                        val mIntent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        mIntent.putExtra("type",1)
                                        context.startActivity(mIntent)
                                    }else if(item.infoId!!.contains("baseBrokersProduct")){
                                        //券商经纪人
                                        val mIntent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                        mIntent.putExtra("infoId",item.infoId)
                                        mIntent.putExtra("type",2)
                                        context.startActivity(mIntent)
                                    }
                                }
                                101 ->{
                                    val targetUrl = "https://www.finance-portal.example/app/003" + item.relativeUrl
                                    jumpWebUrl(context,targetUrl,true)
                                }
                                else -> {
                                    //其他情况，有相对地址时打开网页
                                    if(item.relativeUrl?.isNotEmpty() == true){
                                        val targetUrl = "https://www.finance-portal.example/app/003" + item.relativeUrl
                                        jumpWebUrl(context,targetUrl,true)
                                    }
                                }
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false //没有下划线
                    }
                }
                // Inclusive at both ends, matching sentenceSpanStringAndClickSet, so appended text
                // touching a keyword would take its click action.
                stringBuilder.setSpan(
                    clickableSpan, start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                start = sentence.indexOf(item.infoName!!, end, false)
            }
        }
        return stringBuilder
    }

    /**
     * 获取关键词以指定颜色显示
     */
    fun getKeywordSpananbeString(context: Context, content: String, keywords: List<String>,keywordColor: Int): SpannableStringBuilder {
        // This overload takes the colour as a parameter; everything else matches the blue
        // highlighter.
        var contentInfo = SpannableStringBuilder(content)
        keywords.forEach { item->
            LogUtil.d("关键词 ${item}")
            var start = content.indexOf(item, 0, false)
            while (start != -1) {
                val end = start + item.length
                contentInfo.setSpan(object : ClickableSpan(){
                    override fun onClick(view: View) {

                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // keywordColor is passed to ContextCompat.getColor, so callers must supply
                        // a colour resource id, not an ARGB value.
                        ds.color = ContextCompat.getColor(context, keywordColor)
                        ds.isUnderlineText = false //没有下划线
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The search resumes at the end of the current match, so overlapping occurrences
                // are not coloured twice.
                start = content.indexOf(item, end, false)
            }
        }
        return contentInfo
    }
}
