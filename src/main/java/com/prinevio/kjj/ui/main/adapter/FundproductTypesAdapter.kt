/*
 * Binds ranked fund rows, each pairing a fund product with an optional dynamic sentence. convert
 * reads the shared type flag set through setType to pick rising red or falling green rank icons
 * for the first five positions. It also fills the net value, growth and code text and wires three
 * taps: the collect icon through a login gate, the sentence to the dynamic, and the row to fund or
 * private-product details. collectType works out the collect icon state from login status and
 * MainActivity.mEventIds.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Intent
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

class FundproductTypesAdapter(var mContext: Context) :
    BaseQuickAdapter<MainFundTodayBean, BaseViewHolder>(R.layout.item_type_fundproduct_new) {
    /**
     * Ranking direction read by convert: 0 selects the rising red rank icons, and any other value
     * selects the falling green ones.
     */
    private var type = 0

    init {
        // Registers tv_checkDetail so taps on it reach the adapter's child-click listener set by
        // its owner.
        addChildClickViewIds(R.id.tv_checkDetail)
    }

    override fun convert(helper: BaseViewHolder, item: MainFundTodayBean) {
        try {
            val ivNum = helper.getView<ImageView>(R.id.iv_num)
            val fundproductName_tv = helper.getView<TextView>(R.id.fundproductName_tv)
            val tv_unitRate = helper.getView<TextView>(R.id.tv_unitRate)
            val tv_growth = helper.getView<TextView>(R.id.tv_growth)
            // Saves the layout's original text colors once per view, keyed by the view's own id. A
            // recycled row with no ratio can then restore them in the fallback below, after an
            // earlier bind painted the view red or green.
            if (tv_growth.getTag(R.id.tv_growth) == null) tv_growth.setTag(R.id.tv_growth, tv_growth.textColors)
            val code_tv = helper.getView<TextView>(R.id.code_tv)
            val itemLl = helper.getView<LinearLayout>(R.id.itemLl)
            val ivCollect = helper.getView<ImageView>(R.id.iv_collect)
            val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            // Reset for recycled holders: position 4 hides this divider, and a reused view would
            // otherwise keep it hidden.
            lineBottom.visibility = View.VISIBLE

            // Positions 0 to 4 get a numbered rank image. For example, position 2 with type 0
            // shows the red third icon, and with type 1 the green one. Other positions set no
            // image here.
            when (helper.adapterPosition) {
                0 -> if (type == 0) {
                    ivNum.setImageResource(R.mipmap.ic_rise_red_one)
                } else {
                    ivNum.setImageResource(R.mipmap.ic_fall_green_one)
                }
                1 -> if (type == 0) {
                    ivNum.setImageResource(R.mipmap.ic_rise_red_two)
                } else {
                    ivNum.setImageResource(R.mipmap.ic_fall_green_two)
                }
                2 -> if (type == 0) {
                    ivNum.setImageResource(R.mipmap.ic_rise_red_three)
                } else {
                    ivNum.setImageResource(R.mipmap.ic_fall_green_three)
                }
                3 -> if (type == 0) {
                    ivNum.setImageResource(R.mipmap.ic_rise_red_four)
                } else {
                    ivNum.setImageResource(R.mipmap.ic_fall_green_four)
                }
                4 -> {
                    if (type == 0) {
                        ivNum.setImageResource(R.mipmap.ic_rise_red_five)
                    } else {
                        ivNum.setImageResource(R.mipmap.ic_fall_green_five)
                    }
                    // The fifth row is the last ranked one, so its bottom divider is hidden but
                    // still takes up space.
                    lineBottom.visibility = View.INVISIBLE
                }
            }

            val fundProduct = item.fundProduct
            val dynamic = item.dynamic
            if (fundProduct != null) {
                fundproductName_tv.text = fundProduct.fundName
                // unitNetValue is turned into a string with a safe call, so a null value reaches
                // isEmpty as null and shows the placeholder.
                if (!TextUtils.isEmpty(fundProduct.unitNetValue?.toString())) {
                    tv_unitRate.text = "" + fundProduct.unitNetValue
                } else {
                    tv_unitRate.text = "--"
                }
                if (!TextUtils.isEmpty(fundProduct.unitNetValueRatio)) {
                    // The sign is judged from the text: "-0.52%" contains a minus and is drawn
                    // green, while "1.3%" is drawn red.
                    if (fundProduct.unitNetValueRatio.contains("-")) {
                        tv_growth.text = "" + fundProduct.unitNetValueRatio
                        tv_growth.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.green_00A200
                            )
                        )
                    } else {
                        tv_growth.text = "" + fundProduct.unitNetValueRatio
                        tv_growth.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.red_FA2820
                            )
                        )
                    }
                } else {
                    tv_growth.text = "--"
                    // Restores the color saved at the top of convert.
                    tv_growth.setTextColor(tv_growth.getTag(R.id.tv_growth) as ColorStateList)
                }
                // Code and type are joined with four spaces, so code ABC and type X give "ABC
                // X".
                code_tv.text = fundProduct.fundCode + "    " + fundProduct.fundType

            }

            if (dynamic != null) {
                tvSentence.text =
                    DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(context, dynamic)
                // LinkMovementMethod lets clickable spans inside the generated sentence receive
                // taps.
                tvSentence!!.movementMethod = LinkMovementMethod.getInstance()
                tvTime.text = DateUtil.timeToNewType(dynamic.publishTime)
                // The dynamic id is passed as a string and parsed back to Int inside collectType.
                collectType(ivCollect, "" + dynamic.dynamicId)
                ivCollect.setOnClickListener {
                    // Rapid repeat taps are dropped before the login gate is consulted.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        needLoginJump(mContext, object : NeedLoginListener {
                            // After the collect request and the local id save, the icon is worked
                            // out again rather than toggled directly.
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(dynamic.dynamicId.toString())
                                UserConstans.collectSaveId(dynamic.dynamicId)
                                collectType(ivCollect, "" + dynamic.dynamicId)
                            }

                        })
                    }
                }
            } else {
                // Clears everything the dynamic branch set, so a recycled holder shows no stale
                // sentence, time, selected icon or click handler.
                tvSentence.text = ""
                tvTime.text = ""
                ivCollect.isSelected = false
                ivCollect.setOnClickListener(null)
            }

            // Set even when dynamic is null, in which case the null is passed on to the jump tool.
            tvSentence.setOnClickListener {
                DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(
                    mContext,
                    dynamic
                )
            }

            itemLl.setOnClickListener {
                // Rows without a product or infoId ignore the tap.
                val infoId = item.fundProduct?.infoId ?: return@setOnClickListener
                // An infoId containing "baseProduct" goes through the fund detail request. Any
                // other id opens SimuProductDetailsActivity with the id under the "infoId" extra.
                if (infoId.contains("baseProduct")) {
                    BehaviorRequest.requestFundDetail(context, infoId, "")
                } else {
                    val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", infoId)
                    mContext.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Any exception while binding is only printed, so the row keeps whatever views were
            // set before the failure.
            e.printStackTrace()
        }
    }


    private fun collectType(ivCollect: ImageView, infoId: String) {
        // Selected only when the user is logged in and the parsed id is in MainActivity.mEventIds.
        // Otherwise the icon is unselected, so logging out deselects it on the next bind.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(infoId.toInt())) {
            ivCollect.isSelected = true
        } else {
            ivCollect.isSelected = false
        }
    }

    /**
     * Only stores the flag; rows already bound keep their icons until they are bound again.
     */
    fun setType(types: Int) {
        type = types
    }
}
