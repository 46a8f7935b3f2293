/*
 * Serializable search hint with keyword, display name and annotation text.
 */
package com.prinevio.kjj.ui.search.bean;

import java.io.Serializable;

public class SearchHintBean implements Serializable {
    public String keyWordStr;
    public String showName;
    public String showAnnotate;//如 (股票 - 证券)
}
