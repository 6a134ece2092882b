package com.belvevia.sdk.clinicalrecords.patient.domain.response

/**
 * The smoking status of the patient.
 *
 * @param value `String` value to be parced to `enum` by name
 */
enum class SmokingStatus(val value: String) {
	SMOKER("smoker"),
	EX_SMOKER("ex_smoker"),
	NON_SMOKER("non_smoker");

	/**
	 * getByName compares against `value`, e.g. "ex_smoker", not the constant name EX_SMOKER.
	 * Unmatched input gives null.
	 */
	companion object {
		/**
		 * Obtain an instance of [SmokingStatus] by name.
		 *
		 * @param name String value to be parsed to an instance of [SmokingStatus]
		 *
		 * @return An instance of [SmokingStatus] or `null`
		 */
		@JvmStatic
		fun getByName(name: String): SmokingStatus? = values().find { it.value == name }
	}
}
