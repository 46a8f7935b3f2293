package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.View.MainHomePageCompositePlateView
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.greenrobot.eventbus.EventBus

class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(), MainHomePageContract.View,
    View.OnClickListener, ShareCompleteListener, SentencePositionOnClickListener {

    private var monitorStatisticView: View? = null
    //异常
    private var abnormalView: View? = null
    //ai公告
    private var aiAnnouncementView: View? = null

    //综合板块
    private var compositePlateView: MainHomePageCompositePlateView? = null
    private lateinit var compositeMoudleList : List<MainControlBean>
    //大宗交易
    private var blockTradeView: View? = null


    private var dynamicListView: View? = null

    /**
     * Assigned in shareContent before each lockRequest call, and read only after it.
     */
    private lateinit var shareTitles: String

    /**
     * Sentence type picks the share endpoint: 4 and 6 have their own lists, 5 loads increase
     * details, and every other type sends its type as shareholderType along with the eventId.
     */
    private fun requestShareList(bean: CompanyDetailSentenceBean) {
        val hashMap = hashMapOf<String, String>()
        hashMap.put("eventId", bean.eventId.toString())
        if (bean.sentenceType == 4) {
            mPresenter?.agencyResearchShareList(hashMap)
        } else if (bean.sentenceType == 6) {
            mPresenter?.tenHolderShareHedgeList(hashMap)
        } else if (bean.sentenceType == 5) {
            // This map replaces the outer one, so type 5 sends only dynamicId and paging (first
            // page, 10 items) and never the eventId.
            val hashMap = hashMapOf<String, String>()
            hashMap.put("dynamicId", bean.id.toString())
            hashMap.put("pageSize", "10")
            hashMap.put("pageIndex", "0")
            mPresenter?.sentenceIncreaseDetail(hashMap)
        } else {
            hashMap.put("shareholderType", bean.sentenceType.toString())
            mPresenter?.seeMoreShareTenHolder(hashMap)
        }
    }

    private fun sentenceIncreaseDetailSuccess() {
        //一句话增持分享
        view?.post {
            // Posted so the capture runs after the pending layout pass, when the scroll view has
            // its measured size.
            getBitmapByView(view!!.findViewById(R.id.increasescrollview))
        }
    }

    private fun sentenceRequest() {
        //大事播报
        val map = hashMapOf<String, String>()
        // The first page of 5 items of type 0, stamped with the current time from DateUtil.
        map["pageIndex"]= "0"
        map["pageSize"]= "5"
        map["type"]= "0"
        map["dateTime"]= DateUtil.getTime()
        mPresenter?.homepageSentenceList(map)
    }

    private fun setupTabSpacing(tabLayout: TabLayout) {
        // The tab strip is expected to be the TabLayout's first child; any other layout leaves the
        // tabs unchanged.
        val slidingTabStrip = tabLayout.getChildAt(0) as? LinearLayout ?: return
        val tabCount = slidingTabStrip.childCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tab = slidingTabStrip.getChildAt(i)
                val lp = tab.layoutParams as LinearLayout.LayoutParams
                // 5dp on each side, so neighbouring tabs end up 10dp apart.
                val pxValue = QMUIDisplayHelper.dpToPx(5)
                lp.marginStart = pxValue
                lp.marginEnd = pxValue

                // The params are assigned back so the new margins trigger a relayout.
                tab.layoutParams = lp
            }
        }
    }

    /***
     * 分享
     *
     * @param sentenceBean
     */
    private fun shareContent(sentenceBean: CompanyDetailSentenceBean) {
        // Types 2 to 6 build a local share title and go through lockRequest; every other type asks
        // the presenter for share content by sentence id.
        if (sentenceBean!!.sentenceType == 2 || sentenceBean.sentenceType == 3 || sentenceBean.sentenceType == 4 || sentenceBean.sentenceType == 5 || sentenceBean.sentenceType == 6) {
            // An infoId without "baseListedGpdm" counts as unlisted, so the title carries no stock
            // code.
            if (!sentenceBean.infoId.contains("baseListedGpdm")) {
                //如果是非上市公司
                shareTitles = sentenceBean.infoName + " " + sentenceBean.sentence
                lockRequest(sentenceBean)
                return
            }
            var code = ""
            // The code is the last 6 characters of infoId: an id ending in "123456" gives
            // "Name(123456) sentence". An id of 6 characters or fewer leaves the code empty, and
            // the title shows "()".
            if (sentenceBean.infoId.length > 6) {
                code = sentenceBean.infoId.substring(
                    sentenceBean.infoId.length - 6, sentenceBean.infoId.length
                )
            }
            // Type 5 titles hold only the name and code, with no sentence text.
            if (sentenceBean.sentenceType == 5) {
                shareTitles = sentenceBean.infoName + "(" + code + ") "
            } else {
                shareTitles = sentenceBean.infoName + "(" + code + ") " + sentenceBean.sentence
            }

            lockRequest(sentenceBean)
            return
        } else {
            val hashMap = hashMapOf<String, String>()
            hashMap.put("id", sentenceBean.id.toString())
            mPresenter?.sentenceShare(hashMap)
        }

    }

    //主页监测 策略
    private fun strategyaddPageIndicators(pageCount: Int) {
        // Old dots are cleared first so repeated calls do not stack indicators; a count of zero or
        // less leaves the row empty.
        view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator).removeAllViews()
        if (pageCount <= 0) return

        for (i in 0 until pageCount) {
            val dot = ImageView(mActivity)
            dot.setBackgroundResource(R.drawable.drawable_gray_dot_6)
            view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator).addView(dot)
            // The cast holds because addView on a LinearLayout gives the dot LinearLayout params.
            val params = dot.layoutParams as LinearLayout.LayoutParams
            // These margins are raw pixels, not dp.
            params.setMargins(10, 0, 10, 5)
            dot.layoutParams = params
        }
    }

    /**
     * A position outside 0 until count leaves every dot gray.
     */
    private fun strategyupdateIndicator(position: Int) {
        val count: Int = view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator).childCount
        if (count <= 0) return

        for (i in 0 until count) {
            val dot = view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator)
                .getChildAt(i) as ImageView
            if (i == position) {
                dot.setBackgroundResource(R.drawable.drawable_e8ac65_dot_13dp)
            } else {
                dot.setBackgroundResource(R.drawable.drawable_gray_dot_6)
            }
        }
    }

    // 更新指示器状态
    private fun updateIndicator(position: Int) {
        val count = view!!.findViewById<LinearLayout>(R.id.pageIndicator).childCount
        if (count <= 0) return

        for (i in 0 until count) {
            val dot = view!!.findViewById<LinearLayout>(R.id.pageIndicator)
                .getChildAt(i) as ImageView
            if (i == position) {
                dot.setBackgroundResource(R.drawable.drawable_e8ac65_dot_13dp)
            } else {
                dot.setBackgroundResource(R.drawable.drawable_gray_dot_6)
            }
        }
    }

    private fun updateMonitorOptionalStatus() {
        val isLogin = UserConstans.isLogin()
        // Data shows only for a logged-in user with at least one monitored entity; otherwise the
        // no-permission prompt replaces it.
        if (isLogin && MonitoringStorageManager.totalMonitoredEntities > 0) {
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_nopermission)?.visibility =
                View.GONE
            monitorStatisticView?.findViewById<TextView>(R.id.tv_monitor_optional_all)?.visibility =
                View.VISIBLE
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_data_show)?.visibility =
                View.VISIBLE
        } else {
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_nopermission)?.visibility =
                View.VISIBLE
            monitorStatisticView?.findViewById<TextView>(R.id.tv_monitor_optional_all)?.visibility =
                View.GONE
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_data_show)?.visibility =
                View.GONE
        }
    }

    //"异常跟踪"
    fun addAbnormalView() {
        val param = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The parent is passed only to resolve layout params; attachToRoot is false because the
        // view is added explicitly below.
        abnormalView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_abnormal_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(abnormalView, param)
        // The lookup runs on the fragment root, so it must come after the section has been added
        // to bottomContainer.
        view!!.findViewById<RecyclerView>(R.id.ll_abnormal_cyclerview).adapter=abnormalAdapter
        // 设置item子元素点击事件
        abnormalAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // "More" is sent over EventBus instead of opening a page directly.
                R.id.tv_homepage_more->{
                    //需要查看更多
                    EventBus.getDefault().post(NewHomeMessageEvent(NewHomeMessageEvent.HOMEPAGE_ABNORMAL_MORE, "异常"))
                }
                else->{
                    val listBean = abnormalAdapter.data[position]
                    JumpPageUtils.jumpPageByJumpCode(this
                    ,listBean.subTypeCode, listBean.infoCode,listBean.infoName,listBean.id
                        ,listBean.sourceCode,"0")
                    JLJTrackManager.getInstance().reportHomeTypeHotListClick("异常跟踪",listBean.infoName)
                }
            }
        }
        // Each call appends another section and sends a new request.
        homeAbnormalTrack()
    }
    //"ai公告"
    fun addAiannouncementView() {
        aiAnnouncementView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_aiannouncement_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(aiAnnouncementView)
        view!!.findViewById<RecyclerView>(R.id.ll_ai_cyclerview).adapter=aiAdapter
        // 设置item子元素点击事件
        aiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_homepage_more->{
                    //需要查看更多
                    EventBus.getDefault().post(NewHomeMessageEvent(NewHomeMessageEvent.HOMEPAGE_ABNORMAL_MORE, "ai公告"))
                }
                else->{
                    val listBean = aiAdapter.data[position]
                    JumpPageUtils.jumpPageByJumpCode(this
                        ,listBean.subTypeCode, listBean.infoCode,listBean.infoName,listBean.id
                        ,listBean.sourceCode,"0")
                    JLJTrackManager.getInstance().reportHomeTypeHotListClick("AI公告",listBean.infoName)
                }
            }
        }
        homepageAIAnnouncementDataRequest()
    }
    //大宗交易
    fun addBlockTradeView() {
        blockTradeView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_blocktrade_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(blockTradeView)
        view!!.findViewById<RecyclerView>(R.id.rv_blocktrade_list).adapter=blockTradeAdapter
        view!!.findViewById<TextView>(R.id.tv_blcoktrade_all).setOnClickListener {
            //需要查看更多
            if(UserConstans.getUserCode() == ""){
                startActivity(Intent(mContext, LoginActivity::class.java))
            }else{
                startActivity(Intent(mContext, BlockTradeDynamicActivity::class.java))
            }
        }
        homepageBlockTradeListDataRequest()
    }


    //数据线索
    private var depthdataView: View? = null

    //综合板块
    fun addCompositePlateView(){
        // The composite view is created and added only once; later calls only pass the current
        // module list to it.
        if (compositePlateView == null){
            compositePlateView = mContext?.let { MainHomePageCompositePlateView(it) }
            // 设置布局及位置
            view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(compositePlateView)
        }
        // compositeMoudleList must be assigned before this call, or the lateinit read throws.
        compositePlateView?.addMoudleWithBeans(compositeMoudleList)
    }

    //数据线索
    fun addDepthDataView() {
        // The view is inflated once, but the adapter, click listener, font and request below are
        // set again on every call.
        if (depthdataView == null) {
            depthdataView = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.homepage_depthdata_item,
                    view?.findViewById(R.id.bottomContainer), false
                )
            // 设置布局及位置
            view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(depthdataView)
        }

        view?.findViewById<RecyclerView>(R.id.rv_depthdata_list)?.adapter=depthDataAdapter
        view!!.findViewById<TextView>(R.id.tv_depthdata_all).setOnClickListener {
            //需要查看更多
            if(!UserConstans.isLogin()){
                startActivity(Intent(mContext, LoginActivity::class.java))
            }else{
                EventBus.getDefault().post(NewHomeMessageEvent(NewHomeMessageEvent.HOMEPAGE_DEPTHDATA_MORE))
            }
        }
        view!!.findViewById<TextView>(R.id.tv_shujuxiansuo_title).typeface = MainActivity.typeFace
        homepageDepthdataClueListDataRequest()
    }



    //最新动态
    fun addDynamicView() {
        dynamicListView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_dynamic_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(dynamicListView)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = zhiAdapter
        // Nested scrolling is off so the list scrolls along with the outer container and not on
        // its own.
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list).isNestedScrollingEnabled = false

        zhiAdapter.setOnItemChildClickListener { _, view, sharePosition ->
            if (view.getId() == R.id.ll_home_sentence_menu) {
                // sharePosition indexes zhiAdapter.data directly.
                shareContent(zhiAdapter.data.get(sharePosition))

            } else if (view.getId() == R.id.view_click_item) {
                JLJTrackManager.getInstance().reportSentenceClick(zhiAdapter.data.get(sharePosition).type,zhiAdapter.data.get(sharePosition).sentence
                    ,zhiAdapter.data.get(sharePosition).sentenceType.toString())
                // The full list goes along with the tapped item so the receiver has the
                // surrounding sentences.
                EventBus.getDefault().post(
                    SentenceBeanMessageEvent(
                        zhiAdapter.data.get(
                            sharePosition
                        ), zhiAdapter.data
                    )
                )
            }
        }
        view!!.findViewById<TextView>(R.id.tv_typeTitle).setOnClickListener {
            // Clearing this flag keeps the home red-dot prompt from showing again.
            val sharedPreference: SockerPreference = SockerPreference(requireContext())
            sharedPreference.setBooleanValue(
                SockerPreference.IS_NEED_PROMPT_INT,
                false
            ) // 去掉首页小红点
            view!!.findViewById<TextView>(R.id.tv_typeTitle)!!.isSelected =
                false
            view!!.findViewById<TextView>(R.id.tv_alert).visibility = View.GONE
            EventBus.getDefault().post(
                SwitchTabAfterLoginEvent(4)
            )
          }
        sentenceRequest()

    }
}
