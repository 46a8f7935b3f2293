/*
 * Builds a daily screen whose layout depends on whether the user is logged in and already follows
 * content. loadData asks the presenter for follow counts when logged in; isAttentionNumSuccess, or
 * the logged-out branch, ends in freshView. freshView either shows the tabbed fragment pages or
 * requests recommendations, and allRecommendSuccess interleaves these into homeEntrances for the
 * paged picker built in init. The commit button goes through needLoginJump, or later through a
 * LOGINREFRESH event, to attentionList, which groups saveSentence by infoType and submits it. The
 * companion object holds the save flag, typefaces and follow counts for the whole process, shared
 * by every instance.
 */
package com.prinevio.kjj.ui.persondaily

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.androidx.pagemenulayoutandroidx.holder.AbstractHolder
import com.androidx.pagemenulayoutandroidx.holder.PageMenuViewHolderCreator
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.Utils
import com.bumptech.glide.Glide
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionOVBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyContract
import com.prinevio.kjj.ui.persondaily.fragment.PersonDailyAllFragment
import com.prinevio.kjj.ui.persondaily.fragment.PersonDailyFragment
import com.prinevio.kjj.ui.persondaily.prsenter.PersonDailyPresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_personaldaily.*

import java.util.Date

/**
 * 个性化页面
 */
