/*
 * Turns a stream of condition requests into a stream of status values, one conversation at a time.
 * Each request's conversation id goes to the chat gateway. The result becomes Loading, then either
 * Ready with the conditions or Error. A newer request cancels the one still running.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.domain.request.GetConditionsRequest
import com.belvevia.sdk.chat.domain.response.Condition
import com.belvevia.sdk.chat.experimental.status.GetConditionsStatus
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase

import io.reactivex.Observable
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetConditionsUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<GetConditionsRequest, GetConditionsStatus>() {

    /**
     * switchMap drops the previous request's inner stream as soon as a new request arrives, so
     * only the latest conversation's statuses reach the subscriber.
     */
    override fun applyUseCase(upstream: Observable<GetConditionsRequest>): Observable<GetConditionsStatus> {
        return upstream.switchMap(object : Function<GetConditionsRequest, Observable<GetConditionsStatus>> {

            override fun apply(request: GetConditionsRequest): Observable<GetConditionsStatus> {
                return chatGateway.getConditions(request.conversationId)
                    .map(ConditionsReadyFunction)
                    .toObservable()
                    .startWith(GetConditionsStatus.Loading)
                    .onErrorReturn(ConditionsErrorFunction)
            }
        })
    }

    private object ConditionsReadyFunction : Function<List<Condition>, GetConditionsStatus> {

        override fun apply(it: List<Condition>): GetConditionsStatus {
            return GetConditionsStatus.Ready(it)
        }
    }

    private object ConditionsErrorFunction : Function<Throwable, GetConditionsStatus> {

        override fun apply(it: Throwable): GetConditionsStatus {
            // A ChatError passes through unchanged; any other Throwable, for example an
            // IOException, is wrapped in ChatError.NetworkError.
            return GetConditionsStatus.Error(it as? ChatError ?: ChatError.NetworkError(it))
        }
    }
}
