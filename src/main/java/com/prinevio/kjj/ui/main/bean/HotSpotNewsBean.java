/*
 * Serializable data holder for one hot-spot news entry with a title, description, timestamps,
 * image and relation URLs, and a nested list of tag entries. Equality and hash code depend only on
 * hotId and relationUrl, so two entries with the same pair count as one in a HashSet, or as the
 * same key in a HashMap, whatever their titles or lists.
 */
package com.prinevio.kjj.ui.main.bean;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * With no serialVersionUID declared, adding or removing fields changes the computed one and older
 * serialized instances no longer read back.
 */
public class HotSpotNewsBean implements Serializable {

    private String title;
    private String description;
    private String hotId;
    /**
     * publishTime and lastTime are plain strings; nothing here parses or compares them.
     */
    private String publishTime;
    private String imageUrl;
    private String lastTime;
    private String relationUrl;
    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * show in this bean.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHotId() {
        return hotId;
    }

    public void setHotId(String hotId) {
        this.hotId = hotId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One tag entry of a news item, held as ten string fields with getters and setters and no
     * equality of its own, so two entries compare equal only when they are the same object.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String hotId;
        private String tagCode;
        private String tagName;
        private String type;
        private String tagType;
        private String companyInfo;
        private String companyAbb;
        private String createTime;
        private String updateTime;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHotId() {
            return hotId;
        }

        public void setHotId(String hotId) {
            this.hotId = hotId;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(String companyInfo) {
            this.companyInfo = companyInfo;
        }

        public String getCompanyAbb() {
            return companyAbb;
        }

        public void setCompanyAbb(String companyAbb) {
            this.companyAbb = companyAbb;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing the exact class rather than using instanceof means a subclass instance never
        // equals a HotSpotNewsBean, which keeps the relation symmetric.
        if (o == null || o.getClass() != HotSpotNewsBean.class) {
            return false;
        }
        HotSpotNewsBean that = (HotSpotNewsBean) o;
        // A null hotId or relationUrl matches only a null in the same field of the other object.
        return ((hotId == null ? that.hotId == null : hotId.equals(that.hotId))
                && (relationUrl == null ? that.relationUrl == null : relationUrl.equals(that.relationUrl)));
    }

    /**
     * java.util.Objects exists from API 19 on, hence the annotation; the hash uses the same two
     * fields as equals, so equal beans hash alike, and changing one method without the other
     * breaks hashed collections.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(hotId, relationUrl);
    }
}
