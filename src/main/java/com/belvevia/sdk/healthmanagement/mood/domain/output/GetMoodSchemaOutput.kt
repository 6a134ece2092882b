/*
 * Callback contract for the mood schema result; implementers must also handle the authentication
 * and network error callbacks of both inherited interfaces.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodSchema

interface GetMoodSchemaOutput :
    OutputWithAuthenticationError,
    OutputWithNetworkError {
    fun onMoodSchemaReceived(moodSchema: MoodSchema)
}
