/*
 * Holds three decoded JSON fields; has_submenu is read as an Int, not a Boolean.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as a_2

data class OptionCancelResponseAttributes(
    @a_2(name = "has_submenu") val hasSubMenu: Int,
    @a_2(name = "reason") val reason: String,
    @a_2(name = "status") val status: String,
)
