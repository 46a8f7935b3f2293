package com.base.commonlibrary.base

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * Application base of the library. MMKV is initialised here, before the subclass's onCreate goes
 * on, because MMKVUtils takes the default instance on its first use.
 */
open class CommonApp : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }
}
