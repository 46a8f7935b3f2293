package com.prinevio.kjj.wxapi;

import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BasePresenter;

/**
 * Base of the payment-result screens that the pay SDKs open: a BaseActivity without analytics
 * hooks.
 */
public abstract class BaseQueryPayActivity<T extends BasePresenter> extends BaseActivity<T> {
    @Override
    public void onResumeMobclickAgent() {
    }

    @Override
    public void onPauseMobclickAgent() {
    }
}
