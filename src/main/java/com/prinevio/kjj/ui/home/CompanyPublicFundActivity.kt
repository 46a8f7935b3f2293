/*
 * Shows a company detail page and its related lists. loadData builds a request from the deep link
 * or the intent extras, and the answers come back through the CompanyDetailsContract.CompanyDetail
 * callbacks, which fill sections and show or hide them. getCompanyDetailSuccess is the hub: it
 * stores the detail bean and sets shareTitle and infoId. It then sends the follow-up requests for
 * shareholders, managers, sentences, investments and follow state, and their callbacks fill the
 * lazy adapters that initView bound to the lists. Several callbacks and click handlers read the
 * lateinit detail, so they depend on getCompanyDetailSuccess having run first.
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.bumptech.glide.Glide
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.ExplainStarDialog
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.CompanyControllAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyFundStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyInvestListedAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyInvestOrganizedAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyListedGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyOrganizeAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyStockGuAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean
import com.prinevio.kjj.ui.home.bean.InvestBean
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.CompanyDetailsContract
import com.prinevio.kjj.ui.home.fragment.productfragment.CompanyFundPublicFragment
import com.prinevio.kjj.ui.home.fragment.productfragment.CompanyFundSiFragment
import com.prinevio.kjj.ui.home.presenter.CompanyStockPresenter
import com.prinevio.kjj.ui.kline.KlineOneStockActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_company_public.*
import org.jetbrains.anko.startActivity

/**
 * Implements the company-detail view contract on top of CompanyStockPresenter; initPresenter hands
 * this activity to the presenter through init, which is how the callbacks below are reached.
 */
class CompanyPublicFundActivity : BaseKotlinActivity<CompanyStockPresenter>(),CompanyDetailsContract.CompanyDetail
{
    // Each adapter is built lazily on first use, either in initView when it is bound to its list
    // or in the callback that fills it; mGuAdapter serves both the plain and the top-ten
    // shareholder answers.
    private val mControllAdapter by lazy { CompanyControllAdapter(activity)  }
    private val mGuAdapter by lazy { CompanyStockGuAdapter(activity)  }
    // A separate instance for circulating shareholders, so its rows never replace those held by
    // mGuAdapter.
    private val mLTGuAdapter by lazy { CompanyStockGuAdapter(activity) }
    private val mGaoAdapter by lazy { CompanyStockGaoAdapter(mActivity)  }
    private val mGaoFundAdapter by lazy { CompanyFundStockGaoAdapter(mActivity) }
    private val mGaoListedAdapter by lazy { CompanyListedGaoAdapter(mActivity) }
    private val mOrganizeAdapter by lazy { CompanyOrganizeAdapter(mActivity) }
    private val mInvestCompanyAdapter by lazy { CompanyInvestListedAdapter(mActivity) }
    private val mInvestOrganizeAdapter by lazy { CompanyInvestOrganizedAdapter(mActivity) }
    private val mZhiAdapter by lazy { SentenceAdapter(mActivity)}

