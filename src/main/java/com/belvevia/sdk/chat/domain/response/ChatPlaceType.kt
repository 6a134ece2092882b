/*
 * Enum with four place kinds; ordinal follows declaration order.
 */
package com.belvevia.sdk.chat.domain.response

enum class ChatPlaceType {
    FIND_PHARMACY,
    FIND_EYE_HOSPITAL,
    FIND_STD_CLINIC,
    FIND_HOSPITAL
}
