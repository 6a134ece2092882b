/*
 * Lists the kinds of action an option may carry, from booking a consultation to finding places
 * such as pharmacies.
 */
package com.belvevia.sdk.chat.domain.input.option

enum class ActionType {
    ASK_ANOTHER_QUESTION,
    BOOK_CONSULTATION,
    CALL_SAMARITANS,
    EMAIL_SUPPORT,
    PHONE,
    FIND_PLACE_HOSPITAL,
    FIND_PLACE_PHARMACY,
    FIND_PLACE_STD_CLINIC,
    FIND_PLACE_EYE_CASUALTY,
    VISIT_MONITOR
}
