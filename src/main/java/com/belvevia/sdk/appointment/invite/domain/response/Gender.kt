/*
 * Two gender constants, used as the type of ClinicConsultant's gender field.
 */
package com.belvevia.sdk.appointment.invite.domain.response

enum class Gender {
    MALE, FEMALE
}
