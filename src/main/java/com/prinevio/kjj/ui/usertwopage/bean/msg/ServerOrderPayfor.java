package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * Content of a product confirmation or payment request from the chat service. productType "0" is
 * the basic report, any other value the professional one.
 */
public class ServerOrderPayfor {
    public String productId;
    public String productType;
    public String productClassName;
    public String productContent;
    public String orderNo;
}
