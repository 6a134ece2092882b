/*
 * Serializable section counts for feedback progress, for example 2 of 5 sections completed.
 */
package com.belvevia.sdk.chat.domain.response

import java.io.Serializable

data class VisualFeedbackProgress(
    val numberOfSections: Int,
    val numberOfSectionsCompleted: Int
) : Serializable
