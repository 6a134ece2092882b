/*
 * Implements the address gateway over the Retrofit service, converting between domain addresses
 * and network models with the two injected mappers. Adding maps the address to a model, posts it
 * wrapped in a request body, and maps the reply back to a domain address. Listing fetches the
 * models, rewraps any request failure as GetAddressesException, then maps each model to a domain
 * address. Both flows subscribe on the io scheduler.
 */
package com.belvevia.sdk.user.address.gateway.remote

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.common.address.gateway.network.mapper.AddressModelToAddressMapper
import com.belvevia.sdk.common.address.gateway.network.mapper.AddressToAddressModelMapper
import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.belvevia.sdk.user.address.domain.exception.GetAddressesException
import com.belvevia.sdk.user.address.gateway.UserAddressesGateway
import com.belvevia.sdk.user.address.gateway.remote.request.AddAddressRequestBody
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RemoteUserAddressesGateway @Inject internal constructor(
    private val addressesService: AddressesService,
    private val addressModelToAddressMapper: AddressModelToAddressMapper,
    private val addressToAddressModelMapper: AddressToAddressModelMapper
) : UserAddressesGateway {

    /**
     * Starting from Single.just puts the model mapping inside the chain, so a mapper exception
     * arrives as an error signal. Because subscribeOn moves the subscription to io, that mapping
     * and the request both run there.
     */
    override fun addAddressToUser(patientId: String, address: Address): Single<Address> =
        Single.just(address)
            .map(addressToAddressModelMapper::map)
            .flatMap { addressModel ->
                addressesService.addAddress(patientId, AddAddressRequestBody(addressModel))
            }
            .subscribeOn(Schedulers.io())
            .map(addressModelToAddressMapper::map)

    /**
     * The error wrapping sits before the final map, so only request failures become
     * GetAddressesException; an exception thrown by the mapper passes through unwrapped.
     */
    override fun findByUser(patientId: String): Single<List<Address>> =
        addressesService.getAddresses(patientId)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(GetAddressesErrorMapper)
            .map {
                // Any model for which the mapper returns null is dropped, so the list can be
                // shorter than the response: three models with one unmappable yield two addresses.
                it.mapNotNull(addressModelToAddressMapper::map)
            }

    /**
     * A stateless singleton serves as the resume function, keeping the original throwable as the
     * cause of the new exception.
     */
    private object GetAddressesErrorMapper : Function<Throwable, Single<List<AddressModel>>> {
        override fun apply(t: Throwable): Single<List<AddressModel>> =
            Single.error(GetAddressesException("Failed to get addresses", t))
    }
}
