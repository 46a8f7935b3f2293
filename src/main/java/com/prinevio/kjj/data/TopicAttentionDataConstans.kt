/*
 * Keeps followed topic IDs in a set mirrored to MMKV under "attentiontopic_list"; each add or
 * remove rewrites the whole stored set.
 */
package com.prinevio.kjj.data

import com.base.commonlibrary.utils.MMKVUtils

/***
 * 我关注的话题，是否刷新数据，是否仅仅关注和取关
 */
object TopicAttentionDataConstans {


    var isAddRefreshMeAttentionTopic=false
    var isRemoveRefreshMeAttentionTopic=false


    var alreadyFollowData =
        HashSet<String>(MMKVUtils.decodeStringSet("attentiontopic_list"))

    /**
     * Swaps in a fresh set rather than clearing it, so any reference to the old set keeps its
     * contents.
     */
    fun clearDatas(){
        alreadyFollowData=HashSet()
        MMKVUtils.removeKey("attentiontopic_list")
    }



    fun addTopicId(topicId:String){
        alreadyFollowData.add(topicId)
        MMKVUtils.encode("attentiontopic_list",alreadyFollowData)
    }

    fun removeTopicId(topicId:String){
        alreadyFollowData.remove(topicId)
        MMKVUtils.encode("attentiontopic_list",alreadyFollowData)
    }

}
