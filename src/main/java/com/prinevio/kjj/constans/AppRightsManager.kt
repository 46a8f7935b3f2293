/*
 * Looks up tool tags and rights data from lists held on MainActivity. For tags it gives a label, a
 * jump status and a jump URL with its placeholders filled in. For rights ids it returns the last
 * matching issue bean or its flags. Each call scans the shared list again, and nothing is cached
 * here.
 */
package com.prinevio.kjj.constans

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean

object AppRightsManager {
    fun getDynamicToolTag(tagId: Int, params: ArrayList<String>): Map<String, String>? {
        val result: MutableMap<String, String> = mutableMapOf()
        for (tag in MainActivity.dynamicToolTagsList) {
            if (tagId == tag["id"].toString().toDouble().toInt()) {
                result["label"] = tag["label"] as String
                result["jumpStatus"] = tag["jumpStatus"].toString()
                // The jumpUrl key is set only when params is non-empty. If no tag matches, the
                // result is an empty map, never null.
                if (params.isNotEmpty()) {
                    LogUtil.d("tag params App= $params")
                    var jumpUrl = tag["jumpUrl"].toString()
                    params.forEachIndexed { index, param ->
                        run {
                            // Each placeholder takes the param at its index:
                            // "a?id=param0&t=param1" with ["5","x"] becomes "a?id=5&t=x".
                            jumpUrl = jumpUrl.replace("param$index", param)
                        }
                    }
                    result["jumpUrl"] = jumpUrl
                }
                break
            }
        }
        return result
    }

    //如果该rightsId 没请求权益数据就返回null
    fun getIssueBeanWithRightsId(rightsId: Int): MineIssueBean? {
        // 多条匹配时取最后一条
        val array = MainActivity.mineIssueBeans.filter { it.rightsId == rightsId }
        return if (array.isEmpty()) null else array.last()
    }

    fun isExpireRightsWithRightsId(rightsId: Int): Boolean {
        //判断是否过期
        val array = MainActivity.mineIssueBeans.filter { it.rightsId == rightsId }
        // A rights id with no entries counts as not expired.
        return if (array.isEmpty()) false else array.last().isExpire
    }

    //判断是否有权益
    fun isHasRithtsWithRightsId(rightsId: Int): Boolean {
        val array = MainActivity.mineIssueBeans.filter { it.rightsId == rightsId }
        return if (array.isEmpty()) false else array.last().buy
    }
}
