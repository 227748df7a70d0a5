/*
 * Carries one country's name, codes, language, domain, flag and decimal settings as immutable
 * values.
 */
package com.velrevo.data.db.entities

open class CountryEntity(
    val id: Int,
    val name: String,
    val code: String,
    val language: String,
    val urlDomain: String,
    val decimalAmount: Int,
    val urlFlag: String,
    val phoneCode: String
)
