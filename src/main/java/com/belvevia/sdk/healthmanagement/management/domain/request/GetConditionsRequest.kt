/*
 * Parameterless singleton request; every caller passes the same shared instance.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object GetConditionsRequest : UseCaseRequest
