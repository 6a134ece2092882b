package com.belvevia.sdk.common

import android.graphics.Bitmap
import androidx.annotation.CheckResult
import com.belvevia.sdk.common.address.domain.request.GetAddressesForPostcodeRequest
import com.belvevia.sdk.common.address.domain.request.GetStatesRequest
import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.domain.response.State
import com.belvevia.sdk.common.image.domain.request.AuthenticatedImageRequest
import com.belvevia.sdk.core.api.Call

/**
 * Public interface for common API, in the form of services returning [Call] instances.
 */
public interface CommonV2Api {
    /**
     * Asynchronous getter method to obtain list address matching the provided postcode
     *
     * @param request - The parameters with which the addressing required to be obtained is made
     *
     * @return A [Call] instance returning matching addresses, or Error in case there was an issue fetching it.
     */
    @CheckResult
    public fun getAddressesForPostcode(request: GetAddressesForPostcodeRequest): Call<List<AddressSuggestion>>

    /**
     * Asynchronous getter method to obtain list of states matching the provided country code.
     *
     * @param request - The parameters with which the states required to be obtained are generated
     *
     * @return A [Call] instance returning matching states, or Error in case there was an issue fetching it.
     */
    @CheckResult
    public fun getStates(request: GetStatesRequest): Call<List<State>>

    /**
     * Asynchronous loader for remote authenticated images
     *
     * @param request - [AuthenticatedImageRequest] holding information for remote image to be downloaded.
     *
     * @return A [Call] instance returning bitmap image, or Error in case there was an issue fetching it.
     */
    @CheckResult
    public fun loadAuthenticatedImage(request: AuthenticatedImageRequest): Call<Bitmap>
}
