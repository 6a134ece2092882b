/*
 * Immutable input for adding a family member, with required names, gender and birthday, and
 * optional email, post code and image path. Callers may construct it directly or chain setters on
 * the Builder returned by builder().
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.core.usecase.Request
import java.util.Date

data class AddFamilyMemberRequest(
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val birthday: Date,
    val email: String?,
    val postCode: String?,
    val imagePath: String?
) : Request {
    class Builder {
        /**
         * Required fields are lateinit, so build() throws UninitializedPropertyAccessException if
         * any of their setters was never called.
         */
        private lateinit var firstName: String
        private lateinit var lastName: String
        private lateinit var gender: Gender
        private lateinit var birthday: Date
        /**
         * Optional fields stay null when their setter is skipped.
         */
        private var email: String? = null
        private var postCode: String? = null
        private var imagePath: String? = null

        /**
         * Each setter returns this Builder via apply, so calls can be chained before build().
         */
        fun setFirstName(firstName: String) = apply { this.firstName = firstName }
        fun setLastName(lastName: String) = apply { this.lastName = lastName }
        fun setGender(gender: Gender) = apply { this.gender = gender }
        fun setBirthday(birthday: Date) = apply { this.birthday = birthday }
        fun setEmail(email: String?) = apply { this.email = email }
        fun setPostCode(postalCode: String?) = apply { this.postCode = postalCode }
        fun setImagePath(imagePath: String?) = apply { this.imagePath = imagePath }

        fun build() = AddFamilyMemberRequest(
            firstName,
            lastName,
            gender,
            birthday,
            email,
            postCode,
            imagePath
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
