/*
 * Models a notice's detail value as a closed set of cases: Unknown carries nothing, and every
 * other case wraps a single value.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

import java.util.Date

public sealed class NoticeValueDetail {
    public object Unknown : NoticeValueDetail()
    public data class Dose(public val dose: String) : NoticeValueDetail()
    public data class Type(public val type: String) : NoticeValueDetail()
    public data class Directions(public val directions: String) : NoticeValueDetail()
    public data class Duration(public val duration: String) : NoticeValueDetail()
    /**
     * The only case that holds a Date instead of a String.
     */
    public data class StartDate(public val date: Date) : NoticeValueDetail()
}
