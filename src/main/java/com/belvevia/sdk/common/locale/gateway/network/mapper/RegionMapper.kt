/*
 * Converts a network region model into the domain Region, requiring some fields and building
 * nested currency and language objects.
 */
package com.belvevia.sdk.common.locale.gateway.network.mapper

import com.belvevia.sdk.common.locale.domain.response.Currency
import com.belvevia.sdk.common.locale.domain.response.Language
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.gateway.network.model.RegionModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

class RegionMapper @Inject constructor() : Mapper<RegionModel, Region> {
    override fun map(from: RegionModel): Region {
        return from.run {
            // Each !! throws NullPointerException when its field is null, so a missing regionCode,
            // name, supportEmail, defaultPhoneCountryCode or countryCode fails the whole mapping.
            // A present currency or language with any null field also fails, while a null currency
            // or main language stays null and null languages become an empty list. Arguments are
            // positional, so their order must match Region's constructor.
            Region(
                regionCode!!,
                name!!,
                currency?.let { m -> Currency(m.id!!, m.isoCode!!, m.isoNumeric!!) },
                minimumAge,
                languages?.map { Language(it.id!!, it.locale!!, it.name!!) }.orEmpty(),
                mainLanguage?.let { Language(it.id!!, it.locale!!, it.name!!) },
                supportNumber,
                usePostcode,
                showMonitor,
                showAsk,
                publicHealthcareRegistrationHelpUrl,
                supportEmail!!,
                defaultPhoneCountryCode!!,
                countryCode!!
            )
        }
    }

}
