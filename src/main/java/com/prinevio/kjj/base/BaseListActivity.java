package com.prinevio.kjj.base;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the detail screens built around a list (smartrefreshlayout holding recyclerview);
 * initView is optional and subclasses call it through super. Their bindings extend
 * BaseListActivity_ViewBinding, which binds the two views.
 */
public abstract class BaseListActivity<T extends BasePresenter> extends BaseActivity<T> {
    protected SmartRefreshLayout smartrefreshlayout;
    protected RecyclerView recyclerview;

    @Override
    public void initView() {
    }
}
