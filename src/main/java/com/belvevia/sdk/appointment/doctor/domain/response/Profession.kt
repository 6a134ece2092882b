/*
 * Maps free-text profession names onto a closed set of known kinds, keeping any unmatched name as
 * Other.
 */
package com.belvevia.sdk.appointment.doctor.domain.response

sealed class Profession private constructor(val name: String) {
    object GP : Profession("gp")
    object GeneralMedical : Profession("general_medical")
    object MentalHealthEvaluation : Profession("mental_health_evaluation")
    object Therapy : Profession("therapy")
    object Psychiatry : Profession("psychiatry")
    data class Other(val otherName: String) : Profession(otherName)

    companion object {
        @JvmStatic
        fun getProfessionByName(name: String?): Profession {
            // Lowercases and swaps spaces for underscores, so "General Medical" becomes
            // "general_medical" and matches GeneralMedical.
            val professionName = name?.lowercase()?.replace(" ", "_")
            // A null name falls through to Other("unknown"), and an unmatched one such as "Dental
            // Care" becomes Other("dental_care").
            return when (professionName) {
                GP.name -> GP
                GeneralMedical.name -> GeneralMedical
                MentalHealthEvaluation.name -> MentalHealthEvaluation
                Therapy.name -> Therapy
                Psychiatry.name -> Psychiatry
                else -> Other(professionName ?: "unknown")
            }
        }
    }
}
