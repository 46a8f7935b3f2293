/*
 * Holds one person entry in a person list: name, position, shareholding ratio, the related
 * company, timestamps and two int flags, plus related counts and a list of type beans. Private
 * fields go through plain getters and setters, and the public fields are read and written
 * directly. It has no behaviour of its own, and as a Serializable its list field can only be
 * serialized if its elements are serializable too.
 */
package com.prinevio.kjj.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class PersionListBean implements Serializable {
    /**
     * Public counts with no accessors; until assigned they read 0, the same as a real count of
     * zero.
     */
    public int relatedCompanyCount;
    public int employedCompanyCount;
    public List<CompanyTypeBean> typesArr;
    private long id;
    /**
     * An int flag, like isIssue below; the code gives no meaning to particular values, and unset
     * it is 0.
     */
    private int isSuperStar;
    private String persionName;
    private String position;
    private String corePersion;
    /**
     * The ratio is kept as text, so any arithmetic on it needs parsing first.
     */
    private String shareholdingRatio;
    private String companyName;
    private String createTime;
    private String updateTime;
    private int isIssue;
    /**
     * Public and separate from the private persionName; setPersionName does not touch it, so each
     * must be filled on its own.
     */
    public String personName;

    public String getCorePersion() {
        return corePersion;
    }

    public void setCorePersion(String corePersion) {
        this.corePersion = corePersion;
    }

    public int getIsIssue() {
        return isIssue;
    }

    public void setIsIssue(int isIssue) {
        this.isIssue = isIssue;
    }

    public int getIsSuperStar() {
        return isSuperStar;
    }

    public void setIsSuperStar(int isSuperStar) {
        this.isSuperStar = isSuperStar;
    }

    public String getPersionName() {
        return persionName;
    }

    public void setPersionName(String persionName) {
        this.persionName = persionName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShareholdingRatio() {
        return shareholdingRatio;
    }

    public void setShareholdingRatio(String shareholdingRatio) {
        this.shareholdingRatio = shareholdingRatio;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
