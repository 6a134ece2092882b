/*
 * Four place targets, each mapped one-to-one onto a ChatPlaceType value.
 */
package com.belvevia.sdk.chat.internal.domain.response

enum class Target {
    HOSPITAL, PHARMACY, EYE_HOSPITAL, STD_CLINIC
}
