/*
 * Use case request that carries a single note string for a mood triggers lookup.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class MoodTriggersRequest(val note: String) : UseCaseRequest
