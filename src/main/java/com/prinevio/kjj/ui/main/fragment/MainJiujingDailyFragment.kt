/*
 * A daily feed screen: it lists the day's sentences for the entities the logged-in user follows,
 * and it shows a recommendation grid when the user follows nothing or is logged out. loadData,
 * called from onSupportVisible and from the event and follow callbacks, asks the presenter for the
 * count, the saved state and the first list page, or asks for recommendations. The results come
 * back through the *Success callbacks. todayDailySuccess hands the sentences to viewpageSetData,
 * which estimates each sentence's height and splits all loaded sentences into ViewPager pages that
 * fit the content area. Moving near the last page calls loadmore for the next server page.
 * MainActivity.mEsIds decides which layout shows, and sharing draws a hidden ScrollView into a
 * bitmap.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.px2dp
import com.bumptech.glide.Glide
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.MainMeActivity
import com.prinevio.kjj.ui.main.adapter.HomeMineDailyRecommendAdapter
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.MyDailyEmailActivity
import com.prinevio.kjj.ui.persondaily.PersonalityDailyHistoryActivity
import com.prinevio.kjj.ui.persondaily.adapter.CagegoryViewPagerAdapter
import com.prinevio.kjj.ui.persondaily.adapter.EntranceAdapter
import com.prinevio.kjj.ui.persondaily.adapter.JiujingHistorySingleRecyclerAdapter
import com.prinevio.kjj.ui.persondaily.adapter.JiujingSingleRecyclerAdapter
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionOVBean
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.persondaily.bean.HomeRecommend
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean
import com.prinevio.kjj.ui.persondaily.contract.JiujingDailyContract
import com.prinevio.kjj.ui.persondaily.prsenter.JiujingDailyPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.HtmlUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewLinesUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.aop.CheckSingleClick
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils

/**
 * 每日九经
 *
 */
