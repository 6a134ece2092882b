package com.belvevia.sdk.chat.domain.output

import com.belvevia.sdk.chat.domain.response.Condition
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Output interface from the getConditions use case.
 */
public interface ConditionsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Raised to deliver the fetched list of conditions
     *
     * @param conditions the list of [Condition] returned from the remote
     */
    public fun onConditionsFetched(conditions: List<Condition>)
}
