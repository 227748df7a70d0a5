/*
 * Text and background colour strings, mapped to Moshi JSON keys "color" and "background_color".
 */
package com.velrevo.presentation.models

import com.squareup.moshi.Json as JsonName

data class CampaignStyleModel(
    @JsonName(name = "color") val color: String,
    @JsonName(name = "background_color") val backgroundColor: String
)
