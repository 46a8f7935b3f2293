/*
 * Carries the detail page data for one person: identity and stock fields, fund statistics, profile
 * text and images, links, control relations to companies, and lists of type, report and module
 * beans. The leading members are public fields read and written directly; the rest are private,
 * with one-line getters and setters that do no validation. No method depends on another, so fields
 * can be set in any order, and unset reference fields stay null.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalDetailsBean implements Serializable {
    /**
     * A public int, so it reads 0 when never assigned, which cannot be told apart from a real
     * count of zero.
     */
    public int kinshipNum;
    public List<CompanyTypeBean> typesArr;
    /**
     * A single CompanyTypeBean kept alongside the typesArr list; the two are independent, and
     * setting one does not fill the other.
     */
    public CompanyTypeBean typesObj;
    public String dataAnalysisUrl;
    public String dataAnalysisDesc;
    public List<SentenceTypeNumsBean> dynamicNumReportList;
    public List<ModuleListBean> moduleList;
    public String uniqueDetailUrl;
    public String shareUrl;
    /**
     * A boxed Boolean that is null when unset, so compare with Boolean.TRUE.equals(isFollow) or
     * null-check it before unboxing.
     */
    public Boolean isFollow;
    /*人物总持仓*/
    public Double totalHoldings;
    /**
     * Ids here are Strings, unlike the long id in PersionListBean, so comparing the two needs a
     * conversion.
     */
    private String persionId;
    private String persionName;
    private String stockCode;
    private String stockName;
    /*当前基金规模*/
    private String nowFundScale;
    /*至今最佳回报*/
    private String nowBestRepay;
    /*最大回撤*/
    private String maxretra;
    /*基金数量*/
    private String fundNum;
    /*老虎收益率*/
    private String incomeRecentStart;
    /*最近一年老虎收益率*/
    private String incomeRecentOneYear;
    /*简介*/
    private String introduction;
    /**
     * Neither image setter derives one field from the other, so the relative path and the full
     * address must each be set separately.
     */
    private String headImg;//相对路径
    private String headImgQiniu;//http地址
    /*从业天数*/
    private String workTotalDays;
    /*持仓入口介绍*/
    private String relationUrl;
    /**
     * A boxed Integer that is null when unset; the code assigns no meaning to specific values.
     */
    private Integer persionType;
    private String esId;
    private String infoId;
    /*控制公司*/
    private String controlCompany;
    /**
     * Paired with controlCompany, but the two setters are independent, so keep them in step when
     * changing one.
     */
    private String controlInfoId;
    /*受控公司*/
    private String companyId;
    /**
     * Paired with companyId, and independent of it in the same way as the control pair.
     */
    private String companyName;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getControlCompany() {
        return controlCompany;
    }

    public void setControlCompany(String controlCompany) {
        this.controlCompany = controlCompany;
    }

    public String getControlInfoId() {
        return controlInfoId;
    }

    public void setControlInfoId(String controlInfoId) {
        this.controlInfoId = controlInfoId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getEsId() {
        return esId;
    }

    public void setEsId(String esId) {
        this.esId = esId;
    }

    public String getPersionId() {
        return persionId;
    }

    public void setPersionId(String persionId) {
        this.persionId = persionId;
    }

    public String getPersionName() {
        return persionName;
    }

    public void setPersionName(String persionName) {
        this.persionName = persionName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Returns the stored text. Fund scale, returns, drawdown, fund count and work days all come
     * back as Strings, so callers must parse them and handle null or non-numeric text.
     */
    public String getNowFundScale() {
        return nowFundScale;
    }

    public void setNowFundScale(String nowFundScale) {
        this.nowFundScale = nowFundScale;
    }

    public String getNowBestRepay() {
        return nowBestRepay;
    }

    public void setNowBestRepay(String nowBestRepay) {
        this.nowBestRepay = nowBestRepay;
    }

    public String getMaxretra() {
        return maxretra;
    }

    public void setMaxretra(String maxretra) {
        this.maxretra = maxretra;
    }

    public String getFundNum() {
        return fundNum;
    }

    public void setFundNum(String fundNum) {
        this.fundNum = fundNum;
    }

    public String getIncomeRecentStart() {
        return incomeRecentStart;
    }

    public void setIncomeRecentStart(String incomeRecentStart) {
        this.incomeRecentStart = incomeRecentStart;
    }

    public String getIncomeRecentOneYear() {
        return incomeRecentOneYear;
    }

    public void setIncomeRecentOneYear(String incomeRecentOneYear) {
        this.incomeRecentOneYear = incomeRecentOneYear;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImgQiniu() {
        return headImgQiniu;
    }

    public void setHeadImgQiniu(String headImgQiniu) {
        this.headImgQiniu = headImgQiniu;
    }

    public String getWorkTotalDays() {
        return workTotalDays;
    }

    public void setWorkTotalDays(String workTotalDays) {
        this.workTotalDays = workTotalDays;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    public Integer getPersionType() {
        return persionType;
    }

    public void setPersionType(Integer persionType) {
        this.persionType = persionType;
    }

}
