/*
 * Shows the shopping mall screen: getLayoutId supplies the layout, and initView puts one
 * CommonWebFragment into its fragment_container, which then holds the page content.
 */
package com.prinevio.kjj.ui.webview

import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.listener.BitMapHttpCallBackListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.usertwopage.contract.MyEquityContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyEquityPresenter

/***
 *商城页面，内容由 CommonWebFragment 承载
 */
abstract class KJJShoppingMallActivity :
    BaseKotlinActivity<MyEquityPresenter>(), MyEquityContract.View, ShareCompleteListener,
    BitMapHttpCallBackListener {

    override fun getLayoutId(): Int {
        return  R.layout.activity_kjjshopping_mall
    }

    override fun initPresenter() {
        TODO("Not yet implemented")
    }

    /**
     * initView adds a CommonWebFragment to the container when none is there yet.
     */
    override fun initView() {
        // The null check keeps a fragment that the fragment manager restored on recreation from
        // being joined by a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, CommonWebFragment())
                .commit()
        }
    }

}
