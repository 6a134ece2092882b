/*
 * Request value holding the country code to look up; equality compares that code.
 */
package com.belvevia.sdk.common.locale.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetRegionByIsoCodeRequest(val countryCode: String) : UseCaseRequest
