/*
 * Shows one day's sentence list as pages in a ViewPager, sized by estimating each sentence's
 * height and filling the content area until it is full. initView reads the "type" and "time"
 * extras, then loadData calls loadListData, which asks the presenter for a page; todayDailySuccess
 * hands each batch to viewpageSetData, which rebuilds alllist, pageList and viewList on every
 * call. Moving forward with the button or a swipe near the second-to-last page calls loadmore,
 * which raises page and fetches the next batch, and isNextList stops further fetches once a batch
 * comes back empty. Sharing draws the current page into a hidden scroll view and turns it into a
 * bitmap. A recommendation dialog filled by homeAllRecommendSuccess can fetch another batch or
 * follow every picked entry; following goes through attentionList and then reloads the list from
 * page 0.
 */
package com.prinevio.kjj.ui.persondaily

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
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.px2dp
import com.bumptech.glide.Glide
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.RecommendDialog
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.MainControlBean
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
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.HtmlUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewLinesUtil
import com.prinevio.kjj.utils.aop.CheckSingleClick
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils

import io.reactivex.functions.Function

import kotlinx.android.synthetic.main.activity_jiujingdaily.*

class JiujingDailyActivity : BaseKotlinActivity<JiujingDailyPresenter>(), JiujingDailyContract.View,View.OnClickListener,ShareCompleteListener {

    // Created on first use; the same adapter feeds the hidden share list and is refreshed in
    // todayDailySuccess.
    private val mAdapter by lazy { JiujingSingleRecyclerAdapter(activity!!) }
    private val mhistoryAdapter by lazy { JiujingHistorySingleRecyclerAdapter(activity!!) }
    // Set from the "type" intent extra when one is present; otherwise it stays 0.
    var types = 0
    private var shareUrl: String = "https://share.example/atlas/Personalize.html?mencId=192&dateTime=2022-03-15"
    private var shareTitle: String = "关注的企业有最新动态"
    private var shareContent: String = "看究竟 | 变化决定价值"
    // Daily report total set by dailysNumSuccess; setTextSpan shows it and the email screen
    // receives it as the "number" extra.
    var num:Int = 0
    // Becomes true once a batch comes back empty; loadData and loadmore return early while it is
    // set, and attentionOtherSuccess and the left arrow clear it.
    var isNextList = false
    // Height of ll_content in dp; viewpageSetData compares each page's summed item heights against
    // it.
    var mhight = 0
    // Non-null while the recommendation dialog is open; the first result creates it and later
    // results are appended to it.
    var mDialog: RecommendDialog? = null
    var isFirst = true
    // Index of the selected ViewPager page, set in onPageSelected; share uses it to index
    // pageList, and a rebuild returns the pager to it.
    var pagePosition = 0
    //当前获取哪一页数据
    var page = 0
    //当前首页推荐获取哪一页数据
    var tpage = 0
    // Date sent as "dateStr"; before each request it is read again from the "time" extra or set to
    // DateUtil.getTime().
    var newTime: String = ""
    //日报显示日期
    var typeTime:String = ""
    // Weekday text for newTime, filled by setTime and productionShareBitMap.
    var weekday:String = ""
    var isAttention = false
    var isLoginAttetion = false
    // Entries drawn into the share bitmap; a share click overwrites it with
    // pageList[pagePosition].
    var msharelist:List<SentenceBean> = ArrayList()
    // Every entry loaded so far, in arrival order; it is cleared only when a page-0 batch arrives.
    var alllist:ArrayList<SentenceBean> = ArrayList()
    // alllist split into groups that each fit the screen; index i matches ViewPager position i.
    var pageList:ArrayList<List<SentenceBean>> = ArrayList()
    // One RecyclerView per pageList group, passed to the pager adapter.
    val viewList = ArrayList<View>()

