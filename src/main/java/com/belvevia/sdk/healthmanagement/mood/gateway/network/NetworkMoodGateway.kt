/*
 * Implements MoodGateway over the two Retrofit services and maps their network models into domain
 * responses. Schema loading stays reactive, while trigger suggestions run as a suspend call that
 * turns HTTP failures into exceptions.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network

import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodSchema
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodTriggersResponse
import com.belvevia.sdk.healthmanagement.mood.gateway.MoodGateway
import com.belvevia.sdk.healthmanagement.mood.gateway.network.request.MoodTriggersRequestModel

import io.reactivex.Single

import javax.inject.Inject

internal class NetworkMoodGateway @Inject constructor(
    private val moodService: MoodSchemaService,
    private val moodServiceCo: MoodTriggerService
) : MoodGateway {

    companion object;

    override fun getMoodSchema(): Single<MoodSchema> {
        // The mapping runs on the emitted model, and a network error passes down the Single
        // unchanged.
        return moodService.getMoodSchema().map { it.toMoodSchema() }
    }

    override suspend fun getMoodTriggers(moodId: String): MoodTriggersResponse {
        // The mood id is sent in the request field called note.
        val requestModel = MoodTriggersRequestModel(note = moodId)
        val response = moodServiceCo.suggestTriggers(requestModel)
        // A non-2xx reply throws with the HTTP status message. A 2xx reply with a null body also
        // throws rather than giving an empty result.
        return if (response.isSuccessful) {
            response.body()?.toMoodTriggersResponse() ?: throw Throwable("Suggested Mood request body was empty")
        } else {
            throw Throwable(response.message())
        }
    }
}
