package com.prinevio.kjj.base;

/**
 * Base of the detail screens built around a list; initView is optional and subclasses call it
 * through super. Their bindings extend BaseListActivity_ViewBinding.
 */
public abstract class BaseListActivity<T extends BasePresenter> extends BaseActivity<T> {
    @Override
    public void initView() {
    }
}
