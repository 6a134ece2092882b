/*
 * Converts a stream of session configuration load statuses into a single configuration. Both
 * extensions filter the stream, take the first matching status with firstOrError, then map Ready
 * or Loading to its configuration and Error to a failing Single. If the stream completes with no
 * match, the Single fails with NoSuchElementException.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.user.configuration.domain.response.SessionConfiguration
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Resolves on the first usable value, even a provisional one: for Loading(null), Loading(a),
 * Ready(b) it emits a.
 */
fun Observable<LoadSessionConfigurationStatus>.toFirstData(): Single<SessionConfiguration> =
    filter { loadSessionConfigurationStatus ->
        isNotEmptyLoading(loadSessionConfigurationStatus)
    }.firstOrError().flatMap { loadSessionConfigurationStatus ->
        when (loadSessionConfigurationStatus) {
            is LoadSessionConfigurationStatus.Ready -> Single.just(loadSessionConfigurationStatus.sessionConfiguration)
            is LoadSessionConfigurationStatus.Loading -> Single.just(loadSessionConfigurationStatus.sessionConfiguration!!)
            is LoadSessionConfigurationStatus.Error -> Single.error(loadSessionConfigurationStatus.throwable)
        }
    }

/**
 * Waits past every Loading status, so the same stream yields b here; an Error arriving before
 * Ready ends it with that throwable.
 */
fun Observable<LoadSessionConfigurationStatus>.toReadyData(): Single<SessionConfiguration> =
    filter { loadSessionConfigurationStatus ->
        isNotLoading(loadSessionConfigurationStatus)
    }.firstOrError().flatMap { loadSessionConfigurationStatus ->
        when (loadSessionConfigurationStatus) {
            is LoadSessionConfigurationStatus.Ready -> Single.just(loadSessionConfigurationStatus.sessionConfiguration)
            is LoadSessionConfigurationStatus.Loading -> Single.just(loadSessionConfigurationStatus.sessionConfiguration!!)
            is LoadSessionConfigurationStatus.Error -> Single.error(loadSessionConfigurationStatus.throwable)
        }
    }

private fun isNotLoading(loadSessionConfigurationStatus: LoadSessionConfigurationStatus) =
    loadSessionConfigurationStatus !is LoadSessionConfigurationStatus.Loading

// Accepts every non-loading status, and loading ones that already carry a configuration.
private fun isNotEmptyLoading(loadSessionConfigurationStatus: LoadSessionConfigurationStatus) =
    loadSessionConfigurationStatus !is LoadSessionConfigurationStatus.Loading ||
        loadSessionConfigurationStatus.sessionConfiguration != null
