/*
 * Gives response types one shared, nullable feedback URL property.
 */
package com.belvevia.sdk.chat.internal.history

internal interface FeedbackProvider {
    val feedbackUrl : String?
}
