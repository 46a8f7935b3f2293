/*
 * Binds a list of MainHotCompanyBean items into cards inflated from jiujing_todayhot_item_new.
 * Each card shows a company avatar, the company name, the dynamic sentence text, the publish time,
 * and monitor and collect icons. refreshData swaps the whole list and rebinds every card, and
 * onBindViewHolder does all the per-card work. Content text is first set in full. A one-shot
 * global-layout listener then trims it to three lines and adds a clickable "...更多" tail.
 * layoutListeners remembers each content view's pending listener, so a recycled view drops the
 * stale one before a new one is added.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.collectType
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

//语录banner的adapter
class KJJHotListBannerAdapter(
    val mContext: Context,
    private var dataList: List<MainHotCompanyBean>
) : RecyclerView.Adapter<KJJHotListBannerAdapter.ViewHolder>() {
    /**
     * Keyed by the content TextView, so a recycled holder can find and detach the listener
     * registered by its previous bind.
     */
    private val layoutListeners = HashMap<TextView, ViewTreeObserver.OnGlobalLayoutListener>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Keeps the passed list reference as is. notifyDataSetChanged makes every visible card rebind
     * from it.
     */
    fun refreshData(newDataList: List<MainHotCompanyBean>) {
        dataList = newDataList
        notifyDataSetChanged() // 刷新整个数据集
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter position is used directly as the list index, which stays in range because
        // getItemCount reports dataList.size.
        val realIndex = position
        val bean = dataList[realIndex] // 获取对应的数据

        //第一项额外留出左边距
        val layoutParams = holder.ll_item.layoutParams as RecyclerView.LayoutParams
        // The first card gets 10dp on both sides and every later card only 10dp on the right, so
        // the gaps between cards stay 10dp.
        if (holder.layoutPosition == 0) {
            layoutParams.setMargins(dp2px(mContext, 10f), 0, dp2px(mContext, 10f), 0)
        } else {
            layoutParams.setMargins(0, 0, dp2px(mContext, 10f), 0)
        }

        //人物名称
        if (bean.poeple != null) {
            // The name line is filled but kept hidden. When poeple is null, this view is not
            // touched, so a recycled card keeps its earlier text and visibility.
            holder.tv_peopleName.text = bean.poeple!!.name + " (" + bean.poeple!!.descr + ")"
            holder.tv_peopleName.visibility = View.GONE
        }
        //语句和公司信息

        val string = bean.dynamicDesc

        // dynamicDesc is shown in tv_sentenceNum even when it is empty.
        holder.tv_sentenceNum.text = string
        if (bean.company != null) {


            // With a logo, the image view is shown, and a text fallback goes to ImgUtil. The
            // fallback is shortName, else companyName, else empty.
            if (!TextUtils.isEmpty(bean.company!!.logo)) {
                holder.iv_head.visibility = View.VISIBLE
                holder.tv_head.visibility = View.GONE
                var imgName = ""
                imgName = if (!TextUtils.isEmpty(bean.company!!.shortName)) {
                    bean.company!!.shortName
                } else if (!TextUtils.isEmpty(bean.company!!.companyName)) {
                    bean.company!!.companyName
                } else {
                    ""
                }
                // Fallback text is cut to four characters, so a six-character name keeps only its
                // first four.
                if (!TextUtils.isEmpty(imgName) && imgName.length > 4) {
                    imgName = imgName.substring(0, 4)
                }
                ImgUtil.loadImageAndTextview(
                    mContext,
                    bean.company!!.logo,
                    holder.iv_head,
                    holder.tv_head,
                    imgName,
                    13,
                    1
                )
            } else {
                // Without a logo, only the text avatar is shown. shortName is used in full, but
                // companyName is cut to four characters.
                holder.iv_head.visibility = View.GONE
                holder.tv_head.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(bean.company!!.shortName)) {
                    TextViewUtil.setTextBackColor1(holder.tv_head, bean.company!!.shortName, 13);
                } else {
                    var imgName = bean.company!!.companyName
                    if (!TextUtils.isEmpty(imgName) && imgName.length > 4) {
                        imgName = imgName.substring(0, 4)
                    }
                    TextViewUtil.setTextBackColor1(holder.tv_head, imgName, 13);
                }
            }

            //公司名称
            var stockCode = bean.company!!.stockCode
            // With a stock code the name reads "stockName(stockCode)". Otherwise the plain
            // companyName is shown.
            if (!TextUtils.isEmpty(stockCode)) {
                stockCode = bean.company!!.stockCode
                holder.tv_name.text = bean.company!!.stockName + "(" + stockCode + ")"
            } else {
                holder.tv_name.text = bean.company!!.companyName
            }
        }

        //内容
        layoutListeners.remove(holder.tv_content)?.let {
            // Removing the old listener matters because its closure holds the previous item's
            // text. If it fired after this bind, it would write that old text back into the
            // recycled view.
            holder.tv_content.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // When dynamic is null, tv_content keeps whatever text it already had.
        if (bean.dynamic != null){
            val showTxt =
                DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(mContext, bean.dynamic!!)
            // The full text is set first so the layout pass can measure how many lines it really
            // takes.
            holder.tv_content.text = showTxt
            //增加了点击事件。要在对应控件也增加处理
            holder.tv_content.movementMethod = LinkMovementMethod.getInstance()


            //等布局完成后再截断超过3行的内容
            holder.tv_content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // The listener detaches itself before changing the text. Setting the text
                    // triggers another layout pass, which would otherwise run this callback again.
                    holder.tv_content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layout = holder.tv_content.layout
                    val lineCount = layout.lineCount //总的行数

                    // Lines are numbered from 0, so index 3 is the fourth line, and only text that
                    // reaches a fourth line is trimmed.
                    if (lineCount > 3) {//超过3行
                        LogUtil.d("lastLine " + lineCount)
                        val start = layout.getLineStart(3)
                        val end = layout.getLineEnd(3)

                        // endLine is the end of the last line, which is the end of all the
                        // laid-out text.
                        val endLine = layout.getLineEnd(layout.lineCount-1)


                        LogUtil.d("lastLineStart = $start lastLineEnd = $end stringLength = ${showTxt.length} endLine = $endLine")




                        //拼接的string
                        val replaceStr = "...更多"

                        //点击“更多”的处理
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            // Tapping the tail only shows a toast with the tail text.
                            override fun onClick(widget: View) {
                                ToastUtils.showShort("点击了：" + replaceStr)
                            }

                            // The tail is drawn in color_378EE1 without an underline, on top of
                            // the default link paint.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(mContext, R.color.color_378EE1)
                                ds.isUnderlineText = false
                            }
                        }



                        //截断到前3行并拼接“...更多”
                        val cut = maxOf(0, start - 5)
                        // cut backs up five characters from the fourth line's start to leave room
                        // for the five-character tail, and maxOf keeps it from going below 0. For
                        // example, if the fourth line starts at 120, then cut is 115. Everything
                        // from 115 to endLine is replaced in place in showTxt.
                        showTxt.replace(cut, endLine,replaceStr)

                        // "...更多" is five characters long, so after the replace it sits exactly at
                        // cut until cut + 5 (115 to 120 in the example), and the span covers
                        // only that text.
                        showTxt.setSpan(clickableSpan, cut, cut + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // The edited text is set again so the view shows it. The movement method
                        // is reapplied so both the original spans and the tail stay clickable.
                        holder.tv_content.text = showTxt
                        holder.tv_content.movementMethod = LinkMovementMethod.getInstance()
                    }

                }
            }.also { layoutListeners[holder.tv_content] = it })

        }




        // Time is only written when publishTime is non-empty. Otherwise the recycled view keeps
        // its earlier time.
        if (!TextUtils.isEmpty(bean.dynamic?.publishTime)) {
            holder.tv_time.text = DateUtil.timeToNewType(bean.dynamic!!.publishTime)
        }
        // The monitor icon state is set from the company's esId, and is skipped when there is no
        // company.
        bean.company?.let { monitorType(holder.iv_monitor, it.esId.toString(), 1) }

        //收藏的选中
        bean.dynamic?.let { collectType(holder.iv_collection, it.id.toString()) }
        //收藏语句
        holder.iv_collection.setOnClickListener {
            // Repeated fast taps are ignored. The collect request, saving the id locally and the
            // icon refresh all happen inside the callback given to needLoginJump.
            if (!DeviceUtils.isFastDoubleClick() && bean.dynamic != null) {
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.dynamicCollect(bean.dynamic!!.id.toString())
                        UserConstans.collectSaveId(bean.dynamic!!.id)
                        // collectType runs again after the id is saved, so the icon reflects the
                        // new collected state.
                        collectType(holder.iv_collection, bean.dynamic!!.id.toString())
                    }

                })
            }
        }


        // The whole card opens company detail by companyName and infoId. Taps are ignored when
        // company is null or come too fast.
        holder.ll_item.setOnClickListener {

            if (!DeviceUtils.isFastDoubleClick() && bean.company != null) {
                BehaviorRequest.requestCompanyDetail(
                    mContext,
                    bean.company!!.companyName,
                    bean.company!!.infoId
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.jiujing_todayhot_item_new, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up every child view once per inflated card, so binding does not repeat the
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)
        val iv_head: ImageView = itemView.findViewById(R.id.iv_head)
        val tv_head: TextView = itemView.findViewById(R.id.tv_head)
        val tv_name: TextView = itemView.findViewById(R.id.tv_companyname)
        val tv_peopleName: TextView = itemView.findViewById(R.id.tv_peopleName)
        val tv_content: TextView = itemView.findViewById(R.id.tv_content)
        val tv_text: TextView = itemView.findViewById(R.id.tv_text)
        val tv_time: TextView = itemView.findViewById(R.id.tv_time)
        val rv_marker: RecyclerView = itemView.findViewById(R.id.rv_marker)
        val tv_sentenceNum: TextView = itemView.findViewById(R.id.tv_sentenceNum)
        val tv_seeTenMore: TextView = itemView.findViewById(R.id.tv_seeTenMore)
        val iv_monitor: ImageView = itemView.findViewById(R.id.iv_monitor)
        val iv_collection: ImageView = itemView.findViewById(R.id.iv_collect)
        val iv_share: ImageView = itemView.findViewById(R.id.iv_share)


    }

}
