/*
 * Serializable holder for a nullable list of search result beans.
 */
package com.prinevio.kjj.ui.home.bean

import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import java.io.Serializable

class ManagerFundInfo : Serializable {
    /**
     * Stays null until assigned.
     */
    var productList: MutableList<SearchHomeResultBean>? = null

}
