/*
 * Drives a search screen: an EditText whose trimmed text, once at least two characters long, is
 * broadcast over EventBus as a refresh event and passed to the presenter for saving, while shorter
 * text shows the recommendation area and broadcasts a clear event. The presenter is wired up in
 * initPresenter and queried in loadData. It answers through successSearchLocalTag or
 * noSearchLocalTag for saved history and through searchHotCompanySuccess for the hot list, and
 * each of these rebuilds a ZFlowLayout of tappable text chips. Tapping a chip writes its text into
 * the EditText, which re-enters the same text-change path. Below the box, a CommonTabLayout and a
 * ViewPager are kept in step by listeners on both sides.
 */
package com.prinevio.kjj.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.Utils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.entity.TabEntity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.contract.DongTaiSearchContract
import com.prinevio.kjj.ui.search.fragment.SearchDongTaiListFragment
import com.prinevio.kjj.ui.search.presenter.SearchDongTaiTabPresenter
import com.prinevio.kjj.utils.KeyBoardUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.ZFlowLayout
import java.util.Timer
import java.util.TimerTask

class SearchDongTaiActivity : BaseKotlinActivity<SearchDongTaiTabPresenter>(), DongTaiSearchContract.View, View.OnClickListener{

    private var mAdapter: ViewPagerFragmentAdapter? = null
    var isFuzhi = true
    /**
     * Reset to empty when the text drops below two characters and by the delete-key handler; while
     * it is non-empty and the text holds a space, a delete press trims the text back to its first
     * word.
     */
    var hint2 = ""
    private val mTabEntities = ArrayList<CustomTabEntity>()
    /**
     * Saved history terms as last delivered by successSearchLocalTag; starts empty, so the
     * initHistory call in initView hides the clear row until the presenter answers.
     */
    private var localTagData: List<String> = ArrayList()
    /**
     * Holds the one-shot delay that opens the keyboard, kept so onDestroy can cancel it if the
     * screen closes first.
     */
    private var keyboardTimer: Timer? = null

