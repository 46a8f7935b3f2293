/*
 * Shows one category's daily feed of sentences, chosen by the "type" argument, and falls back to
 * an empty state that offers a paged grid of recommended entries to follow. loadData asks the
 * presenter for rows, and todayDailySuccess or somedayDailySuccess fill the list: page 0 replaces
 * it and later pages append to it. An empty first page reaches IsHasList(false), which may request
 * the recommendation grid. Taps on the grid add entries to saveSentence or take them out,
 * itemFresh shows the commit button once five or more are chosen, and attentionList sends the
 * grouped choices, after which the feed reloads. Sharing a row fetches its share details, fills a
 * hidden card layout and captures it as a bitmap for the share popup, while the shared
 * isAttentionList flag decides which empty panel appears and whether recommendations are fetched.
 */
package com.prinevio.kjj.ui.persondaily.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.androidx.pagemenulayoutandroidx.holder.AbstractHolder
import com.androidx.pagemenulayoutandroidx.holder.PageMenuViewHolderCreator
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.PersonalityDailyActivity
import com.prinevio.kjj.ui.persondaily.adapter.SingleRecyclerAdapter
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionOVBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyContract
import com.prinevio.kjj.ui.persondaily.prsenter.PersonDailyPresenter
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.fragment_single_daily.*

class PersonDailyFragment : BaseKotlinListFragmentToSignNew<PersonDailyPresenter>(), PersonDailyContract.View, ShareCompleteListener {
    private var sharePosition = 0
    // Row whose share button was tapped last. It is kept here until the asynchronous share details
    // arrive.
    private var shareBean: SentenceBean? = null
    // Lazy, so the adapter is built on first use, when the fragment must already be attached;
    // activity!! throws otherwise.
    private val mAdapter: SingleRecyclerAdapter by lazy {
        SingleRecyclerAdapter(activity!!)
    }
    // When true, loadData requests the day held in nowTime instead of today. Both are set only by
    // a JUMP_DAILY_REFRESH event that carries a String.
    var isHistory = false
    var nowTime = ""
    // Category code read from the "type" argument that newInstance sets. The values "1" to "4"
    // each pick the empty-state labels, the activity's attentionN counter and the page index that
    // jumpHome posts.
    private val statuss by lazy {
        arguments!!.getString("type")
    }


    // An empty result leaves the current grid untouched. A non-empty one replaces homeEntrances
    // and rebuilds the pager through init, which also clears the current selection.
    override fun singleRecommendSuccess(mlist: List<AllRecommendBean>) {
        if (mlist.size > 0) {
            homeEntrances.clear()
            homeEntrances.addAll(mlist)
            init()
        }
    }

    // Arrives after attentionList's request. Setting isAttentionList to true makes any later empty
    // result show ll_noList instead of the recommendation grid, and loadData(0) fetches the feed
    // again now that follows exist.
    override fun attentionOtherSuccess(mlist: Int) {
        saveSentence.clear()
        isAttentionList = true
        loadData(0)

    }

