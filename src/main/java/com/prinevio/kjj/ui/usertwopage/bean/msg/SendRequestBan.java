package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * Content of a question or search sent to the chat service.
 */
public class SendRequestBan {
    public String questionId;
    public String content;
}
