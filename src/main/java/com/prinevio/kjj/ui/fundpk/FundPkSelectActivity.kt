/*
 * Lets the user pick funds to compare and then opens FundPkDetailsActivity for them. Two shared
 * stores hold the selection: FundPkDataConstans keeps fund codes and FundDetailPkDataConstans
 * keeps ProductInfo objects. Both are cleared in initView and may be seeded from an optional
 * "bean" extra. loadData reads the stores on each resume and on every REFRESH_LOCATION_ARTICLE
 * event, then updates the count label, the badge and the selected-fund list. That list sits in the
 * rl_kuang panel, which the ll_myfundpk button toggles; clear-all and start-compare both hide the
 * panel and post that event.
 */
package com.prinevio.kjj.ui.fundpk

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.data.FundDetailPkDataConstans
import com.prinevio.kjj.data.FundPkDataConstans
import com.prinevio.kjj.data.FundSelectDetailConstans
import com.prinevio.kjj.ui.fundpk.adapter.FundpkuangRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.fragment.FundpkLocationFragment
import com.prinevio.kjj.ui.login.contract.LoginContract
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

import java.util.ArrayList

class FundPkSelectActivity :
    BaseKotlinActivity<LoginPresenter>(),LoginContract.View {
    private var mAdapter: ViewPagerFragmentAdapter? = null
    //自定义提示框
    var showKuang=false
    var type = ""
    private val fundPkAdapter by lazy { FundpkuangRecyclerAdapter() }
    /**
     * Hides the panel and resets the flag together so they stay in step; called by clear-all,
     * start-compare, the toggle and a tap on the panel itself.
     */
    private fun dissKuang(){
        findViewById<RelativeLayout>(R.id.rl_kuang).visibility=View.GONE
        showKuang=false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fundpk_select
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text="基金对比"
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init() //设置黑色字体和黑色图标
        //初始化数据
        FundPkDataConstans.clearDatas()
        FundDetailPkDataConstans.clearDatas()
        // The stores were cleared just above, so a fund passed in here is the first entry in both.
        // It is added only when it deserializes to a non-null object with a non-empty fundCode, so
        // the code store and the info store stay matched.
        if (intent.hasExtra("bean")){
            val mbean2: ProductInfo? =JsonUtils.deserialize(intent.getStringExtra("bean"),ProductInfo::class.java)
            if (mbean2!=null&&!TextUtils.isEmpty(mbean2.fundCode)){
                FundPkDataConstans.addFund(mbean2.fundCode)
                FundDetailPkDataConstans.addFund(mbean2)
            }
        }
        /*tab设置*/
        //1:获取屏幕宽度
        val screenWidth=DeviceUtils.getScreenWidth(mContext).toFloat()
        //2:转换dp
        val  ddd= DeviceUtils.px2dip(mActivity,screenWidth)
        // The dp width is split into a fifth of a quarter; for example, a 360dp screen gives 360 /
        // 4 / 5 = 18dp for the tab indicator.
        val  width=ddd/4f/5f
        findViewById<SlidingTabLayout>(R.id.tab_layout).setIndicatorWidth(width)
        val titles = Utils.getStringArray(R.array.main_fundpk_tab)
        val mTitles = ArrayList<String>()

        val fragments = ArrayList<Fragment>()
        // Each of the three pages gets its index 0, 1 or 2, and the adapter pairs them with the
        // titles from main_fundpk_tab.
        fragments.add(FundpkLocationFragment.newInstance(0))
        fragments.add(FundpkLocationFragment.newInstance(1))
        fragments.add(FundpkLocationFragment.newInstance(2))

        mAdapter = ViewPagerFragmentAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
         findViewById<ViewPager>(R.id.viewpager).adapter=mAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.viewpager))

        // With three pages, a limit of 2 keeps every page alive, and the pager opens on the middle
        // tab (index 1).
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit=2
        findViewById<ViewPager>(R.id.viewpager).currentItem=1
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.tv_myfundpk).adapter=fundPkAdapter
        //设置item点击跳转详情
        fundPkAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.iv_more->{
                    // The adapter's data is whatever loadData last passed to setList from
                    // FundDetailPkDataConstans, so position indexes the info store's order.
                    val mlit:ProductInfo=fundPkAdapter.data[position]
                    //基金情报分析
                    BehaviorRequest.requestFundDetail(mContext,mlit.infoId,mlit.fundCode)
                }
            }
        }

        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()){
                startActivity(FundPkSearchActivity::class.java)
            }

        }
        findViewById<TextView>(R.id.tv_clearall).setOnClickListener {
            // Both stores are emptied together; the posted event then runs loadData here, which
            // sets the label to 0 selected and hides the badge.
            FundPkDataConstans.clearDatas()
            FundDetailPkDataConstans.clearDatas()
            //自定义提示框
             dissKuang()
          //event
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
        }
        findViewById<LinearLayout>(R.id.ll_startpk).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()){
                // The minimum of two is checked against the code store, not the info store; with
                // only one code the user sees a toast and nothing is launched.
                if (FundPkDataConstans.getFundCodeData().size<2){
                    ToastUtils.showShort("最少选择两只基金")
                    return@setOnClickListener
                }
                var mlist=FundDetailPkDataConstans.fundList()
                // Info objects are copied into FundSelectDetailConstans only when the list is
                // non-empty, while the detail screen always receives the codes through the "code"
                // extra.
                if (mlist!=null&&mlist.size>0){
                    LogUtil.e("mlistnum=="+mlist.size)
                    FundSelectDetailConstans.addFundList(mlist)
                    LogUtil.e("mlistnum111=="+FundSelectDetailConstans.fundList().size)
                }
                //跳转详情页
                val it: Intent = android.content.Intent(
                    mContext,
                    FundPkDetailsActivity::class.java
                )
                // The codes are copied into a java.util.ArrayList because putStringArrayListExtra
                // accepts only that type.
                val codelist =ArrayList<String>()
                codelist.addAll(FundPkDataConstans.getFundCodeData())
                it.putStringArrayListExtra("code", codelist)
                startActivity(it)
                //自定义提示框
                dissKuang()
                //event
                EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
            }
        }
        findViewById<LinearLayout>(R.id.ll_myfundpk).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()){
                //提示：没有选择基金的状态下点击
                if (FundPkDataConstans.getFundCodeData()!=null&& FundPkDataConstans.getFundCodeData().size==0){
                    ToastUtils.showShort("请选择对比基金")
                    return@setOnClickListener
                }

                //自定义提示框
                if (showKuang){
                    dissKuang()
                }else{
                    findViewById<RelativeLayout>(R.id.rl_kuang).visibility=View.VISIBLE
                    showKuang=true
                }

            }
        }
        findViewById<RelativeLayout>(R.id.rl_kuang).setOnClickListener {
            dissKuang()
        }

    }

    override fun loadData() {
        /*基金code集合*/
        val codeList=FundPkDataConstans.getFundCodeData()
        /*基金info集合*/
        val infoList=FundDetailPkDataConstans.fundList()

        // The count comes from the code store; for example, three codes give "已选3只" in the label
        // and "3" on the badge.
        val codenum=codeList.size.toString()
        findViewById<TextView>(R.id.tv_statuss).text="最多选择5只基金，已选${codenum}只"

        if (codeList!=null&&codeList.size>0){
            findViewById<TextView>(R.id.tv_num).text=codenum
            findViewById<TextView>(R.id.tv_num).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_num).visibility=View.GONE
        }
        // The list is replaced only when the info store has entries; an empty store leaves the
        // adapter's current rows in place.
        if (infoList!=null&&infoList.size>0){
            fundPkAdapter.setList(infoList)
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Every other event code is passed to the base class only, without a reload.
        if (event.eventCode== EventConstants.REFRESH_LOCATION_ARTICLE){
            loadData()
        }
    }
    override fun onResume() {
        super.onResume()
        // Reloading here picks up changes made to the shared stores while another screen, such as
        // FundPkSearchActivity, was on top.
        loadData()
    }
    /**
     * Must stay true, or REFRESH_LOCATION_ARTICLE events never reach onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * These LoginContract.View callbacks do nothing, so no presenter result changes this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun loginSuccess() {

    }

    override fun successVerificationCode() {

    }

    override fun outLoginAcountSuccess(userId: OutLoginAcountBean?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun needBandingPhone(userId: String?) {

    }

    override fun netWorkFinish() {

    }

    companion object {
        fun newInstance() = FundPkSelectActivity()
    }
}
