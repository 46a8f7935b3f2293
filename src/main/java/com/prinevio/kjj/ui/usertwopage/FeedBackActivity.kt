/*
 * Runs the feedback screen: a required text of up to MAX_TEXT characters plus up to MAX_IMAGES
 * pictures, each uploaded as soon as it is picked. A picked image flows from the album result
 * through ImgUtil.getCompressUri and the presenter's upLoadPic, and upLoadPicSuccess adds the
 * returned url to mAdapter. mAdapter's data is the shared state: the grid shows it, the add button
 * is hidden or shown by its size, and the commit joins it into imgUrls. Submitting sends content
 * and imgUrls through the presenter, and apiSuccess closes the screen.
 */
package com.prinevio.kjj.ui.usertwopage

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.usertwopage.adapter.UpImageAdapter
import com.prinevio.kjj.ui.usertwopage.contract.FeedBackContract
import com.prinevio.kjj.ui.usertwopage.presenter.FeedBackPresenter
import com.prinevio.kjj.utils.ImgUtil
import kotlinx.android.synthetic.main.activity_feedback.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 意见反馈：文字（必填）加至多 [MAX_IMAGES] 张图片，图片选中后先上传，提交时带上上传后的地址。
 */
class FeedBackActivity : BaseKotlinActivity<FeedBackPresenter>(), FeedBackContract.View {

    /**
     * MAX_IMAGES is also the grid's column count, so every image fits one row.
     */
    companion object {
        /**
         * REQUEST_ALBUM has to stay equal to the 2 that ImgUtil.openAlbum passes, or picked images
         * are never uploaded.
         */
        const val MAX_IMAGES = 3
        const val MAX_TEXT = 500
        /** ImgUtil.openAlbum's request code */
        const val REQUEST_ALBUM = 2
    }

    /**
     * Holds the uploaded urls in upload order.
     */
    private val mAdapter by lazy { UpImageAdapter(mContext) }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        tv_title.text = "意见反馈"
        iv_back.setOnClickListener { finish() }
        tv_num.text = "0/$MAX_TEXT"
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Pasting 520 characters cuts the text back to 500; the delete fires this listener
                // again, which then finds 500 and only updates the counter to "500/500".
                if (s != null && s.length > MAX_TEXT) s.delete(MAX_TEXT, s.length)
                tv_num.text = "${s?.length ?: 0}/$MAX_TEXT"
            }
        })
        // One column per allowed image.
        recyclerView_img.layoutManager = GridLayoutManager(mContext, MAX_IMAGES)
        recyclerView_img.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_del) {
                mAdapter.removeAt(position)
                // A removal always leaves fewer than MAX_IMAGES urls, so adding becomes possible
                // again.
                iv_add.visibility = View.VISIBLE
            }
        }
        iv_add.setOnClickListener {
            // Taps at the limit do nothing, as a backup to hiding the button.
            if (mAdapter.data.size < MAX_IMAGES) ImgUtil.openAlbum(this)
        }
        tv_commit.setOnClickListener {
            // Returns early while DeviceUtils.isFastDoubleClick() is true, so a quick second tap
            // sends nothing.
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            val content = et_content.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容")
                return@setOnClickListener
            }
            val map = HashMap<String, String>()
            map["content"] = content
            // With urls "a" and "b" this is "a,b"; with no images it is "".
            map["imgUrls"] = mAdapter.data.joinToString(",")
            mPresenter?.feedback(map)
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // A result without a data uri returns before anything is uploaded.
            val uri = ImgUtil.getCompressUri(mContext, data?.data ?: return)
            // Reads the compressed copy whole; if it cannot be opened, nothing is sent.
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), bytes)
            // Sent as multipart part "file" named "feedback.jpg", whatever the source format.
            mPresenter?.upLoadPic(MultipartBody.Part.createFormData("file", "feedback.jpg", body))
        }
    }

    override fun upLoadPicSuccess(url: String) {
        mAdapter.addData(url)
        // At three urls the add button is hidden until one is deleted.
        if (mAdapter.data.size >= MAX_IMAGES) iv_add.visibility = View.GONE
    }

    override fun apiSuccess() {
        ToastUtils.showShort("提交成功，感谢您的反馈")
        finish()
    }

    /**
     * Loading and error callbacks show nothing on this screen.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(msg: String?) {}

    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun netWorkFinish() {}
}
