/*
 * Binds CompanyListBean entries, each wrapping a company, to rows showing the company name, a
 * description, a current or former tag and a logo. When a logo URL exists, ImgUtil loads it with a
 * short text as fallback. Otherwise only a text badge is shown, cut to at most four characters.
 * Binding runs in a try block that logs and swallows any exception.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.CompanyListBean
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil

class SearchZibenPeopleRelationCompanyAdapter(var mContext: Context) :
        BaseQuickAdapter<CompanyListBean, BaseViewHolder>(R.layout.item_search_ziben_fundmanager_company) {
    private var searchContent = ""

    fun setSearchContent(searchContent: String) {
    }

    override fun convert(helper: BaseViewHolder, item: CompanyListBean) {
        val layout_company = helper.getView<LinearLayout>(R.id.layout_inner)
        val tv_company_name = helper.getView<TextView>(R.id.tv_company_name)
        val tv_nowcompany = helper.getView<TextView>(R.id.tv_nowcompany)
        val tv_person = helper.getView<TextView>(R.id.tv_persition)
        val iv_company_logo = helper.getView<ImageView>(R.id.iv_company_logo)
        val tv_logo_text = helper.getView<TextView>(R.id.tv_logo_text)

        val company = item.company
        val company_name = company.companyName

        try {
            tv_company_name.text=company_name
            tv_person.text=item.descr
            // nowCompany picks the label "现任" (current) on a blue background, and otherwise "历任"
            // (former) on a grey one.
            if (company.nowCompany)
            {
                tv_nowcompany.text="现任"

                tv_nowcompany.setBackgroundResource(R.drawable.shape_bg1_378ee1_3)
            } else{
                tv_nowcompany.text="历任"

                tv_nowcompany.setBackgroundResource(R.drawable.shape_bg_999_3)
            }


            // Both branches set the visibility of the image and the text badge, because a recycled
            // row may have been left in the opposite state.
            if (!TextUtils.isEmpty(item.logo)) {
                iv_company_logo.visibility = View.VISIBLE
                tv_logo_text.visibility = View.GONE
                //加载图片，处理加载失败的情况，使用文字填充
                if (!TextUtils.isEmpty(company.shortName)){
                    ImgUtil.loadImageAndTextview(mContext,item.logo,iv_company_logo,tv_logo_text,company.shortName,13,1)
                }else{
                    // At most the first 4 characters of companyName are used; a shorter name is
                    // used whole.
                    ImgUtil.loadImageAndTextview(mContext,item.logo,iv_company_logo,tv_logo_text,company.companyName.take(4),13,1)
                }
            } else {
                iv_company_logo.visibility = View.GONE
                tv_logo_text.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(company.shortName)){
                    // A shortName longer than four characters, such as six, is cut to its first
                    // four and passed with 14. A shortName of four or fewer is passed whole with
                    // 13.
                    if (company.shortName.length>4){
                        var name=company.shortName.substring(0,4)
                        TextViewUtil.setTextBackColor1(tv_logo_text, name, 14)
                    }else{
                        TextViewUtil.setTextBackColor1(tv_logo_text, company.shortName, 13)
                    }


                }else{
                    // Same 4-character cut as above; a shorter companyName is used whole.
                    TextViewUtil.setTextBackColor1(tv_logo_text, company.companyName.take(4), 13)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }
}
