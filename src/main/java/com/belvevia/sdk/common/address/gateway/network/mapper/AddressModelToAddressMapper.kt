/*
 * Converts a network address model into the domain Address, copying fields one to one, and a null
 * model yields a null Address.
 */
package com.belvevia.sdk.common.address.gateway.network.mapper

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

class AddressModelToAddressMapper @Inject constructor() : Mapper<AddressModel?, Address?> {

    override fun map(from: AddressModel?): Address? =
        from?.run {
            Address(
                id = id,
                firstLine = firstLine,
                secondLine = secondLine,
                thirdLine = thirdLine,
                county = county,
                city = city ?: town,
                postCode = postCode,
                country = country,
                state = state,
                stateCode = stateCode
            )
        }
}
