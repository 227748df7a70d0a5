/*
 * Moshi-parsed free-delivery record, tagged FREE_DELIVERY through the Included constructor; a_2
 * gives each JSON key.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class IncludedFreeDelivery(
    @a_2(name = "id")
    var id: String,
    @a_2(name = "attributes")
    val attributes: AttributesFreeDelivery,
) : Included(Type.FREE_DELIVERY) {

    /**
     * Both fields are nullable, so absent keys become null.
     */
    data class AttributesFreeDelivery(
        @a_2(name = "days")
        val days: Int?,
        @a_2(name = "type")
        val type: String?
    )
}
