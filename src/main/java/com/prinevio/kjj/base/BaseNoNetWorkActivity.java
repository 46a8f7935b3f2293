package com.prinevio.kjj.base;

import android.content.Context;

/**
 * Base of screens that make no request through a presenter (web and local pages): initPresenter
 * and the analytics hooks are optional. Kotlin subclasses also read the context and activity
 * through getMContext and getMActivity.
 */
public abstract class BaseNoNetWorkActivity extends BaseActivity<BasePresenter> {
    @Override
    public void initPresenter() {
    }

    @Override
    public void onResumeMobclickAgent() {
    }

    @Override
    public void onPauseMobclickAgent() {
    }

    public Context getMContext() {
        return mContext;
    }

    public BaseActivity getMActivity() {
        return mActivity;
    }
}
