/*
 * Use-case request carrying the one non-null country code for a state fetch.
 */
package com.belvevia.sdk.common.address.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetStatesRequest(
    val countryCode: String,
) : UseCaseRequest
