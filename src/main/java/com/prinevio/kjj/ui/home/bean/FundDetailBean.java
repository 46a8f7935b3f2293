/*
 * Carries one fund's detail record: codes and names, period ratios, annuaDay figures, net values
 * and their growth, risk, scale, company, manager, links, follow state, type tags, report counts,
 * modules and nested stock and net-value objects. Private fields have plain getters and setters
 * with no checks; stockInfo, typesArr, isFollow, dynamicNumReportList, netValue, moduleList and
 * uniqueDetailUrl are public and have no accessors. Every numeric-looking value is kept as a
 * String, so no arithmetic, rounding or formatting happens here.
 */
package com.prinevio.kjj.ui.home.bean;

import com.prinevio.kjj.ui.search.bean.NetValueBean;
import com.prinevio.kjj.ui.search.bean.StockInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable requires StockInfo, NetValueBean and the list entries held here to be serializable
 * too, or writing the bean throws NotSerializableException; with no serialVersionUID, any field
 * change alters the derived id and breaks reading older serialized copies.
 */
public class FundDetailBean implements Serializable {
    /**
     * buyEndDate : string
     * cumulNetValue : 0
     * foundDate : string
     * fundCode : string
     * fundName : string
     * fundType : A
     * manager : string
     * ratioMonthSix : 0
     * ratioToNow : 0
     * ratioYearOne : 0
     * unitNetValueRatio : 0
     * version : A B C
     */
    private String annuaDay14;
    /**
     * annuaDay7, annuaDay14 and annuaDay28 are three independent strings; none is computed from
     * another or from the ratio fields.
     */
    private String annuaDay28;
    private String annuaDay7;
    //购买下限
    private String buyDateScope;
    private String buyEndDate;
    /**
     * The doc sample shows 0 for cumulNetValue and the ratios, but the fields are Strings: callers
     * must parse them, and Double.parseDouble throws on null or non-numeric text.
     */
    private String cumulNetValue;
    private String foundDate;
    private String fundCode;
    private String fundName;
    private String fundType;
    private String manager;
    /**
     * The period ratios (ratioMonthOne, Three, Six, ratioYearOne, Three and ratioToNow) are
     * separate strings; comparing them as strings misorders values, as "9.5" sorts after "10.2".
     */
    private String ratioMonthOne;
    private String ratioMonthSix;
    private String ratioMonthThree;
    private String ratioToNow;
    private String ratioYearOne;
    private String ratioYearThree;
    //最大回撤
    private String maxretra;
    /**
     * unitNetValueRatio, unitNetValue, netValueGrowAmount and netValueGrowRate are stored
     * independently; the rate is never recomputed from the amount, so updating one leaves the
     * others as they were.
     */
    private String unitNetValueRatio;
    private String version;
    //基金规模
    private String fundScale;
    //公司
    private String company;
    /**
     * company and companyName are two separate strings; setCompany does not touch companyName, nor
     * the reverse.
     */
    private String companyName;
    private String createTime;
    private String esId;
    private String fundRisk;
    private String governor;
    private String infoId;
    private String logo;//基金信息使用
    private String netValueGrowAmount;
    private String netValueGrowRate;
    private String netValueTime;
    /**
     * Public nested object with no accessor; it is null until assigned, so callers must check it
     * before reading its members.
     */
    public StockInfo stockInfo;
    private String tenThousandProfit;
    public List<CompanyTypeBean> typesArr;

    /**
     * Boxed Boolean, null until assigned; if (bean.isFollow) would throw NullPointerException,
     * while Boolean.TRUE.equals(bean.isFollow) treats null as false.
     */
    public Boolean isFollow;//是否关注

    public List<SentenceTypeNumsBean> dynamicNumReportList;
    private String unitNetValue;
    /**
     * netValue is a separate object from the unitNetValue and cumulNetValue strings, and nothing
     * keeps them in agreement.
     */
    public NetValueBean netValue;

    /**
     * Public list shared by reference with every caller, and null until assigned.
     */
    public List<ModuleListBean> moduleList;
    public String uniqueDetailUrl;
    /**
     * Unlike uniqueDetailUrl above, relationUrl is private and reached only through getRelationUrl
     * and setRelationUrl.
     */
    private String relationUrl;