class PersonalityDailyActivity :
    BaseKotlinActivity<PersonDailyPresenter>(),
    PersonDailyContract.View, View.OnClickListener {
    /****************************** 成员变量 ************************************ */
    private var mAdapter: ViewPagerFragmentAdapter? = null
    /**
     * Set true when isAttentionNumSuccess receives a non-empty list or when attentionOtherSuccess
     * runs; freshView reads it to choose between the tabbed result layout and the recommendation
     * grid.
     */
    var isAttention = false//当前用户是否已有关注内容

    /**
     * Both the needLoginJump callback and the LOGINREFRESH handler clear this before calling
     * attentionList, so whichever runs first stops the other from submitting the same selection
     * again.
     */
    var isLoginAttetion = false
    private var shareUrl =
        "https://staging.example/atlas/Personalize.html?mencId=192&dateTime=2022-03-15"
    /**
     * When the share dialog is built, the user's nickname in 【】 brackets is put in front of this
     * title.
     */
    private var shareTitle = "关注的企业有最新动态"
    private var shareContent = "看究竟 | 变化决定价值"
    /**
     * freshView sets this to false each time the followed-content layout is shown.
     */
    var isFirst = true
    /**
     * Holds the recommendation items from allRecommendSuccess in their interleaved order; init
     * passes them to the paged menu.
     */
    var homeEntrances:ArrayList<AllRecommendBean>  = ArrayList()
    /**
     * Holds the items gathered for submission. itemFresh shows the commit button only when it has
     * more than four, attentionList clears it after sending, and init replaces it with a new empty
     * list each time the grid is rebound.
     */
    var saveSentence:ArrayList<AllRecommendBean>  = ArrayList()
    /******************************UI操作方法 */
    override fun initView() {
        // Both companion typefaces are loaded from the same asset file; as companion fields they
        // stay set after this screen closes.
        typeFace = Typeface.createFromAsset(
            getAssets(),
            "fonts/dngtalk_jinbuti.ttf"
        )//通过Typeface.createFromAsset（）方法获取字体文件
        moudeltypeFace = Typeface.createFromAsset(
            getAssets(),
            "fonts/dngtalk_jinbuti.ttf"
        )//通过Typeface.createFromAsset（）方法获取字体文件
        tv_saveDaily.typeface = typeFace//给textview设置字体样式为新的字体
        tv_saveDaily.setElegantTextHeight(true)
        tv_historyDaily.typeface = typeFace//给textview设置字体样式为新的字体
        tv_historyDaily.setElegantTextHeight(true)
        tv_shareDaily.typeface = typeFace//给textview设置字体样式为新的字体
        tv_shareDaily.setElegantTextHeight(true)
        tv_hotTitle.typeface = typeFace//给textview设置字体样式为新的字体
        tv_hotTitle.setElegantTextHeight(true)
        tv_status.typeface = typeFace//给textview设置字体样式为新的字体
        tv_status.setElegantTextHeight(true)
        tv_date.setElegantTextHeight(true)
        tv_date.typeface = typeFace//给textview设置字体样式为新的字体
        // isSaved is reset first and set true only if the stored save date passes
        // DateUtil.IsToday, so a save made on an earlier day leaves today's button active.
        val saveTime = UserConstans.getAlertDailySaveTime()
        isSaved = false
        if (!TextUtils.isEmpty(saveTime)) {
            if (DateUtil.IsToday(saveTime)) {
                isSaved = true
                tv_saveDaily.text = "✔已保存"
                tv_saveDaily.setTextColor(resources.getColor(R.color.color999999))
            }
        }
        // The shown date comes from the "time" extra when the starter supplied one, otherwise from
        // DateUtil.getTime; newTime is also the dateTime sent in the share link.
        if (intent.hasExtra("time")) {
            newTime = intent.getStringExtra("time")!!
        } else {
            newTime = DateUtil.getTime()
        }
        setTime(newTime)
        /**功能：屏幕适配*/
        ScreenUtil.init(mActivity)
        iv_back.setOnClickListener {
            finish()
        }
        // This selection runs before an adapter is attached; the same type check is applied again
        // after the adapter is set below.
        if (intent.hasExtra("type")) {
            val type = intent.getStringExtra("type")
            if (!TextUtils.isEmpty(type)) {
                if (type == "2") {
                    viewpager.currentItem = 2
                }
            }
        }
        viewpager.addOnPageChangeListener(PersonalityDailyPageListener())
        tv_shareDaily.setOnClickListener(this)
        tv_commit.setOnClickListener(this)
        tv_saveDaily.setOnClickListener(this)
        tv_historyDaily.setOnClickListener(this)
        tv_bottom_status1.setOnClickListener(this)

        // The screen width in dp, minus 30, is split over five tabs, and the indicator is a third
        // of a tab. Example: a 390 dp screen gives (390 − 30) / 5 = 72 per tab and an indicator of
        // 24.
        val itemWidth = (DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) - 30) / 5F
        tab_layout.tabWidth = itemWidth
        tab_layout.indicatorWidth = itemWidth / 3F

        //绑定Tablayout的数据源(页面标题) 可用 Res 资源文件配置
        val tabTitles = Utils.getStringArray(R.array.daily_tab)

        //初始化Fragment数据源
        val titles: ArrayList<String> = ArrayList()
        // The type extra picks a page by position, not by the argument each fragment was created
        // with: position 2 holds the fragment created with "3".
        val fragments: ArrayList<Fragment> = ArrayList()
        if (fragments.size == 0) {
            fragments.add(PersonDailyAllFragment.newInstance("0"))
            fragments.add(PersonDailyFragment.newInstance("1"))
            fragments.add(PersonDailyFragment.newInstance("3"))
            fragments.add(PersonDailyFragment.newInstance("2"))
            fragments.add(PersonDailyFragment.newInstance("4"))
        }
        mAdapter = ViewPagerFragmentAdapter(
            supportFragmentManager,
            fragments,
            tabTitles
        )
        viewpager.adapter = mAdapter
        tab_layout.setViewPager(viewpager)
        viewpager.currentItem = if (intent.getStringExtra("type") == "2") 2 else 0
        // ViewPager keeps two pages on each side of the current one alive, so adjacent tabs are
        // not rebuilt on every swipe.
        viewpager.offscreenPageLimit = 2
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * The loading overlay is hidden by a fixed 2-second timer, not by a network reply. On the
     * logged-in path freshView runs only after isAttentionNumSuccess; on the logged-out path it
     * runs at once.
     */
    override fun loadData() {
        rl_loading.visibility = View.VISIBLE
        // A Handler built with no arguments posts to the looper of the current thread, which here
        // is the UI thread, so ghideLoading can touch views.
        Handler().postDelayed(Runnable {
            ghideLoading()
        }, 2000)
        //初始化后需要判断当前用户的状态
        if(UserConstans.isLogin()){
            mPresenter?.isAttentionNum()
        }else{
            freshView()
        }
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_saveDaily -> {
                if (DeviceUtils.isFastDoubleClick()) {// 防止重复点击操作
                    return
                }
                // isSaved lives in the companion object and is restored from the stored save date
                // when the screen starts. It is set before any server response.
                if (!isSaved) {
                    // The label and the stored date change right after the request is sent,
                    // whatever reply saveDaily later gets.
                    mPresenter?.saveDaily()
                    isSaved = true
                    tv_saveDaily.text = "✔已保存"
                    tv_saveDaily.setTextColor(resources.getColor(R.color.color999999))
                    // The date is stored in yyyy-MM-dd form so that initView can recognise a save
                    // made on the same day the next time the screen opens.
                    val todayTime: String = DateUtil.dateToString(
                        Date(),
                        "yyyy-MM-dd"
                    )
                    Log.d("isToday", todayTime)
                    UserConstans.setAlertDailySaveTime(todayTime)
                }
            }
            R.id.tv_historyDaily -> {
                if (DeviceUtils.isFastDoubleClick()) {// 防止重复点击操作
                    return
                }
                // Request code 1000 is the one onActivityResult checks before reading the chosen
                // date.
                startActivityForResult(
                    Intent(
                mContext,
                PersonalityDailyHistoryActivity::class.java
                ),1000
                )
            }
            R.id.tv_shareDaily -> {
                if (DeviceUtils.isFastDoubleClick()) {// 防止重复点击操作
                    return
                }

                if (DeviceUtils.isFastDoubleClick()) {// 防止重复点击操作
                    return
                }
                // The link carries the user id and newTime, so the shared page shows the date this
                // screen opened with.
                ShareBottomDialog.Builder(activity)
                    .setTitle("【"+UserConstans.nickName+"】"+shareTitle)
                    .setContent(shareContent)
                    .setUrl("https://www.share.example/app/003/Personalize.html?mencId=" +
                            "${UserConstans.userId}&dateTime=${newTime}")
                    .show()
            }

            R.id.tv_commit -> {
                if (DeviceUtils.isFastDoubleClick()) {// 防止重复点击操作
                    return
                }
                // Lets LOGINREFRESH resubmit the selection once login completes; without the flag,
                // login events are ignored here.
                isLoginAttetion=true
                // Either this callback or the LOGINREFRESH handler submits the selection; each
                // clears isLoginAttetion first.
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        LogUtil.e("logutil==login")
                        isLoginAttetion = false
                        attentionList()
                    }
                })
            }
            R.id.tv_bottom_status1 -> {
                if (DeviceUtils.isFastDoubleClick()) {// 防止重复点击操作
                    return
                }
                // This uses the startActivity overload that takes a class, the same one
                // attentionOtherSuccess uses.
                startActivity(LoginActivity::class.java)
            }
        }
    }

    /************************ 酒经日报相关接口实现 *************************************/

    //收藏酒经日报
    override fun saveDailySuccess(mlist: MainControlBean) {
        TODO("Not yet implemented")
    }

    //酒经日报保存列表数据加载
    override fun historyDailyListSuccess(mlist: List<String>) {
        TODO("Not yet implemented")
    }

    override fun todayDailySuccess(datas: SentenceListBean) {
    }

    override fun somedayDailySuccess(mlist: SentenceListBean) {
        TODO("Not yet implemented")
    }

    //检测个性化关注模块中是否不存在关注了内容
    override fun isAttentionNumSuccess(datas: List<AttentionNumBean>) {
        // The first four entries' num values go into the companion counters in order. With fewer
        // entries, the index error is caught after the earlier assignments. Example: two entries
        // update attention1 and attention2, and attention3 and attention4 keep their old values.
        if (datas.size > 0) {
            isAttention = true
            try {
                attention1= datas[0].num
                attention2= datas[1].num
                attention3= datas[2].num
                attention4= datas[3].num

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            isAttention = false
        }
        // The layout is refreshed whether or not any follows exist; that branch is decided inside
        // freshView from isAttention.
        freshView()
    }

    //将选中的内容按类型分组后提交关注
    private fun attentionList() {
        // Items are grouped by infoType 1 to 4, and any other type is dropped. Example: (type 1,
        // id 5), (type 3, id 8), (type 1, id 9) become two beans, {esIds [5, 9], infoType 1} and
        // {esIds [8], infoType 3}, serialized as "listVo". An empty selection sends nothing.
        val map: MutableMap<String, String> = HashMap()
        val attentionOVBeans: MutableList<AttentionOVBean> = ArrayList()
        if (saveSentence.size > 0) {
            val data1: MutableList<Int> = ArrayList()
            val data2: MutableList<Int> = ArrayList()
            val data3: MutableList<Int> = ArrayList()
            val data4: MutableList<Int> = ArrayList()
            for (home in saveSentence) {
                if (home.infoType == 1) {
                    data1.add(home.esId)
                }
                if (home.infoType == 2) {
                    data2.add(home.esId)
                }
                if (home.infoType == 3) {
                    data3.add(home.esId)
                }
                if (home.infoType == 4) {
                    data4.add(home.esId)
                }
            }
            if (data1.size > 0) {
                val vo1 = AttentionOVBean()
                vo1.esIds = data1
                vo1.infoType = 1
                attentionOVBeans.add(vo1)
            }
            if (data2.size > 0) {
                val vo1 = AttentionOVBean()
                vo1.esIds = data2
                vo1.infoType = 2
                attentionOVBeans.add(vo1)
            }
            if (data3.size > 0) {
                val vo1 = AttentionOVBean()
                vo1.esIds = data3
                vo1.infoType = 3
                attentionOVBeans.add(vo1)
            }
            if (data4.size > 0) {
                val vo1 = AttentionOVBean()
                vo1.esIds = data4
                vo1.infoType = 4
                attentionOVBeans.add(vo1)
            }
            val listVo: String = JsonUtils.serialize(attentionOVBeans)
            map["listVo"] = listVo
            mPresenter?.attentionOther(map)
            saveSentence.clear()
        }
    }

    /**
     * The icon is marked selected only when the user is logged in and MainActivity.mEsIds holds
     * esId parsed as an Int; toInt throws NumberFormatException for a non-numeric id.
     */
    private fun attentionType(tv_attetion: ImageView,esId:String){
        if (UserConstans.isLogin()&& MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected=true
        } else {
            tv_attetion.isSelected=false
        }
    }

    /**
     * At five or more gathered items the commit button replaces the hint text; at four or fewer
     * the hint is shown again.
     */
    fun itemFresh(){
        if(saveSentence.size>4){
            tv_bottom_status.visibility=View.GONE
            tv_commit.visibility=View.VISIBLE
        }else{
            tv_bottom_status.visibility=View.VISIBLE
            tv_commit.visibility=View.GONE
        }
    }
    //关注 修改关注状态
    override fun attentionOtherSuccess(mlist: Int) {
        // The delayed hide is posted, then this screen opens JiujingDailyActivity and finishes
        // itself.
        isAttention = true
        Handler().postDelayed(Runnable {
            ghideLoading()
        }, 2000)
        startActivity(JiujingDailyActivity::class.java)
        finish()
    }

    override fun singleRecommendSuccess(mlist: List<AllRecommendBean>) {
    }

    /**
     * Only a reply of exactly three lists is merged, taking one item from each list per index:
     * lists A, B, C of size 2 give A0, B0, C0, A1, B1, C1. The loop length comes from the first
     * list, so a shorter second or third list throws; the catch then skips init, leaving
     * homeEntrances partly filled. With any other list count, homeEntrances stays empty but init
     * still rebinds the grid.
     */
    override fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
        try {
            if (mlist.size > 0) {
                val allSentence: MutableList<AllRecommendBean> = ArrayList()
                homeEntrances.clear()
                if (mlist.size==3){
                    val data1=mlist[0]
                    val data2=mlist[1]
                    val data3=mlist[2]
                    if(data1.size>0){
                        val size = data1.size
                        if (size > 0) {
                            for (i in 0 until size) {
                                allSentence.add(data1[i])
                                allSentence.add(data2[i])
                                allSentence.add(data3[i])
                            }
                        }
                        homeEntrances.addAll(allSentence)
                    }
                }
                init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both the timer in loadData and the one in attentionOtherSuccess call this.
     */
    fun ghideLoading() {
        rl_loading.visibility = View.GONE
    }

    override fun netWorkFinish() {}
    override fun onErrorCode(model: BaseModel<*>?) {}
    override fun getLayoutId(): Int {
        return R.layout.activity_personaldaily
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    /**
     * The history screen returns the picked date under "time". An empty or missing value leaves
     * everything unchanged; otherwise the date labels change and the label is marked saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000&& resultCode == Activity.RESULT_OK) {
            val times = data?.getStringExtra("time")
            LogUtil.e("times===" + times)
            if (!TextUtils.isEmpty(times)) {
                tv_saveDaily.text = "✔已保存"
                setTime(times!!)
                tv_saveDaily.setTextColor(resources.getColor(R.color.color999999))
                // Passes the chosen date on as JUMP_DAILY_REFRESH.
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_DAILY_REFRESH, times))

            }
        }}

    /**
     * These fields belong to the class rather than to one screen, so isSaved, the typefaces and
     * the follow counters keep their values across launches until they are overwritten.
     */
    companion object {
        var isSaved = false
        var searchContent = ""
        var typeFace: Typeface? = null
        var moudeltypeFace: Typeface? = null
        var attention1 = 0
        var attention2 = 0
        var attention3 = 0
        var attention4 = 0

    }

    /**
     * The base handler runs first; only LOGINREFRESH is handled here.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        //事件接收
        when (event.eventCode) {
            // LOGINREFRESH is acted on only after the commit button set isLoginAttetion.
            EventConstants.LOGINREFRESH ->
                if (isLoginAttetion) {
                    isLoginAttetion = false
                    attentionList()
                }
        }
    }
    /**
     * 显示所选日期及星期
     */
    var newTime =""
    /**
     * typeTime and weekday keep their last values when setTime gets an empty string, so the labels
     * then repeat the earlier text, which is empty at first.
     */
    var typeTime = ""
    var weekday = ""
    /**
     * DateUtil.timeToNewType reduces the date to MM-dd, and the dash becomes a slash for display,
     * giving MM/dd.
     */
    private fun setTime(time: String) {
        if (time.length > 0) {
            weekday = DateUtil.getWeekDay(time)
            typeTime =DateUtil.timeToNewType(time, "MM-dd")
        }
        tv_date.text = typeTime.replace("-", "/")
        tv_weekday.text = weekday
    }

    override fun shareDailySuccess(mlist: List<MainControlBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {
        TODO("Not yet implemented")
    }

    //刷新view 布局变化
    fun freshView() {
        // There are three layouts: logged in with follows shows the tabbed results; logged in
        // without follows shows the recommendation grid; logged out shows the title, the login
        // prompt and the grid. Both grid paths request allRecommend, whose reply rebuilds the grid
        // through init.
        if (UserConstans.isLogin()) {
            iv_head.visibility = View.VISIBLE
            tv_title.visibility = View.GONE
            tv_name.visibility = View.VISIBLE
            tv_status.visibility=View.GONE
            tv_bottom_status1.visibility = View.GONE
            if(!TextUtils.isEmpty(UserConstans.nickName)) {
                val nickName = UserConstans.nickName
                val name = nickName + "的究竟日报"
                val style = SpannableString(name)
                //设置规则
                val myColorSpan = ForegroundColorSpan(
                    mContext!!
                        .resources.getColor(R.color.color_E8AC65)
                )
                // Only the nickname part gets the colour: a three-character nickname colours
                // indices 0 to 3, and the "的究竟日报" suffix keeps the default colour.
                style.setSpan(myColorSpan, 0, nickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_name.text = style
            }
            if(!TextUtils.isEmpty(UserConstans.headImg)) {
                Glide.with(mContext).load(UserConstans.headImg).into(iv_head)
            }
            if (isAttention) {
                tv_status.visibility=View.GONE
                ll_daily_bottomshare.visibility=View.VISIBLE
                ll_tabresult.visibility = View.VISIBLE
                ll_notab_hot.visibility = View.GONE
                isFirst=false
            } else {
                tv_status.visibility=View.VISIBLE
                ll_daily_bottomshare.visibility=View.GONE
                ll_tabresult.visibility = View.GONE
                ll_notab_hot.visibility = View.VISIBLE
                mPresenter?.allRecommend()
            }
        } else {
            iv_head.visibility = View.GONE
            tv_title.visibility = View.VISIBLE
            tv_name.visibility = View.GONE
            tv_status.visibility=View.VISIBLE
            ll_daily_bottomshare.visibility=View.GONE
            tv_bottom_status1.visibility = View.VISIBLE
            ll_tabresult.visibility = View.GONE
            ll_notab_hot.visibility = View.VISIBLE
            mPresenter?.allRecommend()
        }
    }

    fun init(){
        // A new list replaces saveSentence, so items gathered from an earlier grid are dropped
        // whenever the recommendations are rebound.
        saveSentence = ArrayList()
        pagemenu.setPageDatas(
            homeEntrances,
            object : PageMenuViewHolderCreator {
                override fun createHolder(itemView: View): AbstractHolder<AllRecommendBean> {
                    return SingleAttentionHolder(this@PersonalityDailyActivity,itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.item_single_attention
                }
            })
        // pageCount is read after setPageDatas so the indicator matches the new data; the page
        // listener below keeps the selected dot in step while swiping.
        main_indicator.indicatorCount = pagemenu.pageCount
        pagemenu.setOnPageListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                main_indicator.currentIndicator = position
            }
        })
        main_indicator.currentIndicator = 0
    }
}
