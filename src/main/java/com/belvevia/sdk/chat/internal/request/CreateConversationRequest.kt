/*
 * Parameterless UseCaseRequest; because it is an object, one shared instance serves every call.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

internal object CreateConversationRequest : UseCaseRequest
