/*
 * Holds one company's figures for a financial comparison: five metric values kept as strings, each
 * paired with an int sort field, plus the report year, industry, stock name and stock code. Fields
 * are public and also have plain getters and setters with no checks. The class implements
 * Serializable so instances can go through Java serialization.
 */
package com.pelmeria.locktableview;

import java.io.Serializable;

public class CompanyContrastFirstBean implements Serializable {

    public String epsjb;//基本每股收益（元）
    /**
     * Each metric has an int companion with a Sort suffix; this class only stores and returns it
     * and gives it no meaning, so callers decide what ordering value it holds.
     */
    public int epsjbSort;
    public String bps;//每股净资产（元）
    public int bpsSort;
    public String zcfzl;//资产负债率（%）
    public int zcfzlSort;
    public String yyzsr;//营业总收入（元）
    public int yyzsrSort;
    public String gsjlr;//净利润（元）
    public int gsjlrSort;
    /**
     * The metric values are strings, not numbers, so no parsing or range checks happen here; any
     * formatting is whatever the caller set.
     */
    public String dateStr;//财报年份
    public String industryCode;//所属行业
    public String stockName;//股票名称
    public String stockCode;//股票代码


    /**
     * The getters and setters below are plain reads and writes; a null is stored and returned as
     * given.
     */
    public String getBps() {
        return bps;
    }

    public int getBpsSort() {
        return bpsSort;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getEpsjb() {
        return epsjb;
    }

    public int getEpsjbSort() {
        return epsjbSort;
    }

    public String getGsjlr() {
        return gsjlr;
    }

    public int getGsjlrSort() {
        return gsjlrSort;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getYyzsr() {
        return yyzsr;
    }

    public int getYyzsrSort() {
        return yyzsrSort;
    }

    public String getZcfzl() {
        return zcfzl;
    }

    public int getZcfzlSort() {
        return zcfzlSort;
    }

    public void setBps(String bps) {
        this.bps = bps;
    }

    public void setBpsSort(int bpsSort) {
        this.bpsSort = bpsSort;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setEpsjb(String epsjb) {
        this.epsjb = epsjb;
    }

    public void setEpsjbSort(int epsjbSort) {
        this.epsjbSort = epsjbSort;
    }

    public void setGsjlr(String gsjlr) {
        this.gsjlr = gsjlr;
    }

    public void setGsjlrSort(int gsjlrSort) {
        this.gsjlrSort = gsjlrSort;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setYyzsr(String yyzsr) {
        this.yyzsr = yyzsr;
    }

    public void setYyzsrSort(int yyzsrSort) {
        this.yyzsrSort = yyzsrSort;
    }

    public void setZcfzl(String zcfzl) {
        this.zcfzl = zcfzl;
    }

    public void setZcfzlSort(int zcfzlSort) {
        this.zcfzlSort = zcfzlSort;
    }
}
