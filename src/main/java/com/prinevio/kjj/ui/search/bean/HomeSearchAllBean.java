/*
 * Serializable search module: type, title, integer display level and company content.
 */
package com.prinevio.kjj.ui.search.bean;

import java.io.Serializable;

public class HomeSearchAllBean implements Serializable {
    public String moduleType;
    public String moduleTitle;
    public int moduleShowLevel;
    public SearchHomeCompanyBean content;

}
