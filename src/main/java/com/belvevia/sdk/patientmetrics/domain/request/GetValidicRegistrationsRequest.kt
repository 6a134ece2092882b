/*
 * Carries no data; its type alone makes it usable wherever a UseCaseRequest is expected.
 */
package com.belvevia.sdk.patientmetrics.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

public class GetValidicRegistrationsRequest : UseCaseRequest
