package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.history.FeedbackProvider
import io.reactivex.Single

// Loads visual feedback when the result carries a feedback URL; otherwise the transformer gets null.
internal fun <T : Any, R : Any> Single<T>.withVisualFeedback(
    chatGateway: ChatGateway,
    transformer: (T, VisualFeedback?) -> R
): Single<R> {
    // The feedback fetch is chained after the result, so if it fails the whole Single fails and
    // the result is lost too.
    return this.flatMap { t ->
        val visualFeedbackUrl = (t as? FeedbackProvider)?.feedbackUrl

        if (visualFeedbackUrl != null) {
            chatGateway.getVisualFeedback(visualFeedbackUrl).map { transformer(t, it) }
        } else {
            // Results without a feedback URL skip the second network call.
            Single.just(t).map { transformer(it, null) }
        }
    }
}
