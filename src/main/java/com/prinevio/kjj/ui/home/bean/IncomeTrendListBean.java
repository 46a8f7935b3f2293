/*
 * Holds one dated point of an income trend with three Double series, incomeRate, sameKindAvg and
 * hushenThreeHundred, through plain getters and setters.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;

public class IncomeTrendListBean implements Serializable{
    /**
     * date : string
     * hushenThreeHundred : 0
     * incomeRate : 0
     * sameKindAvg : 0
     */

    private String date;
    /**
     * The series are boxed, so a missing value stays null; unboxing it, as in double y =
     * getIncomeRate(), throws NullPointerException, so check for null before use.
     */
    private Double hushenThreeHundred;
    private Double incomeRate;
    private Double sameKindAvg;

    public String getDate() {
        return date;
    }

    public Double getHushenThreeHundred() {
        return hushenThreeHundred;
    }

    public Double getIncomeRate() {
        return incomeRate;
    }

    public Double getSameKindAvg() {
        return sameKindAvg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHushenThreeHundred(Double hushenThreeHundred) {
        this.hushenThreeHundred = hushenThreeHundred;
    }

    public void setIncomeRate(Double incomeRate) {
        this.incomeRate = incomeRate;
    }

    public void setSameKindAvg(Double sameKindAvg) {
        this.sameKindAvg = sameKindAvg;
    }
}
