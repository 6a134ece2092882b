/*
 * Holds a consultant's optional id, name, avatar and profession name as an immutable value. Its
 * Builder either starts empty or copies an existing instance, and build() then makes a new
 * Consultant from the four fields it holds.
 */
package com.belvevia.sdk.appointment.booking.domain.response

import kotlin.jvm.JvmStatic

data class Consultant(
    val id: String?,
    val name: String?,
    val avatar: String?,
    val professionName: String?
) {

    /**
     * Seeds a Builder with this instance's values, so a changed copy can be made without altering
     * the original.
     */
    fun toBuilder(): Builder = Builder(this)

    class Builder {

        private var id: String? = null
        private var name: String? = null
        private var avatar: String? = null
        private var professionName: String? = null

        constructor()

        // Copies all four fields, so later setters override only the values they are given.
        constructor(request: Consultant) {
            this.id = request.id
            this.name = request.name
            this.avatar = request.avatar
            this.professionName = request.professionName
        }

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setAvatar(avatar: String?): Builder {
            this.avatar = avatar
            return this
        }

        fun setProfessionName(professionName: String?): Builder {
            this.professionName = professionName
            return this
        }

        fun build(): Consultant {
            return Consultant(id, name, avatar, professionName)
        }
    }

    companion object {
        /**
         * Lets Java callers write Consultant.builder() instead of going through Companion.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

}
