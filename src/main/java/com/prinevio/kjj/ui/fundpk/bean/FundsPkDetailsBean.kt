package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/*数据	fundCode	string	基金代码
companyVo	{…}	object	基金公司信息
basicVo	{…}	object	基金信息
assetAllocationVo	            {…}	object	基金点数
riskVo	{…}	object	基金风险点数
managerVos	[…]	array	基金经理信息*/
@Parcelize
@NoArgAllOpen
data class FundsPkDetailsBean(
    val assetAllocationVo: AssetAllocationVo,
    val basicVo: BasicVo,
    val companyVo: CompanyVo,
    val fundCode: String,
    val managerVos: List<ManagerVo>,
    val riskVo: RiskVo
) : Parcelable
