/*
 * Closed set of four demographic states that a when expression can match exhaustively without an
 * else branch.
 */
package com.belvevia.sdk.user.enrollment.domain.response

public sealed class DemographicStatus {
    public object Pending : DemographicStatus()
    public object Retrieved : DemographicStatus()
    object Failed : DemographicStatus()
    object Unknown : DemographicStatus()
}
