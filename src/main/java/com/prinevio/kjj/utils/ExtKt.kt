/*
 * Collects app-wide helpers that turn counts and durations into display strings and set the
 * selected state of follow and collect icons from the login state and id sets held on
 * MainActivity. It also routes ids, ad beans and app-scheme URLs to detail screens, to
 * BehaviorRequest calls or to CommonWebActivity. Actions that need an account go through
 * needLoginJump, which falls back to gotoLogin's one-tap token flow. Toast and popup helpers share
 * a few top-level fields: the lazily inflated hint view used by both toast helpers, and the
 * news-hint popup, which is kept so that a second request is ignored while one is showing. The
 * report sheet is created first, then wired by initReportPopWindow and addReportContent, and only
 * then shown.
 */
@file:JvmName("ExtKt")
package com.prinevio.kjj.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.CustomPopWindow
import com.igexin.sdk.PushManager
import com.prinevio.kjj.R
import com.prinevio.kjj.bean.AdBean
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.ContentCallBackListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.StrOnClickListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.kline.NewsDetailsActivity
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.login.umverify.UmengAuthVerifyManager
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.ui.usertwopage.AboutMeActivity
import com.prinevio.kjj.ui.usertwopage.FeedBackActivity
import com.prinevio.kjj.ui.usertwopage.MeAttentionActivity
import com.prinevio.kjj.ui.usertwopage.MyChatServerActivity
import com.prinevio.kjj.ui.usertwopage.MyEquityActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager
import com.prinevio.kjj.utils.crash.LUtils
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

/**
 * One process-wide value shared by every caller of setIndex and getIndex; it starts at 0 and holds
 * whatever was set last.
 */
private var index: Int = 0
fun setIndex(newIndex:Int){
    index = newIndex
}

fun getIndex(): Int {
    return index
}


/**
 * Counts below 10000 are returned as plain digits; larger counts are divided by 10000 and shown
 * with one decimal plus the 万 suffix. Example: 9999 gives "9999", and 12345 gives 1.2345,
 * formatted as "1.2万".
 */
fun getConversionInt(clickAmount: Int): String {
    return if(clickAmount<10000){
        clickAmount.toString()
    }else{
        // Float division keeps the fraction; integer division would turn 15000 into "1.0万" instead
        // of "1.5万".
        val clickAmountFloat =clickAmount.toFloat()/10000
        String.format("%1.1f万", clickAmountFloat)
    }
}


/**
 * Builds on getConversionInt; for example, 25000 gives "2.5万阅读".
 */
fun getClickAmount(clickAmount: Int): String {
    return "${getConversionInt(clickAmount)}阅读"
}

fun getAttentionAmount(attentionAmount: Int): String {
    return "${getConversionInt(attentionAmount)}人关注"
}
fun getFansAmount(attentionAmount: Int): String {
    return "粉丝:" + getConversionInt(attentionAmount)
}

/**
 * 根据天数转换为 年
 */
fun dayToYear(days: String): String {
    // days must be a numeric string, or toInt throws. Values under 365 stay in days, so "100"
    // gives "100天". From 365 up the value is shown in years with one decimal, so "400" gives
    // 400/365 = 1.096, formatted as "1.1年".
    return if(days.toInt() <365){
        "${days}天"
    }else{
        String.format("%1.1f年", days.toFloat()/365)
    }
}


/**
 * The popup that the ad close and ad click handlers in initAdPopWindow dismiss when it is showing.
 */
private var adPopWindow: CustomPopWindow? = null


/**
 * A single toast view inflated on first use and shared by shareSuccessStatistics and
 * hintCollectionWindows. Each of them rewrites its message text before showing it.
 */
private val hintCollectionView by lazy { ToastUtils.getView(R.layout.toast_collected_hint) }


/**
 * Keeps the last news-hint popup so that hintGoNewsDetails can skip a second request while one is
 * showing and the popup's buttons can dismiss it. It holds a reference to the activity it was
 * built on.
 */
@SuppressLint("StaticFieldLeak")
private var hintGoNewsDetailsPopWindow: CustomPopWindow? = null
/**
 * An esId of "0" returns at once and leaves the icon as it was. Otherwise the icon is selected
 * only when the user is logged in and MonitoringStorageManager holds the id under
 * EntityType.COMPANY, whatever the type argument says.
 */
fun monitorType(tv_attetion:ImageView,esId:String,type:Int){

    if(esId == 0.toString()  ){
        return
    }
    var type = EntityType.COMPANY
    tv_attetion.isSelected =
            if (!UserConstans.isLogin())
                false
            else MonitoringStorageManager.isEntityIdExists(type,esId)
}
/**
 * When logged out the icon is cleared. When logged in it is selected only if MainActivity.mNewIds
 * contains the id; eventId must be numeric, or toInt throws.
 */
fun newsCollectType(iv_collect: ImageView, eventId: String) {
    if (!UserConstans.isLogin()) {
        iv_collect.isSelected = false
    }else{
        if(MainActivity.mNewIds.contains(eventId.toInt())){
            iv_collect.isSelected = true
        }else{
            iv_collect.isSelected = false
        }
    }
}

/**
 * Same rule as newsCollectType, but checked against MainActivity.mEventIds.
 */
fun collectType(iv_collect: ImageView, eventId: String) {
    if (!UserConstans.isLogin()) {
        iv_collect.isSelected = false
    }else{
        if(MainActivity.mEventIds.contains(eventId.toInt())){
            iv_collect.isSelected = true
        }else{
            iv_collect.isSelected = false
        }
    }
}

/**
 * An esId of "0" is skipped, and the icon keeps its previous state. Otherwise it is selected only
 * for a logged-in user whose MainActivity.mEsIds contains the numeric id.
 */
