package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.Adsense
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.home.FriendsCircleListActivity
import com.prinevio.kjj.ui.home.HomeNewsLettersListActivity
import com.prinevio.kjj.ui.home.HomeYiTrackerAllListActivity
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.HomeFriendsCircleAdapter
import com.prinevio.kjj.ui.main.adapter.HomeTodayRecommendHotAdapter
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.jumpUrl
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openWebUrl
import org.jetbrains.anko.internals.AnkoInternals

class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View,
    View.OnClickListener, ShareCompleteListener, StrPositionOnClickListener,
    SentencePositionOnClickListener {


    private var newStatus = "0"
    private var sharePosition = 0
    private var isShowJiujing = 0
    private var isShowSentence = 0

    var adPopWindow: CustomPopWindow? = null

    private fun onAdPopWindowCloseClick(self: HomeFragment, it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }

        // Dismiss only a popup that exists and is showing, so a tap after it has closed does
        // nothing.
        if (self.adPopWindow != null && self.adPopWindow!!.isShowing) {
            self.adPopWindow!!.dissmiss()
        }
    }

    private fun onAdPopWindowDetailClick(self: HomeFragment,adBean: AdBeanner,it: View) {

        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // Navigate first, then close the popup.
        self.jumpAdDetailPage(adBean)
        if (self.adPopWindow != null && self.adPopWindow!!.isShowing) {
            self.adPopWindow!!.dissmiss()
        }
    }


    private fun initTag(layout: LinearLayout,mlist:List<String>) {

            // Clearing first makes a repeated call replace the tags instead of appending to them.
            // An empty list leaves the layout empty.
            layout.removeAllViews()
            for (item in mlist){
                // The tag is inflated without a parent, so the layout_ attributes on its root are
                // not applied when it is added.
                val view: View = LayoutInflater.from(context).inflate(R.layout.add_view_newsletter_tag,null)
               val text: TextView = view.findViewById(R.id.text_tag)
                text.text = item
                view.setOnClickListener { onTagClick(it) }
                layout.addView(view)
            }


    }

    private fun onTagClick(it : View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
    }

    private fun onAbnormalItemChildClick(self: HomeFragment, this_: HomeTodayRecommendHotAdapter, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_share -> {
                // isDelayInFo throttles sharing so a repeated tap does not start a second share.
                if (DeviceUtils.isDelayInFo()) {
                    return
                }
                // The item at i must have a dataItemObjBean; the !! throws otherwise.
                var b = self.abnormalAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic
                // Recorded before sharing, so sharePosition always holds the index of the most
                // recently shared item.
                self.sharePosition = i
                self.setOnesharebean(data)
                self.shareContent(data)
            }

            R.id.iv_monitor -> {
                //点击监控
                var b = self.abnormalAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic

                // The monitor request is sent only from the callback given to needLoginJump, never
                // directly from this click.
                needLoginJump(this_.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(this_.mContext, data.esId.toString(), 1)
                    }
                })
            }
            else -> {
            }
        }
    }


    private fun onAiItemChildClick(self: HomeFragment, this_: HomeTodayRecommendHotAdapter, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_share -> {
                if (DeviceUtils.isDelayInFo()) {
                    return
                }
                // Same flow as the abnormal list, but it indexes aiAdapter, so i must be a
                // position in that adapter.
                var b = self.aiAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic
                self.sharePosition = i
                self.setOnesharebean(data)
                self.shareContent(data)
            }

            R.id.iv_monitor -> {
                //点击监控
                var b = self.aiAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic

                needLoginJump(this_.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(this_.mContext, data.esId.toString(), 1)
                    }
                })
            }
            else -> {
            }
        }
    }

    private fun onLetterItemChildClick(self: HomeFragment,adapter: BaseQuickAdapter<*, *>,view: View,i: Int) {
        // The item is read before the view id is checked, so i must be in range for any child
        // click. This handler has no repeat-tap guard.
        val data = self.letterAdapter.getData()[i]
        when (view.id) {
            R.id.iv_share -> {
                self.newsShareSuccess(data)
            }
            else -> {
            }
        }
    }


    private fun onNewStatusAllClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // newStatus is set before homeMoveTrack is called, so that call runs with "0" here and "1"
        // in the handler below.
        self.newStatus = "0"
        self.homeMoveTrack()
    }

    private fun onNewStatusOtherClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        self.newStatus = "1"
        self.homeMoveTrack()
    }

    private fun onNewsLettersMoreClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(self.mActivity, HomeNewsLettersListActivity::class.java)
        self.mActivity.startActivity(intent)
    }


    private fun onZhiItemChildClick(self: HomeFragment,adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_share -> {
                if (DeviceUtils.isDelayInFo()) {
                    return
                }
                self.sharePosition = i
                // homeSentence must be non-null for a shareable row; the !! throws otherwise.
                val data = self.zhiAdapter.data[i].homeSentence
                self.setOnesharebean(data!!)
                self.shareContent(data)
            }
            else -> {
            }
        }
    }

    private lateinit var titleImg1: String
    private lateinit var titleImg2: String
    private lateinit var titleImg3: String

    private lateinit var blackTitleImg1: String
    private lateinit var blackTitleImg2: String
    private lateinit var blackTitleImg3: String



    private fun onNewsLettersHeaderClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(self.mActivity, HomeNewsLettersListActivity::class.java)
        self.mActivity.startActivity(intent)
    }

    private fun onFriendsMoreClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(self.mActivity, FriendsCircleListActivity::class.java)
        self.mActivity.startActivity(intent)
    }

    private fun onNewsRefreshClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // The icon is looked up in headView on each click. Only its animation starts here.
        val ivNewsRefresh =
            self.headView.findViewById<ImageView>(R.id.iv_news_refresh)
        ivNewsRefresh.startAnimation(self.mAnimation)
    }

    private fun onYiTrackerMoreClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // The tracker list opens only through needLoginJump's callback.
        needLoginJump(self.mContext!!, object : NeedLoginListener {
            override fun callBack() {
                self.startActivity(HomeYiTrackerAllListActivity::class.java)
            }
        })
    }

    /**
     * This scans every control entry. If two entries share an id, the later one overwrites the
     * fields set by the earlier one.
     */
    private fun isShowControl() {
        if (MainActivity.allControlbean != null && MainActivity.allControlbean.size > 0) {
            val size = MainActivity.allControlbean.size
            for (i in 0 until size) {
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1010) {
                    val state = MainActivity.allControlbean[i].state
                    // This only ever hides the search bar. Any other state leaves its visibility
                    // as it was.
                    if (state != null && state.toInt() == 1) {//1隐藏
                        view!!.findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
                    }
                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1020) {
                    // The lateinit title image fields are assigned only when their control id is
                    // present. Reading one whose id never appeared throws
                    // UninitializedPropertyAccessException.
                    titleImg1 = MainActivity.allControlbean[i].titleImg
                    blackTitleImg1 = MainActivity.allControlbean[i].titleBlackImg

                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1030) {
                    isShowJiujing = MainActivity.allControlbean[i].state.toInt()

                    titleImg2 = MainActivity.allControlbean[i].titleImg
                    blackTitleImg2 = MainActivity.allControlbean[i].titleBlackImg
                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1040) {
                    isShowSentence = MainActivity.allControlbean[i].state.toInt()

                    titleImg3 = MainActivity.allControlbean[i].titleImg
                    blackTitleImg3 = MainActivity.allControlbean[i].titleBlackImg
                }
            }
            // This is checked after the loop, so it uses the last matching 1040 state. A missing
            // 1040 entry leaves it at 0, and the section stays visible.
            if (isShowSentence == 1) {//1是隐藏
                headView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.GONE
            }


        }
    }



    private fun onYidongClick(self: HomeFragment,it: View) {
        self.jumpYidong()
    }

    private fun jumpYidong() {
        var productDescUrl = ""
        var isBuy = false
        // the last entry with rightsId 3 wins
        for (mineIssueBean in MainActivity.mineIssueBeans) {
            if (mineIssueBean.rightsId == 3) {//异动追踪器
                productDescUrl = mineIssueBean.jumpOnlyCode
                isBuy = mineIssueBean.buy
            }
        }
        // The list opens only for a logged-in user who has bought the tracker. If no entry has
        // rightsId 3, isBuy stays false, so the description page is opened instead.
        if (UserConstans.isLogin() && isBuy) {
            startActivity(Intent(mContext, AbnormalAllListActivity::class.java))
        } else {
            openWebUrl(mActivity, productDescUrl, false, false)
        }
    }



    private fun jumpAdDetailPage(adBean: AdBeanner) {
        val data: Adsense = adBean.adsense
        Log.e("adbean.url",data.url)
        // A URL containing "kanjiujing:" is an app link. One that also contains "openkanjiujing"
        // is routed inside the app, and only for a logged-in user; otherwise it is handed to the
        // system as an ACTION_VIEW intent.
        if (data.url.contains("kanjiujing:")) {
            if (data.url.contains("openkanjiujing")) {//app跳转app
                // A fast repeat tap is ignored here, and so is the login redirect that would
                // follow it.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (UserConstans.isLogin()) {
                        jumpUrl(mActivity, data.url)
                    } else {//去登录
                        AnkoInternals.internalStartActivity(mActivity, LoginActivity::class.java, arrayOf())
                    }
                }
            } else {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val uri = Uri.parse(data.url)
                intent.data = uri
                mActivity.startActivity(intent)
            }
        } else {//H5
            // Any other URL opens in CommonWebActivity. An empty URL opens nothing.
            if (!TextUtils.isEmpty(data.url)) {
                val intents = Intent(context, CommonWebActivity::class.java)
                intents.putExtra("url", data.url)
                // Only navigationState 0 shows the web page header; every other value hides it.
                if (data.navigationState == 0) {
                    intents.putExtra("isShowHead", true)
                } else {
                    intents.putExtra("isShowHead", false)
                }
                intents.putExtra("title", data.navigationText)
                mActivity.startActivity(intents)
            }
        }
    }

    private fun onAiClick(self: HomeFragment,it: View) {
       self. JumpAi()
    }
    private fun onMyMonitorClick(self: HomeFragment,it: View) {
        needLoginJump(self.mContext!!, object : NeedLoginListener {
            override fun callBack() {
                self.startActivity(MyMonitorActivity::class.java)
            }
        })
    }
    private fun onMyMonitorHeaderClick(self: HomeFragment,it: View) {
        needLoginJump(self.mContext!!, object : NeedLoginListener {
            override fun callBack() {
                self.startActivity(MyMonitorActivity::class.java)
            }
        })
    }

    private fun onLimitedFreeClick(self: HomeFragment, it: View) {
        jumpWebUrl(self.mContext!!, "https://www.finance-app.example/app/003/LimitedFree.html?", true)
    }

    private fun onSentenceTypeClick(self: HomeFragment,it: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val bundle = Bundle()
            bundle.putInt("type", 0)
            self.startActivity(SentenceTypeSelectListActivity::class.java,bundle)
        }
    }
    private fun onFriendsItemChildClick(self: HomeFragment,this_: HomeFriendsCircleAdapter,adapter: BaseQuickAdapter<*, *>,view: View,i: Int) {
        // The item is fetched before the view id is checked, so i must be a valid index in
        // friendsAdapter.
        val data = self.friendsAdapter.getData()[i]
        when (view.id) {
            R.id.iv_monitor -> {
                needLoginJump(this_.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(this_.mContext, data.esId.toString(), 1)
                    }
                })
            }
            else -> {
            }
        }
    }

}
