/*
 * Implements PaymentV2Api by sending each call to one of seven injected gateways or use cases,
 * always inside wrapCall, whose Call is returned to the caller. Some methods copy domain request
 * fields into gateway request models, and others pass the domain request on unchanged. The class
 * keeps no state of its own beyond its injected collaborators, so the methods do not depend on
 * each other or on the order in which they are called.
 */
package com.belvevia.sdk.payment

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.payment.card.usecase.DefaultPaymentCardUseCase
import com.belvevia.sdk.payment.card.domain.request.AddPaymentCardNonceRequest
import com.belvevia.sdk.payment.card.domain.request.DeletePaymentCardRequest
import com.belvevia.sdk.payment.card.domain.response.DefaultPaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.DeletePaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.card.gateway.PaymentCardGateway
import com.belvevia.sdk.payment.card.gateway.network.request.DeletePaymentCardGatewayRequestModel
import com.belvevia.sdk.payment.pay.domain.request.PayAppointmentRequest
import com.belvevia.sdk.payment.pay.domain.response.PayAppointmentResult
import com.belvevia.sdk.payment.pay.gateway.PaymentGateway
import com.belvevia.sdk.payment.pay.usecase.PayAppointmentInteractor
import com.belvevia.sdk.payment.promotion.domain.request.ApplyPromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.request.ValidatePromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.response.ApplyPromoCodeResult
import com.belvevia.sdk.payment.promotion.domain.response.ValidatePromoCodeResult
import com.belvevia.sdk.payment.promotion.gateway.PromoCodeGateway
import com.belvevia.sdk.payment.promotion.gateway.request.ApplyPromoCodeGatewayRequest
import com.belvevia.sdk.payment.promotion.validation.PromoCodeValidator
import com.belvevia.sdk.payment.subscription.domain.request.DowngradeSubscriptionRequest
import com.belvevia.sdk.payment.subscription.domain.response.DowngradeReason
import com.belvevia.sdk.payment.subscription.gateway.SubscriptionGateway
import com.belvevia.sdk.payment.subscription.gateway.request.DowngradeSubscriptionGatewayRequest

import javax.inject.Inject

/**
 * Built by javax.inject constructor injection, and every collaborator is a read-only private
 * property.
 */
internal class PaymentV2ApiImpl @Inject constructor(
    private val paymentGateway: PaymentGateway,
    private val paymentCardsGateway: PaymentCardGateway,
    private val subscriptionsGateway: SubscriptionGateway,
    private val payAppointmentUseCase: PayAppointmentInteractor,
    private val validatePromoCodeUseCase: PromoCodeValidator,
    private val promoCodeGateway: PromoCodeGateway,
    private val getDefaultPaymentCardUseCase: DefaultPaymentCardUseCase
) : PaymentV2Api {

    /**
     * Passes only the nonce to the card gateway's getPaymentCard and returns the PaymentCard it
     * yields.
     */
    override fun addPaymentCardNonce(request: AddPaymentCardNonceRequest): Call<PaymentCard> {
        return wrapCall {
            paymentCardsGateway.getPaymentCard(request.nonce)
        }
    }

    /**
     * Copies patientId and promoCode into the gateway request by name, so fields are matched by
     * name rather than by position.
     */
    override fun applyPromoCode(request: ApplyPromoCodeRequest): Call<ApplyPromoCodeResult> {
        return wrapCall {
            promoCodeGateway.applyPromoCode(ApplyPromoCodeGatewayRequest(
                patientId = request.patientId,
                promoCode = request.promoCode
            ))
        }
    }

    /**
     * Only the card id is carried into the gateway model.
     */
    override fun deletePaymentCard(request: DeletePaymentCardRequest): Call<DeletePaymentCardResult> {
        return wrapCall {
            paymentCardsGateway.deletePaymentCard(DeletePaymentCardGatewayRequestModel(request.paymentCardId))
        }
    }

    /**
     * Builds the gateway request by position, patientId first and then downgradeReasons, so it
     * relies on the order of that model's constructor parameters.
     */
    override fun downgradeSubscription(request: DowngradeSubscriptionRequest): Call<Unit> {
        return wrapCall {
            subscriptionsGateway.downgradeSubscription(DowngradeSubscriptionGatewayRequest(
                request.patientId,
                request.downgradeReasons
            ))
        }
    }

    /**
     * Takes no input and returns the gateway's client token as a String.
     */
    override fun getClientToken(): Call<String> {
        return wrapCall {
            paymentGateway.getClientToken()
        }
    }

    /**
     * Goes through the default-card use case instead of the card gateway, so the result depends on
     * that use case's logic.
     */
    override fun getDefaultPaymentCard(): Call<DefaultPaymentCardResult> {
        return wrapCall {
            getDefaultPaymentCardUseCase.getDefaultPaymentCard()
        }
    }

    /**
     * Reads the list of reasons straight from the subscription gateway.
     */
    override fun getDowngradeReasons(): Call<List<DowngradeReason>> {
        return wrapCall {
            subscriptionsGateway.getDowngradeReasons()
        }
    }

    /**
     * Returns the gateway's card list as it is, with no filtering or sorting here.
     */
    override fun getPaymentCards(): Call<List<PaymentCard>> {
        return wrapCall {
            paymentCardsGateway.getPaymentCards()
        }
    }

    /**
     * Hands the whole domain request to the interactor, which does the payment work.
     */
    override fun payAppointment(request: PayAppointmentRequest): Call<PayAppointmentResult> {
        return wrapCall {
            payAppointmentUseCase.payAppointment(request)
        }
    }

    /**
     * Passes the domain request to the validator, which builds the result.
     */
    override fun validatePromoCode(request: ValidatePromoCodeRequest): Call<ValidatePromoCodeResult> {
        return wrapCall {
            validatePromoCodeUseCase.validatePromoCode(request)
        }
    }
}
