/*
 * Wraps GuidanceContentModel.toContent as an RxJava Function, so the guidance response fetched for
 * a metric can be mapped to domain Content inside Single.map.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.GuidanceContentModel

import io.reactivex.functions.Function

internal object GuidanceContentMapper : Function<GuidanceContentModel, Content> {
    override fun apply(guidanceContentModel: GuidanceContentModel) = guidanceContentModel.toContent()
}
