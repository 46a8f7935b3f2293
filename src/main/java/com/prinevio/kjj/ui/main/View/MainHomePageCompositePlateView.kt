/*
 * Builds a horizontal home-page strip whose bottomContainer receives optional cards. Each card is
 * inflated at most once and sized to half the screen width minus 20 dp. addMoudleWithBeans is the
 * entry point: it stores the beans, adds the mini banner card, and adds the long-hu list card for
 * a bean with id 1034. reloadHotPlateData and reloadMiniBannerListData push data only into cards
 * that already exist; called earlier, they change nothing. Taps on the hot plate and long-hu cards
 * open web pages through jumpWebUrl.
 */
package com.prinevio.kjj.ui.main.View

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.kline.bean.XNewsBanner
import com.prinevio.kjj.ui.main.adapter.HomePageLongHuBangListAdapter
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.ScreenUtil
import com.stx.xhb.xbanner.XBanner

class MainHomePageCompositePlateView : LinearLayout {
    /**
     * Only the single-argument constructor is declared, so this view is built in code; XML
     * inflation needs a constructor that takes an AttributeSet.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Each card field stays null until its add method inflates the card. The null check there
     * keeps a card from being added to the container twice.
     */
    var miniBannerView: View? = null
    var hotPlateView: View? = null
    var longhuListView: View? = null
    private val longHuBangYZListAdapter: HomePageLongHuBangListAdapter by lazy {
        HomePageLongHuBangListAdapter(context)
    }
    private val longhubangYYBListAdapter: HomePageLongHuBangListAdapter by lazy {
        HomePageLongHuBangListAdapter(context)
    }
    var moudleBeans: List<MainControlBean> = mutableListOf()
    /**
     * Filled by addHotPlateView in the order big, 1, 2. reloadHotPlateData maps data index 0, 1, 2
     * onto these entries in that order.
     */
    var redList: MutableList<HomePageHotPlateItemView> = mutableListOf()
    var greenList: MutableList<HomePageHotPlateItemView> = mutableListOf()

    private fun init(context: Context) {
        orientation = HORIZONTAL
        // Passing this as root attaches the layout, which supplies the bottomContainer that every
        // add method looks up.
        inflate(context, R.layout.homepage_compositeplate_view, this)
    }

    private fun addHotPlateView() {
        if (null == hotPlateView) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.homepage_hotplate_view, findViewById<LinearLayout>(R.id.bottomContainer), false
            )
            hotPlateView = view
            val layoutParams = view.layoutParams
            // The example here is a screen 1080 px wide at density 3. That gives (1080 - 60) / 2 =
            // 510 px. The dp offset is truncated to Int before it is subtracted.
            layoutParams.width =
                (ScreenUtil.getWidth(context) - (ScreenUtil.getDensity(context) * 20).toInt()) / 2
            findViewById<LinearLayout>(R.id.bottomContainer).addView(hotPlateView)
            // findViewById returns null for an id missing from the card, and let skips it. The
            // list can therefore hold fewer than three items, which shrinks how much data
            // reloadHotPlateData accepts.
            hotPlateView?.findViewById<HomePageHotPlateItemView>(R.id.ll_bigred_plate)
                ?.let { redList.add(it) }
            hotPlateView?.findViewById<HomePageHotPlateItemView>(R.id.ll_redplate_1)
                ?.let { redList.add(it) }
            hotPlateView?.findViewById<HomePageHotPlateItemView>(R.id.ll_redplate_2)
                ?.let { redList.add(it) }

