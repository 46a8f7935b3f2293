/*
 * Entity kinds that MonitoringStorageManager turns into storage keys using both fields.
 */
package com.prinevio.kjj.utils.monitor

enum class EntityType(val value: Int, val typeName: String) {
    COMPANY(1, "company")
}
