/*
 * Holds contact email and phone fields, each nullable and possibly absent.
 */
package com.velrevo.domain.models.config

data class ContactUs(
    val email: String?,
    val adminPhone: String?,
    val phoneCode: String?
)
