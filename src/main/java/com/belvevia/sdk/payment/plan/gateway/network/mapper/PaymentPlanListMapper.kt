/*
 * Builds the list of PaymentPlan entries offered for one doctor type and picks the price each
 * entry shows. The list is filtered first, then each remaining plan is priced by doctor type and,
 * for some types, by whether the patient is a minor. The price is formatted in the plan's currency
 * and wrapped in Money with the plan's id, titles and default flag. Input order is kept.
 */
package com.belvevia.sdk.payment.plan.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.common.locale.gateway.network.mapper.CurrencyFormatter
import com.belvevia.sdk.payment.pay.domain.response.Money
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan
import com.belvevia.sdk.payment.subscription.gateway.network.response.PlanModel

import javax.inject.Inject

internal class PaymentPlanListMapper @Inject constructor(
    private val currencyFormatter: CurrencyFormatter
) {
    /**
     * For example, with three plans of which one is default and a SPECIALIST doctor type, the
     * result is one entry priced at specialistAppointmentPrice. For a non-GP type, empty input or
     * no default plan gives an empty list.
     */
    fun mapToPaymentPlans(
        plans: List<PlanModel>,
        isMinor: Boolean,
        doctorType: DoctorType
    ): List<PaymentPlan> =
        plans
            // Only GP appointments offer every plan; other doctor types get the default plan alone
            .filter { doctorType.type == DoctorType.Type.GP || it.isDefaultPlan }
            .map {
                // This when is an expression with no else branch, so it must cover every Type, and
                // a new Type will not compile until it is given a price here.
                val price =
                    when (doctorType.type) {
                        DoctorType.Type.THERAPIST -> it.therapistAppointmentPrice
                        DoctorType.Type.SPECIALIST -> it.specialistAppointmentPrice
                        // Both nurse types share the triage nurse price.
                        DoctorType.Type.NURSE, DoctorType.Type.TRIAGE_NURSE -> it.triageNurseAppointmentPrice
                        DoctorType.Type.SENIOR_NURSE -> it.seniorNurseAppointmentPrice
                        DoctorType.Type.DIETITIAN -> it.dietitianAppointmentPrice
                        DoctorType.Type.GP -> {
                            // Plans without their own prices fall back to the GP appointment price
                            if (it.price == 0.00 && it.minorPrice == 0.00) {
                                it.gpAppointmentPrice
                            } else {
                                if (isMinor) it.minorPrice else it.price
                            }
                        }
                        // These types use the plan's own adult or minor price with no GP fallback,
                        // so a plan with zero prices shows 0.0.
                        DoctorType.Type.DERMATOLOGY_GP, DoctorType.Type.TRAVEL_HEALTH_NURSE,
                        DoctorType.Type.OTHER -> {
                            if (isMinor) it.minorPrice else it.price
                        }
                    }

                // A missing currency code throws here and fails the whole list, not just this
                // plan.
                val formattedPrice = currencyFormatter.getFormattedCurrency(
                    price,
                    it.currencyCode!!
                )
                PaymentPlan(
                    it.id,
                    it.title,
                    it.subTitle,
                    Money(
                        price,
                        formattedPrice
                    ),
                    it.isDefaultPlan
                )
            }
}
