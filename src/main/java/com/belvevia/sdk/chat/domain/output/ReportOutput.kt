package com.belvevia.sdk.chat.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Receives the report outcome: success, an authentication error or a network error.
 */
public interface ReportOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    /**
     * Successful response from the report use case
     */
    public fun onReportSuccess()
}
