package com.prinevio.kjj.ui.main.bean

/**
 * 我的页导航入口; nothing reads its fields.
 */
class MineGrideBean
