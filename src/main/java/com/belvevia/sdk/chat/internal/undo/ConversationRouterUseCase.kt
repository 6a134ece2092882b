/*
 * Turns a stream of start-conversation requests into one stream of StartConversationStatus values
 * by handing each request to one of three use cases, chosen by the runtime type of its strategy.
 * The strategy is read from each request, split into four branches with ofType, mapped to the
 * request type the chosen use case accepts, run through that use case with compose, and the branch
 * outputs are merged back. Healthcheck and General strategies both end in the general start use
 * case.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import com.belvevia.sdk.chat.internal.experiemental.status.StartConversationStatus
import com.belvevia.sdk.chat.internal.request.CreateConversationRequest
import com.belvevia.sdk.chat.internal.request.OpenConversationRequest
import com.belvevia.sdk.chat.internal.request.StartConversationRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * The same StartConversationUseCase instance serves both the General and the Healthcheck branch.
 */
internal class ConversationRouterUseCase @Inject constructor(
    private val createConversationUseCase: CreateConversationUseCase,
    private val openConversationUseCase: OpenConversationUseCase,
    private val startGeneralConversationUseCase: StartConversationUseCase
) :
    AuthenticatedUseCase<StartConversationRequest, StartConversationStatus>() {
    override fun applyUseCase(upstream: Observable<StartConversationRequest>):
            Observable<StartConversationStatus> {
        // publish shares one upstream subscription across the branches. Each request is then
        // routed to exactly one use case by the type of its strategy.
        return upstream.publish { shared ->

            val strategy = shared.map(StrategyExtractor)
            // ofType filters and casts together, so only Create strategies reach this branch; the
            // mapper ignores the Create value because CreateConversationRequest takes no fields.
            val createReport: Observable<StartConversationStatus> =
                strategy.ofType(StartConversationStrategy.Create::class.java)
                    .map(CreateConversationRequestMapper)
                    .compose(createConversationUseCase)
            val openReport = strategy.ofType(StartConversationStrategy.Open::class.java)
                .map(OpenConversationRequestMapper)
                .compose(openConversationUseCase)
            val startGeneralReport = strategy.ofType(StartConversationStrategy.General::class.java)
                .map(GeneralConversationRequestMapper)
                .compose(startGeneralConversationUseCase)
            // A health check starts as a general conversation of type healthcheck.
            val startHealthcheckReport = strategy.ofType(StartConversationStrategy.Healthcheck::class.java)
                .map(HealthcheckConversationRequestMapper)
                .compose(startGeneralConversationUseCase)

            // merge passes statuses on in arrival order, so statuses of different branches can
            // interleave. Since onErrorReturn sits after merge, an error escaping any branch
            // becomes one Error status, and then the merged stream completes and no further
            // requests are routed.
            Observable.merge(createReport, openReport, startGeneralReport, startHealthcheckReport)
                .onErrorReturn(StrategyErrorMapper)
        }
    }

    private object StrategyExtractor : Function<StartConversationRequest, StartConversationStrategy?> {
        override fun apply(t: StartConversationRequest): StartConversationStrategy? = t.strategy
    }

    private object CreateConversationRequestMapper
        : Function<StartConversationStrategy.Create, CreateConversationRequest> {
        override fun apply(t: StartConversationStrategy.Create): CreateConversationRequest =
            CreateConversationRequest
    }

    private object OpenConversationRequestMapper
        : Function<StartConversationStrategy.Open, OpenConversationRequest> {
        override fun apply(t: StartConversationStrategy.Open): OpenConversationRequest =
            OpenConversationRequest(t.conversationId)
    }

    private object GeneralConversationRequestMapper
        : Function<StartConversationStrategy.General, StartConversationRequest> {
        // Builds a new General strategy from the incoming one's typeValue, flowId and
        // skipPreviouslyAnswered, wrapped in a fresh request.
        override fun apply(t: StartConversationStrategy.General): StartConversationRequest =
            StartConversationRequest(
                StartConversationStrategy.General(
                    t.typeValue,
                    t.flowId, t.skipPreviouslyAnswered
                )
            )
    }

    private object HealthcheckConversationRequestMapper
        : Function<StartConversationStrategy.Healthcheck, StartConversationRequest> {
        // For example, Healthcheck(flowId = F, skipPreviouslyAnswered = true) becomes
        // General("healthcheck", F, true), which the general start use case sends like any other
        // type.
        override fun apply(t: StartConversationStrategy.Healthcheck): StartConversationRequest =
            StartConversationRequest(
                StartConversationStrategy.General("healthcheck", t.flowId, t.skipPreviouslyAnswered)
            )
    }

    private object StrategyErrorMapper : Function<Throwable, StartConversationStatus> {
        /**
         * A ChatError is kept as is; any other Throwable is wrapped in ChatError.NetworkError.
         */
        override fun apply(t: Throwable): StartConversationStatus =
            StartConversationStatus.Error(t as? ChatError ?: ChatError.NetworkError(t))
    }
}
