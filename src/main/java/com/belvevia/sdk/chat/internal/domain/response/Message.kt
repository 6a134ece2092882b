/*
 * Immutable data for one chat message: its ids, send time, sender, permission flags, optional
 * rating, content and input.
 */
package com.belvevia.sdk.chat.internal.domain.response

import java.util.Date
import java.util.UUID

/**
 * When internalId is omitted, each construction gets a fresh random UUID, so two separately built
 * messages are never equal.
 */
data class Message(
    val internalId: String = UUID.randomUUID().toString(),
    val externalId: String,
    val sentAt: Date,
    val sender: Sender,
    val undoable: Boolean,
    val reportable: Boolean,
    val rateable: Boolean,
    val rating: Rating?,
    val content: MessageContent,
    val input: Input
)
