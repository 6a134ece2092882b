/*
 * Connects a status stream to the callback style of the interactors. It skips LOADING statuses,
 * takes the first other status, subscribes on io and delivers on main. The action that onNextFunc
 * returns runs right away on main.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

@Suppress("DocumentPublicApi")
inline fun <reified STATUS : UseCaseStatus, reified LOADING : STATUS> Observable<STATUS>.subscribeAsLegacyApi(
  schedulers: RxJava2Schedulers,
  crossinline onNextFunc: (STATUS) -> () -> Unit,
  crossinline onErrorFunc: (Throwable) -> Unit
): Disposable = this
  .filter { it !is LOADING }
  .take(1)
  .observeOn(schedulers.main())
  .subscribeOn(schedulers.io())
  .subscribe(
      { onNextFunc(it)() },
      { onErrorFunc(it) }
  )
