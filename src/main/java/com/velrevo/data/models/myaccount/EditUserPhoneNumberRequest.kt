/*
 * Serialized by Moshi with four keys: the number and its prefix sent separately, plus token and
 * type.
 */
package com.velrevo.data.models.myaccount

import com.squareup.moshi.Json as FieldName

data class EditUserPhoneNumberRequest(
    @FieldName(name = "phone")
    val phone: String,
    @FieldName(name = "phonePrefix")
    val phonePrefix: String,
    @FieldName(name = "token")
    val token:String,
    @FieldName(name = "type")
    val type:String
)
