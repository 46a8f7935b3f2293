/*
 * Shows one person's profile page and fills it in from a chain of presenter callbacks. The flow
 * is: initView reads the module switches and intent extras, then requestData sends a single
 * details request; getPersonDetailSuccess stores the result and starts the role-company and
 * sentence-list requests. Their callbacks build the company tabs and the sentence list, and a
 * share tap on a sentence renders a hidden share layout into a bitmap. Identity values live in
 * companion fields shared by every instance, and personDetail stays null until the details arrive.
 * The click handlers that read personDetail with !! depend on that order.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.transformations.GlideRoundTransform
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPageAdapter
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HeadTitleTypeBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailsContract
import com.prinevio.kjj.ui.home.fragment.StockPersonalFragment
import com.prinevio.kjj.ui.home.presenter.PersonalStockPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.dialog.ShareBottomDialog

import kotlinx.android.synthetic.main.activity_personalstock.*

import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.startActivity

/**
 * 人物详情页面
 */
class StockPersonalActivity : BaseKotlinListActivityToSign<PersonalStockPresenter>(), PersonDetailsContract.CompanyDetail,
    ShareCompleteListener {
    /**
     * Static state shared across all instances of this page: requestData resets and refills it
     * from the intent, and getPersonDetailSuccess overwrites it with the server's values, which
     * the tabs and share links then read.
     */
    companion object {
        var userName = ""
        var stockCode = ""
        var infoId = ""
        var companyName = ""
    }

    private var isHistory: Boolean = false
    lateinit var mAdapter: ViewPagerFragmentAdapter
    var personDetail: PersonalDetailsBean? = null
    lateinit var tabStr: Array<String>
    var isFisrt: Boolean = true
    var mTabList = ArrayList<HeadTitleTypeBean>()
    /**
     * Adapter position of the sentence whose share button was tapped last; the click handler
     * stores it before sending the request, and sentenceShareSuccess reads it back.
     */
    var sharePosition = 0
    /**
     * Created on first access, which happens in initView when it is attached to the sentence
     * RecyclerView; the same instance later receives the list from persionSentenceListSuccess.
     */
    private val mZhiAdapter: SentenceAdapter by lazy { SentenceAdapter(mActivity) }

    /**
     * Each of these three switches is copied from the module control list in isShowControl, and a
     * value of 1 hides the matching section.
     */
    private var isShowZhidong = 0//是否显示智动语句
    private var isShowTu = 0//是否显示图谱

    /**
     * Remote title icon URLs for the three sections, day and night variants. They are filled by
     * isShowControl; an empty value makes DarkMode fall back to the bundled mipmap icons.
     */
    private var isShowRelation = 0
    private var titleImg1: String = ""
    private var titleImg2: String = ""
    private var titleImg3: String = ""
    private var blackTitleImg1: String = ""
    private var blackTitleImg2: String = ""
    private var blackTitleImg3: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_personalstock
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /*
   * //判断是否开启暗黑模式
   * */
    private fun DarkMode(newConfig: Configuration) {
        // Masks uiMode down to its night bits, so only the yes and no values pick an icon set; an
        // undefined night mode leaves the icons as they are.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // For each title icon, a remote URL wins when present, otherwise the packaged icon
                // for the same mode is used.
                if (blackTitleImg1.isNotEmpty()) {
                    Glide.with(mActivity).load(blackTitleImg1).into(iv_title1)
                } else {
                    iv_title1.setImageResource(R.mipmap.ic_zhidynamic_black)
                }
                if (blackTitleImg2.isNotEmpty()) {
                    Glide.with(mActivity).load(blackTitleImg2).into(iv_title2)
                } else {
                    iv_title2.setImageResource(R.mipmap.ic_kjjtu_b)
                }
                if (blackTitleImg3.isNotEmpty()) {
                    Glide.with(mActivity).load(blackTitleImg3).into(iv_title3)
                } else {
                    iv_title3.setImageResource(R.mipmap.ic_relation_company_b)
                }
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                if (titleImg1.isNotEmpty()) {
                    Glide.with(mActivity).load(titleImg1).into(iv_title1)
                } else {
                    iv_title1.setImageResource(R.mipmap.ic_zhidynamic)
                }
                if (titleImg2.isNotEmpty()) {
                    Glide.with(mActivity).load(titleImg2).into(iv_title2)
                } else {
                    iv_title2.setImageResource(R.mipmap.ic_kjjtu)
                }
                if (titleImg3.isNotEmpty()) {
                    Glide.with(mActivity).load(titleImg3).into(iv_title3)
                } else {
                    iv_title3.setImageResource(R.mipmap.ic_relation_company)
                }
            }
        }

    }

    //关注动作
    private fun attention(bean: AttentionBean) {
        // A status of 0 means the person is already followed, so the button shows the grey
        // followed style; any other status shows the blue follow style.
        if (bean.status == 0) {
            tvAttention.text = "已关注"
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0))
            tvAttention.setBackgroundResource(R.drawable.shape_f3f3f3_5dp)
        } else {
            tvAttention.text = "+ 关注"
            tvAttention.setBackgroundResource(R.drawable.shape_378ee1_5dp)
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_378EE1))
        }
    }

    override fun showError(msg: String?) {

    }

    /**
     * Only the loading view is wired up. Its counterpart is the two-second timer in initView, not
     * hideLoading.
     */
    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun loadData(loadType: Int) {

    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {
        // A missing name is treated as no result: the page shows a toast and closes itself.
        if (detail?.persionName != null) {
            try {
                personDetail = detail
                // The server's infoId and name replace the values taken from the intent, so the
                // share link and the fragments built later use the server's identity.
                infoId = detail?.infoId!!
                userName = detail?.persionName!!
                tv_headTitle.text = userName
                if (!TextUtils.isEmpty(detail.companyName))
                    companyName = detail.companyName

                // Type "0" asks for all role companies of this person within the given company;
                // the response drives getPersonRoleCompanySuccess.
                val map1 = HashMap<String, String>()
                map1["type"] = "0"
                map1["companyName"] = detail.companyName
                map1["humanName"] = detail.persionName
                mPresenter?.getPersonRoleCompany(map1)
                // Fetches only the first five sentences, starting at page index 0; the full list
                // is opened from the more button.
                val map2 = HashMap<String, String>()
                map2["infoId"] = infoId
                map2["pageIndex"] = "0"
                map2["pageSize"] = "5"
                mPresenter?.persionSentenceList(map2)

                // The follow state is queried only for logged-in users and only when esId exists.
                // Without esId the follow button is hidden, which also keeps the attention click
                // handler from reading a missing id.
                if (!TextUtils.isEmpty(detail.esId)) {
                    if (UserConstans.isLogin()) {
                        val map: HashMap<String, String> = HashMap()
                        map["peopleId"] = detail.esId
                        mPresenter?.isAttentionPeople(map)
                    }
                } else {
                    tvAttention.visibility = View.GONE
                }
                tvName.text = userName
                // Type 1 shows the star and a status line of the form "name (code)", or the
                // company name when there is no stock name; type 4 hides the second status line;
                // other types keep the layout defaults.
                when (detail?.persionType) {
                    1 -> {
                        tv_star.visibility = View.VISIBLE
                        tv_status.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(detail?.stockName))
                            tv_status.text = "${detail?.stockName} (${detail?.stockCode})"
                        else
                            tv_status.text = detail?.companyName
                    }
                    4 -> {
                        tv_status2.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This block runs outside the try, so it still runs if the block above throws partway
            // through.
            if (TextUtils.isEmpty(detail.introduction)) {
                tvIntroduce.visibility = View.GONE
            } else {
                tvIntroduce.visibility = View.VISIBLE
                var introduce = detail?.introduction!!
                // Newlines are removed so the collapsed text flows as a single paragraph before
                // the suffix is attached.
                introduce = introduce.replace("\n", "")
                val introduceView = findViewById<TextView>(R.id.tvIntroduce)
                // Wraps the introduction view so a suffix can be attached after the main text; the
                // wrapper's scene root is set to the view's parent.
                val wrapper = TextViewSuffixWrapper(introduceView)
                wrapper.setMainContent(introduce)
                wrapper.setSuffix("...更多")
                val suffixContent = wrapper.getSuffix()
                if (suffixContent != null) {
                    // The suffix is five characters long, so the range from 3 to its length colors
                    // only the last two, after the three dots. The callback given here opens the
                    // same detail dialog as tapping the text.
                    wrapper.suffixColor(3, suffixContent.length, R.color.color_378EE1) {
                        dialogDetail()
                    }
                }
                wrapper.getTransition()?.setDuration(5000)
                val mainContentParent = wrapper.textView.parent as ViewGroup
                wrapper.setSceneRoot(mainContentParent)
                wrapper.collapse(false)
                wrapper.textView.getPaint().setUnderlineText(false)
                wrapper.textView.setAutoLinkMask(0)
                wrapper.textView.setOnClickListener {

                }
            }
                // With a head image, both the main avatar and the top-bar avatar show it, and the
                // text avatars are hidden; without one, the name is drawn as a text avatar in both
                // places.
                if (!TextUtils.isEmpty(detail?.headImg)) {
                    iv_head.visibility = View.VISIBLE
                    iv_headtop.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    tv_headtop.visibility = View.GONE
                    val options =
                        RequestOptions().transform(GlideRoundTransform(mContext, 5))
                    // The raw string holds two backslash characters, so every such pair is removed
                    // from the URL before loading; on a load error the default head image is
                    // shown.
                    Glide.with(mContext).load(detail.headImg.replace("""\\""", ""))
                        .error(R.mipmap.ic_no_head).apply(options).into(iv_head)
                    Glide.with(mContext).load(detail.headImg.replace("""\\""", ""))
                        .error(R.mipmap.ic_no_head).apply(options).into(iv_headtop)
                } else {
                    iv_head.visibility = View.GONE
                    iv_headtop.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    tv_headtop.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(detail.persionName)) {
                        TextViewUtil.setTextBackColor(tv_head, detail.persionName)
                        TextViewUtil.setTextBackColor(tv_headtop, detail.persionName)
                    }
                }
        } else {
            // Reached when detail is null or has no name.
            ToastUtils.showShort("暂无详情")
            finish()
        }
    }

    override fun getPersonRoleCompanySuccess(detail: PersonRoleCompanyBean?) {
        try {
            // Rebuilds the fragments, tab labels and tab types from scratch on each response.
            val listFragments = ArrayList<Fragment>()
            listFragments.clear()
            mTabList.clear()
            val datas = ArrayList<String>()
            val datasType = ArrayList<String>()
            datas.clear()
            // Tabs are added in a fixed order: all, controlled, legal representative, shareholder,
            // manager, with type codes 0, 4, 1, 3, 2. Null or zero counts are skipped. For
            // example, totalCount 7, controlCount 0 and legalCount 2 give two tabs, with types "0"
            // and "1".
            if (detail?.report != null) {
                if (detail?.report?.totalCount != null && detail?.report?.totalCount!! != 0) {
                    datas.add("全部 ${detail?.report?.totalCount}")
                    datasType.add("0")
                }
                if (detail?.report?.controlCount != null && detail?.report?.controlCount!! != 0) {
                    datas.add("控股企业 ${detail?.report?.controlCount}")
                    datasType.add("4")
                }
                if (detail?.report?.legalCount != null && detail?.report?.legalCount!! != 0) {
                    datas.add("担任法定代表人 ${detail?.report?.legalCount}")
                    datasType.add("1")
                }
                if (detail?.report?.shareholderCount != null && detail?.report?.shareholderCount!! != 0) {
                    datas.add("投资企业  ${detail?.report?.shareholderCount}")
                    datasType.add("3")
                }
                if (detail?.report?.managerCount != null && detail?.report?.managerCount!! != 0) {
                    datas.add("任职企业  ${detail?.report?.managerCount}")
                    datasType.add("2")
                }
            }
            // datas and datasType are filled together, so index i of both describes the same tab.
            // Each fragment receives the company, the person and its own type.
            if (datas.size > 0) {
                for (count in datas.indices) {
                    val fragment = StockPersonalFragment.newInstance(companyName, userName, datasType.get(count))
                    listFragments.add(fragment)
                }

                // Sets the offscreen limit to the number of fragments, so every tab's fragment
                // stays alive once it is created.
                viewpager_big_event.setOffscreenPageLimit(listFragments.size)

                val mad = ViewPageAdapter(
                    supportFragmentManager, listFragments, datas
                )
                viewpager_big_event.setAdapter(mad)
                tab_layout.setupWithViewPager(viewpager_big_event)
                viewpager_big_event.setCurrentItem(0)
                // setupWithViewPager creates one tab per adapter page. Each tab then gets the
                // custom text layout, with only the first marked as selected to match current item
                // 0.
                for (i in datas.indices) {
                    val tab = tab_layout.getTabAt(i)
                    tab!!.setCustomView(R.layout.fragment_tab_text)
                    if (i == 0) {
                        tab.customView!!.findViewById<View>(R.id.tv_tab_persion).isSelected = true
                    } else {
                        tab.customView!!.findViewById<View>(R.id.tv_tab_persion).isSelected = false
                    }
                    tab.customView!!.findViewById<TextView>(R.id.tv_tab_persion).text = datas[i]
                }

                // Keeps the pager in step when a tab is tapped; reselecting or unselecting a tab
                // does nothing.
                tab_layout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        viewpager_big_event.currentItem = tab.position
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }
                })
            } else {
                // When every count is null or zero, the tabs and pager are replaced by the
                // empty-content view.
                tab_layout.visibility = View.GONE
                viewpager_big_event.visibility = View.GONE
                ll_nocontent.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun persionSentenceListSuccess(mlist: List<CompanyDetailSentenceBean>?) {
        // The sentence section is shown only when at least one sentence came back; a null or empty
        // list hides it.
        if (mlist != null && mlist.size > 0) {
            mZhiAdapter.setList(mlist)
            findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.VISIBLE
        } else
            findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.GONE
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // The share response carries no item, so the tapped item is looked up again by the
        // position saved when the share button was clicked.
        val bean: CompanyDetailSentenceBean? = mZhiAdapter.data[sharePosition]

        productionShareBitMap(bean!!, detail)
    }

    override fun isAttentionPeople(bean: AttentionBean) {
        attention(bean)
    }

    override fun attentionPeople(bean: AttentionBean) {
        // Status 0 after the toggle means the person is now followed; the button style is then
        // updated from the same bean.
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")
        } else {
            ToastUtils.showShort("已取消关注！")
        }
        attention(bean)
    }

    /**
     * Called when the server has no such person; the message is shown and the page closes.
     */
    override fun noData(msg: String) {
        ToastUtils.showShort(msg)
        finish()
    }

    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        // Must run before DarkMode, because it fills in the remote title icon URLs that DarkMode
        // reads.
        isShowControl()
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        val configuration = resources.configuration
        // Applies the icon set for the current configuration at startup; later mode changes go
        // through onConfigurationChanged.
        DarkMode(configuration)
        // The stock code is only stored in the companion field; the details request below does not
        // use it.
        if (intent.hasExtra("code")) {
            stockCode = intent.getStringExtra("code")!!
        }
        //通过浏览器过来
        intent.data?.run {
            // Opening from a browser link supplies the name as the personName query parameter, so
            // it can be shown before any data arrives.
            userName = getQueryParameter("personName")!!
        }
        tvName.text = userName
        // Sends the details request; every other request on this page follows from its response.
        requestData()

        //返回
        iv_back.setOnClickListener { finish() }

        //分享
        iv_share.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The share title and link prefer the loaded details and fall back to the
                // companion values when the details have not arrived yet.
                ShareBottomDialog.Builder(activity)
                    .setTitle("${personDetail?.persionName ?: userName}的详细信息")
                    .setContent("获取更多人物动态来看究竟APP")
                    .setUrl("https://www.share-host.example/kjj_app/003/perDetail.html?infoId=${personDetail?.infoId ?: infoId}")
                    .show()
            }
        }
        val zhiListView = rv_zhilist
        if (zhiListView != null) {
            zhiListView.adapter = mZhiAdapter
        }
        // Only taps on the share view inside an item are handled. The fast double-click check
        // drops a repeated tap so it does not send a second share request.
        mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_share) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Saved before the request so that sentenceShareSuccess renders the same item.
                    sharePosition = position
                    val bean: CompanyDetailSentenceBean? = mZhiAdapter.data[position]
                    val map = HashMap<String, String>()
                    map["id"] = "${bean?.id}"
                    mPresenter?.sentenceShare(map) //获取分享bitMap
                }
            }
        }
        tvIntroduce.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                dialogDetail()
            }
        }

        commonItemDecoration.setParam(R.color.color_EEEEEE, dp2px(mActivity, 5f))
        val wedth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mActivity))
        // needLoginJump runs the callback only for a logged-in user. The callback toggles the
        // follow state, and attentionPeople then updates the button.
        tvAttention.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        val map: HashMap<String, String> = HashMap()
                        // Relies on details being loaded with a non-empty esId; the button is
                        // hidden when esId is empty.
                        map["peopleId"] = personDetail?.esId!!
                        mPresenter?.attentionPeople(map)
                    }

                })
            }
        }
        //关联图谱
        ll_allpu.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val p = personDetail;
                // The relation graph opens in the in-app web page only when the details carry a
                // non-empty relationUrl; otherwise a no-data toast is shown.
                if (p != null && p.relationUrl.isNotEmpty()) {
                    startActivity<CommonWebActivity>("url" to "https://www.share-host.example/kjj_app/003/kjjNexu1.html?data=${p.relationUrl}",
                        "title" to userName)
                } else {
                    ToastUtils.showShort("暂无数据")
                }
            }
        }
        tv_zhimore.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val intent = Intent(mContext, PeopleSentenceListActivity::class.java)
                // Opens the full sentence list for this person; personDetail must already be
                // loaded.
                intent.putExtra("infoId", personDetail!!.infoId)
                startActivity(intent)
            }
        }
        tv_status.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Opens the detail page of the person's company, using the company name and
                // control id from the loaded details.
                BehaviorRequest.requestCompanyDetail(mContext, personDetail!!.companyName, personDetail!!.controlInfoId)
            }
        }

        viewpager_big_event.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Forces a new layout pass whenever the selected page changes.
                viewpager_big_event.requestLayout()
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The top bar starts fully transparent but laid out, so the scroll listener only has to
        // change its alpha.
        ll_headtop.setAlpha(0f)
        ll_headtop.visibility = View.VISIBLE
        // Fades the top bar in with scroll position: below 40 it is transparent, and at 220 or
        // more it is fully opaque. The title text appears only beyond 200.
        scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < 40) {
                ll_headtop.setAlpha(0f)
                rl_top.setBackgroundColorResource(R.color.white)
                rl_top.background.mutate().alpha = 0
            } else if (scrollY > 40 && scrollY < 220) {
                if (scrollY > 200) {
                    tv_headTitle.visibility = View.VISIBLE
                } else {
                    tv_headTitle.visibility = View.GONE
                }
                rl_top.setBackgroundColorResource(R.color.white)
                // The background alpha ramps linearly over 180 pixels. For example, scrollY 130
                // gives (130 - 40) * 255 / 180 = 127, about half opacity.
                rl_top.background.mutate().alpha = (scrollY - 40) * 255 / 180
                // scrollY / 100 is integer division, so the header alpha is 0 below 100 and jumps
                // to 1 from 100 upward, with no gradual fade.
                ll_headtop.setAlpha((scrollY / 100).toFloat())
            } else {
                if (scrollY > 200) {
                    tv_headTitle.visibility = View.VISIBLE
                } else {
                    tv_headTitle.visibility = View.GONE
                }
                rl_top.setBackgroundColorResource(R.color.white)
                rl_top.background.mutate().alpha = 255
                ll_headtop.setAlpha(1f)
            }
        }

