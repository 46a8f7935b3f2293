package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.tabs.TabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import org.jetbrains.anko.textColor

/**
 * Home page fragment that builds its lower sections on demand. Each add method inflates one
 * section into bottomContainer, wires its adapter and "all" link, then starts that section's data
 * request last, so the views and adapter exist before any result is bound.
 */
class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>() , MainHomePageContract.View , View.OnClickListener,
    ShareCompleteListener , SentencePositionOnClickListener {
	private var friendsCycleView : View? = null
	private var gudongxietongView : View? = null
	private var importantContractView : View? = null
	private var jigoudiaoyanView : View? = null
	private var jigoudongxiangView : View? = null
	private var longhuRankListView : View? = null
	private var performancebadView : View? = null
	private var monitorStatisticView : View? = null
	private var niusanreportView : View? = null
	private var niuSanFollowView : View? = null
	private var bottomScrollView : NestedScrollView? = null
	
	/**
	 * 添加朋友圈View
	 */
	fun addFriendsCycleView() {
		var inflate = LayoutInflater.from(mContext)
		// Passing bottomContainer as root with attachToRoot false lets the layout's own params be
		// resolved against the container. The view is then added explicitly on the next line.
		friendsCycleView = inflate.inflate(
				R.layout.homepage_friendscycle_item,
				(view?.findViewById(R.id.bottomContainer) as ViewGroup?),
				false
		)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(friendsCycleView)
		(view?.findViewById(R.id.rv_friends) as RecyclerView).adapter = friendsAdapter
		// A later call replaces this listener. The bounds check guards against a click position
		// that is stale after the data list has shrunk.
		friendsAdapter.setOnItemChildClickListener { adapter , view , position ->
			if (friendsAdapter.data.size > position) {
				var item = friendsAdapter.data[position]
				when (view?.id) {
					R.id.rl_friends_contentView -> {
						startArticleDetailActivity(item.infoId)
					}
					R.id.tv_comment_count -> {
						//跳转文章详情，打开评论列表
						startArticleDetailActivity(
								item.infoId,
								0
						)
					}
					
					R.id.tv_zan_count -> {
						// The row position is passed so the presenter can update that one item
						// once the praise succeeds.
						mPresenter?.submitPraise(
								item.id,
								position
						)
					}
					
					R.id.iv_homepage_share -> {
						var articleShareUrl = StringUtils
								.getShareUrlAppend(
										APIAddress.APP_SHARE,
										item.infoId
								)
						this.shareImage(
								ShareImageBean()
										.apply {
											imageUrl = ""
											this.title = item.digest
											content = ""
											shareWeChatImgUrl = item.appImage
											shareUrl = articleShareUrl
										},
								position
						)
					}
				}
			}
		}
		
		(view?.findViewById(R.id.tv_friendcycle_title) as TextView).typeface =
				MainActivity.typeFace
		(view?.findViewById(R.id.tv_friendsAll) as TextView).setOnClickListener {
			// currentListPosition is set to the same value as the request code passed to
			// startActivity.
			currentListPosition = 7
			startActivity(
					ShareCooperationActivity::class.java ,
					null ,
					7
			)
		}
		//数据请求
		this.homepageFriendCycleDataRequest()
		
	}
	
	/**
	 * 添加股东协同View
	 */
	fun addGuDongXieTongView(controlBean : MainControlBean) {
		val inflater = LayoutInflater.from(mContext)
		gudongxietongView = inflater
				.inflate(
						R.layout.homepage_gudongxietong_item ,
						bottomScrollView ,
						false
				)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout)
				.addView(gudongxietongView)
		
		(view?.findViewById(R.id.tv_gudongxietong_title) as TextView).text = controlBean.title
		(view?.findViewById(R.id.rv_gudongxietong_list) as RecyclerView).adapter =
				guDongXieTongAdapter
		// PagerSnapHelper makes the horizontal list settle on one item per fling.
		// attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
		// different fling listener, so attach it only once per list.
		var snapHelper : SnapHelper = PagerSnapHelper()
		snapHelper.attachToRecyclerView(view?.findViewById(R.id.rv_gudongxietong_list))
		(view?.findViewById(R.id.tv_gudongxietong_all) as TextView)
				.setOnClickListener {
					currentListPosition = 13
					startActivity(
							ShareCooperationActivity::class.java ,
							null ,
							13
					)
				}
		(view?.findViewById(R.id.tv_gudongxietong_title) as TextView).typeface =
				MainActivity.alimamaShuHei
		// 数据请求
		homepageGudongxietongDataRequest()
	}
	
	
	/**
	 * 添加重要合同View
	 */
	fun addImportantContractView() {
		var inflate = LayoutInflater.from(mContext)
		importantContractView = inflate.inflate(
				R.layout.homepage_importantcontract_view ,
				(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
				false
		)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(importantContractView)
		(view?.findViewById(R.id.rv_important_contract_list) as RecyclerView?)?.adapter =
				importmantcontractAdapter
		
		(view?.findViewById(R.id.tv_important_contract_all) as TextView)
				.setOnClickListener {
					currentListPosition = 8
					startActivity(
							ImportantContractActivity::class.java ,
							null ,
							8
					)
				}
		// 数据请求
		homepageImportantContractListDataRequest()
	}
	
	
	/**
	 * 添加机构调研View
	 */
	fun addJiGouDiaoYanView() {
		var inflate = LayoutInflater.from(mContext)
		jigoudiaoyanView = inflate
				.inflate(
						R.layout.homepage_jigoudiaoyan_view ,
						(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
						false
				)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(jigoudiaoyanView)
		(view?.findViewById(R.id.rv_jigoudiaoyan_list) as RecyclerView?)?.adapter =
				jigoudiaoyanAdapter
		(view?.findViewById(R.id.tv_jigoudiaoyan_all) as TextView).setOnClickListener {
			currentListPosition = 9
			startActivity(
					JiGouDiaoYanMainActivity::class.java ,
					null ,
					9
			)
		}
		// 数据请求
		homepageJiGouDiaoYanDataRequest()
	}
	
	
	/**
	 * 添加机构动向View
	 */
	fun addJiGouDongXiangView(controlBean : MainControlBean) {
		var inflate = LayoutInflater.from(mContext)
		jigoudongxiangView = inflate
				.inflate(
						R.layout.homepage_jigoudongxiang_view ,
						(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
						false
				)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(jigoudongxiangView)
		(view?.findViewById(R.id.tv_jigoudongxiang_title) as TextView).text = controlBean.title
		(view?.findViewById(R.id.tv_jigoudongxiang_title) as TextView).typeface =
				MainActivity.alimamaShuHei
		(view?.findViewById(R.id.rv_jigoudongxiang_list) as RecyclerView).adapter =
				jiGouDongXiangAdapter
		
		(view?.findViewById(R.id.tv_jigoudongxiang_all) as TextView)
				.setOnClickListener {
					currentListPosition = 10
					startActivity(
							ContractMainActivity::class.java ,
							null ,
							10
					)
				}
		// 数据请求
		homepageJiGouDongXiangDataRequest()
	}
	
	/**
	 * 添加龙虎榜View
	 */
	fun addLongHuRankListView(controlBean : MainControlBean) {
		var inflate = LayoutInflater.from(mContext)
		longhuRankListView = inflate
				.inflate(
						R.layout.homepage_longhulist_view ,
						(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
						false
				)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout)
				.addView(longhuRankListView)
		(view?.findViewById(R.id.rv_youzi_list) as RecyclerView)
				.adapter = longHuBangYZListAdapter
		(view?.findViewById(R.id.tv_longhurank_title) as TextView).text = controlBean.title
		(view?.findViewById(R.id.tv_longhurank_title) as TextView).typeface =
				MainActivity.alimamaShuHei
		val tabs = listOf(
				"热门游资" ,
				"个股榜" ,
				"市场高度"
		)
		// Tabs are added in list order, so index 0, 1 and 2 must stay in step with the when
		// branches in onTabSelected.
		for (tab in tabs) {
			val newTab = view?.findViewById(R.id.tl_longhurank_tab) as TabLayout?
			val longhutabs = newTab?.newTab()!!
			val customTabView = LayoutInflater.from(mContext)
					.inflate(
							R.layout.tab_longhurank ,
							null
					)
			customTabView
					.findViewById<TextView>(R.id.text_tab)
					.text = tab
			longhutabs.customView = customTabView
			(view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
					.addTab(longhutabs)
		}
		// Spacing is applied after all three tabs exist, so it covers every tab view.
		setupTabSpacing(view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
		(view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
				.setTabRippleColor(null)
		
		(view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
				.addOnTabSelectedListener(
						object : TabLayout.OnTabSelectedListener {
							override fun onTabSelected(tab : TabLayout.Tab) {
								var position = tab.position
								// The selected index is set before the list is swapped, so rows
								// bound by the refresh below see the new tab.
								longHuBangYZListAdapter.setSelectIndex(position)
								
								// 0 shows the hot traders list, 1 the stock list, and any other
								// position the market height list.
								when (position) {
									0 -> longHuBangYZListAdapter.setList(youziList)
									1 -> longHuBangYZListAdapter.setList(stockLonghuList)
									else -> longHuBangYZListAdapter
											.setList(marketHighLongHuList)
								}
								longHuBangYZListAdapter.notifyDataSetChanged()
								var longhuRankTextView = tab.customView
										?.findViewById<TextView>(R.id.text_tab)
								// The null checks skip tabs whose custom view lacks text_tab. Only
								// such a tab's colour is left unchanged.
								if (longhuRankTextView != null) {
									longhuRankTextView.textColor =
											ContextCompat
													.getColor(
															mActivity ,
															R.color.color_FA2820
													)
								}
							}
							
							// Restores the unselected grey so only one tab shows the highlight
							// colour.
							override fun onTabUnselected(tab : TabLayout.Tab) {
								val longhuRankTextView = tab.customView
										?.findViewById<TextView>(R.id.text_tab)
								if (longhuRankTextView != null) {
									longhuRankTextView.textColor =
											ContextCompat
													.getColor(
															mActivity ,
															R.color.color_999999
													)
								}
							}
							
							override fun onTabReselected(tab : TabLayout.Tab) {
							}
						}
				)
		(view?.findViewById(R.id.tv_longhurank_all) as TextView)
				.setOnClickListener {
					currentListPosition = 12
					startActivity(
							LongHuBangMainActivity::class.java ,
							null ,
							12
					)
				}
		// 数据请求
		homepageLongHuBangListRequest()
	}
	
	/**
	 * 添加监控指标View
	 */
	fun addMonitorOptionalView() {
		var inflate = LayoutInflater.from(mContext)
		monitorStatisticView = inflate.inflate(
				R.layout.homepage_monitorstatistic_item ,
				(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
				false
		)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout)
				.addView(monitorStatisticView)
		monitorStatisticView?.findViewById<ImageView>(R.id.add_monitor_optional)?.setOnClickListener {
			startActivity(
					AddMonitorOptionalActivity::class.java ,
					null ,
					7
			)
		}
		(view?.findViewById(R.id.tv_monitor_optional_all) as TextView?)?.setOnClickListener {
			// This link starts the activity from the clicked view's context with a plain Intent
			// and no request code.
			it.context.startActivity(
					Intent(
							it.context ,
							AddMonitorOptionalActivity::class.java
					)
			)
		}
		
		// 数据请求
		requestMonitorOptionalStatictisc()
	}
	
	
	/**
	 * 添加牛三报告View
	 */
	fun addNiuSanReportView(controlBean : MainControlBean) {
		var inflate = LayoutInflater.from(mContext)
		niusanreportView = inflate
				.inflate(
						R.layout.homepage_niusanreport_view ,
						(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
						false
				)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout)
				.addView(niusanreportView)
		(view?.findViewById(R.id.tv_niusanreport_title) as TextView).text = controlBean.title
		(view?.findViewById(R.id.tv_niusanreport_title) as TextView).typeface =
				MainActivity.typeFace
		
		(view?.findViewById(R.id.iv_niusan_report_bg) as ImageView)
				.setOnClickListener {
					currentListPosition = 11
					// This section opens no activity itself. The click only records the position
					// and asks the presenter for the report detail.
					mPresenter?.niusanReportDetail()
				}
		// 数据请求
		homepageNiusanReportDataRequest()
	}
	
	
	/**
	 * 添加牛三追击View
	 */
	fun addNiuSanFollowView(controlBean : MainControlBean) {
		var inflate = LayoutInflater.from(mContext)
		niuSanFollowView = inflate
				.inflate(
						R.layout.homepage_niusan_follow_item ,
						(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
						false
				)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout)
				.addView(niuSanFollowView)
		(view?.findViewById(R.id.rv_niusanfollow_list) as RecyclerView)
				.adapter = niuSanFollowAdapter
		(view?.findViewById(R.id.tv_niusanzhuiji_title) as TextView).text = controlBean.title
		// Same one-item snapping as the shareholder list. It must also be attached only once to
		// rv_niusanfollow_list.
		var snapHelper : SnapHelper = PagerSnapHelper()
		(view?.findViewById(R.id.tv_niusanzhuiji_title) as TextView).typeface =
				MainActivity.alimamaShuHei
		
		snapHelper.attachToRecyclerView(view?.findViewById(R.id.rv_niusanfollow_list))
		(view?.findViewById(R.id.tv_niusan_follow_all) as TextView)
				.setOnClickListener {
					currentListPosition = 9
					startActivity(
							NiuSanZhuiJiActivity::class.java ,
							null ,
							9
					)
				}
		// 数据请求
		homepageNiusanTrackListDataRequest()
	}
	
	
	/**
	 * 添加出现业绩变脸View
	 */
	fun addPerformanceBadView() {
		var inflate = LayoutInflater.from(mContext)
		performancebadView = inflate
				.inflate(
						R.layout.homepage_performancebad_item ,
						(view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
						false
				)
		(view?.findViewById(R.id.bottomContainer) as LinearLayout)
				.addView(performancebadView)
		(view?.findViewById(R.id.rv_performancebad_list) as RecyclerView?)
				?.adapter = performancebadAdapter
		(view?.findViewById(R.id.tv_performancebad_all) as TextView).setOnClickListener {
			currentListPosition = 11
			startActivity(
					PerformanceBadMainActivity::class.java ,
					null ,
					11
			)
		}
		// 数据请求
		homepagePerformanceListDataRequest(
				"0"
		)
	}
}
