/*
 * Holds the string keys under which the app's values are stored in MMKV, the key-value store
 * wrapped by MMKVUtils. Each entry is a const val, so the literal string is inlined at every use
 * site when compiling. Only the string on the right reaches storage. A constant can therefore be
 * renamed freely, but changing its string leaves anything saved under the old key unreachable.
 */
package com.base.commonlibrary.constans

object MMKVConstants {
    /**
     * Keys are matched as exact strings, so the spelling, case and separators of each value must
     * match what was written earlier, whatever the constant itself is called.
     */
    const val NOTIFICATION_MSM_SWITCH = "msg_notification_switch"
    const val NOTIFICATION_SWITCH = "notification_switch"
    const val USER_MOBILE = "user_mobile"
    const val USER_NIKENAME = "user_nikename"
    const val USER_HEADIMG = "user_headimg"
    const val USER_SEX = "user_sex"
    const val USER_OPENID = "user_openid"
    const val USER_LOGINTYPE = "user_logintype"
    const val USER_ID = "user_id"
    const val USER_TOKEN = "user_token"
    const val USER_VIPRightList = "user_viprightslist"
    const val USER_ISVIP = "user_isvip"
    const val PRIVACY_AGREEMENT_TONGZHI = "PrivacyAgreement_TongZhi"
    const val PRIVACY_AGREEMENT = "PrivacyAgreement"
    /**
     * FIRST_INSTALLATION_AD and FIRST_INSTALLATION are two separate entries even though one string
     * begins with the other, because a key matches only in full.
     */
    const val FIRST_INSTALLATION_AD = "first_installation_AD"
    const val FIRST_INSTALLATION = "first_installation"
    const val FIRST_PAGE = "first_page"
    const val LATEST_READ_LIST = "latest_read_list"
    const val ATTENTION_SUBJECT_IDS = "attention_subject_ids"
    const val ATTENTION_THEMEIDS_NEW = "attentionthemeids_new"
    const val ACTIVITY_SWITCH = "activity_switch"
    const val HUAWEI_TOKEN = "huawei_token"
    const val HOME_POPUP = "home_popup"
    const val MAINCONTROL_CONTENT = "maincontrol_content"
    const val SHOT_SWITCH = "activity_switch"
    const val UUID_ANDROID = "uuid_android"
    const val SHOWAD1 = "showad1"
    const val MAINTAB_CONTENT = "maintab_content"
    const val NEWSLETTER_LOOKED_DATA = "newsletter_looked_data"
    const val SHOWADVideo = "showvideo"
    const val SHOWADVideoCache = "SHOWADVideoCache"
    const val FUNDPK_LIST = "fundpk_list"
    const val FUNDPKDetails_LIST = "fundDetails_list"
    const val ATTENTIONTOPIC_LIST = "attentiontopic_list"
    const val NEWSLETTER_SEARCHTAG = "home_searchtag"
    const val NEWSLETTER_SEARCHTAG_FUND = "home_searchtag_fund"
    const val NEWSLETTER_SEARCHTAG_ZIBEN = "home_searchtag_ziben"
    const val NEWSLETTER_SEARCHTAG_BOSS = "home_searchtag_boss"
    const val NEWSLETTER_SEARCHTAG_SENTENCE = "home_searchtag_sentence"
    const val NEWSLETTER_SEARCHTAG_COMPANY = "home_searchtag_company"
    const val HOME_RELATION_SEARCHTAG = "relation_searchtag"
    const val FUNDPKBEAN_LIST = "fundBean_list"
    /**
     * Characters such as the plus sign here are part of the stored key and must be kept exactly as
     * written.
     */
    const val GRAYPARRERN_SWITCH_KEY = "graypattern+switch_key"
    const val GRAYPATTERN_TIME_KEY = "graypattern_time_key"
    const val ALERT_ADVERT_TIME_KEY = "alert_advert_time_key"
    const val ALERT_DAILYSAVE_TIME_KEY = "alert_dailysave_time_key"
    const val ALERT_MANY_TIME_KEY = "alert_many_time_key"
    const val ALERT_MANY_BUY_KEY = "alert_many_buy_key"
    const val ALERT_MAIN_Jump_URL = "alert_main_jump_url"
    const val DYNAMCI_TOOL_TAGS_KEY = "dynamic_tool_tags_key"
    const val AD_SHOW_VERSION = "ad_show_version"
    const val AD_SHOW_DATE_LAST = "ad_show_date_last"
    const val AD_SHOW_TOTAL_NUM = "ad_show_total_num"
    const val AD_SHOW_REQUEST_TIME = "ad_show_request_time"
    const val PAYIN_ORDERNUMBER = "payin_ordernumber"

    /**
     * This value is upper case, so it is a different key from any lower-case spelling of the same
     * words.
     */
    const val RED_SHOW_PUBLISH_TIME = "RED_SHOW_PUBLISH_TIME"

    //小工具路径+上次扫描时间key
    const val MiniTool_LastScan_KEY = "minitool_lastscan_"

    const val NEWSDETAILS_WEBFONTSIZE = "newsdetails_webfontsize"
    const val KJJ_SHOP = "kjj_shop"

    const val MEDIA_SPEED = "media_speed"

    const val SEARCH_CAPITALFIGURE = "search_capitalfigure"

    const val SEARCH_LISTEDCOMPANY = "search_listedcompany"

    const val MEMBER_ARTICLE_SEARCH = "member_article_search"
}
