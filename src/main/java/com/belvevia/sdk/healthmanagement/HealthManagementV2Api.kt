/*
 * Declares the V2 health management interface for programmes, dashboard content and mood triggers.
 * Unlike HealthManagementApi, each method takes at most one request object and returns a Call
 * typed by the matching response. It does not take an output callback or return a Disposable.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.healthmanagement.dashboard.domain.request.DashboardRequest
import com.belvevia.sdk.healthmanagement.dashboard.domain.response.DashboardResponse
import com.belvevia.sdk.healthmanagement.mood.domain.request.MoodTriggersRequest
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodTriggersResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.request.DisableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.EnableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.ProgrammeDisclaimerRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.response.DisableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.EnableProgrammeResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammeDisclaimerResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammesResponse

interface HealthManagementV2Api {
    /**
     * This is the only method here with no request argument. Like the others, it is reached
     * through HealthManagementSdk.v2ApiInstance.
     */
    fun getProgrammes(): Call<ProgrammesResponse>

    fun getDashboardContent(
        dashboardRequest: DashboardRequest
    ): Call<DashboardResponse>

    /**
     * enableProgramme and disableProgramme use distinct request and response types, so a request
     * built for one cannot be passed to the other.
     */
    fun enableProgramme(
        enableProgrammeRequest: EnableProgrammeRequest
    ): Call<EnableProgrammeResponse>

    fun getSuggestedMoodTriggers(
        moodTriggersRequest: MoodTriggersRequest
    ): Call<MoodTriggersResponse>

    /**
     * The disclaimer is fetched as its own Call, separate from enableProgramme, and this interface
     * imposes no order between the two.
     */
    fun getProgrammeDisclaimer(
        programmeDisclaimerRequest: ProgrammeDisclaimerRequest
    ): Call<ProgrammeDisclaimerResponse>

    fun disableProgramme(
        disableProgrammeRequest: DisableProgrammeRequest
    ): Call<DisableProgrammeResponse>
}
