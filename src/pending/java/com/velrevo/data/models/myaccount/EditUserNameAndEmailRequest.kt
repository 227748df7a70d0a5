package com.velrevo.data.models.myaccount

import serialization.FieldName

/**
 * Request body; JSON keys are camelCase and match the property names.
 */
data class EditUserNameAndEmailRequest(
    @FieldName(name = "email")
    val email: String,
    @FieldName(name = "firstName")
    val firstName: String,
    @FieldName(name = "lastName")
    val lastName: String
)
