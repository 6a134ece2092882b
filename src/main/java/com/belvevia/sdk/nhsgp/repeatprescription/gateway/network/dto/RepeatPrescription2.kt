package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

/**
 * One repeat prescription, read from snake_case keys. Dates and days_to_reorder stay unparsed
 * strings. JSON "state" fills pendingStatus, while "user_template_state" fills reorderState.
 */
internal data class RepeatPrescription2(
        @SerializedName("template_id") val repeatPrescriptionId: String,
        @SerializedName("drug_name") val drugName: String,
        @SerializedName("latest_reorder") val latestReorder: ReorderModel?,
        @SerializedName("user_template_state") val reorderState: ReorderState,
        @SerializedName("collected_at") val collectionDate: String?,
        @SerializedName("days_to_reorder") val daysToReorder: String,
        @SerializedName("last_availability_date_time") val lastAvailableAt: String,
        @SerializedName("start_date") val startDate: String,
        @SerializedName("state") val pendingStatus: PendingStatus2,
        @SerializedName("latest_pharmacy") val latestPharmacy: PrescriptionPharmacy?
)
