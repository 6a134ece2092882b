/*
 * Exposes region lookups and language setting as use cases, each typed by its own request and
 * status classes. Callers get a use case object here and invoke it through the UseCase API; this
 * interface only hands the objects out.
 */
package com.belvevia.sdk.common.experimental

import com.belvevia.sdk.common.experimental.request.GetCurrentRegionRequest
import com.belvevia.sdk.common.experimental.status.GetAllRegionsStatus
import com.belvevia.sdk.common.experimental.status.GetCurrentRegionStatus
import com.belvevia.sdk.common.experimental.status.GetRegionByIsoCodeStatus
import com.belvevia.sdk.common.experimental.status.SetLanguageStatus
import com.belvevia.sdk.common.language.domain.request.SetLanguageRequest
import com.belvevia.sdk.common.locale.domain.request.GetAllRegionsRequest
import com.belvevia.sdk.common.locale.domain.request.GetRegionByIsoCodeRequest
import com.belvevia.sdk.core.usecase.UseCase

interface CommonRxApi {

    val currentRegion: UseCase<GetCurrentRegionRequest, GetCurrentRegionStatus>

    val allRegions: UseCase<GetAllRegionsRequest, GetAllRegionsStatus>

    val regionByIsoCode: UseCase<GetRegionByIsoCodeRequest, GetRegionByIsoCodeStatus>

    /**
     * Language setting is reached through a function rather than a property, so callers must call
     * it to get its use case.
     */
    fun setLanguage(): UseCase<SetLanguageRequest, SetLanguageStatus>
}
