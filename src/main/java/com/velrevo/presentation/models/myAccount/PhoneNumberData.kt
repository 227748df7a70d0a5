/*
 * Groups nullable phone, prefix, token and type strings, each defaulting to empty.
 */
package com.velrevo.presentation.models.myAccount

data class PhoneNumberData(
    val phone: String? = "",
    val phonePrefix: String? = "",
    val token: String? = "",
    val type: String? = ""
)
