/*
 * Converts pharmacy records from the network into domain Pharmacy objects. List entries and
 * delivery entries both go through one payload conversion. That conversion picks the identifier,
 * phone and URL by their system values, joins the address into one string, and groups opening
 * windows by day. Times are parsed through the injected DateUtils. A time that cannot be split
 * into hour and minute throws, which fails the whole mapping.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.maps.place.domain.response.OpeningPeriod
import com.belvevia.sdk.maps.place.domain.response.OpeningPeriodsForDay
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.AvailabilityWindow
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.BabylonIdModel
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.DeliveryPharmacyEntry
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.PharmacyPayload
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.PrescriptionPharmacy
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.TelecomForDelivery
import javax.inject.Inject

internal class NhsPharmacyModelMapper @Inject constructor(
    private val dateUtils: DateUtils
) : Mapper<PrescriptionPharmacy, Pharmacy> {

    override fun map(from: PrescriptionPharmacy): Pharmacy {
        return from.payload.toPharmacy()
    }

    /**
     * Delivery entries share the payload path with map, so the same payload gives the same
     * Pharmacy either way.
     */
    fun toPharmacy(from: DeliveryPharmacyEntry): Pharmacy {
        return from.payload.toPharmacy()
    }

    private fun PharmacyPayload.toPharmacy(): Pharmacy {
        val identifier = getBabylonId()
        val name = name
        // When address has a lines list, it must hold at least one element, because buildAddress
        // calls first() on it.
        val address = if (address != null) buildAddress() else ""
        val postcode = this.address?.postCode.orEmpty()
        val phoneNumber = getTelephoneNumber()
        val openingPeriods = getOpeningSchedule()
        val url = getUrl()
        // A missing position or coordinate becomes 0.0 rather than null.
        val longitude = position?.longitude?.toDouble() ?: 0.0
        val latitude = position?.latitude?.toDouble() ?: 0.0
        return Pharmacy(
            name = name,
            formattedAddress = address,
            postCode = postcode,
            phoneNumber = phoneNumber,
            id = identifier,
            longitude = longitude,
            latitude = latitude,
            openingTimes = openingPeriods,
            websiteUrl = url
        )
    }

    private fun PharmacyPayload.getTelephoneNumber(): String? {
        // The first telecom whose system equals "phone" wins; the result is null when telecoms is
        // null or nothing matches.
        return telecoms?.firstOrNull { it.isTelephone() }?.value
    }

    private fun PharmacyPayload.getUrl(): String? {
        return telecoms?.firstOrNull { it.isUrl() }?.value
    }

    private fun PharmacyPayload.getBabylonId(): String? {
        // Returns null when no identifier carries the identifier system constant; among duplicates
        // the first one wins.
        return identifiers.firstOrNull { it.isBabylonId() }?.id
    }

    /**
     * Lines ["1 High St", "Town"] with postcode "AB1 2CD" give "1 High St, Town, AB1 2CD"; with no
     * second line, that part becomes empty and the result is "1 High St, AB1 2CD".
     */
    private fun PharmacyPayload.buildAddress() = StringBuilder()
        .append(address?.lines?.first()?.formatIfNotEmpty { it + ADDRESS_LINE_SEPARATOR })
        .append(address?.lines?.getOrNull(1).formatIfNotEmpty { it + ADDRESS_PART_SEPARATOR })
        .append(address?.postCode)
        .toString()

    /**
     * The lambda gets the string as both receiver and argument, so callers write it + separator;
     * null or empty input skips the lambda and returns an empty string.
     */
    private fun String?.formatIfNotEmpty(function: String.(String) -> String): String {
        return if (isNullOrEmpty()) {
            EMPTY_STRING
        } else {
            this.function(this)
        }
    }

    /**
     * Only the first contained entry is read. Each window is paired with every day it lists, and
     * groupBy keeps the order in which days are first seen. For example, windows [A, B]
     * 09:00–13:00 and [A] 14:00–17:00 give A with two periods and B with one.
     */
    private fun PharmacyPayload.getOpeningSchedule(): List<OpeningPeriodsForDay>? {
        return contained
            ?.first()
            ?.availableTimes
            ?.asSequence()
            ?.flatMap { dayEntry ->
                dayEntry.days
                    .asSequence()
                    .map { it to dayEntry.toOpeningPeriod() }
            }
            ?.groupBy(keySelector = { pair -> pair.first }, valueTransform = { pair -> pair.second })
            ?.map {
                OpeningPeriodsForDay(
                    dayType = it.key.toDayOfWeekType(),
                    openingPeriods = it.value
                )
            }
            ?.toList()
    }

    private fun AvailabilityWindow.toOpeningPeriod(): OpeningPeriod {
        val (startHour, startMinute) = startTime.toHourAndMinute()
        val (endHour, endMinute) = endTime.toHourAndMinute()
        return OpeningPeriod(
            startTimeHour = startHour,
            startTimeMinute = startMinute,
            endTimeHour = endHour,
            endTimeMinute = endMinute
        )
    }

    /**
     * The full time is parsed first, then the hour and minute are taken from it separately; if
     * either is null, the method throws IllegalArgumentException.
     */
    private fun String.toHourAndMinute(): Pair<Int, Int> {
        val date = dateUtils.parse(this, DateFormatType.TIME)
        val hour = dateUtils.parse(date, DateFormatType.HOUR)
        val minute = dateUtils.parse(date, DateFormatType.MINUTE)
        if (hour == null || minute == null) {
            throw IllegalArgumentException("provided time format is wrong $this")
        }
        return hour.toInt() to minute.toInt()
    }

    /**
     * System checks use exact string equality, so any case difference does not match.
     */
    private fun TelecomForDelivery.isTelephone() = system == TELEPHONE_TYPE

    private fun TelecomForDelivery.isUrl() = system == URL_TYPE

    private fun BabylonIdModel.isBabylonId() = system == BABYLON_IDENTIFIER_SYSTEM_VALUE

    companion object {
        const val ADDRESS_LINE_SEPARATOR = ", "

        const val ADDRESS_PART_SEPARATOR = ", "

        const val EMPTY_STRING = ""

        const val TELEPHONE_TYPE = "phone"

        const val URL_TYPE = "url"

        const val BABYLON_IDENTIFIER_SYSTEM_VALUE = "http://hl7.org/fhir/identifier/babylonIdentifier"
    }
}
