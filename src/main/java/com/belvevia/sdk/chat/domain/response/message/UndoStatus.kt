/*
 * States whether undo is unavailable, enabled or disabled for a message.
 */
package com.belvevia.sdk.chat.domain.response.message

enum class UndoStatus { NOT_AVAILABLE, ENABLED, DISABLED }
