package com.prinevio.kjj.ui.home.bean

/**
 * 重要持仓: children are the holdings, each with the report end time, the stock code (gpdm) and the
 * name, code, position ratio, price and change shown in the holdings list.
 */
data class ProductImportantFundBean(val children: List<ChildrenDTO>) {
    data class ChildrenDTO(
        val endTime: String, val gpdm: String, val fundName: String = "", val fundCode: String = "",
        val positionRatio: String = "", val netValue: Double = 0.0, val chg: String = ""
    )
}
