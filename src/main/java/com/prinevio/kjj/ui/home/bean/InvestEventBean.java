package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;

/**
 * Function: 投资事件bean
 */
public class InvestEventBean implements Serializable {
    //日期
    public String investDate;
    //公司名称
    public String company;
    //公司logo地址
    public String companyLogo;
    //融资信息
    public String round;
    //金额
    public String money;
    //公司抑制id
    public String infoId;

}
