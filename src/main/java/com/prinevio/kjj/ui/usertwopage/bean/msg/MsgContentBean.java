/*
 * Carries one chat frame: its type, both parties, the client and service ids, and a content of any
 * type T, set field by field through setters.
 */
package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * One frame sent over the chat socket; content is the typed payload of msgType.
 */
public class MsgContentBean<T> {
    private String msgType;
    private String sendUser;
    private String toUser;
    private String chatClientId;
    private String serviceId;
    /**
     * Being generic, the same frame can hold a ContentBean, an ImgUrlBean or any other payload
     * class.
     */
    private T content;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setChatClientId(String chatClientId) {
        this.chatClientId = chatClientId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
