/*
 * Builds patient and plan lists for the payment-plan gateway from network services.
 * getPatientPaymentPlans loads the logged-in user, fetches that user's patient record, and pairs
 * it with the family accounts list. Both are then mapped into one list. getPaymentPlans fetches
 * raw plan models for one patient and passes them to the list mapper with the request's minor flag
 * and doctor type. No state is shared between calls beyond the injected collaborators.
 */
package com.belvevia.sdk.payment.plan.gateway.network

import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.FamilyAccountModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.core.api.unconfinedSingle
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.payment.plan.domain.response.PatientPaymentPlan
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan
import com.belvevia.sdk.payment.plan.gateway.PaymentPlanGateway
import com.belvevia.sdk.payment.plan.gateway.network.mapper.PatientPaymentPlanMapper
import com.belvevia.sdk.payment.plan.gateway.network.mapper.PaymentPlanListMapper
import com.belvevia.sdk.payment.plan.gateway.request.GetPaymentPlansGatewayRequest

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Simple Gateway Implementation to interact with Ruby SDK Api's information.
 * @property userAccountsGateway service to load [UserAccount] details.
 * @property patientsService service to load patient [PatientModel] details.
 * @property paymentPlansService service to load [PlanModel].
 * @property planModelToPaymentPlanMapper Mapper to convert ruby api [PlanModel] to [PaymentPlan].
 * @property patientPaymentPlanMapper Mapper to convert ruby api [PatientModel] to [PatientPaymentPlan].
 */
internal class NetworkPaymentPlanGateway @Inject constructor(
    private val userAccountsGateway: UserAccountsGateway,
    private val patientsService: PatientsApi,
    private val paymentPlansService: PaymentPlansService,
    private val planModelToPaymentPlanMapper: PaymentPlanListMapper,
    private val patientPaymentPlanMapper: PatientPaymentPlanMapper,
    private val schedulers: RxJava2Schedulers
) : PaymentPlanGateway {

    override fun getPatientPaymentPlans(): Single<List<PatientPaymentPlan>> {
        // zip waits for one value from each source and combines them; firstOrError makes the first
        // combined list the result, and fails if either source completes without emitting.
        return Observable.zip(
            userAccountsGateway
                .getLoggedInUser()
                .flatMap(FamilyAccountsLoader())
                .toObservable()
                .subscribeOn(schedulers.io()),
            patientsService
                .getAccounts()
                .subscribeOn(Schedulers.io()),
            BiFunction { ruby, account ->
                buildPatientPaymentPlans(ruby, account)
            }
        ).firstOrError()
    }

    override fun getPaymentPlans(request: GetPaymentPlansGatewayRequest): Single<List<PaymentPlan>> {
        // A service error passes through unchanged, since the mapping step only runs on success.
        return paymentPlansService.getPaymentPlans(request.patientId)
            .map {
                planModelToPaymentPlanMapper.mapToPaymentPlans(
                    plans = it,
                    isMinor = request.isMinor,
                    doctorType = request.doctorType
                )
            }
    }

    /**
     * The result puts the logged-in user's own plan first, then one family plan per account in
     * list order; for example, two accounts give three entries, and no accounts give one.
     */
    private fun buildPatientPaymentPlans(
        ruby: PatientModel,
        accounts: List<FamilyAccountModel>
    ): List<PatientPaymentPlan> {
        return mutableListOf<PatientPaymentPlan>().apply {
            add(patientPaymentPlanMapper.toPaymentPlan(ruby))
            accounts.forEach {
                add(patientPaymentPlanMapper.toFamilyPaymentPlan(it))
            }
        }
    }

    /**
     * Adapter for flatMap that turns the logged-in UserAccount into a Single loading that user's
     * patient record by its patientId.
     */
    private inner class FamilyAccountsLoader : Function<UserAccount, Single<PatientModel>> {
        override fun apply(userAccount: UserAccount): Single<PatientModel> {
            // unconfinedSingle wraps the getPatient call so it can be returned as a Single.
            return unconfinedSingle {
                patientsService.getPatient(userAccount.patientId)
            }
        }
    }
}
