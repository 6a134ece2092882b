/*
 * Holds a set of on/off switches read from JSON, with each Gson SerializedName annotation tying a
 * snake_case key to a Kotlin property. The class carries only the parsed values and has no logic.
 * As a data class, it gets value-based equals, hashCode, toString and copy, so two instances with
 * the same switch values compare equal.
 */
package com.belvevia.sdk.user.configuration.gateway.featureswitch

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by the SerializedName value, not by the property name, and several of these
 * differ in meaning: for example, enable_family_accounts fills showFamilyAccounts,
 * id_verification_required fills showReminderVerifyAccount and language_requested fills
 * showRequestTranslator. There is no no-argument constructor, so Gson sets fields reflectively
 * instead of running the Kotlin constructor. As a result, a key missing from the JSON leaves a
 * non-null Boolean at false, and leaves each of the seven Boolean? properties (such as
 * enableReferAFriend) at null. Callers must therefore treat null on those seven as "not sent"
 * rather than false.
 */
data class FeatureSwitchesModel(
    @SerializedName("show_test_and_kits_not_covered_warning")
    val showTestAndKitsNotCoveredWarning: Boolean,
    @SerializedName("show_payment_details")
    val showPaymentDetails: Boolean,
    @SerializedName("show_billing_history")
    val showBillingHistory: Boolean,
    @SerializedName("show_billing_overview")
    val showBillingOverview: Boolean,
    @SerializedName("enable_family_accounts")
    val showFamilyAccounts: Boolean,
    @SerializedName("show_kit")
    val showKit: Boolean,
    @SerializedName("show_insurance")
    val showInsurance: Boolean,
    @SerializedName("show_upgrade_subscription_button")
    val showUpgradeSubscriptionButton: Boolean,
    @SerializedName("show_gp_consent")
    val showGpConsent: Boolean,
    @SerializedName("id_verification_required")
    val showReminderVerifyAccount: Boolean,
    @SerializedName("enable_public_healthcare_registration")
    val enablePublicHealthCareRegistration: Boolean,
    @SerializedName("nhs_gp_consumer_network")
    val nhsGPConsumerNetwork: Boolean,
    @SerializedName("enable_membership_type")
    val enableMembershipType: Boolean,
    @SerializedName("id_verification_required_for_appointments")
    val idVerificationRequiredForAppointments: Boolean,
    @SerializedName("enable_appointments")
    val enableAppointments: Boolean,
    @SerializedName("enable_subscription_tab_me_section")
    val enableSubscriptionTab: Boolean,
    @SerializedName("enable_membership_tab_me_section")
    val enableMembershipTab: Boolean,
    @SerializedName("show_gp_details")
    val showGpDetails: Boolean,
    @SerializedName("enable_update_gp_details")
    val updateGpDetails: Boolean,
    @SerializedName("show_pharmacy")
    val showPharmacies: Boolean,
    @SerializedName("enable_restricted_your_details")
    val enableRestrictedYourDetails: Boolean,
    @SerializedName("nhs_online_pilot")
    val nhsOnlinePilot: Boolean,
    @SerializedName("enable_changes_to_medical_history")
    val enableChangesToMedicalHistory: Boolean,
    @SerializedName("show_medical_history")
    val showMedicalHistory: Boolean,
    @SerializedName("enable_healthcheck")
    val enableHealthcheck: Boolean,
    @SerializedName("enable_recording_consent")
    val enableRecordingConsent: Boolean,
    @SerializedName("show_public_healthcare_identifier")
    val showPublicHealthcareIdentifier: Boolean,
    @SerializedName("should_pgm_show_report_condition_detail")
    val showPgmReportConditionDetail: Boolean,
    @SerializedName("refer_a_friend")
    val enableReferAFriend: Boolean?,
    @SerializedName("insurance_validation_for_chatbot")
    val insuranceValidationForChatbot: Boolean,
    @SerializedName("enable_appointment_receipts")
    val enableAppointmentReceipt: Boolean?,
    @SerializedName("health_management_platform")
    val enableHealthManagement: Boolean?,
    @SerializedName("notifications_tab_consumer_app_ui")
    val enableNotifications: Boolean?,
    @SerializedName("language_requested")
    val showRequestTranslator: Boolean?,
    @SerializedName("prevent_photo_uploads_during_booking")
    val disablePhotoUploadsDuringBookingOptionModel: Boolean?,
    @SerializedName("family_accounts_use_own_contact_details")
    val familyAccountsUseOwnContactDetails: Boolean?
)
