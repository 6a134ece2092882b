/*
 * Callback for fetching demographic records, adding one success callback that hands over the list
 * beside the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.user.enrollment.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.user.enrollment.domain.response.Demographic

interface GetDemographicRecordsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onGetDemographicRecordsSuccess(records: List<Demographic>)

}
