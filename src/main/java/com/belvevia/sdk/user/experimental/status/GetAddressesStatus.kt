/*
 * Models an address lookup as loading, ready with the fetched addresses, or failed with a
 * throwable. Error alone implements ErrorState.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetAddressesStatus : UseCaseStatus {
    data class Ready(val addressList: List<Address>) : GetAddressesStatus()
    object Loading : GetAddressesStatus()
    data class Error(override val throwable: Throwable) : GetAddressesStatus(), ErrorState
}
