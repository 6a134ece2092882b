/*
 * Converts a nullable consultant network model into the domain consultant and turns a relative
 * avatar path into a full URL by prefixing the app URL from the SDK config.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.Consultant
import com.belvevia.sdk.appointment.booking.gateway.network.models.ConsultantModel
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class ConsultantMapper
@Inject constructor(private val getSdkConfigUseCase: GetSdkConfigUseCase) : Mapper<ConsultantModel?, Consultant?> {
    override fun map(from: ConsultantModel?): Consultant? {
        if (from == null) {
            return null
        }

        return from.run {
            // runBlocking holds the calling thread until the config use case returns, and the
            // config is fetched on every non-null call.
            val config = runBlocking { getSdkConfigUseCase() }
            // A null or empty avatar passes through as is; otherwise plain concatenation adds no
            // slash, so the separator must come from appUrl or the path.
            val avatarUrl = if (avatar.isNullOrEmpty()) avatar else "${config.appUrl}$avatar"
            Consultant(
                id = id,
                name = name,
                avatar = avatarUrl,
                professionName = professionName
            )
        }
    }
}
