/*
 * A singleton request for mandatory notices that carries no parameters.
 */
package com.belvevia.sdk.notices.experimental.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object GetMandatoryNoticesRequest : UseCaseRequest
