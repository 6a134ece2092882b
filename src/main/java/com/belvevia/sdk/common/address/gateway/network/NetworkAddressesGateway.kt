/*
 * Implements AddressGateway over AddressesService, picking an endpoint by region and converting
 * response models to domain objects. In address searches, HTTP failures pass through the error
 * mapper, so a recognised invalid-postcode reply surfaces as InvalidPostcodeException. Other
 * failures, including all from getStates, propagate unchanged.
 */
package com.belvevia.sdk.common.address.gateway.network

import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.domain.response.State
import com.belvevia.sdk.common.address.gateway.AddressGateway
import com.belvevia.sdk.common.address.gateway.network.request.PostcodeLookupRequestModel
import com.belvevia.sdk.common.address.gateway.network.mapper.GetAddressesForPostcodeErrorResponseMapper
import javax.inject.Inject
import retrofit2.HttpException

class NetworkAddressesGateway @Inject constructor(
    private val addressesService: AddressesService,
    private val getAddressesForPostcodeErrorResponseMapper: GetAddressesForPostcodeErrorResponseMapper
) : AddressGateway {
    override suspend fun searchAddresses(postcode: String, regionIso: String?): List<AddressSuggestion> =
        try {
            // A missing region or the GB region goes to the postcode lookup endpoint
            when {
                // For example, "USA" calls the GET search with region_iso=USA, while null or "GBR"
                // posts just the postcode and drops the region.
                regionIso != null && regionIso != REGION_ISO_GB -> addressesService.searchAddresses(
                    postcode = postcode,
                    regionIso = regionIso
                )
                else -> addressesService.postAddressesForPostcodes(PostcodeLookupRequestModel(postcode))
            }.toSuggestions()
        } catch (e: HttpException) {
            // The mapper yields either a new exception or the original HttpException, and either
            // one is rethrown here.
            throw getAddressesForPostcodeErrorResponseMapper.map(e)
        }

    override suspend fun getStates(regionIso: String): List<State> =
        addressesService.getStates(regionIso).map { it.toState() }

    companion object {
        const val REGION_ISO_GB = "GBR"
    }
}
