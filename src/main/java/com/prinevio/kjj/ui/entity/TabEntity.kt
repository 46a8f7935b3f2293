package com.prinevio.kjj.ui.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A CommonTabLayout tab: its title and its selected and unselected icons.
 */
class TabEntity(private val title: String, private val selectedIcon: Int, private val unSelectedIcon: Int) : CustomTabEntity {
    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = selectedIcon

    override fun getTabUnselectedIcon() = unSelectedIcon
}
