/*
 * Holds a single rating, which is kept as a string rather than a number.
 */
package com.velrevo.domain.models.orderScore

data class SaveOrderResponse(val rating: String)
