/*
 * Runs a company-name search screen and hands the picked company back to the caller through
 * setResult. Typed text goes into the shared companion searchContent, and searchRequest turns it
 * into a paged query for the presenter. On page 0 it also asks the presenter for the saved history
 * tags. Presenter callbacks fill either the result list or the history flow layout. setVisibleGone
 * switches between the result panel and the history panel, and it shows history only when
 * localTagData holds at least one name.
 */
package com.prinevio.kjj.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.kline.bean.TagData
import com.prinevio.kjj.ui.search.adapter.SearchCompanyAdapter
import com.prinevio.kjj.ui.search.adapter.SearchTagRecyclerAdapter
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchRelationPersionBean
import com.prinevio.kjj.ui.search.contract.SearchRelationContract
import com.prinevio.kjj.ui.search.presenter.SearchNameListener
import com.prinevio.kjj.ui.search.presenter.SearchRelationPresenter
import com.prinevio.kjj.utils.KeyBoardUtil
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.SPUtils
import com.prinevio.kjj.views.ZFlowLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_search_relationship.*

import java.util.Collections
import java.util.Timer
import java.util.TimerTask

/**
 * 搜集关系图
 */
class SearchRelationshipActivity :
    BaseKotlinListActivityToSign<SearchRelationPresenter>(),
    SearchRelationContract.View, View.OnClickListener {
    private var mAdapter: ViewPagerFragmentAdapter? = null

    //业务相关字段
    private var localTagData = HashSet<String>(10)//本地历史记录，保存的是公司名称

    //页面功能字段
    private var latestSeachContent = ""//最近一次的搜索内容
    /**
     * Read once from the "type" extra, defaulting to 1, and passed back unchanged under the same
     * key in the result intent.
     */
    private val fromType by lazy {
        intent.getIntExtra("type",1)
    }

    lateinit var listener: SearchNameListener

    companion object {
        /**
         * Lives in the companion, so all instances share it and it outlasts finish. searchRequest
         * reads this value, not the live field text.
         */
        var searchContent = ""
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_relationship
    }

    override fun initView() {
        iv_back.setOnClickListener {
            finish()
        }
        edit_search_content.isFocusableInTouchMode = true
        edit_search_content.requestFocus()
        // Asks for the soft keyboard 200 ms after focus is requested, from the Timer's own thread.
        // The timer cancels itself after that single run.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                val inputManager =
                    (this@SearchRelationshipActivity.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                inputManager.showSoftInput(edit_search_content, 0)
                //其中showSoftInput的第一个参数为接收输入的视图,第二个为显示标志
                timer.cancel()
            }
        }, 200)
        // Replaces the lambda set earlier on iv_back, so back clicks go through onClick with its
        // double-click guard.
        iv_back.setOnClickListener(this)
        image_clear_location.setOnClickListener(this)
        image_clear.setOnClickListener(this)
        edit_search_content?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val sequence = s.toString()
                    // Whitespace-only text counts as empty: the clear icon hides and the history
                    // panel takes over.
                    if (TextUtils.isEmpty(sequence.trim())) {
                        image_clear.visibility = View.GONE
                        setVisibleGone(false)
                    } else {
                        image_clear.visibility = View.VISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // Only the search action acts, and blank trimmed input is ignored. page is reset to 0
            // before searchRequest, so history reloads with the first page. The trimmed keyword is
            // then saved. Returning false leaves the editor's default handling in place.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val originalKeyWord = v.text.toString().trim()
                    if (!TextUtils.isEmpty(originalKeyWord)){
                        searchContent = originalKeyWord
                        latestSeachContent = searchContent
                        page = 0
                        searchRequest()
                        saveLocalData(searchContent)
                        setVisibleGone(true)
                        KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
                    }
                }
                false
            }
        }
        recyclerview?.apply {
            adapter = mSearchAdapter
        }
        // Fast repeat taps are dropped. Otherwise the tapped company's name and fromType go back
        // with RESULT_OK and the screen closes.
        mSearchAdapter.setOnItemClickListener { adapter, view, position ->
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            mSearchAdapter.getItem(position).apply {
                val intent = Intent().apply {
                    putExtra("name",companyName)
                    putExtra("type",fromType)
                }
                setResult(RESULT_OK,intent)
                finish()
            }
        }
    }

    /**
     * Ignores type and re-sends the current searchContent at the current page.
     */
    override fun loadData(type: Int) {
        searchRequest()
    }

    override fun showLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {

    }

    override fun searchRelationCompanySuccess(
        datas: List<SearchRelationCompanyBean>,
        key: String
    ) {
        // Checks the live field, not key. If the user cleared the field while the request was
        // running, the response is dropped. For example, "abc" is submitted, the field is cleared,
        // and 3 results arrive: noSearchContent runs and the list stays untouched.
        val originalKeyWord = edit_search_content.text.toString()
        if (!TextUtils.isEmpty(originalKeyWord.trim())){
            if (datas.size > 0){
                mSearchAdapter.setList(datas)
                latestSeachContent = searchContent
                setVisibleGone(true)
            }else{
                // With no results the adapter keeps its old rows, but the result panel is hidden.
                setVisibleGone(false)
            }
        }else{
            noSearchContent()
        }
    }

    override fun searchRelationPersionSuccess(
        datas: List<SearchRelationPersionBean>,
        key: String
    ) {

    }

    override fun noSearchContent() {
        setVisibleGone(false)
    }

    override fun nolocationSeachTag() {
        lin_location.visibility = View.GONE
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    /**
     * Built on first access, which happens in initView when the RecyclerView gets its adapter.
     * activity!! throws if activity is null then.
     */
    private val mSearchAdapter by lazy {
        SearchCompanyAdapter(activity!!)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
    }

    /**
     * true shows results and hides history. false hides results and shows history only if
     * localTagData is non-empty.
     */
    private fun setVisibleGone(isShowSeach:Boolean){
        if (isShowSeach){
            ll_searchresult?.visibility = View.VISIBLE
            lin_location?.visibility = View.GONE
        }else{
            if (localTagData.size > 0){
                lin_location?.visibility = View.VISIBLE
            }else{
                lin_location?.visibility = View.GONE
            }
            ll_searchresult?.visibility = View.GONE
        }
    }

    private fun searchRequest() {
        // Page 0 marks a fresh search, so history tags are requested along with the first page.
        if (page == 0) {
            mPresenter?.locationSeachRelationTag()
        }
        // For page 0 and "abc" the map is pageIndex "0", pageSize "10", name "abc".
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        map["name"] = searchContent
        mPresenter?.searchRelationCompany(map)
    }
    override fun successlocationTag(datas: List<String>) {
        if (datas.size > 0) {
            // The set collapses duplicates, but initHistory gets the raw list, so a repeated name
            // still appears as two tags.
            localTagData = HashSet(datas)
            initHistory(datas)
        } else {
            // An empty list hides history and leaves the previous localTagData in place, so a
            // later setVisibleGone(false) can show the panel again.
            lin_location.visibility = View.GONE
        }
    }
    private val locationTagAdapter by lazy {
        SearchTagRecyclerAdapter()
    }


    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_clear_location -> {
                if (DeviceUtils.isFastDoubleClick()) {
                    return
                }
                mPresenter?.clearLocalData()
            }
            R.id.iv_back -> {
                if (DeviceUtils.isFastDoubleClick()) {
                    return
                }
                finish()
            }
            // No double-click guard here. setText("") also fires onTextChanged, which hides the
            // clear icon.
            R.id.image_clear -> {
                edit_search_content.setText("")
                setVisibleGone(false)
            }
        }
    }

    /**
     * 保存数据
     * @param search   进行搜索时的关键字
     */
    fun saveLocalData(search: String) {
        // Empty keywords are skipped. The presenter gets the current localTagData together with
        // the new keyword.
        if (!TextUtils.isEmpty(search)) {
            mPresenter?.saveLocalTagData(localTagData, search)
        }
    }

    /**
     * 标签相关的初始化
     */
    private fun initHistory(mlist: List<String>?) {
        // One params object is shared by every tag. setMargins takes pixels, so the 15-pixel gaps
        // vary in size with screen density.
        val params =
            ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
        params.setMargins(15, 15, 15, 15)
        history_fl.removeAllViews()
        if (mlist.isNullOrEmpty()) {
            history_fl.visibility = View.GONE
        } else {
            history_fl.visibility = View.VISIBLE
            // The order is reversed so the last stored name shows first, for example ["a","b","c"]
            // shows c, b, a.
            val mlist = mlist.reversed()   //倒叙
            // The list is non-empty in this branch, so step is at least 0 and the loop runs size
            // times.
            val step = mlist?.size!! - 1
            if (step >= 0) {
                for (i in 0..step) {
                    val shape = layoutInflater.inflate(R.layout.item_kline_text, null)
                    val textview = shape.findViewById<TextView>(R.id.title)
                    textview.text = mlist[i]
                    history_fl.addView(shape, params)
                    // A tag tap repeats the search action with that name, moving the cursor to the
                    // end. It calls SPUtils.save and does not call saveLocalData.
                    textview.setOnClickListener {
                        SPUtils.save(mlist[i])
                        edit_search_content.setText(mlist[i])
                        edit_search_content.setSelection(mlist[i].length)
                        setVisibleGone(true)
                        searchContent = mlist[i]
                        latestSeachContent = searchContent
                        page = 0
                        searchRequest()
                    }
                }
            }
        }
    }
    fun commonTag(bean: TagData) {
        val bundle = Bundle()
        bundle.putString("markname",bean.name)

    }

}
