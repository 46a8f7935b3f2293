/*
 * Binds the home-page small-tool items: each HomeSmallToolBean gets a computed width, a
 * Glide-loaded icon, an optional Glide-loaded label image and a name. A tap picks its target by
 * vipLevel. Level-2 tools open their url only when UserConstans.isJinZuanVip() returns 0 or the
 * tool code is in a fixed set, and otherwise open a fixed member-center page. Tools at other
 * levels open their url through needLoginJump. After any of these paths, every tap also logs an
 * analytics event.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.bean.HomeSmallToolBean
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager
import com.prinevio.kjj.utils.ScreenUtil
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump

class HomePageMiniToolsAdapter(var mContext: Context) :
    BaseQuickAdapter<HomeSmallToolBean, BaseViewHolder>(R.layout.home_minitools_adapter_item) {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun convert(holder: BaseViewHolder, item: HomeSmallToolBean) {

        val llTools = holder.getView<LinearLayout>(R.id.ll_tools_item)

        val rlTools = holder.getView<RelativeLayout>(R.id.rl_tools_item)


        val ivToolImg = holder.getView<ImageView>(R.id.iv_tools_icon)
        val tvToolName = holder.getView<TextView>(R.id.tv_tools_name)
        val ivRedNew = holder.getView<ImageView>(R.id.iv_red_new)
        val ivVImg = holder.getView<ImageView>(R.id.iv_viplogo)
        tvToolName.text = item.name

        val param = llTools.layoutParams as RecyclerView.LayoutParams
        // The width is one fifth of ScreenUtil's screen width, passed through dp2px, and is
        // written into the view's existing RecyclerView layout params.
        param.width = context.dp2px((ScreenUtil.getScreenWidth(context)/5.0f))


        Glide.with(context).load(item?.icon).error(0).into(ivToolImg)

        // The label image is shown only when labelStatus is 1. Any other value hides it, which
        // also clears a label left over from a recycled row.
        if(item?.labelStatus==1){
            Glide.with(context).load(item?.labelImg).error(0).into(ivRedNew)
           ivRedNew.visibility = View.VISIBLE

        }else{
            ivRedNew.visibility = View.GONE
        }

        //ifHide为1时隐藏头部
        val hideHead = item?.ifHide == 1

        rlTools.setOnClickListener {
            if(item?.vipLevel == 2){
                if(UserConstans.isJinZuanVip()==0){
                        jumpWebUrl(mContext,item.url,hideHead)
                }else if(item.code.toInt() == 1007 || item.code.toInt() == 1010 || item.code.toInt() == 1011|| item.code.toInt() == 1013|| item.code.toInt() == 1014) {
                    jumpWebUrl(mContext, item.url, hideHead)
                }else{
                    //无权限时跳转会员中心
                    jumpWebUrl(mContext,"https://www.stock-news.example/mobile/003/memberCenter.html",true)
                }
            }else{
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        jumpWebUrl(mContext,item.url,hideHead)
                    }
                })
            }

            // The event id is the kjj_mobclick_minitool string resource, an underscore and the
            // tool code, for example "<resource>_1007". It is sent on every tap, whichever branch
            // above ran.
            KJJMobClickManager.mobclickeventId(context,"${context.getString(R.string.kjj_mobclick_minitool)}_${item.code}")
        }

    }

}
