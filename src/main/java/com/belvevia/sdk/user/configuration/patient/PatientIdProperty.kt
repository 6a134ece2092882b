/*
 * Holds a property reference that reads a user account's nullable patient identifier.
 */
package com.belvevia.sdk.user.configuration.patient

import com.belvevia.sdk.auth.account.domain.response.UserAccount
import kotlin.reflect.KProperty1

private object PatientIdProperty {
    val instance: KProperty1<UserAccount, String?> = UserAccount::patientId
}
