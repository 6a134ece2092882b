/*
 * Holds the top-level programmes payload with separate unavailable and available lists, which the
 * mapper converts independently.
 */
package com.belvevia.sdk.healthmanagement.programmes.model

import com.google.gson.annotations.SerializedName

class ProgrammesModel(
        @SerializedName("unavailable_programmes") val unavailableProgrammes: List<UnavailableProgrammeModel>,
        @SerializedName("available_programmes") val availableProgrammes: List<AvailableProgrammeModel>
)
