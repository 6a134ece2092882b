/*
 * Top-level receipt parsed by Gson. It nests patient, appointment, consultant, provider and
 * payment sections, each mapped to its own model, plus the path to a PDF.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON uses short section keys such as patient and payment; the Kotlin properties add the
 * DetailsModel suffix.
 */
data class ReceiptModel(
    @SerializedName("patient")
    val patientDetailsModel: ReceiptPatientDetailsModel,

    @SerializedName("appointment")
    val appointmentDetailsModel: ReceiptAppointmentDetailsModel,

    @SerializedName("consultant")
    val consultantDetailsModel: ReceiptConsultantDetailsModel,

    @SerializedName("provider")
    val providerDetailsModel: ReceiptProviderDetailsModel,

    @SerializedName("payment")
    val paymentDetailsModel: ReceiptPaymentDetailsModel,

    @SerializedName("pdf_path")
    val pdfPath: String
)
