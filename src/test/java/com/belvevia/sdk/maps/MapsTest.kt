/*
 * Robolectric tests that run the maps place lookups against the stub backend through the callback
 * API, the Rx API and the v2 API. Each test signs in first. Some tests then read StubBackend's
 * request log to check which HTTP requests the SDK made and with which query parameters. The last
 * test reuses one Rx transformer for several requests to compare partner handling.
 */
package com.belvevia.sdk.maps

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.first
import com.belvevia.sdk.maps.experimental.status.GetPlacesAtLocationStatus
import com.belvevia.sdk.maps.experimental.status.GetPlacesByReferenceStatus
import com.belvevia.sdk.maps.place.domain.output.GetPlacesAtLocationOutput
import com.belvevia.sdk.maps.place.domain.output.GetPlacesByReferenceOutput
import com.belvevia.sdk.maps.place.domain.request.GetPlaceTypesRequest
import com.belvevia.sdk.maps.place.domain.request.GetPlacesAtLocationRequest
import com.belvevia.sdk.maps.place.domain.request.GetPlacesByReferenceRequest
import com.belvevia.sdk.maps.place.domain.response.DayOfWeekType
import com.belvevia.sdk.maps.place.domain.response.Location
import com.belvevia.sdk.maps.place.domain.response.OpeningPeriod
import com.belvevia.sdk.maps.place.domain.response.Place
import com.belvevia.sdk.maps.place.domain.response.PlaceType
import com.belvevia.stubbackend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The maps jobs, run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Suppress("UNCHECKED_CAST")
class MapsTest {

    /**
     * Used both as the request location and as the value expected back; it shows up in the logged
     * query as lat=51.501&long=-0.141.
     */
    private val here = Location(51.501, -0.141)

    @Test
    fun placesNearALocation() {
        // The returned id is the patient id that the logged patient request must contain.
        val id = AppStart.signedIn("alice")

        val (_, args) = callback<GetPlacesAtLocationOutput> {
            MapsSdk.apiInstance.getPlacesAtLocation(GetPlacesAtLocationRequest(here, PlaceType.Pharmacy), it)
        }

        // For a lookup at a location, the place list is the second callback argument; in the
        // by-reference output it is the first.
        val places = args[1] as List<Place>
        assertEquals(listOf("Test Street Pharmacy", "Example Road Chemist"), places.map { it.name })
        assertEquals(listOf(OpeningPeriod(10, 0, 14, 0)),
            places.first().openingPeriodsForDays.single { it.dayType == DayOfWeekType.SATURDAY }.openingPeriods)
        // The first place has exactly six day entries.
        assertEquals(6, places.first().openingPeriodsForDays.size)
        val log = StubBackend.requestLog()
        // The log's text is the failure message, so a miss shows every logged request.
        assertTrue(log.toString(), "GET /api/v1/patients/$id 200" in log) // the session configuration first
    }

    @Test
    fun placesByReference() {
        AppStart.signedIn("alice")

        val (_, args) = callback<GetPlacesByReferenceOutput> {
            // The unknown reference is dropped, and the remaining places keep their request order.
            MapsSdk.apiInstance.getPlacesByReference(GetPlacesByReferenceRequest(listOf("hospital-riverside", "nowhere", "pharmacy-example-road")), it)
        }
        val rx = MapsSdk.rxApiInstance.getPlacesByReference().first(GetPlacesByReferenceRequest(listOf("pharmacy-test-street")))

        assertEquals(listOf("Riverside Hospital" to "SE1 7EH", "Example Road Chemist" to "EC1A 1BB"),
            (args[0] as List<Place>).map { it.name to it.address.postCode })
        assertEquals(listOf("02079460303"), (rx as GetPlacesByReferenceStatus.Ready).places.map { it.phoneNumber })
    }

    @Test
    fun aPartnersPlaceTypes() {
        AppStart.signedIn("alice")

        // execute runs the v2 call synchronously and returns the type names directly.
        val types = MapsSdk.mapsV2Api.getPlaceTypes(GetPlaceTypesRequest("partner-care")).execute()
        // runCatching keeps the exception for an unknown partner so that isFailure can be
        // asserted.
        val unknown = runCatching { MapsSdk.mapsV2Api.getPlaceTypes(GetPlaceTypesRequest("no-such-partner")).execute() }

        assertEquals(listOf("pharmacies", "hospitals"), types)
        assertTrue(unknown.isFailure)
    }

    @Test
    fun nhsPharmaciesAreLookedUpForThePatientsConsumerNetworkAndAPartnerLimitsTheTypes() {
        AppStart.signedIn("bob") // a Partner Care member
        // A single transformer instance serves all three requests below.
        val rx = MapsSdk.rxApiInstance.getPlacesAtLocation()

        // The partnerId given here does not reach the query: the logged partner_id is the
        // patient's network, URL-encoded with %20.
        val nhs = rx.first(GetPlacesAtLocationRequest(here, PlaceType.NhsPharmacy, partnerId = "ignored")) as GetPlacesAtLocationStatus.Ready
        val gp = rx.first(GetPlacesAtLocationRequest(here, PlaceType.GpPractice, "partner-care")) as GetPlacesAtLocationStatus.Ready
        val anyGp = rx.first(GetPlacesAtLocationRequest(here, PlaceType.GpPractice)) as GetPlacesAtLocationStatus.Ready

        assertEquals(listOf("Test Street Pharmacy", "Example Road Chemist"), nhs.places.map { it.name })
        assertTrue("GET /location_service/location?type=pharmacies&lat=51.501&long=-0.141&partner_id=Partner%20Care 200" in StubBackend.requestLog())
        // When the partner's types exclude GP practices, the result is Ready with an empty list,
        // not an error.
        assertEquals(emptyList<Place>(), gp.places) // gppractices is not one of the partner's types
        assertEquals(listOf("Test Street Surgery"), anyGp.places.map { it.name })
        // The Ready status carries back the location that was requested.
        assertEquals(here, anyGp.location)
    }
}
