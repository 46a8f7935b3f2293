package com.prinevio.kjj.base;

/**
 * The newer name of the base fragment: all of BaseFragment (presenter, binding, event bus, loading
 * pages) under the name its subclasses use.
 */
public abstract class BaseFragmentNew<T extends BasePresenter> extends BaseFragment<T> {
}
