/*
 * Keeps a list of ProductInfo in fundLocationlist, stored as JSON under "fundBean_list".
 * addFundList merges in new items and skips fundCodes already in the list. removePkCode and
 * removePkCodes filter by fundCode, and each write stores the full in-memory list. fundList
 * reloads from storage when a value is stored, so call it first if the stored entries must survive
 * later writes.
 */
package com.prinevio.kjj.data

import android.text.TextUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.JsonUtils

object FundSelectDetailConstans {
    var fundLocationlist: ArrayList<ProductInfo>? = null

    /**
     * 添加数据
     */
    fun addFundList(info: List<ProductInfo>) {
        if (fundLocationlist == null) {
            fundLocationlist = ArrayList()
        }
        // cacheCode collects the items to append, and existsCode the fundCodes already in the
        // list.
        val cacheCode = ArrayList<ProductInfo>()
        val existsCode: MutableList<String?> = ArrayList()
        if (fundLocationlist != null) {
            if (fundLocationlist!!.size > 0) {
                for (infoCode in fundLocationlist!!) {
                    existsCode.add(infoCode.fundCode)
                }
                for (productInfo in info) {
                    // New items are checked only against the old list, not against each other:
                    // with list [A] and info [A,B,B], both B entries are appended.
                    if (!existsCode.contains(productInfo.fundCode)) {
                        cacheCode.add(productInfo)
                    }
                }
            } else {
                // An empty list takes every item in info, including duplicates among them.
                cacheCode.addAll(info)
            }
        } else {
            cacheCode.addAll(info)
        }
        fundLocationlist!!.addAll(cacheCode)
        //存入数据
        MMKVUtils.encode("fundBean_list", JsonUtils.serialize(fundLocationlist))
    }

    /**
     * 清空数据
     */
    fun clearDatas() {
        fundLocationlist = ArrayList()
        MMKVUtils.removeKey("fundBean_list")
    }

    /**
     * With nothing stored it returns the current list; if that list is still null, the !! throws
     * and the catch returns an empty list.
     */
    fun fundList(): List<ProductInfo> = try {
        if (!TextUtils.isEmpty(MMKVUtils.decodeString("fundBean_list"))) {
            fundLocationlist = JsonUtils.deserialize(
                MMKVUtils.decodeString("fundBean_list"),
                object : TypeToken<List<ProductInfo>>() {}.type
            )
        }
        fundLocationlist!!
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * 删除一个
     */
    fun removePkCode(info: ProductInfo) {
        // Writes a filtered copy to storage and keeps it as fundLocationlist.
        val templist = ArrayList<ProductInfo>()
        // Every entry whose fundCode matches is dropped.
        if (fundLocationlist != null && fundLocationlist!!.size > 0) {
            for (i in fundLocationlist!!.indices) {
                if (info.fundCode != fundLocationlist!![i].fundCode) {
                    templist.add(fundLocationlist!![i])
                }
            }
        }
        //存入数据
        MMKVUtils.encode("fundBean_list", JsonUtils.serialize(templist))
        fundLocationlist = templist
    }

    fun removePkCodes(info: List<String>) {
        val templist = ArrayList<ProductInfo>()
        if (fundLocationlist != null && fundLocationlist!!.size > 0) {
            for (i in fundLocationlist!!.indices) {
                // info holds fund codes: list [A,B,C] with info ["B","C"] stores [A].
                if (!info.contains(fundLocationlist!![i].fundCode)) {
                    templist.add(fundLocationlist!![i])
                }
            }
        }
        //存入数据
        MMKVUtils.encode("fundBean_list", JsonUtils.serialize(templist))
        fundLocationlist = templist
    }
}
