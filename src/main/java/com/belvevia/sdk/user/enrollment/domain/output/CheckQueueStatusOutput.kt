/*
 * Callback set for checking queue status: three outcome callbacks (queue, activate, require
 * identity verification) sit beside the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.user.enrollment.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface CheckQueueStatusOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onQueueUser()

    fun onActivateUser()

    fun onRequireUserIdVerification()

}
