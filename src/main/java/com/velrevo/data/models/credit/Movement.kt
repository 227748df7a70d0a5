/*
 * One credit movement, with amounts as text plus an Int current value; every field defaults to
 * empty or zero.
 */
package com.velrevo.data.models.credit

data class Movement(
    val description : String = "",
    val initial_amount : String = "",
    val current_amount : String = "",
    val current_amount_value : Int = 0,
    val expiration_date : String = "",
    val expired : Int = 0,
)
