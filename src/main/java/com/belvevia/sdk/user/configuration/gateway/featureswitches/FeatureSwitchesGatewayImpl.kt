/*
 * Loads feature switches for a patient in a consumer network through FeatureSwitchesService, turns
 * the raw model into the domain FeatureSwitches and keeps results in a RequestCache. Both public
 * methods share the one cache, key and loader, so an entry filled by either one is seen by the
 * other. fetchFeatureSwitches invalidates the key before calling getOrLoad, while
 * fetchCachedFeatureSwitches calls getOrLoad with no invalidation.
 */
package com.belvevia.sdk.user.configuration.gateway.featureswitches

import com.belvevia.sdk.user.configuration.domain.response.FeatureSwitches
import com.belvevia.sdk.user.configuration.gateway.FeatureSwitchesGateway
import com.belvevia.sdk.user.configuration.gateway.cache.RequestCache
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Feature switches are cached per patient and consumer network pair, so one patient in two
 * networks gets two separate entries. One instance per SDK graph, so the cache outlives each call.
 */
@Singleton
internal class FeatureSwitchesGatewayImpl @Inject constructor(
    private val featureSwitchesService: FeatureSwitchesService
) : FeatureSwitchesGateway {

    /**
     * Keyed by a data class, so lookups compare patient and network ids by value rather than by
     * object identity.
     */
    private val cache =
        RequestCache<PatientInConsumerNetwork, FeatureSwitches>()

    override suspend fun fetchFeatureSwitches(
        patientId: String,
        consumerNetworkId: String
    ): FeatureSwitches {
        // One key is built and used for both the invalidation and the load, so both steps act on
        // the same entry.
        val key = PatientInConsumerNetwork(patientId, consumerNetworkId)
        // Drop any cached value so the switches are loaded again
        cache.invalidate(key)

        // The lambda runs loadAndMapFeatureSwitches on demand, with the ids passed network first
        // to match its parameter order.
        return cache.getOrLoad(
            key,
            { loadAndMapFeatureSwitches(consumerNetworkId, patientId) }
        )
    }

    /**
     * Same key and loader as fetchFeatureSwitches but without invalidation, so a result stored by
     * either method can come back here.
     */
    override suspend fun fetchCachedFeatureSwitches(
        patientId: String,
        consumerNetworkId: String
    ): FeatureSwitches {
        return cache.getOrLoad(
            PatientInConsumerNetwork(patientId, consumerNetworkId),
            { loadAndMapFeatureSwitches(consumerNetworkId, patientId) }
        )
    }

    /**
     * Takes consumerNetworkId before patientId, the same order as the service call, so swapping
     * two plain Strings here would not be caught by the compiler.
     */
    private suspend fun loadAndMapFeatureSwitches(consumerNetworkId: String, patientId: String): FeatureSwitches {
        // Nullable switches get defaults: most become false, but enableNotifications becomes true
        // when absent. updateGpDetails maps to allowEditingOfGPDetails and enableRecordingConsent
        // to shouldAskForRecordingConsent. The two unnamed arguments must stay in the
        // constructor's own positions, since Kotlin places them by position.
        return featureSwitchesService.fetchFeatureSwitches(consumerNetworkId, patientId).let { model ->
            FeatureSwitches(
                showTestAndKitsNotCoveredWarning = model.showTestAndKitsNotCoveredWarning,
                showPaymentDetails = model.showPaymentDetails,
                showBillingHistory = model.showBillingHistory,
                showBillingOverview = model.showBillingOverview,
                showFamilyAccounts = model.showFamilyAccounts,
                showKit = model.showKit,
                showInsurance = model.showInsurance,
                showUpgradeSubscriptionButton = model.showUpgradeSubscriptionButton,
                showGpConsent = model.showGpConsent,
                showReminderVerifyAccount = model.showReminderVerifyAccount,
                model.enablePublicHealthCareRegistration,
                model.nhsGPConsumerNetwork,
                enableMembershipType = model.enableMembershipType,
                idVerificationRequiredForAppointments = model.idVerificationRequiredForAppointments,
                enableAppointments = model.enableAppointments,
                enableSubscriptionTab = model.enableSubscriptionTab,
                enableMembershipTab = model.enableMembershipTab,
                showGpDetails = model.showGpDetails,
                allowEditingOfGPDetails = model.updateGpDetails,
                showPharmacies = model.showPharmacies,
                enableRestrictedYourDetails = model.enableRestrictedYourDetails,
                nhsOnlinePilot = model.nhsOnlinePilot,
                enableChangesToMedicalHistory = model.enableChangesToMedicalHistory,
                showMedicalHistory = model.showMedicalHistory,
                enableHealthcheck = model.enableHealthcheck,
                shouldAskForRecordingConsent = model.enableRecordingConsent,
                showPublicHealthcareIdentifier = model.showPublicHealthcareIdentifier,
                showPgmReportConditionDetail = model.showPgmReportConditionDetail,
                enableReferAFriend = model.enableReferAFriend ?: false,
                insuranceValidationForChatbot = model.insuranceValidationForChatbot,
                enableAppointmentReceipt = model.enableAppointmentReceipt ?: false,
                enableHealthManagement = model.enableHealthManagement ?: false,
                enableNotifications = model.enableNotifications ?: true,
                disablePhotoUploadsDuringBooking = model.disablePhotoUploadsDuringBookingOptionModel ?: false,
                showRequestTranslator = model.showRequestTranslator ?: false,
                familyAccountsUseOwnContactDetails = model.familyAccountsUseOwnContactDetails ?: false
            )
        }
    }

    /**
     * Data class equality uses both fields, so ("p1", "n1") and ("p1", "n2") are separate cache
     * keys.
     */
    internal data class PatientInConsumerNetwork(val patientId: String, val consumerNetworkId: String)
}
