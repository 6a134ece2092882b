package com.belvevia.sdk.common

import androidx.annotation.CheckResult
import com.belvevia.sdk.common.address.domain.output.GetAddressesForPostcodeOutput
import com.belvevia.sdk.common.address.domain.output.GetStatesOutput
import com.belvevia.sdk.common.address.domain.request.GetAddressesForPostcodeRequest
import com.belvevia.sdk.common.address.domain.request.GetStatesRequest
import com.belvevia.sdk.common.insurance.domain.output.GetInsuranceCompaniesOutput
import com.belvevia.sdk.common.language.domain.output.SetLanguageOutput
import com.belvevia.sdk.common.language.domain.request.SetLanguageRequest
import com.belvevia.sdk.common.locale.domain.output.GetAvailableRegionsOutput
import com.belvevia.sdk.common.locale.domain.output.GetCurrentRegionOutput
import com.belvevia.sdk.common.locale.domain.output.GetRegionByIsoCodeOutput
import com.belvevia.sdk.common.locale.domain.request.GetRegionByIsoCodeRequest
import io.reactivex.disposables.Disposable
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/** API as Facade for Common SDK */
public interface CommonApi {

    /**
     * Asynchronous getter method for the regions supported by the backend
     *
     * @param output - A result may be obtained with the response of this method. Expected outcomes are found in [GetAvailableRegionsOutput].
     * @return A disposable that allows to dispose of the request.
     **/
    @CheckResult
    public fun getAvailableRegions(output: GetAvailableRegionsOutput): Disposable

    /**
     * Asynchronous getter method for the current region.
     *
     * @param output - A result may be obtained with the response of this method.
     * Expected outcomes are found in [GetCurrentRegionOutput].
     * @return A disposable that allows to dispose of the request.
     **/
    @CheckResult
    public fun getCurrentRegion(output: GetCurrentRegionOutput): Disposable

    /**
     * Get region by ISO code asynchronously.
     *
     * @param output - A result may be obtained with the response of this method. Expected outcomes are found in [GetRegionByIsoCodeOutput].
     * @return A disposable that allows to dispose of the request.
     **/
    @CheckResult
    public fun getRegionByIsoCode(request: GetRegionByIsoCodeRequest, output: GetRegionByIsoCodeOutput): Disposable

    /**
     * Asynchronous getter method to obtain list address matching the provided postcode.
     *
     * @deprecated Use [CommonV2Api] and corresponding mechanisms from the API package to obtain addresses.
     *
     * @param request - The parameters with which the addressing required to be obtained is made
     * @param output - A result may be obtained with the response of this method. Expected outcomes are found in [GetAddressesForPostcodeOutput].
     *
     * @return A disposable that allows to dispose of the request.
     */
    @CheckResult
    @Deprecated("Use CommonV2Api instead")
    public fun getAddressesForPostcode(request: GetAddressesForPostcodeRequest, output: GetAddressesForPostcodeOutput): Disposable

    /**
     * Asynchronous getter method to obtain list of states matching the provided country code.
     *
     * @deprecated Use [CommonV2Api] and corresponding mechanisms from the API package to obtain states.
     *
     * @param request - The parameters with which the states required to be obtained are generated
     * @param output - A result may be obtained with the response of this method. Expected outcomes are found in [GetStatesOutput].
     *
     * @return A disposable that allows to dispose of the request.
     */
    @CheckResult
    @Deprecated("Use CommonV2Api instead")
    public fun getStates(request: GetStatesRequest, output: GetStatesOutput): Disposable

    /**
     * Asynchronous getter method to obtain list of insurance companies.
     *
     * @param output - A result may be obtained with the response of this method. Expected outcomes are found in [GetInsuranceCompaniesOutput].
     *
     * @return A disposable that allows to dispose of the request.
     **/
    @CheckResult
    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    public fun getInsuranceCompanies(output: GetInsuranceCompaniesOutput): Disposable

    /**
     * Asynchronous method to set the language for the SDK
     * @param request - The parameters with which the language setting should be applied.
     * @param output - A result may be obtained with the response of this method. Expected outcomes are found in [SetLanguageOutput].
     *
     * @return A disposable that allows to dispose of the request.
     */
    @CheckResult
    public fun setLanguage(request: SetLanguageRequest, output: SetLanguageOutput): Disposable
}
