/*
 * Moshi-mapped cart response: a status flag, an optional message and store name, and the list of
 * products held in result.
 */
package com.velrevo.orderstatus.presentation.model

import com.squareup.moshi.Json as JsonName

class CartProducts (
    @field:JsonName(name = "status")
    var isStatus: Boolean,
    @field:JsonName(name = "message")
    var message: String? = null,
    @field:JsonName(name = "store")
    var store: String? = null,
    @field:JsonName(name = "result")
    var result: List<ResultCartProducts>,
)
