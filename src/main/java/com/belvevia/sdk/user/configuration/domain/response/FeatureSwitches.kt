/*
 * Holds a fixed set of Boolean on/off switches as an immutable value, and offers a fluent mutable
 * builder that assembles one. Callers either construct FeatureSwitches directly with named
 * arguments and rely on the defaults for anything they omit, or call builder(), chain setters that
 * each overwrite one pending value and return the same Builder, and finish with build(). The
 * builder keeps its own copy of every default, so both paths give the same object when nothing is
 * set: every switch off except enableNotifications, which starts on. As a data class, instances
 * with equal switches compare equal and share a hash code, and copy() can change single switches.
 */
package com.belvevia.sdk.user.configuration.domain.response

/**
 * Every property is a read-only Boolean with a default, so a bare FeatureSwitches() is valid.
 * enableNotifications is the only switch that defaults to true. The declaration order here is the
 * positional order that build() relies on. Adding, removing or reordering a parameter therefore
 * means changing the Builder field list and the build() argument list in the same way.
 */
data class FeatureSwitches(
    val showTestAndKitsNotCoveredWarning: Boolean = false,
    val showPaymentDetails: Boolean = false,
    val showBillingHistory: Boolean = false,
    val showBillingOverview: Boolean = false,
    val showFamilyAccounts: Boolean = false,
    val showKit: Boolean = false,
    val showInsurance: Boolean = false,
    val showUpgradeSubscriptionButton: Boolean = false,
    val showGpConsent: Boolean = false,
    val showReminderVerifyAccount: Boolean = false,
    val enablePublicHealthCareRegistration: Boolean = false,
    val nhsGpConsumerNetwork: Boolean = false,
    val enableMembershipType: Boolean = false,
    val idVerificationRequiredForAppointments: Boolean = false,
    val enableAppointments: Boolean = false,
    val enableSubscriptionTab: Boolean = false,
    val enableMembershipTab: Boolean = false,
    val showGpDetails: Boolean = false,
    val allowEditingOfGPDetails: Boolean = false,
    val showPharmacies: Boolean = false,
    val enableRestrictedYourDetails: Boolean = false,
    val nhsOnlinePilot: Boolean = false,
    val enableChangesToMedicalHistory: Boolean = false,
    val showMedicalHistory: Boolean = false,
    val enableHealthcheck: Boolean = false,
    val shouldAskForRecordingConsent: Boolean = false,
    val showPublicHealthcareIdentifier: Boolean = false,
    val showPgmReportConditionDetail: Boolean = false,
    val enableReferAFriend: Boolean = false,
    val insuranceValidationForChatbot: Boolean = false,
    val enableAppointmentReceipt: Boolean = false,
    val enableHealthManagement: Boolean = false,
    val enableNotifications: Boolean = true,
    val disablePhotoUploadsDuringBooking: Boolean = false,
    val showRequestTranslator: Boolean = false,
    val familyAccountsUseOwnContactDetails: Boolean = false
) {
    companion object {

        @JvmStatic
        fun builder(): Builder {
            return FeatureSwitches.Builder()
        }

    }

    // Mutable accumulator for one FeatureSwitches, with no synchronization, so one instance should
    // be filled on one thread at a time. build() reads the current fields without resetting them.
    // Calling it again, or after more setters, produces another independent instance that reflects
    // the latest values.
    class Builder {
        /**
         * Each field starts at the same default as the matching constructor parameter. If one
         * differed, builder().build() would no longer equal FeatureSwitches() for that switch.
         */
        private var showTestAndKitsNotCoveredWarning: Boolean = false
        private var showPaymentDetails: Boolean = false
        private var showBillingHistory: Boolean = false
        private var showBillingOverview: Boolean = false
        private var showFamilyAccounts: Boolean = false
        private var showKit: Boolean = false
        private var showInsurance: Boolean = false
        private var showUpgradeSubscriptionButton: Boolean = false
        private var showGpConsent: Boolean = false
        private var showReminderVerifyAccount: Boolean = false
        private var enablePublicHealthCareRegistration: Boolean = false
        private var nhsGpConsumerNetwork: Boolean = false
        private var enableMembershipType: Boolean = false
        private var idVerificationRequiredForAppointments: Boolean = false
        private var enableAppointments: Boolean = false
        private var enableSubscriptionTab: Boolean = false
        private var enableMembershipTab: Boolean = false
        private var showGpDetails: Boolean = false
        private var allowEditingOfGPDetails: Boolean = false
        private var showPharmacies: Boolean = false
        private var enableRestrictedYourDetails: Boolean = false
        private var nhsOnlinePilot: Boolean = false
        private var enableChangesToMedicalHistory: Boolean = false
        private var showMedicalHistory: Boolean = false
        private var enableHealthcheck: Boolean = false
        private var shouldAskForRecordingConsent: Boolean = false
        private var showPublicHealthcareIdentifier: Boolean = false
        private var showPgmReportConditionDetail: Boolean = false
        private var enableReferAFriend: Boolean = false
        private var insuranceValidationForChatbot: Boolean = false
        private var enableAppointmentReceipt: Boolean = false
        private var enableHealthManagement: Boolean = false
        /**
         * Starts true like its constructor counterpart, so a builder user must call
         * enableNotifications(false) explicitly to turn notifications off.
         */
        private var enableNotifications: Boolean = true
        private var disablePhotoUploadsDuringBooking: Boolean = false
        private var showRequestTranslator: Boolean = false
        private var familyAccountsUseOwnContactDetails: Boolean = false

        /**
         * Every setter uses apply, which runs the assignment on this Builder and returns the
         * Builder itself. Calls can therefore be chained, and a repeated call for the same switch
         * simply overwrites the earlier value.
         */
        fun allowEditingOfGPDetails(allowEditingOfGPDetails: Boolean) = apply {
            this.allowEditingOfGPDetails = allowEditingOfGPDetails
        }

        /**
         * The method name carries an OptionModel suffix that the property lacks, so callers must
         * use this longer name. It writes only disablePhotoUploadsDuringBooking.
         */
        fun disablePhotoUploadsDuringBookingOptionModel(disablePhotoUploadsDuringBooking: Boolean) = apply {
            this.disablePhotoUploadsDuringBooking = disablePhotoUploadsDuringBooking
        }

        fun enableAppointmentReceipt(enableAppointmentReceipt: Boolean) = apply {
            this.enableAppointmentReceipt = enableAppointmentReceipt
        }

        /**
         * Setters are not declared in constructor order. The order in which they are called has no
         * effect on the result, except when two calls target the same field.
         */
        fun enableAppointments(enableAppointments: Boolean) = apply {
            this.enableAppointments = enableAppointments
        }

        fun enableChangesToMedicalHistory(enableChangesToMedicalHistory: Boolean) = apply {
            this.enableChangesToMedicalHistory = enableChangesToMedicalHistory
        }

        fun enableHealthManagement(enableHealthManagement: Boolean) = apply {
            this.enableHealthManagement = enableHealthManagement
        }

        fun enableHealthcheck(enableHealthcheck: Boolean) = apply {
            this.enableHealthcheck = enableHealthcheck
        }

        fun enableMembershipTab(enableMembershipTab: Boolean) = apply {
            this.enableMembershipTab = enableMembershipTab
        }

        fun enableMembershipType(enableMembershipType: Boolean) = apply {
            this.enableMembershipType = enableMembershipType
        }

        /**
         * Passing true here only restates the default. This setter matters only when turning
         * notifications off or back on after an earlier call.
         */
        fun enableNotifications(enableNotifications: Boolean) = apply {
            this.enableNotifications = enableNotifications
        }

        fun enablePublicHealthCareRegistration(enablePublicHealthCareRegistration: Boolean) = apply {
            this.enablePublicHealthCareRegistration = enablePublicHealthCareRegistration
        }

        fun enableReferAFriend(enableReferAFriend: Boolean) = apply {
            this.enableReferAFriend = enableReferAFriend
        }

        fun enableRestrictedYourDetails(enableRestrictedYourDetails: Boolean) = apply {
            this.enableRestrictedYourDetails = enableRestrictedYourDetails
        }

        fun enableSubscriptionTab(enableSubscriptionTab: Boolean) = apply {
            this.enableSubscriptionTab = enableSubscriptionTab
        }

        fun familyAccountsUseOwnContactDetails(familyAccountsUseOwnContactDetails: Boolean) = apply {
            this.familyAccountsUseOwnContactDetails = familyAccountsUseOwnContactDetails
        }

        fun idVerificationRequiredForAppointments(idVerificationRequiredForAppointments: Boolean) = apply {
            this.idVerificationRequiredForAppointments = idVerificationRequiredForAppointments
        }

        /**
         * Writes the same field as validInsuranceRequiredForChatbot further down. Whichever of the
         * two is called last decides the value that build() passes on.
         */
        fun insuranceValidationForChatbot(insuranceValidationForChatbot: Boolean) = apply {
            this.insuranceValidationForChatbot = insuranceValidationForChatbot
        }

        fun nhsGpConsumerNetwork(nhsGpConsumerNetwork: Boolean) = apply {
            this.nhsGpConsumerNetwork = nhsGpConsumerNetwork
        }

        fun nhsOnlinePilot(nhsOnlinePilot: Boolean) = apply {
            this.nhsOnlinePilot = nhsOnlinePilot
        }

        fun shouldAskForRecordingConsent(shouldAskForRecordingConsent: Boolean) = apply {
            this.shouldAskForRecordingConsent = shouldAskForRecordingConsent
        }

        fun showBillingHistory(showBillingHistory: Boolean) = apply {
            this.showBillingHistory = showBillingHistory
        }

        fun showBillingOverview(showBillingOverview: Boolean) = apply {
            this.showBillingOverview = showBillingOverview
        }

        /**
         * Like every other setter, this accepts either value and does no validation. No switch
         * depends on another anywhere in this builder.
         */
        fun showFamilyAccounts(showFamilyAccounts: Boolean) = apply {
            this.showFamilyAccounts = showFamilyAccounts
        }

        fun showGpConsent(showGpConsent: Boolean) = apply {
            this.showGpConsent = showGpConsent
        }

        fun showGpDetails(showGpDetails: Boolean) = apply {
            this.showGpDetails = showGpDetails
        }

        fun showInsurance(showInsurance: Boolean) = apply {
            this.showInsurance = showInsurance
        }

        fun showKit(showKit: Boolean) = apply {
            this.showKit = showKit
        }

        fun showMedicalHistory(showMedicalHistory: Boolean) = apply {
            this.showMedicalHistory = showMedicalHistory
        }

        fun showPaymentDetails(showPaymentDetails: Boolean) = apply {
            this.showPaymentDetails = showPaymentDetails
        }

        fun showPgmReportConditionDetail(showPgmReportConditionDetail: Boolean) = apply {
            this.showPgmReportConditionDetail = showPgmReportConditionDetail
        }

        fun showPharmacies(showPharmacies: Boolean) = apply {
            this.showPharmacies = showPharmacies
        }

        fun showPublicHealthcareIdentifier(showPublicHealthcareIdentifier: Boolean) = apply {
            this.showPublicHealthcareIdentifier = showPublicHealthcareIdentifier
        }

        fun showReminderVerifyAccount(showReminderVerifyAccount: Boolean) = apply {
            this.showReminderVerifyAccount = showReminderVerifyAccount
        }

        fun showRequestTranslator(showRequestTranslator: Boolean) = apply {
            this.showRequestTranslator = showRequestTranslator
        }

        /**
         * Sets the first constructor parameter, which build() passes in first position. Its place
         * in this setter list has no bearing on that.
         */
        fun showTestAndKitsNotCoveredWarning(showTestAndKitsNotCoveredWarning: Boolean) = apply {
            this.showTestAndKitsNotCoveredWarning = showTestAndKitsNotCoveredWarning
        }

        fun showUpgradeSubscriptionButton(showUpgradeSubscriptionButton: Boolean) = apply {
            this.showUpgradeSubscriptionButton = showUpgradeSubscriptionButton
        }

        /**
         * Second entry point to insuranceValidationForChatbot. For example,
         * insuranceValidationForChatbot(true) followed by validInsuranceRequiredForChatbot(false)
         * builds an instance whose insuranceValidationForChatbot is false, and the reverse call
         * order gives true.
         */
        fun validInsuranceRequiredForChatbot(validInsuranceRequiredForChatbot: Boolean) = apply {
            this.insuranceValidationForChatbot = validInsuranceRequiredForChatbot
        }

        /**
         * Passes the 36 pending values positionally in constructor order. Every parameter is
         * Boolean, so swapping two arguments would still compile and silently move a value to the
         * wrong switch; this list must stay aligned with the constructor. For example,
         * builder().showKit(true).build() yields an instance equal to FeatureSwitches(showKit =
         * true), with enableNotifications true in both.
         */
        fun build() = FeatureSwitches(
            showTestAndKitsNotCoveredWarning,
            showPaymentDetails,
            showBillingHistory,
            showBillingOverview,
            showFamilyAccounts,
            showKit,
            showInsurance,
            showUpgradeSubscriptionButton,
            showGpConsent,
            showReminderVerifyAccount,
            enablePublicHealthCareRegistration,
            nhsGpConsumerNetwork,
            enableMembershipType,
            idVerificationRequiredForAppointments,
            enableAppointments,
            enableSubscriptionTab,
            enableMembershipTab,
            showGpDetails,
            allowEditingOfGPDetails,
            showPharmacies,
            enableRestrictedYourDetails,
            nhsOnlinePilot,
            enableChangesToMedicalHistory,
            showMedicalHistory,
            enableHealthcheck,
            shouldAskForRecordingConsent,
            showPublicHealthcareIdentifier,
            showPgmReportConditionDetail,
            enableReferAFriend,
            insuranceValidationForChatbot,
            enableAppointmentReceipt,
            enableHealthManagement,
            enableNotifications,
            disablePhotoUploadsDuringBooking,
            showRequestTranslator,
            familyAccountsUseOwnContactDetails
        )
    }
}
