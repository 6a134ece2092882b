/*
 * Lists who a prescription needing follow-up is waiting on, read through FollowUpNeeded.pendingOn.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.domain.response

enum class PendingStatus {
    PENDING_ON_GP,
    PENDING_ON_PHARMACIST,
}
