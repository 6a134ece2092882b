package com.belvevia.sdk.chat.domain.output

import com.belvevia.sdk.chat.domain.response.Conversation
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Output interface notifying the client if an error in the use case happened or in case of success,
 * sending the [Conversation] list as an input argument to the [onConversationHistoryFetched] method.
 *
 */
public interface GetConversationHistoryOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Output callback method which will deliver the list of previous conversation as an argument.
     *
     * @param conversations The list of previous conversation sessions for this user.
     */
    public fun onConversationHistoryFetched(conversations: List<Conversation>)
}
