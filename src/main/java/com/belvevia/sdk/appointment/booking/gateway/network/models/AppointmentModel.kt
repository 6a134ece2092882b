/*
 * Describes one appointment as it arrives in JSON from the network, with Gson filling each
 * property from the key named in its @SerializedName annotation rather than from the Kotlin name.
 * It nests other network models (the referral list, further-information links and the receipt), so
 * a single parse builds the whole appointment graph. Times, states, mediums and currency codes
 * stay as raw strings, and this class parses none of them.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.belvevia.sdk.appointment.referral.gateway.network.model.SimpleReferralModel
import com.google.gson.annotations.SerializedName

/**
 * Because the annotation fixes the JSON key, a property can be renamed freely: startTime reads key
 * time and audioCallIds reads call_ids. Editing an annotation string changes which key is read.
 * Gson fills fields by reflection and does not check Kotlin nullability, so non-null properties
 * such as id or state rely on the payload including them.
 */
data class AppointmentModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("currency")
    val currencyCode: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("review_id")
    val reviewId: String?,
    @SerializedName("consultant_id")
    val consultantId: String,
    @SerializedName("video_session_id")
    val videoSessionId: String?,
    @SerializedName("call_ids")
    val audioCallIds: List<String>?,
    @SerializedName("time")
    val startTime: String,
    @SerializedName("slot_size")
    val slotSize: Long,
    @SerializedName("consultant_name")
    val consultantName: String?,
    @SerializedName("consultant_specialism")
    val consultSpecialism: String?,
    @SerializedName("patient_id")
    val patientId: String,
    @SerializedName("gp_consent")
    val gpConsent: Boolean,
    @SerializedName("show_gp_consent_option")
    val showGpConsentOption: Boolean,
    @SerializedName("state")
    val state: String,
    @SerializedName("consultant_role")
    val consultantRole: String?,
    @SerializedName("is_using_promotion")
    val usingPromotion: Boolean,
    @SerializedName("patient_note")
    val patientNote: String?,
    @SerializedName("image_full_url")
    val image: String?,
    @SerializedName("skip_plans_screen_go_to_payment")
    val skipPlansScreenGoToPayment: Boolean,
    @SerializedName("ask_for_gp_details")
    val askForGpDetails: Boolean,
    @SerializedName("completed")
    val isCompleted: Boolean,
    @SerializedName("history_notes")
    val historyNotes: String?,
    @SerializedName("examination_notes")
    val examinationNotes: String?,
    @SerializedName("diagnosis_notes")
    val diagnosisNotes: String?,
    @SerializedName("management_notes")
    val managementNotes: String?,
    @SerializedName("further_action_notes")
    val furtherNotes: String?,
    @SerializedName("prescription_id")
    val prescriptionId: String?,
    @SerializedName("referrals")
    val referrals: List<SimpleReferralModel>?,
    @SerializedName("medium")
    val medium: String?,
    @SerializedName("recording_consent")
    val recordingConsent: Boolean,
    @SerializedName("further_information_urls")
    val furtherInformationUrls: List<FurtherInformationUrlModel>?,
    @SerializedName("receipt")
    val receiptModel: ReceiptModel?,
    @SerializedName("language_requested")
    val languageRequested: String?
)
