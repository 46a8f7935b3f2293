package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * The "register" frame sent first on every socket connection.
 */
public class MsgRegisterBean<T> {
    private String msgType;
    private String sendUser;
    private String toUser;
    private String serviceId;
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

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setContent(T content) {
        this.content = content;
    }

    /**
     * reconnect is "0" on the first connection of the process and "1" after.
     */
    public static class ReConect {
        public String reconnect;
    }
}
