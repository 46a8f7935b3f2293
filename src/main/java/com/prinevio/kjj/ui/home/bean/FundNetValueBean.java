/*
 * Holds one net-value point for a fund: a date with unit and cumulative net values, all Strings
 * behind plain getters and setters.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;

public class FundNetValueBean implements Serializable{
    /**
     * cumulNetValue : 0.96
     * netValueDate : 2018-12-29
     * unitNetValue : 0.96
     */

    private String cumulNetValue;
    /**
     * Strings compare lexically, so sorting by netValueDate follows date order only when every
     * value uses one zero-padded, year-first format; the net values need parsing before any
     * arithmetic.
     */
    private String netValueDate;
    private String unitNetValue;

    public String getCumulNetValue() {
        return cumulNetValue;
    }

    public String getNetValueDate() {
        return netValueDate;
    }

    public String getUnitNetValue() {
        return unitNetValue;
    }

    public void setCumulNetValue(String cumulNetValue) {
        this.cumulNetValue = cumulNetValue;
    }

    public void setNetValueDate(String netValueDate) {
        this.netValueDate = netValueDate;
    }

    public void setUnitNetValue(String unitNetValue) {
        this.unitNetValue = unitNetValue;
    }
}
