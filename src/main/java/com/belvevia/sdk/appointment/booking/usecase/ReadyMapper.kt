/*
 * Wraps loaded extended doctor details in a Ready status; this is the success mapping for the
 * consultant details lookup.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.appointment.experimental.status.GetConsultantDetailsStatus
import io.reactivex.functions.Function

internal object ReadyMapper : Function<DoctorExtended, GetConsultantDetailsStatus> {
    override fun apply(t: DoctorExtended): GetConsultantDetailsStatus {
        return GetConsultantDetailsStatus.Ready(t)
    }
}
