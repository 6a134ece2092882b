/*
 * Converts a network AppointmentModel into the domain Appointment in one pass. Most fields are
 * passed straight through by position, and a few are derived: the formatted price, the parsed
 * start time, the paid and payment-required flags, the doctor type, the medium and an
 * authenticated image URL. Medium and receipt conversion go to injected mappers, and the doctor
 * type comes from DoctorTypeMapper's static helper. Because every value is positional, the
 * argument order must follow Appointment's constructor.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentModel
import com.belvevia.sdk.common.locale.gateway.network.mapper.CurrencyFormatter
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.network.SecureUrl
import com.belvevia.sdk.payment.pay.domain.response.Money

import javax.inject.Inject

internal class AppointmentMapper @Inject constructor(
    private val doctorTypeMapper: DoctorTypeMapper,
    private val dateUtils: DateUtils,
    private val currencyFormatter: CurrencyFormatter,
    private val receiptMapper: ReceiptMapper,
    private val appointmentMediumMapper: AppointmentMediumMapper
) : Mapper<AppointmentModel, Appointment> {

    override fun map(from: AppointmentModel): Appointment {
        // Only the exact lowercase state "paid" counts as paid; any other state, including null,
        // gives false.
        val isPaid = "paid" == from.state
        // Payment is required only when the appointment is unpaid and neither the skip flag nor a
        // promotion applies. For example, state "pending" with both flags false gives true, and
        // the same state with a promotion gives false.
        val isPaymentRequired =
            !isPaid && !from.skipPlansScreenGoToPayment && !from.usingPromotion
        // Null or unrecognised medium strings become null rather than failing the mapping.
        val appointmentMedium = appointmentMediumMapper.map(from.medium)
        // The start time is parsed with !!, so a value that YYYYMMDD_HHMMSS_TIMEZONE cannot parse
        // throws and the whole mapping fails. Missing audio call ids, referrals and
        // further-information URLs become empty lists, and referrals are reduced to their ids.
        return Appointment(
            from.id,
            Money(from.price, currencyFormatter.getFormattedCurrency(from.price, from.currencyCode)),
            from.reviewId,
            from.consultantId,
            from.videoSessionId,
            from.audioCallIds.orEmpty(),
            dateUtils.parse(from.startTime, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE)!!,
            from.slotSize,
            from.consultantRole,
            from.consultantName,
            from.consultSpecialism,
            from.patientId,
            from.gpConsent,
            from.showGpConsentOption,
            from.state,
            isPaid,
            DoctorTypeMapper.toDoctorType(from.consultantRole, from.consultSpecialism),
            from.usingPromotion,
            from.isCompleted,
            from.patientNote,
            from.image.takeIf { !it.isNullOrBlank() }?.let {
                // A null or blank image path gives no URL; any other path is wrapped for
                // header-based authentication.
                SecureUrl(
                    it,
                    SecureUrl.AuthenticationMethod.Header
                )
            },
            isPaymentRequired,
            from.askForGpDetails,
            from.historyNotes,
            from.examinationNotes,
            from.diagnosisNotes,
            from.managementNotes,
            from.furtherNotes,
            appointmentMedium,
            from.prescriptionId,
            from.recordingConsent,
            from.referrals?.map { it.id }.orEmpty(),
            from.furtherInformationUrls?.map { it.toFurtherInformationUrl() }.orEmpty(),
            from.receiptModel?.let(receiptMapper::map),
            from.languageRequested
        )
    }
}
