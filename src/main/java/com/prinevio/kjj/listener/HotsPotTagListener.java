/*
 * Callback handing over the HotSpotNewsBean list entry of a tapped tag.
 */
package com.prinevio.kjj.listener;

import com.prinevio.kjj.ui.main.bean.HotSpotNewsBean;

/**
 * desc : 点击热点Tag获取热点tag数据
 */
public interface HotsPotTagListener {
    void getHotsPotTag(HotSpotNewsBean.ListBean bean);

}
