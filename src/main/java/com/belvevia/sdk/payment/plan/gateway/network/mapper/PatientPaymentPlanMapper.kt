/*
 * Turns a patient's or a family account's network model into one PatientPaymentPlan domain object.
 * Both public entry points pass their subscription, promotion, first name and id to
 * buildPaymentPlan, which throws a NullPointerException if the subscription, price, currency code,
 * plan, id or first name is null. Promotion expiry and next billing date are optional ISO 8601
 * strings. A date that is missing, empty or cannot be parsed becomes null instead of failing the
 * whole mapping.
 */
package com.belvevia.sdk.payment.plan.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.FamilyAccountModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.common.locale.gateway.network.mapper.CurrencyFormatter
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.payment.pay.domain.response.Money
import com.belvevia.sdk.payment.plan.domain.response.PatientPaymentPlan
import com.belvevia.sdk.payment.promotion.gateway.network.response.PromotionModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel
import com.google.gson.internal.bind.util.ISO8601Utils

import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

import javax.inject.Inject

internal class PatientPaymentPlanMapper @Inject constructor(
    private val currencyFormatter: CurrencyFormatter,
    private val babyLog: BabyLog
) {

    /**
     * Throws when the patient has no subscription, so callers should only pass patients that have
     * one.
     */
    fun toPaymentPlan(patientModel: PatientModel): PatientPaymentPlan {
        with(patientModel) {
            return buildPaymentPlan(
                subscription!!,
                promotion,
                firstName,
                id
            )
        }
    }

    /**
     * This follows the same rules as toPaymentPlan but reads the family account's
     * subscription and promotion fields.
     */
    fun toFamilyPaymentPlan(familyAccountModel: FamilyAccountModel): PatientPaymentPlan {
        with(familyAccountModel) {
            return buildPaymentPlan(
                subscription!!,
                promotion,
                firstName,
                id
            )
        }
    }

    private fun buildPaymentPlan(
        subscriptionModel: SubscriptionModel,
        promotionModel: PromotionModel?,
        firstName: String?,
        patientId: String?
    ): PatientPaymentPlan {
        // The same numeric price is stored in Money and passed to the formatter, so the amount and
        // its display text always agree.
        val subscriptionPrice = subscriptionModel.price!!.toDouble()
        val currency = subscriptionModel.currencyCode!!
        // isUpgradable is true only for a default plan with no promotion, so a default plan with
        // an active promotion gives false. isPending matches the state exactly, so "Pending"
        // counts as not pending.
        return PatientPaymentPlan(
            patientId = patientId!!,
            firstName = firstName!!,
            paymentPlanId = subscriptionModel.plan!!.id,
            planTitle = subscriptionModel.plan!!.title,
            isUpgradable = isPlanWithoutPromotion(subscriptionModel, promotionModel),
            isPending = subscriptionModel.state == PENDING_SUBSCRIPTION_STATE,
            price = Money(
                subscriptionPrice,
                currencyFormatter.getFormattedCurrency(subscriptionPrice, currency)
            ),
            promotionName = promotionModel?.name,
            promotionExpiryDate = parsePromotionExpiry(promotionModel),
            nextBillingDate = parseNextBillingDate(subscriptionModel),
            paymentCard = subscriptionModel.paymentCard?.toDomainEntity()
        )
    }

    /**
     * A null promotion, or a null or empty expiresOn, returns null without parsing. A
     * ParseException is logged and also gives null. ParsePosition(0) starts parsing at the
     * beginning of the string.
     */
    private fun parsePromotionExpiry(promotionModel: PromotionModel?): Date? {
        promotionModel ?: return null
        return try {
            promotionModel.expiresOn?.takeIf { it.isNotEmpty() }?.let {
                ISO8601Utils.parse(promotionModel.expiresOn, ParsePosition(0))
            }
        } catch (e: ParseException) {
            babyLog.e(e)
            null
        }
    }

    /**
     * Uses the same rules as parsePromotionExpiry, applied to the subscription's nextBillingDate.
     */
    private fun parseNextBillingDate(subscriptionModel: SubscriptionModel?): Date? {
        subscriptionModel ?: return null
        return try {
            subscriptionModel.nextBillingDate?.takeIf { it.isNotEmpty() }?.let {
                ISO8601Utils.parse(subscriptionModel.nextBillingDate, ParsePosition(0))
            }
        } catch (e: ParseException) {
            babyLog.e(e)
            null
        }
    }

    companion object {
        private fun isPlanWithoutPromotion(subscriptionModel: SubscriptionModel, promotionModel: PromotionModel?): Boolean =
            subscriptionModel.plan!!.isDefaultPlan && promotionModel == null

        private const val PENDING_SUBSCRIPTION_STATE = "pending"
    }
}
