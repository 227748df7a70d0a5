/*
 * Holds one immutable installments option as a type and value pair; id defaults to 0.
 */
package com.velrevo.data.db.entities

open class InstallmentsTypeEntity(
    val id: Long = 0,
    val type: String,
    val value: String
)
