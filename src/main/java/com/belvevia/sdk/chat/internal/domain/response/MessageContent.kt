/*
 * Models each kind of content a chat message can carry as one subclass of a sealed class, so a
 * `when` over a MessageContent can cover every kind without an else branch. Each subclass is an
 * immutable data class that compares by value.
 */
package com.belvevia.sdk.chat.internal.domain.response

import com.belvevia.sdk.network.SecureUrl

sealed class MessageContent {
    /**
     * Leaving out style gives HelpTextLink, while passing null explicitly means the text has no
     * style.
     */
    internal data class Text(
        val text: String,
        val hintText: String?,
        val style: MessageStyle? = MessageStyle.HelpTextLink
    ) : MessageContent()

    internal data class Stepper(
        val suggestedValue: Float,
        val maxValue: Float,
        val minValue: Float,
        val step: Float
    ) : MessageContent()

    /**
     * Leaflet also holds its url as a SecureUrl rather than a plain String.
     */
    internal data class Image(val url: SecureUrl) : MessageContent()

    internal data class Location(
        val latitude: Double,
        val longitude: Double,
        val text: String
    ) : MessageContent()

    internal data class Leaflet(
        val title: String,
        val summary: String,
        val source: String,
        val url: SecureUrl,
        val text: String
    ) : MessageContent()

    internal data class Diagnosis(
        val id: String,
        val version: DiagnosisReportVersion,
        val text: String
    ) : MessageContent()

    internal data class Notice(val id: String, val text: String) : MessageContent()

    internal data class DoctorResponse(val text: String) : MessageContent()
}
