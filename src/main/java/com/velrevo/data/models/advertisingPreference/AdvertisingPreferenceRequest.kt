package com.velrevo.data.models.advertisingPreference

import com.squareup.moshi.Json

/**
 * Body of POST 3.1/users/update-send-advertising: the user's choice about receiving advertising,
 * under the key the user response reads it from.
 */
data class AdvertisingPreferenceRequest(
    @Json(name = "send_advertising")
    val sendAdvertising: Boolean
)
