/*
 * Runs a search screen whose text box drives a single SearchCompanyFragment in a view pager
 * through EventBus messages, not through direct calls. Typing two or more trimmed characters sends
 * JUMP_HOME_SURE_SEARCH_REFRESH with the text, and shorter input sends JUMP_HOME_SEARCH_CLEAR. The
 * presenter fills a hint list through searchHomeHintSuccess. Picking a hint writes the name and
 * its annotation into the box, saves the choice and broadcasts the hint's keyWordStr. Incoming
 * events refill the box from the companion's searchContent, which is shared by every instance, so
 * the order of writes to it matters across screens.
 */
package com.prinevio.kjj.ui.search

import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.search.adapter.SearchHintRecyclerAdapter
import com.prinevio.kjj.ui.search.bean.HomeSearchAllBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHintBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionHotManager
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.search.bean.SearchListedCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchPageInfo
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.contract.HomeSearchContract
import com.prinevio.kjj.ui.search.fragment.SearchCompanyFragment
import com.prinevio.kjj.ui.search.presenter.HomeSearchPresenter
import com.prinevio.kjj.utils.KeyBoardUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.SPUtils
import kotlinx.android.synthetic.main.activity_search.*
import java.util.Timer
import java.util.TimerTask

class SearchTotalActivity : BaseKotlinActivity<HomeSearchPresenter>(), HomeSearchContract.View,
    View.OnClickListener {
    /**
     * Shared by every instance and public. The hint click and JUMP_HOME_SEARCH_HomeTag write
     * searchContent, and JUMP_HOME_SEARCH_Tag reads it back into the box.
     */
    companion object {
        var searchContent: String = ""
        var latestSeachContent: String = ""
    }
    private var mAdapter: ViewPagerFragmentAdapter? = null
    /**
     * Passed to the presenter on each save; 10 is only the initial capacity, not a limit on stored
     * tags.
     */
    private val localTagData = HashSet<String>(10)
    /**
     * Set in initView to the "type" extra plus one. "1" saves a picked hint through SPUtils, and
     * any other value goes through saveLocalData as an Int.
     */
    var tabType = "1"
    /**
     * Read lazily on first access, defaulting to 0, so a missing extra gives tabType "1" and type
     * 2 gives "3".
     */
    private val fromType by lazy{intent.getIntExtra("type", 0)}
    private val searchHintContent by lazy{intent.getStringExtra("content")}
    var isFuzhi = true
    /**
     * Holds the picked hint's annotation. While it is non-empty, the delete key strips the
     * annotation instead of deleting one character. Short input and that strip both reset it.
     */
    var hint2=""
    var hint1=""
    /**
     * Kept so onDestroy can cancel the delayed keyboard task.
     */
    private var keyboardTimer: Timer? = null
    /**
     * Order matters here: the hint list is wired before the box gets focus, and the text listeners
     * are attached before any setText can fire from events.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        // fromType 0 gives "1"; the value is kept as text and parsed back in saveLocalData.
        tabType = (fromType+1).toString()
        iv_back.setOnClickListener {
            KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
            finish()
        }
        rv_tishi.adapter = hintAdapter
        // A click on a null row does nothing because of the ?.apply.
        hintAdapter.setOnItemClickListener { adapter, view, i ->
            hintAdapter.data[i]?.apply {
                searchContent=this.showName
                hint2=this.showAnnotate
                hint1=this.keyWordStr
                latestSeachContent= searchContent
                isFuzhi=false
                // Each setText also fires onTextChanged, which sends JUMP_HOME_SURE_SEARCH_REFRESH
                // with the trimmed text if it has two or more characters. The last setText wins,
                // for example "Acme" with annotation "Ltd" ends as "Acme  Ltd".
                edit_search_content.setText(searchContent)
                if (hint2.isNullOrEmpty()){
                    edit_search_content.setText(searchContent.toString())
                }else{
                    edit_search_content.setText(searchContent.toString()+"  "+hint2)
                }

                // The cursor goes after the name, before the two spaces and the annotation, so
                // further typing edits the name.
                edit_search_content.setSelection(searchContent.toString().length)
                // Tab "1" saves the whole hint bean, and other tabs save only the shown name as a
                // tag.
                if (tabType.equals("1")) {
                    SPUtils.saveBean(this)
                } else {
                    saveLocalData(searchContent)
                }

                KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
                ll_tishi.visibility = View.GONE

                LogUtil.e("tipsKeyWord======" + this.keyWordStr+"  qqqq    "+searchContent)
                // Sends keyWordStr, which can differ from the text shown in the box. This follows
                // the refresh already sent by the text watcher.
                EventBusUtils.sendEvent(
                    MessageEvent(
                        EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH,
                        this.keyWordStr)
                )
            }
        }
        // An empty listener makes the panel clickable, so taps on it are taken and do not fall
        // through to the views under it.
        ll_tishi.setOnClickListener { }
        edit_search_content.isFocusableInTouchMode = true
        edit_search_content.requestFocus()
        // The keyboard opens 1000 ms after focus is requested. The task hands the call to the
        // main thread.
        keyboardTimer = Timer()
        keyboardTimer?.schedule(object : TimerTask() {
            override fun run() {

                runOnUiThread {
                    // The timer runs on its own thread, so the check is made on the UI thread just
                    // before the keyboard opens; a finishing activity gets no keyboard.
                    if (!isFinishing) {
                        KeyBoardUtil.openKeyBoard(edit_search_content, mContext)
                    }
                }
            }

        }, 1000)

        edit_search_content?.apply {
            hint = "请输入您想搜索的内容"
            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Trimming means "  a " counts as one character and clears, while " ab" counts
                    // as two and refreshes with "ab".
                    var searchcontent = s.toString().trim()
                    LogUtil.d("searchcontent==== 输入框变化"+searchcontent)
                    // Fewer than two non-blank characters send JUMP_HOME_SEARCH_CLEAR instead of JUMP_HOME_SURE_SEARCH_REFRESH. They also
                    // hide the hint panel and drop the annotation.
                    if (searchcontent.length>=2) {
                        image_clear.visibility = View.VISIBLE
                        EventBusUtils.sendEvent(
                            MessageEvent(
                                EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH,
                                searchcontent
                            )
                        )
                    } else {
                        image_clear.visibility = View.GONE
                        ll_tishi.visibility = View.GONE
                        hint2=""
                        hint = "请输入您想搜索的内容"

                        EventBusUtils.sendEvent(
                            MessageEvent(
                                EventConstants.JUMP_HOME_SEARCH_CLEAR
                            )
                        )
                    }

                }

                override fun afterTextChanged(s: Editable?) {


                }

            })
            // Only the search action is handled. The keyboard closes even when the text is too
            // short to send, and returning false lets the default IME handling run as well.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    val searchcontent = v.getText().toString().trim()
                    if (searchcontent != null && searchcontent.length >= 2) {
                        EventBusUtils.sendEvent(
                            MessageEvent(
                                EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH,
                                searchcontent
                            )
                        )
                    }
                    KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
                }
                false
            }
        }
        edit_search_content.setOnKeyListener(object : View.OnKeyListener {


                // Only ACTION_DOWN is checked, so one press strips once. For example "Acme  Ltd"
                // becomes "Acme". That setText fires the watcher again, which sends a refresh for
                // "Acme".
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {

                    //删除键按下、输入框含空格且带有提示内容时
                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            keyCode == KeyEvent.KEYCODE_DEL &&
                        edit_search_content.text.toString().contains(" ")&& hint2.length>0
                    ) {

                        //输入框显示的字符串
                        val mText = edit_search_content.text.toString()
                        //取空格前面的字符串
                        val updateDir = mText.split(" ")[0]
                            //设置到输入框
                            edit_search_content.setText(updateDir)
                            //光标放在文字最后
                            edit_search_content.apply {
                                setSelection(updateDir.length)

                            }
                        // With hint2 empty, the next delete press falls through to normal
                        // single-character deletion.
                        hint2=""
                        //消费掉这次按键操作
                            return true
                        }
                    //其他情况, 不消费事件,
                        return false
                    }

            })
        text_close?.setOnClickListener(this)
        image_clear?.setOnClickListener(this)
        // The pager holds exactly one fragment, and the titles list stays empty.
        var titles = ArrayList<String>()
        var mFragments = ArrayList<Fragment>()
        mFragments.add(SearchCompanyFragment.newInstance())
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, mFragments, titles)
        viewpager.adapter = mAdapter
        viewpager.setCurrentItem(0)
    }

    /**
     * Only noSearchContent calls this, and it always hides the result area.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach) {
            ll_searchresult?.visibility = View.VISIBLE
        } else {
            ll_searchresult?.visibility = View.GONE
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    /**
     * Lazy, so the first access from initView creates the adapter even though it is declared after
     * that method.
     */
    private val hintAdapter:SearchHintRecyclerAdapter by lazy { SearchHintRecyclerAdapter() }
    override fun loadData() {
      var params  = HashMap<String, Any?>();

    }

    override fun netWorkFinish() {

    }

    /**
     * The timer is cancelled before super.onDestroy so the pending keyboard task cannot run after
     * the activity is gone.
     */
    override fun onDestroy() {
        keyboardTimer?.cancel()
        keyboardTimer = null
        super.onDestroy()
    }

    /**
     * Returning true asks the base class to register this screen with EventBus, which
     * onMessageEvent depends on.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search

    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun noSearchContent() {
        setVisibleGone(false)
    }

    /**
     * An empty result hides the panel and keeps the old rows; a non-empty one shows the panel and
     * replaces the adapter data.
     */
    override fun searchHomeHintSuccess(mlist: List<SearchHintBean>) {
        if (mlist.size>0){
            ll_tishi.visibility = View.VISIBLE
            hintAdapter.setList(mlist)
        }else{
            ll_tishi.visibility = View.GONE
        }

    }

    override fun searchHomeAllSuccess(bean: HomeSearchAllBean) {

    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>) {



    }

    override fun searchHomeCompanyListedSuccess(mlist: SearchListedCompanyBean) {

    }

    override fun searchHomeCompanyOtherSuccess(mlist: List<SearchRelationCompanyBean>) {

    }

    override fun searchHomeSentenceResultSuccess(mlist: List<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionSuccess(mlist: List<SearchHomePersionBean>) {

    }

    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>) {

    }

    override fun searchHomePersionHotManager(mlist: List<SearchHomePersionHotManager>) {

    }

    override fun searchHomeFundlist(mlist: List<SearchHomeFundBean>) {

    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>) {

    }

    override fun nosHomeSearchTag(type: Int) {

    }

    override fun searchZibenHotSuccess(mlist: List<HomeHotZibenBean>) {

    }

    override fun searchHomeCompanyfuzzySuccess(mlist: SearchPageInfo) {

    }

    override fun searchHomePeoplefuzzySuccess(mlist: SearchPageInfo) {

    }

    override fun searchHomeFundfuzzySuccess(mlist: SearchPageInfo) {

    }

    override fun searchHomeZibenfuzzySuccess(mlist: SearchPageInfo) {

    }

    /**
     * Types outside 1 to 5 send nothing.
     */
    override fun successHomeSearchTag(datas: List<String>, type: Int) {
        // Each search type has its own event code
        when (type) {
            1 -> EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_one))
            2 -> EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_two))
            3 -> EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_three))
            4 -> EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_four))
            5 -> EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_five))
        }
    }

    /**
     * The back arrow closes without the double-click guard; the close text applies it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_close -> {
                if (DeviceUtils.isFastDoubleClick()) return
                KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
                finish()
            }
            R.id.tv_clearsearch -> {
                if (DeviceUtils.isFastDoubleClick()) return
                //清除本地数据
                mPresenter?.clearLocalData(1)
            }

            // setText("") fires the watcher with empty text, which already hides the panel and
            // sends JUMP_HOME_SEARCH_CLEAR. So this second send gives listeners the clear event
            // twice.
            R.id.image_clear -> {
                edit_search_content.setText("")
                image_clear.visibility = View.GONE

                EventBusUtils.sendEvent(
                    MessageEvent(
                        EventConstants.JUMP_HOME_SEARCH_CLEAR
                    )
                )
            }
        }
    }

    /**
     * Each branch sets isFuzhi to false before setText. Any refill of two or more trimmed
     * characters also fires the watcher's JUMP_HOME_SURE_SEARCH_REFRESH.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // JUMP_HOME_SEARCH_Tag refills the field from the shared searchContent and passes it on as JUMP_HOME_SEARCH_REFRESH.
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_Tag) {
            LogUtil.e("searchcontent===="+searchContent)
            isFuzhi=false
            // This uses whatever searchContent was last written, possibly by another instance,
            // since the field lives in the companion.
            edit_search_content.setText(searchContent)
            edit_search_content.setSelection(searchContent.length)
            KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
            EventBusUtils.sendEvent(
                MessageEvent(EventConstants.JUMP_HOME_SEARCH_REFRESH,
                    searchContent)
            )
        } else if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_HomeTag){
            // The event data must be a String, or the cast throws. It overwrites the shared
            // searchContent, and unlike the Tag branch it sends no JUMP_HOME_SEARCH_REFRESH.
            val voiceResult = event.data as String
            searchContent=voiceResult
            isFuzhi=false
            edit_search_content.setText(searchContent)
            edit_search_content.setSelection(searchContent.length)
            KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
        }else if (event.eventCode == EventConstants.CLOSE_KEYBOARD){

            KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
        }

    }

    /**
     * An empty string is skipped. Otherwise the presenter gets the tag set, the text and the tab
     * number; for example tabType "3" passes 3.
     */
    fun saveLocalData(search: String) {
        if (!TextUtils.isEmpty(search)) {
            mPresenter?.saveLocalTagData(localTagData, search, tabType.toInt())
        }
    }

}
