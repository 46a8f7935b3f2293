package com.prinevio.kjj.ui.home.bean

/**
 * 基金公司产品列表的一项; the product screens take the list but read no field of it.
 */
class FundProductListBean
