/*
 * Turns the programmes model that Gson reads from JSON into the domain response. Each available
 * programme has its status enum and its content fields copied across one by one. Each unavailable
 * programme keeps only its content. Both lists keep their input order and size.
 */
package com.belvevia.sdk.healthmanagement.programmes.mapping

import com.belvevia.sdk.healthmanagement.programmes.domain.response.AvailableProgramme
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammeContent
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammeStatus
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammesResponse
import com.belvevia.sdk.healthmanagement.programmes.domain.response.UnavailableProgramme
import com.belvevia.sdk.healthmanagement.programmes.model.ProgrammeStatusModel
import com.belvevia.sdk.healthmanagement.programmes.model.ProgrammesModel

import javax.inject.Inject

/**
 * Has no state, so one injected instance can be reused for any number of calls.
 */
class ProgrammesResponseMapper @Inject constructor() {

    fun toProgrammesResponse(programmesModel: ProgrammesModel): ProgrammesResponse {
        val availableProgrammes = programmesModel.availableProgrammes.map { availableProgrammeModel ->
            val status = when (availableProgrammeModel.status) {
                // The when has one branch for each of the two enum values and no else branch, so
                // adding a value to ProgrammeStatusModel stops this from compiling until that
                // value is mapped.
                ProgrammeStatusModel.ENABLED -> ProgrammeStatus.ENABLED
                ProgrammeStatusModel.DISABLED -> ProgrammeStatus.DISABLED
            }
            val availableProgrammeContentModel = availableProgrammeModel.programmeContent
            val content = ProgrammeContent(
                    availableProgrammeContentModel.title,
                    availableProgrammeContentModel.subtitle,
                    availableProgrammeContentModel.imageUrl)
            AvailableProgramme(availableProgrammeModel.programmeId, status, content)
        }
        // Unavailable programmes carry no id or status, so only their content is copied; an empty
        // input list gives an empty list in the response.
        val unavailableProgrammes = programmesModel.unavailableProgrammes.map { unavailableProgrammeModel ->
            val unavailableProgrammeContentModel = unavailableProgrammeModel.programmeContent
            val content = ProgrammeContent(
                    unavailableProgrammeContentModel.title,
                    unavailableProgrammeContentModel.subtitle,
                    unavailableProgrammeContentModel.imageUrl)
            UnavailableProgramme(content)
        }
        return ProgrammesResponse(availableProgrammes, unavailableProgrammes)
    }
}
