/*
 * Request value holding only the programme id to disable; equal ids give equal requests.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.request

data class DisableProgrammeRequest(val programmeId: String)
