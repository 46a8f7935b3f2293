/*
 * Binds the hot-list rows of HomeHotZibenBean items: company name, company type, a rank, a monitor
 * icon set by the shared monitorType helper with type 1, and a follow icon. The follow icon's
 * selected state mirrors MainActivity.mEsIds while the user is logged in. Its listener is rebuilt
 * on every bind so it acts on the current item, and it goes through needLoginJump before the
 * follow request. Monitor-icon taps are left to the adapter's item-child click listener.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump

class SearchHotZibenRecyclerAdapter(var mActivity: Context) :
    BaseQuickAdapter<HomeHotZibenBean, BaseViewHolder>(R.layout.item_search_zibenhot) {

    init {
        // Clicks on tv_monitor reach the code through BaseQuickAdapter's item-child click
        // listener, not through a listener set here.
        addChildClickViewIds(R.id.tv_monitor)
    }

    /**
     * The icon is selected only when the user is logged in and the esId, parsed as an Int, is in
     * MainActivity.mEsIds; when logged out, short-circuiting skips the parse. During binding, a
     * non-numeric esId throws NumberFormatException, which convert's catch absorbs.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String){

        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }
    override fun convert(helper: BaseViewHolder, item: HomeHotZibenBean) {
        try {
            val imgRank = helper.getView<ImageView>(R.id.img)
            val tvRank = helper.getView<TextView>(R.id.tv_rank)
            val tvTitle = helper.getView<TextView>(R.id.title)
            val tvCode = helper.getView<TextView>(R.id.code)
            val imgAttention = helper.getView<ImageView>(R.id.tv_attetion)
            val imgMonitor = helper.getView<ImageView>(R.id.tv_monitor)

            if (!TextUtils.isEmpty(item.companyName)){
                tvTitle.text=item.companyName
            }else{
                tvTitle.text=""
            }
            // companyType is written even when empty.
            tvCode.text=item.companyType

            // Inside the needLoginJump callback, the follow request is sent and the esId is passed
            // to UserConstans.saveOrRemove. The icon's selected state is then recomputed from the
            // login flag and mEsIds.
            imgAttention.setOnClickListener {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.attentionCompany(imgAttention, item.esId.toString())
                        UserConstans.saveOrRemove(item.esId)
                        attentionType(imgAttention, item.esId.toString())
                    }
                })
            }
            monitorType(imgMonitor, item.esId.toString(), 1)
            attentionType(imgAttention, item.esId.toString())
            // The rank text is position + 1, e.g. "1" for the top row; this code never changes its
            // visibility, which is left to the layout.
            tvRank.text = (helper.adapterPosition + 1).toString()
            // Medal reset for recycled holders. Positions 0 to 2 show their medal, and positions 3
            // to 9 swap the drawable but stay invisible. From position 10 onward the view keeps
            // whatever drawable it had and stays invisible.
            imgRank.visibility = View.INVISIBLE
            when (helper.adapterPosition) {
                0 -> {
                    imgRank.visibility = View.VISIBLE
                    imgRank.setImageResource(R.mipmap.ic_rise_red_one)

                }
                1 -> {
                    imgRank.visibility = View.VISIBLE
                    imgRank.setImageResource(R.mipmap.ic_rise_red_two)

                }
                2 -> {
                    imgRank.visibility = View.VISIBLE
                    imgRank.setImageResource(R.mipmap.ic_rise_red_three)

                }
                3 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_four)

                }
                4 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_five)

                }
                5 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_sex)

                }
                6 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_seven)

                }
                7 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_eight)
                }
                8 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_nine)

                }
                9 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_ten)
                }
                else -> {
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
