/*
 * Moshi maps the JSON keys named in each Json annotation onto these country properties.
 */
package com.velrevo.data.models.countries

import com.squareup.moshi.Json as a_2

data class CountryResponse (
    @a_2(name = "name") val name: String,
    @a_2(name = "code") val code: String,
    @a_2(name = "language") val language: String,
    @a_2(name = "url_domain") val urlDomain: String,
    @a_2(name = "decimal_amount") val decimalAmount: Int,
    @a_2(name = "url_country_flag") val urlFlag: String?,
    @a_2(name = "phone_code") val phoneCode: String,
)
