package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * A frame made of its message type alone (the heartbeat).
 */
public class StarType {
    private String msgType;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