            hotPlateView?.findViewById<HomePageHotPlateItemView>(R.id.ll_biggreen_plate)
                ?.let { greenList.add(it) }
            hotPlateView?.findViewById<HomePageHotPlateItemView>(R.id.ll_greenplate_1)
                ?.let { greenList.add(it) }
            hotPlateView?.findViewById<HomePageHotPlateItemView>(R.id.ll_greenplate_2)
                ?.let { greenList.add(it) }
            // Both containers open the same page. The item views inside them get no listeners of
            // their own here.
            hotPlateView?.findViewById<LinearLayout>(R.id.ll_red_container)?.setOnClickListener {
                jumpToHotPlatePageDetail()
            }
            hotPlateView?.findViewById<LinearLayout>(R.id.ll_green_container)?.setOnClickListener {
                jumpToHotPlatePageDetail()
            }
        }
    }

    private fun addLongHuListView() {
        if (null == longhuListView) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.homepage_longhulist_view, findViewById<LinearLayout>(R.id.bottomContainer), false
            )
            longhuListView = view
            val layoutParams = view.layoutParams
            // Half the screen width after 20 dp of margin, the same width as the other views.
            layoutParams.width =
                (ScreenUtil.getWidth(context) - (ScreenUtil.getDensity(context) * 20).toInt()) / 2
            findViewById<LinearLayout>(R.id.bottomContainer).addView(longhuListView)
            longhuListView!!.findViewById<RecyclerView>(R.id.rv_youzi_list).adapter =
                longHuBangYZListAdapter
            longhubangYYBListAdapter.setOnItemClickListener { _, _, _ ->
                jumpToLongHuBangDetailPage()
            }
            longHuBangYZListAdapter.setOnItemClickListener { _, _, _ ->
                jumpToLongHuBangDetailPage()
            }
            // Tapping the whole youzi block goes through the same login-gated jump as tapping a
            // list row.
            longhuListView!!.findViewById<LinearLayout>(R.id.ll_youzi_view).setOnClickListener {
                jumpToLongHuBangDetailPage()
            }
        }
    }

    private fun addMiniBannerView() {
        if (null == miniBannerView) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.homepage_minibanner_view, findViewById<LinearLayout>(R.id.bottomContainer), false
            )
            miniBannerView = view
            val layoutParams = view.layoutParams
            layoutParams.width =
                (ScreenUtil.getWidth(context) - (ScreenUtil.getDensity(context) * 20).toInt()) / 2
            findViewById<LinearLayout>(R.id.bottomContainer).addView(miniBannerView)
            val mini_banner = miniBannerView?.findViewById<XBanner>(R.id.mini_banner)
            //绑定点击事件
            mini_banner?.let { banner ->
                banner.setOnItemClickListener { _, model, _, _ ->
                    val actionUrl = (model as XNewsBanner).url
                    // A banner with a null or empty url does nothing when tapped.
                    if (actionUrl.isNullOrEmpty()) {
                        return@setOnItemClickListener
                    }
                    jumpWebUrl(banner.context, actionUrl, true)
                }
                //绑定图片加载器
                banner.loadImage { _, model, view, _ ->
                    val bannerBean = model as XNewsBanner
                    val imageView = view.findViewById<ImageView>(R.id.imageView_pic)
                    // A null xBannerUrl is passed as an empty string. The same mipmap is given for
                    // both fallback image arguments.
                    ImageUtils.setContent(banner.context)
                        .loadRoundRoundImage(
                            bannerBean.xBannerUrl?.toString() ?: "",
                            imageView,
                            R.mipmap.homepage_minibanne_placeholder_img_new,
                            R.mipmap.homepage_minibanne_placeholder_img_new,
                            3
                        )
                }

            }
        }
    }

    /**
     * Calling this again replaces moudleBeans, but cards already added are neither re-inflated nor
     * removed, even if their bean is gone.
     */
    fun addMoudleWithBeans(beans: List<MainControlBean>) {
        moudleBeans = beans
        // The mini banner is added before the loop, so it always comes before any long-hu card
        // this call adds.
        addMiniBannerView()
        moudleBeans.forEach {
            when (it.id) {
                // Ids other than 1034 add nothing.
                1034 -> addLongHuListView()
            }
        }
    }

    fun reloadHotPlateData(dataMap: Map<String, List<Map<String, String>>>) {
        val descData = dataMap["desc"]
        val ascData = dataMap["asc"]

        // Data longer than the item list is dropped entirely rather than cut down. With three red
        // items, 4 desc entries update none, while 2 entries update the first two and leave the
        // third as it was. A missing "desc" key counts as size 0.
        if ((descData?.size ?: 0) <= redList.size) {
            descData?.forEachIndexed { index, map ->
                LogUtil.d("plate index = $index" + "map data = $map")
                // Each map must carry a zdf value that parses as a double, or setItemData throws.
                redList[index].setItemData(map)
            }

        }
        // Applies the same size check to the "asc" data against greenList.
        if ((ascData?.size ?: 0) <= greenList.size) {
            ascData?.forEachIndexed { index, map ->
                greenList[index].setItemData(map)
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun reloadLongHuBangData(dataMap: Map<String, List<Map<String, String>>>) {
    }

    fun reloadMiniBannerListData(mlist: List<XNewsBanner>) {
        // An empty list leaves the banner's current data in place.
        if (mlist.size > 0) {
            val mini_banner = miniBannerView?.findViewById<XBanner>(R.id.mini_banner)
            mini_banner?.also { banner ->
                banner.setBannerData(R.layout.banner_childview, mlist)
            }
        }
    }

    private fun jumpToHotPlatePageDetail() {
        // A result of 0 opens the topics page. Any other value opens the member-type page with the
        // query shown.
        if (UserConstans.isJinZuanVip() == 0) {
            jumpWebUrl(context, "https://www.webapp-host.example/kjj_app/003/hoTtopics.html", true)
        } else {
            jumpWebUrl(
                context,
                "https://www.webapp-host.example/kjj_app/003/MemberType.html?memberType=rdbk&type=1",
                true
            )
        }

    }

    private fun jumpToLongHuBangDetailPage() {
        // The page opens only when needLoginJump invokes callBack.
        needLoginJump(context, object : NeedLoginListener {
            override fun callBack() {
                jumpWebUrl(
                    context, "https://www.webapp-host.example/kjj_app/003/DragonBill.html", true
                )
            }
        })

    }
}
