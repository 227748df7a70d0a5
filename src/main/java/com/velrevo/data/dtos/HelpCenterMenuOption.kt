/*
 * One help center menu entry read by Moshi; both constructor fields are nullable.
 */
package com.velrevo.data.dtos

import com.squareup.moshi.Json

data class HelpCenterMenuOption (

    @Json(name = "disabled_for_email")
    var disabledForEmail: Boolean?,

    @Json(name = "text")
    var text: String?

)
