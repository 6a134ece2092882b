/*
 * Builds the domain receipt from the network receipt model, flattening its patient, appointment,
 * consultant, provider and payment sub-models into one object. Both times are parsed as ISO 8601
 * strings, the payment total is paired with a currency-formatted string, and the PDF link is
 * resolved against the app URL from the SDK config.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.booking.domain.response.Receipt
import com.belvevia.sdk.appointment.booking.gateway.network.models.ReceiptModel
import com.belvevia.sdk.common.locale.gateway.network.mapper.CurrencyFormatter
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.payment.pay.domain.response.Money
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class ReceiptMapper
@Inject constructor(
    private val currencyFormatter: CurrencyFormatter,
    private val getSdkConfigUseCase: GetSdkConfigUseCase,
    private val dateUtils: DateUtils
) : Mapper<ReceiptModel, Receipt> {

    override fun map(from: ReceiptModel): Receipt = with(from) {
        // Both dateUtils.parse results are asserted with !!, so a null result for the appointment
        // or payment time throws NullPointerException and the whole mapping fails; the formatted
        // amount comes from CurrencyFormatter given the total and the ISO currency code.
        Receipt(
            // Patient
            patientName = patientDetailsModel.name,
            patientAddressFirstLine = patientDetailsModel.addressFirstLine,
            patientAddressSecondLine = patientDetailsModel.addressSecondLine,
            patientAddressThirdLine = patientDetailsModel.addressThirdLine,
            patientAddressPostcode = patientDetailsModel.addressPostcode,

            // Appointment
            appointmentTime = dateUtils.parse(appointmentDetailsModel.time, DateFormatType.ISO_8601_STRING_DATE_FORMAT)!!,
            appointmentType = appointmentDetailsModel.type,
            appointmentLengthInMinutes = appointmentDetailsModel.lengthInMinutes,

            // Consultant
            consultantName = consultantDetailsModel.name,
            consultantLicenseNumber = consultantDetailsModel.licenseNumber,
            consultantSpecialism = consultantDetailsModel.specialism,

            // Provider
            providerName = providerDetailsModel.name,
            providerAddress = providerDetailsModel.address,
            providerPhoneCountryCode = providerDetailsModel.phoneCountryCode,
            providerPhoneNumber = providerDetailsModel.phoneNumber,

            // Payment
            paymentTime = dateUtils.parse(paymentDetailsModel.time, DateFormatType.ISO_8601_STRING_DATE_FORMAT)!!,
            paymentType = paymentDetailsModel.type,
            paymentMoney = Money(
                amount = paymentDetailsModel.total,
                formattedAmount = currencyFormatter.getFormattedCurrency(
                    paymentDetailsModel.total,
                    paymentDetailsModel.currencyIsoCode
                )
            ),
            paymentCurrencyIsoCode = paymentDetailsModel.currencyIsoCode,
            payerName = paymentDetailsModel.payerDetailsModel.name,

            // PDF
            receiptPdfUrl = URL(
                runBlocking {
                    // runBlocking holds the calling thread while the config is fetched, once for
                    // each mapped receipt.
                    val config = getSdkConfigUseCase()
                    // URL(base, spec) follows relative URL resolution: a base ending in "/app/"
                    // with "r/1.pdf" gives ".../app/r/1.pdf", but a base ending in "/app" gives
                    // ".../r/1.pdf", and a pdfPath starting with "/" replaces the whole base path;
                    // a malformed appUrl throws MalformedURLException.
                    URL(config.appUrl).let { URL(it, pdfPath) }.toString()
                }
            )

        )
    }
}
