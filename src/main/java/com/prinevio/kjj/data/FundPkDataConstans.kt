/*
 * Keeps a set of fund codes, loaded from MMKV "fundpk_list" on first access; each add or remove
 * rewrites the whole set. It also holds two refresh flags that live only in memory and are false
 * after process start. getFundCodeData returns the live set, so a caller's edits change it without
 * being saved.
 */
package com.prinevio.kjj.data

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils

object FundPkDataConstans {
    private var fundCodeData = HashSet<String>()

    fun getFundCodeData(): HashSet<String> = fundCodeData

    private var isAddRefreshMeAttentionTopic = false
    private var isRemoveRefreshMeAttentionTopic = false

    init {
        fundCodeData = HashSet<String>(MMKVUtils.decodeStringSet("fundpk_list"))
    }


    /**
     * 添加一条数据
     */
    fun addFund(code: String) {
        // A code that is already present leaves the set unchanged, but storage is still rewritten.
        fundCodeData.add(code)
        MMKVUtils.encode("fundpk_list", fundCodeData)
        LogUtil.e("fundCodeData===$fundCodeData")
    }

    /**
     * 清空数据
     */
    fun clearDatas() {
        // Replaces the set, so a set obtained earlier from getFundCodeData no longer tracks this
        // state.
        fundCodeData = HashSet()
        MMKVUtils.removeKey("fundpk_list")
    }


    fun isAddRefreshMeAttentionTopic(): Boolean {
        return isAddRefreshMeAttentionTopic
    }

    fun isRemoveRefreshMeAttentionTopic(): Boolean {
        return isRemoveRefreshMeAttentionTopic
    }

    /**
     * 删除一个
     */
    fun removePkCode(code: String) {
        fundCodeData.remove(code)
        //存入数据
        MMKVUtils.encode("fundpk_list", fundCodeData)
    }

    fun setAddRefreshMeAttentionTopic(refreshMeAttentionTopic: Boolean) {
        isAddRefreshMeAttentionTopic = refreshMeAttentionTopic
    }

    fun setRemoveRefreshMeAttentionTopic(removeRefreshMeAttentionTopic: Boolean) {
        isRemoveRefreshMeAttentionTopic = removeRefreshMeAttentionTopic
    }
}
