/*
 * Stateless singleton request for a clinical token expiration check.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object CheckClinicalTokenExpirationRequest : UseCaseRequest
