package com.prinevio.kjj.ui.main.bean

/**
 * 退出登录的结果
 */
data class OutLoginBean(val success: String)
