/*
 * Turns a stream of symptom suggestion requests into status values: each request that survives the
 * debounce asks chatGateway for suggestions, emitting Loading first, then Ready with the list or
 * Error from SymptomSuggestionErrorMapper.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.domain.request.GetSymptomSuggestionsRequest
import com.belvevia.sdk.chat.experimental.status.GetSymptomSuggestionStatus
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Look and get suggestions as the user types.
 *
 * Requests are debounced by 200ms, and a newer request replaces any request still in flight.
 */
internal class SymptomSuggestionUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<GetSymptomSuggestionsRequest, GetSymptomSuggestionStatus>() {
    override fun applyUseCase(
        upstream: Observable<GetSymptomSuggestionsRequest>
    ): Observable<GetSymptomSuggestionStatus> {
        // For example, requests for "he", "hea" and "head" arriving 100ms apart lead to one
        // gateway call, for "head", 200ms after the last. onErrorReturn inside switchMap ends only
        // that lookup, so one failure doesn't stop later requests.
        return upstream.debounce(200L, TimeUnit.MILLISECONDS)
            .switchMap { request ->
                chatGateway.getSuggestions(request.conversationId, request.query)
                    .map(SymptomSuggestionListMapper)
                    .toObservable()
                    .startWith(GetSymptomSuggestionStatus.Loading)
                    .onErrorReturn(SymptomSuggestionErrorMapper)
            }
    }
}
