/*
 * Shows a tabbed pager of sentence type categories, opened with the "jump" and "type" intent
 * extras. initView reads those extras, sizes the tabs and asks the presenter for the category
 * list. The presenter then calls sentenceSelectTypeListSuccess, which builds one
 * SentenceSelectTypeFragment per tab and binds them to the pager. The companion object's lists are
 * static, so they are shared by every instance of this activity.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.os.Handler
import android.view.View

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.bean.AbnormalConditionList
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DateConditionList
import com.prinevio.kjj.ui.home.bean.ObjectConditionList
import com.prinevio.kjj.ui.home.contract.SentenceSelectTypeContract
import com.prinevio.kjj.ui.home.fragment.SentenceSelectTypeFragment
import com.prinevio.kjj.ui.home.presenter.SentenceSelectTypeListPresenter
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import kotlinx.android.synthetic.main.activity_company_fund_page.*

import java.util.ArrayList
import java.util.HashMap

class SentenceTypeSelectListActivity : BaseKotlinActivity<SentenceSelectTypeListPresenter>(), SentenceSelectTypeContract.View {
    /**
     * Passed unchanged to every fragment created for the pager.
     */
    var jumpType = 0
    private var mAdapter: ViewPagerFragmentAdapter? = null
    override fun getLayoutId(): Int {

        return R.layout.activity_company_fund_page
    }

    /**
     * Read from the "type" extra and used as the pager index to select, not as a category value.
     */
    var types = 0
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    companion object {
        var headers: ArrayList<String>? = null

        var abnormalConditionList: List<AbnormalConditionList>? = null

        var dateList: List<DateConditionList>? = null

        var conditionList: List<ObjectConditionList>? = null
    }

    val strMap = HashMap<String, String>()

    override fun sentenceSelectTypeListSuccess(bean: AbnormalSelectTypesBean?) {
        try {
            // Posted before the null check, so the loading view still hides 500 ms later when the
            // result is null or has no categories.
            Handler().postDelayed({ ghideLoading() }, 500)
            if (null == bean) return
            // Resets the shared static headers to an empty list on each successful load.
            headers = ArrayList()
            // A null or empty category list leaves the pager without an adapter, so no tabs are
            // shown.
            if (bean?.infoClassList != null && bean?.infoClassList!!.size > 0) {

                val fragments = ArrayList<Fragment>()
                val titles = ArrayList<String>()
                fragments.clear()
                titles.clear()
                // The first "全部" tab uses value 0, so index 0 is that tab and categories start at
                // index 1; a "type" extra of 2 selects the second category.
                fragments.add(SentenceSelectTypeFragment.newInstance(jumpType, 0))
                titles.add("全部")
                for (bean in bean!!.infoClassList) {
                    fragments.add(SentenceSelectTypeFragment.newInstance(jumpType, bean.value))
                    titles.add(bean.desc)
                }
                mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, titles)
                viewpager.adapter = mAdapter
                tab_layout.setViewPager(viewpager)
                // Setting the limit to the page count keeps every fragment alive while switching
                // tabs.
                viewpager.setOffscreenPageLimit(fragments.size)
                viewpager.setCurrentItem(types)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    fun ghideLoading() {
        rl_loading.setVisibility(View.GONE)
    }


    override fun showError(msg: String?) {


    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun loadData() {

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        jumpType = getIntent().getIntExtra("jump", 0)
        if (getIntent().hasExtra("type")) {
            types = getIntent().getIntExtra("type", 0)
        }
        mPresenter?.sentenceSelectTypeList()
        //宽度
        val maxWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 5f
        tab_layout.setTabWidth(maxWidth)
        tab_layout.setIndicatorWidth(maxWidth / 4)

        tv_title.setText("智能动态")
        iv_back.setOnClickListener({
            finish()
        })
        iv_share.setVisibility(View.VISIBLE)
        // Despite the name, the share icon here opens the search screen.
        iv_share.setOnClickListener({
            startActivity(SearchTotalActivity::class.java)
        })
    }

    override fun sentenceSelectResultListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
}
