/*
 * Singleton request with no parameters, used to ask for the current region.
 */
package com.belvevia.sdk.common.experimental.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object GetCurrentRegionRequest : UseCaseRequest
