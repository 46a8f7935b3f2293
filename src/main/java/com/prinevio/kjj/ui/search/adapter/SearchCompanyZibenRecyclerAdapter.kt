/*
 * Lists the capital-relation entries of one company. Every row also shows that company's short
 * name and stock code, taken from the bean supplied through setCompany. setCompany should run
 * before the rows are bound, because convert reads beans on every bind and setCompany does not
 * refresh rows itself. Each row has two tap targets: the company block and the whole row.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.CapitalCompanyBean
import com.prinevio.kjj.ui.search.bean.CapitalListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils

class SearchCompanyZibenRecyclerAdapter(var mContext: Context) : BaseQuickAdapter<CapitalListBean,BaseViewHolder>(
    R.layout.item_search_ziben_companyproduct) {
    var beans: CapitalCompanyBean?=null
    fun  setCompany(bean: CapitalCompanyBean){
        this.beans=bean
    }
    override fun convert(helper: BaseViewHolder, item: CapitalListBean) {
        try {
            val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
            val llCompany = helper.getView<LinearLayout>(R.id.ll_company)
            val tvCompany = helper.getView<TextView>(R.id.tv_company)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val tvPercent = helper.getView<TextView>(R.id.tv_percent)
            val tvCode = helper.getView<TextView>(R.id.tv_code)
            // When beans is null, the company and code views are not touched, so they keep any
            // text from an earlier bind.
            if(beans!=null){
                tvCompany.text=beans?.shortName
                tvCode.text=beans?.stockCode
            }

            tvTitle.text = item.name
            tvPercent.text=StringUtils.parsePercent(item.percent.toString())
            llCompany.setOnClickListener {
                BehaviorRequest.requestCompanyDetail1(mContext,beans!!.companyName)
            }
            llRoot.setOnClickListener {
                // An entry with an infoId opens its detail by id. Otherwise the lookup falls back
                // to the entry's name.
                if(!TextUtils.isEmpty(item.infoId)){
                    BehaviorRequest.requestCompanyDetail(mContext,item.companyName,item.infoId)
                }else{
                    BehaviorRequest.requestCompanyDetail1(mContext,item.name)
                }


            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
