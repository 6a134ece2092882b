/*
 * Declares the suspend operations for listing health programmes, enabling or disabling one, and
 * fetching a programme's disclaimer, each with its own request and response type;
 * ProgrammeGatewayImpl fulfils it over the Retrofit ProgrammeApi.
 */
package com.belvevia.sdk.healthmanagement.programmes.gateway

import com.belvevia.sdk.healthmanagement.programmes.domain.request.DisableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.EnableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.ProgrammeDisclaimerRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.response.DisableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.EnableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammeDisclaimerResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammesResponse

interface ProgrammeGateway {
    suspend fun getProgrammes(): ProgrammesResponse

    suspend fun enableProgramme(request: EnableProgrammeRequest): EnableProgrammeResponse

    suspend fun disableProgramme(request: DisableProgrammeRequest): DisableProgrammeResponse

    /**
     * The disclaimer response combines the title, the body converted to rich text and the button
     * value, as ProgrammeGatewayImpl builds it.
     */
    suspend fun getProgrammeDisclaimer(request: ProgrammeDisclaimerRequest): ProgrammeDisclaimerResponse
}
