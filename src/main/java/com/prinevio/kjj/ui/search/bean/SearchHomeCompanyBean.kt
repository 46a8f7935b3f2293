/*
 * Groups the sections of one search-home result, both single beans and lists, into a single
 * immutable object that can be parcelled to pass between Android components.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class SearchHomeCompanyBean(
    val  base : BaseBean,
    val  dynamic : DynamicBean,
    val  brokersProduct : ProductBean,
    val  bankProduct : ProductBean,
    val  investStock : InvestStockBean,
    val  investEvent : InvestEventsBean,
    val  people : PeopleBean,
    val  invest : InvestBean,
    val  fundProduct : FundCompanyBean,
    val  manager : FundManagerBean,
    val  company : CapitalCompanyBean,
    val  peopleStarList : List<PeopleStarListBean>,
    val  peopleList : List<PeopleStarListBean>,
    val  fundHolderList : List<FundHolderListBean>,
    val  capitalList : List<CapitalListBean>,
    val  companyList : List<CompanyListBean>,
    val  managerList : List<ManagerListBean>,
    val  productList : List<BaseBean>,
    val  nowList : List<BaseBean>,
    val  historyList : List<BaseBean>,
    val  theme : ManagerthemeBean,
    val  fund : ManagerFundListBean,
    val  financeHistory : FinanceHistoryBean,
    val  news : NewsBean
): Parcelable
