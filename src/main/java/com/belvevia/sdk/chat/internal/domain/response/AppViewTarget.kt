/*
 * Lists in-app view targets, each with a fixed suppressSendChoice flag that Action.AppView passes
 * on.
 */
package com.belvevia.sdk.chat.internal.domain.response

enum class AppViewTarget(val suppressSendChoice: Boolean) {
    BOOK_CONSULTATION(suppressSendChoice = false),
    HEALTHCHECK(suppressSendChoice = false),
    MONITOR(suppressSendChoice = false),
    START_NEW_CHAT(suppressSendChoice = true)
}
