/*
 * Shows one list about the person passed in the intent, and the "type" extra picks which list it
 * is. initView uses type to choose the title and which of three adapters the RecyclerView shows.
 * loadData uses type to build a request map and call the matching presenter method. The
 * presenter's success callbacks then fill that adapter and set the shared header's title text.
 * Tapping a row's monitor or attention view stores its index in monitorPos. The
 * REFRESH_ATTION_MONITOR event later redraws that row, so the click must come before the event.
 */
package com.prinevio.kjj.ui.home

import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyItemBean
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.PeopleManagerFundHistoryCompanyRecyclerAdapter
import com.prinevio.kjj.ui.home.adapter.PeopleManagerFundRecyclerAdapter
import com.prinevio.kjj.ui.home.adapter.PersonRelationCompanyAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailContract
import com.prinevio.kjj.ui.home.presenter.PersonalDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.activity_list.*

class PeopleManagerFundListActivity :
    BaseKotlinListActivityToSign<PersonalDetailPresenter>(),
    PersonDetailContract.CompanyDetail {

    // Each extra is read on first access, and !! throws NullPointerException if the starting
    // intent lacks it. type and name are first read in initView, so a missing value fails there.
    private val name by lazy {
        intent.getStringExtra("name")!!
    }
    private val company by lazy {
        intent.getStringExtra("company")!!
    }

    private val type by lazy {
        intent.getStringExtra("type")!!
    }

    private val infoId by lazy {
        intent.getStringExtra("infoId")!!
    }
    private val mManagerFundAdapter: PeopleManagerFundRecyclerAdapter by lazy {
        PeopleManagerFundRecyclerAdapter(mActivity)
    }

    private val mcompanyAdapter: PeopleManagerFundHistoryCompanyRecyclerAdapter by lazy {
        PeopleManagerFundHistoryCompanyRecyclerAdapter(mActivity)
    }

    private val mRelationcompanyAdapter: PersonRelationCompanyAdapter by lazy {
        PersonRelationCompanyAdapter(mActivity)
    }

    // Inflated once with no parent and reused. Each callback attaches it to an adapter only when
    // that adapter has no header yet, so refreshes never stack copies.
    private val headView: View by lazy {
        LayoutInflater.from(mActivity)
            .inflate(R.layout.head_jiujinicon_top, null)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }


    override fun isAttentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun attentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean?) {
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {
        TODO("Not yet implemented")
    }

    override fun naturalHolderDetailSuccess(detail: List<NiuSanHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }


    override fun companyHoldFundTimeListSuccess(bean: List<String>?) {
        TODO("Not yet implemented")
    }

    override fun niusanHoldingStockTimeListSuccess(bean: List<MutableMap<Any, Any>>?) {
        TODO("Not yet implemented")
    }

    override fun persionSentenceListSuccess(detail: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun peopleKinshipListSuccess(bean: PeopleRealtionItemBean?) {
    }

    // Returning true opts this screen into event bus delivery, which onMessageEvent needs for the
    // monitor refresh.
    override fun isNeedRegisterEventBus(): Boolean {
        return true;
    }

    var sharePosition = 0

    // Index of the last row whose monitor icon was tapped. The REFRESH_ATTION_MONITOR handler redraws this row.
    var monitorPos = 0

    // Both adapters are notified on each refresh event, but only the one attached to the
    // RecyclerView visibly redraws.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            if (null != mManagerFundAdapter) {
                // monitorPos is a data index, and this adapter may have headView at adapter
                // position 0. The header count is added, so data row 2 with one header redraws
                // adapter position 3.
                mManagerFundAdapter.notifyItemChanged(monitorPos + mManagerFundAdapter.headerLayoutCount)
            }
            if (null != mcompanyAdapter) {
                // managerPublicFundCompanySuccess never adds a header to this adapter, so the data
                // index is already the adapter position.
                mcompanyAdapter.notifyItemChanged(monitorPos)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {

        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        // Pull to refresh resets page and requests again. The spinner is closed after a fixed 1000
        // ms delay, whether or not the response has arrived.
        smartrefreshlayout.setOnRefreshListener { refreshLayout ->
            page = 0
            loadData(0)
            LogUtil.e("e==onRefresh")
            Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
        }
        // Load more raises page and then issues the same request. Its indicator is likewise closed
        // on a 1000 ms timer.
        smartrefreshlayout.setOnLoadMoreListener { refreshlayout ->
            ++page
            LogUtil.e("e==onloadMore")
            loadData(0)
            Handler().postDelayed({ refreshlayout.finishLoadMore() }, 1000)
        }

        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.GONE
        // Order matters here: "1" is tested first, then substring "3", then substring "4". A value
        // such as "4_3" therefore contains "3" and takes the "3" branch. Inside that branch, a
        // value other than 3_1, 3_2 or 3_3 leaves the title as the layout sets it.
        if (type == "1") {
            tv_title.setText("${name}的历任基金")
        } else if (type.contains("3")) {
            if (type == "3_1") {
                tv_title.setText("${name}的控股企业")
            } else if (type == "3_2") {
                tv_title.setText("${name}的参控股金融机构")
            } else if (type == "3_3") {
                tv_title.setText("${name}的投资企业")
            }
        } else if (type.contains("4")) {
            tv_title.setText("${name}的任职企业")
        } else {
            tv_title.setText("${name}的所有任职公司")
        }
        iv_back.setOnClickListener { finish() }
        iv_jiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_list)
        // The adapter choice follows the same tests as loadData, so each request's callback fills
        // the adapter on screen. Both "3" and "4" types share mRelationcompanyAdapter.
        if (type == "1") {
            recyclerView.adapter = mManagerFundAdapter
        } else if (type.contains("3") || type.contains("4")) {
            recyclerView.adapter = mRelationcompanyAdapter
        } else if (type == "2") {
            recyclerView.adapter = mcompanyAdapter

        }


        mManagerFundAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_jujin) {
                // Taps arriving too quickly after the previous one are dropped before any state
                // changes.
                if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                val b = mManagerFundAdapter.data[position]
                // Recorded before the request so the later refresh event knows which row to
                // redraw.
                monitorPos = position
                // The monitor request is handed to needLoginJump as a callback rather than sent
                // directly. The row's esId is turned into a string by appending "".
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(
                            mManagerFundAdapter.mContext,
                            b.esId.toString() + "", 3
                        )
                    }
                })

            }
        }
        mcompanyAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_company_attention) {
                if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                // Same flow as the fund list, but this one reacts to the attention view and passes
                // 1 instead of 3 to monitorRequest.
                val b = mcompanyAdapter.data[position]
                monitorPos = position
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(
                            mcompanyAdapter.mContext,
                            b.esId.toString() + "", 1
                        )
                    }
                })
            }
        }
    }

    // Rows are replaced only when productList is non-null and non-empty. Otherwise only the
    // empty-state view is shown, and rows already present stay in the adapter.
    override fun managerPublicFundListSuccess(detail: ManagerFundInfo) {
        if (!mManagerFundAdapter.hasHeaderLayout()) {
            mManagerFundAdapter.addHeaderView(headView)
        }
        headView.findViewById<TextView>(R.id.tv_zhititle).setText("历任基金")
        if (detail.productList != null && detail.productList!!.size > 0) {
            findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            mManagerFundAdapter.setType(1)
            mManagerFundAdapter.setList(detail.productList);
        } else {
            findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
        }
    }

    // Any exception while filling the adapter is printed and swallowed, leaving the list as it
    // was. An empty or null companyRoleList also keeps the previous rows.
    override fun personJobCompanySuccess(detail: PersonalRelationCompanyListBean, type: String) {
        try {
            if (!mRelationcompanyAdapter.hasHeaderLayout()) {
                mRelationcompanyAdapter.addHeaderView(headView)
            }
            headView.findViewById<TextView>(R.id.tv_zhititle).setText("任职企业")
            mRelationcompanyAdapter.setType(1)
            if (detail.companyRoleList != null && detail.companyRoleList.size > 0) {
                mRelationcompanyAdapter.setList(detail.companyRoleList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Picks one section of detail.list using the type field read from the intent. "3_1" takes
    // index 0, "3_2" takes index 1, and every other type takes index 2. The chosen section is
    // copied into a new list, so setList replaces the rows rather than adding to them.
    override fun personalRelationCompanySuccess(detail: PersonalRelationCompanyBean?) {
        try {
            if (!mRelationcompanyAdapter.hasHeaderLayout()) {
                mRelationcompanyAdapter.addHeaderView(headView)
            }
            headView.findViewById<TextView>(R.id.tv_zhititle).setText("关联企业")
            // When detail is null or its list is empty, nothing is changed, including rows already
            // shown.
            if (detail != null && detail.list.size > 0) {
                val data = arrayListOf<PersonalRelationCompanyItemBean>()
                val code = detail.list.get(0)
                val code1 = detail.list.get(1)
                val code2 = detail.list.get(2)
                if (type == "3_1") {
                    if (code != null && code.companyRoleList.size > 0) {
                        data.addAll(code.companyRoleList)
                    }
                } else if (type == "3_2") {
                    if (code1 != null && code1.companyRoleList.size > 0) {
                        data.addAll(code1.companyRoleList)
                    }
                } else {
                    if (code2 != null && code2.companyRoleList.size > 0) {
                        data.addAll(code2.companyRoleList)
                    }
                }
                mRelationcompanyAdapter.setList(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sets the header title text but does not attach headView to mcompanyAdapter, so this list has
    // no header row.
    override fun managerPublicFundCompanySuccess(detail: List<MangerPublicFundCompanyBean>) {
        headView.findViewById<TextView>(R.id.tv_zhititle).setText("历任公司")
        if (detail != null && detail.size > 0) {
            findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            mcompanyAdapter.setList(detail)
        } else {
            findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
        }
    }

    // Builds the request map from the type field. Neither the types argument nor page is read
    // here, so refresh and load more send identical requests.
    override fun loadData(types: Int) {
        if (type == "1") {
            val map = HashMap<String, String>()
            // Type "1" sends a fixed page of "1" and isTakeOffice "0" alongside the id.
            map.put("infoIdStr", "${infoId}")
            map.put("isTakeOffice", "0")
            map.put("page", "1")
            mPresenter?.managerPublicFundList(map)
        } else if (type.contains("3")) {
            val map = HashMap<String, String>()
            map.put("infoId", "${infoId}")
            map.put("page", "2")
            LogUtil.d("歪打正着 type - =${type}");
            // Maps the suffix to the request's type key: 3_1 → "1", 3_2 → "2", 3_3 → "3". Any
            // other "3" variant sends no type key.
            if (type == "3_1") {
                map.put("type", "1")


            } else if (type == "3_2") {
                map.put("type", "2")

            } else if (type == "3_3") {
                map.put("type", "3")
            }
            LogUtil.d("歪打正着 postMap - =${map}")
            mPresenter?.personalRelationCompany(map)
        } else if (type.contains("4")) {
            val map = HashMap<String, String>()
            map.put("infoId", "${infoId}")
            map.put("page", "2")
            // Only "4_1" maps to "1"; every other "4" variant, such as "4_2", sends "2". The same
            // code is also passed as personJobCompany's second argument.
            if (type == "4_1") {
                map.put("type", "1")
                mPresenter?.personJobCompany(map,"1")
            } else {
                map.put("type", "2")
                mPresenter?.personJobCompany(map,"2")
            }
        } else if (type == "2") {
            // Type "2" sends only infoIdStr, with no page key.
            val map = HashMap<String, String>()
            map.put("infoIdStr", "${infoId}")
            mPresenter?.managerPublicFundCompany(map)
        }
    }

    // Connects the presenter to this view so its callbacks reach the methods above. With the ?.
    // call nothing is called while mPresenter is null, and loadData's calls then do nothing
    // either.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    val strMap = HashMap<String, String>()
}
