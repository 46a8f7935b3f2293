/*
 * Holds a list of ProductInfo in mlist and stores it as JSON under "fundDetails_list". addFund
 * appends and writes the whole list, fundList reloads mlist from storage, and removePkCode filters
 * by fundCode. Both writers store mlist over the saved value, so call fundList first when stored
 * entries must be kept.
 */
package com.prinevio.kjj.data

import android.text.TextUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.JsonUtils

object FundDetailPkDataConstans {
    var mlist: ArrayList<ProductInfo>? = null

    /**
     * 添加一条数据
     */
    fun addFund(info: ProductInfo) {
        if (mlist == null) {
            mlist = ArrayList()
        }

        //存入数据
        mlist!!.add(info)
        MMKVUtils.encode("fundDetails_list", JsonUtils.serialize(mlist))
    }

    /**
     * 清空数据
     */
    fun clearDatas() {
        mlist = ArrayList()
        MMKVUtils.removeKey("fundDetails_list")
    }

    /**
     * A missing or empty stored string gives an empty list and leaves mlist as it was; a parse
     * failure is caught and also gives an empty list.
     */
    fun fundList(): List<ProductInfo> = try {
        if (!TextUtils.isEmpty(MMKVUtils.decodeString("fundDetails_list"))) {
            mlist = JsonUtils.deserialize(
                MMKVUtils.decodeString("fundDetails_list"),
                object : TypeToken<List<ProductInfo>>() {}.type
            )
            mlist!!
        } else {
            emptyList()
        }
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * 删除一个
     */
    fun removePkCode(info: ProductInfo) {
        // Stores mlist without any entry of the same fundCode, and sets mlist to the stored list.
        val templist = ArrayList<ProductInfo>()
        if (!mlist.isNullOrEmpty() && mlist!!.size > 0) {
            for (i in mlist!!.indices) {
                // Every entry with the given fundCode is dropped, so duplicates added by addFund
                // go together.
                if (info.fundCode != mlist!![i].fundCode) {
                    templist.add(mlist!![i])
                }
            }
        }
        //存入数据
        MMKVUtils.encode("fundDetails_list", JsonUtils.serialize(templist))
        mlist = templist
    }
}
