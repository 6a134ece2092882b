/*
 * Adapts the Retrofit-backed ProgrammeApi to the ProgrammeGateway contract: each method takes the
 * programme id from its request where it has one, makes a single HTTP call and turns the result
 * into a domain response. Listing goes through ProgrammesResponseMapper, the disclaimer body is
 * converted to a rich-text document here, and enable and disable only check the status before
 * returning a response object with no data. Beyond its two injected collaborators the class keeps
 * no state, so calls can happen in any order.
 */
package com.belvevia.sdk.healthmanagement.programmes.gateway

import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.domain.response.RichText
import com.belvevia.sdk.healthmanagement.programmes.domain.request.DisableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.EnableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.ProgrammeDisclaimerRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.response.DisableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.EnableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammeDisclaimerResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammesResponse
import com.belvevia.sdk.healthmanagement.programmes.gateway.api.ProgrammeApi
import com.belvevia.sdk.healthmanagement.programmes.mapping.ProgrammesResponseMapper

import javax.inject.Inject

import retrofit2.HttpException

internal class ProgrammeGatewayImpl @Inject constructor(
    private val programmeService: ProgrammeApi,
    private val programmeMapper: ProgrammesResponseMapper
) : ProgrammeGateway {

    /**
     * Retrofit does not throw for a failed Response, so an HTTP error status is thrown here as an
     * HttpException; network errors reach the caller as they are.
     */
    override suspend fun disableProgramme(request: DisableProgrammeRequest): DisableProgrammeResponse {
        val response = programmeService.disableProgramme(request.programmeId)
        if (!response.isSuccessful) throw HttpException(response)
        // DisableProgrammeResponse is used as a value, so it is an object with no payload;
        // reaching this line means only that the status was 2xx.
        return DisableProgrammeResponse
    }

    override suspend fun getProgrammes(): ProgrammesResponse {
        // This endpoint returns the parsed model rather than a Response, so for an HTTP error
        // status Retrofit itself throws HttpException instead of this method checking
        // isSuccessful.
        val programmes = programmeService.getProgrammes()
        return programmeMapper.toProgrammesResponse(programmes)
    }

    override suspend fun getProgrammeDisclaimer(request: ProgrammeDisclaimerRequest): ProgrammeDisclaimerResponse {
        val programmeDisclaimerModel = programmeService.getProgrammeDisclaimer(request.programmeId)
        // The cast throws ClassCastException if toRichTextNode yields any node other than
        // RichText.Node.Document.
        val disclaimerContent = Content(RichText(programmeDisclaimerModel.body.toRichTextNode() as RichText.Node.Document))
        val disclaimer = programmeDisclaimerModel.title
        return ProgrammeDisclaimerResponse(disclaimer, disclaimerContent, programmeDisclaimerModel.button)
    }

    /**
     * As with disable, an HTTP error status is thrown as an HttpException.
     */
    override suspend fun enableProgramme(request: EnableProgrammeRequest): EnableProgrammeResponse {
        val response = programmeService.enableProgramme(request.programmeId)
        if (!response.isSuccessful) throw HttpException(response)
        return EnableProgrammeResponse
    }
}
