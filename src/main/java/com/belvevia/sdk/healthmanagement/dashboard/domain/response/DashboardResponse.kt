/*
 * Result of a dashboard fetch: either no dashboard (Empty) or a member plan (Data).
 */
package com.belvevia.sdk.healthmanagement.dashboard.domain.response

import com.belvevia.sdk.healthmanagement.management.domain.response.MemberPlan

sealed class DashboardResponse {
    object Empty : DashboardResponse()
    data class Data(val memberPlan: MemberPlan) : DashboardResponse()
}