fun attentionType(tv_attetion:ImageView,esId: String) {
    if(esId == 0.toString()  ){
        return
    }
    if(!UserConstans.isLogin()){
        tv_attetion.isSelected = false
    }else{
        if(MainActivity.mEsIds.contains(esId.toInt())){
            tv_attetion.isSelected = true
        }else{
            tv_attetion.isSelected = false
        }
    }
}

@SuppressLint("SimpleDateFormat")
fun mediaFormatime(lengrh: Int): String {
    // Treats lengrh as milliseconds. Formatting in UTC stops the device's zone offset from
    // shifting the result, so 125000 gives "02:05". Only minutes within the hour are shown, so
    // 3725000 also gives "02:05".
    return SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(lengrh.toLong()))
}
@SuppressLint("SimpleDateFormat")
fun mediaAllSeconds(lengrh: Int): Int {
    // Converts milliseconds to whole seconds by integer division, so 125999 gives 125.
    return (Date(lengrh.toLong()).time /1000).toInt()
}
fun openSentenceDetail(mContext: Context, detailUrl: String) {

    // Opens the given string as a web page with the title bar shown.
    jumpWebUrl(mContext, detailUrl,true)
}
/**
 * Joins the optional prefix, the price and the optional suffix into one string. The prefix is
 * drawn at 10dp and the suffix at 13dp, while the price keeps the TextView's own size.
 */
