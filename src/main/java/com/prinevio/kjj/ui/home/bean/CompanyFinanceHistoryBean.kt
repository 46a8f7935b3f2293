/*
 * Serializable holder for a company's historical finance records, both fields nullable.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable

/**
 * 企业详情财务指标历史财务
 */
class CompanyFinanceHistoryBean: Serializable{
    var isListed:Int?=null
    var list:List<FinanceHistoryItemBean>?=null
}
