/*
 * Moshi JSON body that sends only the device id, under deviceId.
 */
package com.velrevo.data.models.user

import com.squareup.moshi.Json as a_2

data class UserPrivacyPolicyRequest(
    @a_2(name = "deviceId") val deviceId: String
)
