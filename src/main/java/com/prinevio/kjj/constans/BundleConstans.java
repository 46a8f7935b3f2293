/*
 * String keys plus one flag, shared by code that stores values by name and reads them back. A
 * writer and a reader must use the same constant, because several values differ from their field
 * names. Retyping a key from its field name gives a different string that finds nothing. Keys are
 * case-sensitive, so ISEmbed's value isembed would not match a lookup under isEmbed.
 */
package com.prinevio.kjj.constans;

public class BundleConstans {
    public static final String URL = "url";
    public static final String FLASHNEWID = "flashNewsId";
    public static final String SUBJECTID = "subjectid";
    public static final String SSEPLATELISTTITLECONTENT = "sseplatelisttitlecontent";
    public static final String ISSHOWSHARE = "isshowshare";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String POSITION = "position";
    public static final String NEWSID = "newsId";
    public static final String COMPANYNAME = "companyname";
    public static final String ISEmbed = "isembed";
    public static final String ISSHOWWINDOWSAD = "isshowwindowsad";
    public static final String BUYTYPE = "buytype";
    public static final String ISCONCERN = "isconcern";
    public static final String MARKNAME = "markname";
    public static final String CODE = "code";
    public static final String CONTENT = "content";
    /**
     * MSG_ID (msgID) and MSGID (id) are separate keys, so a value stored under one cannot be read
     * back with the other.
     */
    public static final String MSG_ID = "msgID";
    public static final String Right_TITLE = "right_title";
    public static final String THEMEID = "themeid";
    public static final String jumpWebURl = "jumpWebURl";

    public static final String TOPICID = "topicid";

    public static final String baseBrokersProduct = "baseBrokersProduct";
    public static final String basePrivetProduct = "basePrivetProduct";
    public static final String baseBankProduct = "baseBankProduct";
    public static final String baseProduct = "baseProduct";


    //名字的字段
    public static final String NAME = "name";

    public static final String BEAN = "bean";

    public static final String INFOID = "infoId";
    public static final String INFOTYPE = "infoType";
    /**
     * The stored key is dynamicNum, not msgnum, so a lookup spelled after the field's name misses
     * it.
     */
    public static final String MSGNUM = "dynamicNum";

    /**
     * Maps to the bare key id, so any other value put under id in the same container overwrites
     * it.
     */
    public static final String MSGID = "id";

    public static final String JUMPTYPE = "jumpPosition";


    public static final String FROM_PAGE = "from_page";
    // 充值时候的订单ID
    public static final String RECHARGEID = "rechargeId";
    public static final String COINS = "coins";
    public static final String FROMSOURE = "fromSoure";
    public static final String PHONE = "phone";
    public static final String ISSHOWHEAD = "isShowHead";

    public static final String SHARE_FROM = "share_from";
    public static final String READING_NUMBER = "reading_number";
    public static final String SHARE_URL = "share_url";
    public static final String SENTENCE_DETAIL = "sentence_detail";
    public static final String DYNAMIC_TYPE = "dynamicType";
    public static final String DYNAMIC_ID = "dynamicId";
    public static final String ISSHOW = "isShow";

    //事件ID
    public static final String EVENT_ID = "enventId";

    /**
     * The key string here is mlist, unrelated to the field's spelling.
     */
    public static final String DataList = "mlist";

    public static final String PdfURL = "pdfurl";

    //人物查询参数
    public static final String PEOPLE_TYPE = "people_type";
    public static final String PEOPLE_NAME = "people_name";

    /**
     * Unlike the other members, this is a flag rather than a key: a final boxed Boolean fixed at
     * true, so unboxing it never meets null.
     */
    public static final Boolean joinFreeActivity = true;
}
