/*
 * Binds one recommended topic of the daily page menu and toggles its pick on a tap. bindView shows
 * the name, the description and the picked state. The click handler writes the new state into the
 * activity's homeEntrances at this row's position and adds or removes the item in saveSentence, so
 * the activity's lists hold the state that itemFresh later reads.
 */
package com.prinevio.kjj.ui.persondaily

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.androidx.pagemenulayoutandroidx.holder.AbstractHolder
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean

/**
 * One recommended topic of the daily page menu. A tap toggles its pick: the flag in the activity's
 * homeEntrances and its place in saveSentence, then the bottom bar is refreshed.
 */
class SingleAttentionHolder(private val activity: PersonalityDailyActivity, itemView: View) :
    AbstractHolder<AllRecommendBean>(itemView) {

    private var tvname: TextView? = null
    private var tvcode: TextView? = null
    private var tvstatus: ImageView? = null
    private var ll_content: LinearLayout? = null

    /**
     * Looks up the four views once per holder; bindView and showPicked reach them through safe
     * calls, so a missing id leaves that part unset.
     */
    override fun a(itemView: View) {
        tvname = itemView.findViewById(R.id.tv_name)
        tvcode = itemView.findViewById(R.id.tv_code)
        tvstatus = itemView.findViewById(R.id.tv_status)
        ll_content = itemView.findViewById(R.id.ll_content)
    }

    override fun bindView(holder: RecyclerView.ViewHolder, item: AllRecommendBean, pos: Int) {
        tvname?.text = item.name
        tvcode?.text = item.desc
        showPicked(item.isAttetion)
        ll_content?.setOnClickListener {
            // Taps that DeviceUtils reports as a fast double click are ignored, so a quick double
            // tap toggles only once.
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            val picked = !item.isAttetion
            activity.homeEntrances[pos].isAttetion = picked
            if (picked) activity.saveSentence.add(item) else activity.saveSentence.remove(item)
            showPicked(picked)
            // The refresh is posted 100 ms later on the current thread's looper, after the row has
            // already redrawn its picked state.
            Handler().postDelayed({ activity.itemFresh() }, 100)
        }
    }

    private fun showPicked(picked: Boolean) {
        tvstatus?.isSelected = picked
        // Picked rows get a white background, and unpicked rows get the colorfff7f7f7 background.
        ll_content?.setBackgroundResource(if (picked) R.color.white else R.color.colorfff7f7f7)
    }
}
