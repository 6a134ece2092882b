/*
 * Logout callback that receives the patient id of the account just logged out, plus whatever
 * OutputWithNetworkError declares.
 */
package com.belvevia.sdk.auth.logout.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SdkLogoutOutput : OutputWithNetworkError {
    fun onLogoutSuccess(patientId: String)
}
