/*
 * A fund search screen where the user builds a set of funds to compare. Each change in the search
 * field sends the trimmed text to the presenter as productName, and the presenter's
 * searchHomeFundlist callback fills rv_list. The selected codes and fund details are kept in
 * FundPkDataConstans and FundDetailPkDataConstans, not in this activity, so bottomNum re-reads
 * them to refresh the counter, the status text and the list inside rl_kuang. EventBus messages
 * link the screen to other listeners: REFRESH_LOCATION_ARTICLE triggers a redraw, and
 * JUMP_HOME_SEARCH_Tag re-applies searchContent. Starting the comparison copies the selected codes
 * into the intent for FundPkDetailsActivity and closes this screen.
 */
package com.prinevio.kjj.ui.fundpk

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.data.FundDetailPkDataConstans
import com.prinevio.kjj.data.FundPkDataConstans
import com.prinevio.kjj.data.FundSelectDetailConstans
import com.prinevio.kjj.ui.fundpk.adapter.FundpkSearchRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkuangRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.contract.FundPKContract
import com.prinevio.kjj.ui.fundpk.presenter.FundPKPresenter
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.utils.KeyBoardUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.SPUtils

import kotlinx.android.synthetic.main.activity_fundpk_search.*

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask

/**
 * The class implements FundPKContract.View so the presenter can deliver its results. Among the
 * callbacks, only searchHomeFundlist does any work.
 */
