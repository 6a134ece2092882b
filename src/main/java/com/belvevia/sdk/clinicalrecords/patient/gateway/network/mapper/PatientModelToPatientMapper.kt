/*
 * Converts a PatientModel network response into a domain Patient. Most fields are copied, but
 * several are derived. The birthday is parsed with a localised date pattern. The avatar path is
 * joined to the app URL read from SDK config. A main-account flag comes from the account state.
 * When a promotion exists, it gets an original price and a payment plan built from the
 * subscription and formatted through CurrencyFormatter. A birthday parse failure is logged and
 * rethrown unchecked; other exceptions propagate untouched.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.sdk.clinicalrecords.patient.domain.response.FamilyAccountsUuids
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.clinicalrecords.patient.domain.response.HealthcareIdentifierAttributes
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.FamilyAccountsUuidsModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.common.locale.gateway.network.mapper.CurrencyFormatter
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.network.SecureUrl
import com.belvevia.sdk.payment.pay.domain.response.Money
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan
import com.belvevia.sdk.payment.promotion.domain.response.Promotion
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class PatientModelToPatientMapper @Inject constructor(
    private val currencyFormatter: CurrencyFormatter,
    private val getSdkConfigUseCase: GetSdkConfigUseCase,
    private val babyLog: BabyLog
) : Mapper<PatientModel, Patient> {

    /**
     * Copies each id/uuid pair in order; an empty list maps to an empty list.
     */
    private fun List<FamilyAccountsUuidsModel>.toFamilyAccountsUuids() =
        map { familyAccountsUuidsModel ->
            FamilyAccountsUuids(
                id = familyAccountsUuidsModel.id,
                uuid = familyAccountsUuidsModel.uuid
            )
        }

    /**
     * Throws RuntimeException for an unparsable birthday. It throws NullPointerException when a
     * promotion is present but the subscription, its plan or the currency code is null.
     */
    override fun map(from: PatientModel): Patient {
        return try {
            // A null birthday stays null, and an empty one becomes null. Any other value must
            // match the pattern, or parse throws ParseException, which is caught at the end of
            // this method.
            val birthday = from.birthday?.let {
                if (from.birthday.isNotEmpty()) {
                    SimpleDateFormat(
                        DateFormatType.REVERSED_DATE.getLocalised(),
                        Locale.getDefault()
                    ).parse(from.birthday)
                } else {
                    null
                }
            }
            // The id falls back to the uuid when the response carries no id.
            Patient(
                id = from.id ?: from.uuid,
                firstName = from.firstName,
                lastName = from.lastName,
                email = from.email,
                regionCode = from.regionCode,
                languageId = from.languageId,
                language = from.language,
                preferredConsumerNetworkId = from.preferredConsumerNetworkId,
                preferredConsumerNetworkUuid = from.preferredConsumerNetworkUuid,
                phoneNumber = from.phoneNumber,
                countryCode = from.countryCode,
                lastUsedAddressId = from.lastUsedDeliveryAddress?.id,
                lastUsedPaymentCard = from.lastUsedPaymentCard?.toDomainEntity(),
                avatarUrl = from.avatarUrl
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { avatarUrl ->
                        // The avatar path is relative to the configured app URL
                        val appUrl: String = runBlocking { getSdkConfigUseCase.invoke() }.appUrl
                        // This blocks the calling thread until the SDK config is returned, and it
                        // runs for every mapped patient with a non-empty avatar. For example, app
                        // URL A and avatar "img/1.png" give "A/img/1.png". An empty avatar string
                        // gives a null avatarUrl.
                        SecureUrl.createHeaderAuthenticated("$appUrl/${from.avatarUrl}")
                    },
                isUserQueued = from.userQueued,
                gender = Gender.parse(from.gender),
                isMinor = from.isMinor,
                familyAccountsUuids = from.listFamilyAccountsUuids?.toFamilyAccountsUuids(),
                height = from.height?.takeIf { it.isNotBlank() }?.toFloat(),
                weight = from.weight?.takeIf { it.isNotBlank() }?.toFloat(),
                address = Address(
                    firstLine = from.addressFirstLine,
                    secondLine = from.addressSecondLine,
                    thirdLine = from.addressThirdLine,
                    postCode = from.addressPostcode,
                    stateCode = from.addressStateCode
                ),
                birthday = birthday,
                hasValidAddress = from.hasValidAddress,
                paymentPlanTitle = from.subscription?.plan?.title,
                isMainAccount = from.accountState?.takeIf { it.isNotBlank() }?.let {
                    // The comparison ignores case, so "MASTER" gives true and "member" gives
                    // false. A null or blank state leaves isMainAccount null.
                    ACCOUNT_STATE_MASTER.equals(it, true)
                },
                insuranceCompanyId = from.insuranceCompanyId,
                insuranceMembershipId = from.insuranceMembershipId,
                insuranceMembershipNumber = from.insuranceMembershipNumber,
                passwordAlreadyCreated = from.isPasswordPresent,
                healthcareIdentifierAttributes = from.healthcareIdentifierAttributesModel?.let {
                    // Built only when the response includes the identifier attributes; otherwise
                    // null.
                    HealthcareIdentifierAttributes(
                        privateIdentifier = it.privateIdentifier,
                        publicIdentifier = it.publicIdentifier
                    )
                },
                promotion = from.promotion?.run {
                    // The promotion keeps its own mapped fields. Only originalPrice and
                    // paymentPlan are replaced, and both come from the subscription.
                    from.subscription!!.let { subscriptionNetworkModel ->
                        toDomainEntity().copy(
                            originalPrice = when (promotionType) {
                                // The original price depends on the promotion type. Consultation
                                // uses the plan's GP appointment price, subscription uses the plan
                                // price and therapy uses the therapist appointment price. Any
                                // other type leaves originalPrice null.
                                Promotion.Type.CONSULTATION -> subscriptionNetworkModel.plan!!.gpAppointmentPrice.run {
                                    Money(
                                        this,
                                        currencyFormatter.getFormattedCurrency(
                                            this,
                                            subscriptionNetworkModel.currencyCode!!
                                        )
                                    )
                                }
                                // The amount is also passed to the formatter so Money carries both
                                // the raw number and its display string.
                                Promotion.Type.SUBSCRIPTION -> subscriptionNetworkModel.plan!!.price.run {
                                    Money(
                                        this,
                                        currencyFormatter.getFormattedCurrency(
                                            this,
                                            subscriptionNetworkModel.currencyCode!!
                                        )
                                    )
                                }
                                // Therapy promotions are priced from the therapist appointment
                                // fee, formatted in the subscription's currency.
                                Promotion.Type.THERAPY -> subscriptionNetworkModel.plan!!.therapistAppointmentPrice.run {
                                    Money(
                                        this,
                                        currencyFormatter.getFormattedCurrency(
                                            this,
                                            subscriptionNetworkModel.currencyCode!!
                                        )
                                    )
                                }
                                else -> null
                            },
                            paymentPlan = from.subscription?.plan!!.let { subscriptionPlanNetworkModel ->
                                subscriptionPlanNetworkModel.run {
                                    // For the default (pay-as-you-go) plan, the GP appointment
                                    // price is shown; otherwise the subscription's own price is
                                    // converted to a Double.
                                    val price = if (isDefaultPlan) gpAppointmentPrice else from.subscription!!.price!!.toDouble()

                                    // isPayAsYouGo mirrors isDefaultPlan, so the price choice
                                    // above and this flag always agree.
                                    PaymentPlan(
                                        id = id,
                                        title = title,
                                        subtitle = subTitle,
                                        price = Money(
                                            amount = price,
                                            formattedAmount = currencyFormatter.getFormattedCurrency(
                                                price,
                                                currencyCode!!
                                            )
                                        ),
                                        isPayAsYouGo = isDefaultPlan
                                    )
                                }
                            }
                        )
                    }
                },
                gpDetailsMissing = from.gpDetailsMissing
            )
        } catch (e: ParseException) {
            // The parse error is logged before being wrapped, so the failing value is recorded
            // even if the caller discards the exception.
            babyLog.e(e)
            // The original ParseException is kept as the cause.
            throw RuntimeException("Error parsing patient birthday", e)
        }
    }

    companion object {
        /**
         * Matched against the account state ignoring case to decide isMainAccount.
         */
        const val ACCOUNT_STATE_MASTER = "master"
        const val ACCOUNT_STATE_MEMBER = "member"
    }
}
