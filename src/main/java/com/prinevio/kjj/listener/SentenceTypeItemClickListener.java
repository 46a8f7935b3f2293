/*
 * Three report-sentence click callbacks, first to third, each passing position and bindId.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 报告句子ListView点击回调
 */
public interface SentenceTypeItemClickListener {
    void onItemClickFirst(int pos, String bindId);

    void onItemClickSecond(int pos, String bindId);

    void onItemClickThird(int pos, String bindId);


}