    override fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Reads the row saved when share was tapped.
        val data: SentenceBean = shareBean ?: return
        productionShareBitMap(data, detail)
    }

    // History results. isAttentionList is forced true first, so an empty day shows the no-list
    // panel and never requests recommendations. On page 0 the rows replace the adapter data; on
    // later pages they are appended, and an empty later page tells the refresh layout that nothing
    // more can load.
    override fun somedayDailySuccess(bean: SentenceListBean) {
        isAttentionList = true
        var datas: MutableList<SentenceBean>?
        datas = bean.list as MutableList<SentenceBean>?
        if (page == 0) {
            if (datas != null && datas!!.size > 0) {
                isAttentionList = true
                IsHasList(true)
                mAdapter.setList(datas!!)
            } else
                IsHasList(false)
        } else {
            if (datas != null && datas!!.size > 0) {
                mAdapter.addData(datas!!)
            } else
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
        }

    }


    // Follows the same paging rules as somedayDailySuccess. Here isAttentionList keeps the value
    // that loadData copied from PersonalityDailyActivity.isSaved, so an empty first page can lead
    // to the recommendation grid.
    override fun todayDailySuccess(bean: SentenceListBean) {
        var datas: MutableList<SentenceBean>?
        datas = bean.list as MutableList<SentenceBean>?
        if (page == 0) {
            if (datas != null && datas!!.size > 0) {
                IsHasList(true)
                mAdapter.setList(datas!!)
            } else
                IsHasList(false)
        } else {
            if (datas != null && datas!!.size > 0) {
                mAdapter.addData(datas!!)
            } else
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun isAttentionNumSuccess(datas: List<AttentionNumBean>) {

    }

    override fun historyDailyListSuccess(mlist: List<String>) {
        TODO("Not yet implemented")
    }

    override fun shareDailySuccess(mlist: List<MainControlBean>) {
        TODO("Not yet implemented")
    }

    override fun saveDailySuccess(mlist: MainControlBean) {
        TODO("Not yet implemented")
    }

    // Switches between the feed and the empty state. In the empty state, ll_noList appears when
    // follows are known (isAttentionList is true, or the activity's counter for this category is
    // above zero); otherwise ll_noAttention holds the recommendation grid. Example: statuss "2"
    // with attention2 = 3 and isAttentionList false shows ll_noList.
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            multipleStatusView.showContent()
            ll_content.visibility = View.VISIBLE
            ll_noList.visibility = View.GONE
            ll_noAttention.visibility = View.GONE
            recyclerView_list.visibility = View.VISIBLE
        } else {
            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE
            ll_content.visibility = View.GONE
            // longth stays 0 for any code other than "1" to "4", so in that case isAttentionList
            // alone picks the panel.
            var longth: Int = 0
            if (statuss.equals("1")) {
                longth = PersonalityDailyActivity.attention1
            } else if (statuss.equals("2")) {
                longth = PersonalityDailyActivity.attention2
            } else if (statuss.equals("3")) {
                longth = PersonalityDailyActivity.attention3
            } else if (statuss.equals("4")) {
                longth = PersonalityDailyActivity.attention4
            }
            if (isAttentionList || longth > 0) {
                ll_noList.visibility = View.VISIBLE
                ll_noAttention.setVisibility(View.GONE)
            } else {
                ll_noList.visibility = View.GONE
                ll_noAttention.setVisibility(View.VISIBLE)
            }
            tv_hotstatus.setElegantTextHeight(true)
            tv_hotstatus.setTypeface(PersonalityDailyActivity.moudeltypeFace)
            if (statuss.equals("1")) {
                tv_status.setText("暂无关注公司")
                tv_jump.setText("去看看其它公司")
                txt_just.setText("去看看其它公司")
                tv_hotstatus.setText("热搜公司")
                setTextSpan(tv_bottom_status, "关注5个热搜公司来生成究竟日报")
            } else if (statuss.equals("2")) {
                tv_status.setText("暂无关注人物")
                tv_jump.setText("去看看其它人物")
                txt_just.setText("去看看其它人物")
                setTextSpan(tv_bottom_status, "关注5个热搜人物来生成究竟日报")
                tv_hotstatus.setText("热搜人物")
            } else if (statuss.equals("3")) {
                tv_status.setText("暂无关注基金")
                tv_jump.setText("去看看其它基金")
                txt_just.setText("去看看其它基金")
                tv_hotstatus.setText("热搜基金")
                setTextSpan(tv_bottom_status, "关注5个热搜基金来生成究竟日报")
            } else if (statuss.equals("4")) {
                tv_status.setText("暂无关注金融")
                tv_jump.setText("去看看其它金融")
                txt_just.setText("去看看其它金融")
                tv_hotstatus.setText("热搜金融")
                setTextSpan(tv_bottom_status, "关注5个热搜金融来生成究竟日报")
            }
            // Recommendations are requested only while no follow list is known. The result comes
            // back through singleRecommendSuccess.
            if (!isAttentionList) {
                val map = HashMap<String, String>()
                map["type"] = statuss.toString()
                mPresenter?.singleRecommend(map)
            }

        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // Items on the recommendation grid. bindView and the click handler index this list by pager
    // position and flip isAttetion in place.
    var homeEntrances = ArrayList<AllRecommendBean>()
    // Entries chosen on the grid, which attentionList will submit. init replaces this list with an
    // empty one.
    var saveSentence: ArrayList<AllRecommendBean> = ArrayList<AllRecommendBean>()
    // Colours and enlarges the characters at indexes 2 and 3, because the end index 4 is
    // exclusive. With the messages that IsHasList passes, this is the "5个" count. str must be at
    // least four characters long, or setSpan throws.
    fun setTextSpan(tvText: TextView, str: String) {
        val string: SpannableString = SpannableString(str)
        string.setSpan(ForegroundColorSpan(mContext!!.getResources().getColor(R.color.color_E8AC65)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(TextAppearanceSpan(mContext, 25), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvText.setText(string)
    }

    // True once this category is known to have follows. loadData and the history refresh copy it
    // from PersonalityDailyActivity.isSaved, and attentionOtherSuccess and somedayDailySuccess
    // force it to true.
    var isAttentionList = false
    // Groups the selected entries by infoType 1 to 4 into one AttentionOVBean each, holding their
    // esIds, skips empty groups, and posts the JSON array as "listVo". Example: selections with
    // infoType 1, 1 and 3 give two objects, one for infoType 1 with two ids and one for infoType 3
    // with one id. Other infoType values are left out, and nothing is sent while saveSentence is
    // empty.
    private fun attentionList() {
        val map = HashMap<String, String>()


        var arraysList: ArrayList<AttentionOVBean> = ArrayList<AttentionOVBean>()
        if (saveSentence.size > 0) {
            var IdList: ArrayList<Int> = arrayListOf()
            var groupsList: ArrayList<Int> = arrayListOf()
            var fundsList: ArrayList<Int> = arrayListOf()
            var financeList: ArrayList<Int> = arrayListOf()
            for (data in saveSentence) {
                if (data.infoType == 1) {
                    IdList.add(data.esId)
                }
                if (data.infoType == 2) {
                    groupsList.add(data.esId)
                }
                if (data.infoType == 3) {
                    fundsList.add(data.esId)
                }

                if (data.infoType == 4) {
                    financeList.add(data.esId)
                }
            }
            if (IdList.size > 0) {
                val companyVO = AttentionOVBean()
                companyVO.esIds = IdList
                companyVO.infoType = 1
                arraysList.add(companyVO)
            }
            if (groupsList.size > 0) {
                val companyVO = AttentionOVBean()
                companyVO.esIds = groupsList
                companyVO.infoType = 2
                arraysList.add(companyVO)
            }
            if (fundsList.size > 0) {
                val companyVO = AttentionOVBean()
                companyVO.esIds = fundsList
                companyVO.infoType = 3
                arraysList.add(companyVO)

            }
            if (financeList.size > 0) {
                val companyVO = AttentionOVBean()
                companyVO.esIds = financeList
                companyVO.infoType = 4
                arraysList.add(companyVO)
            }
            val newPost = JsonUtils.serialize(arraysList)
            map["listVo"] = newPost
            mPresenter?.attentionOther(map)
            // The selection is dropped once the request succeeds, in attentionOtherSuccess.
        }
    }

    // Binds homeEntrances to the paged menu using item_single_attention cells. It then sizes the
    // indicator to the pager's page count and keeps the indicator in step with swipes. Resetting
    // saveSentence means each new grid starts with nothing selected.
    fun init() {
        if (homeEntrances == null) return
        saveSentence = ArrayList()
        pagemenu.setPageDatas(
                homeEntrances,
                object : PageMenuViewHolderCreator {
                    override fun createHolder(itemView: View): AbstractHolder<AllRecommendBean> {
                        return object : AbstractHolder<AllRecommendBean>(itemView) {

                            var tvname: TextView? = null
                            var ll_content: LinearLayout? = null
                            var tvcode: TextView? = null
                            var tvstatus: ImageView? = null

                            /**
                             * Looks up the cell's views once per holder, and bindView reuses them
                             * on every bind.
                             */
                            override fun a(itemView: View) {
                                tvname = itemView.findViewById(R.id.tv_name)
                                tvcode = itemView.findViewById(R.id.tv_code)
                                tvstatus = itemView.findViewById(R.id.tv_status)
                                ll_content = itemView.findViewById(R.id.ll_content)
                            }

                            /**
                             * A selected entry shows the status icon in its selected state on a
                             * white background; an unselected entry shows it unselected on the
                             * grey background.
                             */
                            override fun bindView(holder: RecyclerView.ViewHolder, item: AllRecommendBean, pos: Int) {
                                tvname?.setText(item.name)
                                tvcode?.setText(item.desc)
                                if (item.isAttetion) {
                                    tvstatus?.isSelected = true
                                    ll_content?.setBackgroundResource(R.color.white)
                                } else {
                                    tvstatus?.isSelected = false
                                    ll_content?.setBackgroundResource(R.color.colorfff7f7f7)
                                }
                                ll_content?.setOnClickListener(View.OnClickListener {

                                    if (DeviceUtils.isFastDoubleClick()) {
                                        return@OnClickListener
                                    }

                                    // Flipping isAttetion on the backing item keeps the cell
                                    // correct when the pager binds it again. saveSentence also
                                    // gets no duplicates, because an item is added only while it
                                    // is unselected.
                                    if (!item.isAttetion) {
                                        homeEntrances.get(pos).isAttetion = true
                                        tvstatus?.isSelected = true
                                        ll_content?.setBackgroundResource(R.color.white)
                                        saveSentence.add(item)

                                    } else {
                                        homeEntrances.get(pos).isAttetion = false
                                        tvstatus?.isSelected = false
                                        if (saveSentence.size > 0) {
                                            saveSentence.remove(item)

                                        }
                                        ll_content?.setBackgroundResource(R.color.colorfff7f7f7)
                                    }
                                    // Handler() binds to the looper of the calling UI thread, so
                                    // itemFresh runs there 100 ms later and reads saveSentence's
                                    // size at that time.
                                    Handler().postDelayed({
                                        itemFresh()
                                    }, 100)


                                })
                            }


                        }
                    }

                    override fun getLayoutId(): Int {
                        return R.layout.item_single_attention
                    }

                }
        )

        main_indicator.setIndicatorCount(pagemenu.pageCount)
        pagemenu.setOnPageListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                main_indicator.setCurrentIndicator(position)
            }
        })
        main_indicator.setCurrentIndicator(0)
    }

    //刷新bottom数据
    internal fun itemFresh() {
        // Example: with 4 entries selected the hint stays visible; the fifth selection swaps it
        // for tv_commit. The commit button therefore needs at least five entries.
        val size = saveSentence.size
        if (size > 4) {
            tv_bottom_status.visibility = View.GONE
            tv_commit.visibility = View.VISIBLE
        } else {
            tv_bottom_status.visibility = View.VISIBLE
            tv_commit.visibility = View.GONE
        }
    }

    private fun jumpHome() {
        var jumpPage: Int = 0;
        // Maps statuss to the home page index: "1"→2, "2"→0, "3"→1, "4"→3, anything else →0.
        // JUMP_HOME_PAGE carries that index, and the activity is closed.
        if (statuss.equals("1")) {
            jumpPage = 2
        } else if (statuss.equals("2")) {
            jumpPage = 0
        } else if (statuss.equals("3")) {
            jumpPage = 1
        } else if (statuss.equals("4")) {
            jumpPage = 3
        }
        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, jumpPage))
        mActivity.finish()
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId() = R.layout.fragment_single_daily

    // IsHasList(false) shows the empty state before any data arrives. Because isAttentionList is
    // still false at this point, it also requests recommendations. The feed replaces the empty
    // state once loadData's result comes in with rows.
    override fun initView(mView: View) {
        super.initView(mView)
        ScreenUtil.init(mActivity)
        IsHasList(false)
        recyclerView_list?.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    val data: SentenceBean = mAdapter.data.get(position)
                }

            })
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.tv_share -> {
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    // The row is recorded before the request so that sentenceShareSuccess can find
                    // it when the response arrives.
                    sharePosition = position
                    val data: SentenceBean = mAdapter.data.get(position)
                    shareBean = data
                    val map = HashMap<String, String>()
                    map["id"] = data.id.toString()
                    mPresenter?.sentenceShare(map)

                }
            }

        }

        tv_jump.setOnClickListener { jumpHome() }
        txt_just.setOnClickListener { jumpHome() }
        // Submits the grid selection. itemFresh makes this button visible only once five or more
        // entries are chosen.
        tv_commit.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            attentionList()
        }

    }

    // Both branches request ten rows for the base class's page, and the type parameter is never
    // read. History mode sends nowTime as dateStr. Today mode first refreshes isAttentionList from
    // PersonalityDailyActivity.isSaved, so the empty state reflects follows saved elsewhere.
    // statuss!! requires the "type" argument to be set, which newInstance does.
    override fun loadData(type: Int) {
        if (isHistory) {
            var map: HashMap<String, String> = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "10"
            map["type"] = statuss!!
            map["dateStr"] = nowTime
            mPresenter?.somedayDaily(map)
        } else {
            isAttentionList = PersonalityDailyActivity.isSaved
            var map = HashMap<String, String>()
            map.put("pageIndex", page.toString())
            map.put("pageSize", "10")
            map.put("type", statuss!!)
            LogUtil.e("statuss====" + statuss)
            mPresenter?.todayDaily(map)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        val eventCode = event.eventCode
        when (eventCode) {
            EventConstants.JUMP_DAILY_REFRESH -> {
                // Only a String is a history date; the page index (an Int) that jumpHome and the
                // home screens post is not. An empty string switches to history mode but loads
                // nothing.
                if (event.data !is String) return
                nowTime = event.data.toString()
                isHistory = true
                isAttentionList = PersonalityDailyActivity.isSaved
                if (nowTime.length > 0) loadData(0)
            }
            EventConstants.LOGINREFRESH -> {
                // Calls loadData with no argument, relying on the base class's default value.
                loadData()
            }
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
        }
    }

    // Registration lets onMessageEvent receive JUMP_DAILY_REFRESH and LOGINREFRESH.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }


    // Fills the share card from the row and its share details, then captures scrollview after
    // layout. txt_code shows the first non-empty of: controlPersion; managerName with the manager
    // suffix; stockName with stockCode in brackets; companyName. If all four are empty, txt_code
    // is hidden.
    private fun productionShareBitMap(detailsBean: SentenceBean, bean: SentenceShareBean) {
        val timeUtils = AppTimeUtils
        txt_time.text = timeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, timeUtils.timeType1, timeUtils.timeType2)
        val sentence = detailsBean.sentence
        // sentence and keywordInfoArr are read with !!, so both must be non-null. When
        // keywordInfoArr is empty, keywordEditBeans stays null and is passed to TextSpanClicks as
        // null.
        if (sentence!!.length > 0) {
            val simpleSentence: String = sentence.trim()
            val style = SpannableStringBuilder(simpleSentence)
            var keywordEditBeans: ArrayList<KeyNameBean>? = null
            if (detailsBean.keywordInfoArr!!.length > 0) {
                keywordEditBeans = JsonUtils.deserialize(detailsBean.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.getType()) as ArrayList<KeyNameBean>?
            }
            TextSpanClicks(mContext!!, keywordEditBeans, style)
            txt_content.text = style.trim()
        }
        txt_typename.text = detailsBean.tagStr + "-智能动态"
        if (detailsBean.infoType == 1) {
            // Type 1 rows whose infoId contains "baseListedGpdm" show the last six characters of
            // infoId after the name. For example, a 20-character infoId yields substring(14, 20).
            // An infoId of six characters or fewer gives an empty code and leaves a trailing
            // space.
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                val code = if (detailsBean.infoId.length > 6) {
                    detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                } else ""
                txt_title.text = detailsBean.infoName + " " + code
            } else txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 2) {
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 3 || detailsBean.infoType == 4) {
            txt_title.text = detailsBean.infoName
        }
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }

        // post delays the capture until after the pending layout pass, so the child heights read
        // in getBitmapByView match the texts just set.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }

    // The bitmap height is the sum of the direct children's heights rather than the ScrollView's
    // visible height, so content scrolled out of view is included. Each child gets a white
    // background and the canvas is filled white first, which matters because RGB_565 has no alpha
    // channel. Passing this as the listener makes completed() run after sharing.
    private fun getBitmapByView(svContent: ScrollView) {
        // 计算ScrollView中所有子View的总高度
        var childCount = svContent.childCount
        var h = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                h += svContent.getChildAt(i).height
                svContent.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // 创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(svContent.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        svContent.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    // The share popup calls this through ShareCompleteListener.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    companion object {
        /**
         * code becomes the "type" argument that statuss reads lazily. Only "1" to "4" get category
         * labels, counters and jump pages.
         */
        fun newInstance(code: String): PersonDailyFragment {
            val args = Bundle()
            args.putString("type", code)
            val fragment = PersonDailyFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