//      这里进度条
        Handler().postDelayed({
            // The loading overlay is hidden after a fixed two seconds, whether or not any response
            // has arrived.
            ghideLoading()
        }, 2000)
    }

    /*
    * //判断各模块是否显示
    * */
    private fun isShowControl() {
        // The control list is held in a static field of the main screen; when it is null, no
        // switch is read and every section stays visible.
        val temp = MainActivity.allControlbean
        if (temp != null) {
            if (temp.size > 0) {
                for (i in 0..temp.size - 1) {
                    // Each item is checked against all three module ids. If an id appears more
                    // than once, the last matching item decides the state and the icons.
                    if (temp[i].id == ModuleControls.Control_1201)
                    {
                        isShowZhidong = temp[i].state.toInt()
                        titleImg1 = temp[i].titleImg
                        blackTitleImg1 = temp[i].titleBlackImg
                    }
                    if (temp[i].id == ModuleControls.Control_1202)
                    {
                        isShowTu = temp[i].state.toInt()
                        titleImg2 = temp[i].titleImg
                        blackTitleImg2 = temp[i].titleBlackImg
                    }
                    if (temp[i].id == ModuleControls.Control_1203)
                    {
                        isShowRelation = temp[i].state.toInt()
                        titleImg3 = temp[i].titleImg
                        blackTitleImg3 = temp[i].titleBlackImg
                    }
                }
            }
            // A state of 1 hides the section; any other value leaves it as the layout defines it.
            if (isShowZhidong == 1) {//智动语句
                findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.GONE
            }
            if (isShowTu == 1) {//关联图谱
                findViewById<LinearLayout>(R.id.ll_tupu).visibility = View.GONE
            }
            if (isShowRelation == 1) {//关方对标企业
                findViewById<LinearLayout>(R.id.ll_core).visibility = View.GONE
            }
        }
    }

    private fun requestData() {
        // The companion fields are shared by every instance of this page, so they are cleared
        // first. This stops values left over from an earlier person from getting into the request.
        // A name carried by a browser link is kept as the starting value.
        userName = intent.data?.getQueryParameter("personName") ?: ""
        companyName = ""
        infoId = ""
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")!!
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")!!
        }
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")!!
        }
        val map: HashMap<String, String> = HashMap()
        // infoId takes precedence: when present, it is the only key sent. Otherwise the name and
        // the company are sent, each only if it is non-empty, so the map can be empty.
        if (!TextUtils.isEmpty(infoId)) {
            map["infoId"] = infoId
        } else {
            if (!TextUtils.isEmpty(userName)) {
                map["persionName"] = userName
            }
            if (!TextUtils.isEmpty(companyName)) {
                map["companyName"] = companyName
                LogUtil.e("company==$companyName")
            }
        }

        // The guard lets the details request go out only once per instance.
        if (isFisrt) {
            isFisrt = false
            mPresenter?.getPersonDetails(map)
        }
    }

    private fun dialogDetail() {
        // The dialog receives the loaded details, which may still be null, and cannot be dismissed
        // by tapping outside it.
        val mAlterDialog = PersonDetailDialog(mActivity, personDetail)
        mAlterDialog.setCanceledOnTouchOutside(false)
        mAlterDialog.show()
    }

    //ScrollView 生成图片
    private fun getBitmapByView(sv: ScrollView) {
        // The bitmap height is the sum of the children's heights, so the whole scrolled content is
        // captured, not just the visible part. Each child is given a white background first.
        var height = 0
        val childCount = sv.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                height += sv.getChildAt(i).height
                sv.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // RGB_565 has no alpha channel, which is why the canvas is filled white before the view is
        // drawn.
        val bitmap =
            Bitmap.createBitmap(sv.width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        sv.draw(canvas)
        // Passes this activity as the share-complete listener, so a finished share ends in
        // completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /*
    * //智动语句生成图片
    * */
    private fun productionShareBitMap(itemDetail: CompanyDetailSentenceBean, share: SentenceShareBean) {
        // Fills the hidden share layout with the item's time, text, type and title before it is
        // captured.
        val time =
            AppTimeUtils.getTimeYMDAndWeekMedia(itemDetail.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        findViewById<TextView>(R.id.txt_time).setText(time)
        if (itemDetail.sentence!!.isNotEmpty()) {
            val keyword = itemDetail.sentence!!.trim()
            val spanBuilder: SpannableStringBuilder = SpannableStringBuilder(keyword)
            var keyWordList: ArrayList<KeyNameBean?>? = null
            // Keywords arrive as a JSON string, are deserialized into KeyNameBean objects, and are
            // applied as spans over the trimmed sentence.
            if (itemDetail.keywordInfoArr!!.isNotEmpty()) {
                val type = object : TypeToken<List<KeyNameBean?>?>() {}.type
                keyWordList = JsonUtils.deserialize(itemDetail.keywordInfoArr, type)
            }
            val mKeyWord = keyWordList
            TextSpanClicks(mContext, mKeyWord as List<KeyNameBean>?, spanBuilder)
            findViewById<TextView>(R.id.txt_content).text = spanBuilder.trim()
        }
        findViewById<TextView>(R.id.txt_typename).text = "${itemDetail.tagStr}-智能动态"
        if (itemDetail.infoType == 1) {
            var code = ""
            // For infoType 1, an infoId containing the listed-stock marker has its last six
            // characters shown after the name. For a 20-character id this is substring(14); an id
            // of six characters or fewer adds no code.
            if (itemDetail.infoId.contains("baseListedGpdm")) {
                if (itemDetail.infoId.length > 6) {
                    code = itemDetail.infoId.substring(itemDetail.infoId.length - 6)
                }
                findViewById<TextView>(R.id.txt_title).text = "${itemDetail.infoName} $code"
            } else {
                findViewById<TextView>(R.id.txt_title).text = itemDetail.infoName
            }
        } else if (itemDetail.infoType == 2) {
            findViewById<TextView>(R.id.txt_title).text = itemDetail.infoName
        } else if (itemDetail.infoType == 3) {
            findViewById<TextView>(R.id.txt_title).text = itemDetail.title
        }

        findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        // The subtitle uses the first non-empty value, in this order: controlling person, fund
        // manager, "name(code)", company name. If all are empty, the line is hidden.
        if (!TextUtils.isEmpty(share?.controlPersion)) {
            findViewById<TextView>(R.id.txt_code).text = "${share?.controlPersion}"
        } else if (!TextUtils.isEmpty(share?.managerName)) {
            findViewById<TextView>(R.id.txt_code).text = "${share?.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(share?.stockCode)) {
            findViewById<TextView>(R.id.txt_code).text = "${share?.stockName}(${share.stockCode})"
        } else if (!TextUtils.isEmpty(share?.companyName)) {
            findViewById<TextView>(R.id.txt_code).text = share?.companyName
        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        // Posting to the share view delays the capture until after the new text has been laid out,
        // so the measured heights include it.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            val sc = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(sc)
        }
    }

    /**
     * Called by the share popup when a share completes.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    fun ghideLoading() {
        rl_loading.visibility = View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This runs only when the activity handles the configuration change itself; it reapplies
        // the day or night icons without a restart.
        DarkMode(newConfig)
    }
}
