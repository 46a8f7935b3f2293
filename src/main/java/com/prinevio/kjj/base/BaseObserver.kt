package com.prinevio.kjj.base

import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException
import java.io.IOException

/**
 * Observer of one server request. Data of a code 200 answer goes to onSuccess; any other answer,
 * and a failed connection, go to onError with the message to show. With isShowLoading the view's
 * loading indicator is shown for the length of the request; with showErrorCode the view also gets
 * the server's answer through onErrorCode. A request that could not reach the server ends with the
 * view's netWorkFinish.
 */
abstract class BaseObserver<T> @JvmOverloads constructor(
    view: BaseView? = null,
    isShowLoading: Boolean = false,
    showErrorCode: Boolean = false
) : DisposableObserver<T>(), BaseCallback<T> {
    private val observerView = view
    private val showLoading = isShowLoading
    private val giveErrorCode = showErrorCode

    override fun onStart() {
        if (showLoading) observerView?.showLoading()
    }

    override fun onNext(o: T) {
        onSuccess(o)
    }

    override fun onError(e: Throwable) {
        if (showLoading) observerView?.hideLoading()
        when (e) {
            is BaseException -> {
                if (giveErrorCode) observerView?.onErrorCode(BaseModel<Any>(e.code, e.message))
                onError(e.message)
            }
            is HttpException -> {
                if (giveErrorCode) observerView?.onErrorCode(BaseModel<Any>(e.code(), e.message()))
                onError("网络错误")
            }
            is IOException -> {
                observerView?.netWorkFinish()
                onError("网络连接失败，请检查网络")
            }
            else -> onError("解析数据失败")
        }
    }

    override fun onComplete() {
        if (showLoading) observerView?.hideLoading()
    }
}
