/*
 * Integer codes carried in MessageEvent.eventCode, which let subscribers of the shared EventBus
 * tell posted events apart. Decimal and hex literals share one number space, and only the value
 * matters, not the declaration order.
 */
package com.prinevio.kjj.utils.eventbus

object EventConstants {
    //倒计时结束 刷新token
    const val LOGINREFRESH = 1

    //给fragment回调传值
    const val THEME_LOOK_COMPANY = 2
    const val THEME_LOOK_FUND = 3
    const val THEME_LOOK_ZIBEN = 4
    const val OUTLOGINREFRESH = 5

    //位置变更刷新文章
    const val REFRESH_LOCATION_ARTICLE = 6
    const val REFRESH_LOCATION_SELECT = 7
    /**
     * 9 is declared before 8, and codes 2 to 9 are unrelated to the decimal group that starts at
     * 32.
     */
    const val REFRESH_ME_RELATIONCHART_COMPANY = 9
    const val THEME_LOOK_BOSS = 8

    //消息角标更新
    const val REFRESH_MSG_Dot = 33
    const val JUMP_MAIN_ONE = 32
    const val REFRESH_COLLECT = 34
    const val REFRESH_NEWS_COLLECT = 35
    const val ONCLICK_MESSAGE = 36
    const val GET_HUAWEI_TOKEN = 37
    const val CLOSE_HUAWEI_PUSH = 38
    const val OPEN_HUAWEI_PUSH = 39
    const val UPDATA_MEMBER_ARTICLE = 40
    const val JUMP_MAIN_MEMBER = 41
    const val JUMP_Vip_Select = 57
    const val UPDATA_COLUMN = 49
    const val UPDATA_SELECT_MONITOR = 50
    const val UPDATA_BIGEVENT_HOTLIST = 51
    const val UPDATA_HEADLINE_HEAVT = 52
    const val JUMP_HEADLINE_SUBJECT_REFRESH = 54
    const val JUMP_HOME_DATA_SUBJECT_REFRESH = 55

    const val JUMP_MAIN_Mine = 53
    const val JUMP_HEADLINE_SUBJECT = 48
    const val JUMP_HOME_SEARCH_SUBJECT_REFRESH = 56

    /**
     * From here on the codes are hex literals: 0x10 to 0x19 are 16 to 25, which fall between the
     * decimal codes 9 and 32.
     */
    const val COLUMN_ATTENTION = 0x10
    const val COLUMN_CANCEL_ATTENTION = 0x11
    const val REFRESH_ATTENTIONARTICLE = 0x12
    const val REFRESH_COLUMN_TOP = 0x13
    const val HASNEWARTICLE_TIME = 0x14
    const val REPORT_POPUPWINDOW = 0x15
    const val ATTENTION_COLUMN_NUM = 0x16
    const val ATTENTION_TOPIC_NUM = 0x17
    const val MEPUSH_MESSAGE_NUM = 0x18
    const val MESYSTEM_MESSAGE_NUM = 0x19

    /**
     * 0x40 to 0x49 are 64 to 73, which lie above the decimal codes that end at 57.
     */
    const val JUMP_GET_WeiChatNum = 0x40
    const val JUMP_GET_Photo = 0x41
    const val JUMP_HEADLINE_TABLE = 0x42
    const val PAYSuccess = 0x43
    const val JUMP_HOME_SEARCH_Tag = 0x44
    const val JUMP_HOME_SEARCH_CLEAR = 0x45
    const val JUMP_HOME_SURE_SEARCH_REFRESH = 0x47
    const val JUMP_HOME_SEARCH_REFRESH = 0x46
    const val JUMP_HOME_PAGE = 0x48

    //企业标签搜索分类型号
    const val JUMP_HOME_SURE_SEARCH_REFRESH_one = 0x461
    const val JUMP_HOME_SURE_SEARCH_REFRESH_two = 0x462
    const val JUMP_HOME_SURE_SEARCH_REFRESH_three = 0x463
    const val JUMP_HOME_SURE_SEARCH_REFRESH_four = 0x464
    const val JUMP_HOME_SURE_SEARCH_REFRESH_five = 0x465
    const val JUMP_HOME_SEARCH_HomeTag = 0x441
    const val CLOSE_KEYBOARD = 0x466
    const val JUMP_Search_Attention_REFRESH = 0x49
    const val JUMP_orderList_REFRESH = 0x50
    const val JUMP_DAILY_REFRESH = 0x48

    /**
     * 0x231 to 0x233 are 561 to 563.
     */
    const val REFRESH_ATTION_COMPANY = 0x231
    const val REFRESH_ATTION_People = 0x232
    const val REFRESH_ATTION_FUND = 0x233
    //数据变更 监测
    const val REFRESH_ATTION_MONITOR = 0x60
    const val REFRESH_ATTION_LIMIT = 0x61
    //数据变更 study/more
    const val REFRESH_MINE_VIPRIGHTS = 0x65
    const val REFRESH_MiniTool_MOUDLE = 0x64
    //数字统计
    const val REFRESH_MONITOR_Statistics = 0x62
    const val REFRESH_MONITOR_Data = 0x63
    const val JUMP_DongTai_SEARCH_CLEAR = 0x68
    const val JUMP_DongTai_SURE_SEARCH_REFRESH = 0x67

    const val JUMP_ADDOPTIONAL_PAGE = 0x66

    // 部分权益弹窗
    const val REFRESH_SERVICE_STATUS = 0x69

}
