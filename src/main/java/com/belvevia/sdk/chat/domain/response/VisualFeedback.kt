/*
 * Immutable, Serializable data for one visual feedback item; only description and progress may be
 * null.
 */
package com.belvevia.sdk.chat.domain.response

import java.io.Serializable

data class VisualFeedback(
    val description: String?,
    val dismissActionName: String,
    val lottieAnimationJson: String,
    val progress: VisualFeedbackProgress?,
    val id: String,
    val title: String
) : Serializable
