/*
 * Unchecked exception pairing an optional message with a list of consumer network names.
 */
package com.belvevia.sdk.auth.login.partner.domain.exception

internal class RegisterProhibitedException(
    message: String?,
    val consumerNetworks: List<String>
) : RuntimeException(message)
