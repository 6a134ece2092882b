/*
 * Use-case request carrying a single condition identifier, so two requests are equal when their
 * identifiers match.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetOnboardingRequest(val conditionId: String) : UseCaseRequest
