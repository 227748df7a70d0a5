/*
 * Holds available credit as text plus its movements, both defaulting to empty.
 */
package com.velrevo.data.models.credit

data class Credit(
    val available : String = "",
    val movements : List<Movement> = emptyList()
)
