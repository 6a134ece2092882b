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

internal class ProgrammeGatewayImpl @Inject constructor(
    private val programmeService: ProgrammeApi,
    private val programmeMapper: ProgrammesResponseMapper
) : ProgrammeGateway {

    /**
     * The service's Response is discarded, so an HTTP error status still yields
     * DisableProgrammeResponse; only thrown exceptions, such as network errors, reach the caller.
     */
    override suspend fun disableProgramme(request: DisableProgrammeRequest): DisableProgrammeResponse {
        programmeService.disableProgramme(request.programmeId)
        return DisableProgrammeResponse
    }

    override suspend fun getProgrammes(): ProgrammesResponse {
        val programmes = programmeService.getProgrammes()
        return programmeMapper.toProgrammesResponse(programmes)
    }

    override suspend fun getProgrammeDisclaimer(request: ProgrammeDisclaimerRequest): ProgrammeDisclaimerResponse {
        val programmeDisclaimerModel = programmeService.getProgrammeDisclaimer(request.programmeId)
        // The cast requires the body document to be a Document node; any other node type throws
        // ClassCastException out of this call.
        val disclaimerContent = Content(RichText(programmeDisclaimerModel.body.toRichTextNode() as RichText.Node.Document))
        val disclaimer = programmeDisclaimerModel.title
        return ProgrammeDisclaimerResponse(disclaimer, disclaimerContent, programmeDisclaimerModel.button)
    }

    /**
     * As with disable, success here means only that the request did not throw.
     */
    override suspend fun enableProgramme(request: EnableProgrammeRequest): EnableProgrammeResponse {
        programmeService.enableProgramme(request.programmeId)
        return EnableProgrammeResponse
    }
}
