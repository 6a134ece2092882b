/*
 * Saves each requested language through the gateway and reports Ready once the write call has
 * returned.
 */
package com.belvevia.sdk.common.language.usecase

import com.belvevia.sdk.common.experimental.status.SetLanguageStatus
import com.belvevia.sdk.common.language.domain.request.SetLanguageRequest
import com.belvevia.sdk.common.language.gateway.LanguageGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase

import io.reactivex.Observable

import javax.inject.Inject

internal class SetLanguageUseCase @Inject constructor(private val languageGateway: LanguageGateway) :
    AuthenticatedUseCase<SetLanguageRequest, SetLanguageStatus>() {

    override fun applyUseCase(upstream: Observable<SetLanguageRequest>): Observable<SetLanguageStatus> {
        // The write runs synchronously inside the mapping function, so each request yields exactly
        // one Ready, and an exception from the gateway reaches the stream as an error rather than
        // as a status.
        return upstream.switchMap {
            languageGateway.setLanguage(it.language)
            Observable.just(SetLanguageStatus.Ready)
        }
    }
}
