/*
 * Request with no fields; in GetAllRegionsUseCase each emission starts a new fetch.
 */
package com.belvevia.sdk.common.locale.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

class GetAllRegionsRequest : UseCaseRequest
