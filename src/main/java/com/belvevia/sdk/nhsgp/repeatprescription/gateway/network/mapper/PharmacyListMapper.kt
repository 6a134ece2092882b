/*
 * Maps a pharmacies response to domain Pharmacy objects by sending each content entry, in order,
 * through NhsPharmacyModelMapper.map.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.NhsPharmaciesResponseModel
import javax.inject.Inject

internal class PharmacyListMapper @Inject constructor(
    private val recentPharmacyMapper: NhsPharmacyModelMapper
) : Mapper<NhsPharmaciesResponseModel, List<Pharmacy>> {

    /**
     * An empty content list gives an empty list; one failing entry aborts the whole list.
     */
    override fun map(from: NhsPharmaciesResponseModel): List<Pharmacy> =
        from.content.map(recentPharmacyMapper::map)
}
