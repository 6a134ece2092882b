/*
 * Describes one selectable option; actionType and additionalData may be null.
 */
package com.belvevia.sdk.chat.domain.input.option

data class OptionData (val id: String, val name: String, val isUniqueChoice: Boolean, val additionalData: Map<String, Any>?, val actionType: ActionType?, val isPreSelected: Boolean)
