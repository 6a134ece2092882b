/*
 * Domain value for one insurance company, plus a Builder that sets fields one call at a time and
 * is reachable from Java as a static builder().
 */
package com.belvevia.sdk.common.insurance.domain.response

data class InsuranceCompany(
    val id: String,
    val name: String,
    val isTakePayment: Boolean
) {
  class Builder {
    private lateinit var id: String
    private lateinit var name: String
    private var isTakePayment: Boolean? = null

    /**
     * Throws if any field was never set: an unset lateinit id or name fails on access, and a null
     * isTakePayment fails the !! check.
     */
    fun build() = InsuranceCompany(
        id,
        name,
        isTakePayment!!
    )

    fun setId(id: String) = apply { this.id = id }

    fun setName(name: String) = apply { this.name = name }

    fun setTakePayment(isTakePayment: Boolean) = apply { this.isTakePayment = isTakePayment }
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
