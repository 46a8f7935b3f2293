/*
 * Describes one party linked to a company, such as a shareholder or another related entity, with
 * names, image links, a share proportion, counts, stock fields, type codes and flags. Private
 * fields go through plain getters and setters; ctype, isDetialInfo and isListed are public and
 * also have accessors, while typesArr and infoType are public only. Nothing is computed or
 * checked: every accessor returns or stores the field as given.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Counts and codes are boxed Integers and read as null, not 0, when missing.
 */
public class CompanyShareHolderBean implements Serializable {

    /**
     * id : string
     * alias : string
     * headImgUrl : string
     * type : 0
     * name : string
     */

    /**
     * alias : string
     * companyCount : 0
     * ctype : 0
     * headSculpture : string
     * headImgUrl : string
     * investCount : 0
     * logo : string
     * name : string
     * proportion : string
     * reportTime : string
     * shareholderCode : string
     * shareholderTypeCode : 0
     * stockCode : string
     * stockName : string
     * tenPercent : string
     * type : 0
     * id : string
     */

    private String alias;
    private Integer companyCount;
    /**
     * Public yet also exposed through getCtype and setCtype; both paths read and write this one
     * field, so a direct assignment is visible through the getter.
     */
    public Integer ctype;
    /**
     * headSculpture, headImgUrl and logo are three independent image strings; setting one does not
     * fill the others.
     */
    private String headSculpture;
    private String headImgUrl;
    private Integer investCount;
    private String logo;
    private String name;
    /**
     * proportion and tenPercent are Strings, so ranking holdings must parse first: as strings
     * "5.2" sorts after "12.0" because '5' is greater than '1'.
     */
    private String proportion;
    /**
     * relationParams is one opaque string; nothing here splits or parses it.
     */
    private String relationParams;
    private String reportTime;
    private String shareholderCode;
    private Integer shareholderTypeCode;
    private String stockCode;
    private String stockName;
    private String tenPercent;
    private Integer type;
    private String id;
    private String infoId;
    /**
     * Separate from name and alias; none of the three is derived from another.
     */
    private String showShareholderName;
    /**
     * Boxed Boolean, null until set; getDetialInfo returns that null unchanged, so unboxing it in
     * a condition throws NullPointerException.
     */
    public Boolean isDetialInfo;
    public Boolean isListed;//是否上市公司：0-未上市; 1-已上市

    /**
     * Public list with no accessor, shared by reference with every caller; its entries must be
     * serializable for this bean to serialize.
     */
    public List<CompanyTypeBean> typesArr;
    /**
     * 股东属性：1-持股基金，2-对外投资，3-疑似持股，4-一致行动人，5-股权关联，6-对外担保， 7-失信被执行，8-被执行人，9-经营异常，10-裁判文书——当事人，11-法院公告——当事人，12-核心成员，13-核心团队
     */
    public Integer infoType;

    public String getAlias() {
        return alias;
    }

    public Integer getCompanyCount() {
        return companyCount;
    }

    public Integer getCtype() {
        return ctype;
    }

    public Boolean getDetialInfo() {
        return isDetialInfo;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getId() {
        return id;
    }

    public String getInfoId() {
        return infoId;
    }

    public Integer getInvestCount() {
        return investCount;
    }

    public Boolean getListed() {
        return isListed;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getProportion() {
        return proportion;
    }

    public String getRelationParams() {
        return relationParams;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getShareholderCode() {
        return shareholderCode;
    }

    public Integer getShareholderTypeCode() {
        return shareholderTypeCode;
    }

    public String getShowShareholderName() {
        return showShareholderName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTenPercent() {
        return tenPercent;
    }

    public Integer getType() {
        return type;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCompanyCount(Integer companyCount) {
        this.companyCount = companyCount;
    }

    public void setCtype(Integer ctype) {
        this.ctype = ctype;
    }

    public void setDetialInfo(Boolean detialInfo) {
        isDetialInfo = detialInfo;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInvestCount(Integer investCount) {
        this.investCount = investCount;
    }

    public void setListed(Boolean listed) {
        isListed = listed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRelationParams(String relationParams) {
        this.relationParams = relationParams;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setShareholderCode(String shareholderCode) {
        this.shareholderCode = shareholderCode;
    }

    public void setShareholderTypeCode(Integer shareholderTypeCode) {
        this.shareholderTypeCode = shareholderTypeCode;
    }

    public void setShowShareholderName(String showShareholderName) {
        this.showShareholderName = showShareholderName;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTenPercent(String tenPercent) {
        this.tenPercent = tenPercent;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
