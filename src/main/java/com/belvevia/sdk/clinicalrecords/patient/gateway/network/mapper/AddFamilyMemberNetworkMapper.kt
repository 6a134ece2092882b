/*
 * Builds the network model for adding a family member, Base64-encoding the chosen image and
 * converting birthday and gender through the injected helpers.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.clinicalrecords.patient.domain.request.AddFamilyMemberGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.AddFamilyMemberModel
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.io.Base64Encoder
import javax.inject.Inject

@Suppress("MagicNumber")
internal class AddFamilyMemberNetworkMapper @Inject constructor(
    private val dateUtils: DateUtils,
    private val base64Encoder: Base64Encoder,
    private val genderToNetworkMapper: GenderToNetworkMapper
) : Mapper<AddFamilyMemberGatewayRequest, AddFamilyMemberModel> {

    override fun map(from: AddFamilyMemberGatewayRequest): AddFamilyMemberModel {
        // Avatar stays null when no image path is given. The birthday must parse in the API date
        // format and the gender must map to a value, because a null from either call makes the
        // non-null assertion throw.
        return AddFamilyMemberModel(
            avatar = from.imagePath?.let { path -> base64Encoder.getBase64FromImagePath(path) },
            firstName = from.firstName,
            lastName = from.lastName,
            email = from.email,
            postalCode = from.postCode,
            dateOfBirth = dateUtils.parse(from.birthday, DateFormatType.API_DATE)!!,
            gender = genderToNetworkMapper.map(from.gender)!!
        )
    }
}
