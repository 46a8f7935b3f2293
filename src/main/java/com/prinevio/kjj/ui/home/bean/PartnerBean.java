/*
 * Holds a list of partners, each a name and company name, plus a total count, through plain
 * getters and setters.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 合作伙伴 bean
 */
public class PartnerBean implements Serializable {

    private List<Partner> resultList;
    /**
     * total is a plain int set independently of resultList, so it can differ from
     * resultList.size() and reads 0 when unset; resultList stays null until set.
     */
    private int total;

    public List<Partner> getResultList() {
        return resultList;
    }

    public void setResultList(List<Partner> resultList) {
        this.resultList = resultList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so a Partner holds no link to its PartnerBean and serializes on its own.
     */
    public static class Partner implements Serializable {

        private String companyName;
        private String name;


        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
