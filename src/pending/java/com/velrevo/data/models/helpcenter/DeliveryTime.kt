package com.velrevo.data.models.helpcenter

import serialization.JsonName

data class DeliveryTime constructor(
    @JsonName(name = "velrevo") val time: Time
)
