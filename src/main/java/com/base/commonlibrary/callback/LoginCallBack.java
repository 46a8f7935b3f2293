package com.base.commonlibrary.callback;

/**
 * Runs the step that was waiting for a signed-in user.
 */
public interface LoginCallBack {
    void toNextPage();
}