class FundPkSearchActivity :
    BaseKotlinActivity<FundPKPresenter>(),
    FundPKContract.View,
    View.OnClickListener {

    /**
     * Mirrors whether rl_kuang is visible. Every handler that changes the panel's visibility also
     * updates this flag, and the ll_myfundpk click decides which way to toggle by reading it.
     */
    private var showKuang: Boolean = false
    /**
     * Holds the last text searched or applied. The TextWatcher and the search action set it, and
     * onMessageEvent writes it back into the field on JUMP_HOME_SEARCH_Tag.
     */
    var searchContent: String = ""
    /**
     * Read from the launching intent's "type" extra the first time it is used. A missing extra
     * becomes an empty string.
     */
    private val fromType: String by lazy {  intent.getStringExtra("type") ?: "" }
    /**
     * Shown as the field's hint. It is also used as the query when the search action fires while
     * the field is blank.
     */
    private val searchHintContent: String by lazy { intent.getStringExtra("content") ?: "" }
    private var localTagData: HashSet<String> = HashSet(6)
    private var latestSeachContent = ""
    /**
     * Both adapters are created lazily on first access, which happens in initView when they are
     * attached to rv_list and rv_myfundpk.
     */
    private val searchFundAdapter: FundpkSearchRecyclerAdapter by lazy {  FundpkSearchRecyclerAdapter() }
    private val fundPkAdapter: FundpkuangRecyclerAdapter by lazy { FundpkuangRecyclerAdapter() }

    /**
     * Called once in initView and again after each REFRESH_LOCATION_ARTICLE, so the panel list and
     * the counter follow the current selection. For example, with three codes selected, tv_num
     * shows 3 and the status text ends with 3.
     */
    private fun bottomNum() {
        val listCode = FundPkDataConstans.getFundCodeData()
        val mlist = FundDetailPkDataConstans.fundList()
        fundPkAdapter.setList(mlist)
        // With no selected codes the counter is hidden and the status text shows zero.
        if (listCode != null && listCode.size > 0) {
            tv_num.text = listCode.size.toString()
            tv_num.visibility = View.VISIBLE
            tv_status.text = "最多选择5只基金，已选${listCode.size}只"
        } else {
            tv_num.visibility = View.GONE
            tv_status.text = "最多选择5只基金，已选0只"
        }

    }
    private fun initHistory() {
        SPUtils.getHistoryList()
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(15,15,15,15)

    }

    /**
     * Sends a map with the single key productName, so a searchContent of "abc" reaches the
     * presenter as {productName=abc}. If mPresenter is null, the safe call skips the request.
     */
    private fun searchContent() {
        val map = HashMap<String, String>()
        map.put("productName",searchContent)
        mPresenter?.searchHomeFundlist(map)
    }


    override fun initPresenter() {
        // Gives the presenter this view so its callbacks come back here.
        mPresenter?.init(this)
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        tv_title.setText("基金搜索")
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
        // bottomNum runs before fundPkAdapter is attached to rv_myfundpk. The lazy adapter already
        // holds the list when the attachment happens.
        bottomNum()
        iv_back.setOnClickListener { finish() }
        edit_search_content.setFocusableInTouchMode(true)
        edit_search_content.requestFocus()

        //定时弹出软键盘
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(edit_search_content, 0)
                timer.cancel()
            }
        },200)
        //监听
        edit_search_content?.apply {
            setHint(searchHintContent)
            addTextChangedListener(object : TextWatcher {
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
                )     {
                    // Every text change runs a search, including changes made by setText elsewhere
                    // in this class. There is no delay between keystrokes, so typing "abc" sends
                    // three requests.
                    searchContent = s.toString().trim()
                    if (!TextUtils.isEmpty(searchContent)) {
                        image_clear.visibility = View.VISIBLE
                        val params: MutableMap<String, Any> = HashMap<String, Any>()
                        params.put("type", fromType)
                        params.put("keyWord", searchContent)
                        searchContent()
                    } else {
                        // Emptying the field sends JUMP_HOME_SEARCH_CLEAR instead of a search, and the old
                        // results stay in the adapter.
                        image_clear.visibility = View.GONE
                        //清空搜索内容刷新
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_CLEAR))
                    }

                }
                override fun afterTextChanged(s: Editable?) {
                }
            })
            // On the keyboard search action, a blank field falls back to searchHintContent. That
            // text is written into the field, and the setText fires the TextWatcher, which runs
            // the search. Returning false leaves the action unconsumed.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = v!!.text.toString()
                    val sousuokey = content.trim()
                    if (!TextUtils.isEmpty(sousuokey) || !TextUtils.isEmpty(searchHintContent)) {
                        var params: MutableMap<String, Any> = HashMap<String, Any>()
                        params.put("type", fromType)
                        if (!TextUtils.isEmpty(sousuokey)) {
                            params.put("keyWord", v.text.trim())
                            searchContent = sousuokey
                        } else {
                            params.put("keyWord", searchHintContent)
                            searchContent = searchHintContent
                            edit_search_content.setText(searchHintContent)
                            edit_search_content.setSelection(searchHintContent.length)
                        }

                        // Both branches end here with the keyboard closed. If the field and the
                        // hint are both empty, nothing happens.
                        latestSeachContent = searchContent

                        KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
                    }
                }
                return@setOnEditorActionListener false
            }
        }
        image_clear?.apply {
            setOnClickListener(this@FundPkSearchActivity)
        }

        rv_list.adapter = searchFundAdapter
        rv_myfundpk.adapter = fundPkAdapter

        // Also hides the panel, because after both stores are cleared there is nothing to list in
        // it.
        tv_clearall.setOnClickListener {
                FundPkDataConstans.clearDatas()
                FundDetailPkDataConstans.clearDatas()
                rl_kuang.visibility = View.GONE
                showKuang = false
                // REFRESH_LOCATION_ARTICLE makes listeners, this screen included, redraw after both stores are
                // cleared.
                EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
        }

        ll_startpk.setOnClickListener{
                if (!DeviceUtils.isFastDoubleClick()) {
                    // At least two codes are needed. The full detail list is handed to
                    // FundSelectDetailConstans, and the codes are copied into a new ArrayList for
                    // the "code" extra. This screen then finishes, so going back does not return
                    // to it.
                    if (FundPkDataConstans.getFundCodeData().size<2){
                        ToastUtils.showShort("最少选择两只基金")
                    }else{
                        val mlist = FundDetailPkDataConstans.fundList()
                        LogUtil.e("mlistnum==" + mlist.size)
                        FundSelectDetailConstans.addFundList(mlist)
                        val intent = Intent(mContext, FundPkDetailsActivity::class.java)
                        val mfundcode = ArrayList<String>()
                        mfundcode.addAll(FundPkDataConstans.getFundCodeData())
                        intent.putStringArrayListExtra("code", mfundcode)
                        startActivity(intent)
                        finish()
                    }
                }
        }

        ll_myfundpk.setOnClickListener{
                if (!DeviceUtils.isFastDoubleClick()) {
                    // With no codes selected, the panel never opens. Otherwise each click flips it
                    // between shown and hidden.
                    if (FundPkDataConstans.getFundCodeData()!=null&&FundPkDataConstans.getFundCodeData().size==0){
                        ToastUtils.showShort("请选择对比基金")
                        return@setOnClickListener
                    }
                    if (showKuang){
                        rl_kuang.visibility = View.GONE
                        showKuang = false
                    }else{
                        rl_kuang.visibility = View.VISIBLE
                        showKuang = true
                    }
                }
        }

        // Tapping the panel's own root hides it again.
        rl_kuang.setOnClickListener {
            rl_kuang.visibility = View.GONE
            showKuang = false
        }


    }

    /**
     * The base handler runs first, then two event codes are handled here. Any other code is left
     * to the base class.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_Tag) {
            LogUtil.e("searchcontent====" + searchContent)
            // Setting the text fires the TextWatcher again, so this repeats the search for
            // searchContent before JUMP_HOME_SEARCH_REFRESH carries it on.
            edit_search_content.setText(searchContent)
            edit_search_content.setSelection(searchContent.length)
            KeyBoardUtil.closeKeyBoard(edit_search_content, mContext)
            EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_REFRESH,searchContent))
        }else if(event.eventCode == EventConstants.REFRESH_LOCATION_ARTICLE){
            // REFRESH_LOCATION_ARTICLE follows a change in selection, so the row states and the bottom counter are
            // redrawn.
            searchFundAdapter.notifyDataSetChanged()
            bottomNum()
        }
    }


    /**
     * In initView, only image_clear is registered with this listener.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: null) {
            R.id.tv_cancel -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish()
                }
            }

            R.id.iv_back -> {
                DeviceUtils.isFastDoubleClick()
            }

            R.id.image_clear -> {
                // Clearing the text also fires the TextWatcher with empty input.
                edit_search_content.setText("")
                image_clear.visibility = View.GONE
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_CLEAR))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fundpk_search
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Presenter callbacks that this screen does not react to.
     */
    override fun showLoading()  = Unit
    override fun hideLoading()  = Unit
    override fun netWorkFinish()  = Unit

    override fun showError(msg: String?)  = Unit

    override fun onErrorCode(model: BaseModel<*>?)  = Unit
    override fun myAttentionFundListSuccess(bean: List<ProductInfo>)  = Unit
    override fun searchHomeFundHot(mlist: List<ProductInfo>)  = Unit

    override fun searchHomeFundlist(mlist: List<SearchHomeFundBean>) {
        // An empty result clears the previous list from the screen.
        if (mlist.size > 0) {
            searchFundAdapter.setList(mlist)
        } else {
            searchFundAdapter.setList(mlist)
        }
    }

    override fun loadData() {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params.put("type",fromType)

    }

    companion object {

    }

}
