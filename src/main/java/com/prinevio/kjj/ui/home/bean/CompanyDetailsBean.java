/*
 * Carries one company's detail record: identity and registration text, location codes, listing
 * data, a list of core people, type tags, follow state, report counts, module entries, links and
 * fund-company totals. Most fields are private with a plain getter and setter; the rest are public
 * and read or written directly, with no accessor. No method validates, converts or derives
 * anything, so each value is exactly what was last assigned, and nothing keeps related fields in
 * step with each other.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, every object reachable from its fields, such as PersionListBean,
 * CompanyTypeBean, SentenceTypeNumsBean and ModuleListBean entries, must also be serializable or
 * writing the bean throws NotSerializableException; with no serialVersionUID, changing the field
 * set changes the derived id and breaks reading older serialized copies.
 */
public class CompanyDetailsBean implements Serializable{
    //公司hybnid
    private String infoId;
    //公司类型
    private Integer companyType;
    //注册资本
    private String regCapital;
    //品牌logo
    private String logo;
    //法人
    private String legalPersion;
    //公司全称
    private String gsqc;
    //公司简称
    private String gsjc;
    //成立日期
    private String clrq;
    //es检索id
    private String esId;
    //查看人物关系使用id,公司法人id
    private String farenInfoId;
    //查看人物关系使用id,核心人物id
    private String hxrwInfoId;
    //创始人
    private String corePersion;
    //创始人，使用与人物关系图的跳转
    private String corePersionRelationUrl;
    //注册地点
    private String zcdd;
    //注册地省份编码
    private String zcdds;
    //注册地市编码
    private String zcddshi;
    //注册地县编码
    private String zcddx;
    //商事控制人
    private String sjkzr;
    //核心人物介绍
    private List<PersionListBean> persionList;
    //经营范围
    private String jyfw;
    //公司介绍
    private String gsjj;
    //上市时间
    private String listedTime;
    //股票代码
    private String stockCode;
    //股票名称
    private String stockName;
    //股东单位
    private String agencyName;
    //注册日期
    private String zcrq;
    //所属行业
    private String sshy;
    //所属证监会行业
    private String sszhy;
    //工商注册号
    private String gszch;
    //控股股东和实际控股人关系图地址
    private String controllPersion;
    /**
     * relationUrl is separate from controllPersion and corePersionRelationUrl; setting one of
     * these link strings leaves the others unchanged.
     */
    private String relationUrl;


    private String gslx;
    private String hyly;

    /**
     * typesArr holds a list of type objects while typesObj holds a single one; they are separate
     * public fields and nothing fills one from the other.
     */
    public List<CompanyTypeBean> typesArr;

    public CompanyTypeBean typesObj;
    public List<SentenceTypeNumsBean> dynamicNumReportList;
    public FundCompanyBean fundCompanyBriefly;

    /**
     * Boxed Boolean, so it is null until assigned and if (bean.isFollow) would throw
     * NullPointerException; Boolean.TRUE.equals(bean.isFollow) treats null as false.
     */
    public Boolean isFollow;//是否关注

    /**
     * Primitive int, so it reads 0 both when set to 0 and when never set; callers cannot tell the
     * two apart.
     */
    public int kinshipNum;//相关企业数量

    /**
     * Kept apart from companyType: setCompanyType and setCompanyTypeArr each change only their own
     * field, so a list [1, 3] and a single value of 2 can coexist on one bean.
     */
    private List<Integer> companyTypeArr;
    /**
     * Like kinshipNum, an int that reads 0 when never set.
     */
    public int friendsCircleStatus;
    /**
     * Public with no accessor; callers share this list reference, so an element added through one
     * reference is seen by every holder of the bean.
     */
    public List<ModuleListBean> moduleList;
    public String uniqueDetailUrl;
    public String shareUrl;

    public String getAgencyName() {
        return agencyName;
    }

    public String getClrq() {
        return clrq;
    }

