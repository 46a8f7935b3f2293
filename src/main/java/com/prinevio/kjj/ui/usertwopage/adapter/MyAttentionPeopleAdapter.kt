/*
 * Binds each followed person to a row with their name, company, marker tags, an avatar and a
 * follow toggle. convert runs on every bind of a recycled holder, so it resets the marker adapter,
 * the avatar visibility and the toggle's selected state each time. The toggle's state comes from
 * attentionType, which checks login status and the shared MainActivity.mEsIds set. A tap sends the
 * follow request, calls UserConstans.saveOrRemove, then calls attentionType again to redraw the
 * icon.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

/**
 *    我关注的人
 */
class MyAttentionPeopleAdapter(mContext: Context) : BaseQuickAdapter<AttentionCompanyListBean,BaseViewHolder>(
        R.layout.item_my_attention_people,null) {
    /**
     * Context from the constructor, used to build each row's MarkerAdapter.
     */
    var mContext:Context
    init {
        this.mContext=mContext
    }

    /**
     * An exception while binding stops the rest of this row's setup and is only printed, so views
     * after the failing step keep what the recycled holder showed before.
     */
    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
        try {
            var ll_item=helper.getView<LinearLayout>(R.id.ll_item)
            var tvName=helper.getView<TextView>(R.id.tv_name)
            var tvCompanyName=helper.getView<TextView>(R.id.tv_company_name)
            var ivHead=helper.getView<CircleImageView>(R.id.iv_head)
            var tvHeadText=helper.getView<TextView>(R.id.tv_head_text)
            var ivAttention=helper.getView<ImageView>(R.id.iv_attention)
            var rvMarkers=helper.getView<RecyclerView>(R.id.rv_markers)
            // A new MarkerAdapter is attached only when typesArr has entries. With a null or empty
            // list, rvMarkers has its adapter cleared.
            if (item.typesArr!=null&&item.typesArr.size>0){
                var mMarkerAdapter=MarkerAdapter(mContext)
                rvMarkers.adapter=mMarkerAdapter
                mMarkerAdapter.setList(item.typesArr)
            }else{
                rvMarkers.adapter=null
            }
            tvName.text = item.persionName
            tvCompanyName.text = item.companyName

            attentionType(ivAttention,item.esId.toString())

            // Exactly one of ivHead and tvHeadText is visible after each bind: the image when
            // headImg is non-empty, the text placeholder otherwise.
            if (!TextUtils.isEmpty(item.headImg)){
                ivHead.visibility = View.VISIBLE
                tvHeadText.visibility = View.GONE
                //加载头像
                Glide.with(context)
                    .load(item.headImg)
                    .error(R.mipmap.ic_no_head)
                    .into(ivHead)
            }else{
                ivHead.visibility = View.GONE
                tvHeadText.visibility = View.VISIBLE
                // The placeholder text is set only when persionName is non-empty, and its text
                // comes from persionName.
                if (!TextUtils.isEmpty(item.persionName)){
                    TextViewUtil.setTextBackColor(tvHeadText,item.persionName)
                }
            }

            // The listener is replaced on each bind and captures this row's item, so a tap acts on
            // the entry currently bound.
            ivAttention.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()){
                    if (!TextUtils.isEmpty(item.esId.toString())){
                        // The request, the local save-or-remove and the redraw run in that order,
                        // so the icon is recomputed only after both calls have run.
                        BehaviorRequest.attentionPeople(ivAttention,item.esId.toString())
                        UserConstans.saveOrRemove(item.esId)
                        attentionType(ivAttention,item.esId.toString())
                    }
                }
            }
        }catch (ee:Exception){
            ee.printStackTrace()
        }
    }
    /**
     * The icon is selected only when the user is logged in and mEsIds holds esId parsed back to an
     * Int; for example, esId "123" is selected when logged in and 123 is in the set. A logged-out
     * user always sees it unselected, and toInt() throws NumberFormatException for a non-numeric
     * string.
     */
    private fun attentionType(tvAttetion: ImageView, esId: String) {
        if (UserConstans.isLogin()){
            if (MainActivity.mEsIds.contains(esId.toInt())){
                tvAttetion.isSelected=true
            }else{
                tvAttetion.isSelected=false
            }
        }else{
            tvAttetion.isSelected=false
        }
    }
}
