package com.prinevio.kjj.ui.home.fragment

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.BaseNewDataFragment
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.TextViewSuffixWrapper
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.CompanyFinanceHistoryBean
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.views.CircleImageView

class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {


    private var managerNum = 0
    private var fundNum = 0
    private var bean = PersonalDetailsBean()
    private lateinit var isOranize: String
    private var details: CompanyDetailsBean? = null
    private lateinit var companyname: String
    private var view1: View? = null
    private var view2: View? = null
    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var view6: View? = null
    private var view7: View? = null
    private var view8: View? = null
    private var view9: View? = null
    private var view10: View? = null
    private var view11: View? = null
    private var view12: View? = null
    private var moudleList = ArrayList<ModuleListBean>()
    private var shareTitle = ""
    private var shareUrl = ""
    /**
     * Fills the five contrast rows from currentCompany. Each rank is shown as its number followed
     * by "th", so rank 3 shows "3th".
     */
    override fun companyContrastListSuccess(bean: CompanyContrastListBean) {
        try {
            if (bean.currentCompany != null) {
                val currentCompany = bean.currentCompany!!
                getView()!!.findViewById<TextView>(R.id.tv_cName1).text = currentCompany.stockName
                getView()!!.findViewById<TextView>(R.id.tv_cCode1).text = currentCompany.stockCode

                getView()!!.findViewById<TextView>(R.id.tv_cMoney1).text = currentCompany.yyzsr
                getView()!!.findViewById<TextView>(R.id.tv_cNum1).text =
                    currentCompany.yyzsrSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney2).text = currentCompany.gsjlr
                getView()!!.findViewById<TextView>(R.id.tv_cNum2).text =
                    currentCompany.gsjlrSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney3).text = currentCompany.bps
                getView()!!.findViewById<TextView>(R.id.tv_cNum3).text =
                    currentCompany.bpsSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney4).text = currentCompany.zcfzl
                getView()!!.findViewById<TextView>(R.id.tv_cNum4).text =
                    currentCompany.zcfzlSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney5).text = currentCompany.epsjb
                getView()!!.findViewById<TextView>(R.id.tv_cNum5).text =
                    currentCompany.epsjbSort.toString() + "th"

            } else {
                getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility = View.GONE
            }
            // This check runs after the currentCompany branch and overrides its visibility, so the
            // compare list alone decides whether ll_contrast ends up shown.
            if (bean.compareLikeList != null && bean.compareLikeList.size > 0) {
                getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility =
                    View.VISIBLE
                // This reads currentCompany with a non-null assertion. Any exception thrown here
                // or above lands in the catch, which hides the whole contrast block.
                mContrastAdapter.setTypes(bean.currentCompany!!.stockCode)
                mContrastAdapter.setList(bean.compareLikeList)

            } else {
                getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility =
                    View.GONE
            }

        } catch (e: Exception) {
            getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility =
                View.GONE
            e.printStackTrace()
        }
    }

    /**
     * An empty list shows the placeholder and hides the "more" link.
     */
    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>) {
        if (detail.size > 0) {
            mZhiAdapter.setList(detail)
        } else {
            getView()!!.findViewById<LinearLayout>(R.id.ll_nozhilist).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tv_zhimore).visibility = View.GONE
            // details is asserted non-null here, so an empty sentence list must arrive after
            // companyDetailSuccess has stored details. Only companyType 0 also drops view3 from
            // ll_contentview.
            if (details!!.companyType != null) {
                if (details!!.companyType == 0) {
                    getView()!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view3)
                }
            }


        }
    }

    /**
     * All view updates are gated on gsqc being non-null. The Handler binds to the calling thread's
     * looper, so this is expected on the main thread.
     */
    fun companyDetailSuccess(detail: CompanyDetailsBean) {
        try {
            var mHandler = Handler()
            // The request runs one second later and only if details is still null, which happens
            // when no call so far has had a non-null gsqc, because details is assigned only inside
            // that branch.
            mHandler.postDelayed(Runnable {
                if (details == null) {
                    companyDetailSentencePresenter!!.getCompanyDetailSentence(
                        companyname,
                        isOranize
                    )
                }
            }, 1000)
            if (detail.gsqc != null) {
                this.details = detail
                if (detail.moduleList != null) {
                    if (detail.moduleList.size > 0) {
                        moudleList.clear()
                        moudleList.addAll(detail.moduleList)
                        moudleView()
                    }
                }
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    // A new MarkerAdapter replaces the previous one on every call.
                    var mAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder>? = MarkerAdapter(mContext!!)
                    getView()!!.findViewById<RecyclerView>(R.id.rv_marker).adapter = mAdapter
                    mAdapter!!.setList(detail.typesArr)
                }
                // Type 1 uses the short name gsjc for the share title. Every other type, including
                // null, uses the full name gsqc.
                if (detail.companyType == 0) {
                    shareTitle = detail.gsqc + "的详细信息"
                    var paramsFa = java.util.HashMap<String, String>()
                    paramsFa["companyName"] = detail.gsqc
                } else if (detail.companyType == 1) {
                    shareTitle = detail.gsjc + "的详细信息"
                } else {
                    shareTitle = detail.gsqc + "的详细信息"
                }
                shareUrl = detail.shareUrl ////公共的分享地址
                var paramsFa = java.util.HashMap<String, String>()
                paramsFa["companyName"] = detail.gsqc

                // Type 1 shows the short name with the code, e.g. "ABC" and "000001" give
                // "ABC(000001)".
                if (detail.companyType != null && detail.companyType == 1) {
                    getView()!!.findViewById<TextView>(R.id.tvName).text =
                        detail.gsjc + "(" + detail.stockCode + ")"
                } else {
                    getView()!!.findViewById<TextView>(R.id.tvName).text = detail.gsqc
                }
                // isOranize is reset on every call and becomes "1" only when companyTypeArr
                // contains 11. That same case switches mZhiAdapter to type 1. The tvIntroduce
                // visibility set here is overridden later by the gsjj check.
                isOranize = "0"
                if ((detail.companyTypeArr.contains(11))) {
                    getView()!!.findViewById<TextView>(R.id.tvIntroduce).visibility = View.VISIBLE
                    isOranize = "1"
                    mZhiAdapter.setType(1)
                }
                // An empty esId hides both the attention and monitor buttons. Otherwise esId
                // drives their state, passed to monitorType as a string with type 1.
                if (detail.esId.length == 0) {
                    getView()!!.findViewById<ImageView>(R.id.tvAttention).visibility = View.GONE
                    getView()!!.findViewById<ImageView>(R.id.tv_monitor).visibility = View.GONE

                } else {
                    getView()!!.findViewById<ImageView>(R.id.tvAttention).visibility = View.VISIBLE
                    getView()!!.findViewById<ImageView>(R.id.tv_monitor).visibility = View.VISIBLE
                    attentionType(getView()!!.findViewById<ImageView>(R.id.tvAttention), detail.esId)
                    monitorType(
                        getView()!!.findViewById<ImageView>(R.id.tv_monitor),
                        detail.esId.toString(),
                        1
                    )

                }

                // companyname and isOranize are read later by the delayed sentence request.
                companyname = detail.gsqc
                bean.persionName = detail.gsqc
                bean.headImg = detail.logo
                bean.introduction = detail.gsjj ///公司简介


                // The fund block appears only when both fundCompanyBriefly and its scale are
                // non-null. An empty scale shows "--".
                if (detail.fundCompanyBriefly != null && detail.fundCompanyBriefly.scale != null) {
                    getView()!!.findViewById<LinearLayout>(R.id.ll_public_funddetail).visibility =
                        View.VISIBLE
                    if (!TextUtils.isEmpty(detail!!.fundCompanyBriefly.scale)) {
                        getView()!!.findViewById<TextView>(R.id.tv_fundmoney).text =
                            detail!!.fundCompanyBriefly.scale.toString()
                    } else {
                        getView()!!.findViewById<TextView>(R.id.tv_fundmoney).text = "--"
                    }

                    getView()!!.findViewById<TextView>(R.id.tv_nowfundnum).text =
                        detail!!.fundCompanyBriefly.fundNum.toInt().toString() + "只"
                    getView()!!.findViewById<TextView>(R.id.tv_managerNum).text =
                        detail!!.fundCompanyBriefly.managerNum.toInt().toString() + "人"
                    // The counts are also kept in fields so they outlive this call.
                    this@CompanyPublicFundFragment.managerNum =
                        detail!!.fundCompanyBriefly.managerNum.toInt()
                    this@CompanyPublicFundFragment.fundNum =
                        detail!!.fundCompanyBriefly.fundNum.toInt()
                } else {
                    getView()!!.findViewById<LinearLayout>(R.id.ll_public_funddetail).visibility =
                        View.GONE
                }
                if (!TextUtils.isEmpty(detail.logo)) {
                    getView()!!.findViewById<CircleImageView>(R.id.iv_head).visibility = View.VISIBLE
                    getView()!!.findViewById<TextView>(R.id.tv_head).visibility = View.GONE
                    // Strips every pair of backslashes from the logo URL before loading.
                    var headUrl = detail.logo.replace("\\\\", "")
                    LogUtil.e("headUrl===" + headUrl)
                    var headName = ""
                    // The text shown alongside the logo prefers the short name and falls back to
                    // the full name.
                    if (!TextUtils.isEmpty(detail.gsjc)) {
                        headName = detail.gsjc
                    } else {
                        headName = detail.gsqc
                    }
                    ImgUtil.loadImageAndTextview(
                        mActivity,
                        headUrl,
                        getView()!!.findViewById<ImageView>(R.id.iv_head),
                        getView()!!.findViewById<TextView>(R.id.tv_head),
                        headName,
                        18,
                        1
                    )
                } else {
                    getView()!!.findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
                    getView()!!.findViewById<TextView>(R.id.tv_head).visibility = View.VISIBLE
                    // With no logo, a text avatar is built from the first four characters, e.g.
                    // "ABCDEF" gives "ABCD". take(4) on the full name returns shorter names whole.
                    if (!TextUtils.isEmpty(detail!!.gsjc)) {
                        if (detail!!.gsjc.length > 4) {
                            TextViewUtil.setTextBackColor1(
                                getView()!!.findViewById<TextView>(R.id.tv_head),
                                detail!!.gsjc.substring(0, 4),
                                18
                            )
                        } else {
                            TextViewUtil.setTextBackColor1(
                                getView()!!.findViewById<TextView>(R.id.tv_head),
                                detail!!.gsjc,
                                18
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(detail!!.gsqc)) {
                            TextViewUtil.setTextBackColor1(
                                getView()!!.findViewById<TextView>(R.id.tv_head),
                                detail!!.gsqc.take(4),
                                18
                            )
                        }
                    }
                }
                if (!detail.gsjj.equals("") && !TextUtils.isEmpty(detail.gsjj)) {
                    getView()!!.findViewById<TextView>(R.id.tvIntroduce).visibility = View.VISIBLE
                    // Line breaks are removed so the collapsed text and the suffix measure as one
                    // paragraph.
                    var content = detail.gsjj.replace("\n", "")
                    var gsjjTxt = getView()!!.findViewById<TextView>(R.id.tvIntroduce)
                    var wrapper = TextViewSuffixWrapper(gsjjTxt)
                    wrapper.setMainContent(content)
                    wrapper.setSuffix("...更多")
                    wrapper.suffix?.let {
                        // Colouring starts at index 3 of "...更多", so only the two characters after
                        // the dots take the colour and the click. The click opens an intro page by
                        // companyType, and a null or unknown type falls back to
                        // CompanyBasicInformation.
                        wrapper.suffixColor(3, it.length, R.color.color_378EE1) {
                            if (details != null) {
                                if (details!!.companyType != null) {
                                    //0 股票 1 公募 2 私募
                                    if (details!!.companyType == 0) {
                                        ll = CompanyBasicInformation()
                                    } else if (details!!.companyType == 1) {
                                        ll = CompanyPublcIntroduction()
                                    } else if (details!!.companyType == 2) {
                                        ll = CompanyFundIntroductionNew()
                                    } else {
                                        ll = CompanyBasicInformation()
                                    }
                                } else {
                                    ll = CompanyBasicInformation()
                                }
                                (ll as BaseNewDataFragment<*>?)!!.companyname =
                                    details!!.gsqc
                                (ll as BaseNewDataFragment<*>?)!!.cardId = details!!.esId
                                (ll as BaseNewDataFragment<*>?)!!.esId =
                                    details!!.esId
                            }

                        }
                    }

                    wrapper.transition?.setDuration(5000)
                    wrapper.setSceneRoot(wrapper.textView.parent as ViewGroup)
                    wrapper.collapse(false)
                    wrapper.textView.paint.isUnderlineText = false;
                    wrapper.textView.setAutoLinkMask(0);
                    // Setting a listener makes the TextView clickable, so taps on the body are
                    // consumed here and only the coloured suffix acts.
                    wrapper.textView.setOnClickListener {
                    }
                } else {
                    getView()!!.findViewById<TextView>(R.id.tvIntroduce).visibility = View.GONE
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    override fun companyFinanceHistorySuccess(bean: CompanyFinanceHistoryBean) {
        var list = bean.list
        if (list != null && list.size > 0) {
            // isListed must be non-null whenever the list has entries.
            financialAdapter.setType(bean.isListed!!)
            // At most the first three periods are shown. subList is a view over the same list.
            if (list.size > 3) {
                financialAdapter.setList(list.subList(0, 3))

            } else {
                financialAdapter.setList(list)
            }
        } else {
            // With no history, the whole finance section view11 is removed rather than hidden.
            getView()!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view11)
        }
    }
}
