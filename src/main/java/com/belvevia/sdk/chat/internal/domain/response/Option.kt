/*
 * Holds one answer option with its selection flags and an optional action.
 */
package com.belvevia.sdk.chat.internal.domain.response

data class Option(
    val id: String,
    val label: String,
    val assetId: String? = null,
    val multiSelectable: Boolean,
    val preselected: Boolean,
    val action: Action?
)
