/*
 * Holds integer codes for share content kinds; column_details and column_news are both 1, so the
 * value alone can't tell them apart.
 */
package com.prinevio.kjj.constans

object ShareConstans {

    const val member_share = 10
    const val subject_share = 9
    const val authority_new = 8 //权益
    const val original_news = 7 //原创
    const val information = 6 //咨询
    const val media_newsletter = 5 //媒体快讯
    const val column_details = 1 //栏目详情
    const val column_news = 1
    const val depth_news = 0 //头条

}
