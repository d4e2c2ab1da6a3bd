package com.almevan.buymaapp.base

import io.reactivex.Scheduler

/**
 * The schedulers Rx chains subscribe and observe on.
 */
interface IBaseScheduler {
    fun io(): Scheduler
    fun ui(): Scheduler
}
