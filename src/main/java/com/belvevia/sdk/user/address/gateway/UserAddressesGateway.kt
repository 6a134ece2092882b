/*
 * Declares the reactive contract for attaching an address to a patient and for listing a patient's
 * addresses.
 */
package com.belvevia.sdk.user.address.gateway

import com.belvevia.sdk.common.address.domain.response.Address
import io.reactivex.Single

interface UserAddressesGateway {

    fun addAddressToUser(patientId: String, address: Address): Single<Address>

    fun findByUser(patientId: String): Single<List<Address>>
}
