/*
 * Converts a network AddressModel into the domain Address, copying each line as is.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import androidx.annotation.VisibleForTesting

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.common.address.gateway.network.response.AddressModel

/**
 * The model's town becomes the domain city field.
 */
@VisibleForTesting
internal fun AddressModel.toDomainEntity() = Address(
    firstLine = firstLine,
    secondLine = secondLine,
    thirdLine = thirdLine,
    city = town,
    county = county,
    postCode = postCode
)
