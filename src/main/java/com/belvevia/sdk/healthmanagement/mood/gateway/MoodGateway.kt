/*
 * Declares where mood data comes from: the schema as an RxJava Single, and trigger suggestions
 * through a suspend call.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway

import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodSchema
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodTriggersResponse

import io.reactivex.Single

internal interface MoodGateway {
    fun getMoodSchema(): Single<MoodSchema>
    suspend fun getMoodTriggers(name: String): MoodTriggersResponse
}
