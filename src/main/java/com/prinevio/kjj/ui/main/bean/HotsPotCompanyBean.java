/*
 * Serializable holder of ten string fields, each with a plain getter and setter and no checks, so
 * every value is null until set.
 */
package com.prinevio.kjj.ui.main.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one and older serialized copies fail to read back.
 */
public class HotsPotCompanyBean implements Serializable {

    private String companyName;
    private String companyType;
    private String gpdm;
    /**
     * The five hxrw-prefixed fields form their own group, including an id and relation URL
     * parallel to infoId and relationUrl below; nothing here ties the two groups together.
     */
    private String hxrwInfoId;
    private String hxrwJobPost;
    private String hxrwName;
    private String hxrwPeopleType;
    private String hxrwRelationUrl;
    private String infoId;
    private String relationUrl;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * gpdm is stored and returned without any conversion.
     */
    public String getGpdm() {
        return gpdm;
    }

    public void setGpdm(String gpdm) {
        this.gpdm = gpdm;
    }

    public String getHxrwInfoId() {
        return hxrwInfoId;
    }

    public void setHxrwInfoId(String hxrwInfoId) {
        this.hxrwInfoId = hxrwInfoId;
    }

    public String getHxrwJobPost() {
        return hxrwJobPost;
    }

    public void setHxrwJobPost(String hxrwJobPost) {
        this.hxrwJobPost = hxrwJobPost;
    }

    public String getHxrwName() {
        return hxrwName;
    }

    public void setHxrwName(String hxrwName) {
        this.hxrwName = hxrwName;
    }

    public String getHxrwPeopleType() {
        return hxrwPeopleType;
    }

    public void setHxrwPeopleType(String hxrwPeopleType) {
        this.hxrwPeopleType = hxrwPeopleType;
    }

    public String getHxrwRelationUrl() {
        return hxrwRelationUrl;
    }

    public void setHxrwRelationUrl(String hxrwRelationUrl) {
        this.hxrwRelationUrl = hxrwRelationUrl;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }
}
