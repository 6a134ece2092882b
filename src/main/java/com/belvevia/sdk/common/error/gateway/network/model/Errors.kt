/*
 * Gson-mapped error details; the "base" key carries a list of message strings.
 */
package com.belvevia.sdk.common.error.gateway.network.model

import com.google.gson.annotations.SerializedName

data class Errors(@SerializedName("base") val baseErrors: List<String>)
