/*
 * Moshi maps the JSON keys title, message and type onto three non-null strings.
 */
package com.velrevo.data.models.splash

import com.squareup.moshi.Json as a_2

data class VersionResponse (
    @a_2(name = "title")
    val title : String,
    @a_2(name="message")
    val message : String,
    @a_2(name="type")
    val type : String
)
