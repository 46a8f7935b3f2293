/*
 * No-argument click callback for the search results hotspot grid.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 搜索结果界面热点搜索GridRecyclerView回调
 */
public interface SearchASearchHotSpotItemOnLicklListener {
    void recyclerItemOnClick();
}