    public Integer getCompanyType() {
        return companyType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this bean; it is
     * null until a list is set.
     */
    public List<Integer> getCompanyTypeArr() {
        return companyTypeArr;
    }

    public String getControllPersion() {
        return controllPersion;
    }

    public String getCorePersion() {
        return corePersion;
    }

    public String getCorePersionRelationUrl() {
        return corePersionRelationUrl;
    }

    public String getEsId() {
        return esId;
    }

    public String getFarenInfoId() {
        return farenInfoId;
    }

    public String getGsjc() {
        return gsjc;
    }

    public String getGsjj() {
        return gsjj;
    }

    public String getGslx() {
        return gslx;
    }

    public String getGsqc() {
        return gsqc;
    }

    public String getGszch() {
        return gszch;
    }

    public String getHxrwInfoId() {
        return hxrwInfoId;
    }

    public String getHyly() {
        return hyly;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getJyfw() {
        return jyfw;
    }

    public String getLegalPersion() {
        return legalPersion;
    }

    public String getListedTime() {
        return listedTime;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Also returns the stored list directly and null when unset, so callers must check before
     * iterating.
     */
    public List<PersionListBean> getPersionList() {
        return persionList;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public String getSjkzr() {
        return sjkzr;
    }

    public String getSshy() {
        return sshy;
    }

    public String getSszhy() {
        return sszhy;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getZcdd() {
        return zcdd;
    }

    public String getZcdds() {
        return zcdds;
    }

    public String getZcddshi() {
        return zcddshi;
    }

    public String getZcddx() {
        return zcddx;
    }

    public String getZcrq() {
        return zcrq;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setClrq(String clrq) {
        this.clrq = clrq;
    }

    public void setCompanyType(Integer companyType) {
        this.companyType = companyType;
    }

    public void setCompanyTypeArr(List<Integer> companyTypeArr) {
        this.companyTypeArr = companyTypeArr;
    }

    public void setControllPersion(String controllPersion) {
        this.controllPersion = controllPersion;
    }

    public void setCorePersion(String corePersion) {
        this.corePersion = corePersion;
    }

    public void setCorePersionRelationUrl(String corePersionRelationUrl) {
        this.corePersionRelationUrl = corePersionRelationUrl;
    }

    public void setEsId(String esId) {
        this.esId = esId;
    }

    public void setFarenInfoId(String farenInfoId) {
        this.farenInfoId = farenInfoId;
    }

    public void setGsjc(String gsjc) {
        this.gsjc = gsjc;
    }

    public void setGsjj(String gsjj) {
        this.gsjj = gsjj;
    }

    public void setGslx(String gslx) {
        this.gslx = gslx;
    }

    public void setGsqc(String gsqc) {
        this.gsqc = gsqc;
    }

    public void setGszch(String gszch) {
        this.gszch = gszch;
    }

    public void setHxrwInfoId(String hxrwInfoId) {
        this.hxrwInfoId = hxrwInfoId;
    }

    public void setHyly(String hyly) {
        this.hyly = hyly;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setJyfw(String jyfw) {
        this.jyfw = jyfw;
    }

    public void setLegalPersion(String legalPersion) {
        this.legalPersion = legalPersion;
    }

    public void setListedTime(String listedTime) {
        this.listedTime = listedTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPersionList(List<PersionListBean> persionList) {
        this.persionList = persionList;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    public void setSjkzr(String sjkzr) {
        this.sjkzr = sjkzr;
    }

    public void setSshy(String sshy) {
        this.sshy = sshy;
    }

    public void setSszhy(String sszhy) {
        this.sszhy = sszhy;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setZcdd(String zcdd) {
        this.zcdd = zcdd;
    }

    public void setZcdds(String zcdds) {
        this.zcdds = zcdds;
    }

    public void setZcddshi(String zcddshi) {
        this.zcddshi = zcddshi;
    }

    public void setZcddx(String zcddx) {
        this.zcddx = zcddx;
    }

    public void setZcrq(String zcrq) {
        this.zcrq = zcrq;
    }

    /**
     * Static nested, so it holds no reference to an enclosing CompanyDetailsBean and can be
     * created and serialized on its own; fundNum and managerNum are boxed and stay null when
     * unset, while scale is text that needs parsing for any arithmetic.
     */
    public static class FundCompanyBean implements Serializable {
        public Integer fundNum;//基金数量
        public String scale;//总基金规模
        public Integer managerNum;//基金经理数量
    }
}
