/*
 * Unchecked exception with an optional message and a list of consumer network names.
 */
package com.belvevia.sdk.auth.login.partner.domain.exception

internal class ConsentRequiredException(
    message: String?,
    val consumerNetworks: List<String>
) : RuntimeException(message)
