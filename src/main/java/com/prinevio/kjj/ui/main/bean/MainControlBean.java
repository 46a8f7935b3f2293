/*
 * Serializable holder of an id, a state, a title and two title image strings.
 */
package com.prinevio.kjj.ui.main.bean;

import java.io.Serializable;

public class MainControlBean implements Serializable {

    /**
     * id and state are boxed Integers, so they stay null until set, and unboxing an unset one into
     * an int throws NullPointerException.
     */
    private Integer id;
    private Integer state;
    private String title;
    /**
     * titleImg and titleBlackImg are separate strings; this class picks neither over the other.
     */
    private String titleBlackImg;
    private String titleImg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleBlackImg() {
        return titleBlackImg;
    }

    public void setTitleBlackImg(String titleBlackImg) {
        this.titleBlackImg = titleBlackImg;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }
}
