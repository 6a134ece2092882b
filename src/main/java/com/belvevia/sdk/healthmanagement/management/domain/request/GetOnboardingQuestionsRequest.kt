/*
 * Use-case request holding one condition identifier; data-class equality compares only that
 * identifier.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetOnboardingQuestionsRequest(val conditionId: String) : UseCaseRequest
