/*
 * Routes a tap on a dynamic sentence item to the detail screen for the entity it mentions. The
 * entry type and the dynamic id are worked out from the bean first. Then infoType picks either a
 * BehaviorRequest call (company, person, fund) or a direct Activity start for private, bank and
 * broker products. The two derived values are passed on only for company and person.
 */
package com.prinevio.kjj.utils.statementTool

import android.content.Context
import android.content.Intent
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.utils.BehaviorRequest

object DynamicStatementJumpTool {
    fun jumpMainbodyDetailWithDynamic(context: Context, dynamic: CompanyDetailSentenceBean) {
        //入口类型 以哪种方式跳转到主体详情
        val type = when (dynamic.sentenceType) {
            1 -> 3 //机构语录-》机构资讯
            else -> {
                if (dynamic!!.movelevel> 0) {
                    2 //搜索-》动态详情
                } else {
                    1 //搜索-》语录
                }
            }
        }
        // 入口信息:动态id
        val dynamicId = if (dynamic.dynamicId == 0) dynamic.id else dynamic.dynamicId

        // infoType values other than 1, 2 and 3 open nothing.
        when(dynamic.infoType){
            1->{
                //公司
                BehaviorRequest.requestCompanyDetail(context,dynamic.companyName,dynamic.infoId,type,dynamicId.toString());
            }
            2->{
                //搜索结果类型（1:公司 2:个人 3:基金）
                BehaviorRequest.requestPersonDetail(context,dynamic.infoName,dynamic.infoId,type.toString(),dynamicId.toString())
            }
            3->{
                // infoId must be non-null for infoType 3 or the !! throws. The substring checks
                // run in this order, and an infoId matching none of them opens nothing.
                if (dynamic.infoId!!.contains("baseProduct")){
                    //基金
                    BehaviorRequest.requestFundDetail(context,dynamic.infoId,"")
                }else if (dynamic.infoId!!.contains("basePrivetProduct")){
                    //私募产品
                    val intent =  Intent(context, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId",dynamic.infoId!!)
                    context.startActivity(intent)
                }else if (dynamic.infoId!!.contains("baseBankProduct")){
                    //银行理财产品
                    var intent = Intent(context,CompanyBrokerAndBankDetailActivity::class.java)
                    intent.putExtra("infoId",dynamic.infoId)
                    // The same detail Activity serves both product kinds; the type extra is 1 for
                    // bank products here and 2 for broker products below.
                    intent.putExtra("type",1)
                    context.startActivity(intent)
                }else if (dynamic.infoId!!.contains("baseBrokersProduct")){
                    //券商理财产品
                    var intent = Intent(context,CompanyBrokerAndBankDetailActivity::class.java)
                    intent.putExtra("infoId",dynamic.infoId)
                    intent.putExtra("type",2)
                    context.startActivity(intent)
                }
            }
        }
    }

}
