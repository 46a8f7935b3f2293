package com.prinevio.kjj.ui.home

import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BasePresenter
import kotlinx.android.synthetic.main.activity_introduce.*

/**
 * Full company introduction, opened from the "更多" suffix of the collapsed introduction with the
 * text in the "introduce" extra.
 */
class IntroduceActivity : BaseKotlinActivity<BasePresenter<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_introduce
    }

    override fun initView() {
        tv_title.text = "简介"
        tv_introduce.text = intent.getStringExtra("introduce")
        iv_back.setOnClickListener { finish() }
    }

    override fun initPresenter() {
    }

    override fun loadData() {
    }
}
