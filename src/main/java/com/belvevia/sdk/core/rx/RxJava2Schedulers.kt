/*
 * Lists the RxJava schedulers by role so callers can have them injected.
 */
package com.belvevia.sdk.core.rx

import io.reactivex.Scheduler

interface RxJava2Schedulers {

  fun computation(): Scheduler
  fun io(): Scheduler
  fun main(): Scheduler
  fun single(): Scheduler
  fun trampoline(): Scheduler
}
