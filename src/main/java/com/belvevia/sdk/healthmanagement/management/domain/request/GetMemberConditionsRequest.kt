/*
 * Internal parameterless singleton, so only this module can reference this request.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

internal object GetMemberConditionsRequest : UseCaseRequest
