/*
 * Shows a fund-manager screen: it sets the title, sizes the tab indicator from the screen width
 * and links a ViewPager holding one list fragment to the tab layout. It is a LoginContract.View
 * backed by a LoginPresenter, and initPresenter hands this view to that presenter. Event bus
 * messages go to the base class first, and a LOGINREFRESH event then calls loadData.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.fragment.FundManagerSortListFragmentNew
import com.prinevio.kjj.ui.login.contract.LoginContract
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.activity_tabfragment.*

class FundManagerSortActivity : BaseKotlinActivity<LoginPresenter>(), LoginContract.View {

    companion object {
        fun newInstance(): FundManagerSortActivity {
            return FundManagerSortActivity()
        }
    }

    // Null until initView assigns it.
    private var mAdapter: ViewPagerFragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tabfragment
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // This marks initView as needing API 23 or above.
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        tv_title.text = "基金经理"

        // A quarter of the screen width in dp, divided by 5
        val indicatorWidth =
            DeviceUtils.px2dip(
                mActivity,
                DeviceUtils.getScreenWidth(mContext).toFloat()
            ) / 4f / 5f

        // For a screen 360 dp wide, 360 / 4 / 5 gives an indicator width of 18.
        tab_layout.setIndicatorWidth(indicatorWidth)

        // Titles come from the main_fundtype_tab array, while only one fragment, built with
        // argument 0, goes into the list.
        val titleList = Utils.getStringArray(R.array.main_fundtype_tab)
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(FundManagerSortListFragmentNew.newInstance(0))
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragmentList, titleList)
        viewpager.adapter = mAdapter

        // Linked after the adapter is set, so the pager already has its pages when the tab layout
        // is attached.
        tab_layout.setViewPager(viewpager)

        // Keeps one page on each side of the current page alive.
        viewpager.offscreenPageLimit = 1
        viewpager.currentItem = 0

        // The back icon closes this activity.
        iv_back.setOnClickListener { finish() }
    }

    override fun loadData() {
        val map = HashMap<String, String>()
    }

    override fun loginSuccess() {
        TODO("Not yet implemented")
    }

    override fun needBandingPhone(userId: String?) {
        TODO("Not yet implemented")
    }

    override fun outLoginAcountSuccess(userId: OutLoginAcountBean?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun successVerificationCode() {
        TODO("Not yet implemented")
    }

    override fun onMessageEvent(event: MessageEvent) {
        // The base class handling runs before this class's own check.
        super.onMessageEvent(event)
        // Only LOGINREFRESH reloads data; other codes get only the base class handling.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData()
        }
    }
}
