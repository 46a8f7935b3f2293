/*
 * Keeps the set of followed column ids in memory, mirrored in MMKV under "attentionthemeids_new",
 * and posts an event bus message after each change. Ids are held as strings, and the Int overloads
 * convert with toString, so 12 and "12" are the same entry. Every add or remove writes the whole
 * set to storage before the event is sent, so listeners that read storage see the new state.
 * upData throws away the in-memory set and reloads it from storage.
 */
package com.prinevio.kjj.data

import com.base.commonlibrary.utils.MMKVUtils
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

object ColumnAttentionDataConstans {
    var alreadyFollowData = HashSet<String>()

    /**
     * Runs once, on first access to the object, and copies the stored set into a new HashSet.
     */
    init {
        alreadyFollowData =
            HashSet<String>(MMKVUtils.decodeStringSet("attentionthemeids_new"))
    }

    // 添加一条关注的栏目Id
    fun addColumnId(columnId: String) {
        // Adding an id that is already present leaves the set unchanged, but it still rewrites
        // storage and sends COLUMN_ATTENTION.
        alreadyFollowData.add(columnId)
        // The whole set is written back on every change, followed by COLUMN_ATTENTION.
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_ATTENTION))
    }

    /**
     * 清空数据
     */
    fun clearDatas() {
        alreadyFollowData.clear()
        MMKVUtils.removeKey("attentionthemeids_new")
        // COLUMN_CANCEL_ATTENTION follows both clear and remove; UPDATA_COLUMN follows a reload.
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_CANCEL_ATTENTION))
    }

    /**
     * Picks the Int overload: adding sends COLUMN_ATTENTION and removing sends
     * COLUMN_CANCEL_ATTENTION.
     */
    fun doIngColumnId(columnId: Int, isAdd: Boolean) {
        if (isAdd) {
            addColumnId(columnId)
        } else {
            removeColumnId(columnId)
        }
    }

    //判断是否关注
    fun hasContains(columnId: String): Boolean {
        return alreadyFollowData.contains(columnId)
    }

    fun hasContains(columnId: Int): Boolean {
        return alreadyFollowData.contains(columnId.toString())
    }

    // 移除一条关注的栏目Id
    fun removeColumnId(columnId: String) {
        // Removing an absent id still rewrites storage and sends the cancel event.
        alreadyFollowData.remove(columnId)
        //关注列表
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_CANCEL_ATTENTION))
    }

    fun upData() {
        // Reassigns the field instead of clearing it, so a reference taken earlier to
        // alreadyFollowData keeps the old contents.
        alreadyFollowData = HashSet(MMKVUtils.decodeStringSet("attentionthemeids_new"))
        EventBusUtils.sendEvent(MessageEvent(EventConstants.UPDATA_COLUMN))
    }

    // 添加一条关注的栏目Id
    fun addColumnId(columnId: Int) {
        alreadyFollowData.add(columnId.toString())
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_ATTENTION))
    }

    fun removeColumnId(columnId: Int) {
        alreadyFollowData.remove(columnId.toString())
        //关注列表
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_CANCEL_ATTENTION))
    }

}
