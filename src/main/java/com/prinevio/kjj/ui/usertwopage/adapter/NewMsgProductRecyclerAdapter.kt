/*
 * Binds the service-notification list with two row layouts: type 0 for dynamic alert messages and
 * type 1 for product messages. Both types build the message text into a SpannableStringBuilder.
 * When the message has a dynamic with keyword JSON, they deserialize it into KeyNameBean entries,
 * append the dynamic's own id, name and type, and hand the list and builder to TextSpanClicks. A
 * ClickableSpanTouchListener is set on the text view in that case. Type 0 rows also choose between
 * a title and a risk-text line, may show a bottom bar that opens PublicTrackerDetailsActivity, and
 * open PdfWebActivity from the risk text. Each type's binding runs inside a try/catch that prints
 * any exception.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TimeBeforeUtil
import org.jetbrains.anko.textColor

//系统消息=服务通知

class NewMsgProductRecyclerAdapter(var mContext: Context) : BaseMultiItemQuickAdapter<MeSystemMessageBean, BaseViewHolder>(null) {

    /**
     * Items report view type 0 or 1, which selects item_msg_content or item_product_msg_content.
     * convert branches on the same two values.
     */
    init {

        //第一种类型布局
        addItemType(0, R.layout.item_msg_content )
        //第二种类型布局
        addItemType(1, R.layout.item_product_msg_content )
    }


    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: MeSystemMessageBean) {
        // Any view type other than 0 or 1 falls to the empty else branch and binds nothing.
        when (helper.getItemViewType()) {
            0 -> {

                try{
                    val llYiBottom = helper.getView<LinearLayout>(R.id.ll_yiBottom)
                    val tvTitle = helper.getView<TextView>(R.id.tv_title)
                    val tvInfo = helper.getView<TextView>(R.id.tv_info)
                    val tvTime = helper.getView<TextView>(R.id.tv_time)
                    val tv_risktext = helper.getView<TextView>(R.id.tv_risktext)
                    val tv_yigoto = helper.getView<TextView>(R.id.tv_yigoto)
                    val tv_yinumber = helper.getView<TextView>(R.id.tv_yinumber)

                    //多条合并
                    if(item.dynamicNum > 1){
                        tvTitle.visibility = View.VISIBLE
                        tv_risktext.visibility = View.GONE
                    }else if(item.dynamicNum < 2){
                        // For a single dynamic, only sentenceType 1 shows the risk text. Every
                        // other case hides both the title and the risk text.
                        if(item.dynamic != null && item.dynamic.sentenceType != null && item.dynamic.sentenceType == 1){
                            tvTitle.visibility = View.GONE
                            tv_risktext.visibility = View.VISIBLE
                        }else{
                            tvTitle.visibility = View.GONE
                            tv_risktext.visibility = View.GONE
                        }

                    }else{
                        tvTitle.visibility = View.GONE
                        tv_risktext.visibility = View.GONE
                    }
                    // The bottom bar appears only for businessType 1 messages that carry a
                    // dynamic; every other row hides it.
                    if(item.businessType == 1 && item.dynamic != null){
                        llYiBottom.visibility = View.VISIBLE
                        var dateRiseStr = ""
                        if(!TextUtils.isEmpty(item.dynamic.oldDate)){
                            var oldDate = item.dynamic.oldDate
                            // The length check keeps substring(5, 10) inside the string. It takes
                            // characters 5 to 9, so a year-month-day value keeps its month-day
                            // part, with '-' turned into '/' before the suffix.
                            if(oldDate!!.length > 9) {
                                var subStringDate = item.dynamic.oldDate.substring(5, 10)
                                dateRiseStr = subStringDate.replace("-", "/") + "提示异动,"
                            }
                        }

                        // chgMax is shown with a percent sign. A positive value is colored red;
                        // zero or negative is colored green.
                        tv_yinumber.setText(item.dynamic.chgMax.toString() + "%")
                        if(item.dynamic != null && item.dynamic.chgMax > 0){
                            var red_FA2820 = ContextCompat.getColor(mContext, R.color.red_FA2820)
                            tv_yinumber.textColor = red_FA2820

                        }else{
                            var green_00A200 = ContextCompat.getColor(mContext, R.color.green_00A200)
                            tv_yinumber.textColor = green_00A200
                        }

                        // dateRiseStr stays empty when oldDate is missing or shorter than ten
                        // characters, so the text then starts with dateNum.
                        tv_yigoto.setText(dateRiseStr + item.dynamic.dateNum + "个交易日累计涨幅")
                        llYiBottom.setOnClickListener {
                            // Ignores a second tap that comes within DeviceUtils'
                            // fast-double-click window.
                            if (DeviceUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }

                                // The detail screen opens only when the message has a stock code.
                                // The dynamic's oldDate is passed as "time".
                                if(!TextUtils.isEmpty(item.stockCode)){
                                    val intent = Intent(mContext, PublicTrackerDetailsActivity::class.java)
                                    intent.putExtra("time", item.dynamic.oldDate)
                                    intent.putExtra("code", item.stockCode)
                                    mContext.startActivity(intent)
                                }

                        }

                    }else{
                        llYiBottom.visibility = View.GONE
                    }

                    if(!TextUtils.isEmpty(item.createTime)){
                        // createTime is parsed into a Date and shown in the relative form returned
                        // by TimeBeforeUtil.friendlyTime.
                        tvTime.setText(TimeBeforeUtil.friendlyTime(DateUtil.stringToDate(item.createTime)))
                    }

                    var mBuilder: SpannableStringBuilder? = null

                    val moduleName: String? = item.content
                    var info: String? = null

                    // A null or empty content leaves mBuilder null, and tvInfo is then cleared.
                    if(!TextUtils.isEmpty(moduleName)){
                        info =  item.content
                        mBuilder = SpannableStringBuilder(info)
                    }

                    if(item.dynamic != null){
                        var dynamic = item.dynamic

                        // The touch listener is attached whenever a dynamic exists, even when no
                        // keyword JSON is present.
                        tvInfo.setOnTouchListener(ClickableSpanTouchListener())

                        var keywordInfos: ArrayList<KeyNameBean>

                        if(!TextUtils.isEmpty(item.dynamic.keywordInfoArr)) {
                            // The parsed list gets the dynamic's own infoId, infoName and infoType
                            // appended, so that subject is passed along with the other keywords.
                            // This only happens when there is content to mark, since a null
                            // builder skips the step.
                            keywordInfos = JsonUtils.deserialize(item.dynamic.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type)
                            if (mBuilder != null) {
                                keywordInfos.add(
                                    KeyNameBean(
                                        dynamic.infoId,
                                        dynamic.infoName,
                                        dynamic.infoType
                                    )
                                )
                                TextSpanClicks(mContext, keywordInfos, mBuilder)
                            }

                        }

                    }


                    // trim drops leading and trailing whitespace from the built text. A null
                    // builder sets an empty string.
                    tvInfo.text = mBuilder?.trim() ?: ""

                    // The listener is set on every type 0 row, even when the risk text is hidden.
                    tv_risktext.setOnClickListener {
                        //点击事件
                        if(DeviceUtils.isFastDoubleClick()){
                            return@setOnClickListener
                        }
                        // Taps are ignored when the dynamic has no file URL. Otherwise
                        // PdfWebActivity opens with the sentence as its title and fileUrl as
                        // "pdfurl".
                        if(TextUtils.isEmpty(item.dynamic.fileUrl)){
                            return@setOnClickListener
                        }
                        var intent = Intent(context, PdfWebActivity::class.java)
                        intent.putExtra("title", item.dynamic.sentence)
                        intent.putExtra("pdfurl", item.dynamic.fileUrl)
                        mContext.startActivity(intent)
                    }

                } catch (e:Exception){
                    e.printStackTrace()
                }





            }

            // Product rows take their title from msgTypeDesc and skip the risk-text and bottom-bar
            // logic used by type 0.
            1 -> {
                try{
                    val tvTitle = helper.getView<TextView>(R.id.tv_title)
                    val ivImg = helper.getView<ImageView>(R.id.iv_img)
                    val tvInfo = helper.getView<TextView>(R.id.tv_info)
                    val tvTime = helper.getView<TextView>(R.id.tv_time)


                    tvTitle.setText(item.msgTypeDesc)

                    // The icon is loaded by Glide only for a non-empty URL; otherwise the
                    // ImageView is hidden, so a recycled row does not show a stale image.
                    if(!TextUtils.isEmpty(item.msgTypeIcon)){
                        ivImg.visibility = View.VISIBLE
                        Glide.with(mContext!!)
                            .load(item.msgTypeIcon)
                            .into(ivImg)
                    }else{
                        ivImg.visibility = View.GONE
                    }

                    if(!TextUtils.isEmpty(item.createTime)){
                        tvTime.setText(TimeBeforeUtil.friendlyTime(DateUtil.stringToDate(item.createTime)))
                    }

                    var mBuilder: SpannableStringBuilder? = null

                    val moduleName: String? = item.content
                    var info: String? = null

                    // A null or empty content leaves mBuilder null, and tvInfo is then cleared.
                    if(!TextUtils.isEmpty(moduleName)){
                        info =  item.content
                        mBuilder = SpannableStringBuilder(info)
                    }

                    if(item.dynamic != null){
                        var dynamic = item.dynamic

                        // Same keyword handling as type 0: the touch listener is set whenever a
                        // dynamic exists, and TextSpanClicks runs only when both the keyword JSON
                        // and the content are non-empty.
                        tvInfo.setOnTouchListener(ClickableSpanTouchListener())

                        var keywordInfos: ArrayList<KeyNameBean>

                        if(!TextUtils.isEmpty(item.dynamic.keywordInfoArr)) {
                            keywordInfos = JsonUtils.deserialize(item.dynamic.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type)
                            if (mBuilder != null) {
                                keywordInfos.add(
                                    KeyNameBean(
                                        dynamic.infoId,
                                        dynamic.infoName,
                                        dynamic.infoType
                                    )
                                )
                                TextSpanClicks(mContext, keywordInfos, mBuilder)
                            }

                        }

                    }


                    // Trimmed content, or an empty string when the content was null or empty.
                    tvInfo.text = mBuilder?.trim() ?: ""

                } catch (e:Exception){
                    // An exception part-way leaves the fields already set and skips the rest.
                    e.printStackTrace()
                }

            }
            else -> {
            }
        }
    }
}
