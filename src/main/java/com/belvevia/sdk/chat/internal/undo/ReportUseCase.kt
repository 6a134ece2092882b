/*
 * Sends an issue report for one message. It emits Loading, then Ready once the gateway's
 * completable finishes, or Error if it fails. A newer request replaces one still running.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.domain.request.ReportRequest
import com.belvevia.sdk.chat.experimental.status.ReportStatus
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.response.Issue
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class ReportUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<ReportRequest, ReportStatus>() {

    /**
     * startWith comes after onErrorReturn, yet Loading is still emitted before Ready or Error.
     */
    override fun applyUseCase(upstream: Observable<ReportRequest>) = upstream
        .switchMap { request ->
            chatGateway.reportIssue(
                request.conversationId,
                request.messageId,
                Issue(request.issueCategory, request.userComment)
            )
                .toSingleDefault<ReportStatus>(ReportStatus.Ready)
                .toObservable()
                .onErrorReturn(ReportErrorMapper)
                .startWith(ReportStatus.Loading)
        }

    /**
     * Unlike the conversation use cases, this passes the throwable through unwrapped, so
     * ReportStatus.Error may hold any exception.
     */
    private object ReportErrorMapper : Function<Throwable, ReportStatus> {

        override fun apply(throwable: Throwable) = ReportStatus.Error(throwable)
    }
}
