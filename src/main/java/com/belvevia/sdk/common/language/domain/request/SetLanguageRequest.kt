/*
 * Carries the language string that SetLanguageUseCase stores through LanguageGateway.
 */
package com.belvevia.sdk.common.language.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class SetLanguageRequest(val language: String) : UseCaseRequest
