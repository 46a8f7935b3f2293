/*
 * Serializable search results page: a model title, keyword and list of result beans.
 */
package com.prinevio.kjj.ui.search.bean;

import java.io.Serializable;
import java.util.List;

public class SearchPageInfo implements Serializable {
    public String modelTitle;
    public String keyWordStr;
    public List<SearchHomeResultBean> result;
}
