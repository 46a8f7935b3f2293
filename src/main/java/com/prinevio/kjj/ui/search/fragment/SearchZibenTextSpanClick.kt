/*
 * Defines a clickable text span that, on tap, reads the KeyNameBean at a fixed position and routes
 * on its infoType. Type 1 calls requestCompanyDetail, type 2 calls requestPeopleDetail, and type 3
 * picks a product screen from a marker in infoId. The span is drawn in a fixed color without
 * underline.
 */
package com.prinevio.kjj.ui.search.fragment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest

//处理点击后跳转到信息详情界面
class SearchZibenTextSpanClick: ClickableSpan {
    private var listZiben: List<KeyNameBean>? = null
    /**
     * Must be a valid index into listZiben, or every click throws when the item is read.
     */
    private var position: Int = 0
    private var mFragment: SearchZibenFragment

    constructor(
        listZiben: List<KeyNameBean>,
        position: Int,
        fragment: SearchZibenFragment
    ) {
        this.listZiben = listZiben
        this.position = position
        this.mFragment = fragment
    }


    override fun onClick(widget: View) {
        // Taps for which isFastDoubleClick reports true are ignored.
        if (!DeviceUtils.isFastDoubleClick()) {
            when {
                // An infoType other than 1, 2 or 3 matches no branch, so the tap does nothing.
                listZiben!!.get(position).infoType == 1 -> {
                    BehaviorRequest.requestCompanyDetail(
                        mFragment.mContext,
                        listZiben!!.get(position).infoName, listZiben!!.get(position).infoId
                    );
                }
                listZiben!!.get(position).infoType == 2-> {
                    BehaviorRequest.requestPeopleDetail(
                        mFragment.mContext,
                        listZiben!!.get(position).infoId
                    )
                }
                listZiben!!.get(position).infoType== 3-> {
                    // infoId is asserted non-null here. An id containing both markers takes this
                    // first branch, and one containing neither does nothing.
                    if (listZiben!!.get(position).infoId!!.contains("baseProduct")) {
                        //公募产品
                        BehaviorRequest.requestFundDetail(
                            mFragment.context,
                            listZiben!!.get(position).infoId, ""
                        )
                    } else if (listZiben!!.get(position).infoId!!.contains("basePrivetProduct")) {
                        //私募产品
                        val mIntent = Intent(mFragment.mContext, SimuProductDetailsActivity::class.java)
                        // The detail screen receives the id under the key "infoId".
                        mIntent.putExtra("infoId", listZiben!!.get(position).infoId)
                        mFragment.mActivity.startActivity(mIntent)
                    }

                }
            }

        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call runs first so that the color and underline set below override the default
        // link styling.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(mFragment.mActivity,R.color.color_378EE1)
        ds.isUnderlineText = false
    }

}
