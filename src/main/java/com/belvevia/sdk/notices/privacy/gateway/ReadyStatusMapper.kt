/*
 * Wraps any notice list, empty included, in ResourceStatus.Ready as a stateless RxJava function
 * used by the fetcher.
 */
package com.belvevia.sdk.notices.privacy.gateway

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.notices.privacy.domain.response.Notice
import io.reactivex.functions.Function

internal object ReadyStatusMapper : Function<List<Notice>, ResourceStatus<List<Notice>>> {
    override fun apply(it: List<Notice>): ResourceStatus<List<Notice>> = ResourceStatus.Ready(it)
}
