package com.belvevia.sdk.auth.register.domain.request

import com.belvevia.sdk.core.usecase.Request

/**
 * Contains the information required to register a user.
 */
internal interface CommonBabylonRegistrationRequest : Request {

    /**
     * User's email.
     */
    val email: String

    /**
     * User's password.
     */
    val password: String

    /**
     * User's first name.
     */
    val firstName: String

    /**
     * User's last name.
     */
    val lastName: String

    /**
     * User's region code.
     */
    val regionCode: String

    /**
     * User's language id, e.g. `en-GB`.
     */
    val languageId: String
}
