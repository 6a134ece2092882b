/*
 * Unchecked exception carrying a field list; RegisterWithJwtUseCase turns it into a MissingFields
 * status.
 */
package com.belvevia.sdk.auth.register.domain.exception

import com.belvevia.sdk.auth.register.domain.response.JwtRegistrationField

internal data class MissingFieldsException(val fields: List<JwtRegistrationField>) : RuntimeException()
