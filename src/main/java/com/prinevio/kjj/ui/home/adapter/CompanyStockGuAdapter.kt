/*
 * Binds the shareholder cards of a company page. Each CompanyShareHolderBean fills a card with its
 * name, proportion, invest count, a tag row handed to MarkerAdapter and a coloured type label. The
 * label follows shareholderTypeCode and headSculpture when setIsListed received 1, and follows
 * ctype otherwise. convert reads that flag on every bind, so a change only reaches rows bound
 * after it is set. A tap on the card opens a detail screen chosen by infoType and by the text
 * inside infoId. When there is no detail to open, the tap shows the shareholder name in a
 * ToastContentDialog.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.dialog.ToastContentDialog
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean
import com.prinevio.kjj.utils.BehaviorRequest

/**
 * mContext is an Activity because the click handler starts detail activities from it directly.
 */
class CompanyStockGuAdapter(var mContext: Activity) : BaseQuickAdapter<CompanyShareHolderBean, BaseViewHolder>(R.layout.item_company_gudong) {
    private var company = ""

    //是否上市公司 1是
    private var isListeds=0
    override fun convert(holder: BaseViewHolder, item: CompanyShareHolderBean) {
        val llMain = holder.getView<LinearLayout>(R.id.linear_main)
        val mainLayoutParams = llMain.layoutParams as LinearLayout.LayoutParams
        //类型标签
        val itemLine = holder.getView<TextView>(R.id.item_line)
        val rv_nickname = holder.getView<RecyclerView>(R.id.rv_nickname)
        val tv_gd = holder.getView<TextView>(R.id.tv_gd)
        val txt_silver = holder.getView<TextView>(R.id.txt_silver)
        val position = holder.layoutPosition
        //处理第一个和最后一个的
        if (position == 0) {
            // Margins depend on position. With three items, row 0 gets a 10dp start margin, row 2
            // gets a 10dp end margin and row 1 gets a raw 5 pixel end margin. With a single item,
            // the first branch wins and only the start margin is set.
            mainLayoutParams.setMargins(context.dp2px(10f), 0, 0, 0)
        } else if (position == data.size - 1) {
            mainLayoutParams.setMargins(0, 0, context.dp2px(10f), 0)
        }else{
            mainLayoutParams.setMargins(0, 0, 5, 0)
        }

        tv_gd.text = item.showShareholderName
        // The first bind stores the view's original text size in a tag keyed by R.id.tv_gd. Every
        // later bind restores that size, which undoes the 15sp size a recycled view may carry from
        // a person row.
        val defaultNameSize = (tv_gd.getTag(R.id.tv_gd) as? Float) ?: tv_gd.textSize.also { tv_gd.setTag(R.id.tv_gd, it) }
        tv_gd.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameSize)
        val detialInfo = item.detialInfo
        if(detialInfo){
            tv_gd.setTextColor(context.getResources().getColor(R.color.color_222222))
        }else{
            tv_gd.setTextColor(context.getResources().getColor(R.color.color_222222))
        }
        holder.setText(R.id.txt_silver,item.proportion)
        holder.setText(R.id.tv_shareType,item.investCount.toString())
        // This overwrites the proportion set just above, so a null or empty proportion shows "--".
        if (!TextUtils.isEmpty(item.proportion)) {
            txt_silver.text = item.proportion
        } else {
            txt_silver.text = "--"
        }
        //标签
        val mlist = item.typesArr
        // A new MarkerAdapter is created on each bind. When there are no tags the adapter is
        // cleared, so a recycled row does not keep the previous item's tags.
        if (mlist != null && mlist.size > 0) {
            val adapter = MarkerAdapter(mContext)
            rv_nickname?.adapter = adapter
            adapter.setList(item.typesArr)
        } else {
            rv_nickname?.adapter = null
        }
        // In listed mode, code 1 is green, codes 2 and 3 are red, 4 is purple and 5 is blue. Null
        // or any other code is gray, and the label text always comes from headSculpture.
        if (isListeds == 1) {
            if (item.shareholderTypeCode != null && item.shareholderTypeCode == 1) {
                itemLine.setBackgroundResource(R.drawable.shape_green_66c1c9_2dp)
            } else if (item.shareholderTypeCode != null && item.shareholderTypeCode == 2) {
                itemLine.setBackgroundResource(R.drawable.shape_red_fd7674_2dp)
            }else if (item.shareholderTypeCode != null && item.shareholderTypeCode == 3) {
                itemLine.setBackgroundResource(R.drawable.shape_red_fd7674_2dp)
            }else if (item.shareholderTypeCode != null && item.shareholderTypeCode == 5) {
                itemLine.setBackgroundResource(R.drawable.shape_blue_6aaxef_2dp)
            }else if (item.shareholderTypeCode != null && item.shareholderTypeCode == 4) {
                itemLine.setBackgroundResource(R.drawable.shape_purple_bba0be_2dp)
            }else{
                itemLine.setBackgroundResource(R.drawable.shape_gray_ccc_2dp)
            }
            itemLine.text = item.headSculpture
        } else {
            // In unlisted mode, only ctype values 1, 2 and 3 set the label. For null or any other
            // value, the label keeps the text and background the view already had.
            if (item.ctype != null && item.ctype == 1) {
                itemLine.setText("公司")
                itemLine.setBackgroundResource(R.drawable.shape_green_66c1c9_2dp)
            } else if (item.ctype != null && item.ctype == 2) {
                itemLine.setBackgroundResource(R.drawable.shape_red_fd7674_2dp)
                tv_gd.setTextSize(15f)
                itemLine.setText("人物")
            }else if (item.ctype == 3){
                itemLine.setText("其它")
                itemLine.setBackgroundResource(R.drawable.shape_gray_ccc_2dp)
            }
        }
        llMain.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if(item.detialInfo){
                    // Without an infoId there is no target to open, so the name dialog is shown
                    // instead.
                    if(TextUtils.isEmpty(item.infoId)){
                        val toastDialog = ToastContentDialog(context as Activity,item.name)
                        toastDialog.show()
                    }else{
                        //1   公司  ，2 人物  3 其他
                        if(item.infoType!=null && item.infoType==1){
                            BehaviorRequest.requestCompanyDetail(context,"", item.infoId)
                        }else if(item.infoType!=null && item.infoType==2){
                            BehaviorRequest.requestPeopleDetail(context, item.infoId)
                        }else if(item.infoType!=null && item.infoType==3){
                            //基金
                            if(item.infoId.contains("baseProduct")){
                                // For infoType 3, the target is picked by which marker infoId
                                // contains: baseProduct, basePrivetProduct, baseBankProduct or
                                // baseBrokersProduct, checked in that order. If none matches, the
                                // tap does nothing.
                                BehaviorRequest.requestFundDetail(mContext, item.infoId,"")
                            }else if(item.infoId.contains("basePrivetProduct")){
                                //私募
                                val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                                intent.putExtra("infoId", item.infoId)
                                mContext.startActivity(intent)
                            }else if(item.infoId.contains("baseBankProduct")){
                                //银行
                                val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                                intent.putExtra("infoId", item.infoId)
                                // The bank and broker branches open the same activity. The type
                                // extra tells them apart: 1 here and 2 in the broker branch.
                                intent.putExtra("type", 1)
                                mContext.startActivity(intent)
                            }else if(item.infoId.contains("baseBrokersProduct")){
                                //券商
                                val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                                intent.putExtra("infoId", item.infoId)
                                intent.putExtra("type", 2)
                                mContext.startActivity(intent)
                            }
                        }else {
                            // A null infoType, or any value other than 1 to 3, falls back to the
                            // name dialog.
                            val toastDialog = ToastContentDialog(context as Activity,item.name)
                            toastDialog.show()
                        }
                    }
                }else{
                    val toastDialog = ToastContentDialog(context as Activity,item.name)
                    toastDialog.show()
                }
            }
        }
    }

    /**
     * The value is only stored here. Rows already on screen keep their old label until they are
     * bound again.
     */
    fun setIsListed(isListed:Int){
        isListeds=isListed
    }
    fun setCompany(compan: String) {
        company = compan
    }

}
