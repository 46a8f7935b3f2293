/*
 * Holds one record as a plain data class, so equality, hashing and copy are built from all its
 * constructor properties.
 */
package com.prinevio.kjj.ui.main.bean

/**
 * The last six properties are read-only non-null strings with no defaults, so every constructor
 * call must supply them.
 */
data class MaximumDepthBean(
    var bothotId: Int,
    var clickAmount: Int,
    var createTime: String?,
    var publishTime: String?,
    var description: String?,
    var images: String?,
    var relationImages: String?,
    var relationUrl: String?,
    var lastModifyTime: String?,
    var title: String?,
    var tags: String?,
    var pdfPath: String?,
    var pstatusId: Int,//状态id
    var status: Int,//状态
    var label: Int,
    var editor: String?,
    var tagId: String?,
    var content: String?,
    var uid: Int,
    var uname: String?,
    var ujob: String?,
    val infoId: String,
    val isType: String,
    val relationTitle: String,
    val relationType: String,
    val newsId: String
)
