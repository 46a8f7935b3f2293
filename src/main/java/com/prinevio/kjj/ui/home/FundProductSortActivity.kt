/*
 * Shows a fund ranking screen as a view pager with a tab strip. initView sets the title, sizes the
 * tab indicator from the screen width, builds the adapter, binds it to the pager and the tab
 * layout, and wires the back and compare buttons. The compare button clears the shared
 * FundPkDataConstans selection before opening FundPkSelectActivity. The activity implements the
 * login view contract so that LoginPresenter can be initialised with it.
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.data.FundPkDataConstans
import com.prinevio.kjj.ui.fundpk.FundPkSelectActivity
import com.prinevio.kjj.ui.home.fragment.FundSortListFragmentFirstNew
import com.prinevio.kjj.ui.login.contract.LoginContract
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.activity_tabfragment.*

/**
 * 基金排行入口
 */
class FundProductSortActivity : BaseKotlinActivity<LoginPresenter>() , LoginContract.View {

    // Created in initView and kept so the pager's adapter can be reached later; null until then.
    private var mAdapter: ViewPagerFragmentAdapter? = null
    var type: String = ""

    companion object {
        fun newInstance():FundProductSortActivity{
            return FundProductSortActivity()
        }
    }

    override fun loginSuccess() {
        TODO("Not yet implemented")
    }

    override fun successVerificationCode() {
        TODO("Not yet implemented")
    }

    override fun needBandingPhone(userId: String?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tabfragment
    }

    override fun initPresenter() {
        // If no presenter has been set, the safe call skips initialisation without throwing.
        mPresenter?.init(this)
    }

    @RequiresApi(android.os.Build.VERSION_CODES.M)
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text="基金排行"

        // Converts the screen width to dp and divides it by 20. For example, a 1080px screen at
        // density 3 gives 360dp, so the indicator is 18.
        val width = DeviceUtils.px2dip(mActivity, (DeviceUtils.getScreenWidth(mContext))) / 4f / 5f
        tab_layout.setIndicatorWidth(width)
        val titles = Utils.getStringArray(R.array.main_fundtype_tab)
        val fragments = ArrayList<Fragment>()
        // The adapter gets the whole title array but only one fragment, at index 0.
        fragments.add(FundSortListFragmentFirstNew.newInstance(0))
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, titles)

        viewpager.adapter = mAdapter
        // The adapter is assigned before this call, so the tab strip is bound to a pager that
        // already has its pages.
        tab_layout.setViewPager(viewpager)
        viewpager.offscreenPageLimit = 1
        viewpager.currentItem = 0
        iv_back.setOnClickListener {
            finish()
        }
        iv_fundpk.setOnClickListener {
            // A second tap arriving too soon after the first falls into the empty branch and is
            // ignored.
            if (DeviceUtils.isFastDoubleClick()) {
            } else {
                // Clears the previous comparison picks so the selection screen starts empty.
                FundPkDataConstans.clearDatas()
                var intent = Intent(mContext, FundPkSelectActivity::class.java)
                // The "type" extra of "2" is read by FundPkSelectActivity.
                intent.putExtra("type", "2")
                startActivity(intent)
            }
        }
    }


    override fun loadData() {
        val formBody = HashMap<String, String>()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Only LOGINREFRESH triggers a reload; every other code stops after the base handling.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData()
        }
    }


    override fun showLoading() {
    }

    override fun outLoginAcountSuccess(userId: OutLoginAcountBean?) {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
}
