/*
 * Hosts a two-page pager of SuperCapitalFragment and SuperCompanyFragment under a tab strip titled
 * from a string array, and opens on the page chosen by the "type" intent extra. initView sizes the
 * tabs to the screen and wires up the adapter and the back button. A LOGINREFRESH event calls
 * loadData. As a LoginContract.View it takes presenter callbacks, and initPresenter hands this
 * view to the presenter.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.fragment.SuperCapitalFragment
import com.prinevio.kjj.ui.home.fragment.SuperCompanyFragment
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean
import com.prinevio.kjj.ui.login.contract.LoginContract
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.activity_super_company.*

//全球创投超级机构或超级资本
class SuperCompanyActivity : BaseKotlinActivity<LoginPresenter>(), LoginContract.View {


    /**
     * 首次进度标记
     */
    public var floatFirst = false

    companion object {
        fun newInstance(): SuperCompanyActivity {
            return SuperCompanyActivity()
        }
    }
    private var mAdapter: ViewPagerFragmentAdapter? = null
    private var alreadyLookData = hashSetOf<String>()


    val strMap = HashMap<String, String>()
    private var timeUtils = AppTimeUtils
    public var type = ""
    // The safe call skips initialisation when mPresenter is null.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // The non-null assertion makes a missing "type" extra throw here, so callers must always
        // put it in the Intent.
        type = intent.getStringExtra("type")!!

        // Each tab takes a quarter of the converted screen width, and the indicator a fifth of a
        // tab: a converted width of 360 gives tabs of 90 and an indicator of 18.
        val tabWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))/4f
        tab_layout.setTabWidth(tabWidth)
        tab_layout.setIndicatorWidth(tabWidth/5f)


        val stringArray = Utils.getStringArray(R.array.main_supercompany_tab)

        // Page order must match the titles in main_supercompany_tab and the index choice below:
        // index 0 is SuperCapitalFragment, index 1 is SuperCompanyFragment.
        val fragments = arrayListOf<Fragment>()
        fragments.add(SuperCapitalFragment.newInstance())
        fragments.add(SuperCompanyFragment.newInstance())
        mAdapter = ViewPagerFragmentAdapter(
            supportFragmentManager,
            fragments, stringArray
        )
        viewpager.adapter = mAdapter

        tab_layout.setViewPager(viewpager)
        // Only type "2" opens SuperCompanyFragment; an empty value or any other string, such as
        // "1", falls back to page 0.
        if (!TextUtils.isEmpty(type)) {
            if(type.equals("2"))
            {
                viewpager.setCurrentItem(1)
            }
            else{
                viewpager.setCurrentItem(0)
            }
        } else {
            viewpager.setCurrentItem(0)
        }
        // With only two pages, a limit of one keeps both fragments alive while swiping.
        viewpager.offscreenPageLimit = 1
        iv_back.setOnClickListener {

            finish()
        }


    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)

        // Only LOGINREFRESH reloads data; other codes get just the base handling.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData()
        }



    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun loadData() {
        HashMap<String, String>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_super_company
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }


    override fun loginSuccess() {
        TODO("Not yet implemented")
    }

    override fun needBandingPhone(userId: String?) {
        TODO("Not yet implemented")
    }

    override fun successVerificationCode() {
        TODO("Not yet implemented")
    }

    override fun outLoginAcountSuccess(bean: OutLoginAcountBean?) {
    }


}
