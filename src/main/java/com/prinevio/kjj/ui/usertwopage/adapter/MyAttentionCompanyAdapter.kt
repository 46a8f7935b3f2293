/*
 * Binds a followed-company row: tag chips through a nested MarkerAdapter, a name and code chosen
 * by the types mode, a logo image or a text badge built from the company name, and a follow
 * toggle. The toggle's selected state comes from attentionType, which checks login and the shared
 * MainActivity.mEsIds. Tapping the toggle sends BehaviorRequest.attentionCompany, calls
 * UserConstans.saveOrRemove and then re-reads that state.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class MyAttentionCompanyAdapter(var mContext: Context) :
    BaseQuickAdapter<AttentionCompanyListBean, BaseViewHolder>(R.layout.item_my_attention_company) {
    /**
     * Naming mode: 1 shows companyName with a visible but blank code, and any other value prefers
     * stockCode and stockName.
     */
    private var types = 0

    /**
     * The toggle is selected only when the user is logged in and the global id list contains esId;
     * esId must parse as an Int because it goes through toInt.
     */
    private fun attentionType(attention: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            attention.setSelected(true)
        } else {
            attention.setSelected(false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
        try {
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvCode = helper.getView<TextView>(R.id.tv_code)
            val civLogo = helper.getView<CircleImageView>(R.id.civ_logo)
            val tvRoundLogo = helper.getView<TextView>(R.id.tv_roundLogo)
            val ivAttention = helper.getView<ImageView>(R.id.iv_attention)
            val rvTypes = helper.getView<RecyclerView>(R.id.rv_types)

            // A fresh MarkerAdapter is made on every bind, and a null or empty typesArr clears the
            // adapter so a recycled row drops its old chips.
            if (item.typesArr != null && item.typesArr.size > 0) {
                val mMarkerAdapter = MarkerAdapter(mContext)
                rvTypes.adapter = mMarkerAdapter
                mMarkerAdapter.setList(item.typesArr)
            } else {
                rvTypes.adapter = null
            }
            if (types == 1) {
                tvCode.visibility = View.VISIBLE
                tvName.text = item.companyName
                tvCode.text = ""
            } else {
                if (!TextUtils.isEmpty(item.stockCode)) {
                    tvCode.visibility = View.VISIBLE
                    tvCode.text = item.stockCode
                    tvName.text = item.stockName
                } else {
                    // INVISIBLE keeps the code's layout space, unlike GONE.
                    tvCode.visibility = View.INVISIBLE
                    tvName.text = item.companyName
                }
            }
            attentionType(ivAttention, item.esId.toString())
            // With a logo, ImgUtil also gets the badge view and the company name. Without one, the
            // badge shows at most the first four characters, so a six-character name shows its
            // first four.
            if (!TextUtils.isEmpty(item.logo)) {
                civLogo.visibility = View.VISIBLE
                tvRoundLogo.visibility = View.GONE
                ImgUtil.loadImageAndTextview(
                    mContext,
                    item.logo,
                    civLogo,
                    tvRoundLogo,
                    item.companyName,
                    14,
                    1
                )
            } else {
                civLogo.visibility = View.GONE
                tvRoundLogo.visibility = View.VISIBLE;
                if (!TextUtils.isEmpty(item.companyName)) {
                    if (item.companyName.length > 4) {
                        TextViewUtil.setTextBackColor1(
                            tvRoundLogo, item.companyName.subSequence(0, 4)
                                .toString(), 13
                        )
                    } else {
                        TextViewUtil.setTextBackColor1(tvRoundLogo, item.companyName, 13)
                    }
                }
            }
            // The tap is ignored on rapid double taps, and the icon is re-derived through
            // attentionType after saveOrRemove rather than simply flipped.
            ivAttention.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(item.esId.toString())) return@setOnClickListener
                    BehaviorRequest.attentionCompany(ivAttention, item.esId.toString())
                    UserConstans.saveOrRemove(item.esId)
                    attentionType(ivAttention, item.esId.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * convert reads types only while binding, so only rows bound after this call use the new mode
     * and the list needs a refresh to apply it.
     */
    fun setTypes(types: Int) {
        this.types = types;
    }
}
