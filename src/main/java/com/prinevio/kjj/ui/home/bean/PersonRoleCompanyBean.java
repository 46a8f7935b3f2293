/*
 * Wraps one response about the companies tied to a person: a ReportBean of summary counts and a
 * list of PersonalList rows, each describing one company. The outer class only stores and returns
 * the two parts, and neither accessor creates or null-checks anything, so a caller must handle
 * null when a part was never set. All three classes are Serializable, and the nested ones are
 * static, so each can be built and serialized without an outer instance.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class PersonRoleCompanyBean implements Serializable {
    private ReportBean report;
    /**
     * Null until setResultList is called; callers see a null list and an empty list as different
     * states.
     */
    private List<PersonalList> resultList;


    public ReportBean getReport() {
        return report;
    }

    public List<PersonalList> getResultList() {
        return resultList;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public void setResultList(List<PersonalList> resultList) {
        this.resultList = resultList;
    }

    /**
     * One company row. Every field except isListed starts as null, and values such as percent,
     * regCapital and estiblishTime are plain text that callers must parse before doing arithmetic
     * or date work.
     */
    public static class PersonalList implements Serializable{
        private String alias;
        private String companyName;
        /**
         * A boxed Integer, so it may be null; unboxing it into an int without a check throws
         * NullPointerException.
         */
        private Integer companyType;
        private String estiblishTime;
        private String infoId;
        private String legalPersonName;
        private String logo;
        private String percent;
        private String regCapital;
        private String regStatus;
        private String relationParams;
        private String type;
        /**
         * Starts as false rather than null, so a row that never had setListed called reports not
         * listed.
         */
        private Boolean isListed=false;

        public String getAlias() {
            return alias;
        }

        public String getCompanyName() {
            return companyName;
        }

        public Integer getCompanyType() {
            return companyType;
        }

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public Boolean getListed() {
            return isListed;
        }

        public String getLogo() {
            return logo;
        }

        public String getPercent() {
            return percent;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public String getRelationParams() {
            return relationParams;
        }

        public String getType() {
            return type;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyType(Integer companyType) {
            this.companyType = companyType;
        }

        public void setEstiblishTime(String estiblishTime) {
            this.estiblishTime = estiblishTime;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        /**
         * Accepts null, which replaces the false default; after setListed(null), getListed()
         * returns null, and unboxing that result throws NullPointerException.
         */
        public void setListed(Boolean listed) {
            isListed = listed;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public void setRegStatus(String regStatus) {
            this.regStatus = regStatus;
        }

        public void setRelationParams(String relationParams) {
            this.relationParams = relationParams;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Summary for the report: company and person name, creation time and several counts. Every
     * field is a boxed type or a String and starts as null, so each count needs a null check
     * before it is unboxed.
     */
    public static class ReportBean  implements Serializable{
        private String companyName;
        private Integer controlCount;
        private String createTime;
        /**
         * An Integer id, unlike the long id in PersionListBean, so values above Integer.MAX_VALUE
         * cannot be stored here.
         */
        private Integer id;
        private Integer legalCount;
        private Integer managerCount;
        private String name;
        private Integer shareholderCount;
        /**
         * Stored independently of the other counts, and nothing here checks it against their sum:
         * control 2, legal 1, manager 3 and shareholder 4 do not force totalCount to 10.
         */
        private Integer totalCount;

        public String getCompanyName() {
            return companyName;
        }

        public Integer getControlCount() {
            return controlCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getId() {
            return id;
        }

        public Integer getLegalCount() {
            return legalCount;
        }

        public Integer getManagerCount() {
            return managerCount;
        }

        public String getName() {
            return name;
        }

        public Integer getShareholderCount() {
            return shareholderCount;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setControlCount(Integer controlCount) {
            this.controlCount = controlCount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLegalCount(Integer legalCount) {
            this.legalCount = legalCount;
        }

        public void setManagerCount(Integer managerCount) {
            this.managerCount = managerCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShareholderCount(Integer shareholderCount) {
            this.shareholderCount = shareholderCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }
    }
}
