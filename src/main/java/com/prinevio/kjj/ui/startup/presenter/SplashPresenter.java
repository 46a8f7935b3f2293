/*
 * Sends the splash-screen requests through apiServer and hands each outcome to the view. The ad
 * result is also kept in MMKV under "maintab_content": it is written on success and removed on
 * failure, so the stored copy follows the latest request. The switch request drives two view
 * flags, and both fall back to false on error.
 */
package com.prinevio.kjj.ui.startup.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.ui.startup.contract.SplashContract;
import com.prinevio.kjj.ui.usertwopage.bean.ModlSwitchBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Map;

/**
 * 闪屏基础引导信息接口
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    @Override
    public void getSplashAd(Map<String, String> map) {
        // The request map is turned into a request body by MapConversionJsonUtils before the call
        // is made.
        addDisposable(apiServer.showAdBeanner(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<AdBeanner>() {
            @Override
            public void onError(String msg) {
                //数据请求失败
                baseView.successSplashAd(null);
                //删除本地缓存数据信息
                MMKVUtils.INSTANCE.removeKey("maintab_content");
            }

            @Override
            public void onSuccess(AdBeanner bean) {
                LogUtil.e("bean==" + bean.toString());
                //存储广告图片 json对象
                MMKVUtils.INSTANCE.encode("maintab_content", bean);
                baseView.successSplashAd(bean);
            }
        });
    }

    @Override
    public void isShowQuotes(Map<String, String> map) {
        addDisposable(apiServer.isShowSwitch(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<ModlSwitchBean>(baseView) {
            @Override
            public void onSuccess(ModlSwitchBean modlSwitchBean) {
                baseView.isShowQuotes(modlSwitchBean.isChannelConntroller());
                baseView.isChangeIcon(modlSwitchBean.isSwitchIcon());
            }

            @Override
            public void onError(String msg) {
                // On failure both the quotes section and the icon change stay off.
                baseView.isShowQuotes(false);
                baseView.isChangeIcon(false);
            }
        });
    }

    @Override
    public void androidInfoStatistics(Map<String, String> map) {

    }

}
