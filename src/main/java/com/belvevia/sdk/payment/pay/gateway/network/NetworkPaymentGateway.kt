/*
 * Implements the payment gateway on top of the Retrofit payment service. Each method makes one
 * service call: it builds the request body from the gateway request, then maps the network model
 * into a domain object. Transaction lists are split into single items, mapped one by one and
 * collected again. The client token is taken out of its response wrapper. The class keeps no state
 * between calls, so the methods can be called in any order.
 */
package com.belvevia.sdk.payment.pay.gateway.network

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.payment.pay.domain.response.Transaction
import com.belvevia.sdk.payment.pay.gateway.PaymentGateway
import com.belvevia.sdk.payment.pay.gateway.request.PayAppointmentGatewayRequest
import com.belvevia.sdk.payment.pay.gateway.request.PaySubscriptionGatewayRequest
import com.belvevia.sdk.payment.pay.gateway.network.mapper.PayAppointmentMapper
import com.belvevia.sdk.payment.pay.gateway.network.mapper.TransactionMapper
import com.belvevia.sdk.payment.pay.gateway.network.request.PayAppointmentRequestBodyModel
import com.belvevia.sdk.payment.pay.gateway.network.request.PaySubscriptionRequestBodyModel
import com.belvevia.sdk.payment.pay.gateway.network.response.TransactionModel
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject

internal class NetworkPaymentGateway @Inject constructor(
    private val paymentService: PaymentService,
    private val payAppointmentResponseModelMapper: PayAppointmentMapper,
    private val transactionModelToTransactionMapper: TransactionMapper
) : PaymentGateway {

    /**
     * Each fetched item goes through the transaction mapper and the results are collected back in
     * their original order. An empty response gives an empty list, and an exception from the
     * mapper fails the Single.
     */
    override fun getTransactions(): Single<List<Transaction>> =
        paymentService.getTransactions()
            .flatMapObservable(TransactionListToObservable)
            .map(transactionModelToTransactionMapper::mapTransaction)
            .toList()

    /**
     * Suspends until the service responds and returns only the token field. Service errors reach
     * the caller as thrown exceptions.
     */
    override suspend fun getClientToken(): String = paymentService.fetchClientToken().clientToken

    /**
     * With a null paymentCardId, the body carries a null card id and the flag is true. With an id
     * such as "c1", the body carries "c1" and the flag is false. An exception thrown by the mapper
     * inside flatMap fails the returned Single.
     */
    override fun payAppointment(request: PayAppointmentGatewayRequest): Single<Appointment> {
        // The flag marks a payment made without a stored card
        val bodyModel = PayAppointmentRequestBodyModel(request.paymentCardId, request.paymentCardId == null, request.patientId)
        return paymentService.payAppointment(request.appointmentId, bodyModel)
            .flatMap { payAppointmentResponseModel ->
                Single.just(payAppointmentResponseModelMapper.map(payAppointmentResponseModel))
            }
    }

    /**
     * Sends the patient and card ids in the body and converts the returned model through
     * SubscriptionDomainMapper.
     */
    override fun paySubscription(request: PaySubscriptionGatewayRequest): Single<Subscription> {
        val bodyModel = PaySubscriptionRequestBodyModel(request.patientId, request.paymentCardId)
        return paymentService.paySubscription(bodyModel).map(SubscriptionDomainMapper)
    }

    private object TransactionListToObservable : Function<List<TransactionModel>, Observable<TransactionModel>> {
        override fun apply(transactionModels: List<TransactionModel>): Observable<TransactionModel> {
            return Observable.fromIterable(transactionModels)
        }
    }

    private object SubscriptionDomainMapper : Function<SubscriptionModel, Subscription> {
        override fun apply(subscriptionModel: SubscriptionModel): Subscription {
            return subscriptionModel.toDomainEntity()
        }
    }
}