    public String getAnnuaDay14() {
        return annuaDay14;
    }

    public String getAnnuaDay28() {
        return annuaDay28;
    }

    public String getAnnuaDay7() {
        return annuaDay7;
    }

    public String getBuyDateScope() {
        return buyDateScope;
    }

    public String getBuyEndDate() {
        return buyEndDate;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCumulNetValue() {
        return cumulNetValue;
    }

    public String getEsId() {
        return esId;
    }

    public String getFoundDate() {
        return foundDate;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundRisk() {
        return fundRisk;
    }

    public String getFundScale() {
        return fundScale;
    }

    public String getFundType() {
        return fundType;
    }

    public String getGovernor() {
        return governor;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getLogo() {
        return logo;
    }

    public String getManager() {
        return manager;
    }

    public String getMaxretra() {
        return maxretra;
    }

    public String getNetValueGrowAmount() {
        return netValueGrowAmount;
    }

    public String getNetValueGrowRate() {
        return netValueGrowRate;
    }

    public String getNetValueTime() {
        return netValueTime;
    }

    public String getRatioMonthOne() {
        return ratioMonthOne;
    }

    public String getRatioMonthSix() {
        return ratioMonthSix;
    }

    public String getRatioMonthThree() {
        return ratioMonthThree;
    }

    public String getRatioToNow() {
        return ratioToNow;
    }

    public String getRatioYearOne() {
        return ratioYearOne;
    }

    public String getRatioYearThree() {
        return ratioYearThree;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public String getTenThousandProfit() {
        return tenThousandProfit;
    }

    public String getUnitNetValue() {
        return unitNetValue;
    }

    public String getUnitNetValueRatio() {
        return unitNetValueRatio;
    }

    public String getVersion() {
        return version;
    }

    public void setAnnuaDay14(String annuaDay14) {
        this.annuaDay14 = annuaDay14;
    }

    public void setAnnuaDay28(String annuaDay28) {
        this.annuaDay28 = annuaDay28;
    }

    public void setAnnuaDay7(String annuaDay7) {
        this.annuaDay7 = annuaDay7;
    }

    public void setBuyDateScope(String buyDateScope) {
        this.buyDateScope = buyDateScope;
    }

    public void setBuyEndDate(String buyEndDate) {
        this.buyEndDate = buyEndDate;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCumulNetValue(String cumulNetValue) {
        this.cumulNetValue = cumulNetValue;
    }

    public void setEsId(String esId) {
        this.esId = esId;
    }

    public void setFoundDate(String foundDate) {
        this.foundDate = foundDate;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setFundRisk(String fundRisk) {
        this.fundRisk = fundRisk;
    }

    public void setFundScale(String fundScale) {
        this.fundScale = fundScale;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setGovernor(String governor) {
        this.governor = governor;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setMaxretra(String maxretra) {
        this.maxretra = maxretra;
    }

    public void setNetValueGrowAmount(String netValueGrowAmount) {
        this.netValueGrowAmount = netValueGrowAmount;
    }

    public void setNetValueGrowRate(String netValueGrowRate) {
        this.netValueGrowRate = netValueGrowRate;
    }

    public void setNetValueTime(String netValueTime) {
        this.netValueTime = netValueTime;
    }

    public void setRatioMonthOne(String ratioMonthOne) {
        this.ratioMonthOne = ratioMonthOne;
    }

    public void setRatioMonthSix(String ratioMonthSix) {
        this.ratioMonthSix = ratioMonthSix;
    }

    public void setRatioMonthThree(String ratioMonthThree) {
        this.ratioMonthThree = ratioMonthThree;
    }

    public void setRatioToNow(String ratioToNow) {
        this.ratioToNow = ratioToNow;
    }

    public void setRatioYearOne(String ratioYearOne) {
        this.ratioYearOne = ratioYearOne;
    }

    public void setRatioYearThree(String ratioYearThree) {
        this.ratioYearThree = ratioYearThree;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    public void setTenThousandProfit(String tenThousandProfit) {
        this.tenThousandProfit = tenThousandProfit;
    }

    public void setUnitNetValue(String unitNetValue) {
        this.unitNetValue = unitNetValue;
    }

    public void setUnitNetValueRatio(String unitNetValueRatio) {
        this.unitNetValueRatio = unitNetValueRatio;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
