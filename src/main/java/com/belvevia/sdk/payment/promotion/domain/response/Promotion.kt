/*
 * Describes a promotion granted by a promo code: its name, code, texts, whether a credit card is
 * needed, a percentage discount, a category, and an optional original price and payment plan.
 * Instances are Serializable so they can be written with Java serialization. They are built either
 * directly or through the chainable Builder, whose build call copies every staged field into a new
 * instance.
 */
package com.belvevia.sdk.payment.promotion.domain.response

import com.belvevia.sdk.payment.pay.domain.response.Money
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class Promotion(
    val name: String,
    val code: String,
    val description: String,
    val isCreditCardRequired: Boolean,
    val creditCardRequiredText: String,
    val discountPercentage: Int,
    val type: Type,
    val originalPrice: Money? = null,
    val paymentPlan: PaymentPlan? = null
) : Serializable {

  enum class Type {
    SUBSCRIPTION,
    CONSULTATION,
    THERAPY,
    UNKNOWN
  }

  class Builder {
    private lateinit var name: String
    private lateinit var code: String
    private lateinit var description: String
    /**
     * Unlike the lateinit fields, this and discountPercentage have defaults, so build succeeds
     * with false and 0 if their setters are skipped.
     */
    private var isCreditCardRequired: Boolean = false
    private lateinit var creditCardRequiredText: String
    private var discountPercentage: Int = 0
    private lateinit var type: Type
    private var originalPrice: Money? = null
    private var paymentPlan: PaymentPlan? = null

    fun setName(name: String): Builder {
      this.name = name
      return this
    }

    fun setCode(code: String): Builder {
      this.code = code
      return this
    }

    fun setDescription(description: String): Builder {
      this.description = description
      return this
    }

    fun setCreditCardRequired(isCreditCardRequired: Boolean): Builder {
      this.isCreditCardRequired = isCreditCardRequired
      return this
    }

    fun setCreditCardRequiredText(creditCardRequiredText: String): Builder {
      this.creditCardRequiredText = creditCardRequiredText
      return this
    }

    /**
     * Stored as given with no range check, so values below 0 or above 100 pass through unchanged.
     */
    fun setDiscountPercentage(discountPercentage: Int): Builder {
      this.discountPercentage = discountPercentage
      return this
    }

    fun setType(type: Type): Builder {
      this.type = type
      return this
    }

    fun setOriginalPrice(originalPrice: Money?): Builder {
      this.originalPrice = originalPrice
      return this
    }

    fun setPaymentPlan(paymentPlan: PaymentPlan?): Builder {
      this.paymentPlan = paymentPlan
      return this
    }

    /**
     * Throws UninitializedPropertyAccessException if setName, setCode, setDescription,
     * setCreditCardRequiredText or setType was never called.
     */
    fun build(): Promotion {
      return Promotion(
          name = this.name,
          code = this.code,
          description = this.description,
          isCreditCardRequired = this.isCreditCardRequired,
          creditCardRequiredText = this.creditCardRequiredText,
          discountPercentage = this.discountPercentage,
          type = this.type,
          originalPrice = this.originalPrice,
          paymentPlan = this.paymentPlan
      )
    }
  }

  companion object {
    /**
     * Lets Java callers write Promotion.builder() without going through Companion.
     */
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
