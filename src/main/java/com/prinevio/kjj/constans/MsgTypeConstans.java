/*
 * Type strings used to tag messages, covering chat content, connection upkeep, customer-service
 * queueing and question lookups. Matching relies on exact, case-sensitive comparison with equals.
 * A value such as robotText must be spelled exactly as stored here, and == on strings built at
 * runtime can fail.
 */
package com.prinevio.kjj.constans;

/**
 * 消息的类型常量
 */

public class MsgTypeConstans {
    // 消息类型：文字
    public static final String TEXT = "text";
    // 消息类型：图片
    public static final String IMG = "img";
    //注册
    public static final String REGISTER = "register";
    //心跳
    public static final String HEART_BEAT = "heartbeat";
    //机器人文字
    public static final String ROBOT_TEXT = "robotText";
    //客服请求
    public static final String CUSTOMER_SERVICE_RQ = "customerServiceRq";
    //客服排队
    public static final String CUSTOMER_SERVICE_LINE_UP_START = "customerServiceLineUpStart";
    //客服请求失败
    public static final String CUSTOMER_SERVICE_RQ_FAIL = "customerServiceRqFail";
    public static final String CUSTOMER_SERVICE_PROPOSE = "customerServicePropose";
    //排队编号
    public static final String CUSTOMER_SERVICE_LINE_NUM = "customerServiceLineNum";

    //查询问题详情
    public static final String QUESTION_DETAIL_RQ = "questionDetailRq";
    //返回问题详情
    public static final String QUESTION_DETAIL_RSP = "questionDetailRsp";
    //问题列表
    public static final String QUESTION_LIST = "questionList";
    /**
     * The numbered QUESTION_LIST constants carry unrelated type strings; QUESTION_LIST2 is
     * dataDetialRsp, for example. Match on the value, never on the field's name.
     */
    public static final String QUESTION_LIST2 = "dataDetialRsp";
    public static final String QUESTION_LIST3 = "dataReportRsp";
    public static final String QUESTION_LIST4 = "dataNoDataItemRsp";
    public static final String QUESTION_LIST5 = "dataNoDataRsp";
    //问题词查询
    public static final String QUESTION_SEARCH = "questionSearch";

}
