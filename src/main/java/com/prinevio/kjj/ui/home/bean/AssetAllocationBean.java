/*
 * Holds one fund's asset allocation as a serializable record: fund code and name, bond, money,
 * stock and trust rates, net assets, an id and two time strings, each behind a getter and setter
 * that store or return the value unchanged.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes earlier serialized copies unreadable.
 */
public class AssetAllocationBean implements Serializable{
    /**
     * bondRate : string
     * createTime : string
     * fundCode : string
     * fundName : string
     * id : 0
     * moneyRate : string
     * netAssets : 0
     * reportTime : string
     * stockRate : string
     * trustRate : string
     */

    private String bondRate;
    private String createTime;
    private String fundCode;
    private String fundName;
    /**
     * id and netAssets are boxed, so they stay null until set; unboxing a null one, as in double
     * total = getNetAssets(), throws NullPointerException.
     */
    private Integer id;
    /**
     * The four rates are Strings, not numbers, so any sum or comparison must parse them first, and
     * parsing a null or non-numeric value throws.
     */
    private String moneyRate;
    private Double netAssets;
    private String reportTime;
    private String stockRate;
    private String trustRate;

    public String getBondRate() {
        return bondRate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public Integer getId() {
        return id;
    }

    public String getMoneyRate() {
        return moneyRate;
    }

    public Double getNetAssets() {
        return netAssets;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getStockRate() {
        return stockRate;
    }

    public String getTrustRate() {
        return trustRate;
    }

    public void setBondRate(String bondRate) {
        this.bondRate = bondRate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMoneyRate(String moneyRate) {
        this.moneyRate = moneyRate;
    }

    public void setNetAssets(Double netAssets) {
        this.netAssets = netAssets;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setStockRate(String stockRate) {
        this.stockRate = stockRate;
    }

    public void setTrustRate(String trustRate) {
        this.trustRate = trustRate;
    }
}
