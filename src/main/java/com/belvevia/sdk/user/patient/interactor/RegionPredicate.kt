/*
 * Filter stage that checks the captured request against the emitted Region. A false result drops
 * the region, so the gateway is never called. By then, validateRequest has already reported each
 * failing field to the output.
 */
package com.belvevia.sdk.user.patient.interactor

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import com.belvevia.sdk.user.patient.domain.request.AddFamilyMemberRequest
import io.reactivex.functions.Predicate

internal class RegionPredicate(
    private val interactor: AddFamilyMemberInteractor,
    private val request: AddFamilyMemberRequest,
    private val output: AddFamilyMemberOutput
) : Predicate<Any> {

    override fun test(region: Any): Boolean = checkRegion(region as Region)

    private fun checkRegion(region: Region) = interactor.validateRequest(request, output, region)
}
