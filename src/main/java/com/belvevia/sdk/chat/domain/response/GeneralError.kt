/*
 * Three error kinds; ChatStatus holds at most one of them, nullable.
 */
package com.belvevia.sdk.chat.domain.response

enum class GeneralError {
    AUTH_ERROR,
    MESSAGE_ERROR,
    SYNC_ERROR
}
