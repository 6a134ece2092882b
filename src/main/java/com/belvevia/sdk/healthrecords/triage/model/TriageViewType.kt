/*
 * Gson maps the hyphenated view strings in TriageData.view to these constants, for example
 * book-consultation to BOOK_CONSULTATION.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal enum class TriageViewType {
    @SerializedName("book-consultation")
    BOOK_CONSULTATION,
    @SerializedName("healthcheck")
    HEALTHCHECK,
    @SerializedName("start-conversation")
    START_CONVERSATION
}
