/*
 * Binds partner rows: a round text avatar built from the partner's name, then the full name and
 * the company name.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.PartnerBean
import com.prinevio.kjj.utils.TextViewUtil

class PersonalPartnersRecyclerAdapter(context: Context) :
    BaseQuickAdapter<PartnerBean.Partner, BaseViewHolder>(
        R.layout.item_personal_partner, null ) {

    override fun convert(
        helper: BaseViewHolder,
        item: PartnerBean.Partner
    ) {
        val name = item.name
        // A null name throws here, before any view is touched. An empty name yields an empty
        // avatar text.
        val spells = name!!.take(1)
        var mPersonalizedTextView=helper.getView<TextView>(R.id.et_name)
        if(!name.isEmpty()){
            TextViewUtil.setTextBackColor(mPersonalizedTextView, name)
        }
        // This runs after the background is styled and replaces the avatar text with only the
        // first character.
        helper.setText(R.id.et_name,spells)
        helper.setText(R.id.item_company_name, item.name)
        helper.setText(R.id.item_company, item.companyName)


    }

}
