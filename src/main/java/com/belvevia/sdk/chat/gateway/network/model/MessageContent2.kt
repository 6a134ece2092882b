/*
 * Models the content of a chat message as a closed family of Gson-populated classes, one for each
 * content shape: doctor reply, text, image, location, leaflet, diagnosis and notice. Each subclass
 * starts empty through its protected no-argument constructor and gets its fields set from JSON,
 * while private setters keep those fields read-only to other code. Equality, hashing and toString
 * are written out by hand, and hashCode folds the same fields that equals compares using the
 * multiplier 31. A lateinit field whose key was missing throws on first read, and that includes
 * reads from equals, hashCode or toString.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * The private constructor means every subclass must be declared inside this class body, so a when
 * over MessageContent can cover all seven cases.
 */
internal sealed class MessageContent private constructor() {

    internal class DoctorResponse protected constructor() : MessageContent() {
        @SerializedName("text")
        lateinit var text: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The is-check is on DoctorResponse itself, so a Text with the same text is never
            // equal to it.
            if (other !is DoctorResponse) return false

            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "DoctorResponse(text=$text)"
        }
    }

    class Text protected constructor() : MessageContent() {
        /**
         * Optional: it stays null when the JSON has no help_text, and two Text values with null
         * helpText and equal text are equal.
         */
        @SerializedName("help_text")
        var helpText: String? = null
            private set

        @SerializedName("text")
        lateinit var text: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false

            if (text != other.text) return false
            return helpText == other.helpText
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            // A null helpText adds 0, so for a text whose hash is h the result is 31 * h.
            result = 31 * result + (helpText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Text(text=$text, helpText=$helpText)"
        }
    }

    internal class Image protected constructor() : MessageContent() {
        @SerializedName("url")
        lateinit var url: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Image) return false

            // Images are equal exactly when their url strings match, so the same picture under two
            // different urls gives two unequal values.
            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "Image(url=$url)"
        }
    }

    internal class Location protected constructor() : MessageContent() {
        /**
         * Coordinates stay as strings and are compared as text, so "51.5" and "51.50" count as
         * different locations.
         */
        @SerializedName("latitude")
        lateinit var latitude: String
            private set

        @SerializedName("text")
        lateinit var text: String
            private set

        @SerializedName("longitude")
        lateinit var longitude: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location) return false

            if (latitude != other.latitude) return false
            if (longitude != other.longitude) return false
            return text == other.text
        }

        override fun hashCode(): Int {
            var result = latitude.hashCode()
            result = 31 * result + longitude.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Location(latitude=$latitude, longitude=$longitude, text=$text)"
        }
    }

    internal class Leaflet protected constructor() : MessageContent() {
        @SerializedName("url")
        lateinit var url: String
            private set

        @SerializedName("source")
        lateinit var source: String
            private set

        @SerializedName("title")
        lateinit var title: String
            private set

        @SerializedName("summary")
        lateinit var summary: String
            private set

        @SerializedName("text")
        lateinit var text: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Leaflet) return false

            if (title != other.title) return false
            if (summary != other.summary) return false
            if (source != other.source) return false
            if (url != other.url) return false
            return text == other.text
        }

        override fun hashCode(): Int {
            // Fields are folded in the same order that equals checks them: title, summary, source,
            // url and then text.
            var result = title.hashCode()
            result = 31 * result + summary.hashCode()
            result = 31 * result + source.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Leaflet(title=$title, summary=$summary, source=$source, url=$url, text=$text)"
        }
    }

    internal class Diagnosis protected constructor() : MessageContent() {
        @SerializedName("url")
        lateinit var url: String
            private set

        @SerializedName("text")
        lateinit var text: String
            private set

        @SerializedName("id")
        lateinit var id: String
            private set

        /**
         * Keeps 0 when the JSON has no version key, so a missing version and an explicit 0 compare
         * as equal.
         */
        @SerializedName("version")
        var version: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Diagnosis) return false

            if (id != other.id) return false
            if (version != other.version) return false
            if (url != other.url) return false
            return text == other.text
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // The Int version is added as it is. For example, with an id hash of h and version 2,
            // the running value is 31 * h + 2 before the url and text steps.
            result = 31 * result + version
            result = 31 * result + url.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Diagnosis(id=$id, version=$version, url=$url, text=$text)"
        }
    }

    internal class Notice protected constructor() : MessageContent() {
        @SerializedName("text")
        lateinit var text: String
            private set

        @SerializedName("id")
        lateinit var id: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Notice) return false

            // Notices match on id and text together, so the same id with different text is a
            // different notice.
            if (id != other.id) return false
            return text == other.text
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Notice(id=$id, text=$text)"
        }
    }
}
