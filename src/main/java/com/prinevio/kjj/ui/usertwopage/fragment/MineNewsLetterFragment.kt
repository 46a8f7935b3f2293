/*
 * Shows the signed-in user's collected newsflash items as a paged list grouped under pinned date
 * headers, and lets each item be shared as an image. loadData asks the presenter for a page of
 * ten, and newsCollectListSuccess turns each page into header rows (type 1) and item rows (type
 * 2). Page 0 replaces the list, and later pages are appended. A share tap fills a share layout
 * with the item's text and tags, waits for layout, then draws the scroll view into a bitmap for a
 * share pop-up, which reports back through completed().
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.HomeNewsLetterMoreRecyclerAdapter
import com.prinevio.kjj.ui.home.bean.HomeNewsMultiEntity
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.persondaily.contract.PersonCollectContract
import com.prinevio.kjj.ui.persondaily.prsenter.PersonCollectNewsPresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 用户二级页-快讯
 * 加载收藏的快讯列表
 */
class MineNewsLetterFragment : BaseKotlinListFragmentToSignNew<PersonCollectNewsPresenter>(), PersonCollectContract.View,
    ShareCompleteListener {

    /**
     * Created lazily because it needs mContext, which the first access in initView can rely on;
     * the non-null assertion throws if the context is still null at that point.
     */
    private val letterAdapter:HomeNewsLetterMoreRecyclerAdapter by lazy {
        HomeNewsLetterMoreRecyclerAdapter(mContext!!)
    }

    override fun getLayoutId(): Int = R.layout.fragment_common_list

    companion object {
        /**
         * Stores the given code under the "type" argument key before the fragment is attached.
         */
        fun newInstance(code: String): MineNewsLetterFragment {
            val args = Bundle()
            args.putString("type", code)
            val mineNewsLetterFragment1 = MineNewsLetterFragment()
            mineNewsLetterFragment1.arguments = args
            return mineNewsLetterFragment1
        }
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Pull-to-refresh is off and load-more is on, so new pages arrive only by scrolling to the
        // bottom.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        // Starts in the empty state; newsCollectListSuccess switches to content once a non-empty
        // first page arrives.
        IsHasList(false)

        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            // Builder(1) pins rows whose item type is 1, which are the date header entities built
            // in newsCollectListSuccess.
            addItemDecoration(
                PinnedHeaderItemDecoration.Builder(
                    1
                ).disableHeaderClick(false).create()
            )
            adapter = letterAdapter
        }


        letterAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.lin_newsletter_share -> {
                    // Ignores a second tap that comes too soon, so one share image is built per
                    // tap.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        val homeSentenceEntity = letterAdapter.data[position]
                        // Only item rows (type 2) carry a homeSentence; the assertion assumes the
                        // share button exists only on those rows.
                        val homeSentence = homeSentenceEntity.homeSentence
                        newsShareSuccess(
                            homeSentence!!
                        )
                    }
                }
            }
        }
    }

    fun IsHasList(isHas: Boolean) {
        // Switches between the list and the status view's empty state, and sets the empty image
        // and hint text each time the list is hidden.
        if (isHas) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
            view!!.findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            view!!.findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.image_empty_view)
                .setImageResource(R.mipmap.ic_noattention)
            view!!.findViewById<TextView>(R.id.txt_no_data_hint).text = "暂无数据"
        }
    }

    override fun loadData(type: Int) {
        // Nothing is requested when logged out, so the list keeps whatever it already shows.
        if (UserConstans.isLogin()) {
            val map = HashMap<String, String>()
            // The inherited page value is sent as the page index, and it decides later whether
            // rows are replaced or appended.
            map.put("pageIndex", page.toString())
            map.put("pageSize", "10")
            mPresenter?.newsCollectList(map)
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

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun isNeedRegisterEventBus(): Boolean  = true

    /**
     * Cleared after the first header of a first page is added, and reset to true whenever page 0
     * is handled.
     */
    var isFirsttime = true
    override fun newsCollectListSuccess(mlist: List<NewsletterAndNewsBean>) {
        try {
            val homeNewsMutableList = mutableListOf<HomeNewsMultiEntity>()
            var time = ""
            // On the first page, the no-more-data flag is reset so that load-more works again
            // after an earlier last page.
            if (page == 0){
                view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.setNoMoreData(false)
                isFirsttime = true
                if (mlist.size == 0) {
                    view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
                } else {
                    view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()

                    for (bean in mlist) {
                        // Takes the first ten characters of publishTime as the day key, so
                        // "YYYY-MM-DD hh:mm" gives "YYYY-MM-DD". If publishTime is null, the key
                        // becomes the text "null".
                        val th1 = bean.publishTime?.subSequence(0, 10).toString()
                        if (TextUtils.isEmpty(time)) {
                            if (isFirsttime){
                                homeNewsMutableList.add(HomeNewsMultiEntity(null, 1,"$th1 ${DateUtil.getWeekDay(th1)}"))
                                isFirsttime = false
                            } else {
                                homeNewsMutableList.add(HomeNewsMultiEntity(null, 1,"$th1 ${DateUtil.getWeekDay(th1)}"))
                            }
                            homeNewsMutableList.add(HomeNewsMultiEntity(bean,2,null))
                            time = th1
                        } else {
                            isFirsttime = false
                            // A header is added only when the day changes. For example, items from
                            // days A, A and B become header A, item, item, header B, item.
                            if (!TextUtils.equals(th1, time)) {
                                homeNewsMutableList.add(HomeNewsMultiEntity(null, 1,"$th1 ${DateUtil.getWeekDay(th1)}"))
                                time = th1
                            }
                            homeNewsMutableList.add(HomeNewsMultiEntity(bean,2,null))
                        }
                    }

                    letterAdapter.setList(homeNewsMutableList)
                }
            }
            else {
                if (!mlist.isEmpty()){
                    // Continues from the day of the last row already shown, so a page that starts
                    // on that same day gets no duplicate header.
                    time = letterAdapter.data.lastOrNull()?.homeSentence?.publishTime?.subSequence(0, 10).toString()
                    for (bean in mlist) {
                        val th1 = bean.publishTime?.subSequence(0, 10).toString()
                        if (!TextUtils.equals(th1, time)) {
                            homeNewsMutableList.add(HomeNewsMultiEntity(null, 1,"$th1 ${DateUtil.getWeekDay(th1)}"))
                            time = th1
                        }
                        homeNewsMutableList.add(HomeNewsMultiEntity(bean,2,null))
                    }
                    letterAdapter.addData(homeNewsMutableList)
                } else {
                    // An empty later page marks the end of the list, and load-more stops offering
                    // further pages.
                    view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMoreWithNoMoreData()
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    private fun productionNewsShareBitMap(bean: NewsletterAndNewsBean) {
        // Fills the share layout inside this fragment's view; the tag list assertion throws if the
        // item has no tags.
        view!!.findViewById<TextView>(R.id.tv_news_sharetime).text =   AppTimeUtils.getTimeYMDAndWeekMedia(bean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)

        view!!.findViewById<TextView>(R.id.tv_news_content).text = bean.content
        val linearLayout = view?.findViewById<LinearLayout>(R.id.lin_share_tag)
        initTag(linearLayout!!, bean.tagList!!)

        // The capture is posted so it runs after the new text and tags are laid out; measuring
        // before that would use the old heights.
        view!!.findViewById<View>(R.id.lin_news_share_view).post {
            val scrollView = view?.findViewById<ScrollView>(R.id.scrollview_news)
            getBitmapByView(scrollView!!)
        }

    }

    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        var bitmap: Bitmap? = null

        //获得scrollView中的所有子控件的总高
        val childCount = scrollView.childCount
        // The bitmap height is the sum of the scroll view's children, so content below the visible
        // area is included too.
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
            // Each child gets a white background so that transparent areas do not turn black in
            // the RGB_565 bitmap, which has no alpha channel.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passes this fragment as the listener, so a finished share ends in completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * 设置标签内容
     */
    private fun initTag(linearLayout: LinearLayout, mlist: List<String?>) {
        // Old tags are removed first, because the same share layout is reused for every item.
        linearLayout.removeAllViews()
        for (bean in mlist) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.add_view_newsletter_tag, null)
            view.findViewById<TextView>(R.id.text_tag).text = bean
            view.setOnClickListener {
                DeviceUtils.isFastDoubleClick()
            }
            linearLayout.addView(view)
        }
    }

    fun newsShareSuccess(detail: NewsletterAndNewsBean) {
        productionNewsShareBitMap(detail)
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // REFRESH_NEWS_COLLECT only redraws the existing rows and does not fetch again.
            EventConstants.REFRESH_NEWS_COLLECT -> {
                if (letterAdapter != null) {
                    letterAdapter.notifyDataSetChanged()
                }
            }
            // LOGINREFRESH reloads from the server.
            EventConstants.LOGINREFRESH -> {
                // Reloads the current page from the server after a login.
                loadData()
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each return to visibility requests the current page again, and loadData skips the
        // request when logged out.
        loadData()
    }
}
