/*
 * A serializable, mutable holder for one stock code and date string, several nullable integer
 * counts, and two display flags; each value is read and written only through plain accessors, with
 * no checks and no required call order.
 */
package com.github.mikephil.charting.stockChart.data;

import java.io.Serializable;

public class KlineMarkersBean implements Serializable {
    private String stockCode;
    private String dateStr;
    /**
     * These fields are boxed Integer, so each stays null until set, and unboxing an unset one into
     * an int throws NullPointerException.
     */
    private Integer gg;
    private Integer yb;
    private Integer cgbd;
    private Integer news;
    private Integer num;

    /**
     * A new instance starts with isShow false and isRise true.
     */
    private boolean isShow = false;
    private boolean isRise = true;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public Integer getGg() {
        return gg;
    }

    public void setGg(Integer gg) {
        this.gg = gg;
    }

    public Integer getYb() {
        return yb;
    }

    public void setYb(Integer yb) {
        this.yb = yb;
    }

    public Integer getCgbd() {
        return cgbd;
    }

    public void setCgbd(Integer cgbd) {
        this.cgbd = cgbd;
    }

    public Integer getNews() {
        return news;
    }

    public void setNews(Integer news) {
        this.news = news;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Following the JavaBeans boolean convention, these accessors expose properties named show and
     * rise.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isRise() {
        return isRise;
    }

    public void setRise(boolean rise) {
        isRise = rise;
    }
}
