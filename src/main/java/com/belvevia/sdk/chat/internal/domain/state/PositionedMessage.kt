/*
 * Pairs a Message with flags marking whether it sits at the top or bottom of its group.
 */
package com.belvevia.sdk.chat.internal.domain.state

import com.belvevia.sdk.chat.internal.domain.response.Message

internal data class PositionedMessage(
    val topOfGroup: Boolean,
    val bottomOfGroup: Boolean,
    val message: Message
)
