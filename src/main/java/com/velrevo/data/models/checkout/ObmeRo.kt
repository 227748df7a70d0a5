/*
 * Carries receiver name and phone, stage type and user comments as nullable JSON fields; only
 * stageType is read-only after construction.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json as FieldName

data class ObmeRo(
    @FieldName(name = "name_receives") var nameReceiver: String? = null,
    @FieldName(name = "phone_receives") var phoneReceiver: String? = null,
    @FieldName(name = "stage_type") val stageType: String? = null,
    @FieldName(name = "user_comments") var userComments: String? = null
)
