/*
 * Holds the inputs for looking up a promo code's details, where name, email and birth date may be
 * null. A fluent Builder collects the values, and build() passes them to the constructor in order.
 */
package com.belvevia.sdk.payment.promotion.gateway.request

import java.util.Date

import kotlin.jvm.JvmStatic

data class GetPromoCodeInfoGatewayRequest(
  val firstName: String?,
  val lastName: String?,
  val email: String?,
  val regionCode: String,
  val languageId: String,
  val promoCode: String,
  val dateOfBirth: Date?
) {
  /**
   * The Builder is mutable and can be reused: each build() returns a new request made from the
   * values set so far.
   */
  class Builder {

    /**
     * The setters take only non-null values. build() reads all six lateinit fields, so if any
     * setter other than setDateOfBirth is never called, build() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firstName: String
    private lateinit var lastName: String
    private lateinit var email: String
    private var dateOfBirth: Date? = null
    private lateinit var regionCode: String
    private lateinit var languageId: String
    private lateinit var promoCode: String

    fun setFirstName(firstName: String) = apply { this.firstName = firstName }
    fun setLastName(lastName: String) = apply { this.lastName = lastName }
    fun setEmail(email: String) = apply { this.email = email }
    fun setDateOfBirth(dateOfBirth: Date?) = apply { this.dateOfBirth = dateOfBirth }
    fun setRegionCode(regionCode: String) = apply { this.regionCode = regionCode }
    fun setLanguageId(languageId: String) = apply { this.languageId = languageId }
    fun setPromoCode(promoCode: String) = apply { this.promoCode = promoCode }

    fun build(): GetPromoCodeInfoGatewayRequest {
      return GetPromoCodeInfoGatewayRequest(
        firstName, lastName, email, regionCode, languageId, promoCode, dateOfBirth
      )
    }
  }

  companion object {

    @Deprecated(
      message = "Internal request class - use primary constructor with named parameters"
    )
    /**
     * Lets Java code call GetPromoCodeInfoGatewayRequest.builder() directly instead of going
     * through Companion.
     */
    @JvmStatic
    fun builder() = Builder()
  }
}
