/*
 * Single-instance enum holding vendor ROM name strings and a phone model string; only ROM_VIVO is
 * readable from outside.
 */
package com.prinevio.kjj.receiver

import java.io.Serializable

enum class PushMessageManager : Serializable {
    INSTANCE;


    private val ROM_MIUI = "xiaomi"
    private val ROM_EMUI = "huawei"
    private val ROM_OTHER = "other"
    private val ROM_OPPO = "oppo"
    val ROM_VIVO = "VIVO"

    private var phoneModel: String = ""
}
