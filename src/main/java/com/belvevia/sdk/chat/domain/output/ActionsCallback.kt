package com.belvevia.sdk.chat.domain.output

import com.belvevia.sdk.chat.domain.response.ChatPlaceType
import com.belvevia.sdk.chat.domain.response.VisualFeedback

/**
 * Callback interface for notifying the ChatSdk client about specific actions being requested while the user interacts
 * with the chat.
 */
public interface ActionsCallback {

  /**
   * Required callback when the client should open an external link to allow the user to view nearby places of
   * interest.
   *
   * @param chatPlaceType Type of place of interest where real places we intend to open in an external device app.
   */
  public fun openPlaces(chatPlaceType: ChatPlaceType)

  /**
   * Required callback when the client should open an external link to the session booking.
   */
  public fun bookConsultation()

  /**
   * Required callback to create a new conversation
   */
  public fun createNewConversation()

  /**
   * Required callback to compose a new email in an external email app.
   */
  public fun composeEmail(email: String)

  /**
   * Required callback to open a dialer view in an external app.
   */
  public fun onDialNumber(phoneNumber: String)

  /**
   * Optional callback when the client should open the HealthChecks module
   */
  public fun openHealthcheck() { /* optional */ }

  /**
   * Optional callback to open the monitor
   */
  public fun openMonitor() { /* optional */ }

  /**
   * Optional callback to show visual feedback
   */
  public fun showVisualFeedback(visualFeedback: VisualFeedback) { /* optional */ }
}
