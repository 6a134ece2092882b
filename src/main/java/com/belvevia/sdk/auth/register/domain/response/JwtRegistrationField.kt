/*
 * Enumerates seven profile field names tied to JWT registration, carrying no extra data.
 */
package com.belvevia.sdk.auth.register.domain.response

enum class JwtRegistrationField {
    FIRST_NAME,
    LAST_NAME,
    REGION_ID,
    GENDER,
    DATE_OF_BIRTH,
    PHONE_NUMBER,
    PHONE_COUNTRY_CODE
}
