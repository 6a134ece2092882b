/*
 * Exercises the SDK's common area under Robolectric against the stub backend, through three entry
 * styles: the callback API, the Rx API and the v2 API. Callback calls go through callback, which
 * gives the job a recording proxy output and runs the main looper until the first callback
 * arrives, returning that method's name and arguments. Rx calls are composed onto a one-item
 * Observable and blocked on until the wanted status. Tests that check traffic note the request
 * log's size first and drop that many entries, so only their own requests are compared. The URL,
 * web view, download and image tests check that the signed-in user's token or cookie travels with
 * each request.
 */
package com.belvevia.sdk.common

import android.app.DownloadManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.idleUntil
import com.belvevia.sdk.common.address.domain.output.GetAddressesForPostcodeOutput
import com.belvevia.sdk.common.address.domain.output.GetStatesOutput
import com.belvevia.sdk.common.address.domain.request.GetAddressesForPostcodeRequest
import com.belvevia.sdk.common.address.domain.request.GetStatesRequest
import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.domain.response.State
import com.belvevia.sdk.common.experimental.request.GetCurrentRegionRequest
import com.belvevia.sdk.common.experimental.status.GetAllRegionsStatus
import com.belvevia.sdk.common.experimental.status.GetCurrentRegionStatus
import com.belvevia.sdk.common.experimental.status.GetRegionByIsoCodeStatus
import com.belvevia.sdk.common.experimental.status.SetLanguageStatus
import com.belvevia.sdk.common.glide.initializeBabylonGlidePlugin
import com.belvevia.sdk.common.glide.loadSecureUrl
import com.belvevia.sdk.common.image.domain.request.AuthenticatedImageRequest
import com.belvevia.sdk.common.insurance.domain.output.GetInsuranceCompaniesOutput
import com.belvevia.sdk.common.insurance.domain.response.InsuranceCompany
import com.belvevia.sdk.common.language.domain.output.SetLanguageOutput
import com.belvevia.sdk.common.language.domain.request.SetLanguageRequest
import com.belvevia.sdk.common.locale.domain.output.GetAvailableRegionsOutput
import com.belvevia.sdk.common.locale.domain.output.GetCurrentRegionOutput
import com.belvevia.sdk.common.locale.domain.output.GetRegionByIsoCodeOutput
import com.belvevia.sdk.common.locale.domain.request.GetAllRegionsRequest
import com.belvevia.sdk.common.locale.domain.request.GetRegionByIsoCodeRequest
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.web.loadAuthenticatedUrl
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.network.SecureUrl
import com.belvevia.stubbackend.StubBackend
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The common jobs, run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class CommonTest {

    /**
     * Getters, not stored values: each use reads what CommonSdk holds at that moment, after the
     * test has called AppStart.signedIn, not when the test object is built.
     */
    private val api get() = CommonSdk.apiInstance
    private val rx get() = CommonSdk.rxApiInstance

    @Test
    fun listsTheRegions() {
        AppStart.signedIn("alice")

        // args holds the arguments of the first callback the output received; args[0] is its first
        // argument, here the region list.
        val (_, args) = callback<GetAvailableRegionsOutput> { api.getAvailableRegions(it) }
        // The filter skips every status until Ready, so blockingFirst waits for it; if the stream
        // ends without a Ready, blockingFirst throws and the test fails.
        val all = Observable.just(GetAllRegionsRequest()).compose(rx.allRegions)
            .filter { it is GetAllRegionsStatus.Ready }.blockingFirst() as GetAllRegionsStatus.Ready

        // Each region's code equals its country ISO code, and the order is the order the backend
        // lists them.
        assertEquals(listOf("GBR" to "GBR", "USA" to "USA"), (args[0] as List<Region>).map { it.regionCode to it.countryIsoCode })
        assertEquals(listOf("+44", "+1"), all.regions.map { it.phoneCountryCode })
    }

    @Test
    fun thePatientsRegion() {
        AppStart.signedIn("bob")
        // Log size before the two reads; drop(before) below leaves only the requests they caused.
        val before = StubBackend.requestLog().size

        val (_, args) = callback<GetCurrentRegionOutput> { api.getCurrentRegion(it) }
        val rxRegion = Observable.just(GetCurrentRegionRequest).compose(rx.currentRegion)
            .filter { it is GetCurrentRegionStatus.Ready }.blockingFirst() as GetCurrentRegionStatus.Ready

        // currency is nullable, so a region without one compares as null against the ISO code and
        // fails.
        assertEquals("United Kingdom" to "GBP", (args[0] as Region).let { it.name to it.currency?.isoCode })
        assertEquals("GBR", rxRegion.region.regionCode)
        // the region is kept in memory: the second read does not ask again
        assertEquals(listOf("GET /api/v1/regions/GBR 200"), StubBackend.requestLog().drop(before).filter { "regions" in it })
    }

    @Test
    fun aRegionByIsoCode() {
        AppStart.signedIn("alice")

        // The callback path asks for one country and the Rx path for another, so neither answer
        // can come from the other's call.
        val (_, args) = callback<GetRegionByIsoCodeOutput> { api.getRegionByIsoCode(GetRegionByIsoCodeRequest("USA"), it) }
        val gb = Observable.just(GetRegionByIsoCodeRequest("GBR")).compose(rx.regionByIsoCode)
            .filter { it is GetRegionByIsoCodeStatus.Ready }.blockingFirst() as GetRegionByIsoCodeStatus.Ready

        assertEquals(listOf("en-US", "es-US"), (args[0] as Region).languages.map { it.locale })
        assertEquals("United Kingdom", gb.region.name)
    }

    @Test
    fun addressesForAPostcode() {
        AppStart.signedIn("alice")
        // Taken before both look-ups so the filter below sees just their two address requests, in
        // order.
        val before = StubBackend.requestLog().size

        // The postcode is lower-case and without a space, and still yields three suggestions.
        val (_, uk) = callback<GetAddressesForPostcodeOutput> {
            api.getAddressesForPostcode(GetAddressesForPostcodeRequest("sw1a1aa", "GBR"), it)
        }
        // The v2 API returns a call object whose execute blocks and hands back the list itself,
        // with no output callback.
        val us = CommonSdk.v2ApiInstance.getAddressesForPostcode(GetAddressesForPostcodeRequest("10001", "USA")).execute()

        assertEquals(listOf("1 Test Street", "2 Test Street", "3 Test Street"), (uk[0] as List<AddressSuggestion>).map { it.premise })
        assertEquals(listOf(Triple("8th Avenue", "New York", State("NY", "New York"))), us.map { Triple(it.addressFirstLine, it.city, it.state) })
        // the UK goes to the postcode look-up, other countries to the geolocation search
        assertEquals(listOf("POST /api/v2/addresses_for_postcodes 200", "GET /geolocation/v1/addresses/search?postcode=10001&region_iso=USA 200"),
            StubBackend.requestLog().drop(before).filter { "addresses" in it })
    }

    @Test
    fun statesOfACountry() {
        AppStart.signedIn("alice")

        val (_, args) = callback<GetStatesOutput> { api.getStates(GetStatesRequest("USA"), it) }
        val v2 = CommonSdk.v2ApiInstance.getStates(GetStatesRequest("USA")).execute()

        // The callback API gives the state codes in alphabetical order; the v2 call below gives
        // California first, consistent with the same order.
        assertEquals(listOf("CA", "NY", "TX"), (args[0] as List<State>).map { it.code })
        assertEquals("California", v2.first().name)
    }

    @Test
    fun insuranceCompanies() {
        AppStart.signedIn("alice")

        val (name, args) = callback<GetInsuranceCompaniesOutput> { api.getInsuranceCompanies(it) }

        // Checking the callback's name first makes an error callback fail here, with its name,
        // rather than at the cast below.
        assertEquals("onInsuranceCompaniesLoaded", name)
        assertEquals(listOf("Example Assurance" to false, "Sample Health Cover" to true),
            (args[0] as List<InsuranceCompany>).map { it.name to it.isTakePayment })
    }

    @Test
    fun setsTheSdkLanguage() {
        AppStart.signedIn("alice")

        // The language is set through the callback API and then read back from the settings
        // gateway, to show it was stored and not only acknowledged.
        val (name, _) = callback<SetLanguageOutput> { api.setLanguage(SetLanguageRequest("es-US"), it) }
        val language = BabylonSdk.coreSdkComponent.provideSdkSettingsGateway().getLanguage()
        // Unlike the other Rx members, setLanguage is a function. Only Loading is dropped, so an
        // error status is returned too and fails the equality below, showing its value.
        val rxStatus = Observable.just(SetLanguageRequest("en-GB")).compose(rx.setLanguage())
            .filter { it !is SetLanguageStatus.Loading }.blockingFirst()

        assertEquals("onLanguageSet" to "es-US", name to language)
        assertEquals(SetLanguageStatus.Ready, rxStatus)
        // Read again after the Rx call, so the second language replaced the first.
        assertEquals("en-GB", BabylonSdk.coreSdkComponent.provideSdkSettingsGateway().getLanguage())
    }

    @Test
    fun makesOnlyAllowedUrls() {
        // The path is appended with a leading slash and still gives a single slash, as the next
        // assertion shows.
        val url = SecureUrl.createHeaderAuthenticated("https://web.primaryvendor.example/records").appendPath("/1001")

        assertEquals("https://web.primaryvendor.example/records/1001", url.url)
        assertEquals("https://secondaryvendor.example", SecureUrl.createCookieAuthenticated("https://secondaryvendor.example").url)
        // The second URL begins with the allowed domain but belongs to another host, so a prefix
        // match on the host would not pass.
        for (refused in listOf("https://localhost/records", "https://primaryvendor.example.other.org/")) {
            try {
                SecureUrl.createHeaderAuthenticated(refused)
                // Reached only when no exception was thrown; the message names the URL. Exceptions
                // other than IllegalArgumentException are not caught and fail the test.
                fail(refused)
            } catch (expected: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun opensAServerPageInAWebViewWithTheUsersCredentials() {
        // The patient id returned here is looked for in the cookie below.
        val patientId = AppStart.signedIn("alice")
        val app = RuntimeEnvironment.getApplication()
        val headerPage = WebView(app)
        val cookiePage = WebView(app)

        headerPage.loadAuthenticatedUrl(SecureUrl.createHeaderAuthenticated("https://web.primaryvendor.example/a"), mapOf("X-Extra" to "1"))
        cookiePage.loadAuthenticatedUrl(SecureUrl.createCookieAuthenticated("https://web.primaryvendor.example/b"))
        // Runs the main looper until both views report a loaded URL, failing after about 10 s with
        // the last requests.
        idleUntil { listOf(headerPage, cookiePage).all { shadowOf(it).lastLoadedUrl != null } }

        val headers = shadowOf(headerPage).lastAdditionalHttpHeaders
        assertEquals("1", headers["X-Extra"])
        // The headers map is the assertion message, so a missing or different token shows what was
        // sent.
        assertTrue(headers.toString(), headers["Authorization"]!!.startsWith("Bearer access-"))
        assertTrue(headerPage.settings.javaScriptEnabled)
        // set for the whole domain (".primaryvendor.example"); Robolectric's cookie store matches hosts exactly
        val cookies = CookieManager.getInstance().getCookie("https://primaryvendor.example")
        // %22id%22%3A is the URL-encoded form of "id":, so the cookie carries the signed-in
        // patient's id as a JSON field.
        assertTrue(cookies, cookies.contains("autologin_token=") && cookies.contains("%22id%22%3A$patientId"))
        // The cookie-authenticated page is loaded with no extra headers: its credentials travel
        // only in the cookie.
        assertEquals(emptyMap<String, String>(), shadowOf(cookiePage).lastAdditionalHttpHeaders)
    }

    @Test
    fun downloadsAFileWithTheUsersToken() {
        AppStart.signedIn("alice")
        val request = DownloadManager.Request(Uri.parse("https://localhost/api/v1/appointments/1/referrals/2/download"))

        // blockingAwait holds the test until the authorised enqueue has completed, so the request
        // is in the shadow manager before it is inspected.
        BabylonSdk.coreSdkComponent.authorizedDownloadManager().enqueue(request).blockingAwait()

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Ids 0 up to requestCount are probed and unused ids give null; single fails unless
        // exactly one request was queued.
        val queued = (0L..manager.requestCount).mapNotNull { manager.getRequest(it) }.single()
        val headers = shadowOf(queued).requestHeaders.associate { it.first to it.second }
        assertTrue(headers.toString(), headers["Authorization"]!!.startsWith("Bearer access-"))
    }

    @Test
    fun loadsAnImageWithTheUsersToken() {
        AppStart.signedIn("alice")
        val url = SecureUrl.createHeaderAuthenticated("https://images.primaryvendor.example/images/4x3.png")

        // The v2 call decodes the fetched image; the 4x3 file yields a 4 by 3 bitmap.
        val bitmap = CommonSdk.v2ApiInstance.loadAuthenticatedImage(AuthenticatedImageRequest(url)).execute()

        assertEquals(4 to 3, bitmap.width to bitmap.height)
        // The log entry has the path and status but not the host.
        assertEquals("GET /images/4x3.png 200", StubBackend.requestLog().last())
    }

    @Test
    fun glideLoadsASecureUrlThroughTheSdk() {
        AppStart.signedIn("alice")
        val app = RuntimeEnvironment.getApplication()
        // The plugin is registered before Glide.with, so the secure-URL load goes through the SDK.
        initializeBabylonGlidePlugin(app)

        // the fetcher's Bitmap data has no disk encoder, so the caller keeps it off the disk cache
        val image = Glide.with(app).loadSecureUrl(SecureUrl.createCookieAuthenticated("https://images.primaryvendor.example/images/5x2.png"))
            .diskCacheStrategy(DiskCacheStrategy.NONE).submit()
        // submit returns a future; the main looper is run until it is done.
        idleUntil { image.isDone }

        val bitmap = (image.get() as BitmapDrawable).bitmap
        // Done before the assertion, so a failing check cannot leave Glide set up.
        Glide.tearDown() // the next test's application gets its own Glide
        assertEquals(5 to 2, bitmap.width to bitmap.height)
    }

    @Test
    fun unknownPostcodesAndCountriesHaveTheirOwnCallbacks() {
        AppStart.signedIn("alice")

        // This request gives only a postcode, unlike the two-argument form above.
        val (postcode, _) = callback<GetAddressesForPostcodeOutput> {
            api.getAddressesForPostcode(GetAddressesForPostcodeRequest("ZZ9 9ZZ"), it)
        }
        // A two-letter code, where the passing tests use three letters.
        val (region, _) = callback<GetRegionByIsoCodeOutput> { api.getRegionByIsoCode(GetRegionByIsoCodeRequest("FR"), it) }
        val (states, _) = callback<GetStatesOutput> { api.getStates(GetStatesRequest("XX"), it) }

        assertEquals("onInvalidPostcode", postcode)
        assertEquals("onRegionNotFoundError", region)
        // Unknown states get the general error callback, not one of their own.
        assertEquals("onUnknownError", states)
    }
}
