/*
 * Turns an apply-promo-code network response into a Promotion domain entity by filling in a
 * payment plan and an original price. Both values come from the first subscription in the response
 * only, and both amounts are turned into Money through the injected CurrencyFormatter. The
 * promotion's type decides which plan price becomes the original price. When there are no
 * subscriptions, the result has no payment plan and no original price.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.mapper

import com.belvevia.sdk.common.locale.gateway.network.mapper.CurrencyFormatter
import com.belvevia.sdk.payment.pay.domain.response.Money
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan
import com.belvevia.sdk.payment.promotion.domain.response.Promotion
import com.belvevia.sdk.payment.promotion.gateway.network.response.ApplyPromoCodeResponse
import javax.inject.Inject

internal class PromotionMapper @Inject constructor(
    private val currencyFormatter: CurrencyFormatter
) {
    fun mapPromotion(response: ApplyPromoCodeResponse): Promotion {
        // The response must carry a promotion; a null one throws NullPointerException here.
        val promotionModel = response.promotion!!
        val subscriptions = response.subscriptions
        val paymentPlan = if (subscriptions.isEmpty()) {
            null
        } else {
            val subscriptionModel = subscriptions[0]
            val id = subscriptionModel.id!!
            val currency = subscriptionModel.currencyCode
            val planModel = subscriptionModel.plan!!
            // The plan amount uses the subscription price when it is present and nonzero, then the
            // first appointment's price, then 0.0. For example, a price of 0.0 with an appointment
            // at 25.0 gives 25.0.
            val amount: Double = when {
                subscriptionModel.price != null && subscriptionModel.price != 0.0 -> {
                    subscriptionModel.price
                }
                response.appointments.isNotEmpty() -> {
                    val appointments = response.appointments
                    val appointmentModel = appointments[0]
                    appointmentModel.price
                }
                else -> {
                    0.0
                }
            }
            val title = planModel.title
            val subtitle = planModel.subTitle
            // A null currency code on the first subscription throws here, even when the amount is
            // 0.0.
            val money = currencyFormatter.getFormattedCurrency(amount, currency!!)
                .let { Money(amount, it) }
            val isDefault = planModel.isDefaultPlan
            PaymentPlan(id, title, subtitle, money, isDefault)
        }
        val promotion = promotionModel.toDomainEntity()
        val subscriptionsList = response.subscriptions
        return if (subscriptionsList.isNotEmpty()) {
            val planModel = subscriptionsList[0].plan
            val currency = subscriptionsList[0].currencyCode
            // THERAPY, CONSULTATION and SUBSCRIPTION each pick a different plan price. Any other
            // type returns early with a null originalPrice but still keeps the payment plan built
            // above.
            val amount = when (promotionModel.promotionType) {
                Promotion.Type.THERAPY -> planModel!!.therapistAppointmentPrice
                Promotion.Type.CONSULTATION -> planModel!!.gpAppointmentPrice
                Promotion.Type.SUBSCRIPTION -> planModel!!.price
                else -> return promotion.copy(originalPrice = null, paymentPlan = paymentPlan)
            }
            val originalPrice = currencyFormatter.getFormattedCurrency(amount, currency!!)
                .let { Money(amount, it) }
            promotion.copy(originalPrice = originalPrice, paymentPlan = paymentPlan)
        } else {
            promotion.copy(originalPrice = null, paymentPlan = paymentPlan)
        }
    }
}
