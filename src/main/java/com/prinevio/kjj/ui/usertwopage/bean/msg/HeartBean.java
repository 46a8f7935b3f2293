package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * Content of the server's heartbeat reply: the server time.
 */
public class HeartBean {
    public String time;
}
