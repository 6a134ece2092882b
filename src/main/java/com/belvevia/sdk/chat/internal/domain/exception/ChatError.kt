/*
 * Sorts chat failures into four error kinds; each one is a Throwable that carries the failure it
 * wraps.
 */
package com.belvevia.sdk.chat.internal.domain.exception

/**
 * The wrapped failure is kept only in this property, since the base Throwable gets no message or
 * cause.
 */
sealed class ChatError(open val throwable: Throwable) : Throwable() {
    data class ServerError(override val throwable: Throwable) : ChatError(throwable)

    data class AuthError(override val throwable: Throwable) : ChatError(throwable)

    data class NetworkError(override val throwable: Throwable) : ChatError(throwable)

    data class EtagError(override val throwable: Throwable) : ChatError(throwable)
}