    // Assigned only in getCompanyDetailSuccess; later callbacks and click handlers read it, and
    // the share and follow clicks check isInitialized before using it.
    lateinit var detail:CompanyDetailsBean
    // Starts from the deep link or the companyname extra, then is replaced by the detail's gsqc
    // once details arrive; it is passed to the fund fragments, the sentence list and the person
    // screen.
    var companyname:String=""
    // Sent as stockCode in the detail request; it comes from the deep link or the code extra.
    var companycode:String=""
    var stockName:String=""
    // Tab titles read from R.array.company_fund, and only when the fund pager is built.
    lateinit var tabStr:Array<String>
    // Starts from the deep link or the extra and is overwritten by detail.infoId; the share link,
    // the sentence list and the fund fragments use it.
    var infoId=""
    lateinit var mAdapter: ViewPagerFragmentAdapter
    // Filled with the company's gsqc, logo and gsjj in getCompanyDetailSuccess and handed to
    // PersonDetailDialog; before details arrive it is a default PersonalDetailsBean.
    var bean=PersonalDetailsBean()
    /**
     * 大佬详情弹框
     */
    fun dialogDetail() {
        // A rapid repeat tap returns early, so only one dialog opens.
        if (DeviceUtils.isFastDoubleClick()) return
        val dialog = PersonDetailDialog(mActivity,bean)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Answer to a follow toggle: status 0 shows a success toast and the grey followed style, and
    // any other status shows the cancel toast and restores the blue follow style.
    override fun attentionCompany(bean: AttentionBean) {
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")
            tvAttention.text = "已关注"
            tvAttention.setTextColor(
                    ContextCompat.getColor(
                            mContext,
                            R.color.color_c0c0c0
                    )
            )
            tvAttention.setBackgroundResource(R.drawable.shape_f3f3f3_5dp)
        } else {
            ToastUtils.showShort("已取消关注！")
            tvAttention.text = "关注"
            tvAttention.setBackgroundResource(R.drawable.shape_378ee1_5dp)
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }

    // An empty list hides the whole ll_zhidong section; a non-empty one replaces the adapter's
    // rows. The request asked for page 0 with a page size of 5.
    override fun companyDetailSentenceSuccess(detail: List<CompanyDetailSentenceBean>) {
        val data = detail
        if (data.size > 0) {
            mZhiAdapter.setList(data)
        } else {
            ll_zhidong.visibility = View.GONE
        }
    }

    // Answer for the companyType 0 path; it uses the plain 股东 heading and no report time, unlike
    // getCompanyShareholderList, and a null or empty list hides ll_gu.
    override fun companyShareholderList(detail: List<CompanyShareHolderBean>?) {
        if (detail != null&&detail.size>0) {
            ll_gu.visibility = View.VISIBLE
            iv_gudong.setImageResource(R.mipmap.ic_pucompany_shareholder)
            tvGuNum.text = "股东"
            mGuAdapter.setList(detail)
        } else
        {
            ll_gu.visibility = View.GONE
        }
    }

    // The loader is hidden first, so both outcomes clear it. A null bean or a null gsqc shows a
    // toast and closes the page. Otherwise the bean is stored and follow-up requests are chosen by
    // companyType and companyTypeArr. An exception is only printed, so a failure part way through
    // leaves the sections set up to that point as they are.
    override fun getCompanyDetailSuccess(details: CompanyDetailsBean?) {
        rl_loading.visibility=View.GONE
        try {
                   // gsqc is the key for most follow-up requests, so a bean without it is handled
                   // the same as no data.
                   if (details != null && details!!.gsqc!=null) {
                    detail=details!!
                       infoId=detail.infoId
                if (detail.persionList != null && !detail.persionList.isEmpty()) {
                    mControllAdapter.setList(detail.persionList)
                    ll_controller.visibility = View.VISIBLE
                } else {
                    ll_controller.visibility = View.GONE
                }
                // Type 0 titles the share with gsqc, hides the manager and circulating-shareholder
                // sections and asks for the plain shareholder list; type 1 titles it with gsjc,
                // and every other type uses gsqc.
                if (detail.companyType == 0) {
                    shareTitle = (detail.gsqc + "的详细信息")
                    ll_gao.setVisibility(View.GONE)
                    ll_ltgu.setVisibility(View.GONE)
                    val map = HashMap<String, String>()
                    map.put("companyName", details.gsqc)
                    mPresenter?.companyShareholderList(map)
                }else if (detail.companyType==1) {
                    shareTitle= (detail.gsjc+ "的详细信息")
                } else {
                    shareTitle= (detail.gsqc + "的详细信息")
                }
                // This map is reused. On the type 1 path it gains page 0 and size 20 for the
                // listed-manager request, and the later puts for the sentence request overwrite
                // pageSize 20 with 5 on that same map object.
                var  map = HashMap<String, String>()
                map.put("companyName",details.gsqc)

                // Type 1 shows the history entry and titles the page as gsjc(stockCode), e.g. gsjc
                // ABC with code 600000 gives ABC(600000). It asks for both shareholder lists and
                // for the listed managers, and shows rv_gaolisted in place of rv_gaolist.
                if(detail.companyType==1) {
                    ll_seehistory.visibility = View.VISIBLE
                    tvName.text = details.gsjc+ "(" + details.stockCode + ")"
                    mPresenter?.getCompanyShareholder(map)
                    mPresenter?.getCompanyLTShareholder(map)
                    map.put("pageIndex", "0")
                    map.put("pageSize", "20")
                    mPresenter?.getCompanyListedManager(map)
                    rv_gaolisted.visibility = View.VISIBLE
                    rv_gaolist.visibility = View.GONE
                }else {
                    ll_seehistory.setVisibility(View.GONE)
                    rv_gaolisted.visibility = View.GONE
                    rv_gaolist.visibility = View.VISIBLE
                    tvName.text = details.gsqc
                    val managerMap = HashMap<String, String>()
                    managerMap.put("pageIndex", "0")
                    managerMap.put("pageSize", "10")
                    managerMap.put("companyName", details.gsqc)
                    mPresenter?.getCompanyManager(managerMap)

                    if(detail.companyType==2){
                        mPresenter?.getCompanyFundManager(managerMap)
                    }
                }
                map.put("pageIndex", "0")
                map.put("pageSize", "5")
                mPresenter?.companyDetailSentence(map)
// 是否机构
                if (details.companyTypeArr.contains(11)) {
                    tv_title.text="投资机构"
                    ll_seehistory.setVisibility(View.GONE)
                    ll_kantu.visibility = View.GONE
                    ll_controller.visibility=View.GONE
                    ll_gu.setVisibility(View.GONE)
                    ll_ltgu.setVisibility(View.GONE)
                    ll_invest.visibility = View.GONE
                    ll_gao.setVisibility(View.GONE)
                    tvIntroduce.visibility=View.VISIBLE
                    // A fresh map for each request keeps the keys of one call out of the next.
                    map = HashMap<String, String>()
                    map.put("companyName", details.gsqc)
                    mPresenter?.investOrganizeList(map)
                    ll_organize.setVisibility(View.VISIBLE)
                    map = HashMap<String, String>()
                    map.put("agencyName", detail.gsqc)
                    mPresenter?.investOrganizeCompanyList(map)
                } else {
                    // Non-organisations ask for their invested companies. The agency card is
                    // requested only when agencyName is set, and it is sent under the key
                    // companyName; otherwise the agency, organisation and invested-company
                    // sections are hidden at once.
                    var map = HashMap<String, String>()
                    map.put("companyName", detail.gsqc)
                    mPresenter?.investCompanyList(map)
                    if (!TextUtils.isEmpty(details.agencyName)) {
                        map = HashMap<String, String>()
                        map.put("companyName", detail.agencyName)
                        mPresenter?.investOrganizeCompanyList(map)
                    } else {
                        ll_invest.visibility = View.GONE
                        ll_organize.setVisibility(View.GONE)
                        ll_investcompany.setVisibility(View.GONE)
                    }
                    // 核心人物图谱
                    if (TextUtils.isEmpty(detail.corePersionRelationUrl)) {
                        // Without a core-person map the core entry is hidden and the full-map
                        // image switches to the larger background.
                        ll_hexinpu.visibility = View.GONE
                        iv_alltu.setImageResource(R.mipmap.ic_companytu_bg_big)
                    }
                }
                // Follow state is asked for only when esId is set and the user is logged in; an
                // empty esId removes the follow button altogether.
                if (!TextUtils.isEmpty(detail.esId)) {
                    if (UserConstans.isLogin()) {
                        val map = HashMap<String, String>()
                        map.put("companyId", detail.esId)
                        mPresenter?.isAttentionCompany(map)
                    }
                } else {
                    tvAttention.visibility = View.GONE
                }
                // Each code in companyTypeArr reveals one status tag. Code 1 also fills the listed
                // time and the history caption with stockName, codes 4 and 5 share tv_status6 with
                // 5 relabelling it VC, and codes outside 1 to 9 are ignored. E.g. [1, 6] shows
                // tv_status and tv_status3, and this loop never hides a tag.
                if (detail!!.companyTypeArr != null) {
                    val size = detail.companyTypeArr.size
                    for (i in 0 until size) {
                        val integer = detail.companyTypeArr.get(i)
                        // Null entries in the list are skipped.
                        if (integer != null) {
                            if (integer == 1) {
                                tv_status.visibility = View.VISIBLE
                                tv_listedtime.text = detail.listedTime
                                tv_seeName.text ="查看 "+ detail.stockName + " 历史上的大事"
                            } else if (integer == 2) {
                                tv_status2.visibility = View.VISIBLE
                            } else if (integer == 3) {
                                tv_status7.visibility = View.VISIBLE
                            } else if (integer == 4) {
                                tv_status6.visibility = View.VISIBLE
                            } else if (integer == 5) {
                                tv_status6.visibility = View.VISIBLE
                                tv_status6.text="VC"
                            } else if (integer == 6) {
                                tv_status3.visibility = View.VISIBLE
                            } else if (integer == 7) {
                                tv_status5.visibility = View.VISIBLE
                            } else if (integer == 8) {
                                tv_status1.visibility = View.VISIBLE
                            } else if (integer == 9) {
                                tv_status4.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // From here on companyname is the detail's full name and replaces whatever the
                // intent supplied; the fund fragments below receive this value.
                companyname=details.gsqc
                // 设置法人名称
                if (details.legalPersion.length > 4) {
                    // A legal-person name longer than four characters is drawn in dark text and
                    // disabled, so only names of four characters or fewer stay clickable; e.g. a
                    // five-character name does not open StockPersonalActivity.
                    tv_largeName.setTextColor(ContextCompat.getColor(mContext, R.color.color333333))
                    tv_largeName.isEnabled = false
                }
                // An empty name shows -- as a placeholder, and the controller and
                // registered-capital fields below follow the same rule.
                if (details.legalPersion.length > 0) {
                    tv_largeName.text = details.legalPersion
                } else {
                    tv_largeName.text = "--"
                }
                if (TextUtils.isEmpty(details.controllPersion)) {
                    tv_controller.text = "--"
                } else {
                    tv_controller.text = details.controllPersion
                }
                // 注册资金
                if (details.regCapital.length > 0) {
                    tv_setupMoney.text = details.regCapital
                } else {
                    tv_setupMoney.text = "--"
                }
                // Prepares the bean that dialogDetail shows.
                bean.setPersionName(detail!!.gsqc)
                bean.setHeadImg(detail!!.logo)
                bean.setIntroduction(detail!!.gsjj)
                // 是否是公募基金产品
                if (detail.companyTypeArr.contains(2) || detail.companyTypeArr.contains(3)) {
                    // Pager for the fund codes. With both 2 and 3 it holds the public fragment and
                    // then the other fund fragment and shows the tabs; with one code it holds just
                    // that fragment and the tab strip stays hidden. tabStr is passed to the
                    // adapter on both paths.
                    val  dm1 = DeviceUtils.getScreenWidth(mContext)
                    var dm2 = DeviceUtils.px2dip(mActivity,dm1)
                    tab_layout.indicatorWidth = 30f

                    val fragments = ArrayList<Fragment>()
                    tabStr = Utils.getStringArray(R.array.company_fund);
                    tab_layout.visibility = View.GONE
                    if(detail.companyTypeArr.contains(2)&&detail.companyTypeArr.contains(3)){
                        fragments.add(CompanyFundPublicFragment.newInstance(companyname,infoId))
                        fragments.add(CompanyFundSiFragment.newInstance(companyname,infoId))
                        tab_layout.visibility = View.VISIBLE
                    }else {
                        if(detail.companyTypeArr.contains(3)) {
                            fragments.add(CompanyFundSiFragment.newInstance(companyname,infoId))
                        }else {
                            fragments.add(CompanyFundPublicFragment.newInstance(companyname,infoId))
                        }
                    }
                    // A limit of 1 keeps the neighbouring page alive, and with at most two pages
                    // that keeps both fragments in memory.
                    viewpager.offscreenPageLimit = 1
                    // mAdapter is lateinit and is assigned only on this path.
                    mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, tabStr)
                    viewpager.adapter = mAdapter
                    tab_layout.setViewPager(viewpager)
                    viewpager.currentItem = 0
                    tab_layout.currentTab = 0
                } else {
                    // Without fund codes both the tab strip and the pager are hidden.
                    tab_layout.visibility = View.GONE
                    viewpager.visibility = View.GONE
                }
                // With a logo, Glide loads it after each pair of backslashes is removed and falls
                // back to ic_no_head on error. Without one, a text avatar is drawn from gsjc, or
                // from gsqc when gsjc is empty, capped at four characters: e.g. a six-character
                // gsjc shows its first four. When both are empty nothing is drawn.
                if (!TextUtils.isEmpty(detail.logo)) {
                    iv_head.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    Glide.with(mContext)
                        .load(detail.logo.replace("\\\\", ""))
                        .error(R.mipmap.ic_no_head)
                        .into(iv_head)
                } else {
                    iv_head.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(detail.gsjc)) {
                        if (detail.gsjc.length > 4) {
                            TextViewUtil.setTextBackColor1(tv_head, detail.gsjc.substring(0, 4), 13)
                        } else {
                            TextViewUtil.setTextBackColor1(tv_head, detail.gsjc, 13)
                        }
                    } else if (!TextUtils.isEmpty(detail.gsqc)) {
                        // take(4) returns the whole string when it is shorter, so no length check
                        // is needed on this branch.
                        TextViewUtil.setTextBackColor1(tv_head, detail.gsqc.take(4), 13)
                    }
                }
                // 设置公司简介
                if (TextUtils.isEmpty(detail.gsjj)) {
                    tvIntroduce.setVisibility(View.GONE)
                } else {
                    // Newlines are stripped before the text goes to the suffix wrapper.
                    var str = detail.gsjj
                    str = str.replace("\n", "")
                    // The wrapper collapses the introduction behind a ...更多 suffix. Colour and
                    // click span offsets 3 to the suffix length 5, which covers 更多 after the three
                    // dots, and the click opens IntroduceActivity with the stripped text.
                    val textViewSuffix = TextViewSuffixWrapper(tvIntroduce)
                    textViewSuffix.setMainContent(str)
                    textViewSuffix.setSuffix("...更多")
                    textViewSuffix.getSuffix()?.length?.let {
                        textViewSuffix.suffixColor(3, it, R.color.color_378EE1,SuffixClickListener(textViewSuffix,this,str))
                    }
                    // The transition runs for 5000 ms, and the scene root is the text view's
                    // parent, which the cast requires to be a ViewGroup.
                    textViewSuffix.getTransition()?.setDuration(5000)
                    textViewSuffix.setSceneRoot(textViewSuffix.getTextView().getParent() as ViewGroup)
                    textViewSuffix.collapse(false)
                    // Underline and auto-link are switched off, and the empty listener makes plain
                    // taps on the text run no action.
                    val paint: TextPaint = textViewSuffix.getTextView().getPaint()
                    paint.setUnderlineText(false)
                    textViewSuffix.getTextView().setAutoLinkMask(0)
                    textViewSuffix.getTextView().setOnClickListener { }
                }
            } else {
                ToastUtils.showShort("暂无详情")
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Both branches set the 十大流通股东 heading; the report time is taken from the first row, and a
    // null or empty list hides ll_ltgu.
    override fun getCompanyLTShareholderList(detail: List<CompanyShareHolderBean>?) {
        if (detail != null&&detail.size>0) {
            ll_ltgu.visibility = View.VISIBLE
            tvLTGuNum.text = "十大流通股东"
            tv_lttime.text=detail.get(0).reportTime
            mLTGuAdapter.setList(detail)
        } else {
            tvLTGuNum.text = "十大流通股东"
            ll_ltgu.visibility = View.GONE
        }
    }

    // This older page requests no fund lists, fund managers or sentence shares, so their answers
    // have nothing to fill.
    override fun companyFundManagerListSuccess(detail: MutableList<CompanyFundManagerBean>?) {
    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    // Listed-company managers fill the listed adapter and switch the section icon to
    // ic_company_core; a null or empty list hides ll_gao.
    override fun getCompanyListedManagerSuccess(detail: List<CompanyManagerListedBean>?) {
        if (detail!= null&& detail.size>0) {
            LogUtil.e("detail===" + detail.size)
            iv_company_manager.setImageResource(R.mipmap.ic_company_core)
            mGaoListedAdapter.setList(detail)
            ll_gao.visibility = View.VISIBLE
            rv_gaolisted.visibility = View.VISIBLE
        } else {
            ll_gao.visibility = View.GONE
        }
    }

    // Only a non-empty answer changes anything; an empty one leaves rv_gaofundlist as it is and
    // does not hide ll_gao.
    override fun getCompanyManagerFundListSuccess(detail: List<NowFundManagerListBean>?) {
        if (detail != null&&detail.size>0) {
            rv_gaofundlist.setVisibility(View.VISIBLE)
            iv_company_manager.setImageResource(R.mipmap.ic_pucompany_manager)
            mGaoFundAdapter.setList(detail)
        }
    }

    // Reads detail.companyType, so it depends on getCompanyDetailSuccess having stored detail.
    // Types 0 and 2 use ic_pucompany_manager and other types use ic_company_core, and an empty
    // list hides ll_gao.
    override fun getCompanyManagerListSuccess(managerlist: List<CompanyManagerListBean>) {
        var data=managerlist
        if (data.size > 0) {
            ll_gao.visibility = View.VISIBLE
            rv_gaolist.visibility = View.VISIBLE
            if (detail.companyType == 0) {
                iv_company_manager.setImageResource(R.mipmap.ic_pucompany_manager)
            } else if (detail.companyType == 2) {
                iv_company_manager.setImageResource(R.mipmap.ic_pucompany_manager)
            } else {
                iv_company_manager.setImageResource(R.mipmap.ic_company_core)
            }
            mGaoAdapter.setList(data)
        } else {
            ll_gao.visibility = View.GONE
        }
    }

    // Top-ten shareholders share mGuAdapter with companyShareholderList, so whichever answer
    // arrives last sets the rows and heading; the report time comes from the first row.
    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>?) {
        if (shareHolder != null&&shareHolder.size>0) {
            ll_gu.visibility = View.VISIBLE
            tvGuNum.text = "十大股东"
            tv_tentime.text=shareHolder.get(0).reportTime
            mGuAdapter.setList(shareHolder)
        } else {
            ll_gu.visibility = View.GONE
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        var intent=intent
        // initView reads the deep-link query parameters; loadData later lets intent extras
        // override them before it sends the request.
        val uri = intent.data
        if (uri != null) {
            // Deep-link entry. A missing query parameter is read as an empty string. The
            // stockName parameter goes into companyname.
            companyname=uri.getQueryParameter("stockName") ?: ""
            companycode= uri.getQueryParameter("stockCode") ?: ""
            infoId=uri.getQueryParameter("infoId") ?: ""
        }
        // The title starts as 公司详情 and becomes 投资机构 for organisations once details arrive.
        tv_title.text="公司详情"
        iv_back.setOnClickListener {
            finish()
        }
        iv_jiujin.setOnClickListener {
            // Opens MainActivity and closes this page.
            startActivity(MainActivity::class.java)
            finish()
        }
        // 查看概念评为几星股
        tv_whostar.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            val dialog = ExplainStarDialog(mActivity,"title")
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        iv_share.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            // Sharing needs the loaded detail for gsqc, so taps before it arrives are ignored. The
            // link carries the URL-encoded gsqc and infoId, and shareTitle is whatever
            // getCompanyDetailSuccess set.
            if (!::detail.isInitialized) return@setOnClickListener
            ShareBottomDialog.Builder(activity)
                .setTitle(shareTitle)
                .setContent("获取更多人物动态来看究竟APP")
                .setUrl("https://h5.atlas.example/kjj_lh/kjjAtlas/company.html?infoName="+Uri.encode(detail.gsqc)+"&infoId=" + infoId)
                .show()
        }
        // The shareholder, circulating-shareholder and three manager lists get horizontal
        // LinearLayoutManagers; the other lists only get their adapters here.
        rv_organizelist?.setAdapter(mOrganizeAdapter)
        rv_investlist?.setAdapter(mInvestCompanyAdapter)
        rv_investlist1?.setAdapter(mInvestOrganizeAdapter)
        rv_controller?.setAdapter(mControllAdapter)
        rv_list?.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        rv_list?.setAdapter(mGuAdapter)
        rv_ltlist?.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        rv_ltlist?.setAdapter(mLTGuAdapter)
        rv_gaolist?.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        rv_gaolist?.setAdapter(mGaoAdapter)
        rv_gaofundlist?.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        rv_gaofundlist?.setAdapter(mGaoFundAdapter)
        rv_gaolisted?.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        rv_gaolisted?.setAdapter(mGaoListedAdapter)
        rv_zhilist?.setAdapter(mZhiAdapter)
        // Opens the relation map in CommonWebActivity with relationUrl appended as the data
        // parameter and gsqc as the title; it reads detail without an isInitialized check.
        ll_allpu.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            val url = "https://h5.atlas.example/kjj_lh/kjjAtlas/kjjNexu1.html?data=" + detail.relationUrl
            startActivity<CommonWebActivity>("url" to url, "title" to detail.gsqc)
        }
        // Same page, but built from corePersionRelationUrl; this entry is hidden when that value
        // is empty.
        ll_hexinpu.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            val url = "https://h5.atlas.example/kjj_lh/kjjAtlas/kjjNexu1.html?data=" + detail.corePersionRelationUrl
            startActivity<CommonWebActivity>("url" to url, "title" to detail.gsqc)
        }
        tv_largeName.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            // Passes the legal person's name together with the current companyname.
            startActivity<StockPersonalActivity>("name" to detail.legalPersion,"companyname" to  companyname)
        }
        tv_zhimore.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            // The sentence list gets companyname as its title and infoId as its key.
            val intent = Intent(mContext, CompanySentenceListActivity::class.java)
            intent.putExtra("title",companyname)
            intent.putExtra("infoId",infoId)
            startActivity(intent)
        }
        ll_seehistory.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            // Opens the K-line screen with the detail's stockName and stockCode; this entry is
            // made visible only on the companyType 1 path.
            val intent = Intent(mContext, KlineOneStockActivity::class.java)
            intent.putExtra("name",detail.stockName)
            intent.putExtra("code",detail.stockCode)
            startActivity(intent)
        }
        // 关注
    tvAttention.setOnClickListener {
        if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
        if (!::detail.isInitialized) return@setOnClickListener
        // The toggle is sent from the NeedLoginListener callback of needLoginJump, keyed by esId,
        // and attentionCompany applies the answer.
        needLoginJump(mActivity, object : NeedLoginListener {
            override fun callBack() {
                val map = HashMap<String, String>()
                map["esId"] = detail.esId
                mPresenter?.attentionCompany(map)
            }

        })
    }

    }

    // Invested companies for a non-organisation page; a null or empty list hides ll_investcompany.
    override fun investCompanyListSuccess(mlist: List<InvestCompanyBean>?) {
        if (mlist!=null&&mlist.size>0) {
            ll_investcompany.visibility = View.VISIBLE
            mInvestCompanyAdapter.setList(mlist)
        } else {
            ll_investcompany.visibility = View.GONE
        }
    }

    // Fills the agency card for non-organisations and, for code 11, the invested-company list from
    // companyManagerFundReports. It reads detail, and any exception is only printed.
    override fun investOrganizeCompanyList(bean: InvestBean) {
        try {
            var investmentAgference = bean.investmentAgency
            // An agency without a companyName hides ll_invest, and an organisation page hides it
            // whatever the agency holds.
            if (investmentAgference!=null&&!TextUtils.isEmpty(investmentAgference.companyName)) {
                if (!detail.companyTypeArr.contains(11)) {
                    ll_invest.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(investmentAgference.logo)) {
                        iv_jigouhead.visibility = View.VISIBLE
                        tv_jigouhead.visibility = View.GONE
                        Glide.with(mContext)
                            .load(investmentAgference.logo.replace("\\\\", ""))
                            .error(R.mipmap.ic_no_head)
                            .into(iv_jigouhead)
                    } else {
                        iv_jigouhead.visibility = View.GONE
                        tv_jigouhead.visibility = View.VISIBLE
                        // The gsjc and gsqc checks decide whether a text avatar is drawn; what is
                        // drawn is up to the first four characters of the agency's tycName.
                        if (!TextUtils.isEmpty(detail.gsjc)) {
                            if (investmentAgference.tycName.length > 4) {
                                TextViewUtil.setTextBackColor1(tv_jigouhead, investmentAgference.tycName.substring(0, 4), 13)
                            } else {
                                TextViewUtil.setTextBackColor1(tv_jigouhead, investmentAgference.tycName, 13)
                            }
                        } else if (!TextUtils.isEmpty(detail.gsqc)) {
                            TextViewUtil.setTextBackColor1(tv_jigouhead, investmentAgference.tycName.take(4), 13)
                        }
                    }
                    tv_jigouName.text = investmentAgference.tycName
                    // The count is followed by 家, e.g. 12 becomes 12家.
                    tv_companynum.text = investmentAgference.investCount.toString() + "家"
                } else {
                    ll_invest.visibility = View.GONE
                }
            } else {
                ll_invest.visibility = View.GONE
            }
            var reports=bean.companyManagerFundReports
            // Only organisation pages use the reports; on other pages ll_investcompany is left to
            // investCompanyListSuccess.
            if (detail.companyTypeArr.contains(11)) {
                if (reports!=null&&reports.size>0) {
                    ll_investcompany.visibility = View.VISIBLE
                    mInvestOrganizeAdapter.setList(reports)
                } else {
                    ll_investcompany.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Organisation list; a null or empty list hides ll_organize.
    override fun investOrganizeListSuccess(detail: List<InvestOrganizeBean>?) {
        if (detail!=null&&detail.size > 0) {
            mOrganizeAdapter.setList(detail)
            ll_organize.visibility = View.VISIBLE
        } else {
            ll_organize.visibility = View.GONE
        }
    }

    // Initial follow state, with the same two styles as attentionCompany but no toast.
    override fun isAttentionCompany(bean: AttentionBean) {
        if (bean.status == 0) {
            tvAttention.text = "已关注"
            tvAttention.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_c0c0c0
                )
            )
            tvAttention.setBackgroundResource(R.drawable.shape_f3f3f3_5dp)
        } else {
            tvAttention.text = "关注"
            tvAttention.setBackgroundResource(R.drawable.shape_378ee1_5dp)
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }

    // A start without a deep link clears the ids; extras then override, so an extra wins over a
    // query parameter. Only non-empty values are sent, e.g. an infoId alone gives a one-key map,
    // and an all-empty map still sends the request.
    override fun loadData() {
        if (intent.data == null) {
            this.companycode = "" //股票代码
            this.infoId = "" //公司代码
            this.stockName = ""
            companyname = ""
        }
        if (intent.hasExtra("companyname")) companyname =
            intent.getStringExtra(
                "companyname"
            )

        if (intent.hasExtra("infoId")) infoId =
            intent.getStringExtra(
                "infoId"
            )
        if (intent.hasExtra("code")) companycode =
            intent.getStringExtra(
                "code"
            )
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(infoId)) map["infoId"] = infoId
        if (!TextUtils.isEmpty(companycode)) map["stockCode"] = companycode
        if (!TextUtils.isEmpty(companyname)) map["companyName"] = companyname
        LogUtil.e("Companypublic_postmap===" + map.toString())
        mPresenter?.getCompanyDetails(map)
    }

    // Hides the loader, shows the message and closes the page, the same end as a detail bean
    // without gsqc.
    override fun noData(msg: String) {
        rl_loading.visibility=View.GONE
        ToastUtils.showShort(msg)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company_public
    }

    override fun netWorkFinish() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * 显示错误信息
     */
    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    // Set in getCompanyDetailSuccess to gsqc or gsjc plus 的详细信息, e.g. gsqc X gives X的详细信息; the
    // share dialog uses it as its title, and it stays empty until details arrive.
    var shareTitle = ""

}
/**
 * 更多点击跳转
 */
private fun  SuffixClickListener(
    textViewSuffix: TextViewSuffixWrapper,
    companyPublicFundActivity: CompanyPublicFundActivity,
    str: String
): ()->Unit  {
    // Returns the function object the suffix wrapper runs on a tap; it builds the intent against
    // the activity and starts it from the text view's context.
    return object  :()->Unit{

        override fun invoke() {
            val intent = Intent(companyPublicFundActivity, IntroduceActivity::class.java)
            intent.putExtra("introduce",str)
            textViewSuffix.textView.context.startActivity(intent)
        }

    }
}
