/*
 * Kinds of chat message; ImageChatMessage always passes IMAGE as its type.
 */
package com.belvevia.sdk.chat.domain.response.message

enum class ChatMessageType {
    TYPING,
    TEXT,
    IMAGE,
    RATE,
    MAP,
    LEAFLET,
    NOTICE,
    TRIAGE_OUTCOME
}
