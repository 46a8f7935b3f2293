package com.prinevio.kjj.listener;

/**
 * A page that sets up its own status bar (ImmersionBar) and lazy loading: the calls around its
 * first view creation, its visibility changes, and whether and how it sets the bar.
 */
public interface ImmersionOwner {
    void onLazyBeforeView();

    void onLazyAfterView();

    void onVisible();

    void onInvisible();

    void initImmersionBar();

    boolean immersionBarEnabled();
}
