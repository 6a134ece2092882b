/*
 * Parameterless singleton request; each emission asks the schema use case for a fresh fetch.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object GetMoodSchemaRequest : UseCaseRequest
