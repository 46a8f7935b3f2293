package com.prinevio.kjj.ui.home.bean

/**
 * 重要持仓: children are the holdings, each with the report end time and the stock code (gpdm).
 */
data class ProductImportantFundBean(val children: List<ChildrenDTO>) {
    data class ChildrenDTO(val endTime: String, val gpdm: String)
}
