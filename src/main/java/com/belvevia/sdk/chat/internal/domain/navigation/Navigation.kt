/*
 * Lists the targets the chat can navigate to; targets that need data carry it in data-class
 * fields, and a `when` over this sealed hierarchy must cover all eight cases.
 */
package com.belvevia.sdk.chat.internal.domain.navigation

import com.belvevia.sdk.chat.domain.response.ChatPlaceType
import com.belvevia.sdk.chat.domain.response.VisualFeedback

sealed class Navigation {
    object HealthCheck : Navigation()
    object Consultation : Navigation()
    data class Email(val email: String) : Navigation()
    object Monitor : Navigation()
    data class Dialer(val phoneNumber: String) : Navigation()
    data class PlaceFinder(val placeType: ChatPlaceType) : Navigation()
    data class Feedback(val visualFeedback: VisualFeedback) : Navigation()

    /**
     * This target carries no data, so one shared object instance serves every request.
     */
    object NewConversation : Navigation()
}
