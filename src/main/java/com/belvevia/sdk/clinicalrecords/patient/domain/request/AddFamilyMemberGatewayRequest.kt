/*
 * Request data for adding a family member. Name, gender and birthday are required, while email,
 * postcode and image path may be null. A nested builder, reached through the static builder(),
 * collects the same fields step by step. Each setter returns the builder so calls can be chained,
 * and build() copies the values into the data class.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import java.util.Date

data class AddFamilyMemberGatewayRequest(
  val firstName: String,
  val lastName: String,
  val gender: Gender,
  val birthday: Date,
  val email: String? = null,
  val postCode: String? = null,
  val imagePath: String? = null
) {

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }

  class Builder {
    private lateinit var firstName: String
    private lateinit var lastName: String
    private lateinit var gender: Gender
    private lateinit var birthday: Date
    private var email: String? = null
    private var postCode: String? = null
    private var imagePath: String? = null

    fun setEmail(email: String?) = apply { this.email = email }
    fun setFirstName(firstName: String) = apply { this.firstName = firstName }
    fun setLastName(lastName: String) = apply { this.lastName = lastName }
    fun setGender(gender: Gender) = apply { this.gender = gender }
    fun setBirthday(birthday: Date) = apply { this.birthday = birthday }
    fun setPostCode(postalCode: String?) = apply { postCode = postalCode }
    fun setImagePath(imagePath: String?) = apply { this.imagePath = imagePath }

    /**
     * All four lateinit fields must be set before this call, because reading an unset one throws
     * UninitializedPropertyAccessException. For example, builder().setFirstName("A").build() fails
     * when it reaches lastName.
     */
    fun build(): AddFamilyMemberGatewayRequest = AddFamilyMemberGatewayRequest(
      firstName = firstName,
      lastName = lastName,
      gender = gender,
      birthday = birthday,
      email = email,
      postCode = postCode,
      imagePath = imagePath
    )
  }
}
