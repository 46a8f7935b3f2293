package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * Content of a typed chat message.
 */
public class ContentBean {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