    override fun getLayoutId(): Int {
        return R.layout.activity_jiujingdaily
    }
    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        event.eventCode
    }

    override fun initView() {
        tv_seehotTitle.visibility = View.GONE
        freshView()
        setTextSpan(tv_msgnum)
        // Without the extra, types keeps its default of 0.
        if (intent.hasExtra("type"))types = intent.getIntExtra("type",0)
        // An explicit "time" extra selects a past day; otherwise today's date from DateUtil is
        // used.
        if (intent.hasExtra("time"))
            newTime = intent.getStringExtra("time")
        else newTime = DateUtil.getTime()
        setTime(newTime)
        // Both typefaces come from the same asset and live in the companion object;
        // viewpageSetData passes moudeltypeFace to every EntranceAdapter.
        typeFace =
            Typeface.createFromAsset(assets, "fonts/dngtalk_jinbuti.ttf")
        moudeltypeFace =
            Typeface.createFromAsset(assets, "fonts/dngtalk_jinbuti.ttf")
        tv_date.setElegantTextHeight(true)
        tv_date.setTypeface(moudeltypeFace)
        tv_weekday.setElegantTextHeight(true)
        tv_weekday.setTypeface(moudeltypeFace)

        tv_back.setOnClickListener { finish() }

        iv_share.setOnClickListener(this)
        iv_history.setOnClickListener(this)
        iv_saveDaily.setOnClickListener(this)
        iv_sendEmile.setOnClickListener(this)
        tv_seehotTitle.setOnClickListener(this)
        iv_left.setOnClickListener(this)
        iv_right.setOnClickListener(this)
        ScreenUtil.init(mActivity)
        DeviceUtils.px2dip(mActivity,DeviceUtils.getScreenWidth(mContext))
        // The adapter is attached here so that todayHistroyDailySuccess only has to supply the
        // list.
        rv_historylist.adapter = mhistoryAdapter
    }

    // Besides the annotation, every branch that does work also checks
    // DeviceUtils.isFastDoubleClick, except the hot-title branch.
    @CheckSingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_saveDaily->{
                //处理沉浸式收藏
                if (!DeviceUtils.isFastDoubleClick()){
                    // isSaved is in the companion object, so after one save request, later clicks
                    // do nothing until the flag is cleared, even in a new instance of this screen.
                    if (!isSaved){
                        mPresenter?.saveDaily()
                        isSaved = true
                        iv_saveDaily.setImageResource(R.mipmap.ic_daily_collect_yellow)
                    }

                }

            }
            R.id.iv_sendEmile->{
                //日报邮件
                if (!DeviceUtils.isFastDoubleClick()){
                    // Passes the current daily total so the email screen can show it.
                    val intent = Intent(mContext, MyDailyEmailActivity::class.java)
                    intent?.putExtra("number",num)
                    startActivity(intent)

                }
            }
            R.id.tv_seehotTitle->{
                recommendAttentionList()
            }
            R.id.iv_left->{
                //向左翻到上一页
                if (!DeviceUtils.isFastDoubleClick()){
                    // Going back clears the end-of-data flag, so loadmore may fetch again later.
                    isNextList = false
                    // Only the last-page case hides the right arrow; in the other cases both
                    // arrows stay visible.
                    if (pagePosition == 0){
                        ToastUtils.showShort("当前已经是第一页")
                        iv_left.visibility = View.VISIBLE
                        iv_right.visibility = View.VISIBLE
                    } else if(pagePosition == viewList.size-1){
                        iv_right.visibility = View.INVISIBLE
                        iv_left.visibility = View.VISIBLE
                    }else{
                        iv_left.visibility = View.VISIBLE
                        iv_right.visibility = View.VISIBLE
                    }
                    if (pagePosition != 0){
                        viewpager.currentItem = pagePosition-1
                    }
                }

            }
            R.id.iv_right->{
                //向右翻到下一页，接近末页时加载更多数据
                if (!DeviceUtils.isFastDoubleClick()){
                    // With more than two pages, the next batch is fetched only from the
                    // second-to-last page; with two or fewer pages, every press fetches. Example:
                    // 5 pages and pagePosition 3 calls loadmore, while pagePosition 2 does not.
                    if (viewList.size>2){
                        if (pagePosition == viewList.size - 2){
                            loadmore()
                        }
                    }else{
                        loadmore()
                    }
                    if (pagePosition == 0){
                        iv_left.visibility = View.VISIBLE
                        iv_right.visibility = View.VISIBLE
                    }else if(pagePosition == viewList.size-1){
                        iv_right.visibility = View.VISIBLE
                        iv_left.visibility = View.VISIBLE
                        ToastUtils.showShort("当前为最后一页")
                        return
                    }else{
                        iv_left.visibility = View.VISIBLE
                        iv_right.visibility = View.VISIBLE
                    }
                    // The page change is posted to the main looper, so it runs after this click
                    // handler returns.
                    Handler().post {

                        viewpager.currentItem = pagePosition+1
                    }
                }

            }
            R.id.iv_share->{
                //分享
                if (!DeviceUtils.isFastDoubleClick()){
                    // Shares only the entries of the page currently shown.
                    if (pageList!=null&&pageList.size>0){
                        msharelist = pageList.get(pagePosition)
                        if (msharelist!= null&& msharelist.size>0) {
                            productionShareBitMap(msharelist)
                        }
                    }

                }

            }
            R.id.iv_history->{
                //历史日报
                if (!DeviceUtils.isFastDoubleClick()){
                    // Request code 1000 is the code onActivityResult checks.
                    startActivityForResult(
                        Intent(
                            mContext,
                            PersonalityDailyHistoryActivity::class.java
                        ),1000)
                }

            }
        }
    }

    //加载下一页日报数据
    private fun loadmore() {
        // Repeated calls within the double-click window are dropped.
        if (DeviceUtils.isFastDoubleClick()){
            return
        }
        // No request once an empty batch has marked the end of data.
        if (isNextList)return
        // Raising page before the request makes todayDailySuccess append the batch instead of
        // replacing alllist.
        page += 1
        if (intent.hasExtra("time"))
            newTime = intent.getStringExtra("time")
        else newTime = DateUtil.getTime()
        val map: MutableMap<String, String> = HashMap()
        map["dateStr"] = newTime
        // The collect-status request is issued while the map holds only dateStr; pageIndex and
        // pageSize are put into the same map afterwards for the list request.
        mPresenter?.todayDailyIsCollect(map)

        map["pageIndex"] = "$page"
        map["pageSize"] = "20"
        mPresenter?.todayDaily(map)
    }



    // Fills the hidden share layout with the date, the user's nickname and avatar when set, and
    // the given entries, then captures it once layout has run.
    private fun productionShareBitMap(mlist: List<SentenceBean>) {
        val times = newTime
        if (times.length >0){
            weekday = DateUtil.getWeekDay(times)
            typeTime = DateUtil.timeToNewType(times,DateUtil.formatType2)
        }
        tv_sharedate.text = typeTime
        tv_shareweekday.text = weekday
        if(!TextUtils.isEmpty(UserConstans.nickName))tv_sharename.text = UserConstans.nickName
        if(!TextUtils.isEmpty(UserConstans.headImg))Glide.with(mContext).load(UserConstans.headImg).into(iv_sharehead)
        rv_sharezhilist.adapter = mAdapter
        mAdapter.setList(mlist)
        // Posting waits for the next layout pass, so the RecyclerView has measured the new list
        // before its height is summed.
        scrollview1.post {
            getBitmapByView(scrollview1)
        }
    }
    // Sums the heights of the scroll view's children to get the full content height, not only the
    // visible part, paints the children white, and draws the view into an RGB_565 bitmap, which
    // has no alpha and uses 2 bytes per pixel. The bitmap goes to the share popup with this
    // activity as the completion listener. Example: width 1080 and children of 1500 and 400 px
    // give a 1080×1900 bitmap.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        // 获取scrollView实际高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        val bitmap1 = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap1)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap1, this)
    }
    // Called through ShareCompleteListener after the popup reports a finished share.
    override fun completed(){
        ToastUtils.showShort("分享成功！")
    }



    // Returns the pixel height of the text's bounding box as drawn with the given paint.
    private fun getStringHeight(str: String, paint: Paint): Int {
        val bounds = Rect()
        paint.getTextBounds(str, 0, str.length, bounds)
        return bounds.height()
    }

    override fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
        mlist.size
    }

    // Stores the total and redraws the highlighted count line.
    override fun dailysNumSuccess(bean: DailyNumBean) {
        bean.dailyReportTotal
        num = bean.dailyReportTotal
        setTextSpan(tv_msgnum)
    }

    override fun historyDailyListSuccess(mlist: List<String>) {
        TODO("Not yet implemented")
    }

    // Expects exactly three lists and interleaves them by index as a0, b0, c0, a1, b1, c1 and so
    // on. The first list sets the number of rounds, so the second and third must be at least as
    // long; otherwise the exception is caught below and nothing more in this call runs.
    override fun homeAllRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
        try {
            if (mlist.size > 0) {
                val mentrances = ArrayList<AllRecommendBean?>()
                LogUtil.e("attention mlist===" + mlist.size)
                // Batch 0 starts a new recommendation round, so the entrance list shared with
                // MainActivity is emptied first.
                if (tpage == 0) {
                    MainActivity.homeEntrances.clear()
                }
                if (mlist.size == 3) {
                    val curlist = mlist.get(0)
                    val curlist2 = mlist.get(1)
                    val curlist3 = mlist.get(2)

                    if (curlist != null && curlist.size > 0) {
                        for (i in 0 until curlist.size) {
                            mentrances.add(curlist.get(i))
                            mentrances.add(curlist2[i])
                            mentrances.add(
                                curlist3[i]
                            )
                        }
                        MainActivity.homeEntrances.addAll(mentrances)
                    }
                }
                // The first result opens the dialog. Its callback code 0 closes it and clears both
                // shared lists, code 1 fetches the next batch by raising tpage, and code 2 follows
                // the selected entries.
                if (mDialog == null) {
                    mDialog = RecommendDialog(mActivity, mentrances)
                    mDialog?.function =
                        Function<Int?, Void?> { t ->
                            when (t) {
                                0 -> {
                                    mDialog = null
                                    if (MainActivity.saveEntrances != null) MainActivity.saveEntrances.clear()
                                    if (MainActivity.homeEntrances != null) MainActivity.homeEntrances.clear()
                                }
                                1 -> {
                                    //更换一批
                                    tpage += 1
                                    recommendAttentionList()
                                }
                                2 -> {
                                    //一键关注
                                    isLoginAttetion = true
                                    attentionList()
                                }
                            }
                            null
                        }
                    mDialog?.show()
                } else {
                    mDialog?.addDate(mentrances)
                    // The dialog is told there is no more data once batch 2 has arrived, so there
                    // are three batches in all: 0, 1 and 2.
                    if (tpage == 2 && mDialog != null) {
                        mDialog?.noMoreDate()
                    }
                }
            } else {
                // An empty result also ends loading in an open dialog.
                if (mDialog != null) {
                    mDialog?.noMoreDate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isAttentionNumSuccess(datas: List<AttentionNumBean>) {
    }

    override fun netWorkFinish() {
    }

    override fun homeAllRecommendNewSuccess(mlist: HomeRecommend) {
    }

    // Requests recommendation batch tpage with 8 items per batch; the result arrives in
    // homeAllRecommendSuccess.
    private fun recommendAttentionList() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = tpage.toString() + ""
        map["pageSize"] = "8"
        mPresenter?.homeAllRecommend(map)
    }

    override fun singleRecommendSuccess(mlist: List<AllRecommendBean>) {
    }

    // After a successful follow, resets paging to page 0 and clears isNextList first, because
    // loadData returns early while that flag is set. It then closes the dialog, shows the loading
    // overlay and reloads.
    override fun attentionOtherSuccess(mlist: Int) {
        hideLoading()
        isNextList = false
        page = 0
        if (mDialog!=null){
            mDialog!!.dismiss()
            mDialog = null
        }
        rl_loading.visibility = View.VISIBLE
        loadData()
    }

    override fun somedayDailySuccess(bean: MutableList<SentenceBean>) {
    }

    // With an empty time string, typeTime and weekday keep their previous values.
    private fun setTime(time:String) {
        if (time.length>0){
            weekday = DateUtil.getWeekDay(time)
            typeTime = DateUtil.timeToNewType(time,DateUtil.formatType2)
        }
        tv_date.text = typeTime
        tv_weekday.text = weekday
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Fetches the current page. For a logged-in user it also fetches the daily total and the
    // collect status. The loading overlay is hidden after one second whether or not any response
    // has arrived.
    override fun loadData() {
        if (isNextList)return
        loadListData()
        if (UserConstans.isLogin()){
            // Without the extra, newTime keeps the value loadListData has just set.
            if (intent.hasExtra("time"))
                newTime = intent.getStringExtra("time")
            val map: MutableMap<String, String> = HashMap()
            map["dateStr"] = newTime
            mPresenter?.dailysNum(map)
            mPresenter?.todayDailyIsCollect(map)
        }else{
            freshView()
        }
        Handler().postDelayed({
            ghideLoading()
        }, 1000)

    }

    // Marks the image selected only for a logged-in user whose MainActivity.mEsIds contains esId.
    // esId must parse as an Int, or toInt throws NumberFormatException.
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin()&&MainActivity.mEsIds.contains(esId.toInt())){
            tv_attetion.isSelected = true
        }else{
            tv_attetion.isSelected = false
        }
    }



    /**
     * 获取当前页日报数据
     */
    private fun loadListData() {
        // Requests page number page, 20 entries per page, for newTime; the result goes to
        // todayDailySuccess.
        if (intent.hasExtra("time"))
            newTime = intent.getStringExtra("time")
        else newTime = DateUtil.getTime()
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = "$page"
        map["pageSize"] = "20"
        map["dateStr"] = newTime
        LogUtil.e("jiujing strmap====$map")
        mPresenter?.todayDaily(map)
    }

    // For page 0, a non-empty list builds the pager and enables the bottom actions. An empty list
    // asks for the history daily instead, greys out and disables email, save and share, and sets
    // isNextList. For later pages, a non-empty batch is appended through viewpageSetData and an
    // empty one only marks the end of data.
    override fun todayDailySuccess(beans: SentenceListBean) {

        val mlist = beans.list
        if (page == 0){
            if (mlist!=null&&mlist.size>0){
                viewpageSetData(mlist)
                ll_nodate.setVisibility(View.GONE)
                viewpager.visibility = View.VISIBLE
                ll_content.visibility = View.VISIBLE
                ll_bottom.visibility = View.VISIBLE
                iv_sendEmile.isEnabled = true
                iv_saveDaily.isEnabled = true
                iv_share.isEnabled = true
                iv_share.setImageResource(R.mipmap.ic_share)
                mAdapter.setList(mlist)
                LogUtil.e("mAdapter size==" + mAdapter.itemCount)
            }else{
                mPresenter?.todayHistroyDaily()
                ll_nodate.setVisibility(View.VISIBLE)
                ll_content.visibility = View.GONE
                viewpager.visibility = View.GONE
                iv_sendEmile.isEnabled = false
                iv_saveDaily.isEnabled = false
                iv_share.isEnabled = false
                iv_share.setImageResource(R.mipmap.ic_gray_share)
                iv_sendEmile.setImageResource(R.mipmap.ic_daily_email_gray)
                iv_saveDaily.setImageResource(R.mipmap.ic_daily_collect_gray)
                isNextList = true
            }
        }else{
            if (mlist!=null&&mlist.size>0){
                ll_nodate.setVisibility(View.GONE)
                msharelist = mlist
                mAdapter.setList(mlist)
                viewpageSetData(mlist)
            }else{
                isNextList = true
            }
        }

    }

    // A logged-out user sees no avatar, no name and no bottom share bar; a logged-in user sees
    // nickname and avatar when those are set.
    fun freshView() {
        if (UserConstans.isLogin()){
            iv_head.visibility = View.VISIBLE
            tv_personName.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(UserConstans.nickName))tv_personName.text = UserConstans.nickName
            if (!TextUtils.isEmpty(UserConstans.headImg))Glide.with(mContext).load(UserConstans.headImg).into(iv_head)
        }else{
            iv_head.visibility = View.GONE
            tv_personName.visibility = View.GONE
            ll_daily_bottomshare.visibility = View.GONE
        }
    }

    // A non-empty history list takes the place of the bottom bar.
    override fun todayHistroyDailySuccess(mlist: MutableList<SentenceBean>) {
        if(mlist.size>0){
            ll_historylist.visibility = View.VISIBLE
            ll_bottom.visibility = View.GONE
            mhistoryAdapter.setList(mlist)

        }else{
            ll_historylist.visibility = View.GONE
        }
    }

    override fun saveDailySuccess(mlist: MainControlBean) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {
        TODO("Not yet implemented")
    }

    override fun shareDailySuccess(mlist: List<MainControlBean>) {
        TODO("Not yet implemented")
    }

    // Formats the count into the sentence, wraps the digits in a font tag with a gold color and
    // renders it as HTML. Example: num 12 gives "今日共有12条动态" with "12" colored. replace colors
    // every occurrence of those digits, and here the only digits are the count.
    fun setTextSpan(tvText: TextView) {
        var mString = "今日共有" + "%s" + "条动态"
        mString = String.format(mString, num)
        if (!TextUtils.isEmpty(mString)) {
            val text =
                mString.replace(num.toString(), "<font color= '#CD9E46'>$num</font>")
            tvText.text = HtmlUtil.fromHtml(text)
        }
    }

    override fun showLoading() {
        rl_loading.visibility = View.VISIBLE
    }


    override fun hideLoading() {
        rl_loading.visibility = View.GONE

    }
    // Same effect as hideLoading; it is the one the delayed call in loadData uses.
    fun ghideLoading() {
        rl_loading.visibility = View.GONE

    }
    override fun todayDailyIsCollectSuccess(bean: AttentionBean) {
        // Status 0 shows the yellow icon. Any other status shows the grey icon and disables the
        // button. Both branches set isSaved, so the save click no longer sends saveDaily.
        if (bean.status == 0){
            isSaved = true
            iv_saveDaily.setImageResource(R.mipmap.ic_daily_collect_yellow)
        }else{
            isSaved = true
            iv_saveDaily.setImageResource(R.mipmap.ic_daily_collect_gray)
            iv_saveDaily.isEnabled = false
        }
    }

    /**
     * 按内容高度把条目分页并设置到 ViewPager
     * */
    fun viewpageSetData(mlist:List<SentenceBean>){
        // Line height estimate: a sentence is measured and its line count taken at the TextView's
        // current width. Several lines give lines*19+33, and a single line gives 52. Example: 3
        // lines give 90.
        try {
            // If ll_content has not been laid out yet, its height is 0 and the threshold is -10,
            // so every item starts a new page.
            mhight = px2dp(mContext, ll_content.height)
            for (item:SentenceBean  in mlist){
                // A null sentence throws here; the catch at the end drops the whole rebuild.
                val content: String =item.sentence!!
                tv_textcontent.text = content

                val view1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                tv_textcontent.measure(view1,view1)
                val textWidth = tv_textcontent.paint.measureText(content)
                px2dp(mContext,tv_textcontent.width)
                val textViewLines: Int = TextViewLinesUtil.getTextViewLines(
                    tv_textcontent,
                    tv_textcontent.width
                )
                px2dp(mContext,textWidth)
                if(textViewLines>1){
                    val height = textViewLines*19+33
                    item.mHight = height
                }else{
                    val height = 52
                    item.mHight = height
                }

            }
            // Page 0 replaces the loaded entries and later pages append, so paging is recomputed
            // over everything loaded each time.
            if (page == 0){
                alllist.clear()
                alllist.addAll(mlist)
            }else{
                alllist.addAll(mlist)
            }
            var itemlist:MutableList<SentenceBean>? = null

            // Greedy packing: an item joins the current group while the running total stays below
            // mhight-10; otherwise the group is closed and the item starts a new one. Example with
            // mhight 250 (threshold 240) and heights 90, 52, 52, 90: totals 90, 142 and 194 fit,
            // 284 does not, so the pages are [a, b, c] and [d].
            var mapValue = 0  // 当前页累计高度
            viewList.clear()
            pageList.clear()
            val token: Iterator<SentenceBean?> = alllist.iterator()
            while (token.hasNext()) {
                val dest = token.next()
                mapValue += dest!!.mHight!!
                if (mapValue < mhight-10) {
                    if(itemlist == null)itemlist = ArrayList<SentenceBean>()
                    itemlist.add(dest)
                } else {
                    LogUtil.e("mhight===$mapValue")
                    if(itemlist!=null)pageList.add(itemlist)
                    mapValue = dest.mHight!!
                    itemlist = ArrayList<SentenceBean>()
                    itemlist.add(dest)
                }
                // The group still open is added when the iterator reaches the last entry of
                // alllist. An empty alllist gives no pages.
                if (dest == alllist[alllist.size-1]){
                    LogUtil.e("mhight===$mapValue")
                    pageList.add(itemlist)
                }
            }
            if (pageList.size>0)msharelist = pageList.get(0)
            LogUtil.e("alllist size===" + alllist.size +"    pagelist size===" + pageList.size)
            val count = pageList.size
            if (count > 0) {
                // number is how many entries come before page i, so EntranceAdapter can place the
                // page within alllist. Example: page sizes 3, 4 and 2 give offsets 0, 3 and 7.
                var number = 0
                for (i in 0 until count) {
                    if (i == 0) {
                        number = 0
                    } else {
                        if (i == pageList.size-1){
                            number += pageList[i-1].size
                        }else{
                            number += pageList[i-1].size
                        }
                    }
                    val mItemView: RecyclerView =
                        LayoutInflater.from(this).inflate(R.layout.item_home_entrance_vp, viewpager, false) as RecyclerView
                    mItemView.adapter = EntranceAdapter(this,alllist,pageList.get(i),number,i,pageList.get(i).size,moudeltypeFace)
                    viewList.add(mItemView)
                }
            }

            // A new pager adapter is set on every rebuild, and the pager is moved back to
            // pagePosition.
            val mContrustionPagerAdapter = CagegoryViewPagerAdapter(viewList)
            viewpager.adapter = mContrustionPagerAdapter
            if (viewList.size>1){
                iv_left.visibility = View.VISIBLE
                iv_right.visibility = View.VISIBLE
            }else{
                iv_left.visibility = View.VISIBLE
                iv_right.visibility = View.VISIBLE
            }
            viewpager.clearAnimation()
            viewpager.currentItem = pagePosition
            if (page!=0){
                iv_left.visibility = View.VISIBLE
                iv_right.visibility = View.VISIBLE
            }
            viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Records the page and applies the same fetch rule as the right arrow: the
                // second-to-last page with more than two pages, or any page with two or fewer.
                override fun onPageSelected(position: Int) {
                    pagePosition = position
                    if (position == 0){
                        iv_left.visibility = View.VISIBLE
                        iv_right.visibility = View.VISIBLE
                    }else if(position == viewList.size-1){
                        iv_right.visibility = View.VISIBLE
                        iv_left.visibility = View.VISIBLE
                    }else{
                        iv_left.visibility = View.VISIBLE
                        iv_right.visibility = View.VISIBLE
                    }
                    if (viewList.size>2){
                        if (position == viewList.size - 2){
                            loadmore()
                        }
                    }else{
                        loadmore()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the "time" returned by the history screen for request 1000 and logs it.
        if(requestCode == 1000 && resultCode == RESULT_OK){
            val times = data?.getStringExtra("time")
            LogUtil.e("times===$times")

        }
    }

    // Character.isLetter is also true for CJK ideographs, so "看究竟" counts 3. Digits, spaces and
    // punctuation count 2 each, so "ab1" gives 4.
    fun length(s: String): Int {
        var valueLength = 0
        /* 字母字符长度计为1，其他字符长度计为2 */
        for (c in s.toCharArray()) {
            valueLength += 1
            if (!Character.isLetter(c)) {
                valueLength += 1
            }
        }
        return valueLength
    }

    // These fields belong to the class rather than an instance, so their values stay after this
    // activity finishes and are seen by any later instance.
    companion object{
        //今日日报是否已收藏
        var isSaved:Boolean = false
        var typeFace: Typeface? = null
        var moudeltypeFace: Typeface? = null
        var searchContent:String = ""
    }

    /**
     * 关注首页推荐
     */
    private fun attentionList() {
        val map: MutableMap<String, String> = HashMap()
        //关注分类
        val saveEntrances: MutableList<AttentionOVBean> =
            ArrayList<AttentionOVBean>()
        if (MainActivity.saveEntrances != null && MainActivity.saveEntrances
                .size > 0
        ) {
            val pubLists2: MutableList<Int>? = ArrayList<Int>()
            val costumListsa: MutableList<Int>? = ArrayList<Int>()
            val costumListsb: MutableList<Int>? = ArrayList<Int>()
            val costumListsc: MutableList<Int>? = ArrayList<Int>()
            for (i in MainActivity.saveEntrances.indices) {
                val entrance = MainActivity.saveEntrances[i]
                when (entrance.infoType) {
                    1 -> pubLists2!!.add(entrance.esId)
                    2 -> costumListsa!!.add(entrance.esId)
                    3 -> costumListsb!!.add(entrance.esId)
                    4 -> costumListsc!!.add(entrance.esId)
                }
            }
            if (pubLists2!!.size > 0) {
                val pubBean2 = AttentionOVBean()
                pubBean2.esIds = pubLists2
                pubBean2.infoType = 1
                saveEntrances.add(pubBean2)
            }

            if (costumListsa!!.size > 0) {
                val pubBeana = AttentionOVBean()
                pubBeana.esIds = costumListsa
                pubBeana.infoType = 2
                saveEntrances.add(pubBeana)
            }

            if (costumListsb!!.size > 0) {
                val pubBeanb = AttentionOVBean()
                pubBeanb.esIds = costumListsb
                pubBeanb.infoType = 3
                saveEntrances.add(pubBeanb)
            }
            if (costumListsc!!.size > 0) {
                val pubBeanc = AttentionOVBean()
                pubBeanc.esIds = costumListsc
                pubBeanc.infoType = 4
                saveEntrances.add(pubBeanc)
            }
            // Example: entries of types 1, 1 and 3 give two beans, infoType 1 with two ids and
            // infoType 3 with one.
            val string = JsonUtils.serialize(saveEntrances)
            map["listVo"] = string
            hideLoading()
            mPresenter!!.attentionOther(map)
            MainActivity.saveEntrances.clear()
        }
    }
}
