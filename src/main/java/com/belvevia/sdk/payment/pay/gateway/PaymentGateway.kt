/*
 * Declares the payment operations the SDK uses: listing transactions, paying an appointment or a
 * subscription, and fetching a client token. Every call but the token fetch returns an RxJava
 * Single, and the token fetch is a suspending function.
 */
package com.belvevia.sdk.payment.pay.gateway

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.payment.pay.domain.response.Transaction
import com.belvevia.sdk.payment.pay.gateway.request.PayAppointmentGatewayRequest
import com.belvevia.sdk.payment.pay.gateway.request.PaySubscriptionGatewayRequest
import com.belvevia.sdk.payment.subscription.domain.response.Subscription

import io.reactivex.Single

internal interface PaymentGateway {

    fun getTransactions(): Single<List<Transaction>>

    fun payAppointment(request: PayAppointmentGatewayRequest): Single<Appointment>

    suspend fun getClientToken(): String

    fun paySubscription(request: PaySubscriptionGatewayRequest): Single<Subscription>
}
