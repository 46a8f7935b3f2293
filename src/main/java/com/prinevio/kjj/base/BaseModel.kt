package com.prinevio.kjj.base

/**
 * A server answer's code and msg, handed to BaseView.onErrorCode.
 */
class BaseModel<T>(var code: Int, var msg: String?)