@SuppressLint("UseRequireInsteadOfGet")
class MainJiujingDailyFragment : BaseKotlinFragment<JiujingDailyPresenter>(), JiujingDailyContract.View
    , View.OnClickListener, ShareCompleteListener {
    // attentionOldNum keeps the follow count from the last load, and attentionNum holds the
    // current one. onSupportVisible reloads only when the two differ.
    var attentionNum = 0
    var attentionOldNum = 0
    // These lazy adapters are built on first use with activity!!, so the fragment must be attached
    // before anything touches them. pickFollowed is set on the recommendation adapter before it
    // receives data.
    private val mRecommendAdapter by lazy { HomeMineDailyRecommendAdapter(activity!!).apply { pickFollowed = true } }
    private val mAdapter by lazy { JiujingSingleRecyclerAdapter(activity!!) }
    private val mhistoryAdapter by lazy { JiujingHistorySingleRecyclerAdapter(activity!!) }
    // Set while a follow request waits for login. It is cleared when attentionList finally runs,
    // from either the login callback or LOGINREFRESH.
    var isLoginAttetion = false
    // num holds dailyReportTotal from dailysNumSuccess. It is shown by setTextSpan and passed as
    // the "number" extra to the email screen.
    var num = 0
    var types = 0
    private var shareUrl = "https://share.example/Personalize.html?mencId=192&dateTime=2022-03-15"  //分享链接
    private var shareTitle = "关注的企业有最新动态"  //分享标题
    private var shareContent = "看究竟 | 变化决定价值" //分享内容
    // page is the zero-based server page sent as pageIndex. pagePosition is the ViewPager item on
    // screen, kept up to date by onPageSelected. nextPage counts recommendation batches:
    // nextChange asks for nextPage + 1.
    var page = 0
    var pagePosition = 0
    var nextPage = 0
    // Becomes true when a page after the first comes back empty, and loadmore then returns at
    // once. The left arrow, onSupportVisible and attentionOtherSuccess reset it.
    var isNextList = false
    // Height of ll_content in dp, read at the start of each viewpageSetData. A page holds
    // sentences whose summed estimated height stays under this value minus 15.
    var mhight = 0
    // While this is true, the first logged-in onSupportVisible loads data unconditionally and
    // records the current follow count as the baseline.
    var isInComeFirst = true
    var isFirst = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_jiujingdaily
    }

    // newTime is the date string from DateUtil.getTime() that is sent as dateStr. typeTime and
    // weekday are the formatted pieces written into the date headers.
    var newTime = ""
    var typeTime = ""
    var weekday = ""

    override fun netWorkFinish() {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    // These values are shared by every instance of the fragment. When isSaved is true the save
    // button does nothing, and it stays true once set. initView assigns both typefaces, and
    // moudeltypeFace is handed to each page's EntranceAdapter.
    companion object {
        var isSaved = false
        var typeFace: Typeface? = null
        var moudeltypeFace: Typeface? = null
        var searchContent = ""
    }

    // alllist holds every sentence loaded since page 0, in order. pageList splits alllist into
    // screen pages, and viewList holds one RecyclerView per entry of pageList at the same index.
    // msharelist is the page chosen for sharing.
    var msharelist: List<SentenceBean> = ArrayList()
    var alllist: ArrayList<SentenceBean> = ArrayList()
    var pageList: ArrayList<List<SentenceBean>> = ArrayList()
    val viewList: ArrayList<View> = ArrayList()
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        // freshView runs before anything loads, so the header and the attention/no-attention
        // layouts match the login state right away.
        freshView()

        newTime = DateUtil.getTime()
        setTime(newTime)
        typeFace = Typeface.createFromAsset(mActivity.assets, "fonts/dngtalk_jinbuti.ttf");
        moudeltypeFace = Typeface.createFromAsset(mActivity.assets, "fonts/dngtalk_jinbuti.ttf");
        requireView().findViewById<ImageView>(R.id.iv_share).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_historyDaily).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_saveDaily).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_sendEmile).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_seehotTitle).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_searchAdd).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_addMore).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_head).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_head1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_nextChange).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_finishDaily).setOnClickListener(this)
        // If the stored time of the last daily save falls on today, isSaved is set and later taps
        // on the save button are ignored.
        var alertDailySaveTime = UserConstans.getAlertDailySaveTime()
        if (!TextUtils.isEmpty(alertDailySaveTime)) {
            if (DateUtil.IsToday(alertDailySaveTime)) {
                isSaved = true
            }
        }
        ScreenUtil.init(mActivity)
        DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))
        requireView().findViewById<RecyclerView>(R.id.rv_historylist).adapter = mhistoryAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_recommend).adapter = mRecommendAdapter
        // A tap flips followed on both the adapter item and recommendList at the same position.
        // Going from 1 to 0 adds the item to recommendSelectList, and going from 0 to 1 removes
        // it. attentionList later sends only the items still at 1, and finishTextSelect updates
        // the finish button from the size of the selection list.
        mRecommendAdapter.setOnItemClickListener { _, _, position ->
            val listSingle = mRecommendAdapter.data[position]
            LogUtil.e("isRecommendAttetion==" + listSingle.isRecommendAttetion)
            if (listSingle.followed==1) {
                listSingle.followed=0
                recommendList[position].followed=0
                recommendSelectList.add(listSingle)
            } else {
                recommendSelectList.remove(listSingle)
                listSingle.followed=1
                recommendList[position].followed=1
            }
            finishTextSelect()
            mRecommendAdapter.notifyItemChanged(position)
        }

    }

    // recommendList mirrors the recommendation batch now on screen, including its followed flags.
    // recommendSelectList collects the items the user has switched from followed to not followed.
    var recommendList: ArrayList<AllRecommendBean> = ArrayList()
    var recommendSelectList: ArrayList<AllRecommendBean> = ArrayList()
    override fun onResume() {
        super.onResume()
        freshView()
    }

    override fun loadData() {
        // Logged in with at least one follow: request the count, the saved state and the current
        // list page. Otherwise only the recommendation batch is requested. freshView then
        // reapplies the layout in both cases.
        if (UserConstans.isLogin() && MainActivity.mEsIds != null && MainActivity.mEsIds.size > 0) {
            var param: MutableMap<String, String> = HashMap()
            newTime = DateUtil.getTime()
            param["dateStr"] = newTime
            mPresenter?.dailysNum(param)

            mPresenter?.todayDailyIsCollect(param)
            loadListData()
        } else {
            nextChange()
        }
        freshView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code used when opening PersonalityDailyHistoryActivity. A returned
        // time updates the header date and is passed on as JUMP_DAILY_REFRESH.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val time = data?.getStringExtra("time")
            LogUtil.e("times===" + time)
            if (!TextUtils.isEmpty(time)) {
                setTime(time!!)
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_DAILY_REFRESH, time))
            }
        }
    }

    // Height in pixels of the smallest rectangle that encloses the whole string when drawn with
    // this paint.
    private fun getStringHeight(string: String, paint: Paint): Int {
        val rect = Rect()
        paint.getTextBounds(string, 0, string.length, rect)
        return rect.height()
    }

    // Summing the children's heights gives the full scrolled content height, not just the visible
    // part. The children are painted white first because an RGB_565 bitmap has no alpha channel.
    // The finished bitmap goes to the share popup with this fragment as its completion listener,
    // which leads to completed().
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // 创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    // Sends a single batch follow request for every recommendation whose followed flag is still 1,
    // grouped by infoType 1 to 4. Any other infoType is dropped. For example, items (5, type 1),
    // (7, type 2) and (9, type 1) become two groups, [5, 9] with type 1 and [7] with type 2. The
    // groups are serialized to JSON under "listVo". When recommendList is empty no request is
    // made.
    private fun attentionList() {
        var listVos: ArrayList<AttentionOVBean> = ArrayList<AttentionOVBean>()
        if (recommendList != null && recommendList.size > 0) {
            var esId = ArrayList<Int>()
            var esId2 = ArrayList<Int>()
            var esId3 = ArrayList<Int>()
            var esId4 = ArrayList<Int>()
            for (i in 0..recommendList.size - 1) {
                if(recommendList[i].followed==1){
                    // The destructuring declaration takes component1 as the id and component15 as
                    // infoType. It depends on the property order of AllRecommendBean.
                    val (esIds, _, _, _, _, _, _, _, _, _, _, _, _, _, infoType) = recommendList[i]
                    // Ids that are not yet in MainActivity.mEsIds are passed to
                    // UserConstans.saveOrRemove before the request goes out.
                    if (!MainActivity.mEsIds.contains(esIds)) {

                        UserConstans.saveOrRemove(esIds)
                    }
                    when (infoType) {
                        1 -> esId.add(esIds)
                        2 -> esId2.add(esIds)
                        3 -> esId3.add(esIds)
                        4 -> esId4.add(esIds)
                    }
                }

            }
            if (esId.size > 0) {
                var ones = AttentionOVBean()
                ones.esIds = esId
                ones.infoType = 1
                listVos.add(ones)
            }
            if (esId2.size > 0) {
                var ones = AttentionOVBean()
                ones.esIds = esId2
                ones.infoType = 2
                listVos.add(ones)
            }
            if (esId3.size > 0) {
                var ones = AttentionOVBean()
                ones.esIds = esId3
                ones.infoType = 3
                listVos.add(ones)
            }
            if (esId4.size > 0) {
                var ones = AttentionOVBean()
                ones.esIds = esId4
                ones.infoType = 4
                listVos.add(ones)
            }
            var map: MutableMap<String, String> = HashMap()
            var listmap = JsonUtils.serialize(listVos)
            map["listVo"] = listmap
            LogUtil.e("attentionlist===" + JsonUtils.serialize(listVos))
            mPresenter!!.attentionOther(map)
        }
    }

    // Marks the icon as selected only when the user is logged in and the numeric id is in mEsIds.
    // esId.toInt() throws NumberFormatException on text that is not a number.
    private fun attentionType(t: ImageView, esId: String) {
        if (!UserConstans.isLogin()) {
            t.isSelected = false
        } else {
            if (MainActivity.mEsIds.contains(esId.toInt())) {
                t.isSelected = true
            } else {
                t.isSelected = false
            }
        }
    }

    /**
     * 按已选个数切换完成按钮的状态
     */
    private fun finishTextSelect() {
        // The button is enabled for any count except exactly 9, including an empty selection, and
        // at 9 it shows the inactive icon and is disabled. setBounds is required because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
        // bounds.
        if (recommendSelectList == null || recommendSelectList.size != 9) {
            var drawable =
                ContextCompat.getDrawable(
                    mActivity,
                    R.mipmap.ic_minedaily_finishattetion
                )
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            requireView().findViewById<TextView>(R.id.tv_finishDaily)
                .setCompoundDrawables(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tv_finishDaily).isSelected = true
            requireView().findViewById<TextView>(R.id.tv_finishDaily).isEnabled = true
        } else {
            var drawable =
                ContextCompat.getDrawable(
                    mActivity,
                    R.mipmap.ic_minedaily_finishattetion_un
                )
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            requireView().findViewById<TextView>(R.id.tv_finishDaily)
                .setCompoundDrawables(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tv_finishDaily).isSelected = false
            requireView().findViewById<TextView>(R.id.tv_finishDaily).isEnabled = false
        }
    }

    // Requests the server page stored in page, 20 items per page, for today's date. loadData uses
    // it without resetting page, and onSupportVisible sets page to 0 before reloading.
    private fun loadListData() {
        newTime = DateUtil.getTime()
        var param: MutableMap<String, String> = HashMap()
        param["pageIndex"] = page.toString()
        param["pageSize"] = "20"
        param["dateStr"] = newTime

        LogUtil.e("jiujing strmap====" + param)
        mPresenter?.todayDaily(param)
    }

    private fun loadmore() {
        // Calls in quick succession are dropped, which matters because both the right arrow and
        // onPageSelected can call this for the same move.
        if(DeviceUtils.isFastDoubleClick()){
            return
        }
        if (isNextList) return
        // page is incremented before the request, so when todayDailySuccess runs it sees page > 0
        // and appends instead of replacing.
        page = page + 1
        newTime = DateUtil.getTime()
        var param: MutableMap<String, String> = HashMap()
        param["pageIndex"] = page.toString()
        param["pageSize"] = "20"
        param["dateStr"] = newTime

        mPresenter?.todayDaily(param)
    }

    // Asks for batch nextPage + 1. Together with homeAllRecommendNewSuccess this cycles: from 0 it
    // requests 1. If the server reports another page, nextPage becomes 1 and the next tap requests
    // 2. Otherwise nextPage goes back to 0 and the next tap requests 1 again.
    private fun nextChange() {
        var map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = (nextPage + 1).toString()
        mPresenter?.homeAllRecommendNew(map)
    }

    // Shows ll_attention when the user is logged in and follows at least one entity, and
    // ll_noAttention in every other case. Name and avatar go into both header copies, and logging
    // out restores the default avatar and clears the second name.
    fun freshView() {
        if (UserConstans.isLogin()) {
            LogUtil.e("MainActivity .esIds===" + MainActivity.mEsIds.size)
            if (MainActivity.mEsIds != null && MainActivity.mEsIds.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_noAttention).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_attention).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_noAttention).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_attention).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(UserConstans.nickName)) {
                var name = UserConstans.nickName
                requireView().findViewById<TextView>(R.id.tv_personName).text = name
                requireView().findViewById<TextView>(R.id.tv_personName1).text = name
            }
            if (!TextUtils.isEmpty(UserConstans.headImg)) {
                Glide.with(mActivity)
                    .load(UserConstans.headImg).into(requireView().findViewById<ImageView>(R.id.iv_head))
                Glide.with(mActivity)
                    .load(UserConstans.headImg).into(requireView().findViewById<ImageView>(R.id.iv_head1))
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_noAttention).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_attention).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_personName1).text = ""
            requireView().findViewById<CircleImageView>(R.id.iv_head1)
                .setImageResource(R.mipmap.ic_mine_photo)
            requireView().findViewById<CircleImageView>(R.id.iv_head)
                .setImageResource(R.mipmap.ic_mine_photo)
        }
    }

    @CheckSingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search, R.id.tv_searchAdd, R.id.iv_search -> {
                startActivity(SearchTotalActivity::class.java)
            }
            // Shares the page now on screen: pagePosition indexes pageList, which viewpageSetData
            // keeps aligned with the ViewPager items.
            R.id.iv_share -> {
                if (DeviceUtils.isFastDoubleClick()) return
                if (pageList != null && pageList.size > 0) {
                    msharelist = pageList[pagePosition]

                    if (msharelist != null && msharelist.size > 0) {
                        productionShareBitMap(msharelist)
                    }
                }
            }
            R.id.iv_saveDaily -> {
                if (DeviceUtils.isFastDoubleClick()) return
                // The saved state is set and the icon turns yellow as soon as the request is sent,
                // without waiting for the server. Because isSaved lives in the companion object,
                // other instances see it too.
                if (isSaved) return
                mPresenter?.saveDaily()
                isSaved = true
                requireView().findViewById<ImageView>(R.id.iv_saveDaily)
                    .setImageResource(R.mipmap.ic_daily_collect_yellow)
            }

            R.id.tv_nextChange -> {
               nextChange()
            }
            R.id.tv_seehotTitle -> {

            }
            // Request code 1000 ties this launch to the handling in onActivityResult.
            R.id.tv_historyDaily -> {
                if (DeviceUtils.isFastDoubleClick()) return
                startActivityForResult(
                    Intent(
                        mContext,
                        PersonalityDailyHistoryActivity::class.java
                    ), 1000
                )

            }
            R.id.iv_sendEmile -> {
                if (DeviceUtils.isFastDoubleClick()) return
                var intent = Intent(mContext, MyDailyEmailActivity::class.java)
                intent.putExtra("number", num)
                startActivity(intent)

            }
            R.id.iv_left -> {//上一页
                if (DeviceUtils.isFastDoubleClick()) return
                // Going back clears isNextList, so a later move forward may try the server again
                // even after an empty page was returned.
                isNextList = false
                if (pagePosition == 0) {
                    ToastUtils.showShort("当前已经是第一页")
                    requireView().findViewById<ImageView>(R.id.iv_left)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_right)
                        .visibility = View.VISIBLE
                } else if (pagePosition == viewList.size - 1) {
                    requireView().findViewById<ImageView>(R.id.iv_right)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_left)
                        .visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_left)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_right)
                        .visibility = View.VISIBLE
                }
                // On the first page only the toast appears, otherwise the pager moves back one
                // item.
                if (pagePosition != 0) {
                    requireView().findViewById<ViewPager>(R.id.viewpager)
                        .setCurrentItem(pagePosition - 1)
                }

            }
            R.id.iv_right -> {//下一页
                if (DeviceUtils.isFastDoubleClick()) return
                // When there are more than two pages, more data is fetched only from the
                // second-to-last page. With one or two pages every tap fetches, subject to
                // loadmore's own guards.
                if (viewList.size > 2) {
                    if (pagePosition == viewList.size - 2) {
                        loadmore()

                    }
                }else{
                 loadmore()
                }
                if (pagePosition == 0) {
                    requireView().findViewById<ImageView>(R.id.iv_left)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_right)
                        .visibility = View.VISIBLE
                } else if (pagePosition == viewList.size - 1) {
                    requireView().findViewById<ImageView>(R.id.iv_right)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_left)
                        .visibility = View.VISIBLE

                    ToastUtils.showShort("当前为最后一页")
                    return
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_left)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_right)
                        .visibility = View.VISIBLE
                }

                // Handler() binds to the main looper here, so setCurrentItem runs on a later
                // message after this click returns. It reads pagePosition at that moment.
                Handler().post { requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(pagePosition + 1) }
            }
            R.id.ll_head, R.id.ll_head1 -> {
                startActivity(MainMeActivity::class.java)
            }
            R.id.tv_addMore -> {
                // This is set before the login check so that when LOGINREFRESH arrives, onMessageEvent
                // runs attentionList again.
                isLoginAttetion = true
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                         isLoginAttetion = false
                         attentionList()
                    }

                })
            }
        }
    }

    // Fills the hidden share layout with today's date, weekday, nickname and the sentences of the
    // chosen page. The snapshot is posted to scrollview1 so it runs after the new content has been
    // laid out. An empty time string keeps the previous typeTime and weekday.
    private fun productionShareBitMap(mlist: List<SentenceBean>) {
        val time = DateUtil.getTime()
        if (time.length > 0) {
            weekday = DateUtil.getWeekDay(time)
            typeTime = DateUtil.timeToNewType(time, DateUtil.formatType2)
        }
        requireView().findViewById<TextView>(R.id.tv_sharedate)
            .text = typeTime
        requireView().findViewById<TextView>(R.id.tv_shareweekday)
            .text = weekday
        if (!TextUtils.isEmpty(UserConstans.nickName))
            requireView().findViewById<TextView>(R.id.tv_sharename)
                .text = UserConstans.nickName
        requireView().findViewById<RecyclerView>(R.id.rv_sharezhilist).adapter =
            mAdapter
        mAdapter?.setList(mlist)
        requireView().findViewById<ScrollView>(R.id.scrollview1).post {
            if (!TextUtils.isEmpty(
                    UserConstans.headImg
                )
            ) {
                Glide.with(mActivity).load(UserConstans.headImg)
                    .into(requireView().findViewById<ImageView>(R.id.iv_sharehead))
            }
            var scrollview = requireView().findViewById<ScrollView>(R.id.scrollview1)
            getBitmapByView(scrollview)
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH refreshes the header and reloads the data. JUMP_Search_Attention_REFRESH only refreshes the header.
        if(event.eventCode==EventConstants.LOGINREFRESH){
            freshView()
            loadData()
            if(isLoginAttetion){
                isLoginAttetion = false
                attentionList()
            }
        }else if(event.eventCode==EventConstants.JUMP_Search_Attention_REFRESH){
            freshView()
        }
    }

    override fun onSupportVisible() {
        // On the first call the baseline count is taken before loading, so the comparison below
        // sees no change and does not load a second time. Later, a different follow count (for
        // example 3 on leaving, 4 on return) resets page and pagePosition and reloads from the
        // first page.
        super.onSupportVisible()
        if (UserConstans.isLogin()) {
            isNextList = false
            if (isInComeFirst) {
                attentionOldNum = MainActivity.mEsIds.size
                loadData()
            }
            attentionNum = MainActivity.mEsIds.size
            if (attentionOldNum != attentionNum) {
                page = 0
                pagePosition = 0
                freshView()
                loadData()
                attentionOldNum = attentionNum
            }
        }
        // Cleared even when the user is logged out, so logging in later is handled by the
        // LOGINREFRESH event, not here.
        isInComeFirst = false
    }

    // Writes the date as MM/dd followed by the weekday into both header TextViews. An empty time
    // leaves the previous typeTime and weekday in place.
    private fun setTime(time: String) {
        if (time.length > 0) {
            weekday = DateUtil.getWeekDay(time)
            typeTime = DateUtil.timeToNewType(time, "MM/dd")
        }
        requireView().findViewById<TextView>(R.id.tv_date).text = "$typeTime $weekday"
        requireView().findViewById<TextView>(R.id.tv_date1).text = "$typeTime $weekday"
    }

    override fun historyDailyListSuccess(mlist: List<String>) {
        TODO("Not yet implemented")
    }

    override fun singleRecommendSuccess(mlist: List<AllRecommendBean>) {

    }

    override fun homeAllRecommendSuccess(mlist: List<List<AllRecommendBean>>) {

    }

    override fun isAttentionNumSuccess(datas: List<AttentionNumBean>) {

    }

    override fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
        mlist.size
    }

    // Keeps the total in num, then renders it with the highlighted count span.
    override fun dailysNumSuccess(bean: DailyNumBean) {
        bean.dailyReportTotal
        num = bean.dailyReportTotal
        setTextSpan(requireView().findViewById(R.id.tv_msgnum))
    }

    // A non-empty batch replaces recommendList and clears the selection, and finishTextSelect
    // resets the button before the new items arrive. An empty batch leaves the grid as it was, but
    // nextPage still moves on or wraps. Any exception is printed and swallowed.
    override fun homeAllRecommendNewSuccess(bean: HomeRecommend) {
        try {
            if (bean.list != null && bean.list.size > 0) {
                if (recommendSelectList != null) recommendSelectList.clear()
                if (recommendList != null) recommendList.clear()
                finishTextSelect()
                recommendList.addAll(bean.list)
                mRecommendAdapter?.setList(bean.list)
            }
            if (bean.isNextPage) {
                nextPage++
            } else {
                nextPage = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun somedayDailySuccess(bean: MutableList<SentenceBean>) {

    }

    // Status 0 means today's daily is already saved, so isSaved is set and the yellow icon shown.
    // Any other status shows the black icon and leaves isSaved as it was.
    override fun todayDailyIsCollectSuccess(bean: AttentionBean) {
        var statues = bean.status
        if (statues == 0) {
            isSaved = true
            requireView().findViewById<ImageView>(R.id.iv_saveDaily)
                .setImageResource(R.mipmap.ic_daily_collect_yellow)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_saveDaily)
                .setImageResource(R.mipmap.ic_daily_collect_black)
        }
    }

    // For the first page, data builds the pager and enables share, save and email, while no data
    // shows the empty layout, disables the three actions and asks for the history list. For later
    // pages, data is appended through viewpageSetData, and an empty result sets isNextList to stop
    // further loadmore calls. Exceptions are printed and swallowed.
    override fun todayDailySuccess(beans: SentenceListBean) {
        try {
            freshView()
            var mlist = beans.list
            if (page == 0) {
                if (mlist != null && mlist.size > 0) {

                    requireView().findViewById<LinearLayout>(R.id.ll_sentenceNum).visibility =
                        View.GONE
                    viewpageSetData(mlist)

                    requireView().findViewById<LinearLayout>(R.id.ll_sentenceNum).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                    requireView().findViewById<ViewPager>(R.id.viewpager).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_content).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_sendEmile).isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_saveDaily).isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_share).isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_share)
                        .setImageResource(R.mipmap.ic_daily_share_black)
                    requireView().findViewById<ImageView>(R.id.iv_sendEmile)
                        .setImageResource(R.mipmap.ic_daily_email_black)
                    mAdapter?.setList(mlist)

                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_sentenceNum).visibility =
                        View.GONE
                    mPresenter?.todayHistroyDaily()
                    requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
                    requireView().findViewById<ViewPager>(R.id.viewpager).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_sendEmile).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_saveDaily).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_share).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_share)
                        .setImageResource(R.mipmap.ic_gray_share)
                    requireView().findViewById<ImageView>(R.id.iv_sendEmile)
                        .setImageResource(R.mipmap.ic_daily_email_gray)
                    requireView().findViewById<ImageView>(R.id.iv_saveDaily)
                        .setImageResource(R.mipmap.ic_daily_collect_gray)

                }
            } else {
                if (mlist != null && mlist.size > 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                    msharelist = mlist
                    mAdapter?.setList(mlist)
                    viewpageSetData(mlist)
                } else {
                    isNextList = true
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A non-empty history list shows ll_historylist and hides the sentence count, and an empty one
    // hides the history block.
    override fun todayHistroyDailySuccess(mlist: MutableList<SentenceBean>) {
        if (mlist.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_historylist)
                .visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_sentenceNum).visibility =
                View.GONE
            mhistoryAdapter?.setList(mlist)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_historylist)
                .visibility = View.GONE
        }
    }

    override fun saveDailySuccess(mlist: MainControlBean) {
        TODO("Not yet implemented")
    }

    override fun shareDailySuccess(mlist: List<MainControlBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {
        TODO("Not yet implemented")
    }

    // Once the batch follow succeeds, the loading overlay is hidden and the screen reloaded so the
    // new follows decide which layout and list are shown.
    override fun attentionOtherSuccess(mlist: Int) {
      hideLoading()
        isNextList = false
        newTime = DateUtil.getTime()
        freshView()
        loadData()
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun showError(msg: String?) {

    }

    override fun showLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.VISIBLE
    }

    fun ghideLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
    }

    override fun hideLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * 数据的获取顺序本质：高度的顺序获取比较，分别计算页面后筛选当前页面
     */
    fun viewpageSetData(mlist: List<SentenceBean>) {

        try {
            // Page capacity comes from the height ll_content has right now. Before layout that
            // height is 0, the test below never passes, and every sentence ends up on a page of
            // its own.
            mhight = px2dp(
                activity!!,
                requireView().findViewById<LinearLayout>(R.id.ll_content).height
            )
            LogUtil.e("whight==" + mhight + "   listhight ===")
            //处理高度
            for (i in mlist.indices) {
                var amessage = mlist[i].sentence
                requireView().findViewById<TextView>(R.id.tv_textcontent).text = amessage
                val w = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
                val h = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
                requireView().findViewById<TextView>(R.id.tv_textcontent).measure(w, h);
                requireView().findViewById<LinearLayout>(R.id.ll_item).measure(w, h);
                var lenght =
                    requireView().findViewById<TextView>(R.id.tv_textcontent).paint.measureText(
                        amessage
                    )
                var kandu = px2dp(mActivity, requireView().findViewById<TextView>(R.id.tv_textcontent).width)
                var ghaodu = px2dp(mActivity, requireView().findViewById<TextView>(R.id.tv_textcontent).height)
                var allkandu = px2dp(mActivity, lenght)


                var countLine = TextViewLinesUtil.getTextViewLines(
                    requireView().findViewById<TextView>(R.id.tv_textcontent),
                    requireView().findViewById<TextView>(R.id.tv_textcontent).width
                )
                if (countLine > 1) {
                    mlist[i].mHight = 33 + (countLine * 19)
                } else {
                    mlist[i].mHight = 52
                }
            }
            // Page 0 replaces the accumulated list and later pages append to it, so the whole list
            // is split again on every call and earlier pages may shift.
            if (page == 0) {
                if (alllist != null) alllist.clear()
                alllist?.addAll(mlist)
            } else {
                alllist?.addAll(mlist)
            }
            // The pages and views are rebuilt from scratch on each call and stay index-aligned.
            if (viewList != null) viewList.clear()
            if (pageList != null) pageList.clear()
            var linslist: ArrayList<SentenceBean>? = null
            var allhight = 0
            if (alllist != null && alllist.size > 0) {
                // Sentences are packed greedily while the running height stays below mhight - 15.
                // For example, with mhight 300 the limit is 285, and heights 90, 90, 52, 90 run to
                // 90, 180 and 232, which fit, then 322, which closes page one with three items and
                // starts page two with the fourth. If the very first item already exceeds the
                // limit, linslist is still null, so the running sum is not reset and that item
                // ends up alone on a page.
                for (i in 0..(alllist.size-1)) {
                    allhight = allhight + alllist[i].mHight
                    if ((allhight) < (mhight)-15) {
                        if (linslist == null) {
                            linslist = ArrayList()
                        }
                        linslist!!.add(alllist[i])
                    } else {
                        LogUtil.e("mhight===" + allhight)
                        if (linslist != null) {
                            pageList?.add(linslist)
                            allhight = alllist[i].mHight
                        }
                        linslist = ArrayList()
                        linslist!!.add(alllist[i])
                    }
                    // Whatever list is still open is pushed when the current item equals the last
                    // element of alllist.
                    if (alllist[i] == alllist[alllist.size - 1]) {
                        LogUtil.e("mhight===" + allhight)
                        pageList?.add(linslist)
                    }
                }
            }
            if (pageList != null && pageList.size > 0) {
                msharelist = pageList.get(0)
            }
            // num becomes the index in alllist where page i starts, the sum of the sizes of all
            // earlier pages. For example, page sizes 3, 1 and 4 give offsets 0, 3 and 4.
            var num = 0
            LogUtil.e("alllist size===" + alllist.size + "    pagelist size===" + pageList.size)
            if (pageList != null && pageList.size > 0) {
                for (i in 0..(pageList.size-1)) {
                    if (i == 0) {
                        num = 0
                    } else {
                        if (i == pageList.size - 1) {
                            num = num + pageList[i - 1].size
                        } else {
                            num = num + pageList[i - 1].size
                        }
                    }
                    // Passing the ViewPager as parent with attachToRoot false gives the inflated
                    // RecyclerView proper layout params without attaching it. The ViewPager
                    // adapter attaches it later.
                    var entranceRecycler = LayoutInflater.from(mActivity)
                        .inflate(
                            R.layout.item_home_entrance_vp,
                            requireView().findViewById<ViewGroup>(R.id.viewpager),
                            false
                        ) as RecyclerView
                    val entranceAdapter = EntranceAdapter(
                        mActivity,
                        alllist,
                        pageList[i],
                        num, i, pageList[i].size, moudeltypeFace
                    )
                    entranceRecycler.adapter = entranceAdapter
                    viewList.add(entranceRecycler)
                }
            }

            // A fresh adapter is set on every call, and setCurrentItem(pagePosition) below brings
            // the user back to the same page index after more data is appended.
            var viewpageBaseAdapter = CagegoryViewPagerAdapter(viewList);
            requireView().findViewById<ViewPager>(R.id.viewpager).adapter = viewpageBaseAdapter;

            if (viewList.size > 1) {
                requireView().findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
            }
            requireView().findViewById<ViewPager>(R.id.viewpager).clearAnimation()
            requireView().findViewById<ViewPager>(R.id.viewpager)
                .setCurrentItem(pagePosition)
            if (page != 0) {
                requireView().findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
            }

            // setOnPageChangeListener keeps a single listener, so each call replaces the one set
            // before it instead of adding another.
            requireView().findViewById<ViewPager>(R.id.viewpager)
                .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Selecting a page records pagePosition and starts loadmore at the
                    // second-to-last page when there are more than two pages, or on every
                    // selection otherwise. loadmore's double-click and isNextList checks limit
                    // repeated requests.
                    override fun onPageSelected(position: Int) {
                        pagePosition = position
                        if (position == 0) {
                            requireView().findViewById<ImageView>(R.id.iv_left)
                                .visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_right)
                                .visibility = View.VISIBLE
                        } else if (position == viewList.size - 1) {
                            requireView().findViewById<ImageView>(R.id.iv_right)
                                .visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_left)
                                .visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_left)
                                .visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_right)
                                .visibility = View.VISIBLE
                        }
                        if (viewList.size > 2) {
                            if (position == viewList.size - 2) {
                                loadmore();
                            }
                        } else {
                            loadmore();
                        }


                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Builds text such as "今日共有12条动态" and wraps the digits in a font tag before parsing it as
    // HTML. For num 12 the result is "今日共有<font color= '#CD9E46'>12</font>条动态". The template holds
    // no other digits, so the replace changes only the count.
    fun setTextSpan(tvText: TextView) {
        var string: String = String.format("今日共有%s条动态", num)
        if (!TextUtils.isEmpty(string)) {
            string = string.replace(
                num.toString(),
                "<font color= '#CD9E46'>" + num + "</font>"
            )
            tvText.setText(HtmlUtil.fromHtml(string))
        }
    }

    // 非字母字符按两个长度计
    fun length(s: String): Int {
        var length = 0
        for (c in s.toCharArray()) {
            length++
            if (!Character.isLetter(c)) length++
        }
        return length
    }

}
