package com.prinevio.kjj.base;

/**
 * What every presenter's view offers: the loading indicator, error display and the end of a request
 * that failed on the network.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onErrorCode(BaseModel model);

    void netWorkFinish();
}
