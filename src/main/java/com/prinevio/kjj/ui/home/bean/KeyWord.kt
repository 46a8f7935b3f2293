package com.prinevio.kjj.ui.home.bean

/**
 * An element of a sentence's keywordInfoArr, the same shape as KeyNameBean.
 */
typealias KeyWord = KeyNameBean
