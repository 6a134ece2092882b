/*
 * Gson reads the JSON articles array into a list of ArticlePreviewModel entries.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

data class ArticlePreviewsModel(@SerializedName("articles") val articles: List<ArticlePreviewModel>)
