package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * Content of a "no data" follow-up request: the searched name, the item type and the text shown.
 */
public class SendRequestBean {
    public String infoName;
    public String infoType;
    public String content;
}
