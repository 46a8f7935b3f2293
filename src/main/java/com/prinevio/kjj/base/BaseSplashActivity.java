package com.prinevio.kjj.base;

/**
 * Base of the launch screen: a BaseActivity without analytics hooks, since analytics start only
 * after consent.
 */
public abstract class BaseSplashActivity<T extends BasePresenter> extends BaseActivity<T> {
    @Override
    public void onResumeMobclickAgent() {
    }

    @Override
    public void onPauseMobclickAgent() {
    }
}
