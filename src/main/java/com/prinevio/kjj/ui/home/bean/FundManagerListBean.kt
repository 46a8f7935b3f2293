/*
 * Holds one fund manager record as a Serializable bean; every field is nullable and starts null,
 * so absent data stays null.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable

class FundManagerListBean: Serializable {
    var companyName: String? = null
    var headImg: String? = null
    var headImgQiniu: String? = null
    var id: String? = null
    var incomeRecentOneYear: String? = null
    var infoId: String? = null

    var jobPost: String? = null

    var name: String? = null
    var nowBestRepay: String? = null
    /**
     * Along with peopleType, the only non-string fields; other values, even day counts, are kept
     * as text.
     */
    var nowFundScale: Double? = null
    var peopleType: Int? = null
    var relationUrl: String? = null
    var synopsis: String? = null
    var version: String? = null
    var workTotalDays: String? = null
}
