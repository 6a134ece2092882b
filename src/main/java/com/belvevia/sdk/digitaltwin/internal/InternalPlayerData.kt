/*
 * Internal enums for tutorial state, gender and camera behaviour; gender and camera behaviour
 * carry integer codes that valueOf resolves to a constant, or to null when unmatched, so
 * Gender.valueOf(2) yields null.
 */
package com.belvevia.sdk.digitaltwin.internal

class InternalPlayerData {

    enum class TutorialState {
        NO_TUTORIAL_ACTIVE, TAP_TUTORIAL_ACTIVE, PINCH_TUTORIAL_ACTIVE
    }

    enum class Gender(val value: Int) {
        MALE(0),
        FEMALE(1);

        companion object {
            @JvmStatic
            fun valueOf(genderType: Int): Gender? = values().firstOrNull { it.value == genderType }
        }
    }

    enum class CameraBehaviour(val value: Int) {
        SNAP(0), LINEAR(1), SMOOTH(2), ZOOM_OUT_THEN_IN(3);

        companion object {
            @JvmStatic
            fun valueOf(behaviour: Int): CameraBehaviour? = values().firstOrNull { it.value == behaviour }
        }
    }
}