    /**
     * Rebuilds the history chips from localTagData: clears the flow layout, then for a non-empty
     * list shows the clear row and layout and inflates one chip per entry; an empty list only
     * hides the clear row. Any exception is printed and leaves whatever chips were already added.
     */
    private fun initHistory() {
        try {
            val datas = localTagData
            val flowlayoutself = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT)
            // Margins are raw pixels, not dp, and this one params object is shared by every chip
            // added in this pass.
            flowlayoutself.setMargins(15, 15, 15, 15) // 设置间距

            findViewById<ZFlowLayout>(R.id.history_search_dongtai_fl).removeAllViews()  // 清空历史数据
            if (datas.size !=0) {
                findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.VISIBLE
                findViewById<ZFlowLayout>(R.id.history_search_dongtai_fl).visibility = View.VISIBLE
                for (i in datas.indices) {
                    // Stops at the first empty entry, so later terms are not shown; for example
                    // ["a", "", "b"] yields a single chip.
                    if (datas[i] == "") break
                    val layout: View = layoutInflater.inflate(R.layout.item_kline_text, null)
                    val text = layout.findViewById<TextView>(R.id.text)
                    text.text = datas[i]
                    findViewById<ZFlowLayout>(R.id.history_search_dongtai_fl).addView(layout, flowlayoutself)
                    text.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Setting the text fires onTextChanged, so a term of two or more
                            // trimmed characters is broadcast and saved again right away.
                            findViewById<EditText>(R.id.edit_search_content).setText(datas[i])
                            findViewById<EditText>(R.id.edit_search_content).setSelection(findViewById<EditText>(R.id.edit_search_content).getText().length)
                            KeyBoardUtil.closeKeyBoard(findViewById<EditText>(R.id.edit_search_content),mContext)
                        }
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        findViewById<EditText>(R.id.edit_search_content).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.edit_search_content).requestFocus()
        // The keyboard opens after 1000 ms on a Timer thread; runOnUiThread moves the call to the
        // main thread, and the isFinishing check skips it if the screen is closing.
        keyboardTimer = Timer()
        keyboardTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (!isFinishing) {
                        KeyBoardUtil.openKeyBoard(findViewById<EditText>(R.id.edit_search_content),mContext);
                    }
                }
            }
        }, 1000)
        // Runs with the still-empty localTagData, so the clear row starts hidden; the real list
        // arrives later through successSearchLocalTag.
        initHistory()

        findViewById<EditText>(R.id.edit_search_content)?.let {

            it.hint = "请输入您想搜索的内容"
            it.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val s1 = s.toString()
                    val searchcontent = s1.trim()
                    LogUtil.d("searchcontent==== 输入框变化$searchcontent")
                    // The threshold applies to the trimmed text: " a " has length 1 and takes the
                    // else branch, while "ab" triggers the search.
                    if (searchcontent.length>=2){
                        findViewById<ImageView>(R.id.image_clear).visibility = View.VISIBLE
                        findViewById<ScrollView>(R.id.search_recommend_scrollow).visibility = View.GONE
                        val pushName = searchcontent
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_DongTai_SURE_SEARCH_REFRESH, pushName))
                        // This runs on every text change that passes the length check, so each
                        // keystroke sends JUMP_DongTai_SURE_SEARCH_REFRESH and hands the text to the presenter for
                        // saving.
                        mPresenter?.saveDongTaiSearchLocalTagData(searchcontent)
                    }else {
                        findViewById<ImageView>(R.id.image_clear).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_dongtai_tishi).visibility = View.GONE
                        findViewById<ScrollView>(R.id.search_recommend_scrollow).visibility = View.VISIBLE
                        // With hint2 reset, the delete-key word trimming no longer applies once
                        // the text is short.
                        hint2 = ""
                        it.setHint("请输入您想搜索的内容")
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_DongTai_SEARCH_CLEAR)) //输入框清空
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // The search action repeats the two-character check, event and save, then closes the
            // keyboard whatever the length; returning false leaves the action to default handling
            // as well.
            it.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val s = textView.text.toString()
                    val searchcontent = s.trim()
                    if (searchcontent.length>=2){
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_DongTai_SURE_SEARCH_REFRESH, searchcontent))
                        mPresenter?.saveDongTaiSearchLocalTagData(searchcontent)
                    }
                    KeyBoardUtil.closeKeyBoard(findViewById<EditText>(R.id.edit_search_content),mContext);
                }
                false
            }
        }

        // On a delete press while hint2 is set and the text has a space, replaces the text with
        // everything before the first space and consumes the key, so "abc def" becomes "abc";
        // otherwise the key passes through.
        findViewById<EditText>(R.id.edit_search_content).setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                val content =  findViewById<EditText>(R.id.edit_search_content).text.toString()
                if (content.contains(" ") && hint2.isNotEmpty()) {
                    val name = findViewById<EditText>(R.id.edit_search_content).text.toString().split(" ")[0]
                    findViewById<EditText>(R.id.edit_search_content).setText(name)
                    findViewById<EditText>(R.id.edit_search_content).setSelection(name.length)
                    hint2 = ""
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        findViewById<TextView>(R.id.text_close)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.image_clear)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear_location)?.setOnClickListener(this)

        // Tab width is one sixth of the screen width in dp and the indicator a quarter of that; on
        // a 360 dp screen that gives 60 dp tabs with 15 dp indicators.
        val scx = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))/6f

        findViewById<CommonTabLayout>(R.id.tab_dongtai_layout).setIndicatorWidth(scx /4f)
        findViewById<CommonTabLayout>(R.id.tab_dongtai_layout).setTabWidth(scx)

        val mTitles = Utils.getStringArray(R.array.main_dongtai_tab)

        val mFragments: ArrayList<Fragment> = ArrayList()

        // The pager is given a single list fragment created with the argument "0".
        mFragments.add(SearchDongTaiListFragment.newInstance("0"))
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, mFragments, mTitles)
        findViewById<ViewPager>(R.id.dongtai_search_viewpager).setAdapter(mAdapter)

        for (i in 0 until mTitles.size) {
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.tab_dongtai_layout).setTabData(mTabEntities)
        // This tab listener and the page listener below mirror each other's selection, so
        // switching either one moves the other to the same position.
        findViewById<CommonTabLayout>(R.id.tab_dongtai_layout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.dongtai_search_viewpager).setCurrentItem(position, true)
            }
            override fun onTabReselect(position: Int) {}
        })

        findViewById<ViewPager>(R.id.dongtai_search_viewpager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    findViewById<CommonTabLayout>(R.id.tab_dongtai_layout).currentTab = position
                }
                override fun onPageScrollStateChanged(state: Int) {}
            }
        )
        // Keeps pages beyond the current one alive offscreen: with N titles, up to N-1 on each
        // side are retained.
        findViewById<ViewPager>(R.id.dongtai_search_viewpager).offscreenPageLimit = mTitles.size-1

        findViewById<ViewPager>(R.id.dongtai_search_viewpager).setCurrentItem(0)
        findViewById<CommonTabLayout>(R.id.tab_dongtai_layout).setCurrentTab(0)
    }

    /**
     * Results come back through the view callbacks: successSearchLocalTag or noSearchLocalTag for
     * history, searchHotCompanySuccess for the hot list.
     */
    override fun loadData() {
        mPresenter?.locationDongTaiSearchTag() // 请求本地动态搜索历史
        mPresenter?.hotSearchCompanyList() // 请求公司热度排行榜
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    /**
     * Hides both the clear row and the history chips, whereas initHistory with an empty list hides
     * only the clear row.
     */
    override fun noSearchLocalTag() {
        findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.GONE
        findViewById<ZFlowLayout>(R.id.history_search_dongtai_fl).visibility = View.GONE
    }

    /**
     * Close and history-clear taps are throttled by isFastDoubleClick; the clear-text tap is not.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_close -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    KeyBoardUtil.closeKeyBoard(findViewById<EditText>(R.id.edit_search_content),mContext)
                    finish()
                }
            }
            R.id.image_clear -> {
                findViewById<EditText>(R.id.edit_search_content).setText("")
                findViewById<ImageView>(R.id.image_clear).visibility = View.GONE
                // setText("") above already goes through the cleared branch of onTextChanged,
                // which sends JUMP_DongTai_SEARCH_CLEAR. JUMP_HOME_SEARCH_CLEAR is sent on top of that.
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_CLEAR))
            }
            R.id.iv_clear_location -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // This method does not touch the history chips itself; it only hands the
                    // clearing to the presenter.
                    mPresenter?.clearDongTaiSearchLocalData()
                }
            }
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun searchDongTaiListSuccess(bean: List<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    /**
     * Rebuilds the hot-company chips from each bean's stockName in list order; an empty list hides
     * the whole section instead.
     */
    override fun searchHotCompanySuccess(mlist: List<SearchHomeCompanyhotBean>) {
        if (mlist.isNotEmpty()){
            findViewById<View>(R.id.ll_hotsearch_company).visibility = View.VISIBLE
            findViewById<View>(R.id.hotsearch_dongtai_fl).visibility = View.VISIBLE
            // 热门搜索公司内容
            val flowlayoutself = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT)
            flowlayoutself.setMargins(15, 15, 15, 15) // 设置间距

            findViewById<ZFlowLayout>(R.id.hotsearch_dongtai_fl).removeAllViews()
            for (data in mlist) {
                val layout: View = layoutInflater.inflate(R.layout.item_kline_text, null)
                val text = layout.findViewById<TextView>(R.id.text)
                text.text = data.stockName
                findViewById<ZFlowLayout>(R.id.hotsearch_dongtai_fl).addView(layout, flowlayoutself)
                text.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // Like a history chip, this goes through onTextChanged, so a name of two
                        // or more trimmed characters is broadcast and also saved into history.
                        findViewById<EditText>(R.id.edit_search_content).setText(data.stockName)
                        findViewById<EditText>(R.id.edit_search_content).setSelection(data.stockName.length)
                        KeyBoardUtil.closeKeyBoard(findViewById<EditText>(R.id.edit_search_content),mContext)
                    }
                }
            }
        } else {
            findViewById<View>(R.id.ll_hotsearch_company).visibility = View.GONE
            findViewById<View>(R.id.hotsearch_dongtai_fl).visibility = View.GONE
        }
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    /**
     * Shows the history section, stores the list, then re-renders through initHistory, which hides
     * the clear row again if the list turns out empty.
     */
    override fun successSearchLocalTag(datas: List<String>) {
        findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.VISIBLE
        findViewById<ZFlowLayout>(R.id.history_search_dongtai_fl).visibility = View.VISIBLE
        LogUtil.d("searchcontent==== 保存的结果 hash 之前$datas")
        localTagData = datas
        LogUtil.d("searchcontent==== 保存的结果$datas")
        initHistory()
    }

    /**
     * Cancelling the timer before super.onDestroy stops a pending keyboard task from running after
     * the screen is gone.
     */
    override fun onDestroy() {
        keyboardTimer?.cancel()
        keyboardTimer = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_search_dongtai_tab
}
