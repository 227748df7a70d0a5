/*
 * Serialized by Moshi as a JSON object with the keys email, firstName and lastName.
 */
package com.velrevo.data.models.myaccount

import com.squareup.moshi.Json as FieldName

data class EditUserNameAndEmailRequest(
    @FieldName(name = "email")
    val email: String,
    @FieldName(name = "firstName")
    val firstName: String,
    @FieldName(name = "lastName")
    val lastName: String
)
