/*
 * Carries an investment agency and two report lists together as one Parcelable value.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes all three constructor properties, so each list's element type must itself be
 * parcelable.
 */
@NoArgAllOpen
@Parcelize
data class InvestBean(val investmentAgency: InvestmentAgencyBean, val companyManagerFundReports:List<InvestOrganizeCompanyBean>,
                          val thisCompanyReports:List<InvestCompanyBean>):Parcelable{

}
