/*
 * Appointment holds one consultation as a single immutable data class and offers a nested Builder
 * for creating or changing it step by step. Builder keeps one mutable field per Appointment
 * property and copies them into a new Appointment when build() runs. A builder is obtained in one
 * of two ways. Appointment.builder() starts one with defaults. toBuilder() starts one already
 * filled from an existing instance. Properties that are non-null and have no default in
 * Appointment are lateinit in Builder, so they must be set before build() is called.
 */
package com.belvevia.sdk.appointment.booking.domain.response

import com.belvevia.sdk.network.SecureUrl
import com.belvevia.sdk.payment.pay.domain.response.Money
import java.util.Date

/**
 * Nullable properties default to null and slotSize defaults to 0, so direct construction needs
 * only the non-null identifiers, lists, flags, price, startTime and state.
 */
data class Appointment(
    val id: String,
    val price: Money,
    val reviewId: String? = null,
    val consultantId: String,
    val videoSessionId: String? = null,
    val audioCallIds: List<String>,
    val startTime: Date,
    @Deprecated("Do not use") val slotSize: Long = 0,
    val consultantRoleString: String? = null,
    val consultantName: String? = null,
    val consultSpecialism: String? = null,
    val patientId: String,
    val gpConsent: Boolean,
    val showGpConsentOption: Boolean,
    val state: String,
    val isPaid: Boolean,
    val consultantRole: DoctorType? = null,
    val usingPromotion: Boolean,
    val isCompleted: Boolean,
    val patientNote: String? = null,
    val imageUrl: SecureUrl? = null,
    val isPaymentPlanAvailable: Boolean,
    val askForGpDetails: Boolean,
    val historyNotes: String? = null,
    val examinationNotes: String? = null,
    val diagnosisNotes: String? = null,
    val managementNotes: String? = null,
    val furtherNotes: String? = null,
    val medium: AppointmentMedium? = null,
    val prescriptionId: String? = null,
    val recordingConsent: Boolean,
    val referralIds: List<String>,
    val furtherInformationUrls: List<FurtherInformationUrl>,
    val receipt: Receipt? = null,
    val languageRequested: String? = null
) {
    /**
     * The builder receives every property of this instance, so a chain such as
     * toBuilder().setState(s).build() changes only state and leaves the other properties equal.
     */
    fun toBuilder(): Builder = Builder(this)

    /**
     * The constructor is internal, so code outside the module gets a Builder only through
     * Appointment.builder() or toBuilder().
     */
    class Builder internal constructor() {
        // Nine fields are lateinit: id, price, consultantId, audioCallIds, startTime, patientId,
        // state, referralIds and furtherInformationUrls. Reading any of them before it is set
        // throws UninitializedPropertyAccessException, which build() does for each.
        private lateinit var id: String
        private lateinit var price: Money
        private var reviewId: String? = null
        private lateinit var consultantId: String
        private var videoSessionId: String? = null
        private lateinit var audioCallIds: List<String>
        private lateinit var startTime: Date
        // This default of 0 matches the data class default, so a fresh builder that never calls
        // setSlotSize gives the same slotSize as direct construction without it.
        private var slotSize: Long = 0
        private var consultantRoleString: String? = null
        private var consultantName: String? = null
        private var consultSpecialism: String? = null
        private lateinit var patientId: String
        // Boolean fields fall back to false here even though Appointment itself requires them. A
        // builder from builder() that never calls setGpConsent therefore builds with gpConsent =
        // false and does not fail.
        private var gpConsent: Boolean = false
        private var showGpConsentOption: Boolean = false
        private lateinit var state: String
        private var isPaid: Boolean = false
        private var consultantRole: DoctorType? = null
        private var usingPromotion: Boolean = false
        private var isCompleted: Boolean = false
        private var patientNote: String? = null
        private var imageUrl: SecureUrl? = null
        private var isPaymentPlanAvailable: Boolean = false
        private var askForGpDetails: Boolean = false
        private var historyNotes: String? = null
        private var examinationNotes: String? = null
        private var diagnosisNotes: String? = null
        private var managementNotes: String? = null
        private var furtherNotes: String? = null
        private var medium: AppointmentMedium? = null
        private var prescriptionId: String? = null
        private var recordingConsent: Boolean = false
        private lateinit var referralIds: List<String>
        private lateinit var furtherInformationUrls: List<FurtherInformationUrl>
        private var receipt: Receipt? = null
        private var languageRequested: String? = null

        // this() runs first and applies every field initializer. Then each field is overwritten
        // from the source, so no builder default survives for any property Appointment carries.
        internal constructor(request: Appointment) : this() {
            id = request.id
            price = request.price
            reviewId = request.reviewId
            consultantId = request.consultantId
            videoSessionId = request.videoSessionId
            // The builder stores the same list reference as the source, not a new list. The built
            // Appointment and the source therefore share the audioCallIds object until
            // setAudioCallIds replaces it.
            audioCallIds = request.audioCallIds
            startTime = request.startTime
            // The deprecated slotSize is copied too, so a toBuilder().build() round trip keeps its
            // value instead of resetting it to 0.
            slotSize = request.slotSize
            consultantRoleString = request.consultantRoleString
            consultantName = request.consultantName
            consultSpecialism = request.consultSpecialism
            patientId = request.patientId
            gpConsent = request.gpConsent
            showGpConsentOption = request.showGpConsentOption
            state = request.state
            isPaid = request.isPaid
            consultantRole = request.consultantRole
            usingPromotion = request.usingPromotion
            isCompleted = request.isCompleted
            patientNote = request.patientNote
            imageUrl = request.imageUrl
            isPaymentPlanAvailable = request.isPaymentPlanAvailable
            askForGpDetails = request.askForGpDetails
            historyNotes = request.historyNotes
            examinationNotes = request.examinationNotes
            diagnosisNotes = request.diagnosisNotes
            managementNotes = request.managementNotes
            furtherNotes = request.furtherNotes
            medium = request.medium
            prescriptionId = request.prescriptionId
            recordingConsent = request.recordingConsent
            // These are reference assignments, like audioCallIds, so referralIds and
            // furtherInformationUrls in a rebuilt Appointment point at the source's list objects.
            referralIds = request.referralIds
            furtherInformationUrls = request.furtherInformationUrls
            receipt = request.receipt
            languageRequested = request.languageRequested
        }

        // Each setter assigns one field and returns the same Builder through apply, which lets
        // calls be chained. No setter validates its argument, and calling a setter twice keeps
        // only the last value.
        fun setId(id: String) = apply { this.id = id }
        fun setPrice(price: Money) = apply { this.price = price }
        // Setters for nullable properties accept null, which clears a value copied in by
        // toBuilder().
        fun setReviewId(reviewId: String?) = apply { this.reviewId = reviewId }
        fun setConsultantId(consultantId: String) = apply { this.consultantId = consultantId }
        fun setVideoSessionId(videoSessionId: String?) = apply { this.videoSessionId = videoSessionId }
        fun setAudioCallIds(audioCallIds: List<String>) = apply { this.audioCallIds = audioCallIds }
        fun setStartTime(startTime: Date) = apply { this.startTime = startTime }
        // The setter carries the same deprecation as the property, so a compiler warning appears
        // wherever it is called.
        @Deprecated("Do not use") fun setSlotSize(slotSize: Long) = apply { this.slotSize = slotSize }
        fun setConsultantRoleString(consultantRoleString: String?) = apply { this.consultantRoleString = consultantRoleString }
        fun setConsultantName(consultantName: String?) = apply { this.consultantName = consultantName }
        fun setConsultSpecialism(consultSpecialism: String?) = apply { this.consultSpecialism = consultSpecialism }
        fun setPatientId(patientId: String) = apply { this.patientId = patientId }
        fun setGpConsent(gpConsent: Boolean) = apply { this.gpConsent = gpConsent }
        fun setShowGpConsentOption(showGpConsentOption: Boolean) = apply { this.showGpConsentOption = showGpConsentOption }
        fun setState(state: String) = apply { this.state = state }
        // The setter name drops the "is" prefix but writes the isPaid field; setCompleted,
        // setImage and setPaymentPlanAvailable follow the same pattern for their fields.
        fun setPaid(isPaid: Boolean) = apply { this.isPaid = isPaid }
        fun setConsultantRole(consultantRole: DoctorType?) = apply { this.consultantRole = consultantRole }
        fun setUsingPromotion(usingPromotion: Boolean) = apply { this.usingPromotion = usingPromotion }
        fun setCompleted(isCompleted: Boolean) = apply { this.isCompleted = isCompleted }
        fun setPatientNote(patientNote: String?) = apply { this.patientNote = patientNote }
        fun setImage(imageUrl: SecureUrl?) = apply { this.imageUrl = imageUrl }
        fun setPaymentPlanAvailable(isPaymentPlanAvailable: Boolean) = apply { this.isPaymentPlanAvailable = isPaymentPlanAvailable }
        fun setAskForGpDetails(askForGpDetails: Boolean) = apply { this.askForGpDetails = askForGpDetails }
        fun setHistoryNotes(historyNotes: String?) = apply { this.historyNotes = historyNotes }
        fun setExaminationNotes(examinationNotes: String?) = apply { this.examinationNotes = examinationNotes }
        fun setDiagnosisNotes(diagnosisNotes: String?) = apply { this.diagnosisNotes = diagnosisNotes }
        fun setManagementNotes(managementNotes: String?) = apply { this.managementNotes = managementNotes }
        fun setFurtherNotes(furtherNotes: String?) = apply { this.furtherNotes = furtherNotes }
        fun setMedium(medium: AppointmentMedium?) = apply { this.medium = medium }
        fun setPrescriptionId(prescriptionId: String?) = apply { this.prescriptionId = prescriptionId }
        fun setRecordingConsent(recordingConsent: Boolean) = apply { this.recordingConsent = recordingConsent }
        // The list passed in is kept as given, not copied, and it replaces any list copied in by
        // toBuilder().
        fun setReferralIds(referralIds: List<String>) = apply { this.referralIds = referralIds }
        fun setFurtherInformationUrls(furtherInformationUrls: List<FurtherInformationUrl>) = apply { this.furtherInformationUrls = furtherInformationUrls }
        fun setReceipt(receipt: Receipt?) = apply { this.receipt = receipt }
        fun setLanguageRequested(languageRequested: String?) = apply { this.languageRequested = languageRequested }

        // Each call creates a new Appointment from the builder's current fields, so one builder
        // can produce several instances. An unset lateinit field makes the call throw
        // UninitializedPropertyAccessException instead of returning.
        fun build(): Appointment = Appointment(
            id = id,
            price = price,
            reviewId = reviewId,
            consultantId = consultantId,
            videoSessionId = videoSessionId,
            audioCallIds = audioCallIds,
            startTime = startTime,
            slotSize = slotSize,
            consultantRoleString = consultantRoleString,
            consultantName = consultantName,
            consultSpecialism = consultSpecialism,
            patientId = patientId,
            gpConsent = gpConsent,
            showGpConsentOption = showGpConsentOption,
            state = state,
            isPaid = isPaid,
            consultantRole = consultantRole,
            usingPromotion = usingPromotion,
            isCompleted = isCompleted,
            patientNote = patientNote,
            imageUrl = imageUrl,
            isPaymentPlanAvailable = isPaymentPlanAvailable,
            askForGpDetails = askForGpDetails,
            historyNotes = historyNotes,
            examinationNotes = examinationNotes,
            diagnosisNotes = diagnosisNotes,
            managementNotes = managementNotes,
            furtherNotes = furtherNotes,
            medium = medium,
            prescriptionId = prescriptionId,
            recordingConsent = recordingConsent,
            referralIds = referralIds,
            furtherInformationUrls = furtherInformationUrls,
            receipt = receipt,
            languageRequested = languageRequested
        )
    }

    /**
     * The companion object gives Builder a public entry point, since its no-argument constructor
     * is internal.
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
