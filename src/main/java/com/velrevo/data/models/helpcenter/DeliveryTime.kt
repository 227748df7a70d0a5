/*
 * Wraps one Time value, which Moshi reads and writes under a single JSON key.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as JsonName

data class DeliveryTime constructor(
    @JsonName(name = "velrevo") val time: Time
)
