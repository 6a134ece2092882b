/*
 * Call-based counterpart to PaymentApi, obtained through PaymentSdk.v2ApiInstance: each method
 * takes at most one request object and returns a Call typed with its result, instead of taking an
 * output callback and returning a Disposable. It covers every PaymentApi method marked deprecated
 * in favour of this interface, and adds getClientToken and addPaymentCardNonce.
 */
package com.belvevia.sdk.payment

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.payment.card.domain.request.AddPaymentCardNonceRequest
import com.belvevia.sdk.payment.card.domain.request.DeletePaymentCardRequest
import com.belvevia.sdk.payment.card.domain.response.DefaultPaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.DeletePaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.pay.domain.request.PayAppointmentRequest
import com.belvevia.sdk.payment.pay.domain.response.PayAppointmentResult
import com.belvevia.sdk.payment.promotion.domain.request.ApplyPromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.request.ValidatePromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.response.ApplyPromoCodeResult
import com.belvevia.sdk.payment.promotion.domain.response.ValidatePromoCodeResult
import com.belvevia.sdk.payment.subscription.domain.request.DowngradeSubscriptionRequest
import com.belvevia.sdk.payment.subscription.domain.response.DowngradeReason

import kotlin.Unit

interface PaymentV2Api {
    /**
     * Takes no request and yields a plain String rather than a result model.
     */
    fun getClientToken(): Call<String>
    fun applyPromoCode(applyPromoCodeRequest: ApplyPromoCodeRequest): Call<ApplyPromoCodeResult>
    fun validatePromoCode(validatePromoCodeRequest: ValidatePromoCodeRequest): Call<ValidatePromoCodeResult>
    fun getDowngradeReasons(): Call<List<DowngradeReason>>
    /**
     * The result type is Unit, so a downgrade reports only success or failure, with no data.
     */
    fun downgradeSubscription(downgradeSubscriptionRequest: DowngradeSubscriptionRequest): Call<Unit>
    fun getDefaultPaymentCard(): Call<DefaultPaymentCardResult>
    fun getPaymentCards(): Call<List<PaymentCard>>
    fun deletePaymentCard(deletePaymentCardRequest: DeletePaymentCardRequest): Call<DeletePaymentCardResult>
    fun payAppointment(payAppointmentRequest: PayAppointmentRequest): Call<PayAppointmentResult>
    fun addPaymentCardNonce(addPaymentCardNonceRequest: AddPaymentCardNonceRequest): Call<PaymentCard>
}