fun jointPrice(prefixContent:String? = null,price:String,suffixContent:String? = null):SpannableString{

    val str = StringBuffer()


    // A null or empty prefix or suffix is left out entirely, so no span is added for it.
    if(!TextUtils.isEmpty(prefixContent)){

        str.append(prefixContent)
    }
    str.append(price)
    if(!TextUtils.isEmpty(suffixContent)){
        str.append(suffixContent)
    }

    val prices = SpannableString(str)

    if(!TextUtils.isEmpty(prefixContent)){
        // The prefix span covers characters 0 to prefix length. With "¥", "99" and "起" the text is
        // "¥99起", and the span covers index 0 to 1. The 10 is read as dp because the second
        // argument is true.
        prices.setSpan(AbsoluteSizeSpan(10, true), 0, prefixContent!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if(!TextUtils.isEmpty(suffixContent)){
        // The suffix span is measured back from the end: in "¥99起" it covers the last character,
        // index 3 to 4.
        prices.setSpan(AbsoluteSizeSpan(13, true), prices.length-suffixContent!!.length, prices.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return prices
}




/**
 * Routes a search result by infoType. Type 1 opens a company detail with its name and stock code,
 * and type 2 opens a person detail. Type 3 picks a product screen by the marker text inside
 * infoId. Any other type does nothing, and exceptions are only printed.
 */
fun jumpInfoDetail(mContext: Context, infoId: String, infoType: Int, infoName: String, stockCode: String) {
    try {
        LogUtil.d("searchclick == infoId - $infoId")
        when (infoType) {
            1 -> {
                BehaviorRequest.requestCompanyDetail(mContext, infoName, stockCode, infoId)
            }
            2 -> {
                BehaviorRequest.requestPeopleDetail(mContext, infoId)
            }
            3 -> {
                // The four markers do not overlap as substrings, so at most one branch matches; an
                // id that contains none of them opens nothing.
                if (infoId.contains("baseProduct")) {
                    BehaviorRequest.requestFundDetail(mContext, infoId, "")
                } else if (infoId.contains("basePrivetProduct")) {
                    val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", infoId)
                    mContext.startActivity(intent)
                } else if (infoId.contains("baseBankProduct")) {
                    // CompanyBrokerAndBankDetailActivity reads its "type" extra; here 1 is sent
                    // for bank products and 2 for broker products.
                    val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                    intent.putExtra("infoId", infoId)
                    intent.putExtra("type", 1)
                    mContext.startActivity(intent)
                } else if (infoId.contains("baseBrokersProduct")) {
                    val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                    intent.putExtra("infoId", infoId)
                    intent.putExtra("type", 2)
                    mContext.startActivity(intent)
                }
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Same routing as jumpInfoDetail for a company-detail sentence. An empty infoId skips everything,
 * and company details are requested with an empty name and no stock code.
 */
fun jumpDetails(mContext: Context, item: CompanyDetailSentenceBean) {
    try {
        if (item.infoId.isNotEmpty()) {
            when (item.infoType) {
                1 -> {
                    BehaviorRequest.requestCompanyDetail(mContext, "", item.infoId)
                }
                2 -> {
                    BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
                }
                3 -> {
                    if (item.infoId!!.contains("baseProduct")) {
                        BehaviorRequest.requestFundDetail(mContext, item.infoId, "")
                    } else if (item.infoId!!.contains("basePrivetProduct")) {
                        val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                        intent.putExtra("infoId", item.infoId)
                        mContext.startActivity(intent)
                    } else if (item.infoId!!.contains("baseBankProduct")) {
                        val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                        intent.putExtra("infoId", item.infoId)
                        intent.putExtra("type", 1)
                        mContext.startActivity(intent)
                    } else if (item.infoId!!.contains("baseBrokersProduct")) {
                        val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                        intent.putExtra("infoId", item.infoId)
                        intent.putExtra("type", 2)
                        mContext.startActivity(intent)
                    }
                }
            }

        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Same routing for a SentenceBean. It has no empty-id check, and the company request passes
 * infoName along with infoId.
 */
fun JumpDetails(mContext: Context, bean: SentenceBean) {
    try {
        if (bean.infoType == 1) {
            BehaviorRequest.requestCompanyDetail(mContext, bean.infoName, bean.infoId)
        } else if (bean.infoType == 2) {
            BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
        } else if (bean.infoType == 3) {
            if (bean.infoId!!.contains("baseProduct")) {
                BehaviorRequest.requestFundDetail(mContext, bean.infoId, "")
            } else if (bean.infoId!!.contains("basePrivetProduct")) {
                val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                mContext.startActivity(intent)
            } else if (bean.infoId!!.contains("baseBankProduct")) {
                val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 1)
                mContext.startActivity(intent)
            } else if (bean!!.infoId!!.contains("baseBrokersProduct")) {
                val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 2)
                mContext.startActivity(intent)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Picks the list or detail screen for a company dynamic by sentenceType. Every share list gets the
 * title "name(code) sentence", so infoName "A", code "600000" and sentence "text" give "A(600000)
 * text", along with the eventId in the map.
 */
fun seeMoreDetail(mContext: Context, dynamic: CompanyDetailSentenceBean,code:String) {
    val map = HashMap<String, String>()
    map["eventId"] = dynamic.eventId.toString()



    when (dynamic.sentenceType) {
        4 -> {
            BehaviorRequest.requestAgentResearchShareList(mContext,"${dynamic.infoName}($code) ${dynamic.sentence}",  map)
        }
        5 -> {
            // Type 5 hands the sentence id to openSentenceDetail, which opens it as a web page.
            openSentenceDetail(mContext,dynamic.id.toString())
        }
        6 ->{
            BehaviorRequest.requestLTTenHolderShareList(mContext,"${dynamic.infoName}($code) ${dynamic.sentence}",  map)
        }
        2,3->{
            // Types 2 and 3 share one list request, and the sentence type is sent as
            // shareholderType so the server can tell them apart.
            map["shareholderType"] = dynamic.sentenceType.toString()
            BehaviorRequest.requestTenHolderShareList(mContext,"${dynamic.infoName}($code) ${dynamic.sentence}",  map)
        }
        else -> {
            // Every other sentence type falls back to the entity itself: a company for infoType 1,
            // a person for infoType 2, and nothing otherwise.
            when (dynamic.infoType) {
                1 -> {
                    BehaviorRequest.requestCompanyDetail(mContext, dynamic.infoName, dynamic.infoId)
                }
                2 -> {
                    BehaviorRequest.requestPeopleDetail(mContext, dynamic.infoName, dynamic.infoId)
                }
            }
        }
    }


}

/**
 * 为文本中首次出现的各关键词设置点击跳转
 */
fun TextSpanClicks(context: Context, keyNames: List<KeyNameBean>?, span: SpannableStringBuilder): SpannableStringBuilder {
    // A null or empty list returns the builder unchanged.
    if(keyNames !=null && keyNames.isNotEmpty()){
        for(index in 0..(keyNames.size-1)){
            // infoName must be non-null for each entry, or the !! throws.
            val pro = keyNames[index].infoName!!
            // Only the first occurrence of each keyword gets a span. A keyword missing from the
            // text gives -1 and is skipped.
            val startIndex = span.indexOf(pro)
            val subCount = StringUtils.subStringCount(span.toString(), pro)
                if (startIndex >= 0) {
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Debounces repeated taps before any navigation starts.
                            if (DeviceUtils.isFastDoubleClick()) {
                                return

                            }
                            // Routing follows the same type 1, 2 and 3 rules as jumpInfoDetail.
                            // Because of that, an entry of type 3 that also carries a relativeUrl
                            // still goes to a product screen and not to the web page.
                            if (keyNames[index].infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(context, "", keyNames[index].infoId)
                            } else if (keyNames[index].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(context, keyNames[index].infoName, keyNames[index].infoId)
                            }else if (keyNames[index].infoType == 3) {
                                if (keyNames[index].infoId!!.contains("baseProduct")) {
                                    BehaviorRequest.requestFundDetail(context, keyNames[index].infoId, "")
                                } else if (keyNames[index].infoId!!.contains("basePrivetProduct")) {
                                    val intent = Intent(context, SimuProductDetailsActivity::class.java)
                                    intent.putExtra("infoId", keyNames[index].infoId)
                                    context.startActivity(intent)
                                } else if (keyNames[index].infoId!!.contains("baseBankProduct")) {
                                    val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                    intent.putExtra("infoId", keyNames[index].infoId)
                                    intent.putExtra("type", 1)
                                    context.startActivity(intent)
                                } else if (keyNames[index].infoId!!.contains("baseBrokersProduct")) {
                                    val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                    intent.putExtra("infoId", keyNames[index].infoId)
                                    intent.putExtra("type", 2)
                                    context.startActivity(intent)
                                }
                            } else if(keyNames[index].infoType == 101 || (keyNames[index].relativeUrl !=null && keyNames[index].relativeUrl!!.isNotEmpty())){
                                var url = "https://www.app.example/app/003" + keyNames[index].relativeUrl
                                jumpWebUrl(context,url, true)
                            }
                        }

                        // Draws the keyword in the app's link blue without an underline. Taps only
                        // reach onClick if the hosting TextView uses a movement method such as
                        // LinkMovementMethod.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    }
                            , startIndex //字段起始位置
                            , startIndex + pro.length //字段结束位置
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }
    }

    return span
}

/**
 * 已登录执行回调，未登录则去登录
 */
/** The same, for Java callers that hand the callback in as a Kotlin function. */
fun needLoginJump(context: Context, callBack: () -> Unit) = needLoginJump(context, NeedLoginListener { callBack() })

/**
 * The fast-double-click check runs first, so a rapid second tap neither runs the callback nor
 * opens login. A logged-in user gets the callback at once; otherwise gotoLogin starts.
 */
fun  needLoginJump(context: Context, needLoginListener:  NeedLoginListener) {
    if (DeviceUtils.isFastDoubleClick()) {
        return
    }
    if (UserConstans.isLogin()) {
        needLoginListener.callBack()
    } else {

        gotoLogin(context)
    }
}

/**
 *   获取一键登录 token，5s 超时，失败则打开登录页
 */
fun gotoLogin(context: Context){
    // On failure, with an error or a timeout, the regular LoginActivity opens. On success the
    // token is exchanged for a session and no screen is opened here.
    val authResultListener: UmengAuthVerifyManager.AuthResultListener = object : UmengAuthVerifyManager.AuthResultListener {
        override fun onFailed(errorCode:String,errorMsg: String) {
            context.startActivity<LoginActivity>()
            LogUtil.d("UMVerifyHelper AuthResultListener errorMsg=$errorMsg" + "errorCode = $errorCode")

        }
        override fun onSuccess(token:String) {
            LogUtil.d("UMVerifyHelper AuthResultListener token received")

            // The quick-login request carries the token, the app channel, a fixed sourceType of
            // "0" and the push client id. An analytics event for the login click is recorded after
            // the request is sent.
            val dataMap = HashMap<String, String>()
            dataMap["umToken"] = token
            dataMap["channel"] = com.base.commonlibrary.utils.AppUtils.getChannel(context)
            dataMap["sourceType"] = "0"
            dataMap["gid"] = PushManager.getInstance().getClientid(context)
            LogUtil.d("UMVerifyHelper AuthResultListener dataMap keys=${dataMap.keys}")
            BehaviorRequest.mobileQuickLoginRequest(dataMap)
            KJJMobClickManager.mobclickeventId(context, context.getString(R.string.kjj_login_click))
        }
    }
    // Requests a one-tap login token and allows up to 5000 ms.
    UmengAuthVerifyManager.getLoginToken(context,5000,authResultListener)
}

/**
 * 窗口显示
 */

fun shareSuccessStatistics(mActivity: Activity, shareCode: String) {
    // Centers the shared toast view, fills in the share message, and shows it. After 2000 ms the
    // gravity is reset with -1 values so later toasts are not centered.
    ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    // The text must be set before showCustomShort, because the same view object is reused by
    // hintCollectionWindows.
    initShareCollectionPopWindow(shareCode)
    ToastUtils.showCustomShort(hintCollectionView)
    Handler().postDelayed({
        ToastUtils.setGravity(-1, -1, -1)
    }, 2000)
}

/**
 * 收藏成功弹框
 */
fun hintCollectionWindows(isCollection: Boolean, mActivity: Activity) {
    // Same center-then-reset sequence as shareSuccessStatistics, with the collect or uncollect
    // message.
    ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    initCollectionPopWindow(isCollection)
    ToastUtils.showCustomShort(hintCollectionView)
    Handler().postDelayed({
        ToastUtils.setGravity(-1, -1, -1)
    }, 2000)
}

/**
 * 展示广告图
 */
fun showAd(context: Context, adBean: AdBean, imageView_ad: ImageView) {
    val layoutParams = imageView_ad.getLayoutParams()
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    // The banner keeps a 345:100 ratio across the screen width minus 30dp. On a 1080px screen at
    // density 3 that is (1080 - 90) / 345 * 100 = 286.9, so 286px.
    layoutParams.height = (((DeviceUtils.getScreenWidth(context) - context.dp2px(30f)) / 345f) * 100).toInt()
    imageView_ad.setLayoutParams(layoutParams)
    // Only status 0 makes the image visible here; other statuses leave the visibility as the
    // layout or an earlier call set it.
    if (adBean.status == 0) {
        imageView_ad.setVisibility(View.VISIBLE)
    }
    // Strips backslashes from the image URL before it is loaded.
    val images = adBean.images.replace("\\", "")
    ImageUtils.setContent(context).loadImage(images, imageView_ad, 0, 0)
    imageView_ad.setOnClickListener {
        if (DeviceUtils.isFastDoubleClick()) {
            return@setOnClickListener
        }
        if (!adBean.url.isNullOrEmpty() && adBean.status != 2) {
            // 点击暂不处理
        }
    }
}
private fun  initAdPopWindow(context: Activity,adBean: AdBean?, contentView: View) {
    val imageAd = contentView.findViewById<ImageView>(R.id.image_ad)
    val layoutParams = imageAd.getLayoutParams() as LinearLayout.LayoutParams
    // The ad takes the screen width minus 60dp, and its height follows a 628:845 ratio. A width of
    // 900px gives 900 / 628 * 845 = 1210.99, so 1210px.
    layoutParams.width = DeviceUtils.getScreenWidth(context) - DeviceUtils.dip2px(context, 60f)
    layoutParams.height = (layoutParams.width / 628f * 845).toInt()
    imageAd.setLayoutParams(layoutParams)
    ImageUtils.setContent(context).loadRoundRoundImage(adBean!!.images, imageAd, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default,5)
    val imageClose = contentView.findViewById<View>(R.id.image_close)
    // The close button dismisses the ad popup only when one exists and is showing, and it ignores
    // fast repeated taps.
    imageClose.setOnClickListener {
        if (!DeviceUtils.isFastDoubleClick()) {
            if (adPopWindow != null) {
                if (adPopWindow!!.isShowing) {
                    adPopWindow?.dissmiss()
                }
            }
        }
    }
    imageAd.setOnClickListener {

        if (DeviceUtils.isFastDoubleClick()) {
            return@setOnClickListener
        }
        // A tap opens the ad only when it has a URL and status 0. The page is opened with the
        // header and sharing enabled, the ad title, and the URL as the share link. descr must be
        // non-null, or the !! throws.
        if (adBean != null && !adBean.url.isNullOrEmpty() && adBean.status == 0) {
            var maps = HashMap<String, Any>()
            maps["url"] = adBean.url
            maps["isShow"] = true
            maps["isshowshare"] = true
            maps["title"] = adBean.title
            maps["share_url"] = adBean.url
            maps["content"] = adBean.descr!!
            // startActivityMap copies these values into CommonWebActivity extras by their runtime
            // type.
            startActivityMap(context, maps)

            if (adPopWindow != null) {
                if (adPopWindow!!.isShowing) {
                    adPopWindow?.dissmiss()
                }
            }
        }
    }
}

/**
 * App-scheme URLs containing "openkanjiujing" are routed in-app by jumpUrl, but only for a
 * logged-in user and with a debounce; otherwise login opens. Other app-scheme URLs go to the
 * system with ACTION_VIEW. Everything else, if not empty, opens in CommonWebActivity.
 */
fun jumpAd( context: Context, adBeans: AdBeanner) {
    val adBean = adBeans.adsense
    Log.e("adbean.url",adBean.url)
    if(adBean.url.contains("kanjiujing:")){
        if(adBean.url.contains("openkanjiujing")){
            if (!DeviceUtils.isFastDoubleClick()){
                if(UserConstans.isLogin()) jumpUrl(context,adBean.url)
                else context.startActivity<LoginActivity>()
            }

        }else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adBean.url)))
        }
    }else{
        if (!TextUtils.isEmpty(adBean.url)) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra("url", adBean.url)
            // navigationState 0 shows the page header, and any other value hides it.
            // navigationText becomes the page title.
            if(adBean.navigationState==0){
                intent.putExtra("isShowHead", true)
            }else{
                intent.putExtra("isShowHead", false)
            }
            intent.putExtra("title", adBean.navigationText)
            context.startActivity(intent)
        }
    }
}

/**
 * Dispatches an app-scheme URL by testing substrings in a fixed order, and the first match wins.
 * The tests run against the whole string, query included, so a keyword inside a parameter value
 * can also match. Plain http or https links open in CommonWebActivity with no header extra.
 */
fun  jumpUrl( context: Context, murl: String) {

    try {
        if (!TextUtils.isEmpty(murl)) {
            if (murl.contains("kanjiujing:")){
                LogUtil.e("murl = $murl")
                if (murl.contains("feedback")){
                    context.startActivity<FeedBackActivity>()
                }else if (murl.contains("aboutUs")){
                    context.startActivity<AboutMeActivity>()
                }else if (murl.contains("mineReport")){
                    context.startActivity<MyOrderActivity>()
                }else if (murl.contains("mineFocus")){
                    context.startActivity<MeAttentionActivity>()
                }else if (murl.contains("minePackage")){
                    // The package and customer-service screens go through startActivityIsLogin, so
                    // they need a logged-in user; the other fixed screens before them open
                    // directly.
                    startActivityIsLogin(context,MyEquityActivity::class.java)
                }else if (murl.contains("customerService")){
                    startActivityIsLogin(context,MyChatServerActivity::class.java)
                } else if (murl.contains("fundDetail")) {
                    // The fund id and code come from the infoIdStr and fundCode query parameters;
                    // a missing parameter is passed on as null.
                    val uri = Uri.parse(murl)
                    var fundCode = uri.getQueryParameter("fundCode")
                    BehaviorRequest.requestFundDetail(context, uri.getQueryParameter("infoIdStr"), fundCode)
                } else if (murl.contains("fundManagerDetail")) {
                    val uri = Uri.parse(murl)
                    var name = uri.getQueryParameter("companyName")
                    var infoId = uri.getQueryParameter("infoId")
                    // The person name comes from "name", and the company name is passed as an
                    // extra argument.
                    BehaviorRequest.requestPeopleDetail(context, uri.getQueryParameter("name"), infoId, name)
                } else if (murl.contains("personDetail")) {
                    val uri = Uri.parse(murl)
                    var name = uri.getQueryParameter("companyName")
                    var infoId = uri.getQueryParameter("infoId")
                    BehaviorRequest.requestPeopleDetail(context, uri.getQueryParameter("name"), infoId, name)
                } else if (murl.contains("companyDetail")) {
                    val uri = Uri.parse(murl)
                    var name = uri.getQueryParameter("companyName")
                    var infoId = uri.getQueryParameter("infoId")
                    // The company detail gets companyName, stockCode and infoId from the query.
                    BehaviorRequest.requestCompanyDetail(context, name, uri.getQueryParameter("stockCode"), infoId)
                } else if (murl.contains("webDetail")) {
                    val uri = Uri.parse(murl)
                    var icon = uri.getQueryParameter("url")
                    var isShowHead = uri.getQueryParameter("isHiddenNavbar")
                    // isHiddenNavbar must be present and numeric. If it is missing, the !! throws;
                    // if it is not a number, toInt throws. In both cases the catch below swallows
                    // the error and no page opens.
                    var isCardKTotalHidden = isShowHead!!.toInt()
                    if (icon != null) {
                        // A value of 1 hides the title bar, and any other number shows it. A
                        // missing "url" parameter opens nothing.
                        if(isCardKTotalHidden==1){
                            jumpWebUrl(context,icon,false)
                        }else{
                            jumpWebUrl(context,icon,true)
                        }
                    }
                }
            }else if(murl.contains("http:")||murl.contains("https:")){
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra("url", murl)
                context.startActivity(intent)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * 打开网页，isShowHead 控制是否显示标题栏
 */
fun jumpWebUrl(context: Context, murl: String, isShowHead: Boolean) {
    // An empty or null URL is ignored, so no blank page is started.
    if (TextUtils.isEmpty(murl)) {
        return
    }
    val intent = Intent(context, CommonWebActivity::class.java)
    intent.putExtra("url", murl)
    if (isShowHead) {
        intent.putExtra("isShowHead", true)
    } else {
        intent.putExtra("isShowHead", false)
    }
    context.startActivity(intent)
}


/**
 * 关注成功提示弹窗
 */
fun showAttentionAlertPopWindows(mActivity: Activity, titleContent: String) {
    // Every occurrence of the title inside the fixed sentence is wrapped in a blue font tag before
    // Html.fromHtml renders it. For example, a title "ABC" becomes the tagged span inside
    // "您已成功关注“ABC”…".
    val view = LayoutInflater.from(mActivity).inflate(R.layout.popup_attention_alertview, null)
    view.findViewById<TextView>(R.id.text_attention_title).text =
            Html.fromHtml("您已成功关注“$titleContent”，登录即可接收该消息的更新。".replace(titleContent, "<font color= '#378EE1'>$titleContent</font>", false))
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the width and wraps its
    // height. It is centered over the dimmed activity and closes on an outside touch.
    CustomPopWindow.PopupWindowBuilder(mActivity)
            .setView(view)
            .size(-1, -2)
            .setFocusable(true)
            .enableBackgroundDark(true)
            .setOutsideTouchable(true)
            .create()
            .showCenter(mActivity)
}

private fun initCollectionPopWindow(isCollection: Boolean) {
    val message = hintCollectionView.findViewById<TextView>(R.id.message)
    // Only the text of the shared hint view changes; the caller shows it.
    message.text = if (isCollection) "收藏成功" else "取消收藏"
}

private fun initShareCollectionPopWindow(shareCode: String) {
    val message = hintCollectionView.findViewById<TextView>(R.id.message)
    // shareCode must be an integer string, or toInt throws. "0" gives "分享成功", and "5" gives
    // "分享成功,积分+5".
    message.text = if (shareCode.toInt() == 0) "分享成功" else "分享成功,积分+$shareCode"
}


//客服图标是否显示
fun isShowAppServiceFt(): Boolean {
    LogUtil.d("mine sertvice isShowAppServiceFt" + MainActivity.serviceInfo)
    // An empty service map means no icon. A map without "isShow" yields the string "null", which
    // is also treated as no icon; only "1" shows it.
    if (MainActivity.serviceInfo.keys.isNotEmpty()) {
        val isShow = MainActivity.serviceInfo["isShow"].toString()
        LogUtil.d("mine sertvice isShow = $isShow")
        return isShow == "1"
    }
    return false
}

//客服图标是否显示
fun isShowAppServiceFtToWeb(currentUrl:String): Boolean {
    LogUtil.d("mine sertvice isShowAppServiceFt" + MainActivity.serviceInfo)
    if (MainActivity.serviceInfo.keys.isNotEmpty()) {
        val isShow = MainActivity.serviceInfo["isShow"].toString()
        LogUtil.d("mine sertvice isShow = $isShow")
        // The equality check here only logs; the decision is made in the return below.
        if(currentUrl == MainActivity.serviceInfo["url"]){
            LogUtil.d("mine sertvice  是客服链接")
        }
        // The icon is hidden on the customer-service page itself, even when isShow is "1".
        return isShow == "1"&&currentUrl != MainActivity.serviceInfo["url"]
    }
    return false
}

//跳转客服
fun jumpAppService( mContext:Context) {
    // Nothing happens until the service map has been filled on MainActivity.
    if(!MainActivity.serviceInfo.isEmpty()){
        val url = MainActivity.serviceInfo["url"].toString()
        val params1 = MainActivity.serviceInfo["params1"].toString()
        val jumpType = MainActivity.serviceInfo["jumpType"].toString()
        // jumpType "1" opens a mini program and "2" opens a chat with url and params1. "4" opens
        // the in-app customer-service SDK after login. Any other value, including a missing one
        // read as "null", opens url as a web page without a title bar.
        when(jumpType){
            "1"-> WeichatUtil.addServiceWithWXLaunchMiniProgram(mContext,url,params1)
            "2"-> WeichatUtil.getWeChatCustomerServiceChat(mContext,url,params1)
            "4"-> {
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        // The SDK options are updated before the service screen opens, so it shows
                        // the user's avatar on the right and a centered title.
                        val customization = UICustomization()
                        customization.rightAvatar = UserConstans.headImg
                        customization.titleCenter = true
                        val options = YSFOptions()
                        options.uiCustomization = customization
                        Unicorn.updateOptions(options)


                        // The consult source also carries the avatar, so it appears in the service
                        // session.
                        val source = ConsultSource("", "客服咨询", "看究竟")
                        source.VIPStaffAvatarUrl = UserConstans.headImg
                        Unicorn.openServiceActivity(mContext, "客服咨询", source)
                    }
                })
            }
            else ->jumpWebUrl(mContext,url,false)
        }
    }


}



//设置七鱼客服的用户信息
fun setQiYuUserInfo() {
    // Logged-out users are skipped, so no user info is sent to the customer-service SDK.
    if (!UserConstans.isLogin()) {
    } else {
        val info = YSFUserInfo()
        // The SDK receives an MD5 of "KJJ_" plus the user id and not the raw id.
        info.userId = LUtils.md5("KJJ_"+UserConstans.userId)
        // Each entry is a key/value map, and the list is serialized to JSON below. The phone entry
        // is added only for a non-empty number, and only in masked form.
        val userInfo = ArrayList<Map<String, String>>().apply {
            add(mapOf("key" to "real_name", "value" to "看究竟用户"))
            val mobileNme = UserConstans.mobile
            if(mobileNme.isNotEmpty()){
                val newMobile = StringUtils.mobilenumberDesensitization(UserConstans.mobile)
                add(mapOf("key" to "mobile_phone", "value" to newMobile))
            }
            add(mapOf("key" to "avatar", "value" to UserConstans.headImg))
            // isJinZuanVip 0 maps to an active gold tier and 1 to an expired gold tier; any other
            // value keeps the silver tier label.
            var stateVip = "银钻会员"
            if(UserConstans.isJinZuanVip()==0){
                stateVip = "金钻会员"
            }else if(UserConstans.isJinZuanVip()==1){
                stateVip = "金钻会员已失效"
            }
            // The tags entry also carries an index and a label, which the SDK shows as the
            // customer type.
            add(mapOf( "index" to "0","key" to "tags", "label" to "客户类型", "value" to stateVip))
        }

        LogUtil.d("userInfoList toJson = ${GsonUtil.toJson(userInfo)}" + "tags = ${UserConstans.isJinZuanVip()}")
        info.data = GsonUtil.toJson(userInfo)

        Unicorn.setUserInfo(info)
    }
}


/**
 * 根据跳转码打开对应网页
 */
fun openWebUrl(mActivity: Context, jumpCode: String,isDialog: Boolean, isDetail: Boolean) {
    // An empty code does nothing.
    if(!TextUtils.isEmpty(jumpCode)){
        val jumpWebUrlBeans = MainActivity.jumpWebUrlBeans
        Log.d("购买跳转",jumpCode)
        for (value in jumpWebUrlBeans) {
            // Each bean whose jumpOnlyCode equals the code starts its own page, so duplicate codes
            // open several pages and an unknown code opens none.
            if(value.jumpOnlyCode.equals(jumpCode)){
                Log.d("购买跳转",value.toString())
                val intent = Intent(mActivity, CommonWebActivity::class.java)
                // An empty jumpLinkUrlLast leaves out the url extra, and the page is still
                // started.
                if(!TextUtils.isEmpty(value.jumpLinkUrlLast)){
                    intent.putExtra("url", value.jumpLinkUrlLast)
                }
                // isShowNavbar 0 shows the header, and any other value hides it.
                if(value.isShowNavbar==0){
                    intent.putExtra("isShowHead", true)
                }else{
                    intent.putExtra("isShowHead", false)
                }
                mActivity.startActivity(intent)
            }
        }

    }


}


/**
 * 举报类型添加
 */
private fun initReportPopWindow(c: Activity, mView: View, titleContent: String,@ArrayRes arrayId:Int,reportPopWindow: CustomPopWindow,mLitener: ContentCallBackListener) {
    val reportLayout = mView.find<LinearLayout>(R.id.lin_report_content)

    // The choices come from the string array resource, in array order.
    var reportContent:Array<String> = Utils.getStringArray(arrayId)
    val titleView = mView.find<TextView>(R.id.text_title)
    titleView.text = titleContent;

    // Holds the current choice. It starts empty and is shared by the row listener and the OK
    // button.
    var currentlySelectedStr:String =""

    //初始化内容
    addReportContent(reportLayout,c,reportContent,listener = object :StrOnClickListener {
        // Each pick rebuilds the rows with the new choice highlighted and passes this same
        // listener on, so later taps still update the choice.
        override fun onClickContent(string: String) {
            currentlySelectedStr = string
            addReportContent(reportLayout,c,reportContent,string,this)

        }
    })

    //确定
    val okBtn = mView.find<TextView>(R.id.txt_complete)
    // Confirm returns the choice and dismisses. With no choice, a toast asks the user to pick one,
    // and the sheet stays open.
    okBtn.setOnClickListener {
        if(!TextUtils.isEmpty(currentlySelectedStr)){
            mLitener.callBackContent(currentlySelectedStr)
            reportPopWindow!!.dissmiss()
        }else{
            Toast.makeText(c,"请选择举报内容",Toast.LENGTH_SHORT).show()
        }
    }

    //取消
    val cancelBtn = mView.find<TextView>(R.id.txt_cancel)
    cancelBtn.setOnClickListener {
        reportPopWindow!!.dissmiss()
    }
}


private fun addReportContent(mAddView: LinearLayout, mActivity:Activity, reportContent:Array<String>, currentlySelectedStr:String = "", listener:StrOnClickListener) {
    // Clears the old rows first, so a rebuild after a selection does not stack duplicates.
    mAddView.removeAllViews()
    for (string in reportContent) {
        val mView = LayoutInflater.from(mActivity).inflate(R.layout.add_view_reportcontent, null)
        val reportContent = mView.find<TextView>(R.id.txt_report_content)
        // The row matching the current choice turns blue and the rest are black. With the default
        // empty choice, a normal list has no highlighted row.
        if(TextUtils.equals(string,currentlySelectedStr)){
            reportContent.textColor = mActivity.resources.getColor(R.color.color_378EE1)
        }else{
            reportContent.textColor = mActivity.resources.getColor(R.color.black)
        }
        reportContent.text = string
        // Row taps are debounced and report the row text to the listener.
        mView.setOnClickListener(){
            if (DeviceUtils.isFastDoubleClick()){
                return@setOnClickListener
            }
            listener.onClickContent(string)
        }
        mAddView.addView(mView)
    }



}


/** The same, for Java callers that hand the callback in as a Kotlin function of the chosen text. */
fun showReportPopWindows(mActivity: Activity, mView: View, titleContent: String, @ArrayRes arrayId: Int, mLitener: (String) -> Unit) =
    showReportPopWindows(mActivity, mView, titleContent, arrayId, object : ContentCallBackListener {
        // Converts the chosen value to its string for the Kotlin callback; the sheet only reports
        // non-empty choices.
        override fun callBackContent(value: Any?) = mLitener(value.toString())
    })

fun showReportPopWindows(mActivity: Activity, mView:View, titleContent: String,@ArrayRes arrayId:Int, mLitener: ContentCallBackListener) {
    // The sheet spans the width, wraps its height, slides up from the bottom, dims the background
    // and closes on an outside touch.
    val builder = CustomPopWindow.PopupWindowBuilder(mActivity)
            .setView(R.layout.popup_report)
            .size(-1, -2)
            .setAnimationStyle(R.style.pop_animation_buttom)
            .setFocusable(true)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setOutsideTouchable(true)
    val reportWind = builder.create()
    // The content view exists once create has run, so the buttons and rows are wired before the
    // sheet is shown.
    val contentView = reportWind.getPopupWindow().getContentView()

    initReportPopWindow(mActivity,contentView, titleContent,arrayId,reportWind,mLitener)

    // Shows the sheet at the bottom of the window that holds mView.
    reportWind.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

}

fun showPermissionDialog(mActivity: Activity){

    val dialog: AlertDialog = AlertDialog.Builder(mActivity)
            .setMessage("已禁止权限,请手动授予")
            .setPositiveButton("设置") { dialog, which ->
                dialog.cancel()
                // Opens the system app-details settings page for this package, where the user can
                // grant the denied permission.
                val uri = Uri.parse("package:com.prinevio.kjj")
                ActivityUtils.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.cancel()
            }
            .create()
    dialog.show()
    // The button colors are set after show(), because AlertDialog.getButton returns null before
    // the dialog has been shown.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#378EE1"))


}


/**
 * 弹窗提示跳转新闻详情页面
 */
fun hintGoNewsDetails(newId: String,type: String,description: String ,title:String) {

    // A hint that is already showing wins: the new request is dropped without updating it.
    if (hintGoNewsDetailsPopWindow != null) {
        if (hintGoNewsDetailsPopWindow!!.isShowing) {
            return
        }
    }
    // The popup is built on whichever activity is on top now, and that activity also launches the
    // news page.
    val mTopActivity = ActivityUtils.getTopActivity()
    val builder = CustomPopWindow.PopupWindowBuilder(mTopActivity)
            .setView(R.layout.popup_hint_gonewsdetails)
            .size(-2, -2)
            .setAnimationStyle(R.style.pop_animation_center)
            .setFocusable(true)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setOutsideTouchable(true)
    // The new popup replaces the stored one, so the buttons below and later calls refer to it.
    hintGoNewsDetailsPopWindow = builder.create()

    val contentView = hintGoNewsDetailsPopWindow!!.getPopupWindow().getContentView()

    // Calls the news-hint overload of initReportPopWindow, chosen by its different parameters.
    initReportPopWindow(contentView,newId,type,description,title,mTopActivity)

    hintGoNewsDetailsPopWindow!!.showCenter(mTopActivity)
}

private fun initReportPopWindow(view: View,newId: String,type: String,description: String ,title:String,meActivity: Activity){

    val textTitle = view.findViewById<TextView>(R.id.text_title)
    val textContent = view.findViewById<TextView>(R.id.text_content)

    textTitle.text = title
    textContent.text = description

    val textGo = view.findViewById<View>(R.id.text_go)
    val textClose = view.findViewById<View>(R.id.text_close)

    // Go opens NewsDetailsActivity with newsId and type in a bundle and then dismisses the popup.
    // Both happen only while the stored popup is showing, and fast repeated taps are ignored.
    textGo.setOnClickListener {
        if (DeviceUtils.isFastDoubleClick()){
            return@setOnClickListener
        }
        if (hintGoNewsDetailsPopWindow != null) {
            if (hintGoNewsDetailsPopWindow!!.isShowing) {
                val intent = Intent(meActivity, NewsDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("newsId", newId)
                bundle.putString("type", type)
                intent.putExtras(bundle)
                meActivity.startActivity(intent)
                hintGoNewsDetailsPopWindow!!.dissmiss()
            }
        }
    }

    // Close dismisses the stored popup only if it is still showing, and it is debounced like Go.
    textClose.setOnClickListener {
        if (DeviceUtils.isFastDoubleClick()){
            return@setOnClickListener
        }
        if (hintGoNewsDetailsPopWindow != null) {
            if (hintGoNewsDetailsPopWindow!!.isShowing) {
                hintGoNewsDetailsPopWindow!!.dissmiss()
            }
        }
    }



}


/**
 * Wraps needLoginJump, so the fast-tap and login rules apply before cls starts.
 */
fun startActivityIsLogin(context: Context,cls:Class<*>){
    needLoginJump(context, object : NeedLoginListener {
        override fun callBack() {
            val intent = Intent(context, cls)
            context.startActivity(intent)

        }
    })
}


/**
 * Copies only String, Boolean, Int and Parcelable values into extras; values of any other type are
 * dropped. The map's keys become the extra names that CommonWebActivity reads.
 */
fun startActivityMap(context: Activity, map: Map<String, Any>) {
    val intent = Intent()
    intent.setClass(context, CommonWebActivity::class.java)
    for (key in map.keys) {
        val value = map[key]
        if (value is String) {
            intent.putExtra(key, value)
        } else if (value is Boolean) {
            intent.putExtra(key, value)
        } else if (value is Int) {
            intent.putExtra(key, value)
        } else if (value is Parcelable) {
            intent.putExtra(key, value)
        }

    }
    context.startActivity(intent)
}
