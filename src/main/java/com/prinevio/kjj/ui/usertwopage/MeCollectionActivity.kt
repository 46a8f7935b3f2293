/*
 * Shows the user's collections in a tab pager holding one page, the collected-sentences fragment,
 * with labels taken from the me_collection_type array.
 */
package com.prinevio.kjj.ui.usertwopage

import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseActivity
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.usertwopage.fragment.MineCollectSentenceFragment
import kotlinx.android.synthetic.main.activity_mecollection.*

class MeCollectionActivity : BaseActivity<LoginPresenter>() {

    private var fragments: ArrayList<Fragment>? = null
    private var mAdapter: ViewPagerFragmentAdapter? = null

    override fun initView() {
        mTitle.setTitle(true,"我的收藏")
        val titletab = Utils.getStringArray(R.array.me_collection_type)
        fragments = ArrayList()
        fragments?.add(MineCollectSentenceFragment())
        // The adapter receives the whole title array but only one fragment, so only the first
        // title is paired with a page.
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, titletab)
        viewPager.adapter = mAdapter
        tab_layout.setViewPager(viewPager)
        tab_layout.currentTab = 0
        viewPager.offscreenPageLimit = 1

    }

    override fun initPresenter() {}
    override fun onResumeMobclickAgent() {}
    override fun onPauseMobclickAgent() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_mecollection
    }

    override fun loadData() {}
}
