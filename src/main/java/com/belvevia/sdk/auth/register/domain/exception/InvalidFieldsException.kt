/*
 * Unchecked exception carrying the rejected fields; RegisterWithJwtUseCase turns it into an
 * InvalidFields status.
 */
package com.belvevia.sdk.auth.register.domain.exception

import com.belvevia.sdk.auth.register.domain.response.JwtRegistrationField

internal data class InvalidFieldsException(val fields: List<JwtRegistrationField>) : RuntimeException()
