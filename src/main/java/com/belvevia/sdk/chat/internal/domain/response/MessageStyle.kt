/*
 * Styles a Text message can carry; HelpTextLink is its default.
 */
package com.belvevia.sdk.chat.internal.domain.response

internal enum class MessageStyle {
    HelpTextSubtitle,
    HelpTextLink
}
