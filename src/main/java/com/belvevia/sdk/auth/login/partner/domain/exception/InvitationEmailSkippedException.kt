/*
 * Unchecked exception that carries only an optional, possibly null, message.
 */
package com.belvevia.sdk.auth.login.partner.domain.exception

internal class InvitationEmailSkippedException(message: String?) : RuntimeException(message)
