/*
 * Backs CommonRxApi by handing out use-case instances supplied through constructor injection,
 * without wrapping them. Each property getter and setLanguage() return the same injected object on
 * every call, so any state those use cases hold is shared across callers.
 */
package com.belvevia.sdk.common.experimental

import com.belvevia.sdk.common.language.usecase.SetLanguageUseCase
import com.belvevia.sdk.common.locale.regions.GetAllRegionsUseCase
import com.belvevia.sdk.common.locale.regions.GetCurrentRegionUseCase
import com.belvevia.sdk.common.locale.regions.GetRegionByIsoCodeUseCase

import javax.inject.Inject

internal class CommonRxApiImpl @Inject constructor(
    private val getCurrentRegionUseCase: GetCurrentRegionUseCase,
    private val getAllRegionsUseCase: GetAllRegionsUseCase,
    private val getRegionByIsoCodeUseCase: GetRegionByIsoCodeUseCase,
    private val setLanguageUseCase: SetLanguageUseCase
) : CommonRxApi {

    /**
     * The inferred property types must fit the UseCase types declared in the interface, or these
     * overrides will not compile.
     */
    override val currentRegion
        get() = getCurrentRegionUseCase

    override val allRegions
        get() = getAllRegionsUseCase

    override val regionByIsoCode
        get() = getRegionByIsoCodeUseCase

    override fun setLanguage() = setLanguageUseCase
}
