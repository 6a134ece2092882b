/*
 * Wraps the registration error container found under the errors key of a failed response.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class RegisterWithNhsErrorModel(
    @SerializedName("errors")
    val registerWithNhsErrorContainerModel: RegisterWithNhsErrorContainerModel? = null
) {
    /**
     * Prints the container, or null when absent.
     */
    override fun toString(): String {
        return "RegisterWithNhsErrorModel(registerWithNhsErrorContainerModel=$registerWithNhsErrorContainerModel)"
    }
}
