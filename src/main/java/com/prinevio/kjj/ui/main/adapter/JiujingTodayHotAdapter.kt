/*
 * Binds one feed row per CompanyDetailSentenceBean into the jiujing_todayhot_item layout and wires
 * its click targets. The row layout is picked from sentenceType and infoType. sentenceType 2, 3, 4
 * and 6 show a holder-list block, while infoType 1 and 2 pick a company block or a person block
 * with change tags. The sentence text is made clickable through TextSpanClicks, using the row's
 * keywords plus its own subject. Clicks go either to BehaviorRequest calls or to detail screens
 * that are started directly. Every listener is set again on each bind, so a recycled view always
 * acts on the item it currently shows.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks

import org.jetbrains.anko.startActivity

/**
 * The adapter starts with a null list and keeps mContext for starting screens and BehaviorRequest
 * calls, while other calls use the base adapter's context.
 */
class JiujingTodayHotAdapter(var mContext: Context) : BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.jiujing_todayhot_item, null) {
    //十大股东   十大流通股东  高管   投资者
    var tenGu: Array<Int> = arrayOf(14, 15, 36, 37, 40, 41, 44, 45, 48, 49)
    var tenLTGu: Array<Int> = arrayOf(16, 17, 34, 35, 38, 39, 42, 43, 46, 47)
    var Gao: Array<Int> = arrayOf(22, 25, 26, 27)
    var Tou: Array<Int> = arrayOf(50, 51, 52, 53)


    /**
     * Both child adapters are built only on first access, and `!!` throws if the base adapter has
     * no context at that point.
     */
    private val jigouAdapter: JiujingJigouAdapter by lazy { JiujingJigouAdapter(context!!) }
    private val companyAdapter: JiujingJigouCompanyAdapter by lazy { JiujingJigouCompanyAdapter(context!!) }
    /**
     * INVISIBLE hides the tag views but keeps their space, so the tags shown afterwards stay in
     * fixed slots.
     */
    private fun refreshText(tv_jj_name1: TextView, tv_jj_name2: TextView, tv_jj_name3: TextView, tv_jj_name4: TextView) {
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }

