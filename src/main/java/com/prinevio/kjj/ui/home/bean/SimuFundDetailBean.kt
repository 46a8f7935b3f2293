/*
 * Holds one fund's detail record, with its returns, manager, company, net value and module lists,
 * as a Kotlin data class that Android can write to a Parcel to pass between components. Only esId
 * may be null; netValue, moduleList and typesArr are var, so they can be swapped after
 * construction.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.search.bean.NetValueBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes the parcel code from the constructor properties in their declared order, so the
 * nested bean and list element types must also be types it can parcel.
 */
@NoArgAllOpen
@Parcelize
data class SimuFundDetailBean(
        val annualizedRrSinceStart: Double,
        val companyCode: String,
        val companyName: String,
        val contractType: String,
        val fundName: String,
        val shareUrl: String,
        val fundType: String,
        val fundRisk: String,
        val establishTime: String,
        val esId: String?,
        val infoId: String,
        val establishmentDate: String,
        val fundAbb: String,
        val fundClass: String,
        val fundCode: String,
        val ratioYearOne: String,
        val fundFullName: String,
        val cumulNetValue: String,
        val fundStatus: String,
        val id: Int,
        val investmentStrategy1: String,
        val investmentStrategy2: String,
        val isAppointment: Int,
        val mangerCode: String,
        val mangerName: String,
        val moneyAround: String,
        val rrInFiveYear: Double,
        val rrInSingleYear: Double,
        val rrInThreeYear: Double,
        val rrSinceStart: Double,
        val rrSinceThisYear: Double,
        val unitDate: String,
        val governor: String,
        val logo: String,
        var netValue: NetValueBean,
        var moduleList: MutableList<ModuleListBean>,
        var typesArr: MutableList<CompanyTypeBean>,
        val unitNv: Double,
        val version: Int
): Parcelable
