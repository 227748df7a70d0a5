/*
 * Holds an alert campaign's JSON payload, mapping each snake_case key to a property through the
 * aliased Moshi Json annotation.
 */
package com.velrevo.data.models.alertCampaign

import com.squareup.moshi.Json as a_2

/**
 * Every property is non-nullable, so all eight keys are declared as present; minimumAmount is the
 * only numeric field, typed as a Double.
 */
data class AlertCampaignResponse(
    @a_2(name = "final_button_text")
    val finalButtonText: String,
    @a_2(name = "final_description")
    val finalDescription: String,
    @a_2(name = "final_title")
    val finalTitle: String,
    @a_2(name = "initial_button_text")
    val initialButtonText: String,
    @a_2(name = "initial_description")
    val initialDescription: String,
    @a_2(name = "initial_title")
    val initialTitle: String,
    @a_2(name = "minimum_amount")
    val minimumAmount: Double,
    @a_2(name = "progressbar_text")
    val progressBarText: String
)
