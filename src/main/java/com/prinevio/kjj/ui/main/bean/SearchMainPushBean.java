/*
 * Serializable holder for one relation URL string, stored and returned as given and null until
 * set.
 */
package com.prinevio.kjj.ui.main.bean;

import java.io.Serializable;

public class SearchMainPushBean implements Serializable {
    private String relationUrl;


    public String getRelationUrl() {
        return relationUrl;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }
}
