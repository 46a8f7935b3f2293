/*
 * Declares a single callback that hands over the selected tag as a string.
 */
package com.prinevio.kjj.listener

/**
 * 电报与资讯tag切换
 */
interface NewsletterTagListener {
    fun commonTag(bean: String)
}
