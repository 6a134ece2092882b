/*
 * Implements ReportForm with text read from Android resources.
 */
package com.belvevia.sdk.chat.gateway.impl

import android.content.res.Resources

import com.belvevia.gateway.R
import com.belvevia.sdk.chat.gateway.ReportForm

import javax.inject.Inject

class ReportFormResources @Inject constructor(
    private val resources: Resources
) : ReportForm {

    /**
     * This is a getter, not a stored value, so each read looks the string up again under the
     * current configuration.
     */
    override val title: String
        get() = resources.getString(R.string.babylon_sdk_core_healthcheck_report_title)

    /**
     * Each read loads a fresh array and wraps it with asList, so every call returns a new list.
     */
    override val reportingCategories: List<String>
        get() = resources.getStringArray(R.array.babylon_sdk_core_chat_reporting_categories).asList()
}
