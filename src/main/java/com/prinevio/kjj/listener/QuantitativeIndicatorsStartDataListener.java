/*
 * Asks the listener to start posting indicator data for a model id.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 获取定量指标数据
 */
public interface QuantitativeIndicatorsStartDataListener {
    void startPostData(int canReplaceModelId);

}
