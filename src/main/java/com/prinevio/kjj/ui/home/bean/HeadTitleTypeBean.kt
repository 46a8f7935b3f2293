/*
 * Holds one headline category record as a Serializable bean; every field is nullable and starts
 * null.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable

class HeadTitleTypeBean: Serializable {
    var adminName: String? = null
    var ctime: String? = null
    var id: Int? = null
    var inorder: String? = null
    var isdeleted: String? = null
    var name: String? = null
    var status: String? = null
}
