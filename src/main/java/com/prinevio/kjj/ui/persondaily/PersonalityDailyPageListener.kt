package com.prinevio.kjj.ui.persondaily

import androidx.viewpager.widget.ViewPager

/**
 * Page listener of the daily tabs. The tab strip follows the pager by itself (setViewPager), and each tab's
 * fragment loads its own list, so a page change needs nothing more from the activity.
 */
class PersonalityDailyPageListener : ViewPager.SimpleOnPageChangeListener()
