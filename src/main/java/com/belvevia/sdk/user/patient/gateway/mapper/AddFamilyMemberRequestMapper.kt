/*
 * Maps the domain AddFamilyMemberRequest to the gateway request by copying all seven fields
 * unchanged and in position. The mapper is injectable and has no dependencies.
 */
package com.belvevia.sdk.user.patient.gateway.mapper

import com.belvevia.sdk.clinicalrecords.patient.domain.request.AddFamilyMemberGatewayRequest
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.user.patient.domain.request.AddFamilyMemberRequest
import javax.inject.Inject

internal class AddFamilyMemberRequestMapper @Inject constructor() :
    Mapper<AddFamilyMemberRequest, AddFamilyMemberGatewayRequest> {

    override fun map(from: AddFamilyMemberRequest) =
        with(from) {
            // The arguments are positional, so their order must match the parameter order of the
            // gateway constructor.
            AddFamilyMemberGatewayRequest(firstName, lastName, gender, birthday, email, postCode, imagePath)
        }
}
