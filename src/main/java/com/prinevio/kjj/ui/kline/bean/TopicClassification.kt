/*
 * Pairs a topic id with its name, and both values must be non-null.
 */
package com.prinevio.kjj.ui.kline.bean

data class TopicClassification(
    val topicId: String,
    val topicName: String,

    )
