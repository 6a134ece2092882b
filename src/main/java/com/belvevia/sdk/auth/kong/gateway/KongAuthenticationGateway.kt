/*
 * Abstracts Kong token renewal as a Completable that either completes or errors.
 */
package com.belvevia.sdk.auth.kong.gateway

import io.reactivex.Completable

interface KongAuthenticationGateway {
    fun renewKongToken(): Completable
}
