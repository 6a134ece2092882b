/*
 * Request body for adding an address; Gson serializes the wrapped model under the "address" key.
 */
package com.belvevia.sdk.user.address.gateway.remote.request

import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.google.gson.annotations.SerializedName

internal data class AddAddressRequestBody(@SerializedName("address") private val addressModel: AddressModel)
