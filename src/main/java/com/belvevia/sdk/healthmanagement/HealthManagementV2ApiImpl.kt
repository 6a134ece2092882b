/*
 * Each API method hands its request to one of three injected gateways, programmes, dashboard or
 * mood, inside a lambda given to wrapCall, and returns the resulting Call. The class keeps no
 * state of its own beyond these gateways, so the methods do not depend on one another and can be
 * called in any order.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.healthmanagement.dashboard.domain.request.DashboardRequest
import com.belvevia.sdk.healthmanagement.dashboard.domain.response.DashboardResponse
import com.belvevia.sdk.healthmanagement.dashboard.gateway.DashboardRepository
import com.belvevia.sdk.healthmanagement.mood.domain.request.MoodTriggersRequest
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodTriggersResponse
import com.belvevia.sdk.healthmanagement.mood.gateway.MoodGateway
import com.belvevia.sdk.healthmanagement.programmes.domain.request.DisableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.EnableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.ProgrammeDisclaimerRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.response.DisableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.EnableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammeDisclaimerResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammesResponse
import com.belvevia.sdk.healthmanagement.programmes.gateway.ProgrammeGateway
import javax.inject.Inject

/**
 * Exposes the health management API by wrapping the suspending gateway calls
 * for dashboard, mood and programme data into [Call]s.
 */
internal class HealthManagementV2ApiImpl @Inject constructor(
    private val dashboardGateway: DashboardRepository,
    private val moodGateway: MoodGateway,
    private val programmeGateway: ProgrammeGateway
) : HealthManagementV2Api {

    override fun disableProgramme(
        disableProgrammeRequest: DisableProgrammeRequest
    ): Call<DisableProgrammeResponse> {
        // The gateway is not called at this point; the lambda passes the request unchanged and is
        // handed to wrapCall, which decides when it runs.
        return wrapCall { programmeGateway.disableProgramme(disableProgrammeRequest) }
    }

    override fun enableProgramme(
        enableProgrammeRequest: EnableProgrammeRequest
    ): Call<EnableProgrammeResponse> {
        // Mirrors disableProgramme: the same programme gateway and the same pattern of passing the
        // request through unchanged.
        return wrapCall { programmeGateway.enableProgramme(enableProgrammeRequest) }
    }

    override fun getDashboardContent(
        dashboardRequest: DashboardRequest
    ): Call<DashboardResponse> {
        // The dashboard field is typed as DashboardRepository rather than a gateway type, and its
        // method is fetchDashboard, unlike the getter names used elsewhere.
        return wrapCall { dashboardGateway.fetchDashboard(dashboardRequest) }
    }

    override fun getProgrammeDisclaimer(
        programmeDisclaimerRequest: ProgrammeDisclaimerRequest
    ): Call<ProgrammeDisclaimerResponse> {
        // The disclaimer request is forwarded whole, so any field it carries reaches the programme
        // gateway.
        return wrapCall { programmeGateway.getProgrammeDisclaimer(programmeDisclaimerRequest) }
    }

    override fun getProgrammes(): Call<ProgrammesResponse> {
        // This is the only method without a request argument, so the gateway call takes no input.
        return wrapCall { programmeGateway.getProgrammes() }
    }

    override fun getSuggestedMoodTriggers(
        moodTriggersRequest: MoodTriggersRequest
    ): Call<MoodTriggersResponse> {
        // Only the note field of the request is passed to the mood gateway, so any other fields on
        // MoodTriggersRequest are not used here.
        return wrapCall { moodGateway.getMoodTriggers(moodTriggersRequest.note) }
    }
}
