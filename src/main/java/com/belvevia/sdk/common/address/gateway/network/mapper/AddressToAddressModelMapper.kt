/*
 * Converts a domain Address into the network address model, copying most fields directly.
 */
package com.belvevia.sdk.common.address.gateway.network.mapper

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

class AddressToAddressModelMapper @Inject constructor() : Mapper<Address, AddressModel> {

    override fun map(from: Address): AddressModel =
        from.run {
            AddressModel(
                id = id,
                firstLine = firstLine!!,
                secondLine = secondLine,
                thirdLine = thirdLine,
                city = city,
                country = country,
                county = county,
                postCode = postCode!!,
                town = city,
                state = state,
                stateCode = stateCode
            )
        }
}
