/*
 * Binds rows of companies linked to a person. Each row gets a status badge, a logo or a text
 * avatar, the company's registration details and the person's position. Only two status values get
 * the green style. When there is no logo, the text avatar is built from at most the first four
 * characters of the alias. The whole bind sits in a try block, so an exception is printed and
 * leaves that row partly bound.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean
import com.prinevio.kjj.utils.ChineseToFirstCharUtil
import com.prinevio.kjj.utils.TextViewUtil

class PersonalCompanyRecyclerAdapter(context: Context) :
    BaseQuickAdapter<PersonRoleCompanyBean.PersonalList, BaseViewHolder>(
        R.layout.item_personal_company, null
    ) {
    private var type = 0
    override fun convert(
        helper: BaseViewHolder,
        item: PersonRoleCompanyBean.PersonalList
    ) {
        try {


            var mCompanyLogo = helper.getView<ImageView>(R.id.item_iamge)
            var mCompanyName = helper.getView<TextView>(R.id.item_company_name)
            var tv_regStatus = helper.getView<TextView>(R.id.tv_regStatus)
            var tv_company_detail = helper.getView<TextView>(R.id.details)
            var tv_legalPersonName = helper.getView<TextView>(R.id.et_identity)
            var tv_registerTime = helper.getView<TextView>(R.id.tv_registerTime)
            var tv_registerMoney = helper.getView<TextView>(R.id.tv_registerMoney)
            var ll_item_personal_company=helper.getView<LinearLayout>(R.id.ll_item_personal_company)
            var tv_position = helper.getView<TextView>(R.id.tv_position)
            val regStatus = item.regStatus
            // Only these two status strings get green text and the green border; any other value
            // gets the red pair.
            if (regStatus.equals("存续") || regStatus.equals("在业")) {
                tv_regStatus.setTextColor(
                    context.resources.getColor(R.color.color_32B90F)
                )
                tv_regStatus.setBackgroundResource(R.drawable.shape_green_1dp)
            }else{
                tv_regStatus.setTextColor(
                    context.resources.getColor(R.color.line_red)
                )
                tv_regStatus.setBackgroundResource(R.drawable.shape_red_1dp)
            }
            tv_regStatus.text = item.regStatus

            if (!TextUtils.isEmpty(item.logo)) {
                // The same ic_no_head image is passed for both of the loader's fallback image
                // slots.
                ImageUtils.setContent(context)
                    .loadRoundRoundImage(item.logo, mCompanyLogo,R.mipmap.ic_no_head,R.mipmap.ic_no_head,17)
                mCompanyLogo.visibility = View.VISIBLE
                tv_company_detail.visibility = View.GONE
            } else {
                mCompanyLogo.visibility = View.GONE
                tv_company_detail.visibility = View.VISIBLE
                val alias = item.alias
                if (!TextUtils.isEmpty(alias)) {
                    ChineseToFirstCharUtil.getSpells(alias.subSequence(0, 1).toString())
                }
                // Aliases longer than four characters are cut down to their first four characters,
                // so a six-character alias shows four. Shorter ones, and null, are passed through
                // unchanged.
                if(alias!=null&&alias.length>4){
                    val subSequence = alias.substring(0, 4)
                    TextViewUtil.setTextBackColor1(tv_company_detail, subSequence,13)

                }else{
                    TextViewUtil.setTextBackColor1(tv_company_detail, alias,13)
                }


            }
            mCompanyName.text = item.companyName
            tv_legalPersonName.text = item.legalPersonName
            tv_registerTime.text = item.estiblishTime
            tv_registerMoney.text = item.regCapital
            tv_position.text = item.type
            // Registers ll_content so that taps on it reach the child-click listener set on this
            // adapter.
            addChildClickViewIds(R.id.ll_content)
            // Type 4 comes from setType and hides both the detail block and the status badge for
            // every row.
            if(type==4){
                ll_item_personal_company.visibility= View.GONE
                tv_regStatus.visibility= View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only rows bound after this call use the new type.
     */
    fun setType(types: Int) {
        this.type = types
    }

}
