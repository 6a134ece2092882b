/*
 * Converts a repeat prescriptions network response into domain RepeatPrescription objects, one for
 * each content entry, in the same order. Each entry's reorder state selects a status subtype. The
 * dated subtypes parse API dates through the injected DateUtils, and the pharmacy DTO goes through
 * the injected NhsPharmacyModelMapper. resolveDate supplies lastOrdered for the four ordering
 * states, and hasUrlAttribute decides between Delivered and Collected.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.PendingStatus
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescriptionStatus
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.PendingStatus2
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.PrescriptionPharmacy
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.ReorderState
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.RepeatPrescription2
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.RepeatPrescriptionsResponse
import javax.inject.Inject
import java.util.Date

internal class RepeatPrescriptionResponseMapper @Inject constructor(
    private val dateUtils: DateUtils,
    private val nhsPharmacyMapper: NhsPharmacyModelMapper
) : Mapper<Any, List<RepeatPrescription>> {

    /**
     * The argument must be a RepeatPrescriptionsResponse; any other type fails the cast with
     * ClassCastException before any mapping starts.
     */
    override fun map(o: Any): List<RepeatPrescription> {
        return toRepeatPrescriptions(o as RepeatPrescriptionsResponse)
    }

    @Suppress("ComplexMethod")
    fun toRepeatPrescriptions(from: RepeatPrescriptionsResponse): List<RepeatPrescription> {
        // The result keeps the size and order of from.content, so an empty content list gives an
        // empty list.
        return from.content.map { it ->
            RepeatPrescription(
                id = it.repeatPrescriptionId,
                drugName = it.drugName,
                status = when (it.reorderState) {
                    ReorderState.REORDER_NOW -> RepeatPrescriptionStatus.ReorderNow(
                        lastOrdered = resolveDate(it)
                    )
                    ReorderState.REORDER_SOON -> RepeatPrescriptionStatus.ReorderSoon(
                        daysLeftUntilReorder = it.daysToReorder,
                        lastOrdered = resolveDate(it)
                    )
                    ReorderState.CHECKING_REORDER -> RepeatPrescriptionStatus.Checking(
                        lastOrdered = resolveDate(it)
                    )
                    ReorderState.FOLLOW_UP_NEEDED -> RepeatPrescriptionStatus.FollowUpNeeded(
                        pendingOn = when (it.pendingStatus) {
                            PendingStatus2.PENDING_ON_GP -> PendingStatus.PENDING_ON_GP
                            PendingStatus2.PENDING_ON_PHARMACIST -> PendingStatus.PENDING_ON_PHARMACIST
                        },
                        lastOrdered = resolveDate(it)
                    )
                    ReorderState.COLLECTED -> {
                        // Both parses use !!, so a null result for lastAvailableAt or
                        // collectionDate throws NullPointerException and aborts the mapping of the
                        // whole response.
                        val actualCollectionDate = dateUtils.parse(it.lastAvailableAt, DateFormatType.API_DATE)!!
                        // collectionDate feeds deliveredDate for Delivered and
                        // collectedDate for Collected.
                        val deliveredDate = dateUtils.parse(it.collectionDate, DateFormatType.API_DATE)!!
                        // A pharmacy exposing a url telecom entry means the prescription was delivered
                        if (hasUrlAttribute(it.latestPharmacy)) {
                            // daysSinceReady is given the parsed lastAvailableAt Date itself.
                            RepeatPrescriptionStatus.Delivered(
                                daysSinceReady = actualCollectionDate,
                                deliveredDate = deliveredDate
                            )
                        } else {
                            RepeatPrescriptionStatus.Collected(
                                daysSinceReady = actualCollectionDate,
                                collectedDate = deliveredDate
                            )
                        }
                    }
                    ReorderState.READY_TO_COLLECT -> {
                        RepeatPrescriptionStatus.ReadyToCollect(
                            daysSinceReady = dateUtils
                                .parse(it.lastAvailableAt, DateFormatType.API_DATE)!!
                        )
                    }
                    ReorderState.ORDER_NOW -> {
                        RepeatPrescriptionStatus.AvailableToOrder
                    }
                    // ARCHIVED and UNKNOWN produce the same Archived status, so consumers cannot
                    // tell them apart.
                    ReorderState.ARCHIVED, ReorderState.UNKNOWN -> RepeatPrescriptionStatus.Archived
                },
                pharmacy = it.latestPharmacy?.let {
                    nhsPharmacyMapper.map(it)
                }
            )
        }
    }

    // Uses the latest reorder's request date when it parses, otherwise the start date
    private fun resolveDate(repeatPrescription: RepeatPrescription2): Date? {
        // A null latestReorder, or a null parse of requestedAt, falls through to startDate; the
        // result is null only when that parse also returns null.
        return (repeatPrescription.latestReorder?.let {
            dateUtils.parse(it.requestedAt, DateFormatType.API_DATE)
        } ?: dateUtils.parse(repeatPrescription.startDate, DateFormatType.API_DATE))
    }

    private fun hasUrlAttribute(entry: PrescriptionPharmacy?): Boolean {
        // Only the first telecom whose system equals "url" exactly is checked, so a null value
        // there gives false even if a later url entry has a value; a null pharmacy, payload or
        // telecoms also gives false.
        return entry?.payload?.telecoms?.firstOrNull {
            it.system?.equals("url") == true
        }?.value != null
    }
}
