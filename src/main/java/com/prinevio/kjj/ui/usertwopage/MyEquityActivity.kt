/*
 * Lists the user's rights in a RecyclerView, using MainMePresenter and its shared MainMeContract
 * view. Of that contract, this screen uses only the myIssueList request and its myIssueListSuccess
 * reply. loadData starts the request, and the reply keeps only the items marked buy or isExpire.
 * It adds them to mlist and hands the list to MyEquityAdapter. Tapping a bought item opens another
 * page according to its rightsId.
 */
package com.prinevio.kjj.ui.usertwopage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.LoginUserInfoBean
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.MainMeContract
import com.prinevio.kjj.ui.main.presenter.MainMePresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.usertwopage.adapter.MyEquityAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

class MyEquityActivity : BaseKotlinActivity<MainMePresenter>(), MainMeContract.View {

    /**
     * The adapter is created on its first use in initView and needs activity to be non-null at
     * that point.
     */
    private val mAdapter:MyEquityAdapter by lazy { MyEquityAdapter(activity!!) }

    /**
     * Items are appended here and the list is never cleared. Each reply therefore adds to whatever
     * earlier replies added.
     */
    var mlist:ArrayList<MineIssueBean>?= ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_equity
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        // This screen sets its title by hand on tv_title and wires iv_back to finish().
        findViewById<TextView>(R.id.tv_title).text = "我的权益" //标题

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }


        findViewById<RecyclerView>(R.id.rv_ordinarylist).adapter = mAdapter
        // Only rights with buy set open a page. rightsId 2 or 10 goes to MainActivity and posts
        // event (JUMP_HOME_PAGE, 2). Id 3 opens the abnormal list and 4 opens the AI notice list. Any other id
        // does nothing.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val item = mAdapter.getItem(i)
            if (item.buy) {
                if (item.rightsId == 2 || item.rightsId==10) {
                    startActivity(Intent(mAdapter.mContext, MainActivity::class.java))
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, 2))
                } else if (item.rightsId == 3) {
                    var intent = Intent(mAdapter.mContext, AbnormalAllListActivity::class.java)
                    mActivity.startActivity(intent)
                } else if (item.rightsId == 4) {
                    var intent = Intent(mAdapter.mContext, AINoticeListActivity::class.java)
                    mActivity.startActivity(intent)
                }
            }
        }
    }

    override fun loadData() {
        // The reply arrives in myIssueListSuccess.
        mPresenter?.myIssueList()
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

    override fun successUserInfo(userBean: LoginUserInfoBean) {
        TODO("Not yet implemented")
    }

    override fun dataUnReadMessageNum(value: Int) {
        TODO("Not yet implemented")
    }

    override fun successVersionCheck(checkBean: VersionCheckBean) {
        TODO("Not yet implemented")
    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun mineServiceQrcodeUrlSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun memberPointInfoSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun dailyFreshNunSuccess(userBean: DailyNumBean) {
        TODO("Not yet implemented")
    }

    override fun successConcernTotalUpdate(value: Int) {
        TODO("Not yet implemented")
    }


    override fun myIssueListSuccess(bean: MineIssueAllBean) {
        // With an empty rightList, nothing is changed and the adapter keeps its current contents.
        if(bean.rightList.isNotEmpty()){
            if(bean.rightList.size>0){
                for (issue in bean.rightList){
                    // An item is kept if it is bought or expired. For example, buy=false with
                    // isExpire=true is kept, while buy=false with isExpire=false is skipped.
                    if(issue.buy||issue.isExpire)
                    mlist?.add(issue)
                }
                // The whole accumulated mlist is passed to the adapter, not just this reply's
                // items.
                mAdapter.setList(mlist)
            }else{
                findViewById<RecyclerView>(R.id.rv_ordinarylist).visibility = View.GONE
            }
        }
    }

    override fun outLoginSuccess(str: String) {

    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean) {

    }
}
