package com.prinevio.kjj.ui.main.fragment

import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.widget.textview.TextBannerView
import com.github.mikephil.charting.components.YAxis
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.DateUtil
import org.jetbrains.anko.textColor

class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View,
    View.OnClickListener, ShareCompleteListener, StrPositionOnClickListener, SentencePositionOnClickListener {

    var first_Ad = false

    var isFirstCome = false

    lateinit var leftAxis: YAxis

    var listener: StrPositionOnClickListener? = null

    lateinit var mAnimation: Animation

    var max1 = 0.0

    var max2 = 0.0

    var min1 = 0.0

    var min2 = 0.0

    lateinit var rightAxis: YAxis

    var sentencelistener: SentencePositionOnClickListener? = null

    /**
     * Tracks a refresh started from this fragment.
     */
    var isRefreshingLocal = false

    var plateType = 0

    var manyBuy = false

    var infoType = 0


    /**
     * Separate from isFirstCome, which gates the one-time work in onSupportVisible.
     */
    var isFirsttime = false


    var starlist: ArrayList<String> = ArrayList()

    var companylist: ArrayList<String> = ArrayList()

    var zibenlist: ArrayList<String> = ArrayList()

    var sentencelist: ArrayList<String> = ArrayList()

    var fundlist: ArrayList<String> = ArrayList()


    override fun onPause() {
        Log.d("HomeFragment/", "每次都执行 onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.d("HomeFragment/", "每次都执行 onResume")
        super.onResume()

    }


    override fun onSupportInvisible() {
        // 当Fragment完全不可见时才执行的代码
        super.onSupportInvisible()
        // The !! throws if the fragment's view is already gone when it becomes invisible.
        view?.findViewById<TextBannerView>(R.id.banner_search1)!!.stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_search).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_people).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_company).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_fund).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_ziben).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_sentence).stopViewAnimator()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // 当Fragment完全可见时执行的代码
        headView.findViewById<TextBannerView>(R.id.banner_search).stopViewAnimator()
        view?.findViewById<TextBannerView>(R.id.banner_search1)!!.startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_people).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_company).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_fund).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_ziben).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_sentence).startViewAnimator()

        mPresenter?.myIssueList()

        // A logged-out user never has a server count, so the flag is cleared and the dot is
        // redrawn locally. Otherwise the presenter fetches the daily count.
        if (!UserConstans.isLogin()) {
            manyBuy = false
            freshRedDot()
        } else {
            mPresenter?.dailyFreshNun()
        }

        freshHeadView()

        // isFirstCome is set only here, so tracking and the announcement request run once per
        // fragment instance, not on every return to view.
        if (!isFirstCome) {

            homeMoveTrack()
            val map = HashMap<String,Any>()
            map["dateTime"] = DateUtil.getTime()
            mPresenter?.homeAnnouncementNew()
            isFirstCome = true
        }


    }


    fun saveFile() {
        // isExternalStorageLegacy exists only from API 29, so the version check must come first.
        // On older releases this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                // 应用以兼容模式运行
                LogUtil.d("应用以兼容模式运行")
            } else {
                // 应用以分区存储特性运行
                LogUtil.d("应用以分区存储特性运行")
            }
        }

    }


    // 热门公司
    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {
        // Any exception while building the pages is printed and swallowed, so the banners keep
        // their earlier content.
        try {
            if (mlist != null && mlist.size > 0) {
                var bannerList = ArrayList<View>()
                val datas = ArrayList<String>()
                for (item in mlist) {
                    datas.add(item.stockName)
                }
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(datas)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(datas)
                // companylist is replaced by the new list, while the other lists below are cleared
                // and refilled in place.
                companylist = datas
                // Pages are counted in groups of three items. When fewer than three items arrive,
                // the quotient is 0 and no page is added for the remainder.
                val length: Int = if (mlist.size / 3 == 0) {
                    mlist.size / 3
                } else {
                    mlist.size / 3 + 1
                }
                // The range 0..length is inclusive, so length + 1 pages are inflated. For 7 items,
                // length is 7 / 3 + 1 = 3 and four pages are built; for 2 items, length is 0 and
                // one page is built.
                for (j in 0..length) {
                    // Passing the banner as parent with attachToRoot false gives the view that
                    // parent's layout params without adding it. The banner adds the pages itself
                    // through setDatas.
                    var bannerView: View = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.banner_home_hot_company,
                            headView.findViewById<TextBannerView>(R.id.banner_company),
                            false
                        )

                    // Each page holds up to three entries, and a slot is filled only when its item
                    // exists. With 7 items, page 2 fills only slot 1 (index 6), and any later page
                    // keeps the layout's default text.
                    if (j * 3 + 1 <= mlist.size) {
                        bannerView.findViewById<TextView>(R.id.tv_company1)
                            .setText(mlist.get(j * 3 + 0).stockName)
                        bannerView.findViewById<TextView>(R.id.tv_code1)
                            .setText(mlist.get(j * 3 + 0).stockCode)
                        bannerView.findViewById<LinearLayout>(R.id.ll_company1)
                            .setOnClickListener {
                            }

                    }

                    if (j * 3 + 2 <= mlist.size) {
                        bannerView.findViewById<TextView>(R.id.tv_company2)
                            .setText(mlist.get(j * 3 + 1).stockName)
                        bannerView.findViewById<TextView>(R.id.tv_code2)
                            .setText(mlist.get(j * 3 + 1).stockCode)
                        bannerView.findViewById<LinearLayout>(R.id.ll_company2).setOnClickListener {
                        }
                    }
                    if (j * 3 + 3 <= mlist.size) {
                        bannerView.findViewById<TextView>(R.id.tv_company3)
                            .setText(mlist.get(j * 3 + 2).stockName)
                        bannerView.findViewById<TextView>(R.id.tv_code3)
                            .setText(mlist.get(j * 3 + 2).stockCode)
                        bannerView.findViewById<LinearLayout>(R.id.ll_company3).setOnClickListener {
                        }
                    }
                    bannerList.add(bannerView)
                }

                headView.findViewById<TextBannerView>(R.id.banner_company)
                    .setDatas(length, bannerList)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 热门基金
    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>) {
        try {

            val bannerList = ArrayList<View>()

            // An empty list leaves the banner and fundlist untouched, so stale entries stay
            // visible.
            if (mlist.size > 0) {
                if (mlist.size > 5) {
                    mlist.subList(0, 5)
                }
                var datas = ArrayList<String>()
                for (item in mlist) {
                    datas.add(item.fundName)
                }

                // Clearing and refilling keeps the same fundlist instance, so holders of that
                // reference see the new names.
                fundlist.clear()

                fundlist.addAll(datas)

                var length = mlist.size


                // After the size check above, length is always positive here, so this test never
                // skips the loop.
                if (length > 0) {
                    for (j in 0..<length) {
                        val bannerView: View = LayoutInflater.from(mContext)
                            .inflate(
                                R.layout.banner_home_hot_fund,
                                headView.findViewById<TextBannerView>(R.id.banner_fund),
                                false
                            )
                        bannerView.findViewById<TextView>(R.id.tv_fundname)
                            .setText(mlist.get(j).fundName)
                        bannerView.findViewById<TextView>(R.id.tv_fundrate)
                            .setText(mlist.get(j).ratioMonthOne)
                        // Any "-" anywhere in ratioMonthOne marks the rate green; everything else,
                        // including an empty string, is shown red.
                        if (mlist.get(j).ratioMonthOne.contains("-")) {
                            bannerView.findViewById<TextView>(R.id.tv_fundrate).textColor =
                                ContextCompat.getColor(
                                    mActivity,
                                    R.color.green_00A200
                                )
                        } else {
                            bannerView.findViewById<TextView>(R.id.tv_fundrate).textColor =
                                ContextCompat.getColor(
                                    mActivity,
                                    R.color.red_FA2820
                                )
                        }
                        bannerList.add(bannerView)
                        bannerView.findViewById<LinearLayout>(R.id.ll_funditem)
                            .setOnClickListener {
                                // The listener keeps the list and index j and reads mlist when
                                // tapped, so changes made to that list afterwards change which
                                // manager opens.
                                gotoFundfanagerPage(mlist.get(j).managerId)
                            }
                    }
                }
                headView.findViewById<TextBannerView>(R.id.banner_fund)
                    .setDatas(length, bannerList)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 热门企业家
    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>) {
        try {

            if (mlist.size > 0) {
                val bannerList = ArrayList<View>()
                if (mlist.size > 5) {
                    mlist.subList(0, 5)
                }
                var datas = ArrayList<String>()
                for (item in mlist) {
                    datas.add(item.persionName)
                }

                starlist.clear()

                starlist.addAll(datas)

                var length = mlist.size

                if (length > 0) {
                    for (j in 0..<length) {
                        val bannerView: View = LayoutInflater.from(mContext)
                            .inflate(
                                R.layout.banner_home_hot_boss,
                                headView.findViewById<TextBannerView>(R.id.banner_people),
                                false
                            )
                        bannerView.findViewById<TextView>(R.id.tv_name)
                            .setText(mlist.get(j).persionName)
                        bannerView.findViewById<TextView>(R.id.tv_company)
                            .setText(mlist.get(j).companyName)
                        bannerView.findViewById<LinearLayout>(R.id.ll_item).setOnClickListener {

                            gotoCompanyPersionPage(mlist.get(j).persionId)
                        }
                        bannerList.add(bannerView)
                    }
                }
                headView.findViewById<TextBannerView>(R.id.banner_people)
                    .setDatas(length, bannerList)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 热门资本
    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {


        // This method has no try/catch, so an exception while inflating or binding reaches the
        // caller.
        if (mlist != null && mlist.size > 0) {
            val bannerList = ArrayList<View>()
            if (mlist.size > 5) {
                mlist.subList(0, 5)
            }
            var datas = ArrayList<String>()
            for (item in mlist) {
                datas.add(item.companyName)
            }

            zibenlist.clear()

            zibenlist.addAll(datas)

            var length = mlist.size


            if (length > 0) {
                for (j in 0..<length) {
                    val bannerView: View = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.banner_home_hot_ziben,
                            headView.findViewById<TextBannerView>(R.id.banner_ziben),
                            false
                        )
                    bannerView.findViewById<TextView>(R.id.tv_zibenname)
                        .setText(mlist.get(j).companyName)
                    bannerList.add(bannerView)
                    bannerView.findViewById<LinearLayout>(R.id.ll_zibenitem).setOnClickListener {

                        // investType chooses the destination page for the same companyId. Types
                        // outside 0 to 3 open the platform page using the tapped view's context.
                        when (mlist.get(j).investType) {
                            0 -> {
                                gotoCompanyDetails(mlist.get(j).companyId)
                            }

                            1 -> {
                                gotoCompanyPersionPage(mlist.get(j).companyId)
                            }

                            2 -> {
                                // 理财经理
                                gotoProductfanagerPage(mlist.get(j).companyId)
                            }

                            3 -> {
                                //风投
                                gotoSubCompanyPage(mlist.get(j).companyId)
                            }

                            else -> gotoPlatformDetails(it.context, mlist.get(j).companyId)
                        }


                    }
                }
            }

            headView.findViewById<TextBannerView>(R.id.banner_ziben)
                .setDatas(length, bannerList)

        }
    }

    // 热门观点
    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {


        if (mlist != null && mlist.size > 0) {
            val bannerList = ArrayList<View>()
            if (mlist.size > 5) {
                mlist.subList(0, 5)
            }
            var datas = ArrayList<String>()
            for (item in mlist) {
                // Name and sentence are joined with no separator, and the same joined text is
                // shown in each page below.
                datas.add(item.infoName + item.sentence)
            }


            sentencelist.clear()

            sentencelist.addAll(datas)

            var length = mlist.size


            if (length > 0) {
                for (j in 0..<length) {
                    val bannerView: View = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.banner_home_hot_ziben,
                            headView.findViewById<TextBannerView>(R.id.banner_sentence),
                            false
                        )
                    bannerView.findViewById<TextView>(R.id.tv_zibenname)
                        .setText(mlist.get(j).infoName + mlist.get(j).sentence)
                    bannerList.add(bannerView)
                    bannerView.findViewById<LinearLayout>(R.id.ll_zibenitem).setOnClickListener {
                        // infoType chooses the destination page for infoId. Only 0, 1, 6 and 7 are
                        // mapped, and every other type opens the platform page.
                        when (mlist.get(j).infoType) {
                            0 -> {
                                gotoCompanyDetails(mlist.get(j).infoId)
                            }

                            1 -> {
                                gotoCompanyPersionPage(mlist.get(j).infoId)
                            }

                            6 -> {
                                gotoFundfanagerPage(mlist.get(j).infoId)
                            }

                            7 -> {
                                gotoProductfanagerPage(mlist.get(j).infoId)
                            }

                            else -> gotoPlatformDetails(mContext, mlist.get(j).infoId)
                        }
                    }

                }
            }

            headView.findViewById<TextBannerView>(R.id.banner_sentence)
                .setDatas(length, bannerList)

        }
    }

    /**
     * Holds the sentence chosen for sharing until sentenceShareSuccess delivers its detail.
     */
    var onesharebean: CompanyDetailSentenceBean? = null

    /**
     * A null detail is ignored, and no share image is produced.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        if (mlist != null) {
            productionShareBitMap1(mlist)
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Nothing is drawn unless onesharebean was set before this callback arrives.
        if (onesharebean != null) {
            productionShareBitMap(onesharebean!!, detail)
        }

    }

}
