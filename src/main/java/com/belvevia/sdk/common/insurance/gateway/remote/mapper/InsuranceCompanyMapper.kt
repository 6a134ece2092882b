/*
 * Converts the Gson-read InsuranceCompanyModel into the domain InsuranceCompany, copying id, name
 * and isTakePayment, and turns a null model into null, either through the injected Mapper or the
 * companion function.
 */
package com.belvevia.sdk.common.insurance.gateway.remote.mapper

import com.belvevia.sdk.common.insurance.domain.response.InsuranceCompany
import com.belvevia.sdk.common.insurance.gateway.remote.model.InsuranceCompanyModel
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

internal class InsuranceCompanyMapper @Inject constructor() : Mapper<InsuranceCompanyModel?, InsuranceCompany?> {

    companion object {
        /**
         * Same conversion as map, usable without an injected instance.
         */
        fun toInsuranceCompany(model: InsuranceCompanyModel?): InsuranceCompany? {
            return model?.run { InsuranceCompany(id, name, isTakePayment) }
        }
    }

    override fun map(input: InsuranceCompanyModel?): InsuranceCompany? {
        return input?.run { InsuranceCompany(id, name, isTakePayment) }
    }
}
