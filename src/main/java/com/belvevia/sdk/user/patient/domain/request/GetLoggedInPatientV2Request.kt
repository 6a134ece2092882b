/*
 * Request that carries a cached flag, which is true unless the caller passes false.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetLoggedInPatientV2Request(val cached: Boolean = true) : Request
