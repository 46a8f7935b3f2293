/*
 * Runs the invoice request screen: the order id and amount in fen come from the launching intent,
 * the title, tax number and email are typed here, and further details come back from
 * OrderOpenBillMoreActivity. Its result lands in moreInfo, which seeds the request map on every
 * commit, so the details screen must be visited before committing for those fields to be sent. The
 * commit checks the title and email, then passes the map to the presenter's OpenBillRequest, and a
 * success closes the screen.
 */
package com.prinevio.kjj.ui.usertwopage

import android.content.Intent
import android.util.Patterns
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.usertwopage.bean.MineOrderBean
import com.prinevio.kjj.ui.usertwopage.contract.MyOrderListContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyOrderListPresenter
import kotlinx.android.synthetic.main.activity_open_bill.*

/**
 * 申请开票：订单号与金额（分）来自订单列表，抬头、税号、邮箱在此填写，其余信息由
 * OrderOpenBillMoreActivity 以结果码 10001 带回。
 */
class OrderOpenBillActivity : BaseKotlinActivity<MyOrderListPresenter>(), MyOrderListContract.View {

    // Only a result with request code REQUEST_MORE and result code RESULT_MORE is read back;
    // MORE_KEYS are the extras copied from it.
    companion object {
        const val REQUEST_MORE = 1
        const val RESULT_MORE = 10001
        private val MORE_KEYS = arrayOf("mobile", "address", "depositBank", "bankAccount")
    }

    // Kept across visits to the details screen: a later visit replaces keys it returns and keeps
    // the rest.
    private val moreInfo = HashMap<String, String>()

    override fun getLayoutId(): Int = R.layout.activity_open_bill

    override fun initView() {
        tv_title.text = "申请开票"
        iv_back.setOnClickListener { finish() }
        iv_share.visibility = View.GONE
        // An amount of 12345 fen shows "123.45元"; a missing extra shows "0.00元".
        tv_amount.text = String.format("%.2f元", intent.getIntExtra("amount", 0) / 100.0)
        tv_more.setOnClickListener {
            startActivityForResult(Intent(mContext, OrderOpenBillMoreActivity::class.java), REQUEST_MORE)
        }
        tv_commit.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            val title = et_billTitle.text.toString().trim()
            val email = et_email.text.toString().trim()
            if (title.isEmpty()) {
                ToastUtils.showShort("请填写发票抬头")
                return@setOnClickListener
            }
            // An empty email fails this check, so the email is required while the tax number is
            // not.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ToastUtils.showShort("请填写正确的邮箱地址")
                return@setOnClickListener
            }
            // Starts from a copy of moreInfo, so the fields set below win over any same key in it.
            val map = HashMap<String, String>(moreInfo)
            // A missing orderId is sent as "".
            map["orderId"] = intent.getStringExtra("orderId") ?: ""
            // Sent in fen as a whole number, e.g. "12345".
            map["amount"] = intent.getIntExtra("amount", 0).toString()
            map["invoiceTitle"] = title
            map["taxNumber"] = et_taxNo.text.toString().trim()
            map["email"] = email
            mPresenter?.OpenBillRequest(map)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled details screen or one with no intent leaves moreInfo as it was.
        if (requestCode == REQUEST_MORE && resultCode == RESULT_MORE && data != null) {
            for (key in MORE_KEYS) {
                // Only extras that are present are copied.
                data.getStringExtra(key)?.let { moreInfo[key] = it }
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData() {}

    override fun OpenBillRequestSuccess(s: String?) {
        finish()
    }

    // The list and cancel callbacks of the shared order contract do nothing here.
    override fun myOrderListSuccess(myOrderBeans: List<MineOrderBean>?) {}

    override fun cancelOrderSuccess(s: String?) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(msg: String?) {}

    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun netWorkFinish() {}
}
