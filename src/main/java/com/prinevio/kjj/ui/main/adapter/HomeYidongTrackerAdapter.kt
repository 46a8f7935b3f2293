/*
 * Binds each HomeTrackerBean row of a home-screen list: company name and code, a cumulative change
 * shown as a percentage and colored by its sign, a trading-day count, a level description and a
 * month/day date. The row's position, not its data, picks the background and rank icon. Tapping
 * the row opens PublicTrackerDetailsActivity with the stock code and oldDate. Tapping the name
 * hands stockCode to BehaviorRequest.requestCompanyDetail2. All binding runs inside one try block,
 * so a failing row only prints a stack trace.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity
import com.prinevio.kjj.ui.home.SentenceDetailsDialogActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.openSentenceDetail

import org.jetbrains.anko.textColor

/**
 * 首页--- 龙耳警报
 */
class HomeYidongTrackerAdapter(var mContext: Context) :
    BaseQuickAdapter<HomeTrackerBean, BaseViewHolder>(R.layout.home_yidong_tracker_item) {

    /**
     * BaseQuickAdapter calls this for every row it shows, reusing views, so each branch below sets
     * every view it touches; otherwise a recycled row would keep the previous row's background,
     * icon or text.
     */
    override fun convert(holder: BaseViewHolder, bean: HomeTrackerBean, ) {
        try {
            val ll_all = holder.getView<LinearLayout>(R.id.ll_companytag)

            val tv_company_name = holder.getView<TextView>(R.id.tv_company_name)
            //stock code
            val tv_stockcode = holder.getView<TextView>(R.id.tv_stockcode)

            //日期
            val tv_date = holder.getView<TextView>(R.id.tv_date)

            //异常级别
            val tv_abnormal_level = holder.getView<TextView>(R.id.tv_abnormal_level)

            val iv_abnormal_show_level = holder.getView<ImageView>(R.id.img_abnormal_track_index)
            //n个交易日
            val tv_jiaoyi = holder.getView<TextView>(R.id.tv_jiaoyi)
            //累计异动
            val tv_abnormal = holder.getView<TextView>(R.id.tv_abnormal)

            // Position 0 gets the tinted background and the first icon, position 1 a white
            // background and the second icon, and every later row (e.g. position 2 or 7) a white
            // background and the third icon.
            if (holder.layoutPosition == 0) {
                ll_all.setBackground(ContextCompat.getDrawable(mContext, R.color.color_FFFBF2))
                iv_abnormal_show_level.setImageResource(R.mipmap.shouye_abnormal_track_index_01)
            } else {
                ll_all.setBackground(ContextCompat.getDrawable(mContext, R.color.white))
                if (holder.layoutPosition == 1) {
                    iv_abnormal_show_level.setImageResource(R.mipmap.shouye_abnormal_track_index_02)
                } else {
                    iv_abnormal_show_level.setImageResource(R.mipmap.shouye_abnormal_track_index_03)
                }
            }


            tv_abnormal.setText(bean.chgMax.toString())

            // Only values above zero are red, so a chgMax of 0 shows green along with negatives;
            // e.g. 3.5 is red and -1.2 is green.
            if (bean.chgMax > 0) {
                tv_abnormal.textColor = ContextCompat.getColor(mContext, R.color.red_FA2820)
            } else {
                tv_abnormal.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
            }
            //异动交易日
            tv_jiaoyi.setText("${bean.dateNum}个交易日")
            //累计异动
            tv_abnormal.setText("${bean.chgMax}%")
            //异动级别
            tv_abnormal_level.setText(bean.abnormalDesc)

            // oldDate is also sent unchanged as the "time" extra when the row is tapped.
            val datetime = bean.oldDate
            // The date must have at least 10 characters. substring(5, 10) takes characters 5 to 9,
            // so "yyyy-MM-dd..." becomes "MM-dd" and is shown as "MM/dd". For an empty or shorter
            // value the date view is cleared.
            if (!TextUtils.isEmpty(datetime) && datetime!!.length > 9) {
                val timeS = datetime.substring(5, 10)
                tv_date.setText(timeS.replace("-", "/"))
            } else {
                tv_date.setText("")
            }

            //公司名称
            if (!TextUtils.isEmpty(bean.stockCode)) {
                tv_company_name.setText(bean.stockName)
                tv_stockcode.setText(bean.stockCode)
            } else {
                tv_company_name.setText(bean.stockName)
                tv_stockcode.setText("")
            }
            //点击去龙耳警报
            ll_all.setOnClickListener {
                // When DeviceUtils.isFastDoubleClick() returns true the tap is dropped.
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                jumpYiDetail(bean)
            }

            //进入公司详情
            tv_company_name.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                jumpCompany(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only stockCode is passed, and it may be empty for rows that show no code.
     */
    private fun jumpCompany(bean: HomeTrackerBean) {
        BehaviorRequest.requestCompanyDetail2(mContext, bean.stockCode)

    }

    /**
     * 跳转至龙耳警报详情
     */
    private fun jumpYiDetail(bean: HomeTrackerBean){
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // The detail screen gets two string extras, "code" from stockCode and "time" from oldDate.
        val intent = Intent(mContext, PublicTrackerDetailsActivity::class.java)
        intent.putExtra("code", bean.stockCode)
        intent.putExtra("time", bean.oldDate)
        mContext.startActivity(intent)
    }

    /**
     * 查看更多详情
     */
    private fun seeMoreDetail(
        sentenceDetailBean: MainHotCompanyBean,
        code: String
    ) {
        val bean: CompanyDetailSentenceBean = sentenceDetailBean.dynamic
        val params = HashMap<String, String>()
        params["eventId"] = bean.eventId.toString()
        if (bean.sentenceType == null || bean.sentenceType != 4) {
            if (bean.sentenceType == null || bean.sentenceType != 5) {
                if (bean.sentenceType == null || bean.sentenceType != 6) {
                    if (bean.sentenceType == null || bean.sentenceType != 2) {
                        if (bean.sentenceType == null || bean.sentenceType != 3) {
                            //其余的点击直接进入详情
                            val intent =
                                Intent(mContext, SentenceDetailsDialogActivity::class.java)
                            intent.putExtra("sentence_detail", JsonUtils.serialize(sentenceDetailBean))
                            mContext.startActivity(intent)
                            return
                        }
                    }
                    //股东相关
                    params["shareholderType"] = bean.sentenceType.toString()
                    BehaviorRequest.requestTenHolderShareList(
                        mContext,
                        bean.infoName + "(" + code + ") " + bean.sentence,
                        params
                    )
                } else {
                    BehaviorRequest.requestLTTenHolderShareList(
                        mContext,
                        bean.infoName + "(" + code + ") " + bean.sentence,
                        params
                    )
                }
            } else {
                openSentenceDetail(mContext, bean.id.toString())
            }
        } else {
            BehaviorRequest.requestAgentResearchShareList(
                mContext,
                bean.infoName + "(" + code + ") " + bean.sentence,
                params
            )
        }
    }



}
