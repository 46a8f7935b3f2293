/*
 * Holds one financing entry in public fields with no accessors: text for date, round, amount,
 * investor name and issue details, plus an investor list.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class FinanceHistoryItemBean implements Serializable {
    //日期
    public String pubTime;
    //投资轮次
    public String round;
    //融资金额
    public String money;
    //投资方
    public List<InvestorItemBean> investorList;

    public String investorName;
    public String issueType;
    public String addMoneyAct;
    public String addNumAct;
    public String addPrice;
    public String addTime;

}
