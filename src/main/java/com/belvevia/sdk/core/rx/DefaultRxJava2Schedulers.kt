/*
 * Maps each RxJava2Schedulers role onto the stock RxJava 2 scheduler, with main bound to the
 * Android main-thread scheduler. The class can be built by constructor injection.
 */
package com.belvevia.sdk.core.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DefaultRxJava2Schedulers @Inject constructor() :
  RxJava2Schedulers {

  override fun computation(): Scheduler = Schedulers.computation()

  override fun io(): Scheduler = Schedulers.io()

  override fun main(): Scheduler = AndroidSchedulers.mainThread()

  override fun single(): Scheduler = Schedulers.single()

  /**
   * Trampoline queues work on the calling thread and runs it after the current task finishes.
   */
  override fun trampoline(): Scheduler = Schedulers.trampoline()
}
