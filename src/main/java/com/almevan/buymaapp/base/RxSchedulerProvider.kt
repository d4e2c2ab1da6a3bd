package com.almevan.buymaapp.base

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * IO work on Rx's IO pool, results on the main thread.
 */
class RxSchedulerProvider private constructor() : IBaseScheduler {
    override fun io() = Schedulers.io()
    override fun ui() = AndroidSchedulers.mainThread()

    companion object {
        private val instance by lazy { RxSchedulerProvider() }

        @JvmStatic
        fun getInstance(): IBaseScheduler = instance
    }
}
