/*
 * A use-case request with no fields, so it carries no parameters.
 */
package com.belvevia.sdk.patientmetrics.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

class GetPatientMetricsRequest : UseCaseRequest
