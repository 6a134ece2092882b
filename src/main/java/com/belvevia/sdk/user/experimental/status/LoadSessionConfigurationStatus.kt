/*
 * Represents loading the session configuration as ready, loading or error, with the same shape as
 * the patient status types.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.user.configuration.domain.response.SessionConfiguration

sealed class LoadSessionConfigurationStatus : UseCaseStatus {
    data class Ready(val sessionConfiguration: SessionConfiguration) : LoadSessionConfigurationStatus()

    data class Loading(val sessionConfiguration: SessionConfiguration? = null) : LoadSessionConfigurationStatus()

    /**
     * Error fulfils ErrorState by overriding its throwable property with the failure passed in.
     */
    data class Error(override val throwable: Throwable) : LoadSessionConfigurationStatus(), ErrorState
}
