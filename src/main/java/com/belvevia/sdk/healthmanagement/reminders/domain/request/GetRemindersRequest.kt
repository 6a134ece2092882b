/*
 * Fetching reminders takes no parameters, so one shared object serves as every request.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object GetRemindersRequest : UseCaseRequest
