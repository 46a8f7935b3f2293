/*
 * Lets the user pick two company names and then ask for the relation between them. Tapping tv_name
 * or tv_name1 opens SearchRelationshipActivity with request code 1 and a "type" extra of 1 or 2.
 * onActivityResult then writes the returned name into the matching field and recolours the search
 * button according to whether both fields are filled. The search click sends both names as
 * nameFrom and nameTo to SearchRelationHomePresenter.searchRelation, and searchRelationSuccess
 * opens the returned string in a web page.
 */
package com.prinevio.kjj.ui.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.search.SearchRelationshipActivity
import com.prinevio.kjj.ui.search.contract.SearchRelationHomeContract
import com.prinevio.kjj.ui.search.presenter.SearchNameListener
import com.prinevio.kjj.ui.search.presenter.SearchRelationHomePresenter
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.webutils.WebUtils
import kotlinx.android.synthetic.main.fragment_relation.*
import java.util.HashMap
import java.util.HashSet

class RelationFragment : BaseKotlinListFragmenthome<SearchRelationHomePresenter>(), SearchRelationHomeContract.View, SearchNameListener {
    private var alreadyLookData: MutableSet<String> = HashSet()

    val strMap = HashMap<String, String>()
    var floatFirst = false

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }

    companion object {
        /**
         * Held in the companion, so there is one value for the whole process, shared by every
         * RelationFragment instance and reached only through setImport and isImport.
         */
        private var isImport: Boolean = false

        fun setImport(import: Boolean) {
            isImport = import
        }

        fun isImport(): Boolean {
            return isImport
        }

        fun newInstance(): RelationFragment {
            return RelationFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_relation
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(mView: View) {
        super.initView(mView)
        tv_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap that DeviceUtils judges too close to the previous one is dropped, so a
                // double tap does not open two picker screens.
                if (DeviceUtils.isFastDoubleClick()) return
                val intent = Intent(mContext, SearchRelationshipActivity::class.java)
                intent.putExtra("type", 1)
                // Both pickers use request code 1; onActivityResult never checks requestCode and
                // tells the two slots apart only by the "type" extra in the result.
                startActivityForResult(intent, 1)
            }

        })
        tv_name1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (DeviceUtils.isFastDoubleClick()) return
                val intent = Intent(mContext, SearchRelationshipActivity::class.java)
                intent.putExtra("type", 2)
                startActivityForResult(intent, 1)
            }

        })
        tv_seeExample.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (DeviceUtils.isFastDoubleClick()) return
                // Opens a fixed sample query through WebUtils.startBrower1 directly, without going
                // through the presenter.
                WebUtils.startBrower1(mContext, "查关系", "https:\\/\\/web.example\\/kjj_lh\\/kjjAtlas\\/relation.html?nameFrom=中国中铁股份有限公司&nameTo=中国铁建重工集团股份有限公司")

            }

        })
        ll_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (DeviceUtils.isFastDoubleClick()) return

                // If either field is empty, the same toast is shown and nothing is sent to the
                // presenter.
                if (tv_name.text.length == 0) {
                    ToastUtils.showShort("请选择两个公司查询")
                    return
                } else if (tv_name1.text.length == 0) {
                    ToastUtils.showShort("请选择两个公司查询")
                    return
                }
                // nameFrom always comes from tv_name and nameTo from tv_name1, so the query
                // direction follows which slot each company was picked into.
                val hashMap = HashMap<String, String>()
                hashMap.put("nameFrom", tv_name.text.toString())
                hashMap.put("nameTo", tv_name1.text.toString())
                mPresenter?.searchRelation(hashMap)
            }
        })
    }

    override fun loadData() {
        val maps = HashMap<String, String>()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun showLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, leave both fields and the
        // button unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // When the result carries no "type", it defaults to 0, which matches neither branch;
            // no field changes, but the button background is still recomputed below.
            val type = data!!.getIntExtra("type", 0)
            val name = data.getStringExtra("name")
            Log.e("onActivityResult", "type===" + type + "name===" + name)
            if (type == 1) {
                tv_name.setText(name)
            } else if (type == 2) {
                tv_name1.setText(name)
            }
            // The button background tracks readiness: with both names filled it uses
            // shape_bg_378ee1_4dp, otherwise shape_bg_1c378ee1_4dp. For example, after picking
            // only the first company, tv_name1 is still empty, so the second drawable is used.
            if (tv_name.text.toString().length > 0 && tv_name1.text.toString().length > 0) {
                ll_search.setBackgroundResource(R.drawable.shape_bg_378ee1_4dp)
            } else {
                ll_search.setBackgroundResource(R.drawable.shape_bg_1c378ee1_4dp)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onNewBundle(args: Bundle?) {
        super.onNewBundle(args)
    }

    override fun searchName(name: String, type: Int) {

    }

    /**
     * An empty result opens nothing; otherwise the string is passed through
     * StringUtils.deleteXiegan and the value it returns is what the web page loads, while the log
     * line records the string as received.
     */
    override fun searchRelationSuccess(datas: String) {
        if (!TextUtils.isEmpty(datas)) {
            val urls = StringUtils.deleteXiegan(datas)
            Log.e("datas", "datas==" + datas)
            WebUtils.startBrower1(mContext, "查关系", urls)
        }
    }
}
