package com.prinevio.kjj.base

/**
 * A server answer as the envelope gives it (code, msg, data), handed to BaseView.onErrorCode.
 */
class BaseModel<T>(var code: Int, var msg: String?, var data: T? = null)
