/*
 * Declares the splash screen's view callbacks and presenter requests: the presenter fetches the
 * splash ad and feature switches, and reports each result back through the view methods.
 */
package com.prinevio.kjj.ui.startup.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.bean.AdBeanner;

import java.util.Map;

/**
 * 闪屏基础信息接口
 */
public interface SplashContract {

    interface View extends BaseView {
        //设置启动页
        void successSplashAd(AdBeanner beanner);

        void isShowQuotes(boolean b);
        //控制icon logo
        void isChangeIcon(boolean b);
    }

    interface Presenter {
        //获取启动页
        void getSplashAd(Map<String, String> map);

        //控制行情
        void isShowQuotes(Map<String, String> map);

        //用户统计数据
        void androidInfoStatistics(Map<String, String> map);
    }
}
