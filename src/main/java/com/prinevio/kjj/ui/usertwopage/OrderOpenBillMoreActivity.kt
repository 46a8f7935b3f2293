/*
 * Collects optional invoice contact and bank details from four text fields and hands them back to
 * the screen that launched this one, then closes. The order-list callbacks required by
 * MyOrderListContract.View are mostly empty, so the real work happens in initView, where the
 * commit button builds the result. A field left blank is left out of the intent rather than sent
 * as an empty string. The caller must therefore treat each of the four extras as possibly absent.
 */
package com.prinevio.kjj.ui.usertwopage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.usertwopage.bean.MineOrderBean
import com.prinevio.kjj.ui.usertwopage.contract.MyOrderListContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyOrderListPresenter
import kotlinx.android.synthetic.main.activity_open_bill_more.*

class OrderOpenBillMoreActivity :
    BaseKotlinListActivityToSign<MyOrderListPresenter>(),
    MyOrderListContract.View {




    override fun loadData(type: Int) {}

    override fun myOrderListSuccess(bean: MutableList<MineOrderBean>?) {

    }

    override fun cancelOrderSuccess(data: String?) {
        TODO("Not yet implemented")
    }

    override fun OpenBillRequestSuccess(data: String?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {}

    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun getLayoutId(): Int = R.layout.activity_open_bill_more

    override fun initView() {
        tv_title.text = "更多内容"
        iv_back.setOnClickListener {
            finish()
        }
        iv_share.visibility = View.GONE
        tv_commit.setOnClickListener {//点击发票详情弹窗查看更多确定
            if (!DeviceUtils.isFastDoubleClick()) {
                // The intent names OrderOpenBillActivity but is never started; it only carries the
                // extras back through setResult.
                val intent = Intent(mContext, OrderOpenBillActivity::class.java)
                //对详情弹窗写的内容进行赋值
                if (!TextUtils.isEmpty(et_telPhone.text.toString())){
                    intent.putExtra("mobile",et_telPhone.text.toString())
                }
                if (!TextUtils.isEmpty(et_address.text.toString())){
                    intent.putExtra("address",et_address.text.toString())
                }
                if (!TextUtils.isEmpty(et_bankaddress.text.toString())){
                    intent.putExtra("depositBank",et_bankaddress.text.toString())
                }
                if (!TextUtils.isEmpty(et_bankNo.text.toString())){
                    intent.putExtra("bankAccount",et_bankNo.text.toString())
                }
                // The launching screen must check for this custom result code of 10001 in its
                // result handling, not for RESULT_OK. The finish() call that follows is what
                // delivers the result.
                setResult(10001, intent)
                finish()
            }
        }
    }


    override fun initPresenter() {

        // With ?., init is skipped when mPresenter is null.
        mPresenter?.init(this)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(errorMsg: String?) {

    }
}
