/*
 * Carries the details of a paid appointment's receipt: patient, appointment, consultant, provider
 * and payment data, plus a URL to a PDF copy. It is an immutable value with no logic of its own.
 */
package com.belvevia.sdk.appointment.booking.domain.response

import com.belvevia.sdk.payment.pay.domain.response.Money
import java.net.URL
import java.util.Date

/**
 * Nullable properties such as the address lines, license number and provider details may be
 * absent; all others must be supplied at construction.
 */
data class Receipt(
    val patientName: String,
    val patientAddressFirstLine: String?,
    val patientAddressSecondLine: String?,
    val patientAddressThirdLine: String?,
    val patientAddressPostcode: String?,
    val appointmentTime: Date,
    val appointmentType: String,
    val appointmentLengthInMinutes: Int,
    val consultantName: String,
    val consultantLicenseNumber: String?,
    val consultantSpecialism: String,
    val providerName: String?,
    val providerAddress: String?,
    val providerPhoneCountryCode: String,
    val providerPhoneNumber: String?,
    val paymentTime: Date,
    val paymentType: String?,
    val paymentMoney: Money,
    val paymentCurrencyIsoCode: String,
    val payerName: String,
    val receiptPdfUrl: URL
)
