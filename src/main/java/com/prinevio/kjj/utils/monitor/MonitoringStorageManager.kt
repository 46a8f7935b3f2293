/*
 * Stores one set of monitored ids per EntityType in the private SharedPreferences file Monitoring,
 * along with an adjustable cap on the total. initialize must run first, because every other method
 * uses the lateinit sharedPreferences. Adding or removing an id reads the stored set, copies it,
 * changes the copy and writes it back with apply().
 */
package com.prinevio.kjj.utils.monitor

import android.content.Context
import android.content.SharedPreferences

object MonitoringStorageManager {
    private const val MAX_MONITORING_IDS_KEY = "MaxMonitoringIds"
    private const val DEFAULT_MAX_MONITORING_IDS = 100
    private lateinit var sharedPreferences: SharedPreferences

    // 初始化函数
    fun initialize(context: Context) {
        sharedPreferences = context.getSharedPreferences("Monitoring", Context.MODE_PRIVATE)
    }

    // 获取和设置最大监测ID数量的功能
    fun getMaxMonitoringIds(): Int =
        sharedPreferences.getInt(MAX_MONITORING_IDS_KEY, DEFAULT_MAX_MONITORING_IDS)

    fun setMaxMonitoringIds(maxIds: Int) {
        sharedPreferences.edit().putInt(MAX_MONITORING_IDS_KEY, maxIds).apply()
    }

    // 生成存储键的函数
    fun generateKey(entityType: EntityType): String = "Key_${entityType.typeName}_${entityType.value}"

    // 保存ID集合到SharedPreferences的函数
    fun saveIds(key: String, ids: Set<String>) {
        sharedPreferences.edit().putStringSet(key, ids).apply()
    }

    // 从SharedPreferences获取ID集合的函数
    private fun getStoredIds(key: String): Set<String> {
        // A missing key yields an empty set rather than null.
        return sharedPreferences.getStringSet(key, emptySet()) ?: emptySet()
    }

    // 添加ID到指定实体的功能
    fun addEntityId(entityType: EntityType, entityId: String): Boolean {
        val key = generateKey(entityType)
        // The copy matters because the set returned by getStringSet must not be modified in place.
        val currentIds = getStoredIds(key).toMutableSet()
        // The cap counts ids of every type. With the default of 100 and 100 already stored, this
        // returns false even when entityId is already present.
        if (getTotalMonitoredEntities() >= getMaxMonitoringIds()) return false
        currentIds.add(entityId)
        saveIds(key, currentIds)
        return true
    }

    // 从指定实体删除ID的功能
    fun removeEntityId(entityType: EntityType, entityId: String) {
        val key = generateKey(entityType)
        val currentIds = getStoredIds(key).toMutableSet()
        currentIds.remove(entityId)
        saveIds(key, currentIds)
    }

    // 检查ID是否存在于指定实体的功能
    fun isEntityIdExists(entityType: EntityType, entityId: String): Boolean =
        getStoredIds(generateKey(entityType)).contains(entityId)

    // 获取监测的实体总数的功能
    fun getTotalMonitoredEntities(): Int = EntityType.values().sumOf { getStoredIds(generateKey(it)).size }

    // 清除所有存储的ID的功能
    fun clearAllStoredIds() {
        // This removes every key in the file, including the stored cap, so getMaxMonitoringIds
        // falls back to 100.
        sharedPreferences.edit().clear().apply()
    }
}
