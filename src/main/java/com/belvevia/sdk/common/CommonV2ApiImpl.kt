/*
 * Implements the call-based common API by putting each gateway or service invocation inside a
 * lambda handed to wrapCall, so when the work runs and how its failures surface is decided by
 * wrapCall and the returned Call. Postcode lookups go through the lookup service, while states and
 * authenticated images go straight to their gateways.
 */
package com.belvevia.sdk.common

import android.graphics.Bitmap
import com.belvevia.sdk.common.address.gateway.AddressGateway
import com.belvevia.sdk.common.address.domain.request.GetAddressesForPostcodeRequest
import com.belvevia.sdk.common.address.domain.request.GetStatesRequest
import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.domain.response.State
import com.belvevia.sdk.common.address.service.AddressLookupService
import com.belvevia.sdk.common.image.convert.remote.RemoteImageFetcher
import com.belvevia.sdk.common.image.domain.request.AuthenticatedImageRequest
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.wrapCall
import javax.inject.Inject

internal class CommonV2ApiImpl @Inject constructor(
    private val addressesGateway: AddressGateway,
    private val authImageGateway: RemoteImageFetcher,
    getAddressForPostcodeUseCase: AddressLookupService
) : CommonV2Api {
    /**
     * The constructor parameter is kept under a different name; getAddressesForPostcode reads only
     * this field.
     */
    private val addressForPostcodeUseCase: AddressLookupService = getAddressForPostcodeUseCase

    override fun getAddressesForPostcode(request: GetAddressesForPostcodeRequest): Call<List<AddressSuggestion>> {
        return wrapCall {
            addressForPostcodeUseCase.fetchAddressesForPostcode(request)
        }
    }

    override fun getStates(request: GetStatesRequest): Call<List<State>> {
        return wrapCall {
            // Only the request's country code reaches the gateway.
            addressesGateway.getStates(request.countryCode)
        }
    }

    override fun loadAuthenticatedImage(request: AuthenticatedImageRequest): Call<Bitmap> {
        return wrapCall {
            // Only the request's imageUrl is forwarded, as the fetcher's secureUrl argument.
            authImageGateway.fetchBitmap(
                secureUrl = request.imageUrl
            )
        }
    }
}
