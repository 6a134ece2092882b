/*
 * Exposes an injected Retrofit instance as a public property.
 */
package com.belvevia.sdk.payment.pay.gateway.network

import javax.inject.Inject

import retrofit2.Retrofit

class PaymentApiClient @Inject constructor(val retrofit: Retrofit)
