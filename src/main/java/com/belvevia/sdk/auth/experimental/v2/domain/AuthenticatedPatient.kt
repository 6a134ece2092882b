/*
 * Carries the current patient's id and a flag that is true when the patient lacks a first or last
 * name.
 */
package com.belvevia.sdk.auth.experimental.v2.domain

data class AuthenticatedPatient(val id: String, val isNewUser: Boolean)
