/*
 * Shows how one person's shareholdings change across reporting quarters, in one of two modes
 * picked by the "type" extra: "1" uses the niusan stock endpoints and "2" uses the paged
 * fund-holder endpoints. initView asks the presenter for the list of report dates. The matching
 * success callback groups those dates by year into myearlist, fills the year strip hlv_title, and
 * posts a first load for the first date. Year taps and quarter-tab taps set quarterTime and call
 * oneloadData, which builds the request map for the mode. The detail callbacks replace the list
 * when page is 0 and append otherwise, so page, persition, quarterTime and myearlist are shared
 * state that every path updates.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.os.Handler
import android.view.View

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.CompanyHoldFundlistProductAdapter
import com.prinevio.kjj.ui.home.adapter.HorizontalListViewHoldFundAdapter
import com.prinevio.kjj.ui.home.adapter.NiuSanHoldingStockAdapter
import com.prinevio.kjj.ui.home.adapter.PeopleShareHoldingProductAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyYearMonthBean
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.MonthJiduBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailContract
import com.prinevio.kjj.ui.home.presenter.PersonalDetailPresenter
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils
import kotlinx.android.synthetic.main.activity_people_sharehold_list.*

class PeopleShareHolddingListActivity : BaseKotlinActivity<PersonalDetailPresenter>(), PersonDetailContract.CompanyDetail {
    // Page index, sent as pageIndex only in mode "2". "See more" increments it, while
    // noselectJiduTitle and year taps reset it to 0.
    var page = 0
    // Mode selector, read lazily from the intent on first use and compared with "1" and "2"
    // throughout.
    private val type: String by lazy { intent.getStringExtra("type") }
    private val name by lazy { intent!!.getStringExtra("name")!! }
    // Identifier sent as infoId in every request this screen makes.
    private val infoId: String by lazy { intent.getStringExtra("infoId") }
    private val mHoldAdapter:CompanyHoldFundlistProductAdapter by lazy {  CompanyHoldFundlistProductAdapter(mActivity) }
    private val mshareholdAdapter:PeopleShareHoldingProductAdapter by lazy {  PeopleShareHoldingProductAdapter(mActivity) }
    private val niuSanHoldingStockAdapter:NiuSanHoldingStockAdapter by lazy {  NiuSanHoldingStockAdapter(mActivity) }
    // Built only after a date list arrives, so it stays null until then; the year tap listener
    // reaches it with !!.
    var horizontalListViewAdapter: HorizontalListViewHoldFundAdapter? = null
    // One entry per year, in the order each year first appears in the date list; each entry holds
    // that year's quarter entries in list order.
    var myearlist = ArrayList<CompanyYearMonthBean>()
    // Index into both myearlist and the year strip; the quarter-tab listeners read it when
    // clicked, not when registered.
    private var persition = 0 //当前选中第几个
    val strMap = HashMap<String, String>()
    // Selected report date; empty means oneloadData leaves the date key out of the request.
    private var quarterTime = ""
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        tv_title.text = "$name"+"的持股变化"
        iv_back.setOnClickListener {
            finish()
        }
        // The adapter is chosen by mode; a type other than "1" or "2" leaves rv_list without one.
        val rv_list = findViewById<RecyclerView>(R.id.rv_list)
        if(type == "1"){
            rv_list.adapter = niuSanHoldingStockAdapter
        }else if(type == "2"){
            rv_list.adapter = mshareholdAdapter
        }
        // Mode "1" sends the person's name with the id to fetch stock report dates; every other
        // type fetches fund report dates by id alone.
        if(type == "1"){
            val map = HashMap<String, String>()
            map["infoId"] = infoId.toString()
            map["personName"] = name.toString()
            mPresenter?.niusanHoldingStockTimeList(map)

        }else{
            val map = HashMap<String, String>()
            map["infoId"] = infoId.toString()
            mPresenter?.companyHoldFundTimeList(map)
        }
        val screenwidth_dp = DeviceUtils.px2dip(
            mActivity,
            DeviceUtils.getScreenWidth(mContext)
        )
        // Loads the next page for the current quarter; isFastDoubleClick drops rapid repeat taps
        // so one tap cannot advance page twice.
        tv_seemore.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                page++
                oneloadData()
            }
        }
    }

    // Rebuilds the quarter tabs for the year at pos. It hides all four tabs, clears their
    // selection (which also sets page to 0), marks tab 1 selected, then shows tabs 1..n with their
    // jidu labels for n from 1 to 4. For example, a year with three dates shows tabs 1–3 and
    // leaves tab 4 hidden. A year with more than four dates shows no tab, and a year with none
    // changes nothing. Callers keep pos equal to persition, because the listeners index myearlist
    // by persition.
    private fun JiduTabTitle(pos:Int){
        if (myearlist[pos].monthYear!!.size>0){
            tv_status1.visibility = View.INVISIBLE
            tv_status2.visibility = View.INVISIBLE
            tv_status3.visibility = View.INVISIBLE
            tv_status4.visibility = View.INVISIBLE
            noselectJiduTitle()
            tv_status1.isSelected = true
            if (myearlist[pos].monthYear!!.size == 1){
                tv_status1.text = myearlist[pos].monthYear!![0].jidu
                tv_status1.visibility = View.VISIBLE
            }else {
                if (myearlist[pos].monthYear!!.size == 2){
                    tv_status1.text = myearlist[pos].monthYear!![0].jidu
                    tv_status1.visibility = View.VISIBLE
                    tv_status2.text = myearlist[pos].monthYear!![1].jidu
                    tv_status2.visibility = View.VISIBLE
                }else {
                    if (myearlist[pos].monthYear!!.size == 3){
                        tv_status1.text = myearlist[pos].monthYear!![0].jidu
                        tv_status1.visibility = View.VISIBLE
                        tv_status2.text = myearlist[pos].monthYear!![1].jidu
                        tv_status2.visibility = View.VISIBLE
                        tv_status3.text = myearlist[pos].monthYear!![2].jidu
                        tv_status3.visibility = View.VISIBLE
                    }else {
                        if (myearlist[pos].monthYear!!.size == 4){
                            tv_status1.text = myearlist[pos].monthYear!![0].jidu
                            tv_status1.visibility = View.VISIBLE
                            tv_status2.text = myearlist[pos].monthYear!![1].jidu
                            tv_status2.visibility = View.VISIBLE
                            tv_status3.text = myearlist[pos].monthYear!![2].jidu
                            tv_status3.visibility = View.VISIBLE
                            tv_status4.text = myearlist[pos].monthYear!![3].jidu
                            tv_status4.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Each tab k takes the k-th date of the selected year, clears the other tabs, selects
            // itself and reloads from page 0. The listeners are set again on every call, replacing
            // the previous ones.
            tv_status1.setOnClickListener {
                quarterTime = myearlist[persition].monthYear!![0].timeStr
                noselectJiduTitle()
                tv_status1.isSelected = true

                oneloadData()
            }
            tv_status2.setOnClickListener {
                quarterTime = myearlist[persition].monthYear!![1].timeStr
                noselectJiduTitle()
                tv_status2.isSelected = true

                oneloadData()
            }
            tv_status3.setOnClickListener {
                quarterTime = myearlist[persition].monthYear!![2].timeStr
                noselectJiduTitle()
                tv_status3.isSelected = true

                oneloadData()
            }
            tv_status4.setOnClickListener {
                quarterTime = myearlist[persition].monthYear!![3].timeStr
                noselectJiduTitle()
                tv_status4.isSelected = true

                oneloadData()
            }
        }


    }

    // Resets page as well as selection, so any quarter change restarts paging from the first page.
    fun noselectJiduTitle(){
        this.page = 0
        tv_status1.isSelected = false
        tv_status2.isSelected = false
        tv_status3.isSelected = false
        tv_status4.isSelected = false
    }
    // Mode "1" sends infoId, personName and the optional dateStr to naturalHolderDetail, with no
    // paging. Mode "2" sends infoId, pageIndex, a fixed pageSize of 15 and the optional
    // quarterTime to fundHolderDetailList. Other types send nothing.
    fun oneloadData(){
        if(type == "1"){
            val map = HashMap<String, String>()
            map["infoId"] = infoId.toString()
            map["personName"] = name.toString()
            if(quarterTime.length > 0){
                map["dateStr"] = quarterTime
            }
            mPresenter?.naturalHolderDetail(map)
        }else if (type == "2"){
            val map = HashMap<String, String>()
            map["infoId"] = infoId.toString()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            if(quarterTime.length > 0){
                map["quarterTime"] = quarterTime
            }
            mPresenter?.fundHolderDetailList(map)
        }

    }

    // Layout whose view ids back the synthetic properties such as tv_title, hlv_title and
    // tv_status1–4 used here.
    override fun getLayoutId(): Int {
        return R.layout.activity_people_sharehold_list
    }

    // Binds this activity to the presenter as the view, so the callbacks below receive the results
    // of its requests.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun loadData() {
    }

    // Groups date strings of the form "YYYY-MM…" by year, using characters 0–4 as the year and 5–7
    // as the month; months 03, 06, 09 and 12 map to quarter labels 1–4, and any other month leaves
    // the label empty. Trace for ["2023-12-31","2023-09-30","2022-12-31"]: the first item starts
    // the 2023 group [Q4]. The second is a seen year and is appended, giving [Q4,Q3]. The third
    // flushes 2023 to myearlist, starts 2022 [Q4] and, being last, adds it too. The result is
    // myearlist = [2023:[Q4,Q3], 2022:[Q4]] and year labels ["2023","2022"].
    override fun companyHoldFundTimeListSuccess(mlist: List<String>) {
        val mJidulist = arrayListOf<String>()
        // An empty list shows a "no data" toast and closes the screen.
        if (mlist.size > 0) {
            try {
                var nMonthYearbean: CompanyYearMonthBean? = null
                var firstItem = 0
                var nlist: ArrayList<MonthJiduBean>? = null
                for (item in mlist) {
                    val monthloab = MonthJiduBean("", "")
                    // A year already seen falls through to the append code below. Items are
                    // appended to the current group, so same-year dates are expected to be
                    // adjacent.
                    if (mJidulist.size > 0 && mJidulist.contains(item.subSequence(0, 4))) {

                    } else {
                        // Starting a new year first stores the group built so far; firstItem skips
                        // this for the very first item, when no group exists yet.
                        if (firstItem != 0) {
                            nMonthYearbean?.monthYear = nlist!!
                            myearlist.add(nMonthYearbean!!)
                        }
                        firstItem++
                        nMonthYearbean = CompanyYearMonthBean()
                        nlist = arrayListOf()

                        mJidulist.add(item.subSequence(0, 4).toString())

                        nMonthYearbean.year = item.subSequence(0, 4).toString()
                        if (item.subSequence(5, 7).toString() == "03") {
                            monthloab.jidu = "一季度"
                        } else if (item.subSequence(5, 7).toString() == "06") {
                            monthloab.jidu = "二季度"
                        } else if (item.subSequence(5, 7).toString() == "09") {
                            monthloab.jidu = "三季度"
                        } else if (item.subSequence(5, 7).toString() == "12") {
                            monthloab.jidu = "四季度"
                        }
                        monthloab.timeStr = item

                        nlist.add(monthloab)
                        // No later year will flush the final group, so it is stored here when this
                        // item equals the last element.
                        if (item == mlist[mlist.size - 1]) {
                            nMonthYearbean.monthYear = nlist
                            myearlist.add(nMonthYearbean)
                        }
                        // The item is already in the new group, so the shared append code below
                        // must be skipped.
                        continue
                    }

                    if (item.subSequence(5, 7).toString() == "03") {

                        monthloab.jidu = "一季度"
                    } else if (item.subSequence(5, 7).toString() == "06") {
                        monthloab.jidu = "二季度"
                    } else if (item.subSequence(5, 7).toString() == "09") {
                        monthloab.jidu = "三季度"
                    } else if (item.subSequence(5, 7).toString() == "12") {
                        monthloab.jidu = "四季度"
                    }
                    monthloab.timeStr = item
                    // Never empty here, because the first item of each year is always added when
                    // its group starts.
                    if (nlist!!.size > 0){
                        nlist!!.add(monthloab)
                    }
                    if (item == mlist[mlist.size - 1]) {
                        nMonthYearbean?.monthYear = nlist
                        myearlist.add(nMonthYearbean!!)
                    }
                }
                // The year strip gets one label per year in mJidulist, and the adapter highlights
                // index persition.
                val screenwidth = DisplayUtils.getScreenWidth(mContext!!)
                horizontalListViewAdapter = HorizontalListViewHoldFundAdapter(mContext, screenwidth, mJidulist, persition)
                hlv_title.adapter = horizontalListViewAdapter
                horizontalListViewAdapter!!.notifyDataSetChanged()
                // The initial selection is posted to run after the current message, once the strip
                // adapter is set. It selects the first date, shows the first year's tabs
                // (persition is still 0) and loads the data.
                Handler().post {
                    quarterTime = mlist[0]
                    JiduTabTitle(0)

                    oneloadData()
                }
                hlv_title.setSelection(0)


                // A year tap highlights that year, records it in persition, resets page, picks the
                // year's first quarter, rebuilds the tabs and reloads. Any exception inside is
                // caught and ignored.
                hlv_title.setOnItemClickListener { _, _, position, _ ->
                    try {
                        horizontalListViewAdapter!!.setPersition(position)

                        horizontalListViewAdapter!!.notifyDataSetChanged()
                        persition = position
                        page = 0
                        quarterTime = myearlist[persition].monthYear!![0].timeStr
                        JiduTabTitle(persition)
                        oneloadData()
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            ToastUtils.showShort("暂无数据")
            finish()
        }

    }

    // Same year grouping as the fund version, except that each element is a map whose "dataDate"
    // value is cast to String. A null list counts as empty, and a cast or substring failure is
    // caught by the outer try.
    override fun niusanHoldingStockTimeListSuccess(mlist: List<Map<Any, Any>>?) {
        LogUtil.d("牛散持仓 时间列表 -" + mlist)
        val mJidulist = ArrayList<String>()
        if (mlist != null && mlist.size > 0) {

            try {
                var nMonthYearbean: CompanyYearMonthBean? = null
                var firstItem = 0
                //拆分年
                var nlist: ArrayList<MonthJiduBean>? = null
                for (item in mlist) {
                    val monthloab = MonthJiduBean("", "")
                    val itemStr = item["dataDate"] as String
                    if (mJidulist.size > 0 && mJidulist.contains(itemStr.subSequence(0, 4))) {

                    } else {
                        if (firstItem != 0) {
                            nMonthYearbean?.monthYear = nlist!!
                            myearlist.add(nMonthYearbean!!)
                        }
                        firstItem++
                        nMonthYearbean = CompanyYearMonthBean()
                        nlist = arrayListOf()

                        mJidulist.add(itemStr.subSequence(0, 4).toString())

                        nMonthYearbean.year = itemStr.subSequence(0, 4).toString()
                        if (itemStr.subSequence(5, 7).toString() == "03") {
                            monthloab.jidu = "一季度"
                        } else if (itemStr.subSequence(5, 7).toString() == "06") {
                            monthloab.jidu = "二季度"
                        } else if (itemStr.subSequence(5, 7).toString() == "09") {
                            monthloab.jidu = "三季度"
                        } else if (itemStr.subSequence(5, 7).toString() == "12") {
                            monthloab.jidu = "四季度"
                        }
                        monthloab.timeStr = itemStr

                        nlist.add(monthloab)
                        // This compares the whole map with the last element to detect the final
                        // item, which has to be stored because no later year would flush it.
                        if (item == mlist[mlist.size - 1]) {
                            nMonthYearbean.monthYear = nlist
                            myearlist.add(nMonthYearbean)
                        }
                        continue
                    }

                    if (itemStr.subSequence(5, 7).toString() == "03") {

                        monthloab.jidu = "一季度"
                    } else if (itemStr.subSequence(5, 7).toString() == "06") {
                        monthloab.jidu = "二季度"
                    } else if (itemStr.subSequence(5, 7).toString() == "09") {
                        monthloab.jidu = "三季度"
                    } else if (itemStr.subSequence(5, 7).toString() == "12") {
                        monthloab.jidu = "四季度"
                    }
                    monthloab.timeStr = itemStr
                    if (nlist!!.size > 0){
                        nlist!!.add(monthloab)
                    }
                    if (item == mlist[mlist.size - 1]) {
                        nMonthYearbean?.monthYear = nlist
                        myearlist.add(nMonthYearbean!!)
                    }
                }

                val screenwidth = DisplayUtils.getScreenWidth(mContext!!)
                horizontalListViewAdapter = HorizontalListViewHoldFundAdapter(mContext, screenwidth, mJidulist, persition)
                hlv_title.adapter = horizontalListViewAdapter

                horizontalListViewAdapter!!.notifyDataSetChanged()
                Handler().post {
                    // The initial date is read from the first map's "dataDate", the same key used
                    // for grouping.
                    quarterTime = mlist[0]["dataDate"] as String
                    JiduTabTitle(0)

                    oneloadData()
                }
                hlv_title.setSelection(0)



                hlv_title.setOnItemClickListener { _, _, position, _ ->
                    try {
                        horizontalListViewAdapter!!.setPersition(position)

                        horizontalListViewAdapter!!.notifyDataSetChanged()
                        persition = position
                        page = 0
                        quarterTime = myearlist[persition].monthYear!![0].timeStr
                        JiduTabTitle(persition)

                        oneloadData()
                    } catch (e: Exception) {
                        e.toString()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else {
            ToastUtils.showShort("暂无数据")
            finish()
        }

    }


    // Stock details come without paging, so "see more" is always hidden. Page 0 replaces the list,
    // or shows the empty view when the result is null or empty; later pages only append non-empty
    // results.
    override fun naturalHolderDetailSuccess(detail: List<NiuSanHolderListBean>?) {
        try {
            tv_seemore.visibility = View.GONE

            if(page == 0){
                if (detail != null && detail.size > 0) {
                    niuSanHoldingStockAdapter.setList(detail)
                    ll_content.visibility = View.VISIBLE
                    ll_nodate.visibility = View.GONE
                }else{
                    ll_content.visibility = View.GONE
                    ll_nodate.visibility = View.VISIBLE
                }
            } else{
                if (detail != null && detail.size > 0 ) {
                    niuSanHoldingStockAdapter.addData(detail)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun managerPublicFundCompanySuccess(detail: List<MangerPublicFundCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun managerPublicFundListSuccess(detail: ManagerFundInfo?) {
        TODO("Not yet implemented")
    }

    // The first page replaces the list and shows "see more", or switches to the empty view when
    // there are no rows. Later pages append and keep "see more" visible; only an empty or null
    // page hides it. A page shorter than 15 rows therefore still offers "see more" until a request
    // comes back empty.
    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean) {
        try{
            val list = detail.list
            if(page == 0){
                if (list != null && list.size > 0) {
                    mshareholdAdapter.setList(list)
                    ll_content.visibility = View.VISIBLE
                    tv_seemore.visibility = View.VISIBLE
                    ll_nodate.visibility = View.GONE
                }else{
                    tv_seemore.visibility = View.GONE
                    ll_content.visibility = View.GONE
                    ll_nodate.visibility = View.VISIBLE
                }
            } else{
                if (list != null && list.size > 0 ) {
                    mshareholdAdapter.addData(list)
                    if(list.size > 0){
                        tv_seemore.visibility = View.VISIBLE
                    }else{
                        tv_seemore.visibility = View.GONE
                    }
                }else{
                    tv_seemore.visibility = View.GONE
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun sentenceShareSuccess(bean: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun attentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun peopleKinshipListSuccess(bean: PeopleRealtionItemBean?) {
    }

    override fun isAttentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {
        TODO("Not yet implemented")
    }

    override fun personalRelationCompanySuccess(detail: PersonalRelationCompanyBean?) {
        TODO("Not yet implemented")
    }

    override fun personJobCompanySuccess(detail: PersonalRelationCompanyListBean?, s: String?) {
        TODO("Not yet implemented")
    }

    override fun persionSentenceListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }
}
