/*
 * Supplies a report form's title and its category labels.
 */
package com.belvevia.sdk.chat.gateway

interface ReportForm {

    val title: String

    val reportingCategories: List<String>
}
