/*
 * Converts an internal Target into the ChatPlaceType of the non-internal response package.
 */
package com.belvevia.sdk.chat.internal.domain.response

import com.belvevia.sdk.chat.domain.response.ChatPlaceType

/**
 * With no else branch, adding a Target constant breaks compilation until it gets a mapping here.
 */
internal fun Target.toChatPlaceType(): ChatPlaceType = when (this) {
    Target.HOSPITAL -> ChatPlaceType.FIND_HOSPITAL
    Target.PHARMACY -> ChatPlaceType.FIND_PHARMACY
    Target.EYE_HOSPITAL -> ChatPlaceType.FIND_EYE_HOSPITAL
    Target.STD_CLINIC -> ChatPlaceType.FIND_STD_CLINIC
}
