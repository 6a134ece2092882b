/*
 * Models response actions as a sealed hierarchy where each variant fixes its own
 * suppressSendChoice flag.
 */
package com.belvevia.sdk.chat.internal.domain.response

sealed class Action(val suppressSendChoice: Boolean) {
    data class Phone(val phoneNumber: String, val confirmationMessage: String) : Action(suppressSendChoice = false)
    data class Email(val email: String) : Action(suppressSendChoice = false)
    /**
     * Takes its flag from the target; of the AppViewTarget values, only START_NEW_CHAT sets it
     * true.
     */
    data class AppView(val target: AppViewTarget) : Action(suppressSendChoice = target.suppressSendChoice)
    data class ChooseLocation(val target: Target) : Action(suppressSendChoice = true)

    object Unknown : Action(suppressSendChoice = false)
}
