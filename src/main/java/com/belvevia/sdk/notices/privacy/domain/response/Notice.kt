/*
 * Carries a privacy notice's display texts and derives whether declining and a dialog are offered.
 */
package com.belvevia.sdk.notices.privacy.domain.response

data class Notice(
    val versionId: String,
    val title: String,
    val acceptButtonText: String,
    val declineButtonText: String?,
    val readMoreButtonText: String,
    val longText: String,
    val summary: String,
    val dialogTitle: String?,
    val dialogText: String?,
    val errorTitle: String?,
    val errorText: String?,
    val onboardingText: String?,
    val settingsText: String?,
    val linkText: String?,
    val isMandatory: Boolean
) {
    /**
     * Both null and empty decline text count as no button.
     */
    fun hasDeclineButton(): Boolean = !this.declineButtonText.isNullOrEmpty()

    /**
     * A null linkText compares unequal, so the decline button alone decides.
     */
    fun showDialog(): Boolean = this.hasDeclineButton() && !linkText.equals("HIPAA Authorization")
}
