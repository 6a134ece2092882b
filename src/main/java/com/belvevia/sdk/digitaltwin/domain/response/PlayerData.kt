/*
 * Numbered enums for display layers and organs, each with a static lookup from its integer code
 * that returns null when no constant matches, plus a record of minimum, maximum and average frame
 * rates.
 */
package com.belvevia.sdk.digitaltwin.domain.response

import java.util.Locale

interface PlayerData {

    enum class LayerType(val value: Int) {
        ORGAN(0),
        SKELETAL(1),
        MUSCULAR_SUPERFICIAL(2),
        MUSCULAR_INTERMEDIATE(3),
        MUSCULAR_DEEP(4),
        SKIN(5);

        companion object {
            /**
             * Overloads the generated String valueOf; for example valueOf(6) matches no layer and
             * returns null.
             */
            @JvmStatic
            fun valueOf(layer: Int): LayerType? = values().firstOrNull { it.value == layer }
        }
    }

    enum class Organ(val value: Int) {
        BRAIN(0),
        THYROID(1),
        HEART(2),
        LUNGS(3),
        STOMACH(4),
        LIVER(5),
        BOWELS(6),
        PANCREAS(7),
        KIDNEYS(8),
        BLADDER(9),
        PROSTATE(10),
        JOINTS(11),
        BONES(12),
        SKIN(13),
        NONE(14);

        companion object {
            /**
             * Organs listed here fail isOrganSupported, as does null; the other ten, BRAIN through
             * BLADDER, pass.
             */
            private val unsupported = listOf(
                NONE,
                SKIN,
                BONES,
                JOINTS,
                PROSTATE
            )

            fun isOrganSupported(organ: Organ?) = organ != null && unsupported.contains(organ).not()

            /**
             * Uppercases with the root locale before comparing names, so "heart" gives HEART and
             * an unknown id gives null.
             */
            @JvmStatic
            fun organFromId(id: String) = values().firstOrNull { it.name == id.uppercase(Locale.ROOT) }

            @JvmStatic
            fun valueOf(organType: Int): Organ? = values().firstOrNull { it.value == organType }
        }
    }

    data class PerformanceData(
        val minimumFPS: Float,
        val maximumFPS: Float,
        val averageFPS: Float
    )
}
