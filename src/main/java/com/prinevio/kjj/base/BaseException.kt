package com.prinevio.kjj.base

/**
 * A server answer other than code 200, or one that could not be read, with the server's message.
 */
class BaseException(message: String?, val code: Int) : RuntimeException(message)