    /**
     * Bind steps run in a fixed order: find views, derive code, holder block, subject block,
     * agency label, main tag, sentence spans, then click listeners.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val ll_spare = helper.getView<LinearLayout>(R.id.ll_spare)
            val line_top = helper.getView<View>(R.id.line_top)
            val ll_company = helper.getView<LinearLayout>(R.id.ll_company)
            val ll_bottom1 = helper.getView<LinearLayout>(R.id.ll_bottom1)
            val ll_bottom2 = helper.getView<LinearLayout>(R.id.ll_bottom2)

            val tv_agency = helper.getView<TextView>(R.id.tv_agency)
            val tv_mainTag = helper.getView<TextView>(R.id.tv_mainTag)
            val tv_sentence = helper.getView<TextView>(R.id.tv_sentence)

            val tv_typetitle = helper.getView<TextView>(R.id.tv_typetitle)
            val tv_listedName = helper.getView<TextView>(R.id.tv_listedName)
            val tv_spare1 = helper.getView<TextView>(R.id.tv_spare1)
            val tv_spare2 = helper.getView<TextView>(R.id.tv_spare2)
            val tv_spare3 = helper.getView<TextView>(R.id.tv_spare3)
            val tv_jj_name4 = helper.getView<TextView>(R.id.tv_jj_name4)
            val tv_bottomName = helper.getView<TextView>(R.id.tv_bottomName)
            val tv_jj1_name1 = helper.getView<TextView>(R.id.tv_jj1_name1)
            val tv_jj1_name2 = helper.getView<TextView>(R.id.tv_jj1_name2)
            val tv_infoName = helper.getView<TextView>(R.id.tv_infoName)
            val tv_jj2_name1 = helper.getView<TextView>(R.id.tv_jj2_name1)
            val tv_jj2_name2 = helper.getView<TextView>(R.id.tv_jj2_name2)
            val tv_jj2_name3 = helper.getView<TextView>(R.id.tv_jj2_name3)
            val tv_infoName2 = helper.getView<TextView>(R.id.tv_infoName)
            val ll_tenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tv_tenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tv_seeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
            // code keeps only the last six characters of infoId, and only when infoId is longer
            // than seven. For example, a 20-character id yields characters 14 to 19, while an
            // empty or short id leaves code empty.
            var code = ""
            if (!TextUtils.isEmpty(item.infoId)) {
                if (item.infoId.length > 7) {
                    code = item.infoId.subSequence(item.infoId.length - 6, item.infoId.length).toString()
                }
            }
            // These four sentence types replace the plain sentence with the holder title and its
            // "see more" link.
            if (item?.sentenceType == 2 || item?.sentenceType == 3 || item?.sentenceType == 4 || item?.sentenceType == 6) {
                tv_tenTitle.setText(item.sentence)
                ll_tenHolder.visibility = View.VISIBLE
                tv_sentence.visibility = View.GONE
                // Each tap builds a new map holding eventId, and the title passed along reads
                // "infoName(code) sentence".
                tv_seeTenMore.setOnClickListener {
                    var map = HashMap<String, String>()
                    map.put("eventId", item.eventId.toString())

                    if (item?.sentenceType == 4) {
                        BehaviorRequest.requestAgentResearchShareList(mContext, item.infoName + "(" + code + ") " + item.sentence, map)
                    } else if (item?.sentenceType == 6) {
                        BehaviorRequest.requestLTTenHolderShareList(mContext, item.infoName + "(" + code + ") " + item.sentence, map)
                    } else {
                        // Only types 2 and 3 reach this branch, so shareholderType is sent as "2"
                        // or "3" to the same request.
                        map.put("shareholderType", item.sentenceType.toString())
                        BehaviorRequest.requestTenHolderShareList(mContext, item.infoName + "(" + code + ") " + item.sentence, map)
                    }
                }

            } else {
                ll_tenHolder.visibility = View.GONE
                tv_sentence.visibility = View.VISIBLE
            }
            //信息类型：公司（1）人物（2）产品（3）
            if (item?.infoType == 1) {
                ll_bottom2.visibility = View.GONE
                //公司股本变动走上交所 和深交所的时候，一行显示就行了，显示tv_listedName，否则显示另外的
                if (item.infoId.contains("baseListed")) {
                    ll_company.visibility = View.VISIBLE
                    ll_bottom1.visibility = View.GONE
                    // The name and code are put on two lines of one view instead of using the
                    // bottom block.
                    tv_listedName.setText(item.infoName + "\n" + code)
                } else {
                    ll_company.visibility = View.GONE
                    ll_bottom1.visibility = View.VISIBLE
                    tv_bottomName.setText(item.infoName)
                }
                // An empty relation falls back to a fixed text, so the title view is never left
                // with an earlier row's value.
                if (!TextUtils.isEmpty(item.relation)) {
                    tv_typetitle.text = item.relation
                } else {
                    tv_typetitle.text = "天津****公司"
                }
                // Clearing to "" matters because recycled views would otherwise keep a previous
                // description.
                if (!TextUtils.isEmpty(item.relationDesc)) {
                    tv_jj_name4.text = item.relationDesc
                } else {
                    tv_jj_name4.text = ""
                }
            } else if (item?.infoType == 2) {
                ll_bottom2.visibility = View.VISIBLE
                ll_company.visibility = View.GONE
                ll_bottom1.visibility = View.GONE
                tv_infoName2.text = item.infoName
                // All tag slots are hidden first, and at most one is then shown, chosen by ruleId.
                refreshText(tv_jj2_name1, tv_jj2_name2, tv_jj2_name3, tv_jj2_name3)
                // Rules 18 and 19 use slot one, 59, 60, 20 and 21 use slot two, and 58 uses slot
                // three. Any other or null ruleId leaves every slot hidden.
                if (item.ruleId != null && 18 == item.ruleId) {
                    tv_jj2_name1.text = "任职变动"
                    tv_jj2_name1.visibility = View.VISIBLE
                } else if (item.ruleId != null && 19 == item.ruleId) {
                    tv_jj2_name1.text = "任职变动"
                    tv_jj2_name1.visibility = View.VISIBLE
                } else if (item.ruleId != null && 59 == item.ruleId) {
                    tv_jj2_name2.text = "新增投资"
                    tv_jj2_name2.visibility = View.VISIBLE
                } else if (item.ruleId != null && 60 == item.ruleId) {
                    tv_jj2_name2.text = "退出投资"
                    tv_jj2_name2.visibility = View.VISIBLE
                } else if (item.ruleId != null && 20 == item.ruleId) {
                    tv_jj2_name2.text = "持股变动"
                    tv_jj2_name2.visibility = View.VISIBLE
                } else if (item.ruleId != null && 21 == item.ruleId) {
                    tv_jj2_name2.text = "持股变动"
                    tv_jj2_name2.visibility = View.VISIBLE
                } else if (item.ruleId != null && 58 == item.ruleId) {
                    tv_jj2_name3.text = "任职变动"
                    tv_jj2_name3.visibility = View.VISIBLE
                }
            }
            // The agency text wins when present. Otherwise a listed-stock id shows "infoName(last
            // six id characters)", and other ids show the name alone.
            var strAgency: String = ""
            if (!TextUtils.isEmpty(item.agency)) {
                strAgency = item.agency
            } else {
                if (item.infoId.contains("baseListedGpdm")){
                    val substring = item.infoId.subSequence(item.infoId.length - 6, item.infoId.length)
                    strAgency = item.infoName + "(" + substring + ")"
                }else{
                    strAgency = item.infoName.toString()
                }
            }
            tv_agency.setText(strAgency)
            // The divider above is shown only when there is a main tag to sit under it.
            if (!TextUtils.isEmpty(item.mainTag)) {
                tv_mainTag.setText(item.mainTag)
                line_top.visibility = View.VISIBLE
            } else {
                tv_mainTag.text = ""
                line_top.visibility = View.GONE
            }
            var spanString: SpannableStringBuilder? = null
            // A null or empty sentence leaves spanString null, and the sentence view is cleared.
            if (!item.sentence.isNullOrEmpty()) {
                // When agency is set, the sentence gets the "infoName(code)" prefix with no space
                // before the trimmed sentence.
                if (!TextUtils.isEmpty(item.agency)) {
                    spanString = SpannableStringBuilder(item.infoName + "(" + code + ")" + item.sentence!!.trim().toString())
                } else {
                    spanString = SpannableStringBuilder(item.sentence!!.trim().toString())
                }
            }
            // The touch listener is attached on every bind, before the spanned text is set.
            tv_sentence.setOnTouchListener(ClickableSpanTouchListener())
            // The keyword JSON is read as a list of KeyNameBean. A null result becomes an empty
            // ArrayList, so the add below always has a list to work on.
            var jsonArray = JsonUtils.deserialize<ArrayList<KeyNameBean>>(item?.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type) ?: ArrayList()
            if (spanString != null) {
                // This appends the row's own subject to the keyword list given to TextSpanClicks.
                // A null keywordInfoArr gives an empty list, so the subject is the only keyword.
                jsonArray.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                spanString = TextSpanClicks(context, jsonArray, spanString!!)
            }
            // A null spanString clears the view to "", so no earlier row's text survives
            // recycling.
            tv_sentence.setText(spanString?.trim() ?: "")
            // The fast double-click check drops repeated taps. The target depends on infoType: 1
            // opens company detail, 2 opens person detail, and 3 is routed by the product kind
            // found in infoId.
            tv_agency.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item?.infoType == 1) {
                        BehaviorRequest.requestCompanyDetail(context, "", item.infoId)
                    } else if (item?.infoType == 2) {
                        BehaviorRequest.requestPeopleDetail(context, item.infoId)
                    } else if (item?.infoType == 3) {
                        // A product id that matches none of these four markers does nothing on
                        // tap.
                        if (item.infoId.contains("baseProduct")) {
                            BehaviorRequest.requestFundDetail(context, item.infoId, "")
                        } else if (item.infoId.contains("basePrivetProduct")) {
                            val intent = Intent(context, SimuProductDetailsActivity::class.java)
                            intent.putExtra("infoId", item.infoId)
                            context.startActivity(intent)
                        } else if (item.infoId.contains("baseBankProduct")) {
                            // type 1 opens the bank product view and type 2 the broker product
                            // view.
                            val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                            intent.putExtra("infoId", item.infoId)
                            intent.putExtra("type", 1)
                            context.startActivity(intent)
                        } else if (item.infoId.contains("baseBrokersProduct")) {
                            val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                            intent.putExtra("infoId", item.infoId)
                            intent.putExtra("type", 2)
                            context.startActivity(intent)
                        }
                    }
                }
            }
            // When relationUrl is non-empty, it is appended as the data parameter of the relation
            // page, which opens in CommonWebActivity titled with infoName or "". An empty or null
            // relationUrl shows a short toast instead.
            ll_company.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item.relationUrl != null && item.relationUrl!!.length != 0) {
                        var url = "https://www.finance-app.example/app/003/relation.html?data=" + item.relationUrl;
                        var title = ""
                        title = item.infoName ?: "";
                        mContext.startActivity<CommonWebActivity>("url" to url, "title" to title)
                    } else {
                        ToastUtils.showShort("暂无数据")
                    }
                }
            }
            // Same behaviour as the company block, for the single-line company layout.
            ll_bottom1.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item.relationUrl != null && item.relationUrl!!.length != 0) {
                        var url = "https://www.finance-app.example/app/003/relation.html?data=" + item.relationUrl;
                        var title = ""
                        title = item.infoName ?: "";
                        mContext.startActivity<CommonWebActivity>("url" to url, "title" to title)
                    } else {
                        ToastUtils.showShort("暂无数据")
                    }
                }
            }
            // Same behaviour as the company block, for the person layout.
            ll_bottom2.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item.relationUrl != null && item.relationUrl!!.length != 0) {
                        var url = "https://www.finance-app.example/app/003/relation.html?data=" + item.relationUrl;
                        var title = ""
                        title = item.infoName ?: "";
                        mContext.startActivity<CommonWebActivity>("url" to url, "title" to title)
                    } else {
                        ToastUtils.showShort("暂无数据")
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
