/*
 * Picks the card to present as the logged-in patient's default. getDefaultPaymentCard first awaits
 * the patient from the Rx user API, then findDefaultPaymentCard prefers the patient's last used
 * card and asks the gateway only when that is null. The result is wrapped as DefaultCard or
 * NoDefaultCard, so callers never handle null.
 */
package com.belvevia.sdk.payment.card.usecase

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.payment.card.domain.response.DefaultPaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.card.gateway.PaymentCardGateway
import com.belvevia.sdk.user.UserV2Api
import com.belvevia.sdk.user.getRxLoggedInPatient
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest
import com.belvevia.sdk.user.patient.usecase.toFirstData
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class DefaultPaymentCardUseCase @Inject constructor(
        private val paymentCardsGateway: PaymentCardGateway,
        private val userV2Api: UserV2Api
) {
    suspend fun getDefaultPaymentCard(): DefaultPaymentCardResult {
        // An error from the patient lookup is thrown from await, so the card gateway is never
        // queried.
        val patient = Observable.just(GetLoggedInPatientRequest())
                .compose(userV2Api.getRxLoggedInPatient())
                .toFirstData()
                .await()
        val defaultPaymentCard = findDefaultPaymentCard(patient)
        return if (defaultPaymentCard != null) {
            DefaultPaymentCardResult.DefaultCard(defaultPaymentCard)
        } else {
            DefaultPaymentCardResult.NoDefaultCard
        }
    }

    // Falls back to the first stored card when the patient has no last used card
    private suspend fun findDefaultPaymentCard(patientPaymentCardData: Patient): PaymentCard? {
        val lastUsedPaymentCard = patientPaymentCardData.lastUsedPaymentCard
        return if (lastUsedPaymentCard != null) {
            lastUsedPaymentCard
        } else {
            // An empty card list gives null through getOrNull, which becomes NoDefaultCard.
            paymentCardsGateway.getPaymentCards().getOrNull(0)
        }
    }
}
