/*
 * Holds a promo code's display name and description, with an optional logo URL and consumer
 * network UUID, plus a chainable builder for Java callers. Each setter stores one field and
 * returns the same builder, and build copies the fields into a new immutable instance.
 */
package com.belvevia.sdk.payment.promotion.domain.response

import kotlin.jvm.JvmStatic

data class PromoCodeInfo(
    val name: String,
    val description: String,
    val logoUrl: String? = null,
    val consumerNetworkUuid: String? = null
) {

  class Builder {
    private lateinit var name: String
    private lateinit var description: String
    private var logoUrl: String? = null
    private var consumerNetworkUuid: String? = null

    fun setName(name: String): Builder {
      this.name = name
      return this
    }

    fun setDescription(description: String): Builder {
      this.description = description
      return this
    }

    fun setLogoUrl(logoUrl: String?): Builder {
      this.logoUrl = logoUrl
      return this
    }

    fun setConsumerNetworkUuid(consumerNetworkUuid: String?): Builder {
      this.consumerNetworkUuid = consumerNetworkUuid
      return this
    }

    /**
     * Throws UninitializedPropertyAccessException if setName or setDescription was never called,
     * because those fields are lateinit.
     */
    fun build(): PromoCodeInfo {
      return PromoCodeInfo(
          name = this.name,
          description = this.description,
          logoUrl = this.logoUrl,
          consumerNetworkUuid = this.consumerNetworkUuid
      )
    }
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
