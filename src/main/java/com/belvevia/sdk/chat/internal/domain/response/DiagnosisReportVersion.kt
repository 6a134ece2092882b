/*
 * Models two report variants: Legacy holds a SecureUrl, while Native is a single stateless object.
 */
package com.belvevia.sdk.chat.internal.domain.response

import com.belvevia.sdk.network.SecureUrl

internal sealed class DiagnosisReportVersion {
    data class Legacy(val url: SecureUrl) : DiagnosisReportVersion()
    object Native : DiagnosisReportVersion()
}
