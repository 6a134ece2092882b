/*
 * Runtime exception that carries the proposed preferred consumer network; data-class equality
 * compares that value.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

data class PreferredConsumerNetworkNotSpecifiedException(
  val newPreferredConsumerNetwork: String
) : RuntimeException()
