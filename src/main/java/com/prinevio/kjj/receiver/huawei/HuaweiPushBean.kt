/*
 * Data class wrapping one success string, giving value-based equals, hashCode and copy.
 */
package com.prinevio.kjj.receiver.huawei

data class HuaweiPushBean(val success: String)
