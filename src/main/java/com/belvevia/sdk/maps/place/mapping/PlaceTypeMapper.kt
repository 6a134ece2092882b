/*
 * Maps a domain place type to the JSON name string that the remote service model uses.
 */
package com.belvevia.sdk.maps.place.mapping

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.maps.place.domain.response.PlaceType
import com.belvevia.sdk.maps.place.service.remote.response.PlaceTypeModel
import javax.inject.Inject

class PlaceTypeMapper @Inject constructor() : Mapper<PlaceType, String> {

    override fun map(from: PlaceType): String {
        return when (from) {
            is PlaceType.GpPractice -> {
                PlaceTypeModel.GP_PRACTICE.jsonName
            }
            is PlaceType.EmergencyHospital -> {
                PlaceTypeModel.EMERGENCY_HOSPITAL.jsonName
            }
            is PlaceType.EyeHospital -> {
                PlaceTypeModel.EYE_HOSPITAL.jsonName
            }
            is PlaceType.Hospital -> {
                PlaceTypeModel.HOSPITAL.jsonName
            }
            is PlaceType.Pharmacy, is PlaceType.NhsPharmacy -> {
                PlaceTypeModel.PHARMACY.jsonName
            }
            is PlaceType.SexualHealthClinic -> {
                PlaceTypeModel.SEXUAL_HEALTH_CLINIC.jsonName
            }
            is PlaceType.Clinic -> {
                // Clinics send their own clinicType string unchanged rather than a fixed
                // PlaceTypeModel name.
                from.clinicType
            }
            else -> {
                PlaceTypeModel.HOSPITAL.jsonName
            }
        }
    }
}
