/*
 * Moshi-mapped response attributes saying whether the user owns the order, plus the receiver's
 * name and an optional phone and comment.
 */
package com.velrevo.data.models.obmeRo

import com.squareup.moshi.Json

data class InformationResponseAttributes(
    @Json(name = "is_user_owner")
    val isUserOwner: Boolean,
    @Json(name = "name_user_receives")
    val nameUserReceives: String,
    @Json(name = "phone_user_receives")
    val phoneUserReceives: String?,
    @Json(name = "user_comments")
    val userComment: String?
)
